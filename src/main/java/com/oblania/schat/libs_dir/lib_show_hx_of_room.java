/*
 * Fetches one chat room's message history from the server in the background, turns the JSON rows
 * into a list adapter and shows it in a dialog with join and close buttons. JSONParse_chat_room_Hx
 * runs first: onPreExecute shows a progress dialog, doInBackground posts the request, and
 * onPostExecute parses the "android" array into nine parallel lists, stores a new adapter in the
 * static chat_hx_listAdapter and calls Show_chat_Hx. Show_chat_Hx reads that static adapter and
 * calls getCount on it, so it must run after a parse has set it. The adapter renders each row from
 * the lists at the same index.
 */
package com.oblania.schat.libs_dir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.schat.ChatMain;
import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.componets.my_vars;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static state and helpers; the task and the dialog share data through the two static
 * fields below.
 */
public class lib_show_hx_of_room {

    /**
     * Set true when a history task starts and false once its onPostExecute ends, on success or on
     * a parse error.
     */
    private static boolean isParsing = true;
    /**
     * Replaced by each successful parse, so the dialog always shows the most recently loaded room.
     */
    private static Chat_Hx_ListAdapter chat_hx_listAdapter;

    // show the chat room history dialog
    public static void Show_chat_Hx(final Context context, final String app_id, String refresh_is_enable, String multiple_entry, final String form_online_title) {

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_costum_listview);
        // The layout is set after setContentView so the dialog spans the screen width while its
        // height follows the list.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(form_online_title);

