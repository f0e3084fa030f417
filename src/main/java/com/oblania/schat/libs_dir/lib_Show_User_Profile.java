/*
 * Loads another user's profile from the server and shows it in a dialog. get_user_profile shows a
 * spinner and sends the request on AsyncTask's background thread. Back on the UI thread it parses
 * the JSON reply into a user_profile and an admin_privilege, then passes both to
 * Show_User_Profile. Show_User_Profile only builds the dialog from the loaded data and wires its
 * buttons: donating, opening the purchase screens, opening user options and previewing the chat
 * colors. The two purchase helpers close the profile dialog before starting their activity, so the
 * user returns to the screen underneath.
 */
package com.oblania.schat.libs_dir;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.golden_days_activity;
import com.oblania.schat.points_activity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class lib_Show_User_Profile {

    final Context context;

    public lib_Show_User_Profile(Context context) {
        this.context = context;
    }


    /**
     * Does no network work and reads only the fields that get_user_profile.onPostExecute fills.
     * req_golden_days and bv_isCharging have methods called on them, so they must be non-null.
     * my_points and my_golden_days are parsed as integers when a donate button is tapped. The
     * dialog's listeners keep references to user_profile, so they see its values as they are at
     * click time.
     */
    public static void Show_User_Profile(final Context context, final String User_android_id, final String UserName, final String chat_id, final Functions.user_profile user_profile, Functions.admin_privilege admin_privilege) {
        final Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_user_profile);
        // Widens the dialog window to the full screen width while its height follows the content.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        dialog.setTitle(context.getResources().getString(R.string.lang_User_profile));
        final TextView tv_username = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_username);
        ImageView img_golden_star = (ImageView) dialog.findViewById(R.id.dlg_user_profile_img_golden_star);
        LinearLayout ll_golden_days = (LinearLayout) dialog.findViewById(R.id.dlg_user_profile_ll_golden_days);
        Animation anim_rotate_and_zoom = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_and_zoom);
        // The star animation starts right away, so it is already playing when the dialog appears.
        img_golden_star.startAnimation(anim_rotate_and_zoom);
        tv_username.setText(UserName);


        TextView tv_privilege_as_text = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_privilege_as_text);
        tv_privilege_as_text.setText(Functions.fromHtml(admin_privilege.privilege_as_text));
        TextView tv_req_points = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_points);
        // These "---" placeholders, and the "--" battery text below, are all overwritten further
        // down from user_profile before the dialog is shown.
        tv_req_points.setText("---");
        TextView tv_req_golden_days = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_golden_days);
        tv_req_golden_days.setText("---");
        TextView tv_points_balance = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_points_balance);
        tv_points_balance.setText("---");
        TextView tv_golden_days_balance = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_golden_days_balance);
        tv_golden_days_balance.setText("---");
        TextView btn_points_donate = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_points_donate);
        TextView btn_golden_days_donate = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_golden_days_donate);
        TextView tv_ok = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_ok);
        LinearLayout dlg_user_profile_ll_noti_bar = (LinearLayout) dialog.findViewById(R.id.dlg_user_profile_ll_noti_bar);
        // This is replaced below by the visibility decided from the loaded profile.
        dlg_user_profile_ll_noti_bar.setVisibility(ViewGroup.GONE);
        ImageView iv_battery = (ImageView) dialog.findViewById(R.id.dlg_user_profile_iv_battery);
        TextView tv_bv_batteryPct = (TextView) dialog.findViewById(R.id.dlg_user_profile_tv_bv_batteryPct);
        tv_bv_batteryPct.setText("--");


        // The value is decided by the loader. It is GONE when the server's bv_android_id was
        // "null", and VISIBLE otherwise.
        dlg_user_profile_ll_noti_bar.setVisibility(user_profile.noti_bar_visiblity);
        // The red text uses the numeric batteryPct, while the text shown is the preformatted string.
        // For example, 7 shows "7%" in red. tv_bv_batteryPct_TextColor set by the loader is not
        // read here.
        if (user_profile.batteryPct < 10) {
            tv_bv_batteryPct.setTextColor(Color.RED);
        }
        // The loader builds this string from the server value with "%" appended, so "57" is shown
        // as "57%".
        tv_bv_batteryPct.setText(user_profile.bv_batteryPct);
        // The loader picks this drawable by charging state and percentage band.
        iv_battery.setImageResource(user_profile.battery_image_res);

        tv_req_points.setText(Functions.int_to_html(user_profile.req_points, Functions.min_points_alert));
        tv_req_golden_days.setText(Functions.int_to_html(user_profile.req_golden_days, Functions.min_golden_days_alert));
        // This compares strings exactly, so only the literal "0" hides the golden-days row. A
        // value such as "00" would still show it.
        if (user_profile.req_golden_days.equals("0")) {
            ll_golden_days.setVisibility(ViewGroup.GONE);
        }


        tv_points_balance.setText(Functions.you_have_points(user_profile.my_points, context));
        // Tapping the balance opens the points purchase screen, and open_point_purchase_dlg closes
        // this dialog first.
        tv_points_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_point_purchase_dlg(dialog, context);
            }
        });

        tv_golden_days_balance.setText(Functions.you_have_golden_days(user_profile.my_golden_days, context));
        tv_golden_days_balance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                open_golden_days_purchase_dlg(dialog, context);
            }
        });

        // The battery icon blinks only while charging. Alpha fades from 1 to 0 in 300 ms and then
        // reverses, so one full blink takes 600 ms and repeats forever. setAnimation attaches it,
        // and it runs once the icon is drawn.
        if (user_profile.bv_isCharging.equalsIgnoreCase("1")) {
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(300);
            anim.setInterpolator(new LinearInterpolator());
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            iv_battery.setAnimation(anim);
        }


        // The username becomes tappable only when Functions.user_Can_can_see_user_option() returns
        // true. Otherwise no listener is set and tapping it does nothing.
        if (Functions.user_Can_can_see_user_option()) {

            tv_username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The profile dialog is dismissed before the options dialog opens, so the two
                    // are not stacked.
                    dialog.dismiss();
                    lib_show_user_options.ShowUserOptions(context, User_android_id, UserName, chat_id);

                }
            });
        }

        // The balance is compared to the minimum at click time. A balance equal to
        // min_points_transfer opens the donation dialog, and one unit less shows the purchase
        // prompt instead. A non-numeric my_points makes parseInt throw inside this handler.
        btn_points_donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Integer.parseInt(user_profile.my_points) >= Functions.min_points_transfer) {
                    lib_show_donation_dialog.Show_donation_dialog(context,
                            "1",
                            Functions.android_id,
                            User_android_id, user_profile.my_points,
                            user_profile.req_points,
                            "comments",
                            Functions.User_Name,
                            UserName);
                    // The profile dialog is closed only after the donation dialog has been
                    // requested, leaving the donation dialog on screen.
                    dialog.dismiss();
                } else {
                    // The platform line separator puts the two message strings on separate lines
                    // of the alert.
                    String newLine = System.getProperty("line.separator");
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.lang_transaction_error)
                            .setMessage(context.getString(R.string.lang_no_enough_balance) + newLine + context.getString(R.string.lang_do_you_want_to_puchase_points))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.lang_yes_i_want_to_buy, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int whichButton) {
                                    // Confirming goes through open_point_purchase_dlg, which also
                                    // dismisses the profile dialog underneath this alert.
                                    open_point_purchase_dlg(dialog, context);
                                }
                            })
                            .setNegativeButton(R.string.lang_no_i_dont_want, new DialogInterface.OnClickListener() {
                                // The button only closes the alert, and the profile dialog stays
                                // open.
                                public void onClick(DialogInterface dialogInterface, int whichButton) {

                                }
                            }).show();
                    // In the points branch this extra message appears along with the alert. The
                    // golden-days branch below has no matching call.
                    Functions.showmessage(context.getString(R.string.lang_no_enough_balance), context);
                }
            }
        });

        btn_golden_days_donate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses the same rule as the points button, with my_golden_days compared
                // against min_golden_days_transfer. A non-numeric value throws here too.
                if (Integer.parseInt(user_profile.my_golden_days) >= Functions.min_golden_days_transfer) {
                    lib_show_donation_dialog.Show_donation_dialog(context, "4",
                            Functions.android_id,
                            User_android_id, user_profile.my_golden_days,
                            user_profile.req_golden_days,
                            "comments",
                            Functions.User_Name,
                            UserName);
                    // The donation dialog replaces the profile dialog, as in the points branch.
                    dialog.dismiss();
                } else {
                    String newLine = System.getProperty("line.separator");

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(R.string.lang_transaction_error)
                            .setMessage(context.getString(R.string.lang_no_enough_balance) + newLine + context.getString(R.string.lang_do_you_want_to_puchase_golden_membership))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(R.string.lang_yes_i_want_to_buy, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface, int whichButton) {
                                    // The Yes answer leads to the golden-days purchase screen, and
                                    // the profile dialog is dismissed on the way.
                                    open_golden_days_purchase_dlg(dialog, context);
                                }
                            })
                            .setNegativeButton(R.string.lang_no_i_dont_want, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialogInterface,
                                                    int whichButton) {
                                }
                            }).show();
                }

            }
        });

        // OK only closes the dialog and has no other effect.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // A theme thumbnail is inflated and added to the container, whose layout id is
        // dlg_user_profile_ll_system_chat_custom_color_set. The swatches are looked up inside this
        // inflated view, not in the dialog.
        LinearLayout custom_colorProfileLayout = (LinearLayout) dialog.findViewById(R.id.dlg_user_profile_ll_system_chat_custom_color_set);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View themePreviewLayout = inflater.inflate(R.layout.item_theme_thumb, null);
        custom_colorProfileLayout.addView(themePreviewLayout);


        {
            ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_header);
            // The header swatch is colored before the visibility check below, so it is set even
            // when the container ends up hidden.
            GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
            gradientDrawable.setColor(user_profile.chat_custom_color_header);
        }
        // the color preview is only shown for users that have a custom color set and a visible status bar
        if (user_profile.chat_custom_color_header != 0 && user_profile.noti_bar_visiblity == ViewGroup.VISIBLE) {
            {
                // A header value of 0, which is a fully transparent ARGB color, counts as "no
                // custom color". In that case these swatches are skipped and the container is
                // hidden.
                ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_header_text);
                GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
                gradientDrawable.setColor(user_profile.chat_custom_color_header_text);
            }
            {
                ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_bg);
                GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
                gradientDrawable.setColor(user_profile.chat_custom_color_bg);
            }
            {
                ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_username);
                GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
                gradientDrawable.setColor(user_profile.chat_custom_color_username);
            }
            {
                ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_custom_color_msgBody);
                GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
                gradientDrawable.setColor(user_profile.chat_custom_color_msgBody);
            }
            {
                // The content swatch uses the background color, not a separate field.
                ImageView iv_color = (ImageView) themePreviewLayout.findViewById(R.id.dlg_user_profile_iv_color_system_chat_content);
                GradientDrawable gradientDrawable = (GradientDrawable) iv_color.getBackground();
                gradientDrawable.setColor(user_profile.chat_custom_color_bg);
            }

            View.OnClickListener applyTheme = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.chat_custom_color.chat_custom_color_header = user_profile.chat_custom_color_header;
                    Functions.chat_custom_color.chat_custom_color_bg = user_profile.chat_custom_color_bg;
                    Functions.chat_custom_color.chat_custom_color_header_text = user_profile.chat_custom_color_header_text;
                    Functions.chat_custom_color.chat_custom_color_msgBody = user_profile.chat_custom_color_msgBody;
                    Functions.chat_custom_color.chat_custom_color_username = user_profile.chat_custom_color_username;
                }
            };

            // The tap passes a fresh user_profile that carries only the five chat colors to the
            // chat preview. Every other field keeps the default of a newly built
            // Functions.user_profile.
            custom_colorProfileLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Functions.user_profile user_profileTemp = new Functions.user_profile();
                    user_profileTemp.chat_custom_color_header = user_profile.chat_custom_color_header;
                    user_profileTemp.chat_custom_color_bg = user_profile.chat_custom_color_bg;
                    user_profileTemp.chat_custom_color_header_text = user_profile.chat_custom_color_header_text;
                    user_profileTemp.chat_custom_color_msgBody = user_profile.chat_custom_color_msgBody;
                    user_profileTemp.chat_custom_color_username = user_profile.chat_custom_color_username;
                    lib_show_chat_preview.Show_chat_preview(context, user_profileTemp);

                }
            });
        } else {
            // When there is no custom color or no status data, the whole preview container is
            // removed from the layout.
            custom_colorProfileLayout.setVisibility(ViewGroup.GONE);
        }

        // The dialog is shown only after every view has its value and listener.
        dialog.show();

    }

    /**
     * The dialog is dismissed before the points_activity screen starts, so it is not left behind
     * it.
     */
    private static void open_point_purchase_dlg(Dialog dialog, Context context) {
        dialog.dismiss();
        context.startActivity(new Intent(context, points_activity.class));
    }

    /**
     * This is the same order for the golden-days purchase screen: the dialog is dismissed first,
     * then the activity starts.
     */
    private static void open_golden_days_purchase_dlg(Dialog dialog, Context context) {
        dialog.dismiss();
        context.startActivity(new Intent(context, golden_days_activity.class));
    }

    /**
     * Expects three string parameters in this order: the target user's id, their display name and
     * the chat id. Fewer than three throws in doInBackground. Fields written in doInBackground are
     * read in onPostExecute, and AsyncTask runs these steps in that order. Like any AsyncTask, an
     * instance can be executed only once.
     */
    public static class get_user_profile extends AsyncTask<String, Void, Void> {
        final Context context;

        String User_android_id;
        String UserName;
        String chat_id;
        /**
         * These two objects are filled in place by onPostExecute and then handed to
         * Show_User_Profile, whose listeners keep using them after this task finishes.
         */
        Functions.user_profile user_profile = new Functions.user_profile();
        Functions.admin_privilege admin_privilege = new Functions.admin_privilege();


        public get_user_profile(Context context) {
            this.context = context;
        }


        ProgressDialog progressDialog;
        String jsonStr;

        @Override
        protected void onPreExecute() {
            // The spinner appears on the UI thread before the request starts. onPostExecute
            // dismisses it on every path, including failure.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            super.onPreExecute();

        }


        @Override
        protected void onPostExecute(Void result) {

            // A null response, for example from a failed request, skips parsing, so no profile
            // dialog appears and only the spinner closes.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);
                    String q_result = jsonObj.getString("q_result");
                    // Any q_result other than "1", compared without regard to case, leaves the
                    // profile unshown.
                    if (q_result.equalsIgnoreCase("1")) {
                        user_profile.my_points = jsonObj.getString("my_points");
                        user_profile.my_golden_days = jsonObj.getString("my_golden_days");
                        JSONObject jsonObj_user_profile = jsonObj.getJSONObject("User_Profile");
                        String android_id = jsonObj_user_profile.getString("bv_android_id");
                        user_profile.req_points = jsonObj_user_profile.getString("points");
                        user_profile.req_golden_days = jsonObj_user_profile.getString("golden_days");
                        // org.json returns the text "null" for a JSON null. In that case the
                        // battery and color fields are not read and keep their defaults, and the
                        // status bar and color preview stay hidden.
                        if (android_id.equalsIgnoreCase("null")) {
                            user_profile.noti_bar_visiblity = ViewGroup.GONE;
                        } else {
                            user_profile.noti_bar_visiblity = ViewGroup.VISIBLE;
                            user_profile.bv_isCharging = jsonObj_user_profile.getString("bv_isCharging");
                            user_profile.bv_usbCharge = jsonObj_user_profile.getString("bv_usbCharge");
                            user_profile.bv_acCharge = jsonObj_user_profile.getString("bv_acCharge");
                            user_profile.bv_level = jsonObj_user_profile.getString("bv_level");
                            user_profile.bv_scale = jsonObj_user_profile.getString("bv_scale");
                            // The same field is kept as an int for comparisons and as display
                            // text, so "57" gives 57 and "57%". A non-integer value throws
                            // NumberFormatException, which the JSONException handler below does
                            // not catch.
                            user_profile.batteryPct = Integer.parseInt(jsonObj_user_profile.getString("bv_batteryPct"));
                            user_profile.bv_batteryPct = jsonObj_user_profile.getString("bv_batteryPct") + "%";
                            // Colors arrive as decimal ARGB ints. Opaque colors are negative, for
                            // example opaque black 0xFF000000 arrives as "-16777216", which
                            // parseInt accepts.
                            user_profile.chat_custom_color_bg = Integer.parseInt(jsonObj_user_profile.getString("chat_custom_color_bg"));
                            user_profile.chat_custom_color_header = Integer.parseInt(jsonObj_user_profile.getString("chat_custom_color_header"));
                            user_profile.chat_custom_color_header_text = Integer.parseInt(jsonObj_user_profile.getString("chat_custom_color_header_text"));
                            user_profile.chat_custom_color_msgBody = Integer.parseInt(jsonObj_user_profile.getString("chat_custom_color_msgBody"));
                            user_profile.chat_custom_color_username = Integer.parseInt(jsonObj_user_profile.getString("chat_custom_color_username"));

                            // Percentage bands are 100, 70–99, 40–69, 30–39, 10–29 and 0–9,
                            // checked top-down. For example, 35 selects bc40. A value above 100
                            // falls into the 70 band and gets bc80. A negative value matches no
                            // band and leaves battery_image_res unchanged.
                            if (user_profile.bv_isCharging.equalsIgnoreCase("1")) {
                                if (user_profile.batteryPct == 100) {
                                    user_profile.battery_image_res = R.drawable.bc100;
                                } else if (user_profile.batteryPct >= 70) {
                                    user_profile.battery_image_res = R.drawable.bc80;
                                } else if (user_profile.batteryPct >= 40) {
                                    user_profile.battery_image_res = R.drawable.bc60;
                                } else if (user_profile.batteryPct >= 30) {
                                    user_profile.battery_image_res = R.drawable.bc40;

                                } else if (user_profile.batteryPct >= 10) {
                                    user_profile.battery_image_res = R.drawable.bc20;

                                } else if (user_profile.batteryPct >= 0) {
                                    user_profile.battery_image_res = R.drawable.bc10;
                                    // The red color is recorded only for the 0–9 band. The dialog
                                    // decides its own red text from batteryPct.
                                    user_profile.tv_bv_batteryPct_TextColor = Color.RED;

                                }

                            } else {

                                // The same bands are used when not charging, with the b* drawables
                                // instead of the bc* ones.
                                if (user_profile.batteryPct == 100) {
                                    user_profile.battery_image_res = R.drawable.b100;
                                } else if (user_profile.batteryPct >= 70) {
                                    user_profile.battery_image_res = R.drawable.b80;
                                } else if (user_profile.batteryPct >= 40) {
                                    user_profile.battery_image_res = R.drawable.b60;
                                } else if (user_profile.batteryPct >= 30) {
                                    user_profile.battery_image_res = R.drawable.b40;

                                } else if (user_profile.batteryPct >= 10) {
                                    user_profile.battery_image_res = R.drawable.b20;

                                } else if (user_profile.batteryPct >= 0) {
                                    user_profile.battery_image_res = R.drawable.b10;
                                    user_profile.tv_bv_batteryPct_TextColor = Color.RED;

                                }

                            }
                        }


                        // This is read after the profile fields. If it is missing, a JSONException
                        // skips the dialog, although user_profile has already been partly filled.
                        JSONObject obj_req_admin_privilege = jsonObj.getJSONObject("req_admin_privilege");
                        admin_privilege.privilege_as_text = obj_req_admin_privilege.getString("privilege_as_text");


                        // The dialog is shown only on this fully parsed success path. The spinner
                        // is dismissed after this call returns.
                        Show_User_Profile(context, User_android_id, UserName, chat_id, user_profile, admin_privilege);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // This runs on the UI thread in every case, so the spinner never stays on screen after
            // the task ends.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }


        @Override
        protected Void doInBackground(String... params) {
            User_android_id = params[0];
            UserName = params[1];
            chat_id = params[2];
            // The endpoint address comes from Functions.sChate_process_php.
            String url = Functions.sChate_process_php;
            // This duplicates params[0] and is sent as the profile being asked for. The caller's
            // own id goes in "android_id".
            String req_android_id = params[0];


            WebRequest webreq = new WebRequest();
            HashMap<String, String> par = new HashMap<String, String>();
            par.put("req", "get_user_profile_as_json2");
            par.put("android_id", Functions.android_id);
            par.put("req_android_id", req_android_id);
            par.put("appver", "" + Functions.app_ver);
            // This call blocks, which is why it runs here off the UI thread. The string it returns
            // is parsed only in onPostExecute.
            jsonStr = webreq.makeWebServiceCall(url, 2, par);


            return null;
        }

    }
}
