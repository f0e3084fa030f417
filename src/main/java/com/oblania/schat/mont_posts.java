/*
 * Lists the posts of one thread, whose id arrives in the "forumid" intent extra, and reloads them
 * on demand. onCreate starts a get_posts task and binds a posts_Adapter to the list. The task
 * shows a progress dialog and sends the request off the main thread. Back on the main thread, it
 * refills seven parallel lists from the JSON reply and tells the adapter to redraw. The adapter
 * reads those same lists by position, and the refresh button reruns the same load.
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

public class mont_posts extends Activity {
    Context context = this;
    //thread posts list params
    private ArrayList<String> postid_s = new ArrayList<>();
    private ArrayList<String> username_s = new ArrayList<>();
    private ArrayList<String> title_s = new ArrayList<>();
    private ArrayList<String> pagetext_s = new ArrayList<>();
    private ArrayList<String> dateline_s = new ArrayList<>();
    private ArrayList<String> android_id_s = new ArrayList<>();
    private ArrayList<String> userid_s = new ArrayList<>();


    ListView mont_posts_lv_posts;
    Button mont_posts_btn_refresh;

    posts_Adapter app_posts_Adapter;
    /**
     * Holds the thread id for the first load and every refresh; onCreate replaces it with the
     * intent extra, which is null when that extra is absent.
     */
    String the_threadid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mont_posts);
        mont_posts_lv_posts = (ListView) findViewById(R.id.mont_posts_lv_posts);
        mont_posts_btn_refresh = (Button) findViewById(R.id.mont_posts_btn_refresh);


        Intent intent = getIntent();
        the_threadid = intent.getStringExtra("forumid");
        // The task starts before the adapter exists; this works because onPostExecute runs on the
        // main thread only after onCreate has set app_posts_Adapter.
        new get_posts().execute(the_threadid);


        app_posts_Adapter = new posts_Adapter(context);
        mont_posts_lv_posts.setAdapter(app_posts_Adapter);


        mont_posts_btn_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new get_posts().execute(the_threadid);
            }
        });

    }


    /**
     * Fades an image in over 500 ms the first time its URI finishes loading. The static
     * synchronized list remembers shown URIs while the class stays loaded, so later loads of the
     * same URI appear without the fade. A null bitmap is neither animated nor recorded.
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
     * Each execution creates its own progress dialog and request, so pressing refresh during a
     * load starts a second run; whichever onPostExecute runs last decides the lists.
     */
    private class get_posts extends AsyncTask<String, Integer, String> {
        String form_online_title;
        private ProgressDialog pDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pDialog = new ProgressDialog(context);
            // Showing progress dialog before making http request
            pDialog.setMessage(getResources().getString(R.string.lang_Loading_data) + "...");
            pDialog.setIndeterminate(false);
            // With cancelable set, back dismisses the dialog, but the task keeps running and its
            // reply is still applied.
            pDialog.setCancelable(true);
            pDialog.show();

        }


        // Sending request to url
        @Override
        protected String doInBackground(String... s) {

            WebRequest webreq = new WebRequest();

            String the_threadid_to_load = s[0];


            String the_page_url = Functions.sChate_process_php;

            HashMap<String, String> postDataParams = new HashMap<String, String>();
            // The req field selects the server action, and threadid carries the id passed to
            // execute.
            postDataParams.put("req", "get_mont_post_list_As_JSON");
            postDataParams.put("android_id", Functions.android_id);
            postDataParams.put("threadid", the_threadid_to_load);
            postDataParams.put("app_ver", "" + Functions.app_ver);


            String response = webreq.makeWebServiceCall(the_page_url, 2, postDataParams);
            Log.i("json:", response);

            return response;
        }

        // After completing background task
        @Override
        protected void onPostExecute(String result) {
            // Lists are cleared before parsing, so a failed or empty reply never leaves posts from
            // an earlier load on screen.
            postid_s.clear();
            username_s.clear();
            title_s.clear();
            pagetext_s.clear();
            dateline_s.clear();
            android_id_s.clear();
            userid_s.clear();

            try {
                JSONObject json = new JSONObject(result);

                // A missing field in any post throws and stops the loop, so only the posts before
                // it are kept.
                JSONArray json_array = json.getJSONArray("posts");
                for (int i = 0; i < json_array.length(); i++) {

                    JSONObject c = json_array.getJSONObject(i);

                    // All eight fields are read before any list is appended, so a throw on a
                    // missing field never leaves the lists at different lengths.
                    String _postid = c.getString("postid");
                    String _threadid = c.getString("threadid");
                    String _username = c.getString("username");
                    String _title = c.getString("title");
                    String _dateline = c.getString("dateline");
                    String _pagetext = c.getString("pagetext");
                    String _android_id = c.getString("android_id");
                    String _userid = c.getString("userid");

                    postid_s.add(_postid);
                    username_s.add(_username);
                    title_s.add(_title);
                    pagetext_s.add(_pagetext);
                    dateline_s.add(_dateline);
                    android_id_s.add(_android_id);
                    userid_s.add(_userid);
                }

            } catch (JSONException e) {
                // Any parse failure is reported to the user as a connection failure, including a
                // reply that is not JSON or has no posts array.
                pDialog.dismiss();

                Functions.showmessage(getResources().getString(R.string.lang_CanNot_Connect), context);
                e.printStackTrace();
            }
            // Runs whether or not parsing succeeded, so the view matches whatever the lists now
            // hold, even when they are empty.
            app_posts_Adapter.notifyDataSetChanged();


            pDialog.dismiss();
        }
    }


    /**
     * Builds rows straight from the activity's lists; getCount follows postid_s, so every other
     * list must be at least that long or getView throws.
     */
    public class posts_Adapter extends BaseAdapter {
        private Context mContext;
        private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

        public posts_Adapter(Context c) {
            mContext = c;
        }

        @Override
        public int getCount() {
            return postid_s.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns no item and a constant id of 0, so callers have to index the lists by
            // position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A row offered back by the ListView is reused and only refilled; a new one is
            // inflated only when none is given.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.mont_item_post, null);
            }

            String _postid = postid_s.get(position);
            String _username = username_s.get(position);
            String _userid = userid_s.get(position);
            String _title = title_s.get(position);
            String _dateline = dateline_s.get(position);
            String _pagetext = pagetext_s.get(position);
            String _android_id = android_id_s.get(position);

            // The holder is built fresh on each call and is not stored with the row, so every call
            // repeats the findViewById lookups.
            ViewHolder holder = new ViewHolder();
            holder.mont_item_post_iv_icon = (TextView) convertView.findViewById(R.id.mont_item_post_iv_icon);
            holder.mont_item_post_tv_no = (TextView) convertView.findViewById(R.id.mont_item_post_tv_no);
            holder.mont_item_post_tv_username = (TextView) convertView.findViewById(R.id.mont_item_post_tv_username);
            holder.mont_item_post_tv_pagetext = (TextView) convertView.findViewById(R.id.mont_item_post_tv_pagetext);
            holder.mont_item_post_tv_dateline = (TextView) convertView.findViewById(R.id.mont_item_post_tv_dateline);


            // Title, author, text and date all pass through Functions.fromHtml, so markup sent by
            // the server is rendered rather than shown as tags.
            holder.mont_item_post_tv_no.setText(Functions.fromHtml(_title));
            holder.mont_item_post_tv_username.setText(Functions.fromHtml(_username));
            holder.mont_item_post_tv_pagetext.setText(Functions.fromHtml(_pagetext));
            holder.mont_item_post_tv_dateline.setText(Functions.fromHtml(_dateline));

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
            public TextView mont_item_post_iv_icon;

            public TextView mont_item_post_tv_no;
            public TextView mont_item_post_tv_username;
            public TextView mont_item_post_tv_pagetext;
            public TextView mont_item_post_tv_dateline;
        }
    }

}
