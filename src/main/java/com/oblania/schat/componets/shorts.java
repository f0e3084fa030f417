/*
 * Maintains short-form to full-form pairs in tbl_schat_short, with SQL run on
 * DatabaseHandler.mydatabase. Inserts go through insert_short_record or replace_short_record,
 * which first delete rows under the short form, so through these methods each short_form is stored
 * at most once.
 */
package com.oblania.schat.componets;

import android.database.DatabaseUtils;
import android.util.Log;

import com.oblania.schat.DatabaseHandler;

public class shorts {
    public static void empty_short_table(){
            String sql="delete from "+DatabaseHandler.tbl_schat_short;
            DatabaseHandler.mydatabase.execSQL(sql);
    }

    public static void delete_short_item(String short_form){
        // Concatenating with "" turns a null into the text null, so a null argument deletes rows
        // whose short_form is the literal 'null'.
        String sql="delete from "+DatabaseHandler.tbl_schat_short+" where short_form = "+DatabaseUtils.sqlEscapeString(""+short_form);
        DatabaseHandler.mydatabase.execSQL(sql);
        Log.d("delete data", sql);
    }

    public static String insert_new_record_string(short_pair short_pair){
        // Builds the statement text only. Both values are quoted, and any quotes inside them are
        // doubled by sqlEscapeString.
        return "INSERT INTO "+ DatabaseHandler.tbl_schat_short +" (short_form ,full_form)  VALUES("+DatabaseUtils.sqlEscapeString(short_pair.short_form)+","+DatabaseUtils.sqlEscapeString(short_pair.full_form)+");";
    }

    public static void insert_short_record(short_pair short_pair){

            // Deleting first makes a repeated insert overwrite the earlier full_form instead of
            // adding a second row for the same short_form.
            delete_short_item(short_pair.short_form);
            DatabaseHandler.mydatabase.execSQL(insert_new_record_string(short_pair));
            Log.d("database", "insert-"+ short_pair.short_form + "=" + short_pair.full_form);
    }

    /**
     * Removes the rows under the old key and under the new one before inserting, so renaming to a
     * short_form that already exists still keeps each short_form at most once.
     */
    public static void replace_short_record(short_pair short_pair,String old_short_form){
            delete_short_item(old_short_form);
            delete_short_item(short_pair.short_form);
            DatabaseHandler.mydatabase.execSQL(insert_new_record_string(short_pair));
            Log.d("database", "insert-"+ short_pair.short_form + "=" + short_pair.full_form);
    }
}
