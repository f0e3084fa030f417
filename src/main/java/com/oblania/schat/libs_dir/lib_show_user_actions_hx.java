/*
 * Fetches one member's action history from the chat server and shows it in a full-width dialog
 * list; each record carries an ac_by and an eff device id, an app id, a room title, action text
 * and a time. JSONParse_UserAc_byHx posts the request on a worker thread behind a cancelable
 * spinner. It parses the "UserAc_byHx" array into six parallel Spanned lists and stores a new
 * UserAc_by_Hx_ListAdapter in a static field. It then calls ShowUserAc_by_Hx, which binds that
 * field to the list, so the dialog depends on a parse having finished first. On each row, tapping
 * the name opens the eff member's profile.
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

public class lib_show_user_actions_hx {

    /**
     * Written by onPostExecute on the UI thread and read by ShowUserAc_by_Hx. It stays null until
     * the first successful parse, and each later parse replaces it.
     */
    private static UserAc_by_Hx_ListAdapter UserAc_by_HX_Adapter;

    /**
     * Member id taken from args[0]. It is written in doInBackground on the worker thread and read
     * back in onPostExecute. It is one static field, so every task of this class shares it.
     */
    static String user_Android_ID;
    /**
     * Set true in onPreExecute and cleared only at the end of onPostExecute, on success and on a
     * JSON error alike. A cancelled task never reaches onPostExecute, so it leaves the flag true.
     */
    static boolean isParsing = false;

    /**
     * Backs the ListView from six lists indexed by row position. All six must have the same
     * length, which onPostExecute ensures by adding to each list in one loop. getCount reads only
     * the app id list, while getView indexes all six with the same position.
     */
    public static class UserAc_by_Hx_ListAdapter extends BaseAdapter{
        private Context mContext;
        private ArrayList<Spanned> User_Ac_by_HX_app_ids;
        private ArrayList<Spanned> User_Ac_by_HX_ac_by_androids;
        private ArrayList<Spanned> User_Ac_by_HX_app_eff_androids;
        private ArrayList<Spanned> User_Ac_by_HX_room_titles;
        private ArrayList<Spanned> User_Ac_by_HX_action_text_ars;
        private ArrayList<Spanned> User_Ac_by_HX_event_times;


        public UserAc_by_Hx_ListAdapter(Context c,
                                        ArrayList<Spanned> app_ids,
                                        ArrayList<Spanned> ac_by_androids,
                                        ArrayList<Spanned> app_eff_androids,
                                        ArrayList<Spanned> app_room_titles,
                                        ArrayList<Spanned> action_text_ars,
                                        ArrayList<Spanned> event_times)
        {
            mContext = c;
            this.User_Ac_by_HX_app_ids = app_ids;
            this.User_Ac_by_HX_ac_by_androids = ac_by_androids;
            this.User_Ac_by_HX_app_eff_androids = app_eff_androids;
            this.User_Ac_by_HX_room_titles = app_room_titles;
            this.User_Ac_by_HX_action_text_ars = action_text_ars;
            this.User_Ac_by_HX_event_times = event_times;
        }
        @Override
        public int getCount() {
            // The row count comes from the app id list alone. Any sibling list shorter than it
            // would make getView throw IndexOutOfBoundsException.
            return User_Ac_by_HX_app_ids.size();
        }
        @Override
        public Object getItem(int position) {
            // Returns only the row's app id as a Spanned, not the whole record.
            return User_Ac_by_HX_app_ids.get(position);
        }
        @Override
        public long getItemId(int position) {
            // The position doubles as the id, since rows carry no stable key.
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // ListView hands back a recycled row when it has one, so the layout is inflated only
            // when none is given. Every text, colour, size and listener below is set again on each
            // call. This keeps a reused row from showing an earlier record.
            if(convertView == null)
            {
                LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = mInflater.inflate(R.layout.chatlist_item, null);
            }

            Spanned User_Ac_by_HX_app_id = User_Ac_by_HX_app_ids.get(position);
            Spanned User_Ac_by_HX_ac_by_android = User_Ac_by_HX_ac_by_androids.get(position);
            final Spanned User_Ac_by_HX_eff_android = User_Ac_by_HX_app_eff_androids.get(position);
            Spanned User_Ac_by_HX_room_title = User_Ac_by_HX_room_titles.get(position);
            final Spanned User_Ac_by_HX_action_text_ar = User_Ac_by_HX_action_text_ars.get(position);
            Spanned User_Ac_by_HX_event_time = User_Ac_by_HX_event_times.get(position);

            final RelativeLayout chatlist_item_Layout = (RelativeLayout) convertView.findViewById(R.id.checklist_item_Layout);

            final LinearLayout chat_lo_quote_ll = (LinearLayout) convertView.findViewById(R.id.chat_lo_quote_ll);
            // The quote block of the shared chat row layout is hidden on every row, including
            // recycled ones.
            chat_lo_quote_ll.setVisibility(LinearLayout.GONE);

            EmojiconTextView Ac_Item_text_Body = (EmojiconTextView) convertView.findViewById(R.id.msgBody);
            Ac_Item_text_Body.setText(User_Ac_by_HX_action_text_ar);

            // The shown name is built from both ids, with the eff id first and the ac_by id
            // second. The effects list passes the same two ids in the other order.
            String compair_android_id = Functions.get_compair_android_id(User_Ac_by_HX_eff_android.toString() , User_Ac_by_HX_ac_by_android.toString());
            EmojiconTextView Ac_Item_text_UserName = (EmojiconTextView) convertView.findViewById(R.id.username);
            Ac_Item_text_UserName.setText(compair_android_id);

            TextView Ac_Item_text_timestamp = (TextView) convertView.findViewById(R.id.f_main_tv_head_text);
            Ac_Item_text_timestamp.setText(User_Ac_by_HX_event_time);

            Ac_Item_text_Body.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
            Ac_Item_text_UserName.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            Ac_Item_text_timestamp.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            chatlist_item_Layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

            Ac_Item_text_UserName.setTextSize(Functions.TextSize_UserName);
            // Body text is four fifths of the name size; for example, a name size of 20 gives
            // 20*8/10 = 16.
            Ac_Item_text_Body.setTextSize(Functions.TextSize_UserName * 8 / 10);

            // A tap opens the profile of the eff member, passing the full id, its shortened form
            // and "0" to the profile task.
            Ac_Item_text_UserName.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    String User_short_android_id = Functions.shorten_android_id(User_Ac_by_HX_eff_android.toString());
                    new lib_Show_User_Profile.get_user_profile(mContext).execute(User_Ac_by_HX_eff_android.toString() , User_short_android_id , "0");
                }
            });
            Ac_Item_text_UserName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Options open only when Functions.user_Can_can_see_user_option() allows them.
                    // The long press is consumed whether or not they open.
                    if(Functions.user_Can_can_see_user_option())
                    {
                        String User_short_android_id = Functions.shorten_android_id(User_Ac_by_HX_eff_android.toString());
                        lib_show_user_options.ShowUserOptions(mContext, User_Ac_by_HX_eff_android.toString() , User_short_android_id,"0");
                    }
                    // Consumed, so the click listener does not also open the profile.
                    return true;
                }
            });

            Ac_Item_text_Body.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Opens a message box titled with the eff id and holding the row's action
                    // text.
                    lib_custom_simple_message.ShowCustomMessage(mContext, User_Ac_by_HX_eff_android.toString(), User_Ac_by_HX_action_text_ar.toString());
                    // Returning false leaves the long press unconsumed, so the view's own
                    // long-click handling can still run.
                    return false;
                }
            });

            return convertView;
        }
    }

    /**
     * Builds the dialog and binds it to the static UserAc_by_HX_Adapter, so that field should
     * already hold a parsed adapter. onPostExecute sets it just before calling this method.
     */
    public static void ShowUserAc_by_Hx(final Context context, String user_android_id, String IsChatOnCreate, String IsActionOnCreate)
    {
        final Dialog dlg_costum_listview = new Dialog(context);
        // requestWindowFeature must run before setContentView, or Android throws. The layout draws
        // its own header in place of a window title.
        dlg_costum_listview.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dlg_costum_listview.setContentView(R.layout.dlg_costum_listview);

        final String cost_list_title = context.getResources().getString(R.string.lang_showAchx);

        // The dialog spans the full screen width, and its height fits the list.
        dlg_costum_listview.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        dlg_costum_listview.setTitle(cost_list_title);

        final LinearLayout dlg_costum_listview_header = (LinearLayout) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_header);
        TextView dlg_costum_listview_tv_title = (TextView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_tv_title);
        ImageView dlg_costum_listview_btn_Close = (ImageView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_btn_Close);
        ListView dlg_costum_listview_lv = (ListView) dlg_costum_listview.findViewById(R.id.dlg_costum_listview_lv);

        dlg_costum_listview_header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        dlg_costum_listview_tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

        dlg_costum_listview_tv_title.setText(cost_list_title);

        // If no parse has succeeded yet, the adapter is null and the list shows empty.
        dlg_costum_listview_lv.setAdapter(UserAc_by_HX_Adapter);

        dlg_costum_listview_btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg_costum_listview.dismiss();
            }
        });
        dlg_costum_listview.show();
    }

    /**
     * Takes the member id as its only argument. The spinner is built in onPreExecute, the POST
     * runs in doInBackground, and onPostExecute parses the reply and opens the dialog, all in that
     * order.
     */
    public static class JSONParse_UserAc_byHx extends AsyncTask<String, Integer, String>
    {
        private ProgressDialog pDialog;
        final Context context;

        public JSONParse_UserAc_byHx(Context mContext)
        {
            context = mContext;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lib_show_user_actions_hx.isParsing = true;
            pDialog = new ProgressDialog(context);
            // Cancelable is true; cancelling the spinner cancels the request, so no dialog opens.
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
            // Stored in the shared static field so that onPostExecute can pass it on to the
            // dialog.
            lib_show_user_actions_hx.user_Android_ID = args[0];
            WebRequest webreq = new WebRequest();
            String URL = Functions.sChate_process_php;

            // The form holds the request name and the target member, then the caller's own app id,
            // device id, version, user name, prog_id, uid and rooted state, all taken from
            // Functions.
            HashMap<String, String> data = new HashMap<String, String>();
            data.put("req","show_chats_Ac_by_Hx_of_member_JSON");
            data.put("android_id",lib_show_user_actions_hx.user_Android_ID);
            data.put("app_id",Functions.app_id);
            data.put("req_by_android_id",Functions.android_id);
            data.put("app_ver",String.valueOf(Functions.app_ver));
            data.put("req_by_user_name",Functions.User_Name);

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

                // Expects an object whose "UserAc_byHx" member is an array of records. A missing
                // key, a reply that is not an object, or a record lacking any of the six string
                // fields throws JSONException, and the whole list is dropped.
                JSONObject json_obj = new JSONObject(result);
                JSONArray json_a = json_obj.getJSONArray("UserAc_byHx");

                ArrayList<Spanned> User_Ac_by_HX_app_ids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Ac_by_HX_ac_by_androids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Ac_by_HX_app_eff_androids = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Ac_by_HX_room_titles = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Ac_by_HX_action_text_ars = new ArrayList<Spanned>();
                ArrayList<Spanned> User_Ac_by_HX_event_times = new ArrayList<Spanned>();

                // Each field goes through Functions.fromHtml, so markup in the reply shows as
                // styled text. An empty array gives zero rows, and the dialog still opens.
                for (int i = 0; i < json_a.length(); i++)
                {

                    JSONObject json_o = json_a.getJSONObject(i);
                    Spanned User_Ac_by_HX_app_id = Functions.fromHtml(json_o.getString("app_id"));
                    Spanned User_Ac_by_HX_ac_by_android = Functions.fromHtml(json_o.getString("ac_by_android_id"));
                    Spanned User_Ac_by_HX_app_eff_android = Functions.fromHtml(json_o.getString("eff_android_id"));
                    Spanned User_Ac_by_HX_room_title = Functions.fromHtml(json_o.getString("room_title"));

                    Spanned User_Ac_by_HX_action_text_ar = Functions.fromHtml(json_o.getString("action_text_ar"));

                    Spanned User_Ac_by_HX_event_time = Functions.fromHtml(json_o.getString("event_time"));

                    User_Ac_by_HX_app_ids.add(User_Ac_by_HX_app_id);
                    User_Ac_by_HX_ac_by_androids.add(User_Ac_by_HX_ac_by_android);
                    User_Ac_by_HX_app_eff_androids.add(User_Ac_by_HX_app_eff_android);
                    User_Ac_by_HX_room_titles.add(User_Ac_by_HX_room_title);
                    User_Ac_by_HX_action_text_ars.add(User_Ac_by_HX_action_text_ar);
                    User_Ac_by_HX_event_times.add(User_Ac_by_HX_event_time);

                }

                // Only the static field is replaced. A dialog already open from an earlier parse
                // keeps its old adapter and does not refresh.
                lib_show_user_actions_hx.UserAc_by_HX_Adapter = new UserAc_by_Hx_ListAdapter(context,
                        User_Ac_by_HX_app_ids , User_Ac_by_HX_ac_by_androids , User_Ac_by_HX_app_eff_androids , User_Ac_by_HX_room_titles , User_Ac_by_HX_action_text_ars , User_Ac_by_HX_event_times);
                lib_show_user_actions_hx.UserAc_by_HX_Adapter.notifyDataSetChanged();

                // onPostExecute runs on the UI thread, so the dialog can be built and shown
                // directly from here.
                lib_show_user_actions_hx.ShowUserAc_by_Hx(context, lib_show_user_actions_hx.user_Android_ID, "yes", "yes");

            } catch (JSONException e) {
                // On a parse error, the spinner is closed and the cannot-connect message shown;
                // control then falls through to the two lines after the catch block.
                pDialog.dismiss();
                e.printStackTrace();
                Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
                lib_show_user_actions_hx.isParsing = false;
            }
            // Reached after both success and a JSON error, so the flag is cleared and the spinner
            // dismissed in either case.
            lib_show_user_actions_hx.isParsing = false;
            pDialog.dismiss();
        }
    }

}
