/*
 * Stores chat colour themes, each five integer colours plus an id, in tbl_theme_colors through
 * DatabaseHandler.mydatabase, and reads them back as Functions.chat_custom_color objects.
 * Create_Table_if_not_exist_tbl_theme_colors must run first. add_theme_colors writes the colours
 * currently held in the static chat_custom_color_* fields of Functions.chat_custom_color. Before
 * that, is_theme_present checks those same static fields against every row, so an identical set is
 * not stored twice. The read methods fill the instance fields (theme_id, color_header and so on)
 * from the columns.
 */
package com.oblania.schat.componets;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.oblania.schat.DatabaseHandler;
import com.oblania.schat.Functions;

import java.util.ArrayList;
import java.util.List;

public class theme_colors {
    public static final String KEY_theme_color_id = "id";
    public static final String KEY_color_header = "color_header";
    public static final String KEY_color_header_text = "color_header_text";
    public static final String KEY_color_bg = "color_bg";
    public static final String KEY_color_username = "color_username";
    public static final String KEY_color_msgBody = "color_msgBody";


    public static void Create_Table_if_not_exist_tbl_theme_colors(){
        // id is an INTEGER PRIMARY KEY, so the insert in add_theme_colors, which leaves it out,
        // gets a fresh id from SQLite.
        String sql="CREATE TABLE IF NOT EXISTS " +  DatabaseHandler.tbl_theme_colors +
                "(" +
                KEY_theme_color_id + " INTEGER PRIMARY KEY," +
                KEY_color_header + " INTEGER," +
                KEY_color_header_text + " INTEGER," +
                KEY_color_bg + " INTEGER," +
                KEY_color_username + " INTEGER," +
                KEY_color_msgBody + " INTEGER)";
        DatabaseHandler.mydatabase.execSQL(sql);
    }

    /**
     * Removes every stored theme; the table itself stays.
     */
    public static void tbl_theme_colors_empty(){
        String sql="DELETE FROM " +  DatabaseHandler.tbl_theme_colors;
        DatabaseHandler.mydatabase.execSQL(sql);
        Log.d("database chages","dsatabse cleraed");
    }

    public static void tbl_theme_colors_delete_theme(int theme_id){
        // Matches on id alone, so at most one row is removed, because id is the primary key.
        String sql="DELETE FROM " +  DatabaseHandler.tbl_theme_colors + " where "+KEY_theme_color_id+"="+theme_id;
        DatabaseHandler.mydatabase.execSQL(sql);
        Log.d("database chages","delete record theme "+theme_id);
    }


    public static void add_theme_colors(Functions.chat_custom_color item) {

        // The duplicate check and the inserted values both come from the same static fields, so
        // what is compared is exactly what would be written.
        if(!is_theme_present(item)) {
            ContentValues values = new ContentValues();
            // Colours are stored as their raw int values, with no conversion.
            values.put(KEY_color_header, Functions.chat_custom_color.chat_custom_color_header);
            values.put(KEY_color_header_text, Functions.chat_custom_color.chat_custom_color_header_text);
            values.put(KEY_color_bg, Functions.chat_custom_color.chat_custom_color_bg);
            values.put(KEY_color_username, Functions.chat_custom_color.chat_custom_color_username);
            values.put(KEY_color_msgBody, Functions.chat_custom_color.chat_custom_color_msgBody);

            Log.d("colors entered", "1)" + Functions.chat_custom_color.chat_custom_color_header + " 2)" + Functions.chat_custom_color.chat_custom_color_header_text + " 3?" + Functions.chat_custom_color.chat_custom_color_bg + " 4)" + Functions.chat_custom_color.chat_custom_color_username + " 5)" + Functions.chat_custom_color.chat_custom_color_msgBody);
            // Inserting Row
            DatabaseHandler.mydatabase.insert(DatabaseHandler.tbl_theme_colors, null, values);
            Log.i("event", "new theme added");
        }else {
            Log.i("event","theme not added as same varable is present in db");
        }
    }

    public static List<Functions.chat_custom_color> getAll_theme_colors() {
        List<Functions.chat_custom_color> list = new ArrayList<Functions.chat_custom_color>();

        // Ordering by id gives a fixed order. With no rows the loop is skipped and an empty list
        // is returned.
        String selectQuery = "Select * from " + DatabaseHandler.tbl_theme_colors + " order by "+KEY_theme_color_id+"  " ;
        // looping through all rows and adding to list
        Cursor cursor = DatabaseHandler.mydatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Functions.chat_custom_color item=new Functions.chat_custom_color();
                // Columns are looked up by name, so the order of columns in the table does not
                // matter here.
                item.theme_id=cursor.getInt(cursor.getColumnIndex(KEY_theme_color_id));
                item.color_header=cursor.getInt(cursor.getColumnIndex(KEY_color_header));
                item.color_header_text=cursor.getInt(cursor.getColumnIndex(KEY_color_header_text));
                item.color_bg=cursor.getInt(cursor.getColumnIndex(KEY_color_bg));
                item.color_username=cursor.getInt(cursor.getColumnIndex(KEY_color_username));
                item.color_msgBody=cursor.getInt(cursor.getColumnIndex(KEY_color_msgBody));


                Log.d("from db",""+item.theme_id+" - "+ item.color_header);
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


    /**
     * Returns the row's values in a new object; if no row matches, its values are all 0.
     */
    public static  Functions.chat_custom_color get_theme(int theme_id){
        String select="Select * from " + DatabaseHandler.tbl_theme_colors + " where "+ KEY_theme_color_id+"="+theme_id;
        Cursor c=DatabaseHandler.mydatabase.rawQuery(select, null);
        Functions.chat_custom_color theme_colors=new Functions.chat_custom_color();

        // Only the first row is read; since id is the primary key, there is at most one.
        if (c.getCount() > 0) {

            c.moveToFirst();
            theme_colors.theme_id=c.getInt(c.getColumnIndex(KEY_theme_color_id));
            theme_colors.color_header=c.getInt(c.getColumnIndex(KEY_color_header));
            theme_colors.color_header_text=c.getInt(c.getColumnIndex(KEY_color_header_text));
            theme_colors.color_bg=c.getInt(c.getColumnIndex(KEY_color_bg));
            theme_colors.color_username=c.getInt(c.getColumnIndex(KEY_color_username));
            theme_colors.color_msgBody=c.getInt(c.getColumnIndex(KEY_color_msgBody));

        }
        c.close();
        return theme_colors;
    }



    public static boolean is_theme_present(Functions.chat_custom_color theme_colors) {
        // Builds an equality test on all five colours from the static fields. With header 10,
        // header text 20, background 30, username 40 and body 50, the clause is where
        // color_header=10 and color_header_text=20 and color_bg=30 and color_username=40 and
        // color_msgBody=50.
        String selectQuery = "Select id from " + DatabaseHandler.tbl_theme_colors + " where "+ KEY_color_header+"="+Functions.chat_custom_color.chat_custom_color_header+
                " and " + KEY_color_header_text + "=" + Functions.chat_custom_color.chat_custom_color_header_text +
                " and " + KEY_color_bg + "=" +  Functions.chat_custom_color.chat_custom_color_bg +
                " and " + KEY_color_username + "=" +  Functions.chat_custom_color.chat_custom_color_username +
                " and " + KEY_color_msgBody + "=" +  Functions.chat_custom_color.chat_custom_color_msgBody ;


        Log.d("sql",selectQuery);
        Cursor cursor=DatabaseHandler.mydatabase.rawQuery(selectQuery, null);
        // Any matching row counts as present. The cursor is closed on both paths before returning.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }



}
