/*
 * Loads the list of orders from the chat server, shows them in a dialog and sends the one the user
 * confirms. JSONParse_Orders posts a show_orders_JSON request and parses the "orders" array into
 * three parallel lists of id, caption and description. It stores a new adapter over those lists in
 * the static orders_Adapter and then calls ShowOrders, which binds that same static adapter to the
 * dialog's ListView. Tapping a row asks for confirmation, and a yes starts Send_Order, which posts
 * process_order with the order id and the target user's android id and reports the server's
 * q_result.
 */
package com.oblania.schat.libs_dir;

import android.app.AlertDialog;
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
import android.widget.AdapterView;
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

public class lib_show_orders {
    /**
     * Shared across calls: each completed JSONParse_Orders replaces it and ShowOrders reads it, so
     * the dialog shows the rows of whichever load finished last.
     */
    private static orders_ListAdapter orders_Adapter;
    private static boolean isParsing = true; // lock the current parsing

    /**
     * Builds and shows the order dialog. The three lists must be the ones held by orders_Adapter,
     * in the same order, because a tapped row's position indexes them directly; user_android_id is
     * the user the chosen order is sent for.
     */
    public static void ShowOrders(final Context mContext, final String user_android_id, final String android_id, final String app_id,
                                  final ArrayList<Spanned> order_ids,
                                  final ArrayList<Spanned> order_captions,
                                  final ArrayList<Spanned> order_descs) {

        // custom dialog
        final Dialog dialog = new Dialog(mContext);
        // Window features must be requested before setContentView or Android throws; with the
        // title bar removed, form_title_txt is the only visible heading, so setTitle below does
        // not show on screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dlg_costum_listview);
        // Called after the content view is set, so the dialog spans the full screen width and is
        // only as tall as its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final String form_title = mContext.getResources().getString(R.string.lang_orders);
        dialog.setTitle(form_title);

        LinearLayout dlg_lo_headerLayout = (LinearLayout) dialog.findViewById(R.id.dlg_costum_listview_header);

        TextView form_title_txt = (TextView) dialog.findViewById(R.id.dlg_costum_listview_tv_title);

        dlg_lo_headerLayout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
        form_title_txt.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

        form_title_txt.setText(form_title);

        // the ListView that will host the incoming data
        ListView Main_List = (ListView) dialog.findViewById(R.id.dlg_costum_listview_lv);
        // Uses the static adapter rather than the lists passed in, so it must be assigned before
        // this call, as JSONParse_Orders does.
        Main_List.setAdapter(orders_Adapter);

        // close button
        ImageView btn_close = (ImageView) dialog.findViewById(R.id.dlg_costum_listview_btn_Close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // if button is clicked, close the custom dialog
                dialog.dismiss();
            }
        });


        // ask for confirmation before sending the selected order
        Main_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {

                final String order_id, caption, desc;

                // Positions line up because the adapter was built from these same lists; tapping
                // the third row, for example, reads index 2 of each list.
                order_id = order_ids.get(position).toString();
                caption = order_captions.get(position).toString();
                desc = order_descs.get(position).toString();

                // The confirmation message puts the prompt, the caption and the description on
                // three separate lines.
                String line_sep = System.getProperty("line.separator");

                new AlertDialog.Builder(mContext)
                        .setTitle(caption)
                        .setMessage(mContext.getString(R.string.lang_are_you_sure_execute) + line_sep + caption + line_sep + desc)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(R.string.lang_yes_iam_sure, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The order is posted in the background and the outcome is
                                // reported later by Send_Order.onPostExecute.
                                new Send_Order(mContext).execute(order_id, user_android_id);
                                // This dialog is the confirmation's DialogInterface, which shadows
                                // the outer list dialog, so only the confirmation closes and the
                                // order list stays open for another choice.
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.lang_no_dont_do_it, new DialogInterface.OnClickListener() {
                            // AlertDialog buttons dismiss their dialog themselves, so declining
                            // needs no code.
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        })
                        .show();

            }
        });

        dialog.show();
    }

    // Send_Order : the Async task to send orders to the server
    private static class Send_Order extends AsyncTask<String, Integer, String> {
        final Context context;
        String message;

        private Send_Order(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            message = context.getResources().getString(R.string.lang_building_db);
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(String... args) {

            String order_id = args[0];
            String user_android_id = args[1];

            // Runs on the background thread; the raw response, which may not be JSON, is passed to
            // onPostExecute.
            String res = postData(order_id, user_android_id);
            return res;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {

            // The order counts as sent only when the server answers q_result "1".
            boolean sent = false;
            try {
                // A response that is not JSON, or that lacks q_result, throws here and leaves sent
                // false, so it is reported as a failure; the match ignores case.
                sent = new JSONObject(result).getString("q_result").equalsIgnoreCase("1");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Functions.showmessage(context.getResources().getString(sent ? R.string.lang_order_sent : R.string.lang_failed), context);

        }

        /**
         * Posts the order for the current app and device, both taken from Functions, on behalf of
         * user_android_id; req process_order names the server action.
         */
        public String postData(String order_id, String user_android_id) {

            WebRequest webreq = new WebRequest();

            // Prepare your post data
            String chat_process_php = Functions.sChate_process_php;
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("req", "process_order");
            postDataParams.put("app_id", Functions.app_id);
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("user_android_id", user_android_id);
            postDataParams.put("order_id", order_id);

            String response = webreq.makeWebServiceCall(chat_process_php, 2, postDataParams);

            return response;

        }

    }

    // orders_ListAdapter : the adapter class to show the orders in ListView
    public static class orders_ListAdapter extends BaseAdapter {
        private Context mContext;
        /**
         * Parallel lists: row i is built from index i of each, so all three must be the same
         * length, because getCount looks only at order_ids.
         */
        private ArrayList<Spanned> order_ids;
        private ArrayList<Spanned> order_captions;
        private ArrayList<Spanned> order_descs;

        public orders_ListAdapter(Context c, ArrayList<Spanned> _order_ids,
                                  ArrayList<Spanned> _order_captions, ArrayList<Spanned> _order_descs) {
            mContext = c;

            this.order_ids = _order_ids;
            this.order_captions = _order_captions;
            this.order_descs = _order_descs;
        }

        public int getCount() {
            return order_ids.size();
        }

        public Object getItem(int position) { // get the order id
            return order_ids.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the chat message row layout: the caption goes in the username view, the
         * description in the message body and the order id in the header text, with the quote
         * block hidden. Every view is set on each call, so a recycled row keeps nothing from its
         * earlier position.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View current_ListItem;

            // here we have a custom Layout for each List Item
            if (convertView == null) {
                // if there is no recycled view to reuse, inflate
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                current_ListItem = inflater.inflate(R.layout.chatlist_item, null);
            } else {
                // else use convertView if it is not null
                current_ListItem = convertView;
            }

            Spanned order_id = order_ids.get(position);
            Spanned order_caption = order_captions.get(position);
            Spanned order_desc = order_descs.get(position);

            RelativeLayout item_layout = (RelativeLayout) current_ListItem.findViewById(R.id.checklist_item_Layout);


            LinearLayout chat_lo_quote_ll = (LinearLayout) current_ListItem.findViewById(R.id.chat_lo_quote_ll);
            chat_lo_quote_ll.setVisibility(View.GONE);
            EmojiconTextView tv_message = (EmojiconTextView) current_ListItem.findViewById(R.id.msgBody); // order description
            tv_message.setText(order_desc);
            EmojiconTextView tv_username = (EmojiconTextView) current_ListItem.findViewById(R.id.username); // order caption

            tv_username.setText(order_caption); // set the caption
            TextView tv_datetime = (TextView) current_ListItem.findViewById(R.id.f_main_tv_head_text); // order id
            tv_datetime.setText(order_id);
            // initialize the List Item Layout
            tv_message.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
            tv_username.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            tv_datetime.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
            item_layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

            // apply size to Main TextViews in the ListItem View
            tv_username.setTextSize(Functions.TextSize_UserName);

            // the description is shown at 80% of the caption size
            Float f_size = Functions.TextSize_UserName;
            // Example: a TextSize_UserName of 15 gives 15 * 8 / 10 = 12 for the description; the
            // math is done in float, so nothing is lost to integer division.
            f_size = (f_size * 8 / 10);

            tv_message.setTextSize(f_size);
            return current_ListItem;
        }

    }

    // JSONParse_Orders : the AsyncTask class to load the orders JSON and show them
    public static class JSONParse_Orders extends AsyncTask<String, Integer, String> {
        final Context context;
        final String userAndroidId;
        private ProgressDialog pDialog;

        /**
         * userAndroidId is kept in the task and handed to ShowOrders as the user any chosen order
         * is sent for.
         */
        public JSONParse_Orders(Context context, String userAndroidId) {
            this.context = context;
            this.userAndroidId = userAndroidId;
        }

        @Override
        protected void onPreExecute() {

            super.onPreExecute();
            isParsing = true;
            pDialog = new ProgressDialog(context);
            pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // Cancelling the progress dialog cancels the task, and a cancelled AsyncTask skips
            // onPostExecute, so the order dialog never opens.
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

            String user_android_id = args[0];
            WebRequest webreq = new WebRequest();
            String chat_process_php = Functions.sChate_process_php;
            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("req", "show_orders_JSON");
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("app_id", Functions.app_id);

            String response = webreq.makeWebServiceCall(chat_process_php, 2, postDataParams);

            return response;
        }

        @Override
        protected void onPostExecute(String result) {


            String order_id;
            String order_caption;
            String order_desc;

            ArrayList<Spanned> order_ids = new ArrayList<Spanned>();
            ArrayList<Spanned> order_captions = new ArrayList<Spanned>();
            ArrayList<Spanned> order_descs = new ArrayList<Spanned>();

            try {
                JSONObject jsonobject;
                // Throws JSONException if the response is not a JSON object, has no "orders"
                // array, or has an entry missing one of the three fields; any of these drops the
                // whole list and shows the cannot-connect message instead.
                JSONObject jsonobj = new JSONObject(result);

                JSONArray result_array = jsonobj.getJSONArray("orders");

                // An empty array still builds an adapter with zero rows and opens the dialog with
                // an empty list.
                for (int z = 0; z < result_array.length(); z++) { //loop in the json data
                    jsonobject = result_array.getJSONObject(z);

                    order_id = jsonobject.getString("order_id");
                    order_caption = jsonobject.getString("order_caption");
                    order_desc = jsonobject.getString("order_desc");

                    // Each field is converted from HTML to styled text, so markup in the server's
                    // strings is rendered rather than shown literally; the id is converted too and
                    // is turned back into a plain string when an order is sent.
                    order_ids.add(Functions.fromHtml(order_id));
                    order_captions.add(Functions.fromHtml(order_caption));
                    order_descs.add(Functions.fromHtml(order_desc));

                }

                // List Adapter to show orders list
                orders_Adapter = new orders_ListAdapter(context, order_ids, order_captions, order_descs);
                orders_Adapter.notifyDataSetChanged();

                // onPostExecute runs on the UI thread, which is why the dialog can be built here;
                // the adapter must be assigned on the line before this call.
                ShowOrders(context, userAndroidId, Functions.android_id, Functions.app_id, order_ids, order_captions, order_descs);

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

}
