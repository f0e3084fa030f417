/*
 * Shows a dialog that previews chat colours and lets the user pick a saved theme from a list, then
 * apply it to the profile. Show_chat_preview first fills the shared fields of
 * Functions.chat_custom_color from the profile and paints the mock chat through
 * update_theme_preview. It then fills six parallel lists from theme_colors, and those lists feed
 * theme_color_Adapter. Clicking a row writes that row's colours into preview_colors and repaints.
 * The set button copies the colours into Functions.app_chat_custom_color, the profile and
 * Functions.user_profile_temp. update_theme_preview reads Functions.chat_custom_color through the
 * class, so those fields must hold the wanted colours before each call.
 */
package com.oblania.schat.libs_dir;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.schat.DatabaseHandler;
import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.componets.theme_colors;

import java.util.ArrayList;
import java.util.List;

public class lib_show_chat_preview {

    /** Shows a themes/custom-colors picker preview dialog and lets the user select
    *  a chat theme or customized color set. */
    public static void Show_chat_preview(final Context context, Functions.user_profile user_profile) {
        // Six parallel lists with one entry per theme row. Index i of each list holds the same
        // theme's id or colour, so the adapter and the click handler can share a row position.
        final ArrayList<Integer> theme_ids;
        final ArrayList<Integer> header_colors;
        final ArrayList<Integer> header_text_colors;
        final ArrayList<Integer> bg_colors;
        final ArrayList<Integer> username_colors;
        final ArrayList<Integer> msg_body_colors;

        // preview_colors is the object that row clicks write to and the set button reads from. The
        // same object is also passed to theme_colors.add_theme_colors below.
        final Functions.chat_custom_color preview_colors = new Functions.chat_custom_color();
        DatabaseHandler.open(context);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_chat_preview);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(context.getResources().getString(R.string.lang_User_profile));
        EditText preview_et_contant = (EditText) dialog.findViewById(R.id.dlg_chat_preview_contant_et_input);

        // The input box gets the profile's message-body colour only here. Later theme clicks
        // repaint other views but not this one, because update_theme_preview never touches it.
        preview_et_contant.setTextColor(user_profile.chat_custom_color_msgBody);

        //##########################################################
        // dlg_chat_preview_btn_cancel
        TextView dlg_chat_preview_btn_cancel = (TextView) dialog.findViewById(R.id.dlg_chat_preview_btn_cancel);
        // Cancel only dismisses. It copies nothing into the profile or
        // Functions.app_chat_custom_color, and the dismiss listener below still runs.
        dlg_chat_preview_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //##########################################################
        // dlg_chat_preview_btn_set
        TextView dlg_chat_preview_btn_set = (TextView) dialog.findViewById(R.id.dlg_chat_preview_btn_set);
        dlg_chat_preview_btn_set.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Each chained assignment sends one colour from preview_colors into both
                // Functions.chat_custom_color and Functions.app_chat_custom_color in a single
                // statement.
                Functions.chat_custom_color.chat_custom_color_header      = Functions.app_chat_custom_color.chat_custom_color_header      = preview_colors.chat_custom_color_header;
                Functions.chat_custom_color.chat_custom_color_bg          = Functions.app_chat_custom_color.chat_custom_color_bg          = preview_colors.chat_custom_color_bg;
                Functions.chat_custom_color.chat_custom_color_header_text = Functions.app_chat_custom_color.chat_custom_color_header_text = preview_colors.chat_custom_color_header_text;
                Functions.chat_custom_color.chat_custom_color_msgBody     = Functions.app_chat_custom_color.chat_custom_color_msgBody     = preview_colors.chat_custom_color_msgBody;
                Functions.chat_custom_color.chat_custom_color_username    = Functions.app_chat_custom_color.chat_custom_color_username    = preview_colors.chat_custom_color_username;

                // Writes the chosen colours onto the caller's own profile object, so the caller
                // sees them after the dialog closes.
                user_profile.chat_custom_color_header      = preview_colors.chat_custom_color_header;
                user_profile.chat_custom_color_bg          = preview_colors.chat_custom_color_bg;
                user_profile.chat_custom_color_header_text = preview_colors.chat_custom_color_header_text;
                user_profile.chat_custom_color_msgBody     = preview_colors.chat_custom_color_msgBody;
                user_profile.chat_custom_color_username    = preview_colors.chat_custom_color_username;

