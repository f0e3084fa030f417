/*
 * Shows a dialog for typing a short message to another user and, when the send button is pressed,
 * posts it to the chat server on a background task. The dialog's edit field feeds the send
 * handler, which passes the target id and the trimmed text to Send_alert_msg_to_user. That task
 * builds the request in postData off the main thread. Back on the main thread, it shows a
 * confirmation through Functions.showmessage only when the server reports success.
 */
package com.oblania.schat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import github.ankushsachdeva.emojicon.EmojiconEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class lib_send_alert_msg {
    public static void Send_alert_msg_to_user_dlg(final Context context, final String name, final String User_android_id) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        alert.setTitle(class_col.getRecString(R.string.lang_alert_message) + " " + name);
        alert.setMessage(context.getString(R.string.land_the_message) + ":");

        // Set an EditText view to get user input
        final EmojiconEditText input = new EmojiconEditText(context);
        input.setEmojiconSize(32);
        input.setTextSize(22);
        // The field starts with the recipient's name, and the next call selects all of it, so the
        // first keystroke replaces it.
        input.setText(name);
        input.selectAll();
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The keyboard request is posted so it runs after the current focus change is
                // handled, once the field can take input; it is posted on both gaining and losing
                // focus.
                input.post(new Runnable() {
                    @Override
                    public void run() {

                        InputMethodManager imm = (InputMethodManager) context
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        input.requestFocus();
        alert.setView(input);

        alert.setPositiveButton(context.getString(R.string.lang_send_alert_msg), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The trimmed text is sent as is, so an empty message still goes to the server.
                String msg = input.getText().toString().trim();
                // Argument order matters: doInBackground reads the recipient id as s[0] and the
                // text as s[1].
                new Send_alert_msg_to_user(context).execute(User_android_id, msg);


            }
        });

        // Cancel does nothing beyond the dialog's own dismissal on click.
        alert.setNegativeButton(class_col.getRecString(R.string.lang_Cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alert.show();


    }

    public static class Send_alert_msg_to_user extends AsyncTask<String, Integer, String> {
        final Context context;

        public Send_alert_msg_to_user(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(String... s) {
            return postData(s[0], s[1]);

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // A null response, or any q_result other than "1" (case ignored), ends with no
                // feedback; a missing field or malformed JSON is only logged.
                if (result != null) {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("q_result").equalsIgnoreCase("1")) {
                        Functions.showmessage(context.getString(R.string.lang_msg_sent), context);
                    }
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        /**
         * Builds the form fields from the sender's ids held in Functions plus the recipient id and
         * note, and returns the server's reply string unchanged for onPostExecute to parse.
         */
        public String postData(String To_Android_id, String User_note) {
            WebRequest webreq = new WebRequest();

            String the_page_url = Functions.sChate_process_php;

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("req", "add_to_user_note");
            postDataParams.put("app_id", Functions.app_id);
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("prog_id", Functions.prog_id);
            postDataParams.put("to_android_id", To_Android_id);
            postDataParams.put("user_note", User_note);

            String response = webreq.makeWebServiceCall(the_page_url, 2, postDataParams);


            return response;

        }


    }

}
