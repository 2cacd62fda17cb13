/*
 * Opens the FAQ SQLite database through an application-wide singleton and creates its two tables,
 * faqs and sections. Any change of schema version, up or down, resets the FAQ store's key, drops
 * both tables and recreates them empty, so stored data is discarded rather than migrated.
 */
package app.faq3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import core.ChatHolder;

import app.faq2.FaqStore;

public class FaqDbHelper extends SQLiteOpenHelper {
    public static final int NO_FLAG = 0;

    public static class Holder {
        /**
         * Built on the first access to Holder.INSTANCE, because the nested class initializes only
         * then; it is given the application context, so it holds no activity.
         */
        public static final FaqDbHelper INSTANCE = new FaqDbHelper(ChatHolder.getContext().getApplicationContext());
    }

    private FaqDbHelper(Context context) {
        // Changing this version number from the one on disk triggers onUpgrade or onDowngrade.
        super(context, "__elva__db_faq", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE faqs (_id INTEGER PRIMARY KEY AUTOINCREMENT,faqId TEXT NOT NULL,publishId TEXT NOT NULL,sectionId TEXT NOT NULL,title TEXT NOT NULL,body TEXT NOT NULL,isValid INTEGER NOT NULL,isHelpFull INTEGER NOT NULL);");
        db.execSQL("CREATE TABLE sections (_id INTEGER PRIMARY KEY AUTOINCREMENT,sectionId TEXT NOT NULL,title TEXT NOT NULL,isValid INTEGER NOT NULL, parentSectionId TEXT, parentSectionTitle TEXT, sectionBOrderNo INTEGER,orderNo INTEGER);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqDbKey();
        dropTables(db);
        onCreate(db);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        FaqStore.getDefaultInstance().resetFaqDbKey();
        dropTables(db);
        onCreate(db);
    }

    /**
     * IF EXISTS lets this run even when a table was never created.
     */
    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS faqs");
        db.execSQL("DROP TABLE IF EXISTS sections");
    }
}