        LinearLayout dlg_header = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_header);
        TextView dlg_tv_title = (TextView) dialog.findViewById(R.id.dlg_costum_listview_tv_title);
        LinearLayout ll_footer = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_ll_footer);
        Button btn_join = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_1);
        Button btn_close = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_2);

        dlg_header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        dlg_tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
        ll_footer.setVisibility(View.VISIBLE);
        ll_footer.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
        // The title goes into the custom header, since the window's own title bar is removed
        // above.
        dlg_tv_title.setText(form_online_title);

        ListView lv_show_Hx = (ListView) dialog.findViewById(R.id.dlg_costum_listview_lv);

        btn_join.setText(R.string.lang_join);
        btn_join.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
        btn_close.setText(R.string.lang_close);
        btn_close.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

        // The join button is hidden when no room is selected (position -1) or when the global
        // Functions.app_id already equals the selected room's id, that is, when the user would
        // join the room they are in, unless a caller forced it to show.
        if (Functions.Selected_chat_room_position == -1 || Functions.app_id.equalsIgnoreCase(my_vars.rooms_activity_var.myApp_ids.get(Functions.Selected_chat_room_position))) {

            if (!Functions.force_show_join_btn) {
                // INVISIBLE rather than GONE keeps the button's space, so the close button keeps
                // its place in the footer.
                btn_join.setVisibility(View.INVISIBLE);
            }
        }
        // The force flag is cleared right after use, so it applies to this one dialog only and a
        // caller must set it again before each call.
        Functions.force_show_join_btn = false;


        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the chat activity starts, so it is not left open
                // behind the chat screen.
                dialog.dismiss();

                Intent i = new Intent(context, ChatMain.class);
                i.putExtra("app_id", app_id);
                i.putExtra("Chat_room_Title", form_online_title);
                // Counts each room entry made from this dialog.
                Functions.chat_enter_count += 1;
                context.startActivity(i);

            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        lv_show_Hx.setAdapter(chat_hx_listAdapter);
        // Scrolls to the final row of the loaded history.
        lv_show_Hx.setSelection(chat_hx_listAdapter.getCount() - 1);

        ImageView img_close = (ImageView) dialog.findViewById(R.id.dlg_costum_listview_btn_Close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // load the chat room history and show it
    public static class JSONParse_chat_room_Hx extends AsyncTask<String, Integer, String> {
        /**
         * app_id and form_online_title are filled in doInBackground and read again in
         * onPostExecute to open the dialog.
         */
        final Context context;
        String app_id, form_online_title;
        private ProgressDialog pDialog;

        public JSONParse_chat_room_Hx(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isParsing = true;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // A cancellable progress dialog lets the user stop a slow load with the back key.
            pDialog.setCancelable(true);
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the task means AsyncTask calls onCancelled instead of
                    // onPostExecute, so neither the parse nor the history dialog happens.
                    cancel(true);
                }
            });
            pDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {

            // Expects at least two params, the room id and its title; fewer throws
            // ArrayIndexOutOfBoundsException on the worker thread.
            app_id = params[0];
            form_online_title = params[1];

            String sUrl = Functions.sChate_process_php;
            WebRequest webreq = new WebRequest();

            // Making a request to url and getting response
            HashMap<String, String> Mydata = new HashMap<>();

            // The request name selects the history action on the server; the device, user and app
            // details travel with it in the same map.
            Mydata.put("req", "show_chats_Hx_as_JSON3");
            Mydata.put("android_id", Functions.android_id);
            Mydata.put("app_id", app_id);
            Mydata.put("app_ver", Functions.app_ver + "");
            Mydata.put("req_by_user_name", Functions.User_Name);
            Mydata.put("prog_id", Functions.prog_id);
            Mydata.put("uid", Functions.uid);
            Mydata.put("is_device_rooted", Functions.is_device_rooted);
            // Returns the raw response text unparsed; all JSON handling happens back on the UI
            // thread in onPostExecute.
            String jsonStr = webreq.makeWebServiceCall(sUrl, 2, Mydata);

            return jsonStr;

        }

        @Override
        protected void onPostExecute(String jsonStr) {

            try {
                JSONObject jsonObj;
                jsonObj = new JSONObject(jsonStr);

                // Getting JSON Array node
                JSONArray data_rows = jsonObj.getJSONArray("android");

                ArrayList<Spanned> User_HX_send_bys = new ArrayList<>();
                ArrayList<String> User_Android_IDs = new ArrayList<>();
                ArrayList<Spanned> User_HX_app_ids = new ArrayList<>();
                ArrayList<Spanned> User_HX_msg_ids = new ArrayList<>();
                ArrayList<Spanned> User_HX_sent_ons = new ArrayList<>();
                ArrayList<Spanned> User_HX_msgs = new ArrayList<>();
                ArrayList<Spanned> User_HX_fontnos = new ArrayList<>();
                ArrayList<Spanned> User_HX_media_types = new ArrayList<>();
                ArrayList<Spanned> User_HX_quotes = new ArrayList<>();

                // looping through all messages
                for (int i = 0; i < data_rows.length(); i++) {
                    JSONObject c = data_rows.getJSONObject(i);
                    String user_name = c.getString("user_name");

                    String android_id = c.getString("android_id");

                    String row_app_id = c.getString("app_id");
                    String msg_id = c.getString("msg_id");
                    String sent_on = c.getString("sent_on");
                    String msg = c.getString("msg");
                    String fontno = c.getString("fontno");
                    String media_type = c.getString("media_type");
                    String quote = c.getString("quote");

                    // All fields except android_id go through Functions.fromHtml; the android id
                    // stays a plain string because it is passed on to the profile lookup. Each
                    // list gets exactly one entry per row, which keeps the lists aligned by index.
                    User_HX_msgs.add(Functions.fromHtml(msg));
                    User_HX_send_bys.add(Functions.fromHtml(user_name));
                    User_Android_IDs.add(android_id);
                    User_HX_sent_ons.add(Functions.fromHtml(sent_on));
                    User_HX_app_ids.add(Functions.fromHtml(row_app_id));
                    User_HX_msg_ids.add(Functions.fromHtml(msg_id));
                    User_HX_fontnos.add(Functions.fromHtml(fontno));
                    User_HX_media_types.add(Functions.fromHtml(media_type));
                    User_HX_quotes.add(Functions.fromHtml(quote));

                }

                chat_hx_listAdapter = new Chat_Hx_ListAdapter(context, User_HX_msgs, User_HX_send_bys, User_Android_IDs, User_HX_sent_ons, User_HX_app_ids, User_HX_msg_ids, User_HX_fontnos, User_HX_media_types, User_HX_quotes);
                chat_hx_listAdapter.notifyDataSetChanged();
                // The history dialog is shown before the progress dialog is dismissed below, so
                // the progress dialog stays up until the list is ready.
                Show_chat_Hx(context, app_id, "yes", "yes", form_online_title);

            } catch (JSONException e) {
                // On a parse error the user sees the connection message and no history dialog
                // opens.
                pDialog.dismiss();
                e.printStackTrace();
                Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
                isParsing = false;
            }
            // Reached after both the success path and the catch block.
            isParsing = false;
            pDialog.dismiss();
        }

    }

    //////////  display Template
    public static class Chat_Hx_ListAdapter extends BaseAdapter {

        private Context mContext;
        private ArrayList<Spanned> User_HX_msgs;
        private ArrayList<Spanned> User_HX_send_bys;
        private ArrayList<String> User_Android_IDs;
        /**
         * The info lists below are read in getView, but only sent_on and quote are shown.
         */
        private ArrayList<Spanned> User_HX_sent_ons;//this is info
        private ArrayList<Spanned> User_HX_app_ids;//this is info
        private ArrayList<Spanned> User_HX_msg_ids;//this is info
        private ArrayList<Spanned> User_HX_fontnos;//this is info
        private ArrayList<Spanned> User_HX_media_types;//this is info
        private ArrayList<Spanned> User_HX_quotes;//this is info

        public Chat_Hx_ListAdapter(Context context, ArrayList<Spanned> User_HX_msgs, ArrayList<Spanned> User_HX_send_by, ArrayList<String> User_Android_IDs, ArrayList<Spanned> user_HX_sent_ons, ArrayList<Spanned> user_HX_app_ids, ArrayList<Spanned> user_HX_msg_ids, ArrayList<Spanned> user_HX_fontnos, ArrayList<Spanned> user_HX_media_types, ArrayList<Spanned> user_HX_quotes) {
            this.mContext = context;
            this.User_HX_msgs = User_HX_msgs;
            this.User_HX_send_bys = User_HX_send_by;
            this.User_Android_IDs = User_Android_IDs;
            this.User_HX_sent_ons = user_HX_sent_ons;
            this.User_HX_app_ids = user_HX_app_ids;
            this.User_HX_msg_ids = user_HX_msg_ids;
            this.User_HX_fontnos = user_HX_fontnos;
            this.User_HX_media_types = user_HX_media_types;
            this.User_HX_quotes = user_HX_quotes;
        }

        @Override
        public int getCount() {

            // An empty message list gives zero rows.
            return User_HX_msgs.size();
        }

        public Object getItem(int position) {
            return User_HX_msgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since the rows have no other stable key here.
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Recycled rows are reused as given, so every view that changes per row must be set on
            // each call.
            if (v == null) {
                LayoutInflater inflater;
                inflater = LayoutInflater.from(mContext);
                // Inflated with a null parent, so the row's root layout parameters from the XML
                // are not applied.
                v = inflater.inflate(R.layout.chatlist_item, null);
            }

            final Spanned User_HX_msg = User_HX_msgs.get(position);
            final Spanned User_HX_send_by = User_HX_send_bys.get(position);
            final String User_Android_ID = User_Android_IDs.get(position);
            final Spanned sent_on = User_HX_sent_ons.get(position);
            final Spanned app_id = User_HX_app_ids.get(position);
            final Spanned msg_id = User_HX_msg_ids.get(position);
            final Spanned fontno = User_HX_fontnos.get(position);
            final Spanned media_type = User_HX_media_types.get(position);
            final Spanned quote = User_HX_quotes.get(position);

            RelativeLayout Layout_Main = (RelativeLayout) v.findViewById(R.id.checklist_item_Layout);
            EmojiconTextView msgBody_valuew = (EmojiconTextView) v.findViewById(R.id.msgBody);
            msgBody_valuew.setText(User_HX_msg);
            EmojiconTextView username = (EmojiconTextView) v.findViewById(R.id.username);
            username.setText(User_HX_send_by);
            TextView head_text = (TextView) v.findViewById(R.id.f_main_tv_head_text);
            head_text.setText(sent_on);

            LinearLayout chat_lo_quote_ll = (LinearLayout) v.findViewById(R.id.chat_lo_quote_ll);

            // An empty quote hides the quote block; both branches set visibility because a
            // recycled row may still show the previous row's quote.
            if (quote.toString().equalsIgnoreCase("")) {
                chat_lo_quote_ll.setVisibility(View.GONE);
            } else {
                chat_lo_quote_ll.setVisibility(View.VISIBLE);
                EmojiconTextView quote_tv_value = (EmojiconTextView) v.findViewById(R.id.chat_lo_quote_tv_value);
                quote_tv_value.setText(quote);
            }

            msgBody_valuew.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);// set text color
            username.setTextColor(Functions.chat_custom_color.chat_custom_color_username);// set text color
            head_text.setTextColor(Functions.chat_custom_color.chat_custom_color_username);// set text color
            Layout_Main.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg); // set back color

            username.setTextSize(Functions.TextSize_UserName);
            // The message text is 8/10 of the name size, e.g. a name size of 20 gives 16.
            msgBody_valuew.setTextSize(Functions.TextSize_UserName * 8 / 10);

            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a profile lookup with the sender's android id, display name and "0".
                    new lib_Show_User_Profile.get_user_profile(mContext).execute(new String[]{User_Android_ID, User_HX_send_by.toString(), "0"});
                }
            });

            username.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {

                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });

            msgBody_valuew.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View arg0) {

                    // Shows the sender and the full message text in a custom message box.
                    lib_custom_simple_message.ShowCustomMessage(mContext, User_HX_send_by.toString(), User_HX_msg.toString());

                    // Returning false leaves the long click unconsumed, so the view's default
                    // long-click handling can still run.
                    return false;
                }
            });

            // The row is returned with all text, colours, sizes and listeners set for this
            // position.
            return v;
        }
    }

}
