/*
 * Fetches the list of online users from the chat server in a background task and shows it in a
 * themed dialog list. Starting JSONParse_All_UserOnline with (app_id, title) shows a progress
 * dialog, posts the request off the main thread, and parses the "UserOnline" array into parallel
 * lists. It then stores a new adapter in the static all_online_adapter and calls
 * Show_All_UserOnline, which binds that adapter, so the dialog must only be opened after a parse
 * has filled the field. The dialog's Refresh button closes it and starts a new task. Tapping a
 * row's room title or user name starts further tasks in other classes.
 */
package com.oblania.schat.libs_dir;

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

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class lib_show_all_online {

    /**
     * Set true in onPreExecute and false at the end of onPostExecute, on both the success and the
     * failure path.
     */
    static boolean isParsing = true;

    /**
     * Replaced on each successful parse and read by Show_All_UserOnline; before the first
     * successful parse this is null, and the list is bound to no adapter.
     */
    private static User_All_Online_ListAdapter all_online_adapter;
    /**
     * Builds a new dialog on every call, tints its header, footer and buttons from
     * Functions.chat_custom_color, and binds the current static adapter. The visible title comes
     * from the header TextView, because the window is requested without a title bar.
     */
    public static void Show_All_UserOnline(final Context context, final String app_id, String Show_PPl_chat, String Show_PPl_chats_znother_room,String form_online_title) {
        final Dialog dialog = new Dialog(context);
        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_costum_listview);
        // Applied after setContentView so the dialog spans the full screen width while its height
        // follows the list.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(form_online_title);

        LinearLayout Header = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_header);
        TextView tv_title = (TextView) dialog.findViewById(R.id.dlg_costum_listview_tv_title);
        final LinearLayout ll_footer = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_ll_footer);
        Button dialog_btnRefresh = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_1);
        Button dialog_btnClose = (Button) dialog.findViewById(R.id.dlg_costum_listview_ll_footer_btn_2);

        Header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

        ll_footer.setVisibility(View.VISIBLE);
        ll_footer.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

        tv_title.setText(form_online_title);
        ListView lv =(ListView) dialog.findViewById(R.id.dlg_costum_listview_lv);
        dialog_btnRefresh.setText(R.string.lang_refresh);
        dialog_btnRefresh.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
        dialog_btnClose.setText(R.string.lang_close);
        dialog_btnClose.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

        // show List View
        lv.setAdapter(all_online_adapter);
        // The dialog is dismissed before the new task starts because that task's onPostExecute
        // opens a fresh dialog; without this the two would stack. The refresh passes an empty
        // app_id and the lang_pplOnline title; the third argument "0" is not read by
        // doInBackground.
        dialog_btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new JSONParse_All_UserOnline(context).execute("", context.getString(R.string.lang_pplOnline),"0");
            }
        });

        ((ImageView)dialog.findViewById(R.id.dlg_costum_listview_btn_Close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header's close icon only closes the dialog and starts no task; the adapter
                // stays in the static field.
                dialog.dismiss();
            }
        });

        dialog_btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer Close button behaves the same as the header icon.
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Takes args[0] as the app_id sent to the server and args[1] as the dialog title, and returns
     * the raw response text for onPostExecute to parse.
     */
    public static class JSONParse_All_UserOnline extends AsyncTask<String, Integer, String> {
        private ProgressDialog pDialog;
        String form_online_title;
        final Context context;
        String _app_id;
        /**
         * The context is used to create the ProgressDialog and the result Dialog, so it has to be
         * one that can host dialogs, such as an Activity.
         */
        public JSONParse_All_UserOnline(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            isParsing = true;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data)+"...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(true);
            // Backing out of the progress dialog cancels the task. AsyncTask then skips
            // onPostExecute, so no list is shown and isParsing keeps the true set above.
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
            // The values are kept in fields because onPostExecute runs later on the main thread
            // and needs them to reopen the dialog.
            _app_id = args[0];
            form_online_title=args[1];

            WebRequest webreq = new WebRequest();

            // Making a request to url and getting response
            String sChate_process_php=Functions.sChate_process_php;
            HashMap<String, String> nameValuePairs = new HashMap<>();
            // The request names the server action and identifies the device, the app version and
            // the requested app_id; with the empty app_id sent by Refresh, the server decides what
            // that means.
            nameValuePairs.put("req", "show_chats_All_UserOnline_JSON2");
            nameValuePairs.put("android_id", Functions.android_id);
            nameValuePairs.put("app_ver", "" + Functions.app_ver);
            nameValuePairs.put("app_id", _app_id);
            // The response string is passed unchanged to onPostExecute.
            String jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, nameValuePairs);

            return (jsonStr);
        }

        @Override
        protected void onPostExecute(String result) {
            // There are eight parallel lists, and the same index in each describes one user. The
            // adapter relies on this alignment, so every list gets exactly one entry per JSON
            // object.
            ArrayList<Spanned> User_Names = new ArrayList<>();
            ArrayList<String> User_Android_IDs = new ArrayList<>();
            ArrayList<String> User_app_vers = new ArrayList<>();
            ArrayList<String> User_country_codes = new ArrayList<>();
            ArrayList<String> User_points = new ArrayList<>();
            ArrayList<String> User_golden_days = new ArrayList<>();
            ArrayList<String> User_app_ids = new ArrayList<>();
            ArrayList<Spanned> User_room_titles = new ArrayList<>();

            try {
                JSONObject jObj = new JSONObject(result);
                JSONArray jArray = jObj.getJSONArray("UserOnline");
                User_Names.clear();
                User_Android_IDs.clear();
                User_app_vers.clear();
                User_country_codes.clear();
                User_app_ids.clear();
                User_room_titles.clear();

                // getString throws JSONException for any missing key, so one malformed entry drops
                // the whole list and shows the connection error instead. Numeric JSON values come
                // back as text; for example, golden_days 1200 becomes "1200", which the adapter
                // parses again.
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    String _User_Name = jObject.getString("user_name");
                    String _User_Android_ID = jObject.getString("android_id");
                    String _User_app_ver = jObject.getString("app_ver");
                    String _User_country_code = jObject.getString("country_code");
                    String _User_app_id = jObject.getString("app_id");
                    String _User_room_title = jObject.getString("room_title");
                    String _User_points = jObject.getString("points");
                    String _User_golden_days = jObject.getString("golden_days");

                    // Only the user name and the room title go through Functions.fromHtml, so
                    // markup in them renders as styled text; the other fields stay as plain
                    // strings.
                    User_Names.add(Functions.fromHtml(_User_Name));
                    User_Android_IDs.add(_User_Android_ID);
                    User_app_vers.add(_User_app_ver);
                    User_country_codes.add(_User_country_code);
                    User_app_ids.add(_User_app_id);
                    User_room_titles.add(Functions.fromHtml(_User_room_title));
                    User_points.add(_User_points);
                    User_golden_days.add(_User_golden_days);
                }

                // The new adapter replaces the static one, and the Show_All_UserOnline call below
                // binds it to a newly created dialog.
                all_online_adapter = new User_All_Online_ListAdapter(context,
                        User_Names, User_Android_IDs, User_app_vers,
                        User_country_codes, User_app_ids, User_room_titles, User_points, User_golden_days);
                all_online_adapter.notifyDataSetChanged();

                Show_All_UserOnline(context, _app_id, "yes", "yes", form_online_title);
            } catch (JSONException e) {
                // On a parse failure the progress dialog closes, a connection error is shown and
                // no list dialog opens; the statements after the catch still run afterwards.
                pDialog.dismiss();
                e.printStackTrace();
                Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
                isParsing = false;
            }

            // This runs after both the success path and the catch, so isParsing always ends false
            // and the progress dialog is closed here on success.
            isParsing = false;
            pDialog.dismiss();

        }
    }

    //User All Online Allert ListAdapter
    public static class User_All_Online_ListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Only User_Names decides getCount, so each of the other lists must be at least as long,
         * or getView throws IndexOutOfBoundsException for the later rows.
         */
        private ArrayList<Spanned> User_Names;
        private ArrayList<String> User_Android_IDs;
        private ArrayList<String> User_app_vers;
        private ArrayList<String> User_country_codes;
        private ArrayList<String> User_app_ids;
        private ArrayList<Spanned> User_room_titles;
        private ArrayList<String> User_points;
        private ArrayList<String> User_golden_days;

        // Constructor
        public User_All_Online_ListAdapter(Context c, ArrayList<Spanned> User_Names,
                                           ArrayList<String> User_Android_IDs,
                                           ArrayList<String> User_app_vers,
                                           ArrayList<String> User_country_codes,
                                           ArrayList<String> User_app_ids,
                                           ArrayList<Spanned> User_room_titles,
                                           ArrayList<String> User_points, ArrayList<String> User_golden_days) {
            // The lists are stored as given, so later changes made to them by the caller would
            // show up in the rows.
            mContext = c;
            this.User_Names = User_Names;
            this.User_Android_IDs = User_Android_IDs;
            this.User_app_vers = User_app_vers;
            this.User_country_codes = User_country_codes;
            this.User_app_ids = User_app_ids;
            this.User_room_titles = User_room_titles;
            this.User_points = User_points;
            this.User_golden_days = User_golden_days;

        }

        public int getCount() {
            return User_Names.size();
        }

        /**
         * The item is the styled user name and the id is simply the row position.
         */
        public Object getItem(int position) {
            return User_Names.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycles convertView when it is given. The brace that closes the null check sits right
         * after inflate, so all the binding below runs for both new and reused rows. Every
         * visibility, animation and listener is therefore set again on each call, which clears
         * state left by the row's previous user.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                row = inflater.inflate(R.layout.list_item_online, null);}
                final Spanned User_Name = User_Names.get(position);
                final String User_Android_ID = User_Android_IDs.get(position);
                String User_app_ver = User_app_vers.get(position);
                String User_country_code = User_country_codes.get(position);
                final String User_app_id = User_app_ids.get(position);
                final Spanned User_room_title = User_room_titles.get(position);
                String User_point = User_points.get(position);
                String User_golden_day = User_golden_days.get(position);

                RelativeLayout Checklist_item_Layout = (RelativeLayout) row.findViewById(R.id.checklist_item_Layout);
                final EmojiconTextView room_title = (EmojiconTextView) row.findViewById(R.id.room_title);
                final EmojiconTextView username = (EmojiconTextView) row.findViewById(R.id.username);
                TextView list_item_online_tv_country_code = (TextView) row.findViewById(R.id.list_item_online_tv_country_code);
                TextView list_item_online_tv_app_ver = (TextView) row.findViewById(R.id.list_item_online_tv_app_ver);
                TextView list_item_online_tv_golden_days = (TextView) row.findViewById(R.id.list_item_online_tv_golden_days);
                FrameLayout list_item_online_fl_golden_star = (FrameLayout) row.findViewById(R.id.list_item_online_fl_golden_star);
                LinearLayout list_item_online_room_title_ll = (LinearLayout) row.findViewById(R.id.list_item_online_room_title_ll);
                ImageView list_item_online_iv_golden_star = (ImageView) row.findViewById(R.id.list_item_online_iv_golden_star);

                // A value of "0" hides the badge and clears both animations, so a recycled row
                // stops the animation it had before.
                if (User_golden_day.equalsIgnoreCase("0")) {
                    list_item_online_fl_golden_star.setVisibility(View.INVISIBLE);
                    list_item_online_iv_golden_star.setVisibility(View.INVISIBLE);
                    list_item_online_tv_golden_days.setVisibility(View.INVISIBLE);
                    list_item_online_iv_golden_star.clearAnimation();
                    list_item_online_fl_golden_star.clearAnimation();
                } else {
                    // Any other value must be an integer, or parseInt throws
                    // NumberFormatException. The tiers work like this: above 5000 shows the gear,
                    // rotating and bobbing; 1000 to 5000 shows circle3 with the same motion; 100
                    // to 999 shows the apple with only the frame shaking; anything lower,
                    // negatives included, shows the star with rotate-and-zoom. For example, "1200"
                    // gives circle3, and "42" gives the star.
                    int golden_day_int = Integer.parseInt(User_golden_day);
                    list_item_online_tv_golden_days.setText(User_golden_day);
                    if (golden_day_int > 5000) {
                        Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
                        Animation up_down = AnimationUtils.loadAnimation(mContext, R.anim.anim_up_down);
                        list_item_online_iv_golden_star.setImageResource(R.drawable.golden_gear);
                        list_item_online_iv_golden_star.startAnimation(rotation);
                        list_item_online_fl_golden_star.startAnimation(up_down);
                    } else if (golden_day_int > 999) {
                        Animation rotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate);
                        Animation up_down = AnimationUtils.loadAnimation(mContext, R.anim.anim_up_down);
                        list_item_online_iv_golden_star.setImageResource(R.drawable.golden_circle3);
                        list_item_online_iv_golden_star.startAnimation(rotation);
                        list_item_online_fl_golden_star.startAnimation(up_down);
                    } else if (golden_day_int > 99) {
                        Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.anim_shake);
                        list_item_online_iv_golden_star.setImageResource(R.drawable.golden_apple);
                        // The icon's animation is cleared because a recycled row may still carry
                        // the rotation from a higher tier.
                        list_item_online_iv_golden_star.clearAnimation();
                        list_item_online_fl_golden_star.startAnimation(shake);
                    } else {
                        Animation zoomRotation = AnimationUtils.loadAnimation(mContext, R.anim.anim_rotate_and_zoom);
                        list_item_online_iv_golden_star.setImageResource(R.drawable.emoji_1f31f);
                        list_item_online_iv_golden_star.clearAnimation();
                        list_item_online_fl_golden_star.startAnimation(zoomRotation);
                    }

                    // The count text is bold at size 9 when it is above 5, and normal at size 8
                    // otherwise; for example, "3" is normal at size 8 and "6" is bold at size 9.
                    if (golden_day_int > 5) {
                        list_item_online_tv_golden_days.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        list_item_online_tv_golden_days.setTextSize(9);
                    } else {
                        list_item_online_tv_golden_days.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                        list_item_online_tv_golden_days.setTextSize(8);
                    }

                    list_item_online_fl_golden_star.setVisibility(View.VISIBLE);
                    list_item_online_iv_golden_star.setVisibility(View.VISIBLE);
                    list_item_online_tv_golden_days.setVisibility(View.VISIBLE);
                    list_item_online_tv_golden_days.setGravity(Gravity.CENTER);

                }
                // An empty version or country code uses GONE rather than INVISIBLE, so the field
                // takes up no space in the row.
                if (User_app_ver.equalsIgnoreCase("")) {
                    list_item_online_tv_app_ver.setVisibility(View.GONE);
                } else {
                    list_item_online_tv_app_ver.setVisibility(View.VISIBLE);
                }
                if (User_country_code.equalsIgnoreCase("")) {
                    list_item_online_tv_country_code.setVisibility(View.GONE);
                } else {
                    list_item_online_tv_country_code.setVisibility(View.VISIBLE);
                }
                list_item_online_tv_app_ver.setText(User_app_ver);
                list_item_online_tv_country_code.setText(User_country_code);
                // The count is set again here even for "0", though the view is invisible in that
                // case.
                list_item_online_tv_golden_days.setText(User_golden_day);

                list_item_online_tv_app_ver.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
                list_item_online_tv_country_code.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

                // if the room title is empty, hide the title layout
                if (!User_room_title.toString().equals("")) {
                    list_item_online_room_title_ll.setVisibility(View.VISIBLE);
                } else {
                    list_item_online_room_title_ll.setVisibility(View.GONE);
                }

                room_title.setText(User_room_title);
                list_item_online_room_title_ll.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
                room_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
                Checklist_item_Layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
                room_title.setTextSize(Functions.TextSize_UserName);


            // A new listener is attached on every bind so that it captures this position's app_id
            // and title rather than those of the recycled row. A tap sets
            // Functions.force_show_join_btn and then starts the room history task with the
            // plain-text title.
            room_title.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Functions.force_show_join_btn=true;
                    new lib_show_hx_of_room.JSONParse_chat_room_Hx(mContext).execute(User_app_id, User_room_title.toString());

                }
            });

            room_title.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Long press opens the chat room directly and bumps chat_enter_count; it is
                    // consumed, so the click does not also start the history task.
                    Intent intent = new Intent(mContext, ChatMain.class);
                    // The room id and the plain-text room title travel to ChatMain as intent
                    // extras.
                    intent.putExtra("app_id", User_app_id);
                    intent.putExtra("Chat_room_Title", User_room_title.toString());
                        Functions.chat_enter_count++;
                    mContext.startActivity(intent);
                    return true;
                }
            });


            username.setText(User_Name);
            username.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            Checklist_item_Layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
            username.setTextSize(Functions.TextSize_UserName);

            // Opens the tapped user's profile, passing the device id, the plain-text name and "0".
            username.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    new lib_Show_User_Profile.get_user_profile(mContext).execute(User_Android_ID, User_Name.toString(),"0");

                }
            });

            // Returning false leaves the long press unconsumed, so releasing the finger still
            // fires the click above and opens the profile.
            username.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    return false;
                }
            });
            // The same view, fully rebound, goes back to the ListView for display.
            return row;
        }
    }
}
