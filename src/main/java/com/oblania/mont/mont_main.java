/*
 * Lists the forums and opens the threads of the one tapped. onCreate attaches the adapter, starts
 * a get_forums fetch, and lets the refresh button start another. get_forums posts its request off
 * the UI thread. Its onPostExecute clears the four parallel lists, refills them from the reply's
 * "forums" array and notifies the adapter. The same index in each list describes one forum: the
 * adapter draws rows by position, and a click reads forumid_s at the tapped position.
 */
package com.oblania.mont;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.mont_threads;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum's first screen: lists the forums, fetched from the server on open and on each refresh
 * tap; tapping a forum opens its threads (mont_threads, forum id in the "forumid" extra).
 */
public class mont_main extends Activity {
    /**
     * The activity itself, used for the progress dialog, the adapter's inflater and the intents;
     * dialogs need an Activity context rather than the application's.
     */
    Context context = this;
    //forum list params
    private ArrayList<String> forumid_s = new ArrayList<>();
    private ArrayList<String> title_s = new ArrayList<>();
    private ArrayList<String> description_s = new ArrayList<>();
    private ArrayList<String> threadcount_s = new ArrayList<>();

    ListView mont_main_lv_forums;
    Button mont_main_btn_refresh;

    forums_Adapter app_forums_Adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before android_id is read and before any request is made, since get_forums sends
        // the Functions values.
        Functions.GetInatialValue(context);
        Functions.android_id = Functions.GetAndroid_Id(getBaseContext(), false);

        setContentView(R.layout.mont_main);
        mont_main_lv_forums = (ListView) findViewById(R.id.mont_main_lv_forums);
        mont_main_btn_refresh = (Button) findViewById(R.id.mont_main_btn_refresh);

        // Attached before the first fetch starts, so the notifyDataSetChanged call in
        // onPostExecute reaches this list.
        app_forums_Adapter = new forums_Adapter(context);
        mont_main_lv_forums.setAdapter(app_forums_Adapter);

        // The "" argument is ignored, because doInBackground builds its request only from
        // Functions' values.
        new get_forums().execute("");

        mont_main_lv_forums.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, mont_threads.class);
                // The click position indexes forumid_s directly; this holds because getCount
                // returns forumid_s.size().
                intent.putExtra("forumid", forumid_s.get(position));
                startActivity(intent);
            }
        });

        mont_main_btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a separate task, and each one clears the lists before adding
                // rows, so a refresh never duplicates rows.
                new get_forums().execute("");
            }
        });

    }

    /**
     * The String parameters go unused; the result is the raw reply body that onPostExecute parses
     * on the UI thread.
     */
    private class get_forums extends AsyncTask<String, Integer, String> {
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            // Showing progress dialog before making http request
            pDialog.setMessage(getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // Back dismisses the dialog, but the task is not cancelled: the request still
            // completes and the list is still filled.
            pDialog.setCancelable(true);
            pDialog.show();

        }


        // Sending request to url
        @Override
        protected String doInBackground(String... s) {

            WebRequest webreq = new WebRequest();

            String the_page_url = Functions.sChate_process_php;

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            postDataParams.put("req", "get_mont_forum_list_As_JSON");
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("app_ver", "" + Functions.app_ver);


            // Method 2 makes WebRequest send a form POST; it returns "!" when the server can't be
            // reached or answers with a status other than 200.
            String response = webreq.makeWebServiceCall(the_page_url, 2, postDataParams);
            Log.i("json:", response);

            return response;
        }

        // After completing background task
        @Override
        protected void onPostExecute(String result) {
            // The dialog closes first, so it goes away even when the parse below fails.
            pDialog.dismiss();
            // A refresh replaces the rows instead of appending to them.
            forumid_s.clear();
            title_s.clear();
            description_s.clear();
            threadcount_s.clear();

            try {
                JSONObject json = new JSONObject(result);

                JSONArray json_array = json.getJSONArray("forums");
                for (int i = 0; i < json_array.length(); i++) {

                    JSONObject c = json_array.getJSONObject(i);

                    forumid_s.add(c.getString("forumid"));
                    title_s.add(c.getString("title"));
                    description_s.add(c.getString("description"));
                    threadcount_s.add(c.getString("threadcount"));
                }

            } catch (JSONException e) {
                // No reply (the server can't be reached) or a broken one: the list stays empty.
                Functions.showmessage(getResources().getString(R.string.lang_CanNot_Connect), context);
                e.printStackTrace();
            }
            // Runs in both outcomes, so after a failed fetch the now-empty lists are what the
            // screen shows.
            app_forums_Adapter.notifyDataSetChanged();
        }
    }


    public class forums_Adapter extends BaseAdapter {
        private Context mContext;

        public forums_Adapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            // The count comes from forumid_s alone; the other three lists are filled in step with
            // it, one entry per forum.
            return forumid_s.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row is inflated only when none is recycled; all three texts are set again below,
            // so a reused row keeps nothing from its previous forum.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.mont_item_thread, null);
            }

            TextView tv_title = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_title);
            TextView tv_description = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_description);
            TextView tv_threadcount = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_postercount);

            tv_title.setText(Functions.fromHtml(title_s.get(position)));
            tv_description.setText(Functions.fromHtml(description_s.get(position)));
            // The server's count string is followed by a space and the lang_threads string, so
            // "12" shows as "12" plus that word.
            tv_threadcount.setText(threadcount_s.get(position) + " " + getString(R.string.lang_threads));

            return convertView;
        }
    }

}
