/*
 * Lists the threads of a forum and opens a thread's post list when a row is tapped. The forum id
 * comes from the "forumid" intent extra. get_threads shows a progress dialog and requests the list
 * off the main thread. Back on the main thread, it refills fifteen parallel lists from the JSON
 * reply before telling threads_Adapter to redraw. The adapter and the click handler both index
 * those lists by position, and the refresh button reruns the same load for the same forum.
 */
package com.oblania.schat;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class mont_threads extends Activity {
    Context context = this;
    //forum threads list params
    private ArrayList<String> threadid_s = new ArrayList<>();
    private ArrayList<String> title_s = new ArrayList<>();
    private ArrayList<String> firstpostid_s = new ArrayList<>();
    private ArrayList<String> lastpostid_s = new ArrayList<>();
    private ArrayList<String> forumid_s = new ArrayList<>();
    private ArrayList<String> open_s = new ArrayList<>();
    private ArrayList<String> postercount_s = new ArrayList<>();
    private ArrayList<String> postusername_s = new ArrayList<>();
    private ArrayList<String> postuserid_s = new ArrayList<>();
    private ArrayList<String> lastposter_s = new ArrayList<>();
    private ArrayList<String> lastposterid_s = new ArrayList<>();
    private ArrayList<String> dateline_s = new ArrayList<>();
    private ArrayList<String> views_s = new ArrayList<>();
    private ArrayList<String> visible_s = new ArrayList<>();
    private ArrayList<String> sticky_s = new ArrayList<>();

    ListView mont_thread_lv_threads;
    Button mont_thread_btn_refresh;

    threads_Adapter app_threads_Adapter;
    /**
     * The forum to load. onCreate sets it from the intent extra (null if that extra is absent),
     * and every refresh reuses it.
     */
    String the_forumid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mont_threads);
        mont_thread_lv_threads = (ListView) findViewById(R.id.mont_thread_lv_threads);
        mont_thread_btn_refresh = (Button) findViewById(R.id.mont_thread_btn_refresh);


        Intent intent = getIntent();
        the_forumid = intent.getStringExtra("forumid");
        // Starting the load before the adapter is created works because onPostExecute, which uses
        // the adapter, runs on the main thread only after onCreate returns.
        new get_threads().execute(the_forumid);


        app_threads_Adapter = new threads_Adapter(context);
        mont_thread_lv_threads.setAdapter(app_threads_Adapter);


        mont_thread_btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new get_threads().execute(the_forumid);
            }
        });
        // The tapped position indexes threadid_s directly, which matches the row because getView
        // reads the same position.
        mont_thread_lv_threads.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mont_posts reads the thread's id under the "forumid" extra.
                Intent intent = new Intent(context, mont_posts.class);
                intent.putExtra("forumid", threadid_s.get(position));
                startActivity(intent);
            }
        });

    }


    /**
     * Fades in an image over 500 ms only on the first load of each URI. Its static synchronized
     * list is shared by all instances of this class and is separate from the same-named class in
     * mont_posts. A URI already shown on the posts screen therefore still fades in once here.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Each execute builds its own dialog and request; overlapping runs each clear and refill the
     * lists, and the one whose onPostExecute runs last wins.
     */
    private class get_threads extends AsyncTask<String, Integer, String> {
        String form_online_title;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            // Showing progress dialog before making http request
            pDialog.setMessage(getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // With cancelable set, back dismisses the dialog, but the request keeps running and
            // its reply is still applied.
            pDialog.setCancelable(true);
            pDialog.show();

        }


        // Sending request to url
        @Override
        protected String doInBackground(String... s) {

            WebRequest webreq = new WebRequest();

            String the_forumid_to_load = s[0];


            String the_page_url = Functions.sChate_process_php;

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            // req names the server action, forumid is the argument given to execute, and app_ver
            // is sent in its string form.
            postDataParams.put("req", "get_mont_thread_list_As_JSON");
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("forumid", the_forumid_to_load);
            postDataParams.put("app_ver", "" + Functions.app_ver);


            String response = webreq.makeWebServiceCall(the_page_url, 2, postDataParams);
            Log.i("json:", response);

            return response;
        }

        // After completing background task
        @Override
        protected void onPostExecute(String result) {
            // Clearing first means a failed parse leaves only the threads read before the failure,
            // and a reply with no threads empties the list.
            threadid_s.clear();
            title_s.clear();
            firstpostid_s.clear();
            lastpostid_s.clear();
            forumid_s.clear();
            open_s.clear();
            postercount_s.clear();
            postusername_s.clear();
            postuserid_s.clear();
            lastposter_s.clear();
            lastposterid_s.clear();
            dateline_s.clear();
            views_s.clear();
            visible_s.clear();
            sticky_s.clear();

            try {
                JSONObject json = new JSONObject(result);

                // One thread missing any of these fields throws, keeping only the earlier threads.
                JSONArray json_array = json.getJSONArray("threads");
                for (int i = 0; i < json_array.length(); i++) {

                    JSONObject c = json_array.getJSONObject(i);

                    //forum threads list
                    String _threadid = c.getString("threadid");
                    String _title = c.getString("title");
                    String _firstpostid = c.getString("firstpostid");
                    String _lastpostid = c.getString("lastpostid");
                    String _forumid = c.getString("forumid");
                    String _open = c.getString("open");
                    String _postercount = c.getString("postercount");
                    String _postusername = c.getString("postusername");
                    String _postuserid = c.getString("postuserid");
                    String _lastposter = c.getString("lastposter");
                    String _lastposterid = c.getString("lastposterid");
                    String _dateline = c.getString("dateline");
                    String _views = c.getString("views");
                    String _visible = c.getString("visible");
                    String _sticky = c.getString("sticky");

                    threadid_s.add(_threadid);
                    title_s.add(_title);
                    firstpostid_s.add(_firstpostid);
                    lastpostid_s.add(_lastpostid);
                    forumid_s.add(_forumid);
                    open_s.add(_open);
                    postercount_s.add(_postercount);
                    postusername_s.add(_postusername);
                    postuserid_s.add(_postuserid);
                    lastposter_s.add(_lastposter);
                    lastposterid_s.add(_lastposterid);
                    dateline_s.add(_dateline);
                    views_s.add(_views);
                    visible_s.add(_visible);
                    sticky_s.add(_sticky);
                }

            } catch (JSONException e) {
                // Any JSON failure is shown as a connection error, including a reply that is not
                // JSON or has no threads array.
                pDialog.dismiss();

                Functions.showmessage(getResources().getString(R.string.lang_CanNot_Connect), context);
                e.printStackTrace();
            }
            // Called on success and failure alike, so the view matches whatever the lists now
            // hold.
            app_threads_Adapter.notifyDataSetChanged();


            pDialog.dismiss();
        }
    }


    /**
     * Builds each row from the activity's lists by position; getCount uses threadid_s, so the
     * other lists must be at least as long.
     */
    public class threads_Adapter extends BaseAdapter {
        private Context mContext;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public threads_Adapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return threadid_s.size();
        }

        /**
         * No item object or distinct id is offered; the click handler reads threadid_s by position
         * instead.
         */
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

            // Rows offered back by the ListView are reused and only refilled; a fresh row is
            // inflated only when none is given.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.mont_item_thread, null);
            }

            String _threadid = threadid_s.get(position);
            String _title = title_s.get(position);
            String _firstpostid = firstpostid_s.get(position);
            String _lastpostid = lastpostid_s.get(position);
            String _forumid = forumid_s.get(position);
            String _open = open_s.get(position);
            String _postercount = postercount_s.get(position);
            String _postusername = postusername_s.get(position);
            String _postuserid = postuserid_s.get(position);
            String _lastposter = lastposter_s.get(position);
            String _lastposterid = lastposterid_s.get(position);
            String _dateline = dateline_s.get(position);
            String _views = views_s.get(position);
            String _visible = visible_s.get(position);
            String _sticky = sticky_s.get(position);

            // A new holder is made on each call and not kept with the row, so each call repeats
            // the view lookups. The row shows the title, starter name and poster count, and the
            // sticky flag changes the title.
            ViewHolder holder = new ViewHolder();
            holder.mont_item_thread_tv_title = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_title);
            holder.mont_item_thread_tv_description = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_description);
            holder.mont_item_thread_tv_postercount = (TextView) convertView.findViewById(R.id.mont_item_thread_tv_postercount);

            // A thread whose sticky field is "1" (case ignored) gets a red label before its title.
            // For a title Rules, the text becomes <font color=red>label</font> Rules, which
            // fromHtml then renders in color.
            if (_sticky.equalsIgnoreCase("1")) {
                _title = "<font color=red>" + getString(R.string.lang_sticky) + "</font> " + _title;
            }

            // fromHtml is applied to every shown field, so markup from the server is rendered
            // rather than shown as tags.
            holder.mont_item_thread_tv_title.setText(Functions.fromHtml(_title));
            holder.mont_item_thread_tv_description.setText(Functions.fromHtml(_postusername));
            holder.mont_item_thread_tv_postercount.setText(Functions.fromHtml(_postercount));

            ImageLoader imageLoader = ImageLoader.getInstance();

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(20))
                    .build();

            return convertView;
        }

        private class ViewHolder {
            public TextView mont_item_thread_iv_icon;

            public TextView mont_item_thread_tv_title;
            public TextView mont_item_thread_tv_description;
            public TextView mont_item_thread_tv_postercount;
        }
    }

}
