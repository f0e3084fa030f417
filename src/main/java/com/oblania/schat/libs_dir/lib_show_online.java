package com.oblania.schat.libs_dir;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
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
 * This class is a special Class for helping other Classes
 * in opening a dialog for showing a list of users that being online
 */
public class lib_show_online {
    /**
     * Shared by every dialog this class opens; each completed load replaces it, so a dialog shows
     * whatever list was loaded last.
     */
    private static UserOnline_ListAdapter UserOnline_Adapter; // Please note that UserOnline_Adapter (Users That Online) is static type
    /**
     * Set true when a load starts and false when it ends, whether the parse succeeds or fails;
     * nothing in this class reads it.
     */
    static boolean isParsing = true; // lock the current parsing
    /**
     * Written on the background thread in doInBackground and read later by the join button, so it
     * holds the room of the most recent load.
     */
    static String _app_id; // Store the current app_id
    /**
     * Title passed to ChatMain when joining, taken from the second argument of the most recent
     * load.
     */
    static String form_online_title; // Store the current form_online_title

    /**
     * This function will open the dialog
     * @param mContext This is the Activity Context
     * @param form_title This is the dialog form_title text
     */
    public static void ShowUserOnline(final Context mContext, String form_title) {
        // custom dialog
        final Dialog dialog = new Dialog(mContext);
        // The window title is suppressed and a layout TextView shows the title instead, so
        // setTitle below has no visible effect.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_costum_listview);
        // Full width, and only as tall as the list needs.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(form_title);

        LinearLayout dlg_lo_headerLayout = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_header);

