/*
 * Lets the user manage the phrases of the category held in Functions.Selected_phrase_cat: add a
 * typed phrase, delete one phrase, or empty the whole category. The activity owns four parallel
 * lists (text, id, category, order) and hands those same list objects to an inner BaseAdapter.
 * update_view_phrases therefore refills them in place from phrase.getAll_phrases and then notifies
 * the adapter. Every database change made here is followed by a call to update_view_phrases, which
 * keeps the list on screen in step with the stored rows.
 */
package com.oblania.schat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.oblania.schat.componets.phrase;

import github.ankushsachdeva.emojicon.EmojiconEditText;
import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class Phrases_activity extends Activity {
    Context context = this;
    Button activity_pharses_btn_add;
    Button activity_pharses_btn_clear_all;
    EmojiconEditText activity_pharses_et_phrase;
    ListView activity_pharses_lv_pharses;

    /**
     * Parallel lists: index i in each describes the same phrase, so all four are cleared and
     * filled together in update_view_phrases.
     */
    ArrayList<Spanned> phrase_texts;
    ArrayList<Integer> phrase_ids;
    ArrayList<Integer> phrase_cats;
    ArrayList<Integer> phrase_orders;

    phrase_list_adapter phrase_adapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database is opened before anything below queries it, including the first
        // update_view_phrases call.
        DatabaseHandler.open(this);
        setContentView(R.layout.activity_phrases);

        activity_pharses_btn_add = (Button) findViewById(R.id.activity_pharses_btn_add);
        activity_pharses_btn_clear_all = (Button) findViewById(R.id.activity_pharses_btn_clear_all);
        activity_pharses_et_phrase = (EmojiconEditText) findViewById(R.id.activity_pharses_et_phrase);
        activity_pharses_lv_pharses = (ListView) findViewById(R.id.activity_pharses_lv_pharses);

        phrase_texts = new ArrayList<>();
        phrase_ids = new ArrayList<>();
        phrase_cats = new ArrayList<>();
        phrase_orders = new ArrayList<>();

        // The adapter keeps references to these same lists instead of its own data, so refilling
        // them and calling notifyDataSetChanged is enough to redraw the view.
        phrase_adapter = new phrase_list_adapter(getBaseContext(), phrase_texts, phrase_ids, phrase_cats, phrase_orders);
        activity_pharses_lv_pharses.setAdapter(phrase_adapter);

        // Queries take the category as text; appending an empty string turns the stored value into
        // its String form.
        update_view_phrases(Functions.Selected_phrase_cat+"");


        activity_pharses_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // add phrase to db ---------------------------------

                Editable phrase_value = activity_pharses_et_phrase.getText();
                activity_pharses_et_phrase.setText("");

                // A new phrase is built with id 0 and order 100 in the selected category, then
                // stored through addPhrase.
                phrase ph = new phrase();
                ph.setPhrase_id(0);
                ph.setPhrase_order(100);
                ph.setPhrase_cat(Functions.Selected_phrase_cat);
                ph.setPhrase_text(phrase_value);

                ph.addPhrase(ph);


                update_view_phrases(Functions.Selected_phrase_cat+"");
            }
        });


        activity_pharses_btn_clear_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Removes every phrase of the selected category, then reloads so the list shows
               // empty.
               phrase.tbl_phrase_empty(Functions.Selected_phrase_cat+"");
               update_view_phrases(Functions.Selected_phrase_cat+"");
            }
        });

    }

    /**
     * Replaces the contents of the four shared lists with the phrases of the given category,
     * keeping their indexes aligned; an empty result leaves all four empty and the list blank.
     */
    private void update_view_phrases(String phrase_cat){
        List<phrase> phrases = phrase.getAll_phrases(phrase_cat);
        int size = phrases.size();
        phrase_texts.clear();
        phrase_ids.clear();
        phrase_cats.clear();
        phrase_orders.clear();
        for (int index=0;index < size;index ++){
            phrase ph = phrases.get(index);
            phrase_texts.add(ph.getPhrase_text());
            phrase_ids.add(ph.getPhrase_id());
            phrase_cats.add(ph.getPhrase_cat());
            phrase_orders.add(ph.getPhrase_order());
        }

        phrase_adapter.notifyDataSetChanged();
    }

    private class phrase_list_adapter extends BaseAdapter {

        private Context mContext;

        private ArrayList<Spanned> phrase_texts;
        private ArrayList<Integer> phrase_ids;
        private ArrayList<Integer> phrase_cats;
        private ArrayList<Integer> phrase_orders;

        public phrase_list_adapter(Context aContext, ArrayList<Spanned> phrase_texts, ArrayList<Integer> phrase_ids, ArrayList<Integer> phrase_cats, ArrayList<Integer> phrase_orders) {
            mContext = aContext;

            this.phrase_texts = phrase_texts;
            this.phrase_ids = phrase_ids;
            this.phrase_cats = phrase_cats;
            this.phrase_orders = phrase_orders;

        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);



                // Inflated only when no recycled row is offered; a recycled row keeps its layout
                // and is only re-filled below.
                convertView = inflater.inflate(R.layout.item_phrase_master, null);


            }
            Spanned phrase_text = phrase_texts.get(position);

            EmojiconTextView item_phrase_master_phrase_text;
            ImageView item_phrase_master_iv_delete;

            item_phrase_master_phrase_text = (EmojiconTextView) convertView.findViewById(R.id.item_phrase_master_phrase_text);
            item_phrase_master_iv_delete = (ImageView) convertView.findViewById(R.id.item_phrase_master_iv_delete);

            item_phrase_master_phrase_text.setText(phrase_text);

            item_phrase_master_phrase_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // The listener captures this row's position, so the id removed is whatever phrase_ids
            // holds at that index when tapped; the list is then reloaded from storage.
            item_phrase_master_iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // delete this phrase and reload the list
                    phrase.tbl_phrase_delete_phrase_by_phrase_id(phrase_ids.get(position));
                    update_view_phrases(Functions.Selected_phrase_cat+"");
                }
            });

            return convertView;
        }
        @Override
        public int getCount() {
            return phrase_texts.size();
        }
        @Override
        public Object getItem(int position) {
            return phrase_texts.get(position);
        }
        @Override
        public long getItemId(int position) {
            // Rows are identified by position, not by phrase id.
            return position;
        }



    }

}
