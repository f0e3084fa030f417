/*
 * Holds one phrase (id, category, order and styled text) and runs SQL for it on the tbl_phrases
 * table through DatabaseHandler.mydatabase. Create_Table_if_not_exist_tbl_phrases has to run
 * before the other statements, since they assume the table exists. Phrases go in through
 * addPhrase, or as statement text from addPhrase_string that the caller executes. getAll_phrases
 * reads one category back as phrase objects, and the two delete methods remove a whole category or
 * a single id.
 */
package com.oblania.schat.componets;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;

import com.oblania.schat.DatabaseHandler;

import java.util.ArrayList;
import java.util.List;

public class phrase {

    int  phrase_id,phrase_cat,Phrase_order;
    /**
     * Only the plain characters of this text reach the database, because both insert paths call
     * toString() on it, which drops any spans.
     */
    Spanned phrase_text;

    public int getPhrase_cat() {
        return phrase_cat;
    }

    public void setPhrase_cat(int phrase_cat) {
        this.phrase_cat = phrase_cat;
    }

    public phrase() {
    }

    public phrase(int phrase_id, int phrase_cat, int phrase_order, Spanned phrase_text) {
        this.phrase_id = phrase_id;
        this.phrase_cat = phrase_cat;
        Phrase_order = phrase_order;
        this.phrase_text = phrase_text;
    }

    public int getPhrase_id() {
        return phrase_id;
    }

    public void setPhrase_id(int phrase_id) {
        this.phrase_id = phrase_id;
    }

    public int getPhrase_order() {
        return Phrase_order;
    }

    public void setPhrase_order(int phrase_order) {
        Phrase_order = phrase_order;
    }

    public Spanned getPhrase_text() {
        return phrase_text;
    }

    public void setPhrase_text(Spanned phrase_text) {
        this.phrase_text = phrase_text;
    }

    //Table tbl_phrases related data
    public static final String KEY_phrase_id = "phrase_id";
    public static final String KEY_phrase_order = "phrase_order";
    public static final String KEY_phrase_text = "phrase_text";
    public static final String KEY_phrase_cat = "phrase_cat";

    public static void Create_Table_if_not_exist_tbl_phrases(){
        // phrase_id is an INTEGER PRIMARY KEY, so SQLite fills it in when an insert leaves it out,
        // as both insert paths here do.
        String sql="CREATE TABLE IF NOT EXISTS " +  DatabaseHandler.tbl_phrases +
                "(" + KEY_phrase_id + " INTEGER PRIMARY KEY," +
                KEY_phrase_order + " INTEGER," +
                KEY_phrase_cat + " INTEGER," +
                KEY_phrase_text + " TEXT)";
        DatabaseHandler.mydatabase.execSQL(sql);
    }

    public static void  tbl_phrase_empty(String cat){
        // The category is wrapped as a quoted literal, so tbl_phrase_empty("3") compares
        // phrase_cat with '3'. Any quote inside cat is doubled rather than ending the literal.
        String sql="DELETE FROM " +  DatabaseHandler.tbl_phrases +" where "+KEY_phrase_cat+"="+DatabaseUtils.sqlEscapeString(""+cat);
        DatabaseHandler.mydatabase.execSQL(sql);
    }
    public static void tbl_phrase_delete_phrase_by_phrase_id(Integer phrase_id){
        // The id goes in unquoted. A null id gives the text phrase_id=null, which matches no row,
        // so nothing is deleted.
        String sql="DELETE FROM " +  DatabaseHandler.tbl_phrases + " where "+ KEY_phrase_id+"="+phrase_id;
        DatabaseHandler.mydatabase.execSQL(sql);
    }

    /**
     * Reads every value from item, not from this object, and leaves the id out so it is assigned
     * on insert. item's text must be non-null because toString() is called on it.
     */
    public void addPhrase( com.oblania.schat.componets.phrase item) {
        ContentValues values = new ContentValues();
        values.put(KEY_phrase_order, item.getPhrase_order());
        values.put(KEY_phrase_cat, item.getPhrase_cat());
        values.put(KEY_phrase_text, item.getPhrase_text().toString());
        // Inserting Row
        DatabaseHandler.mydatabase.insert(DatabaseHandler.tbl_phrases, null, values);
        Log.i("event","phrase_text inserted !!");
    }


/**
 * Builds the INSERT text without running it. Each value passes through sqlEscapeString, so order
 * 2, category 5 and text it's become VALUES('2','5','it''s').
 */
public static String addPhrase_string( com.oblania.schat.componets.phrase item) {

    String sql= "INSERT INTO "+DatabaseHandler.tbl_phrases +" ("+
            KEY_phrase_order
            +" ,"+KEY_phrase_cat +
            " ,"+KEY_phrase_text +
            ")  VALUES("+
            DatabaseUtils.sqlEscapeString(""+item.getPhrase_order())+  "," +
            DatabaseUtils.sqlEscapeString(""+item.getPhrase_cat())+  ","+
            DatabaseUtils.sqlEscapeString(item.getPhrase_text().toString())+
            ");";
    return  sql;
}
    public static List<phrase> getAll_phrases(String cat) {
        List<phrase> list = new ArrayList<phrase>();

// Select all phrases of the category
        String selectQuery = "Select * from " + DatabaseHandler.tbl_phrases + " where "+ KEY_phrase_cat+"="+DatabaseUtils.sqlEscapeString(""+cat);
// looping through all rows and adding to list
        Cursor cursor = DatabaseHandler.mydatabase.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                phrase item = new phrase();
                // Every column is read as a string and parsed. A row whose id, order or category
                // is null or not numeric makes Integer.parseInt throw, and the whole call fails.
                String id_text = cursor.getString(cursor.getColumnIndex(KEY_phrase_id));
                String order_text = cursor.getString(cursor.getColumnIndex(KEY_phrase_order));
                String cat_text = cursor.getString(cursor.getColumnIndex(KEY_phrase_cat));
                String text_value = cursor.getString(cursor.getColumnIndex(KEY_phrase_text));
                item.setPhrase_id(Integer.parseInt(id_text));
                item.setPhrase_order(Integer.parseInt(order_text));
                item.setPhrase_cat(Integer.parseInt(cat_text));
                // The text comes back as a SpannableString with no spans attached.
                item.setPhrase_text(new SpannableString(text_value));
// Adding phrase to list
                list.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }


}
