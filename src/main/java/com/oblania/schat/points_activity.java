/*
 * Shows the user's server-held point balance and lets it grow by buying consumable in-app products
 * through the bound Play billing service or by watching a rewarded video ad. onCreate binds the
 * billing service, whose connection callback fills mService, and wires the buttons: the purchase
 * button loads product details into parallel lists that the adapter renders, and a row click
 * starts the buy flow whose result arrives in onActivityResult. Each purchase, reward and the
 * initial load is sent to the server by a small AsyncTask, and the balance it returns is handed to
 * add_points_animation, which moves cur_credit toward it on the points TextView.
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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class points_activity extends Activity {

	private Button ac_pints_btn_parchase_01;
	private Button ac_pints_btn_admob_video;
	private ListView ac_pints_lv_purchase_list;
	private TextView ac_pints_tv_points;
	private ProgressBar ac_pints_pb;
	private RewardedVideoAd mRewardedVideoAd;
	String rew_AD_UNIT_ID;
	String rew_APP_ID;
	Context context = this;
	private ArrayList<String> skuList = new ArrayList<String>();
	/**
	 * The five lists below are parallel: index i in each describes the same product, since
	 * get_purchase_items clears and fills them together and the adapter and row click read them by
	 * list position.
	 */
	private ArrayList<String> skuList_productid = new ArrayList<String>();
	private ArrayList<String> skuList_Prise = new ArrayList<String>();
	private ArrayList<String> skuList_title = new ArrayList<String>();
	private ArrayList<String> skuList_description = new ArrayList<String>();
	private ArrayList<String> skuList_Cridet = new ArrayList<String>();
	private String inapp_purchase_data_key_json;
	/**
	 * Price and credit of the last clicked row, kept until onActivityResult reports the purchase
	 * to the server.
	 */
	private String purchased_prise;
	private String purchased_cridet;

	/**
	 * Null until onServiceConnected runs and again after a disconnect; every billing call goes
	 * through it.
	 */
	IInAppBillingService mService;

	/**
	 * Balance currently displayed; 0 also means nothing has been shown yet, so
	 * add_points_animation sets the first server value at once.
	 */
	int cur_credit = 0;

	String mPremiumUpgradePrice;
	String mGasPrice;

	ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_points);
		item_purchase_adapter mPurchase = new item_purchase_adapter();
		ac_pints_lv_purchase_list = (ListView) findViewById(R.id.ac_pints_lv_purchase_list);
		ac_pints_lv_purchase_list.setAdapter(mPurchase);
		ac_pints_lv_purchase_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The ListView position indexes the parallel lists directly, so they must stay
				// aligned with what the adapter shows.
				String sku = skuList_productid.get(position);
				Bundle buyIntentBundle = null;
				try {

					purchased_cridet = skuList_Cridet.get(position);
					purchased_prise = skuList_Prise.get(position);

					// Device id, program id, program title and user name joined with "-"; the
					// billing service returns it inside the purchase data, which
					// add_purchased_point forwards.
					String developerPayload = Functions.android_id + "-" + Functions.prog_id + "-" + Functions.prog_title + "-"
							+ Functions.User_Name;
					// Billing API version 3 for a one-time "inapp" product; the returned bundle
					// carries the buy PendingIntent under "BUY_INTENT".
					buyIntentBundle = mService.getBuyIntent(3, getPackageName(), sku, "inapp", developerPayload);

				} catch (RemoteException e) {
					e.printStackTrace();
				}

				PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

				try {
					// 1001 is the request code onActivityResult checks; the three zeros are the
					// fill-in flags mask, flag values and extra flags.
					startIntentSenderForResult(pendingIntent.getIntentSender(), 1001, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
							Integer.valueOf(0));
				} catch (IntentSender.SendIntentException e) {
					e.printStackTrace();
				}
			}
		});
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Fixing the package makes the service intent explicit, which Android 5.0 and later
		// require for bindService.
		serviceIntent.setPackage("com.android.vending");

		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);

		ac_pints_btn_parchase_01 = (Button) findViewById(R.id.ac_pints_btn_parchase_01);
		ac_pints_btn_parchase_01.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int num = cur_credit;
				// Fills the product list from the billing service, so it relies on
				// onServiceConnected having already set mService.
				get_purchase_items(mPurchase);

			}
		});

		rew_AD_UNIT_ID = getResources().getString(R.string.rew_AD_UNIT_ID);
		rew_APP_ID = getResources().getString(R.string.rew_APP_ID);

		ac_pints_btn_admob_video = (Button) findViewById(R.id.ac_pints_btn_admob_video);

		// The app id is registered before the rewarded ad instance is fetched and loaded.
		MobileAds.initialize(this, rew_APP_ID);

		// Use an activity context to get the rewarded video instance.
		mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);

		mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewardedVideoAdLoaded() {
				// The video button is enabled only once an ad is loaded; loadRewardedVideoAd
				// disables it and shows the progress bar until then.
				ac_pints_btn_admob_video.setEnabled(true);
				ac_pints_pb.setVisibility(View.GONE);

			}

			@Override
			public void onRewardedVideoAdOpened() {
				ac_pints_pb.setVisibility(View.VISIBLE);

				ac_pints_btn_admob_video.setEnabled(false);
			}

			@Override
			public void onRewardedVideoStarted() {
				ac_pints_btn_admob_video.setEnabled(false);
				ac_pints_pb.setVisibility(View.GONE);

			}

			@Override
			public void onRewardedVideoAdClosed() {
				// Closing an ad uses it up, so the next one is requested at once to re-enable the
				// button.
				loadRewardedVideoAd();
			}

			@Override
			public void onRewarded(RewardItem reward) {
				// The reward amount is sent to the server as a string; the returned total then
				// updates the display.
				add_reward_point(reward.getAmount() + "");

			}

			@Override
			public void onRewardedVideoAdLeftApplication() {

			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				Toast.makeText(context, R.string.lang_reward_faild_msg, Toast.LENGTH_SHORT).show();
				ac_pints_pb.setVisibility(View.GONE);

			}

			@Override
			public void onRewardedVideoCompleted() {

			}
		});

		ac_pints_tv_points = (TextView) findViewById(R.id.ac_pints_tv_points);

		// The progress bar must be found before loadRewardedVideoAd below, which changes its
		// visibility.
		ac_pints_pb = (ProgressBar) findViewById(R.id.ac_pints_pb);

		// Sends 0 points with the update request; the balance the server returns is shown directly
		// because cur_credit is still 0.
		update_my_point("0");
		loadRewardedVideoAd();

		ac_pints_btn_admob_video.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A tap while no ad is ready starts a load instead of showing one.
				if (mRewardedVideoAd.isLoaded() == false) {
					loadRewardedVideoAd();
				} else {
					showRewardedVideo();
				}

			}
		});
	}

	private void get_purchase_items(item_purchase_adapter mPurchase) {
		// Local list that shadows the field; skuCredits matches it by index, so "buy_500_point" at
		// index 1 maps to "500".
		ArrayList<String> skuList = new ArrayList<String>();
		ArrayList<String> skuCredits = new ArrayList<String>();

		// Clearing first keeps the parallel lists aligned and stops repeated taps from adding the
		// same products again.
		skuList_productid.clear();
		skuList_Prise.clear();
		skuList_title.clear();
		skuList_description.clear();
		skuList_Cridet.clear();

		skuList.add("buy_100_point");
		skuList.add("buy_500_point");
		skuList.add("buy_1000_point");

		skuCredits.add("100");
		skuCredits.add("500");
		skuCredits.add("1000");

		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails = null;
		try {
			skuDetails = mService.getSkuDetails(3, getPackageName(), "inapp", querySkus);

			// A RESPONSE_CODE of 0 means the query succeeded; any other code leaves the lists
			// empty.
			int response = skuDetails.getInt("RESPONSE_CODE");
			if (response == 0) {
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");

				for (String thisResponse : responseList) {
					try {
						JSONObject object = new JSONObject(thisResponse);
						String sku = object.getString("productId");
						String title = object.getString("title");
						// Cuts the title at its first "(" when that is past index 1, so "100
						// Points (Chat)" becomes "100 Points " with the trailing space kept.
						if (title.indexOf("(") > 1)
							title = title.substring(0, title.indexOf("("));
						String description = object.getString("description");

						String price = object.getString("price");
						// The credit comes from the product id's position in the request list, not
						// from the response.
						String cridet = skuCredits.get(skuList.indexOf(sku));

						skuList_productid.add(sku);
						skuList_title.add(title);
						skuList_description.add(description);
						skuList_Prise.add(price);
						skuList_Cridet.add(cridet);
						// Refreshing inside the loop makes each product row appear as soon as it
						// is parsed.
						mPurchase.notifyDataSetChanged();

						if (sku.equals("buy_100_point")) {
							mPremiumUpgradePrice = price;
						} else if (sku.equals("buy_500_point")) {
							mGasPrice = price;
						} else if (sku.equals("buy_1000_point")) {
							mGasPrice = price;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the buy flow started with request code 1001 is handled here.
		if (requestCode == 1001) {
			int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

			if (resultCode == RESULT_OK) {
				try {
					JSONObject jo = new JSONObject(purchaseData);
					String sku = jo.getString("productId");

					String purchaseToken;
					purchaseToken = jo.getString("purchaseToken");

					// Consuming the purchase token lets the same consumable product be bought
					// again.
					int user_purchase_state = mService.consumePurchase(3, this.getPackageName(), purchaseToken);

					Functions.showmessage(getString(R.string.lang_purchase_done), context);
					inapp_purchase_data_key_json = purchaseData;
					// Credit and price come from the fields set when the row was clicked, together
					// with the raw purchase JSON.
					add_purchased_point(purchased_cridet, purchased_prise, inapp_purchase_data_key_json);

				} catch (JSONException e) {
					Functions.showmessage(getString(R.string.lang_failed_to_buy), context);
					e.printStackTrace();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {
				// Any result other than RESULT_OK is reported with the billing response code, for
				// example "RESPONSE_CODE=1".
				new Functions.send_purchase_fail_report(context, "RESPONSE_CODE=" + responseCode)
						.execute(new String[0]);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unbinds only while a connection is live, tracked by mService being non-null.
		if (mService != null) {
			unbindService(mServiceConn);
		}
	}

	private void loadRewardedVideoAd() {
		// Disables the button and shows the progress bar while loading; onRewardedVideoAdLoaded
		// turns both back.
		if (mRewardedVideoAd.isLoaded() == false) {
			ac_pints_btn_admob_video.setEnabled(false);
			ac_pints_pb.setVisibility(View.VISIBLE);
			mRewardedVideoAd.loadAd(rew_AD_UNIT_ID, new AdRequest.Builder().build());
		} else {
			ac_pints_btn_admob_video.setEnabled(true);
		}
	}

	private void showRewardedVideo() {
		if (mRewardedVideoAd.isLoaded()) {
			mRewardedVideoAd.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The rewarded ad instance is told about each resume and pause of this activity.
		mRewardedVideoAd.resume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mRewardedVideoAd.pause(this);
	}

	public class item_purchase_adapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count follows the price list, which grows in step with the other four.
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

			ViewHolder holder = null;
			// Inflates a row only when no recycled view is given and caches its three TextViews in
			// a ViewHolder tag for reuse.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_purchase, parent, false);
				holder = new ViewHolder();
				holder.item_purchase_title = (TextView) convertView.findViewById(R.id.item_purchase_title);
				holder.item_purchase_description = (TextView) convertView.findViewById(R.id.item_purchase_description);
				holder.item_purchase_price = (TextView) convertView.findViewById(R.id.item_purchase_price);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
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

	/**
	 * Posts the points with an "update_user_points_as_json" request behind a spinner dialog; when
	 * q_result is "1", the returned "points" value is animated into the balance.
	 */
	public void update_my_point(String points) {
		class get_user_points extends AsyncTask<String, Void, Void> {
			ProgressDialog progressDialog;
			public String jsonStr;

			public get_user_points() {
				progressDialog = new ProgressDialog(context);
			}

			@Override
			protected void onPreExecute() {
				progressDialog.setMessage(getResources().getString(R.string.lang_Loading_data));
				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.show();
				super.onPreExecute();
			}

			@Override
			protected void onPostExecute(Void result) {
				// jsonStr stays null when the web call returns nothing; then only an error is
				// logged and the display is left unchanged.
				if (jsonStr != null) {
					try {

						JSONObject jsonObj = new JSONObject(jsonStr);

						String q_result = jsonObj.getString("q_result");
						if (q_result.equalsIgnoreCase("1")) {
							String points = jsonObj.getString("points");
							add_points_animation(ac_pints_tv_points, Integer.parseInt(points));
						}
					} catch (final JSONException e) {
						e.printStackTrace();
					}
				} else {
					Log.e("ServiceHandler", "Couldn't get any data from the url");
				}
				Log.d("sql result", String.valueOf(jsonStr));
				// The dialog is dismissed on every path, after parsing or its failure.
				progressDialog.dismiss();
				super.onPostExecute(result);
			}

			@Override
			protected Void doInBackground(String... params) {

				String sChate_process_php = Functions.sChate_process_php;
				String points = params[0];
				WebRequest webreq = new WebRequest();

				Log.d("Response: ", "update_user_points_as_json");
				HashMap<String, String> pairs = new HashMap<String, String>();

				pairs.put("req", "update_user_points_as_json");

				pairs.put("android_id", Functions.android_id);
				pairs.put("points", points);
				pairs.put("app_id", Functions.app_id);
				pairs.put("appver", Functions.app_ver + "");

				jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, pairs);

				return null;
			}
		}
		new get_user_points().execute(points);
	}

	/**
	 * Same flow as update_my_point, but with a "point_gain_reward" request that also sends the
	 * user name.
	 */
	public void add_reward_point(String points) {
		class get_user_points extends AsyncTask<String, Void, Void> {
			ProgressDialog progressDialog;
			public String jsonStr;

			public get_user_points() {
				progressDialog = new ProgressDialog(context);
			}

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

						String q_result = jsonObj.getString("q_result");
						if (q_result.equalsIgnoreCase("1")) {
							String points = jsonObj.getString("points");
							add_points_animation(ac_pints_tv_points, Integer.parseInt(points));
						}
					} catch (final JSONException e) {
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
				String points = params[0];
				WebRequest webreq = new WebRequest();

				Log.d("Response: ", "point_gain_reward");
				HashMap<String, String> pairs = new HashMap<String, String>();

				pairs.put("req", "point_gain_reward");

				pairs.put("android_id", Functions.android_id);
				pairs.put("points", points);
				pairs.put("username", Functions.User_Name);
				pairs.put("app_id", Functions.app_id);
				pairs.put("appver", Functions.app_ver + "");

				jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, pairs);

				return null;
			}
		}
		new get_user_points().execute(points);
	}

	/**
	 * Reports a finished purchase with a "point_gain_purchased" request and shows the returned
	 * balance like the other two updates.
	 */
	public void add_purchased_point(String points, String prise, String inapp_purchase_data) {

		new Functions.inapp_purchase_data();
		class get_user_points extends AsyncTask<String, Void, Void> {
			ProgressDialog progressDialog;
			public String jsonStr;

			public get_user_points() {
				progressDialog = new ProgressDialog(context);
			}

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

						String q_result = jsonObj.getString("q_result");
						if (q_result.equalsIgnoreCase("1")) {
							String points = jsonObj.getString("points");
							add_points_animation(ac_pints_tv_points, Integer.parseInt(points));
						}

					} catch (final JSONException e) {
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
				String points = arg0[0];
				String prise = arg0[1];
				// The purchase JSON is parsed here on the background thread, and its order id,
				// package, product id, time, state and payload are each sent as separate fields.
				Functions.inapp_purchase_data p = Functions.json_to_inapp_purchase_data(arg0[2]);

				WebRequest webreq = new WebRequest();

				Log.d("Response: ", "point_gain_purchased");
				HashMap<String, String> pairs = new HashMap<String, String>();

				pairs.put("req", "point_gain_purchased");

				pairs.put("android_id", Functions.android_id);
				pairs.put("points", points);
				pairs.put("cr_points_gained_prise", prise);
				pairs.put("orderId", p.orderId);
				pairs.put("packageName", p.packageName);
				pairs.put("productId", p.productId);
				pairs.put("purchaseTime", p.purchaseTime);
				pairs.put("purchaseState", p.purchaseState);
				pairs.put("developerPayload", p.developerPayload);

				pairs.put("username", Functions.User_Name);
				pairs.put("app_id", Functions.app_id);
				pairs.put("appver", Functions.app_ver + "");

				jsonStr = webreq.makeWebServiceCall(sChate_process_php, 2, pairs);

				return null;
			}
		}
		// Argument order matters: doInBackground reads points at index 0, price at 1 and the
		// purchase JSON at 2.
		new get_user_points().execute(points, prise, inapp_purchase_data);
	}

	/**
	 * Counts the shown balance from cur_credit to the new total on a background thread, posting
	 * each value to the TextView every 50 ms.
	 */
	private void add_points_animation(final TextView numberTv, final int points) {
		if (cur_credit != 0) {
			new Thread(new Runnable() {
				public void run() {
					int step = 1;
					if (points > cur_credit) {
						// The step grows with the gap; going from 200 to 500 gives a gap of 300,
						// so the step is 6 and the count takes about 50 ticks, roughly 2.5
						// seconds.
						step = points - cur_credit;
						if (step < 10) {
							step = 1;
						} else if (step < 500) {
							step = 6;
						} else if (step < 5000) {
							step = 65;
						} else if (step < 50000) {
							step = 648;
						} else if (step < 500000) {
							step = 6486;
						} else if (step < 5000000) {
							step = 64896;
						} else {
							step = 648968;
						}
						int defualt_refresh_time = 50;

						while (cur_credit < points) {
							try {
								Thread.sleep(defualt_refresh_time);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// The Runnable reads cur_credit when the UI thread runs it, not when
							// it is posted, so it shows whatever value the loop has reached by
							// then.
							numberTv.post(new Runnable() {
								public void run() {
									numberTv.setText(Functions.int_to_html(cur_credit + "", Functions.min_points_alert));
								}
							});
							cur_credit += step;
							// Clamping stops the count past the target; 498 + 6 becomes 500, which
							// ends the loop.
							if (cur_credit > points)
								cur_credit = points;
						}
					} else {
						int decrease_refresh_time = 50;

						// A drop moves down by 1 each tick, so losing 100 points takes about 5
						// seconds.
						while (cur_credit > points) {
							try {
								Thread.sleep(decrease_refresh_time);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							numberTv.post(new Runnable() {

								public void run() {
									numberTv.setText(Functions.int_to_html(cur_credit + "", Functions.min_points_alert));
								}
							});
							cur_credit--;
						}
					}
				}
			}).start();
		} else {
			// The first balance is set and drawn directly, with no animation thread.
			cur_credit = points;
			numberTv.setText(Functions.int_to_html(points + "", Functions.min_points_alert));
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// "-" marks that no language is chosen; any other code is passed with the base context to
		// MyContextWrapper.wrap before attaching.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(newBase, Functions.lang_code));
		} else {
			super.attachBaseContext(newBase);
		}
	}
}
