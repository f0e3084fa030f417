/*
 * Fetches one member's effects history from the chat server and shows it in a full-width dialog
 * list. JSONParse_UserEffHx posts the request on a worker thread behind a cancelable spinner. It
 * turns the "UserEffHx" array into six parallel Spanned lists and stores a new
 * UserEff_Hx_ListAdapter in the static UserEFF_HX_Adapter. It then calls ShowUserEff_Hx, which
 * binds that field to the list. Rows here tap through to the ac_by member's profile, where the
 * actions list uses the eff member.
 */
package com.oblania.schat.libs_dir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lib_show_user_effects_hx {

    /**
     * Written by onPostExecute on the UI thread and read by ShowUserEff_Hx. It is null until a
     * parse succeeds and is replaced by each later parse.
     */
    private static UserEff_Hx_ListAdapter UserEFF_HX_Adapter;

    /**
     * Takes the member id as args[0]. The id and the busy flag are fields of each task instance,
     * not statics, so two tasks running together keep separate ids.
     */
    public static class JSONParse_UserEffHx extends AsyncTask<String, Integer, String>
    {
        /**
         * Set true again in onPreExecute and cleared only at the end of onPostExecute. A cancelled
         * task therefore keeps it true. Being an instance field, it can only be read through the
         * task object.
         */
        boolean isParsing = true;
        String user_Android_ID;
        private ProgressDialog pDialog;
        final Context context;

        public JSONParse_UserEffHx(Context mContext)
        {
            context = mContext;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isParsing = true;
            // Showing progress dialog before sending http request
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
            pDialog.show();
        }
        @Override
        protected String doInBackground(String... args)
        {
            // Kept on the task so that onPostExecute, on the UI thread, can hand it to the dialog.
            user_Android_ID = args[0];

            WebRequest webreq = new WebRequest();
            // Making a request to url and getting response
            String URL = Functions.sChate_process_php;

            // The form holds the request name and target member, followed by the caller's app id,
            // device id, version, user name, prog_id, uid and rooted state from Functions.
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("req","show_chats_Eff_Hx_of_member_JSON");
            data.put("android_id",user_Android_ID);
            data.put("app_id",Functions.app_id);
            data.put("req_by_android_id",Functions.android_id);
            data.put("app_ver",String.valueOf(Functions.app_ver));
            data.put("req_by_user_name", Functions.User_Name);

            data.put("prog_id",Functions.prog_id);

            data.put("uid",Functions.uid);

            data.put("is_device_rooted",Functions.is_device_rooted);

            // 2 selects a POST request
            String response = webreq.makeWebServiceCall(URL, 2, data);


            return response;
        }
        @Override
        protected void onPostExecute(String result)
        {

            try
            {

                // Expects an object whose "UserEffHx" member is an array of records. A missing
                // key, a reply that is not an object, or a record without one of the six string
                // fields throws JSONException and drops the whole list.
                JSONObject json_obj = new JSONObject(result);
                JSONArray json_a = json_obj.getJSONArray("UserEffHx");

                ArrayList<Spanned> User_Eff_HX_app_ids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Eff_HX_ac_by_androids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Eff_HX_app_eff_androids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Eff_HX_room_titles = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Eff_HX_action_text_ars = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Eff_HX_event_times = new ArrayList<Spanned>();


                // One pass adds to all six lists, keeping them equal in length for the adapter.
                // Each value goes through Functions.fromHtml, and an empty array still opens an
                // empty dialog.
                for (int i = 0; i < json_a.length(); i++)
                {
                    JSONObject json_o = json_a.getJSONObject(i);

                    Spanned User_Eff_HX_app_id = Functions.fromHtml(json_o.getString("app_id"));
                    Spanned User_Eff_HX_ac_by_android = Functions.fromHtml(json_o.getString("ac_by_android_id"));
                    Spanned User_Eff_HX_app_eff_android = Functions.fromHtml(json_o.getString("eff_android_id"));
                    Spanned User_Eff_HX_room_title = Functions.fromHtml(json_o.getString("room_title"));

                    Spanned User_Eff_HX_action_text_ar = Functions.fromHtml(json_o.getString("action_text_ar"));

                    Spanned User_Eff_HX_event_time = Functions.fromHtml(json_o.getString("event_time"));

                    User_Eff_HX_app_ids.add(User_Eff_HX_app_id);
                    User_Eff_HX_ac_by_androids.add(User_Eff_HX_ac_by_android);
                    User_Eff_HX_app_eff_androids.add(User_Eff_HX_app_eff_android);
                    User_Eff_HX_room_titles.add(User_Eff_HX_room_title);
                    User_Eff_HX_action_text_ars.add(User_Eff_HX_action_text_ar);
                    User_Eff_HX_event_times.add(User_Eff_HX_event_time);

                }


                // Replacing the static field leaves any dialog already open from an earlier parse
                // on its old adapter.
                lib_show_user_effects_hx.UserEFF_HX_Adapter = new UserEff_Hx_ListAdapter(context, User_Eff_HX_app_ids , User_Eff_HX_ac_by_androids , User_Eff_HX_app_eff_androids , User_Eff_HX_room_titles , User_Eff_HX_action_text_ars , User_Eff_HX_event_times);
                lib_show_user_effects_hx.UserEFF_HX_Adapter.notifyDataSetChanged();

                // Resolves to the enclosing class's static ShowUserEff_Hx and runs on the UI
                // thread.
                ShowUserEff_Hx(context, user_Android_ID, "yes", "yes");

            } catch (JSONException e) {
                // On a parse error the spinner closes and the cannot-connect message is shown;
                // control then continues to the lines after the catch block.
                pDialog.dismiss();
                e.printStackTrace();
                Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
                isParsing = false;
            }
            // Runs after both success and a JSON error, so the flag is cleared and the spinner
            // dismissed either way.
            isParsing = false;
            pDialog.dismiss();
        }
    }

    /**
     * Six lists read by the same row index. getCount uses only the app id list, so all six must
     * match in length, as the parse loop ensures.
     */
    public static class UserEff_Hx_ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Spanned> User_Eff_HX_app_ids;
        private ArrayList<Spanned> User_Eff_HX_ac_by_androids;
        private ArrayList<Spanned> User_Eff_HX_app_eff_androids;
        private ArrayList<Spanned> User_Eff_HX_room_titles;
        private ArrayList<Spanned> User_Eff_HX_action_text_ars;
        private ArrayList<Spanned> User_Eff_HX_event_times;

        public UserEff_Hx_ListAdapter(Context c,
                                      ArrayList<Spanned> app_ids,
                                      ArrayList<Spanned> ac_by_androids,
                                      ArrayList<Spanned> app_eff_androids,
                                      ArrayList<Spanned> app_room_titles,
                                      ArrayList<Spanned> action_text_ars,
                                      ArrayList<Spanned> event_times)
        {
            mContext = c;
            this.User_Eff_HX_app_ids = app_ids;
            this.User_Eff_HX_ac_by_androids = ac_by_androids;
            this.User_Eff_HX_app_eff_androids = app_eff_androids;
            this.User_Eff_HX_room_titles = app_room_titles;
            this.User_Eff_HX_action_text_ars = action_text_ars;
            this.User_Eff_HX_event_times = event_times;
        }
        @Override
        public int getCount() {
            // The row count comes from the app id list only. A shorter sibling list would make
            // getView throw IndexOutOfBoundsException.
            return User_Eff_HX_app_ids.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns the row's app id alone, as a Spanned.
            return User_Eff_HX_app_ids.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position serves as the id, since rows carry no stable key.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // The layout is inflated only when ListView offers no recycled row. Everything below
            // is set again on each call, so a reused row shows only the current record.
            if(convertView == null)
            {
                LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.chatlist_item, null);
            }

            final Spanned User_Eff_HX_app_id = User_Eff_HX_app_ids.get(position);
            final Spanned User_Eff_HX_ac_by_android = User_Eff_HX_ac_by_androids.get(position);
            Spanned User_Eff_HX_app_eff_android = User_Eff_HX_app_eff_androids.get(position);
            Spanned User_Eff_HX_room_title = User_Eff_HX_room_titles.get(position);
            Spanned User_Eff_HX_action_text_ar = User_Eff_HX_action_text_ars.get(position);
            Spanned User_Eff_HX_event_time = User_Eff_HX_event_times.get(position);

            final RelativeLayout chatlist_item_Layout = (RelativeLayout) convertView.findViewById(R.id.checklist_item_Layout);

            final LinearLayout chat_lo_quote_ll = (LinearLayout) convertView.findViewById(R.id.chat_lo_quote_ll);
            // The quote block of the chat row layout stays hidden for every row.
            chat_lo_quote_ll.setVisibility(LinearLayout.GONE);

            EmojiconTextView Ac_Item_text_Body = (EmojiconTextView) convertView.findViewById(R.id.msgBody);
            Ac_Item_text_Body.setText(User_Eff_HX_action_text_ar);

            // The ac_by id goes first and the eff id second, the reverse of the actions list.
            String compair_android_id = Functions.get_compair_android_id(User_Eff_HX_ac_by_android.toString() , User_Eff_HX_app_eff_android.toString());
            EmojiconTextView Ac_Item_text_UserName = (EmojiconTextView) convertView.findViewById(R.id.username);
            Ac_Item_text_UserName.setText(compair_android_id);

            TextView Ac_Item_text_timestamp = (TextView) convertView.findViewById(R.id.f_main_tv_head_text);
            Ac_Item_text_timestamp.setText(User_Eff_HX_event_time);

            Ac_Item_text_Body.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
            Ac_Item_text_UserName.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            Ac_Item_text_timestamp.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            chatlist_item_Layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

            Ac_Item_text_UserName.setTextSize(Functions.TextSize_UserName);
            // Body text is four fifths of the name size; for example, 15 gives 15*8/10 = 12.
            Ac_Item_text_Body.setTextSize(Functions.TextSize_UserName *8/10);

            // A tap opens the profile of the ac_by member, with its shortened id and "0" as the
            // other task arguments.
            Ac_Item_text_UserName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String User_short_android_id = Functions.shorten_android_id(User_Eff_HX_ac_by_android.toString());
                    new lib_Show_User_Profile.get_user_profile(mContext).execute(User_Eff_HX_ac_by_android.toString() , User_short_android_id , "0");
                }
            });

            Ac_Item_text_UserName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Options open only when Functions.user_Can_can_see_user_option() permits. The
                    // long press counts as consumed either way.
                    if(Functions.user_Can_can_see_user_option())
                    {
                        String User_short_android_id = Functions.shorten_android_id(User_Eff_HX_ac_by_android.toString());
                        lib_show_user_options.ShowUserOptions(mContext, User_Eff_HX_ac_by_android.toString() ,User_short_android_id,"0");
                    }
                    // Consumed, so the click listener does not also open the profile.
                    return true;
                }
            });

            Ac_Item_text_Body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Does nothing and returns false, so the long press is left unconsumed.
                    return false;
                }
            });


            return convertView;
        }
    }

    /**
     * Binds the dialog's list to the static UserEFF_HX_Adapter, so it shows whatever the last
     * successful parse stored, or an empty list while that field is null.
     */
    public static void ShowUserEff_Hx(final Context context, String user_android_id, String IsEffOnCreate, String IsActionOnCreate)
    {
        final Dialog dlg_costum_listview = new Dialog(context);
        // Must come before setContentView, or Android throws. The layout supplies its own header
        // bar.
        dlg_costum_listview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg_costum_listview.setContentView(R.layout.dlg_costum_listview);

        final String cost_list_title = context.getResources().getString(R.string.lang_showEffhx);

        // The dialog spans the full screen width, and its height wraps the list.
        dlg_costum_listview.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg_costum_listview.setTitle(cost_list_title);

        final LinearLayout dlg_costum_listview_header = (LinearLayout) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_header);
        TextView dlg_costum_listview_tv_title = (TextView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_tv_title);
        ImageView dlg_costum_listview_btn_Close = (ImageView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_btn_Close);
        ListView dlg_costum_listview_lv = (ListView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_lv);

        dlg_costum_listview_header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        dlg_costum_listview_tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

        // The header shows the effects history title string.
        dlg_costum_listview_tv_title.setText(cost_list_title);

        dlg_costum_listview_lv.setAdapter(UserEFF_HX_Adapter);

        dlg_costum_listview_btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_costum_listview.dismiss();
            }
        });

        dlg_costum_listview.show();

    }

}
