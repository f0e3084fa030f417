/*
 * Shows the user's golden days count and sells more of them through the Play in-app billing
 * service. On creation it binds to the billing service, asks the server for the current count and
 * starts three star animations. The purchase button loads product details into five parallel lists
 * that feed the list adapter. Tapping a row requests a buy intent for that product and launches it
 * with request code 1001, remembering its days and price. onActivityResult consumes a successful
 * purchase and reports it to the server, whose reply updates the count, or sends a failure report
 * otherwise; the count on screen follows cur_credit, which add_points_animation moves toward each
 * new value.
 */
package com.oblania.schat;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class golden_days_activity extends Activity {

    private ImageView ac_golden_days_iv_star_1;
    private ImageView ac_golden_days_iv_star_2;
    private ImageView ac_golden_days_iv_star_3;

    Context context = this;
    Animation animation_rotate_star;
    Animation animation_rotate_star_fast;
    Animation animation_rotate_star_slow;

    private TextView ac_golden_days_tv_golden_days;
    private Button ac_golden_days_btn_parchase_01;

    private ListView ac_golden_days_lv_purchase_list;

    /**
     * Days and price of the row last tapped, saved at click time and read later in
     * onActivityResult when the purchase is reported; a second tap before the result arrives
     * overwrites them.
     */
    private String purchased_cridet;
    private String purchased_prise;

    private String inapp_purchase_data_key_json;

    /**
     * Parallel lists filled by get_purchase_items in the order the billing service returns
     * products; index i of each, and the list row at position i, describe the same product.
     */
    private ArrayList<String> skuList = new ArrayList<>();
    private ArrayList<String> skuList_productid = new ArrayList<>();
    private ArrayList<String> skuList_Prise = new ArrayList<>();
    private ArrayList<String> skuList_title = new ArrayList<>();
    private ArrayList<String> skuList_description = new ArrayList<>();
    private ArrayList<String> skuList_Cridet = new ArrayList<>();

    String mGasPrice;
    String mPremiumUpgradePrice;

    IInAppBillingService mService;

    /**
     * mService is non-null only between onServiceConnected and onServiceDisconnected, and every
     * billing call in this class goes through it.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface turns the raw binder into the billing interface.
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_golden_days);

        item_purchase_adapter item_purchase_adapter_var = new item_purchase_adapter();

        ac_golden_days_lv_purchase_list = (ListView) findViewById(R.id.ac_golden_days_lv_purchase_list);
        ac_golden_days_lv_purchase_list.setAdapter(item_purchase_adapter_var);

        // The tapped position indexes the parallel lists, so the days and price saved here belong
        // to the same product whose id is sent to getBuyIntent.
        ac_golden_days_lv_purchase_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = null;

                String sku = skuList_productid.get(position);
                try {

                    purchased_cridet = skuList_Cridet.get(position);
                    purchased_prise = skuList_Prise.get(position);

                    // The developer payload joins device id, program id, program title and user
                    // name with hyphens; the billing service returns it inside the purchase data,
                    // where the background task reads it as developerPayload.
                    String purchase_key=Functions.android_id+"-"+Functions.prog_id+"-"+Functions.prog_title+"-"+Functions.User_Name;

                    // API version 3 with item type inapp; the reply bundle carries the pending buy
                    // intent under the key BUY_INTENT.
                    bundle = mService.getBuyIntent(3, getPackageName(), sku, "inapp", purchase_key);


                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                PendingIntent pendingIntent = bundle.getParcelable("BUY_INTENT");
                try {
                    // Request code 1001 is the one onActivityResult checks; the remaining
                    // arguments pass an empty fill-in intent and zero flags.
                    startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0), Integer.valueOf(0));
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            }
        });



        // Binding is explicit: the intent names the Play Store package, and BIND_AUTO_CREATE
        // starts the service if needed; mService is set later, asynchronously, in mServiceConn.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");


        bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

        ac_golden_days_btn_parchase_01 = (Button)findViewById(R.id.ac_golden_days_btn_parchase_01);
        ac_golden_days_btn_parchase_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current_credit = cur_credit;
                // Product rows appear only after this button is pressed; get_purchase_items
                // refreshes the adapter as each product is parsed.
                get_purchase_items(item_purchase_adapter_var);
            }
        });



        ac_golden_days_tv_golden_days = (TextView)findViewById(R.id.ac_golden_days_tv_golden_days);
        ac_golden_days_tv_golden_days.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Sends 0 to the server and shows the golden_days value it replies with; cur_credit is
        // still 0 at this point, so the value is shown at once without animation.
        update_my_golden_days("0");

        animation_rotate_star_fast = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_fast);
        animation_rotate_star = AnimationUtils.loadAnimation(context, R.anim.anim_rotate);
        animation_rotate_star_slow = AnimationUtils.loadAnimation(context, R.anim.anim_rotate_slow);

        ac_golden_days_iv_star_1 = (ImageView)findViewById(R.id.ac_golden_days_iv_star_1);
        ac_golden_days_iv_star_2 = (ImageView)findViewById(R.id.ac_golden_days_iv_star_2);
        ac_golden_days_iv_star_3 = (ImageView)findViewById(R.id.ac_golden_days_iv_star_3);

        // Each star gets a different rotation speed: slow, normal, fast.
        ac_golden_days_iv_star_1.setAnimation(animation_rotate_star_slow);
        ac_golden_days_iv_star_2.setAnimation(animation_rotate_star);
        ac_golden_days_iv_star_3.setAnimation(animation_rotate_star_fast);

    }

    /**
     * Queries the five fixed product ids, then rebuilds the parallel lists from the reply. Credits
     * come from skuList_credit at the same index as the product id in the local skuList, which
     * shadows the field of the same name, so the two local lists must stay in the same order. A
     * non-zero RESPONSE_CODE leaves the lists empty.
     */
    private void get_purchase_items(item_purchase_adapter item_purchase_adapter_var){
        ArrayList<String> skuList = new ArrayList<String>();
        ArrayList<String> skuList_credit = new ArrayList<String>();
        skuList_productid.clear();
        skuList_Prise.clear();
        skuList_title.clear();
        skuList_description.clear();
        skuList_Cridet.clear();

        // product ids and the golden days each one grants, by index
        skuList.add("golden_days_00030");
        skuList.add("golden_days_00060");
        skuList.add("golden_days_00090");
        skuList.add("golden_days_00180");
        skuList.add("golden_days_00365");

        skuList_credit.add("30");
        skuList_credit.add("60");
        skuList_credit.add("90");
        skuList_credit.add("180");
        skuList_credit.add("365");


        Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
        Bundle skuDetails = null;
        try {

            // A synchronous remote call on the calling thread, here the UI thread, since the
            // button click triggers it.
            skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

            int response = skuDetails.getInt("RESPONSE_CODE");
            // 0 is the success code of this billing API; any other code leaves the product lists
            // cleared.
            if (response == 0) {

                ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

                for (String thisResponse : responseList) {
                    JSONObject object = null;

                    try {
                        object = new JSONObject(thisResponse);

                        String productId = object.getString("productId");
                        String title = object.getString("title");
                        // Titles are cut at the first parenthesis when it sits past index 1, e.g.
                        // "Gold pack (My App)" becomes "Gold pack "; with no parenthesis indexOf
                        // gives -1 and the title stays whole.
                        if ( title.indexOf("(" ) > 1){
                            title = title.substring(0, title.indexOf("("));
                        }

                        String description = object.getString("description");
                        String price = object.getString("price");
                        // Example: golden_days_00090 sits at index 2 of skuList, so the credit
                        // read from skuList_credit is "90".
                        String cridet = skuList_credit.get(skuList.indexOf(productId));

                        skuList_productid.add(productId);
                        skuList_title.add(title);
                        skuList_description.add(description);
                        skuList_Prise.add(price);
                        skuList_Cridet.add(cridet);
                        // Notified after every product, so rows appear one by one as they are
                        // parsed.
                        item_purchase_adapter_var.notifyDataSetChanged();


                        if (productId.equals("buy_100_point")) {
                            mPremiumUpgradePrice = price;
                        } else if (productId.equals("buy_500_point")) {
                            mGasPrice = price;
                        } else if (productId.equals("buy_1000_point")) {
                            mGasPrice = price;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public class item_purchase_adapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count follows the price list, which grows in step with the other four lists.
            return skuList_Prise.size();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // ViewHolder caches the three TextViews in the row's tag, so recycled rows skip
            // findViewById.
            if ( convertView == null){
                convertView = getLayoutInflater().inflate(R.layout.item_purchase, parent, false);
                holder = new ViewHolder();
                holder.item_purchase_title = (TextView) convertView.findViewById(R.id.item_purchase_title);
                holder.item_purchase_description = (TextView) convertView.findViewById(R.id.item_purchase_description);
                holder.item_purchase_price = (TextView) convertView.findViewById(R.id.item_purchase_price);
                convertView.setTag(holder);
            }else {
                holder = (ViewHolder)convertView.getTag();
            }
            holder.item_purchase_title.setText(skuList_title.get(position));
            holder.item_purchase_description.setText(skuList_description.get(position));
            holder.item_purchase_price.setText(skuList_Prise.get(position));

            return convertView;
        }

        class ViewHolder {
            TextView item_purchase_title;
            TextView item_purchase_description;
            TextView item_purchase_price;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the buy intent started with code 1001 are handled.
        if (requestCode == 1001) {
            // A missing RESPONSE_CODE extra reads as 0.
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // On success the purchase JSON supplies the token that consumePurchase uses, which
            // lets the same product be bought again. The days and price saved at click time are
            // then sent with the raw purchase data to the server.
            if (resultCode == RESULT_OK) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    String sku = jo.getString("productId");
                    String purchaseToken = jo.getString("purchaseToken");
                    int response =  mService.consumePurchase(3, getPackageName(), purchaseToken);
                    Functions.showmessage(getString(R.string.lang_purchase_done),context);
                    inapp_purchase_data_key_json = purchaseData;
                    add_purchased_golden_days(purchased_cridet,purchased_prise,inapp_purchase_data_key_json);

                } catch (JSONException e) {
                    Functions.showmessage(getString(R.string.lang_failed_to_buy),context);
                    e.printStackTrace();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            else {
                // Any non-OK result, including a cancelled purchase, becomes a text report of
                // response code, purchase data and signature, sent by
                // Functions.send_purchase_fail_report.
                String Result = "RESPONSE_CODE="+responseCode+"\npurchaseData="+purchaseData+"\ndataSignature="+dataSignature;
                Functions.send_purchase_fail_report r = new Functions.send_purchase_fail_report(context,Result);
                r.execute();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds only while a connection is held.
        if (mService != null) {
            unbindService(mServiceConn);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }


    @Override
    protected void onPause() {
        super.onPause();
    }



    /**
     * Runs one background request and feeds the returned golden_days into add_points_animation.
     * The spinner shows from onPreExecute until onPostExecute, which runs on the UI thread after
     * doInBackground has stored the reply in jsonStr. A null reply is only logged, and a q_result
     * other than 1 leaves the count unchanged.
     */
    public  void update_my_golden_days(String golden_days){


        class get_user_golden_days extends AsyncTask<String, Void, Void> {


            private ProgressDialog progressDialog = new ProgressDialog(context);
            String jsonStr;

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage(getResources().getString(R.string.lang_Loading_data));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        // Success is q_result 1, compared ignoring case.
                        if (jsonObj.getString("q_result").equalsIgnoreCase("1")){
                            String new_golden_days = jsonObj.getString("golden_days");

                            add_points_animation(ac_golden_days_tv_golden_days,Integer.parseInt(new_golden_days));

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
                Log.d("sql result", String.valueOf(jsonStr));

                progressDialog.dismiss();
                super.onPostExecute(result);


            }

            @Override
            protected Void doInBackground(String... params) {


                String sChate_process_php = Functions.sChate_process_php;


                String new_golden_days = params[0];
                WebRequest webreq = new WebRequest();

                Log.d("Response: ", "update_user_golden_days_as_json");
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("req", "update_user_golden_days_as_json");
                hm.put("android_id", Functions.android_id);
                hm.put("golden_days", new_golden_days);
                hm.put("app_id", Functions.app_id);
                hm.put("appver", Functions.app_ver+"");


                // The reply is kept as raw text for onPostExecute to parse on the UI thread.
                jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, hm);


                return null;
            }

        }

        new get_user_golden_days().execute(golden_days);

    }

    /**
     * Reports a completed purchase. Arguments reach the task in the order days, price, purchase
     * JSON, and the server's points value updates the count through add_points_animation.
     */
    public  void add_purchased_golden_days(String golden_days,String prise,String Purchase_data){

        Functions.inapp_purchase_data inappPurchaseData = new Functions.inapp_purchase_data();

        class get_user_golden_days extends AsyncTask<String, Void, Void> {


            private ProgressDialog progressDialog = new ProgressDialog(context);
            String jsonStr;

            @Override
            protected void onPreExecute() {
                progressDialog.setMessage(getResources().getString(R.string.lang_Loading_data));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void result) {
                if (jsonStr != null) {
                    try {
                        JSONObject jsonObj = new JSONObject(jsonStr);
                        if (jsonObj.getString("q_result").equalsIgnoreCase("1")){
                            // The new total is read from points here, while update_my_golden_days
                            // reads golden_days.
                            String new_golden_days = jsonObj.getString("points");

                            add_points_animation(ac_golden_days_tv_golden_days,Integer.parseInt(new_golden_days));



                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.e("ServiceHandler", "Couldn't get any data from the url");
                }
                Log.d("sql result", String.valueOf(jsonStr));

                progressDialog.dismiss();
                super.onPostExecute(result);


            }

            @Override
            protected Void doInBackground(String... arg0) {


                String sChate_process_php = Functions.sChate_process_php;


                String new_golden_days = arg0[0];
                String cr_points_gained_prise = arg0[1];
                String Purchase_data_json = arg0[2];

                // The purchase JSON is split into its fields here, off the UI thread, and each
                // field is sent as its own parameter.
                Functions.inapp_purchase_data inappPurchaseData = Functions.json_to_inapp_purchase_data(Purchase_data_json);

                WebRequest webreq = new WebRequest();

                Log.d("Response: ", "point_gain_purchased");
                HashMap<String, String> hm = new HashMap<String, String>();
                hm.put("req", "golden_days_gain_purchased");
                hm.put("android_id", Functions.android_id);
                hm.put("golden_days", new_golden_days);
                hm.put("cr_points_gained_prise", cr_points_gained_prise);
                hm.put("orderId", inappPurchaseData.orderId);
                hm.put("packageName", inappPurchaseData.packageName);
                hm.put("productId", inappPurchaseData.productId);
                hm.put("purchaseTime", inappPurchaseData.purchaseTime);
                hm.put("purchaseState", inappPurchaseData.purchaseState);
                hm.put("developerPayload", inappPurchaseData.developerPayload);
                hm.put("purchaseToken", inappPurchaseData.purchaseToken);
                hm.put("username", Functions.User_Name);
                hm.put("app_id", Functions.app_id);
                hm.put("appver", Functions.app_ver+"");

                jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, hm);

                return null;
            }

        }

        new get_user_golden_days().execute(golden_days,prise,Purchase_data);

    }


    // ---------- ADDING ANIMATION TO POINT -----------------------
    int cur_credit;

    /**
     * Moves cur_credit toward points in a worker thread and posts the value to the TextView every
     * 50 ms. When cur_credit is 0 the value is set directly, with no thread. Rising counts use a
     * step sized by the gap; falling counts step by 1.
     */
    private void add_points_animation(final TextView tv_point, final int points){
        if ( cur_credit != 0){
            Thread th = new Thread(new Runnable() {
                @Override
                public void run() {
                    int step;
                    // Example: going from 20 to 300 gives a gap of 280, which is under 500, so
                    // step is 6; that takes about 47 ticks of 50 ms, with the last step clamped to
                    // 300.
                    if (points > cur_credit)
                    {
                        step = 1;
                        int add_point = points - cur_credit;
                        if ( add_point < 10)
                        {
                            step = 1;
                        }
                        else if ( add_point < 500 )
                        {
                            step = 6;
                        }
                        else if ( add_point < 5000 )
                        {
                            step = 65;
                        }
                        else if ( add_point < 50000 )
                        {
                            step = 648;
                        }
                        else if ( add_point < 500000 )
                        {
                            step = 6486;
                        }
                        else if ( add_point < 5000000 )
                        {
                            step = 64896;
                        }
                        else{
                            step = 648968;
                        }
                        while (cur_credit < points)
                        {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The posted runnable reads cur_credit when it runs on the UI thread,
                            // so it shows the field's value at that moment rather than at posting
                            // time.
                            tv_point.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_point.setText(Functions.int_to_html(cur_credit+"", Functions.min_golden_days_alert));
                                }
                            });

                            cur_credit += step;
                            // Clamping keeps the last step from overshooting, and it also ends the
                            // loop.
                            if (cur_credit >= points){
                                cur_credit = points;
                            }

                        }
                    } else {
                        // Example: going from 30 down to 25 takes five ticks of one each.
                        while (cur_credit > points)
                        {
                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            tv_point.post(new Runnable() {
                                @Override
                                public void run() {
                                    tv_point.setText(Functions.int_to_html(cur_credit+"", Functions.min_golden_days_alert));
                                }
                            });
                            cur_credit -= 1;
                        }
                    }
                }
            });
            th.start();
        }else {
            cur_credit = points;
            tv_point.setText(Functions.int_to_html(points+"", Functions.min_golden_days_alert));
        }



    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // A language code of - keeps the given context. Any other code is applied through
        // MyContextWrapper.wrap, which happens before onCreate runs.
        if ( Functions.lang_code.equalsIgnoreCase("-") ) {
            super.attachBaseContext(newBase);
        }else {
            super.attachBaseContext(MyContextWrapper.wrap(newBase, Functions.lang_code));
        }
    }




    private void showRewardedVideo() {
    }


}