        final TextView form_title_txt = (TextView) dialog.findViewById(R.id.dlg_costum_listview_tv_title);
        final LinearLayout dlg_costum_listview_ll_footer = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_ll_footer);
        Button btn_join = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_1);
        Button btn_cancel = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_2);

        dlg_lo_headerLayout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        form_title_txt.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
        dlg_costum_listview_ll_footer.setVisibility(View.VISIBLE);
        dlg_costum_listview_ll_footer.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
        form_title_txt.setText(form_title);

        // the ListView that will host the incoming data
        ListView Main_List = (ListView) dialog.findViewById(R.id.dlg_costum_listview_lv);

        btn_join.setText(R.string.lang_join);
        btn_join.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

        // hide the join button when no room is selected or the selected room is the current one, unless forced
        if (Functions.Selected_chat_room_position == -1 || Functions.app_id.equalsIgnoreCase(my_vars.rooms_activity_var.myApp_ids.get(Functions.Selected_chat_room_position))) {
            // The force flag keeps the join button visible only once, because it is cleared on
            // every showing.
            if (!Functions.force_show_join_btn) {
                btn_join.setVisibility(View.INVISIBLE);
            }
        }
        Functions.force_show_join_btn = false;

        btn_cancel.setText(R.string.lang_close);
        btn_cancel.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
        // The adapter is read at this moment; a later load assigns a new adapter that this
        // ListView never sees.
        Main_List.setAdapter(UserOnline_Adapter);

        btn_join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enter to chat room
                dialog.dismiss();

                Intent intent = new Intent(mContext, ChatMain.class);
                intent.putExtra("app_id", _app_id);
                intent.putExtra("Chat_room_Title", form_online_title);
                // Counts room entries started from this dialog.
                Functions.chat_enter_count++;
                mContext.startActivity(intent);

            }
        });

        // close button of the top right corner cross sign
        ImageView btn_close = (ImageView) dialog.findViewById(R.id.dlg_costum_listview_btn_Close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if button is clicked, close the custom dialog
                dialog.dismiss();
            }
        });

        // close button
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if button is clicked, close the custom dialog
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    // JSONParse_UserOnline : the AsyncTask class to load the online users JSON and show them
    public static class JSONParse_UserOnline extends AsyncTask<String, Integer, String> {
        final Context context;
        private ProgressDialog pDialog;

        public JSONParse_UserOnline(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            // Runs on the UI thread before the background request starts.
            isParsing = true;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // Cancelling the progress dialog cancels the task, so no list dialog opens later.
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
        protected String doInBackground(String... args) {
            // Static fields are written here off the UI thread and are read again in onPostExecute
            // and in the join click handler.
            _app_id = args[0];
            form_online_title = args[1];
            WebRequest webreq = new WebRequest();
            String chat_process_php = Functions.sChate_process_php;
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("req", "show_chats_UserOnline_JSON2");
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("app_ver", "" + Functions.app_ver);
            postDataParams.put("app_id", _app_id);

            // The 2 is the request mode passed to WebRequest, the same value used by the other
            // server calls in these files.
            String response = webreq.makeWebServiceCall(chat_process_php, 2, postDataParams);

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            // parse the json result according to the server's field names
            String user_name;
            String android_id;
            String app_ver;
            String country_code;
            String points;
            String golden_days;

            ArrayList<Spanned> User_Names = new ArrayList<Spanned>();
            ArrayList<String> Android_IDs = new ArrayList<String>();
            ArrayList<String> app_vers = new ArrayList<String>();
            ArrayList<String> country_codes = new ArrayList<String>();
            ArrayList<String> arr_points = new ArrayList<String>();
            ArrayList<String> arr_golden_days = new ArrayList<String>();

            try {
                JSONObject jsonobject;
                // A non-JSON response throws JSONException here, which is caught below.
                JSONObject jsonobj = new JSONObject(result);
                JSONArray result_array = jsonobj.getJSONArray("UserOnline");

                // The lists are new and already empty, so these clears have no effect.
                User_Names.clear();
                Android_IDs.clear();
                app_vers.clear();
                country_codes.clear();
                for (int z = 0; z < result_array.length(); z++) { //loop in the json data
                    jsonobject = result_array.getJSONObject(z);

                    user_name = jsonobject.getString("user_name");
                    android_id = jsonobject.getString("android_id");
                    app_ver = jsonobject.getString("app_ver");
                    country_code = jsonobject.getString("country_code");
                    points = jsonobject.getString("points");
                    golden_days = jsonobject.getString("golden_days");

                    // Only the user name is turned into HTML; the other fields stay as plain
                    // strings.
                    User_Names.add(Functions.fromHtml(user_name));
                    Android_IDs.add(android_id);
                    app_vers.add(app_ver);
                    country_codes.add(country_code);
                    arr_points.add(points);
                    arr_golden_days.add(golden_days);

                }

                // All six lists are filled together in the loop, so they share one index and the
                // adapter can read the same position from each.
                UserOnline_Adapter = new UserOnline_ListAdapter(context, User_Names, Android_IDs, app_vers, country_codes, arr_points, arr_golden_days);

                UserOnline_Adapter.notifyDataSetChanged();
                // display the actual dialog here, unless the screen has been left meanwhile

                if (!((Activity) context).isFinishing())
                    ShowUserOnline(context, form_online_title);

            } catch (JSONException e) {
                // the response could not be parsed
                pDialog.dismiss();
                e.printStackTrace();
                Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
                isParsing = false;
            }

            isParsing = false;

            pDialog.dismiss(); // Closing the progress Dialog

        }
    }

    // UserOnline_ListAdapter : the adapter class to show the online users in ListView
    public static class UserOnline_ListAdapter extends BaseAdapter {
        private Context mContext;
        private ArrayList<Spanned> User_Names;
        private ArrayList<String> User_Android_IDs;
        private ArrayList<String> User_app_vers;
        private ArrayList<String> User_country_codes;
        private ArrayList<String> User_points;
        private ArrayList<String> User_golden_days;

        public UserOnline_ListAdapter(Context c, ArrayList<Spanned> PassedUser_Names, ArrayList<String> PassedUser_Android_IDs,
                                      ArrayList<String> PassedUser_app_vers, ArrayList<String> PassedUser_country_codes,
                                      ArrayList<String> PassedUser_points, ArrayList<String> PassedUser_golden_days) {
            mContext = c;

            this.User_Names = PassedUser_Names;
            this.User_Android_IDs = PassedUser_Android_IDs;
            this.User_app_vers = PassedUser_app_vers;
            this.User_country_codes = PassedUser_country_codes;
            this.User_points = PassedUser_points;
            this.User_golden_days = PassedUser_golden_days;
        }

        public int getCount() {
            return User_Names.size();
        }

        /**
         * Returns the Spanned name, not a String.
         */
        public Object getItem(int position) { // get the username
            return User_Names.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final View current_ListItem;

            // here we have a custom Layout for each List Item
            if (convertView == null) {
                // if there is no recycled view to reuse, inflate
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent, so root layout params from the XML are dropped.
                current_ListItem = inflater.inflate(R.layout.list_item_online, null); // embed a new xml layout here
            } else {
                // else use convertView if it is not null
                current_ListItem = convertView;
            }

            final Spanned User_Name = User_Names.get(position);
            final String Android_ID = User_Android_IDs.get(position);
            final String app_ver = User_app_vers.get(position);
            final String country_code = User_country_codes.get(position);
            final String points = User_points.get(position);
            final String golden_days_str = User_golden_days.get(position);

            final int golden_days;

            // access the custom UI list item by its view IDs in (list_item_online.xml)
            RelativeLayout item_layout = (RelativeLayout) current_ListItem.findViewById(R.id.checklist_item_Layout);

            final EmojiconTextView tv_username = (EmojiconTextView) current_ListItem.findViewById(R.id.username);
            final TextView tv_country_code = (TextView) current_ListItem.findViewById(R.id.list_item_online_tv_country_code);
            final TextView tv_app_ver = (TextView) current_ListItem.findViewById(R.id.list_item_online_tv_app_ver);
            final TextView tv_golden_days = (TextView) current_ListItem.findViewById(R.id.list_item_online_tv_golden_days);

            FrameLayout fl_golden_star = (FrameLayout) current_ListItem.findViewById(R.id.list_item_online_fl_golden_star);
            ImageView iv_golden_star = (ImageView) current_ListItem.findViewById(R.id.list_item_online_iv_golden_star);


            // Only the exact string "0" hides the badge; any other value goes to parseInt, and a
            // non-numeric string throws NumberFormatException.
            if(golden_days_str.equalsIgnoreCase("0")) {
                fl_golden_star.setVisibility(View.INVISIBLE);
                iv_golden_star.setVisibility(View.INVISIBLE);
                tv_golden_days.setVisibility(View.INVISIBLE);

                // A recycled row may still be running an animation from an earlier badged user, so
                // it is stopped here.
                iv_golden_star.clearAnimation();
                fl_golden_star.clearAnimation();
            } else {
                golden_days = Integer.parseInt(golden_days_str);
                tv_golden_days.setText(golden_days_str);

                // pick the badge image and animation by the number of golden days
                if(golden_days > 5000) {
                    Animation myRotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
                    Animation myPulse = AnimationUtils.loadAnimation(mContext, R.anim.anim_up_down);
                    iv_golden_star.setImageResource(R.drawable.golden_gear);
                    iv_golden_star.startAnimation(myRotation);
                    fl_golden_star.startAnimation(myPulse);
                } else if(golden_days > 999) {
                    Animation myRotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
                    Animation myPulse = AnimationUtils.loadAnimation(mContext, R.anim.anim_up_down);
                    iv_golden_star.setImageResource(R.drawable.golden_circle3);
                    iv_golden_star.startAnimation(myRotation);
                    fl_golden_star.startAnimation(myPulse);
                } else if(golden_days > 99) {
                    Animation myshake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);

                    iv_golden_star.setImageResource(R.drawable.golden_apple);
                    iv_golden_star.clearAnimation();
                    fl_golden_star.startAnimation(myshake);
                } else {
                    Animation myRotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_and_zoom);
                    iv_golden_star.setImageResource(R.drawable.emoji_1f31f);
                    iv_golden_star.clearAnimation();
                    fl_golden_star.startAnimation(myRotation);
                }

                // Counts of 6 and above are drawn bold at size 9; 5 and below are drawn normal at
                // size 8.
                if (golden_days > 5) {
                    tv_golden_days.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tv_golden_days.setTextSize(9);
                } else {
                    tv_golden_days.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tv_golden_days.setTextSize(8);
                }

                fl_golden_star.setVisibility(View.VISIBLE);
                iv_golden_star.setVisibility(View.VISIBLE);
                tv_golden_days.setVisibility(View.VISIBLE);
                tv_golden_days.setGravity(Gravity.CENTER);

            }

            // Rows are recycled, so each field is set back to visible when it has a value.
            if (app_ver.equalsIgnoreCase(""))
                tv_app_ver.setVisibility(View.GONE);
            else
                tv_app_ver.setVisibility(View.VISIBLE);

            if (country_code.equalsIgnoreCase(""))
                tv_country_code.setVisibility(View.GONE);
            else
                tv_country_code.setVisibility(View.VISIBLE);


            tv_app_ver.setText(app_ver);
            tv_country_code.setText(country_code);


            tv_app_ver.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
            tv_country_code.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

            tv_username.setText(User_Name);

            tv_username.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            item_layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

            // apply size to Main TextViews in the ListItem View
            tv_username.setTextSize(Functions.TextSize_UserName);

            // click opens the user's profile
            tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The trailing "0" is passed unchanged to the profile and options helpers.
                    new lib_Show_User_Profile.get_user_profile(mContext).execute(Android_ID, User_Name.toString(), "0");

                }
            });

            // long click opens the user options
            tv_username.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    lib_show_user_options.ShowUserOptions(mContext, Android_ID, User_Name.toString(), "0");
                    // Consumed, so the click listener does not also open the profile.
                    return true;
                }
            });

            // return the selected ListItem
            return current_ListItem;
        }

    }



}
