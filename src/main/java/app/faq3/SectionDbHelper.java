package app.faq3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import core.ChatHolder;

import app.faq2.FaqStore;

/**
 * The FAQ cache of the second FAQ list (faqYYdata, SourceSelector mode 2): sections with their id,
 * title and validity only, and FAQs with their update time and image (app.event.FaqStore reads them).
 * Only one instance exists, created through Holder.
 */
public class SectionDbHelper extends SQLiteOpenHelper {

    public static class Holder {
        public static final SectionDbHelper INSTANCE = new SectionDbHelper(ChatHolder.getContext().getApplicationContext());
    }

    private SectionDbHelper(Context context) {
        super(context, "__elva__db_faq_yy", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE faqs (_id INTEGER PRIMARY KEY AUTOINCREMENT,faqId TEXT NOT NULL,publishId TEXT NOT NULL,sectionId TEXT NOT NULL,title TEXT NOT NULL,body TEXT NOT NULL,isValid INTEGER NOT NULL,isHelpFull INTEGER NOT NULL,lastUpdateTime TEXT,lastUpdateDate TEXT,imgUrl TEXT);");
        db.execSQL("CREATE TABLE sections (_id INTEGER PRIMARY KEY AUTOINCREMENT,sectionId TEXT NOT NULL,title TEXT NOT NULL,isValid INTEGER NOT NULL);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqYYDbKey();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqYYDbKey();
        dropTables(db);
        onCreate(db);
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }
}
