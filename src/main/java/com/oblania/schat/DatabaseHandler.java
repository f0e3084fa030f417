package com.oblania.schat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblania.schat.componets.phrase;
import com.oblania.schat.componets.theme_colors;

/**
 * Manage Database
 * Database
 *****************
 * tabl schat_short
 * tabl phrases_2
 * tabl theme_colors
 ******************
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Static handle shared by every table helper; open() sets it, and onCreate points it at the
     * db it is handed while the tables are made.
     */
    public static SQLiteDatabase mydatabase;

    public DatabaseHandler(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }
    public static String Database= "schat";
    public static String tbl_schat_short= "schat_short";
    public static String tbl_theme_colors= "theme_colors";
    public static String tbl_phrases= "phrases_2";
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The table helpers write through the shared handle, so it is the db passed in meanwhile.
        SQLiteDatabase shared = mydatabase;
        mydatabase = db;
        Create_Table_if_not_exist();
        mydatabase = shared;

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops all three tables and rebuilds them empty, so every stored row is lost.
        String DROP_TABLE1 = "DROP TABLE IF EXISTS " + tbl_schat_short;
        String DROP_TABLE2 = "DROP TABLE IF EXISTS " + tbl_phrases;
        String DROP_TABLE3 = "DROP TABLE IF EXISTS " + tbl_theme_colors;

        db.execSQL(DROP_TABLE1);
        db.execSQL(DROP_TABLE2);
        db.execSQL(DROP_TABLE3);
        // Create tables again
        onCreate(db);
    }

    /**
     * Opens the database on the first call of a process and creates its tables; later calls keep
     * the open handle. The screens that use the tables call it as they start.
     */
    public static void open(Context context) {
        if (mydatabase == null) {
            mydatabase = context.openOrCreateDatabase(Database, Context.MODE_PRIVATE, null);
            Create_Table_if_not_exist();
        }
    }

    /*************************************************************************************************/
    public static void Create_Table_if_not_exist() {
        phrase.Create_Table_if_not_exist_tbl_phrases();
        theme_colors.Create_Table_if_not_exist_tbl_theme_colors();
        Create_Table_if_not_exist_tbl_shorts();
    }


    private static void Create_Table_if_not_exist_tbl_shorts() {
        // The columns have no key or unique rule, so the same short form can be stored more than
        // once.
        String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + tbl_schat_short + " (short_form VARCHAR,full_form VARCHAR);";
        mydatabase.execSQL(CREATE_TABLE);
    }


}
