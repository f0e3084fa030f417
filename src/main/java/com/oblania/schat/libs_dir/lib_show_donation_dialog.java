/*
 * Shows a transfer dialog that sends points or golden days from one user to another and reports
 * the server's answer. Show_donation_dialog picks the mode from transaction_type ("1" for points,
 * "4" for golden days). It fills a spinner with the amounts the sender's balance covers and shows
 * both balances coloured by size. The OK button starts a point_donation task. The task posts the
 * transfer to Functions.sChate_process_php in the background and, back on the UI thread, shows a
 * success or failure message. The spinner's choice reaches the task through a one-element array
 * shared by reference.
 */
package com.oblania.schat.libs_dir;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class lib_show_donation_dialog {
    /**
     * These flags are static, so every dialog shares them, and each call overwrites both at its
     * start. Any type other than "1" or "4" leaves both false and the spinner empty.
     */
    static boolean mode_point = true;
    static boolean mode_golden_days;

    public static void Show_donation_dialog(final Context context,
                                            final String transaction_type, final String from_android_id,
                                            final String to_android_id, final String from_balance, final String to_balance,
                                            final String extra_value, final String from_username, final String to_username) {
        mode_point = transaction_type.equalsIgnoreCase("1");
        mode_golden_days  = transaction_type.equalsIgnoreCase("4");
        String line_separator = System.getProperty("line.separator");

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_donation);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(context.getResources().getString(R.string.lang_donation));
        TextView dlg_donation_tv_cancel     = (TextView) dialog.findViewById(R.id.dlg_donation_tv_cancel);
        TextView dlg_donation_tv_ok         = (TextView) dialog.findViewById(R.id.dlg_donation_tv_ok);
        TextView dlg_donation_tv_tilte      = (TextView) dialog.findViewById(R.id.dlg_donation_tv_tilte);
        TextView dlg_donation_tv_from_username      = (TextView) dialog.findViewById(R.id.dlg_donation_tv_from_username);
        TextView dlg_donation_tv_to_username      = (TextView) dialog.findViewById(R.id.dlg_donation_tv_to_username);

        //############################################################
        // sp_points
        final String[]      points = new String[]{"0"};
        // points is a one-element array because the anonymous listener below can only capture
        // effectively final locals. Its slot starts at "0" and holds the amount the OK button
        // sends.
        Spinner             sp_points = (Spinner) dialog.findViewById(R.id.dlg_donation_sp_points);
        // Spinner Points Drop down elements
        final List<String>  sp_points_source = new ArrayList<String>();
        // parseInt throws NumberFormatException on a non-numeric balance, which ends the call
        // before the dialog is shown.
        int                 iBalance = Integer.parseInt(from_balance);
        int[]               point_values = new int[]{50, 100, 200, 500,1000,3000,10000};
        int[] golden_day_values = new int[]{1,2, 10, 30, 100,200, 500,1000,3000,10000};
        // Lists, in ascending order, only the amounts that the balance covers. For example, a
        // points balance of 250 lists 50, 100 and 200, and a golden-days balance of 5 lists 1 and
        // 2. A points balance under 50 lists nothing, which leaves points[0] at "0".
        if (mode_point) {
            dlg_donation_tv_tilte.setText(R.string.lang_transaction_points);
            for (int i = 0; i < point_values.length; i++) {
                if (iBalance >= point_values[i]) sp_points_source.add(point_values[i] + "");
            }
        } else if (mode_golden_days) {
            dlg_donation_tv_tilte.setText(R.string.lang_transaction_golden_days);
            for (int i = 0; i < golden_day_values.length; i++) {
                if (iBalance >= golden_day_values[i]) sp_points_source.add(golden_day_values[i] + "");
            }
        }

        // Applying the amounts list to spinner element
        sp_points.setAdapter(new ArrayAdapter<String>(context, R.layout.item_phrase_sp_item, sp_points_source));
        // Spinner change item listener
        sp_points.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner selects its first item by default and reports it here once laid out,
                // so points[0] normally holds the first listed amount even if the user picks
                // nothing.
                points[0] = sp_points_source.get(position);
            }

            @Override public void onNothingSelected(AdapterView<?> arg0) {}
        });
        //############################################################

        String str_from_balance = from_balance; if (Integer.parseInt(from_balance) < 50) str_from_balance = "<font color=red>" + str_from_balance +"</font>"; else str_from_balance = "<font color=blue>" + str_from_balance +"</font>";
        // Each balance is wrapped in a font tag, red below 50 and blue otherwise; for example,
        // "30" shows red and "50" shows blue. Both strings are parsed here, so to_balance must be
        // numeric too.
        String str_to_balance   = to_balance;   if (Integer.parseInt(to_balance)   < 50)   str_to_balance = "<font color=red>" + str_to_balance   +"</font>"; else str_to_balance = "<font color=blue>" + str_to_balance   +"</font>";
        Spanned from_text;
        Spanned to_text;
        // The fromHtml form with a flags argument exists from Android N on, and older versions use
        // the one-argument form. Both turn the font tags into coloured text.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            from_text = Html.fromHtml(from_username + " (" + context.getString(R.string.lang_balance) + ": " + str_from_balance + ")", Html.FROM_HTML_MODE_LEGACY);
            to_text = Html.fromHtml(to_username + " ("     + context.getString(R.string.lang_balance) + ": " + str_to_balance + ")", Html.FROM_HTML_MODE_LEGACY);
        } else{
            from_text = Html.fromHtml(from_username + " (" + context.getString(R.string.lang_balance) + ": " + str_from_balance + ")");
            to_text = Html.fromHtml(to_username + " ("     + context.getString(R.string.lang_balance) + ": " + str_to_balance + ")");
        }
        dlg_donation_tv_from_username.setText(from_text);
        dlg_donation_tv_to_username.setText(to_text);

        dlg_donation_tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The button stays disabled until the reply comes back, so one tap sends one
                // request. The comment argument is always an empty string.
                v.setEnabled(false);
                new point_donation(context, from_username, to_username, points, dialog).execute(transaction_type,from_android_id, to_android_id, points[0], "");
            }});
        // The listener set here is replaced by the one set just below, since a view holds a single
        // click listener.
        dlg_donation_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { dialog.dismiss(); }});
        //############################################################
        // cancel button closes the dialog
        dlg_donation_tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {dialog.dismiss();
            }
        });
        //############################################################
        dialog.show();
    }


    /**
     * Runs one transfer request: it shows a spinner progress dialog, sends the request off the UI
     * thread, then reports the result and re-enables OK. Each instance can be executed only once,
     * since AsyncTask rejects a second execute.
     */
    static class point_donation extends AsyncTask<String, Void, Void> {
        private final String from_username, to_username;
        /**
         * The same array the spinner writes to. It is read only for the success message.
         */
        private final String[] points;
        private final Dialog dialog;
        private final Context context;
        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes the background
         * write visible to the UI-thread read. It is left null when the web call returns null.
         */
        String jsonStr;
        ProgressDialog progressDialog;

        point_donation(Context context, String from_username, String to_username, String[] points, Dialog dialog) {
            this.context = context;
            this.from_username = from_username;
            this.to_username = to_username;
            this.points = points;
            this.dialog = dialog;
            progressDialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            progressDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // OK is re-enabled whatever the outcome, so the user can retry after a failure.
            dialog.findViewById(R.id.dlg_donation_tv_ok).setEnabled(true);
            if(jsonStr != null){
                JSONObject jObject;
                try {
                    jObject = new JSONObject(jsonStr);
                    // getString throws JSONException when q_result or points is missing, and the
                    // catch below then shows a failure message.
                    String q_result = jObject.getString("q_result");
                    // Any q_result other than "1" shows no message and leaves the dialog open.
                    if ( q_result.equalsIgnoreCase("1"))
                    { // the server accepted the transaction
                        String current_balance = jObject.getString("points");
                        // points[0] is read at this point from the shared array, so the message
                        // shows the amount selected when the reply arrives.
                        Functions.showmessage(context.getString(R.string.lang_points_transfered_successfully) + System.getProperty("line.separator") +
                                        context.getString(R.string.lang_from) + ": " + from_username + System.getProperty("line.separator") +
                                        context.getString(R.string.lang_to) + ": " + to_username + System.getProperty("line.separator") +
                                        context.getString(R.string.lang_points) + ": " + points[0]+ System.getProperty("line.separator") +
                                        context.getString(R.string.lang_your_current_balance_is) + current_balance
                                ,context);
                        dialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Functions.showmessage(context.getString(R.string.lang_transaction_failed),context);
                }
            }else{
                Functions.showmessage(context.getString(R.string.lang_transaction_failed),context);
            }
            // The progress dialog is closed on every path that returns normally, after the result
            // has been handled.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(String... args) {
            // The arguments arrive in the order passed to execute: type, sender id, receiver id,
            // amount, comment.
            String server_url = Functions.sChate_process_php;
            String transaction_type = args[0];
            String from_android_id = args[1];
            String to_android_id = args[2];
            String amount = args[3];
            String donation_comments = args[4];
            // Only one of points and golden_days carries the amount, chosen by type, and the other
            // is sent as "0". For example, type "4" with amount "10" sends points=0 and
            // golden_days=10. Any other type sends both as "0".
            String point = "0";
            String golden_days = "0";
            if (transaction_type.equals("1")) {
                point = amount;
            }else if (transaction_type.equals("4")){
                golden_days = amount;
            }

            WebRequest webreq = new WebRequest();
            HashMap<String, String> params = new HashMap<>();
            params.put("req", "transactions");
            params.put("transaction_type", transaction_type);
            params.put("from_android_id", from_android_id);
            params.put("to_android_id", to_android_id);
            params.put("points", point);
            params.put("golden_days", golden_days);
            params.put("donation_comments", donation_comments);
            params.put("from_username",from_username);
            params.put("to_username",to_username);
            params.put("app_id", "0");
            params.put("appver",""+ Functions.app_ver);


            // Making a request to url and getting response
            jsonStr = webreq.makeWebServiceCall(server_url, 2, params);
            // Returns nothing, because the reply travels through the jsonStr field instead.
            return null;
        }
    }
}
