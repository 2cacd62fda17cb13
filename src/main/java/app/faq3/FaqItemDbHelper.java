/*
 * Keeps one SQLite database of FAQ rows and section rows, opened on the application context. Both
 * tables are created in onCreate. Any change of the version number, up or down, calls FaqStore's
 * resetFaqDbKeyForm and then drops and recreates both tables, so cached rows are discarded rather
 * than migrated.
 */
package app.faq3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import core.ChatHolder;

import app.faq2.FaqStore;

/**
 * The FAQ cache of the form FAQ list (faqdataForm, SourceSelector mode 1), laid out like
 * FaqDbHelper's. Only one instance
 * exists, created through Holder.
 */
public class FaqItemDbHelper extends SQLiteOpenHelper {
    public static final int FLAG = 0;

    /**
     * The nested class builds INSTANCE the first time Holder is touched, so
     * ChatHolder.getContext() must already return a context by then.
     */
    public static class Holder {
        public static final FaqItemDbHelper INSTANCE = new FaqItemDbHelper(ChatHolder.getContext().getApplicationContext());
    }

    private FaqItemDbHelper(Context context) {
        super(context, "__elva__db_faq_form", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE faqs (_id INTEGER PRIMARY KEY AUTOINCREMENT,faqId TEXT NOT NULL,publishId TEXT NOT NULL,sectionId TEXT NOT NULL,title TEXT NOT NULL,body TEXT NOT NULL,isValid INTEGER NOT NULL,isHelpFull INTEGER NOT NULL);");
        // Unlike SectionDbHelper's sections table, this one also keeps a parent section id and
        // title and two order numbers, all of them nullable.
        db.execSQL("CREATE TABLE sections (_id INTEGER PRIMARY KEY AUTOINCREMENT,sectionId TEXT NOT NULL,title TEXT NOT NULL,isValid INTEGER NOT NULL, parentSectionId TEXT, parentSectionTitle TEXT, sectionBOrderNo INTEGER,orderNo INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqDbKeyForm();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqDbKeyForm();
        dropTables(db);
        onCreate(db);
    }

    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }
}
