/*
 * Lists the chat programmes a server returns, each with its picture, title, description and online
 * count, and refreshes that list on a repeating timer. Start-up first asks the server for this
 * device's root status (Check_Is_Device_Rooted). If the device is not yet known, it registers it
 * (Add_Device_To_Root_Table). Either path then sets enableTimer and runs JSONParse. JSONParse
 * fills the parallel myprog_* lists and attaches ItemAdapter; after that, each timer tick runs
 * updateOnline, which refills the same lists in place and notifies the adapter. Taps on rows,
 * icons and counts write the chosen programme into static fields on Functions before opening
 * another screen or dialog.
 */
package imageLoader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.oblania.schat.Functions;
import com.oblania.schat.MyContextWrapper;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.libs_dir.lib_custom_simple_message;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListActivity_progs extends AbsListViewBaseActivity {
	private AdView mAdView;
	TextView lbl;
	TextView tv_Points_gold;
	TextView tv_Points_silver;
	String Points_Gold;
	String Points_Silver;
	LinearLayout ac_image_pointsLayer;
	/**
	 * Built once in onCreate and passed to every displayImage call in ItemAdapter.getView.
	 */
	DisplayImageOptions options;
	final Context context = this;
	ProgressBar pb;
	/**
	 * Starts true, so the first enabled timer tick counts toward the skip limit rather than firing
	 * at once.
	 */
	boolean isParsing = true;
	JSONArray chatprogsJSON = null;
	/**
	 * Counts timer ticks skipped while a request is still marked as running; it is reset to 0
	 * whenever a request is sent.
	 */
	int getJSONTry = 0;
	/**
	 * Stays false until the root check or device registration finishes, so the timer's ticks do
	 * nothing before then.
	 */
	boolean enableTimer = false;
	/**
	 * Set only after JSONParse succeeds; from then on the timer runs updateOnline instead of
	 * JSONParse.
	 */
	boolean isLoaded = false;
	boolean isViewSET = false;
	Timer timer2;
	// ///////////////////////////// Class Fields
	ItemAdapter ia = new ItemAdapter();
	/**
	 * Holds the online count for each row, at the same index as the myprog_* lists, and is what
	 * the row shows.
	 */
	ArrayList<String> onlines = new ArrayList<String>();
	ArrayList<String> onlinesTag = new ArrayList<String>();

	/**
	 * The myprog_* lists are parallel: index i in each describes the i-th entry of the server's
	 * "chatprog" array, and every click handler indexes them by list position.
	 */
	ArrayList<String> myprog_pics = new ArrayList<String>();
	ArrayList<String> myprog_titles = new ArrayList<String>();
	ArrayList<String> myprog_title_ars = new ArrayList<String>();
	ArrayList<String> myprog_descs = new ArrayList<String>();
	ArrayList<String> myprog_ids = new ArrayList<String>();
	ArrayList<String> mypplonlines = new ArrayList<String>();
	/**
	 * Replaced in onCreate by a reference to myprog_pics, so the adapter's row count follows the
	 * picture list.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Groups digits with commas, e.g. 1234567 is shown as "1,234,567".
	 */
	DecimalFormat df = new DecimalFormat("#,###,##0");
	// ///////////////////////////// Class Fields

	// Interstitial
	int inst_showtimes = 0;
	/**
	 * True while an interstitial is on screen, so onPause does not stop the timer or finish the
	 * activity.
	 */
	boolean inst_isShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_image_list);
		ac_image_pointsLayer = (LinearLayout) findViewById(R.id.ac_image_pointsLayer);
		ac_image_pointsLayer.setVisibility(View.GONE);
		tv_Points_gold = (TextView) findViewById(R.id.tv_Points_gold);
		tv_Points_silver = (TextView) findViewById(R.id.tv_Points_silver);

		// AdvOn is set true here and may later be overwritten by the "advon" value that JSONParse
		// reads.
		Functions.AdvOn = true;
		Functions.android_id = Functions.GetAndroid_Id(getBaseContext(), false);

		Functions.mResources = getResources();
		// Adv
		mAdView = (AdView) findViewById(R.id.adView);
		// Remove Adv for golden members
		if (Functions.is_golden_member != 1) {
			// Only users who are not golden members get the interstitial listener and possible
			// interstitial; golden members instead have the banner hidden.
			try {
				Functions.mInterstitial
						.setAdListener(new AdListener() {
							@Override
							public void onAdLoaded() {
								super.onAdLoaded();

							}

							@Override
							public void onAdClosed() {
								super.onAdClosed();
								// Each ad callback that ends or fails the interstitial clears the
								// flag so the next onPause closes the screen normally.
								inst_isShown = false;
							}

							@Override
							public void onAdLeftApplication() {
								super.onAdLeftApplication();
								inst_isShown = false;
							}

							@Override
							public void onAdFailedToLoad(int errorCode) {
								super.onAdFailedToLoad(errorCode);
								inst_isShown = false;
							}
						});
				// Show the interstitial if it is ready
				if (Functions.mInterstitial.isLoaded()) {
					// Set before show() so that the onPause caused by the interstitial covering
					// the screen sees it as shown.
					inst_isShown = true;
					Functions.mInterstitial.show();
				}

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			mAdView.setVisibility(View.GONE);
		}

		getIntent().getExtras();

		// Both names refer to the same list object, so later clear/add calls on myprog_pics also
		// change imageUrls.
		imageUrls = myprog_pics;

		// Shows stub, empty-URI and error drawables as needed, caches in memory and on disk,
		// honours EXIF orientation and draws corners rounded with radius 20.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();

		listView = (ListView) findViewById(android.R.id.list);
		// Only admins get the edit dialog, pre-filled from the row's entries in the parallel
		// lists.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (Functions.user_is_admin()) {
					Show_dialog_modify_prog(myprog_ids.get(position),
							myprog_titles.get(position),
							myprog_title_ars.get(position),
							myprog_descs.get(position),
							myprog_pics.get(position));
				}
				// Returns true even for non-admins, so a long press never also fires the normal
				// item click.
				return true;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {
				 // Records the chosen programme's id and its myprog_title_ars entry in static
				 // fields, which ImageListActivity is expected to read after it starts.
				 Functions.prog_id = myprog_ids.get(position);
				 Functions.prog_title = myprog_title_ars.get(position);
				 
				 Intent intent = new Intent(getApplicationContext(),
						 ImageListActivity.class);
				// Flag is set before the new screen starts, and this screen finishes so it is not
				// kept on the back stack.
				Functions.prog_change_by_admin = true;				
				startActivity(intent);	
				finish();
			}
		});
		// First step of the start-up chain; its result decides whether the device is registered
		// before loading the list.
		new Check_Is_Device_Rooted().execute("");

		lbl = (TextView) findViewById(R.id.lbl);
		lbl.setText(getResources().getString(R.string.lang_all_progs));
		lbl.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Tapping the label re-sends the device registration, whose completion also
				// enables the timer and reloads the list.
				new Add_Device_To_Root_Table().execute("");
			}
		});
		timer2 = new Timer();
		// The period is Functions.Timer_Int seconds as read at this moment; later changes to
		// Timer_Int made by the parse tasks do not alter this timer's period.
		timer2.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// Work is posted to the UI thread because AsyncTask.execute and the view updates
				// in the tasks must start there.
				runOnUiThread(new Runnable() {
					public void run() {
						// While a request is still running, skip up to two ticks before sending another
						if (enableTimer) {
							// With isParsing stuck true and getJSONTry at 0, ticks one and two
							// raise it to 1 and 2, and tick three resets it and sends anyway; at a
							// Timer_Int of 5 that is one request every 15 seconds.
							if (isParsing) {
								if (getJSONTry < 2) {
									getJSONTry++;
								} else {
									getJSONTry = 0;
									// Until the first full load has succeeded, each send is a
									// fresh JSONParse, which also attaches the adapter.
									if (!isLoaded) {
										new JSONParse().execute();
									} else {
										new updateOnline().execute();
									}
								}
							} else {
								// No request is marked as running, so the count is reset and a
								// request is sent on this tick.
								getJSONTry = 0;
								if (!isLoaded) {
									new JSONParse().execute();
								} else {
									new updateOnline().execute();
								}
							}
						}
					}
				});
			}
		}, 0, Functions.Timer_Int * 1000);

	}

	private void startImagePagerActivity(int position) {
	}

	@Override
	public void onBackPressed() {
		// Clearing the shared set makes every image fade in again the next time a list using this
		// listener shows it.
		AnimateFirstDisplayListener.displayedImages.clear();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving for any reason other than the interstitial stops the refresh timer, pauses the
		// banner and closes this screen.
		if (inst_isShown == false) {
			timer2.cancel();
			timer2.purge();
			mAdView.pause();
			finish();
		}
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		// Pairs with mAdView.pause() in onPause.
		mAdView.resume();
	}

	/** Called before the activity is destroyed */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroy the AdView.
		mAdView.destroy();
	}

	// /////////////////////////
	// class JSON
	// ////////////////
	private class JSONParse extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Marks a request as running so timer ticks count toward the skip limit instead of
			// sending a new request at once.
			isParsing = true;
			// pb is assigned here and in updateOnline; ChangeProgDetails and the progress
			// callbacks reuse whatever these tasks last stored.
			pb = (ProgressBar) findViewById(R.id.progressBar1);
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {

			WebRequest webreq = new WebRequest();
			String result = "";

			Log.d("Response: ", "getChatProgsAsJSON");

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "getChatProgsAsJSON");
			String req = "getChatProgsAsJSON";
			HashMap<String, String> _params = new HashMap<String, String>();
			// Sends the current prog_id and the device's id and root flags with the request.
			_params.put("req", req);
			_params.put("prog_id", Functions.prog_id);
			_params.put("android_id", Functions.android_id);
			_params.put("is_device_rooted", Functions.is_device_rooted);
			_params.put("android_id_changed", Functions.android_id_changed);

			Log.d("sChate_process_php: ", url_select + "-" + Functions.prog_id
					+ "-" + Functions.android_id + "-"
					+ Functions.is_device_rooted + "-"
					+ Functions.android_id_changed);

			// Runs on the background thread; the returned text is parsed in onPostExecute on the
			// UI thread.
			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: " + req, result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// Hidden first so the bar disappears whether or not parsing succeeds.
			pb.setVisibility(View.GONE);

			try {
				JSONObject jsonObj = new JSONObject(result);
				ArrayList<String[]> myModel = new ArrayList<String[]>();

				// All parallel lists are emptied together so the per-index match between them
				// holds after the refill.
				myModel.clear();
				myprog_pics.clear();
				myprog_title_ars.clear();
				myprog_titles.clear();
				myprog_descs.clear();
				myprog_ids.clear();
				mypplonlines.clear();
				onlines.clear();
				// The points come as strings, are parsed to int and then formatted; this task
				// shows the bare numbers, while updateOnline adds a label.
				Points_Gold = df.format(Integer.parseInt(jsonObj.getString("gold")));
				Points_Silver = df.format(Integer.parseInt(jsonObj.getString("silver")));
				tv_Points_gold.setText(Points_Gold);
				tv_Points_silver.setText(Points_Silver);

				// Each element must hold every key read below; getString or getInt throws
				// JSONException on a missing key, which ends the loop.
				chatprogsJSON = jsonObj.getJSONArray("chatprog");
				for (int i = 0; i < chatprogsJSON.length(); i++) {
					JSONObject c = chatprogsJSON.getJSONObject(i);

					// Storing each json item in variable
					String prog_pic = c.getString("prog_pic");
					String prog_title_ar = c.getString("prog_title_ar");
					String prog_title = c.getString("prog_title");
					String prog_desc = c.getString("prog_desc");
					String prog_id = c.getString("prog_id");
					String pplonline = c.getString("pplonline");
					int timer_int = c.getInt("app_timer_int");
					// Set once per element, so the last programme's "advon" value is the one that
					// remains; 1 turns ads on and anything else turns them off.
					Functions.AdvOn = c.getInt("advon") == 1;

					myprog_pics.add(prog_pic);
					myprog_title_ars.add(prog_title_ar);
					myprog_titles.add(prog_title);
					myprog_descs.add(prog_desc);
					myprog_ids.add(prog_id);
					onlines.add(pplonline);

					// onlines has just gained its i-th entry, so this copies the current row's
					// count into mypplonlines.
					mypplonlines.add(onlines.get(i));
					// Like AdvOn, the last element's app_timer_int is the value left in Timer_Int.
					Functions.Timer_Int = timer_int;
				}

				
				// The adapter is attached only after a successful parse, so the list stays empty
				// until the first load works.
				listView.setAdapter(ia);

				// Switches the timer from full loads to updateOnline refreshes.
				isLoaded = true;
			} catch (JSONException e) {
				e.printStackTrace();
				pb.setVisibility(View.GONE);
				isParsing = false;
			}
			// Runs on both paths, clearing the running flag so the next tick may send at once.
			isParsing = false;
		}
	}

	// /////////////////////////
	// class JSON Update online
	// ////////////////
	private class updateOnline extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the same running flag and progress bar as JSONParse, so the timer's skip logic
			// covers both tasks.
			isParsing = true;
			pb = (ProgressBar) findViewById(R.id.progressBar1);
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			String result = "";

			WebRequest webreq = new WebRequest();
			Log.d("Response: ", "get_user_info_json");

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "getChatProgsAsJSON");
			String req = "getChatProgsAsJSON";

			// Sends the same request name as JSONParse but without the is_device_rooted parameter.
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("prog_id", Functions.prog_id);
			_params.put("android_id", Functions.android_id);
			_params.put("android_id_changed", Functions.android_id_changed);

			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: " + req, result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			pb.setVisibility(View.GONE);

			try {
				JSONObject jsonObj = new JSONObject(result);
				ArrayList<String[]> myModel = new ArrayList<String[]>();

				myModel.clear();
				myprog_pics.clear();
				myprog_title_ars.clear();
				myprog_titles.clear();
				myprog_descs.clear();
				myprog_ids.clear();
				mypplonlines.clear();
				onlines.clear();				
				// Prefixes each total with its localised label, e.g. a label then ": 1,250".
				Points_Gold = getResources().getString(R.string.lang_Gold) + ": " + df.format(Integer.parseInt(jsonObj.getString("gold")));
				Points_Silver = getResources().getString(R.string.lang_Silver) + ": " + df.format(Integer.parseInt(jsonObj.getString("silver")));
				tv_Points_gold.setText(Points_Gold);
				tv_Points_silver.setText(Points_Silver);
				chatprogsJSON = jsonObj.getJSONArray("chatprog");
				for (int i = 0; i < chatprogsJSON.length(); i++) {
					JSONObject c = chatprogsJSON.getJSONObject(i);

					// Storing each json item in variable
					String prog_pic = c.getString("prog_pic");
					String prog_title_ar = c.getString("prog_title_ar");
					String prog_title = c.getString("prog_title");
					String prog_desc = c.getString("prog_desc");
					String prog_id = c.getString("prog_id");
					String pplonline = c.getString("pplonline");
					int timer_int = c.getInt("app_timer_int");
					myprog_pics.add(prog_pic);
					myprog_title_ars.add(prog_title_ar);
					myprog_titles.add(prog_title);
					myprog_descs.add(prog_desc);
					myprog_ids.add(prog_id);
					onlines.add(pplonline);

					mypplonlines.add(onlines.get(i));
					Functions.Timer_Int = timer_int;
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Functions.showmessage(
						getResources().getString(R.string.lang_CanNot_Connect),
						getApplicationContext());
				pb.setVisibility(View.GONE);
				isParsing = false;
			}
			// Called after both success and failure, so the list redraws from whatever the
			// parallel lists now hold.
			ia.notifyDataSetChanged();
			isParsing = false;
		}
	}

	// /////////////////////////
	// ShowCustomMessage
	// ////////////////
	public void ShowCustomMessage(String msg, String msgTitle) {
		// Shows msg as HTML with clickable links in a title-less dialog as wide as the screen,
		// closed by its OK button.
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.simple_message);
		dialog.getWindow().setLayout(AbsListView.LayoutParams.MATCH_PARENT,
				AbsListView.LayoutParams.WRAP_CONTENT);
		dialog.setTitle(msgTitle);
		TextView dlg_text = (TextView) dialog
				.findViewById(R.id.simpleMessage_dlg_text);
		TextView dlg_tv_title = (TextView) dialog
				.findViewById(R.id.simpleMessage_dlg_tv_title);
		dlg_tv_title.setText(msgTitle);
		dlg_text.setText(Functions.fromHtml(msg));
		dlg_text.setMovementMethod(LinkMovementMethod.getInstance());
		TextView dlg_button = (TextView) dialog
				.findViewById(R.id.simpleMessage_dialogButtonOK);

		// if button is clicked, close the custom dialog
		dlg_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// /////////////////////////
	// class Add_Device_To_Root_Table
	// ////////////////
	private class Add_Device_To_Root_Table extends
			AsyncTask<String, Integer, Double> {
		/**
		 * Holds the server's reply after postData, though onPostExecute does not read it.
		 */
		String result = "-";
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ImageListActivity_progs.this);
			pDialog.setMessage(getResources().getString(
					R.string.lang_Loading_data)
					+ "...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Double doInBackground(String... params) {
			postData(params[0]);
			return null;
		}
                                   
		protected void onProgressUpdate(Integer... progress) {
			pb.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Double result) {
			pDialog.dismiss();
			// Registration finishing is one of the two points that enable the timer and start the
			// first full load.
			enableTimer = true;
			new JSONParse().execute();
		}

		public void postData(String valueIWantToSend) {

			WebRequest webreq = new WebRequest();
			Log.d("Response: ", "get_user_info_json");

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "add_device_to_root_table");
			String req = "add_device_to_root_table";

			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("android_id", Functions.android_id);
			_params.put("is_rooted", Functions.is_device_rooted);

			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: user_info_json", result);

		}
	}

	// /////////////////////////
	// class Check_Is_Device_Rooted
	// ////////////////
	private class Check_Is_Device_Rooted extends
			AsyncTask<String, Integer, Double> {
		/**
		 * Starts as "!"; onPostExecute treats a reply that still equals "!" as a failed
		 * connection.
		 */
		String result = "!";
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ImageListActivity_progs.this);
			pDialog.setMessage(getResources().getString(
					R.string.lang_Loading_data)
					+ "...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Double doInBackground(String... params) {
			postData(params[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			pb.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Double result) {
			pDialog.dismiss();

			// On a failed check the user sees the connection message and the screen closes, so the
			// timer is never enabled.
			if (this.result.equalsIgnoreCase("!")) {
				Functions.showmessage(
						getResources().getString(R.string.lang_CanNot_Connect),
						getApplicationContext());
				this.result = "0";
				finish();
			} else {
				// The trimmed reply is stored globally; JSONParse and later registration calls
				// send it as the root flag.
				Functions.is_device_rooted = this.result.trim();
				// A "-" reply makes the app run its own root check and register the device;
				// registration then enables the timer and loads the list.
				if (Functions.is_device_rooted.equalsIgnoreCase("-")) {
					Functions.CheckRoot();
					new Add_Device_To_Root_Table().execute("");

					Functions.showmessage(
							getResources().getString(R.string.stWelcomeMessage),
							getApplicationContext());
				} else {
					// Any other reply loads the list at once, skipping registration.
					enableTimer = true;

					new JSONParse().execute();
				}
			}
		}

		public void postData(String valueIWantToSend) {

			WebRequest webreq = new WebRequest();
			Log.d("Response: ", "get_user_info_json");

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "is_device_rooted");
			String req = "is_device_rooted";

			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("android_id", Functions.android_id);

			// Runs on the background thread and overwrites the "!" default with whatever the call
			// returns.
			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: " + req, result);

		}
	}

	/**
	 * Draws one row per picture URL, taking each row's texts from the parallel lists at the same
	 * position.
	 */
	class ItemAdapter extends BaseAdapter {

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		@Override
		public int getCount() {
			// imageUrls is the same list as myprog_pics, so this is the number of programmes
			// parsed last.
			return imageUrls.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a data object.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// Inflates a row only when no recycled view is offered; recycled views keep their
			// ViewHolder in the tag to avoid repeated findViewById calls.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_list_image, parent, false);
				holder = new ViewHolder();
				holder.text = (TextView) convertView.findViewById(R.id.text);
				holder.details = (TextView) convertView
						.findViewById(R.id.details);
				holder.online = (TextView) convertView
						.findViewById(R.id.online);

				holder.image = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.text.setText(myprog_title_ars.get(position));
			// An empty description hides the details line; a recycled row must be made visible
			// again in the else branch.
			if (myprog_descs.get(position).equalsIgnoreCase("")) {
				holder.details.setVisibility(View.GONE);
			} else {
				holder.details.setVisibility(View.VISIBLE);
				holder.details.setText(myprog_descs.get(position));
			}
			holder.online.setText(onlines.get(position));
			// The listeners are set again on every bind so they capture this row's position, not
			// the position of the row the view was recycled from.
			holder.online.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both the count and the image store the row's id and title globally, then
					// fetch who is online in that programme.
					Functions.prog_id = myprog_ids.get(position);
					Functions.app_title = myprog_title_ars.get(position);
					new ShowAllOnline_in_prog().execute("");
				}
			});

			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Functions.prog_id = myprog_ids.get(position);
					Functions.app_title = myprog_title_ars.get(position);
					new ShowAllOnline_in_prog().execute("");
				}
			});

			holder.online.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Returning false leaves the long press unconsumed.
					return false;
				}
			});
			holder.details.setTextColor(Color.BLUE);
			// Uses the cache and placeholder settings from options; the listener fades the picture
			// in on its first display.
			imageLoader.displayImage(imageUrls.get(position), holder.image,
					options, animateFirstListener);

			return convertView;
		}

		private class ViewHolder {
			public TextView text;
			public TextView details;
			public TextView online;

			public ImageView image;
		}
	}

	// /////////////////////////
	// class ShowAllOnline_in_prog
	// ////////////////
	private class ShowAllOnline_in_prog extends
			AsyncTask<String, Integer, Double> {
		/**
		 * Shown as the dialog body if the request never overwrites it.
		 */
		String result = "Netowrk error";
		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(ImageListActivity_progs.this);
			pDialog.setMessage(getResources().getString(
					R.string.lang_Loading_data)
					+ "...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected Double doInBackground(String... params) {
			postData(params[0]);
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			pb.setProgress(progress[0]);
		}

		@Override
		protected void onPostExecute(Double result) {
			pDialog.dismiss();
			// Shows the server reply as the message body, titled with the programme title stored
			// by the row click.
			lib_custom_simple_message.ShowCustomMessage(context, Functions.app_title,
					this.result);

		}

		public void postData(String valueIWantToSend) {

			WebRequest webreq = new WebRequest();
			Log.d("Response: ", "get_user_info_json");

			String url_select = Functions.sChate_process_php;

			Log.d("req: ", "GetOnline_in_prog");
			String req = "GetOnline_in_prog";

			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("prog_id", Functions.prog_id);
			_params.put("android_id", Functions.android_id);

			// Devices whose id is in Functions.admin_Android_id ask for the list with block and
			// link options turned on; all others ask with them off.
			if (Arrays.asList(Functions.admin_Android_id).contains(
					Functions.android_id)) {
				_params.put("isWithBlock", "true");
				_params.put("isWithLink", "true");
			} else {
				_params.put("isWithBlock", "false");
				_params.put("isWithLink", "false");
			}

			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: " + req, result);

		}
	}

	// /////////////////////////
	// Show_dialog_modify_prog
	// ////////////////
	public void Show_dialog_modify_prog(final String aProg_ID,
			final String title, String title_ar, final String desc,
			final String icon_link) {

		// Opens an edit form pre-filled with one programme's details; OK sends all fields to the
		// server and Cancel discards them.
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dialog_modify_room);
		dialog.setTitle(getResources()
				.getString(R.string.lang_modify_room));

		TextView dlg_mdfy_room_tvTitle = (TextView) dialog
				.findViewById(R.id.dlg_mdfy_room_tvTitle);
		// The header shows the title and id joined by a dash, e.g. a title then "-12".
		dlg_mdfy_room_tvTitle.setText(title_ar + "-" + aProg_ID);

		final EditText dlg_mdfy_room_edenRoomTitle = (EditText) dialog
				.findViewById(R.id.dlg_mdfy_room_edenRoomTitle);
		dlg_mdfy_room_edenRoomTitle.setText(title);

		final EditText dlg_mdfy_room_edRoomTitle = (EditText) dialog
				.findViewById(R.id.dlg_mdfy_room_edRoomTitle);
		dlg_mdfy_room_edRoomTitle.setText(title_ar);

		final EditText dlg_mdfy_room_edRoomDesc = (EditText) dialog
				.findViewById(R.id.dlg_mdfy_room_edRoomDesc);
		dlg_mdfy_room_edRoomDesc.setText(desc);

		final EditText dlg_mdfy_room_edIconLink = (EditText) dialog
				.findViewById(R.id.dlg_mdfy_room_edIconLink);
		dlg_mdfy_room_edIconLink.setText(icon_link);

		Button dlg_mdfy_room_btnCancel = (Button) dialog
				.findViewById(R.id.dlg_mdfy_room_btnCancel);

		// if button is clicked, close the custom dialog
		dlg_mdfy_room_btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// send the edited details, then close the dialog
		Button dlg_mdfy_room_btnOK = (Button) dialog
				.findViewById(R.id.dlg_mdfy_room_btnOK);
		dlg_mdfy_room_btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String _prog_Title = dlg_mdfy_room_edenRoomTitle.getText()
						.toString();
				String _prog_Title_ar = dlg_mdfy_room_edRoomTitle.getText()
						.toString();
				String _prog_desc = dlg_mdfy_room_edRoomDesc.getText()
						.toString();
				String _prog_pic = dlg_mdfy_room_edIconLink.getText()
						.toString();
				// Argument order must match how ChangeProgDetails.doInBackground unpacks params[0]
				// to params[4].
				new ChangeProgDetails().execute(aProg_ID, _prog_Title,
						_prog_Title_ar, _prog_desc, _prog_pic);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// /////////////////////////
	// class ChangeProgDetails
	// ////////////////
	private class ChangeProgDetails extends AsyncTask<String, Integer, String> {
		@Override
		protected String doInBackground(String... params) {
			// Expects exactly five strings: id, title, title_ar, description, picture link.
			return postData(params[0], params[1], params[2], params[3],
					params[4]);
		}

		@Override
		protected void onPostExecute(String result) {
			pb.setVisibility(View.GONE);

			boolean done = false;
			try {
				// Success means the reply's "q_result" equals "1"; a reply that is not valid JSON
				// leaves done false and shows the error message.
				done = new JSONObject(result).getString("q_result").equalsIgnoreCase("1");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Functions.showmessage(
					getResources().getString(done
							? R.string.lang_msg_RoomDetails_Changed : R.string.lang_unexpected_error),
					getApplicationContext());
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			pb.setProgress(progress[0]);
		}

		public String postData(String prog_id, String prog_title,
				String prog_title_ar, String prog_desc, String prog_pic) {
			WebRequest webreq = new WebRequest();
			String result = "";

			Log.d("Response: ", "get_user_info_json");

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "ChangeProgDetails");
			String req = "ChangeProgDetails";
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("prog_id", prog_id);
			_params.put("prog_title", prog_title);
			_params.put("prog_title_ar", prog_title_ar);
			_params.put("prog_desc", prog_desc);
			_params.put("prog_pic", prog_pic);
			_params.put("req_by_android_id", Functions.android_id);
			// Besides the edited fields, the request identifies the sender by device id, app
			// version, user name, uid and root flag.
			_params.put("app_ver", "" + Functions.app_ver);
			_params.put("req_by_user_name", Functions.User_Name);
			_params.put("uid", Functions.uid);
			_params.put("is_device_rooted", Functions.is_device_rooted);

			result = webreq.makeWebServiceCall(url_select, 2, _params);
			return result;
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// A language code of "-" leaves the base context as it is; any other code wraps it so this
		// screen uses that language's resources.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(newBase,
					Functions.lang_code));
		} else {
			super.attachBaseContext(newBase);
		}

	}

	/**
	 * Fades an image in only the first time its URI finishes loading; later loads of the same URI
	 * appear without animation.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the set of already-shown URIs is shared by every adapter and
		 * guarded against concurrent updates.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// A null bitmap is skipped, so a failed load does not mark the URI as shown.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					// Fades over 500 ms and then records the URI so the animation does not repeat.
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

}