                // The shared temp profile now points at the same object as user_profile. The field
                // copies below therefore assign each value to itself, and later changes to either
                // name show through the other.
                Functions.user_profile_temp = user_profile;
                Functions.user_profile_temp.chat_custom_color_header            = user_profile.chat_custom_color_header;
                Functions.user_profile_temp.chat_custom_color_bg                = user_profile.chat_custom_color_bg;
                Functions.user_profile_temp.chat_custom_color_header_text       = user_profile.chat_custom_color_header_text;
                Functions.user_profile_temp.chat_custom_color_msgBody           = user_profile.chat_custom_color_msgBody;
                Functions.user_profile_temp.chat_custom_color_username          = user_profile.chat_custom_color_username;

                // Dismissing here also fires the dismiss listener, so a set bumps
                // Functions.color_theme_id too.
                dialog.dismiss();
            }
        });
        //##########################################################
        // theme_list
        ListView theme_list = (ListView) dialog.findViewById(R.id.dlg_chat_preview_lv_themes);
        // The lists are created fresh on each call, so rows from an earlier dialog are never
        // carried over.
        theme_ids             = new ArrayList<>();
        header_colors         = new ArrayList<>();
        header_text_colors    = new ArrayList<>();
        bg_colors             = new ArrayList<>();
        username_colors       = new ArrayList<>();
        msg_body_colors       = new ArrayList<>();

        // Fills the shared colour fields with the profile's colours, so the first paint shows the
        // current look before any row is picked.
        Functions.chat_custom_color.chat_custom_color_header      = user_profile.chat_custom_color_header;
        Functions.chat_custom_color.chat_custom_color_bg          = user_profile.chat_custom_color_bg;
        Functions.chat_custom_color.chat_custom_color_header_text = user_profile.chat_custom_color_header_text;
        Functions.chat_custom_color.chat_custom_color_msgBody     = user_profile.chat_custom_color_msgBody;
        Functions.chat_custom_color.chat_custom_color_username    = user_profile.chat_custom_color_username;

        // Paints the preview once before the list exists. update_theme_preview ignores its
        // preview_colors argument and reads the fields through the class.
        update_theme_preview(preview_colors, dialog);


        // The static colour fields are saved in the locals below and put back after the theme
        // list is built.
        theme_colors.add_theme_colors(preview_colors);
        int         header            = Functions.chat_custom_color.chat_custom_color_header;
        int         bg                = Functions.chat_custom_color.chat_custom_color_bg;
        int         header_text       = Functions.chat_custom_color.chat_custom_color_header_text;
        int         msgBody           = Functions.chat_custom_color.chat_custom_color_msgBody;
        int         username          = Functions.chat_custom_color.chat_custom_color_username;

        // One entry per saved theme. An empty result gives an empty ListView and leaves the
        // profile's colours on show.
        List<Functions.chat_custom_color> saved_themes = theme_colors.getAll_theme_colors();

        List<Functions.chat_custom_color> all_theme                 = new ArrayList<>();
        // Row i of the list is the saved theme saved_themes.get(i).
        for(int i=0;i<saved_themes.size();i++) {
            all_theme.add(saved_themes.get(i));
            all_theme.add(theme_colors.get_theme(i));

            // Reads each theme's own fields (color_header and the rest), not the shared
            // chat_custom_color_* ones, so each row keeps its own colours.
            theme_ids.add(saved_themes.get(i).theme_id);
            header_colors.add(saved_themes.get(i).color_header);
            header_text_colors.add(saved_themes.get(i).color_header_text);
            bg_colors.add(saved_themes.get(i).color_bg);
            username_colors.add(saved_themes.get(i).color_username);
            msg_body_colors.add(saved_themes.get(i).color_msgBody);
        }

        // Puts back the colours saved above, so the open preview still shows the
        // profile's colours.
        Functions.chat_custom_color.chat_custom_color_header      = header;
        Functions.chat_custom_color.chat_custom_color_bg          = bg;
        Functions.chat_custom_color.chat_custom_color_header_text = header_text;
        Functions.chat_custom_color.chat_custom_color_msgBody     = msgBody;
        Functions.chat_custom_color.chat_custom_color_username    = username;

        // The adapter keeps references to these same lists rather than copies, so the ListView and
        // the click handler read identical data by position.
        theme_color_Adapter theme_color_adapter = new theme_color_Adapter(context, theme_ids, header_colors, header_text_colors, bg_colors, username_colors, msg_body_colors);
        theme_list.setAdapter(theme_color_adapter);
        theme_color_adapter.notifyDataSetChanged();

        theme_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is the row index and indexes the same lists the adapter draws from, so the
            // colours applied are the ones shown in that row. For example, clicking the third row
            // reads index 2 of each list.
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the clicked row into preview_colors, whose fields are the static ones
                // that update_theme_preview paints from.
                preview_colors.chat_custom_color_header      = header_colors.get(position);
                preview_colors.chat_custom_color_bg          = bg_colors.get(position);
                preview_colors.chat_custom_color_header_text = header_text_colors.get(position);
                preview_colors.chat_custom_color_msgBody     = msg_body_colors.get(position);
                preview_colors.chat_custom_color_username    = username_colors.get(position);

                // Repaints the whole mock chat from the fields just written. The set button still
                // has to be pressed to keep them.
                update_theme_preview(preview_colors, dialog);
            }
        });
        //##########################################################
        DialogInterface.OnDismissListener dismiss_listener = new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether by cancel, by set or by the back key, so
                // Functions.color_theme_id grows by one each time the dialog closes.
                Functions.color_theme_id += 1;
            }
        }; //##########################################################

        dialog.setOnDismissListener(dismiss_listener);
        dialog.show();
    }

    /**
     * Repaints the mock header, message area, usernames, messages and input panel from the
     * Functions.chat_custom_color fields. The preview_colors parameter is never read, so callers
     * must set those fields first. Each view is looked up again on each call.
     */
    private static void update_theme_preview(Functions.chat_custom_color preview_colors, Dialog dialog){
        // preview header
        LinearLayout preview_ll_headert = (LinearLayout) dialog.findViewById(R.id.dlg_chat_preview_ll_headert);
        preview_ll_headert.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);

        TextView preview_tv_header_text = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_header_text);
        preview_tv_header_text.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

        // preview bg
        LinearLayout ll_preview_masseges = (LinearLayout) dialog.findViewById(R.id.dlg_chat_preview_ll_masseges);
        ll_preview_masseges.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

        // preview username
        TextView tv_username_01 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_username_01);
        tv_username_01.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
        TextView tv_username_02 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_username_02);
        tv_username_02.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
        TextView tv_username_03 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_username_03);
        tv_username_03.setTextColor(Functions.chat_custom_color.chat_custom_color_username);

        // preview msgBody
        TextView tv_msg_01 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_msg_01);
        tv_msg_01.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
        TextView tv_msg_02 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_msg_02);
        tv_msg_02.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
        TextView tv_msg_03 = (TextView) dialog.findViewById(R.id.dlg_chat_preview_tv_msg_03);
        tv_msg_03.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

        // preview_ll_contant
        LinearLayout preview_ll_contant_child = (LinearLayout) dialog.findViewById(R.id.dlg_chat_preview_contant_LL_child);
        // The cast needs the panel's background to be a GradientDrawable (a shape drawable). Any
        // other background type throws ClassCastException here.
        GradientDrawable background = (GradientDrawable) preview_ll_contant_child.getBackground();
        background.setColor(Functions.chat_custom_color.chat_custom_color_bg);

        LinearLayout preview_ll_contant = (LinearLayout) dialog.findViewById(R.id.dlg_chat_preview_contant_LL);
        // The inner panel and its outer container both take the bg colour, so the input area
        // matches the message background.
        preview_ll_contant.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
    }

    /**
     * Draws one swatch row per theme from six parallel lists held by reference. Every list must be
     * at least as long as the id list, because getCount uses that list's size and getView indexes
     * all six lists by the same position.
     */
    public static class theme_color_Adapter extends BaseAdapter {
        private ArrayList<Integer> chat_custom_theme_id;
        private ArrayList<Integer> chat_custom_color_header;
        private ArrayList<Integer> chat_custom_color_header_text;
        private ArrayList<Integer> chat_custom_color_bg;
        private ArrayList<Integer> chat_custom_color_username;
        private ArrayList<Integer> chat_custom_color_msgBody;
        private Context mContext;


        public theme_color_Adapter(Context c, ArrayList<Integer> chat_custom_theme_id, ArrayList<Integer> chat_custom_color_header, ArrayList<Integer> chat_custom_color_header_text, ArrayList<Integer> chat_custom_color_bg, ArrayList<Integer> chat_custom_color_username, ArrayList<Integer> chat_custom_color_msgBody) {
            mContext = c;
            this.chat_custom_theme_id          = chat_custom_theme_id;
            this.chat_custom_color_header      = chat_custom_color_header;
            this.chat_custom_color_header_text = chat_custom_color_header_text;
            this.chat_custom_color_bg          = chat_custom_color_bg;
            this.chat_custom_color_username    = chat_custom_color_username;
            this.chat_custom_color_msgBody     = chat_custom_color_msgBody;
        }
        @Override public int getCount() {
            return chat_custom_theme_id.size();
        }
        /**
         * Returns the theme id boxed as an Integer, not the row's colours.
         */
        @Override public Object getItem(int i) {return chat_custom_theme_id.get(i);}
        @Override public long   getItemId(int i) {
            return i;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View row;
            // Reuses the recycled row the ListView passes in, and inflates only when that row is
            // null. Inflating with a null parent drops the root layout parameters of
            // item_theme_thumb.
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                row = inflater.inflate(R.layout.item_theme_thumb, null);
            } else { row = view; }
            int theme_id = chat_custom_theme_id.get(i);
            int header = chat_custom_color_header.get(i);
            int header_text = chat_custom_color_header_text.get(i);
            int bg = chat_custom_color_bg.get(i);
            int username = chat_custom_color_username.get(i);
            int msgBody = chat_custom_color_msgBody.get(i);

            ImageView user_profile_iv_color_chat_custom_color_header = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_header);
            // setBackgroundColor replaces a non-colour background with a plain colour. The other
            // swatches keep their drawable and only have its colour changed.
            user_profile_iv_color_chat_custom_color_header.setBackgroundColor(header);

            ImageView user_profile_iv_color_chat_custom_color_header_text = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_header_text);
            // Each cast requires the swatch background to be a GradientDrawable. A recycled row
            // gets all five swatches recoloured, so no colour from an earlier row remains.
            GradientDrawable background = (GradientDrawable) user_profile_iv_color_chat_custom_color_header_text.getBackground();
            background.setColor(header_text);

            ImageView dlg_user_profile_iv_color_system_chat_custom_color_bg = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_bg);
            background = (GradientDrawable) dlg_user_profile_iv_color_system_chat_custom_color_bg.getBackground();
            background.setColor(bg);

            ImageView dlg_user_profile_iv_color_system_chat_custom_color_username = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_username);
            background = (GradientDrawable) dlg_user_profile_iv_color_system_chat_custom_color_username.getBackground();
            background.setColor(username);

            ImageView dlg_user_profile_iv_color_system_chat_custom_color_msgBody = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_msgBody);
            background = (GradientDrawable) dlg_user_profile_iv_color_system_chat_custom_color_msgBody.getBackground();
            background.setColor(msgBody);

            ImageView dlg_user_profile_iv_color_system_chat_content = (ImageView) row.findViewById(R.id.dlg_user_profile_iv_color_system_chat_content);
            background = (GradientDrawable) dlg_user_profile_iv_color_system_chat_content.getBackground();
            // The content swatch reuses the bg colour, because there is no separate content colour
            // list.
            background.setColor(bg);

            return row;
        }
    }


}
