/*
 * Lets the user build an ordered list of chat rooms and send it to the server. Three parallel
 * lists (pictures, titles, room ids) hold the edited selection and must always change together at
 * the same index. get_room_available downloads every available room into the side list. Tapping a
 * row there adds that room to the edited list or removes it, and the main list lets the user
 * reorder or delete entries. The OK button sends the room ids, in their current order, to the
 * server through set_prog_info_to_server.
 */
package imageLoader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.componets.my_vars;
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

public class room_editor extends Activity {

	/**
	 * Adapter for the main list of the edited selection; the room click handlers refresh it after
	 * each change to the three lists.
	 */
	Rooms_Adapter rooms_adapter;

	ListView f_room_editor_lv_rooms;
	// my variables
	Context context = this;
	/**
	 * Pictures, titles and ids of the selection; entry i in each list describes the same room, so
	 * every add, remove or move touches all three at one index.
	 */
	private ArrayList<String> loc_myroom_pics = new ArrayList<String>();
	private ArrayList<String> loc_myenTitles = new ArrayList<String>();
	private ArrayList<String> loc_myTitles = new ArrayList<String>();
	private ArrayList<String> loc_myDesc = new ArrayList<String>();
	private ArrayList<String> loc_myApp_ids = new ArrayList<String>();
	private ArrayList<String> loc_myonlinecount = new ArrayList<String>();
	Button f_room_editor_btn_ok, f_room_editor_btn_cancel;
	ListView f_room_editor_drawer_left_list;
	/**
	 * Adapter for the side list of all rooms; it is assigned only after the room download parses,
	 * so it is null until then.
	 */
	room_available_Adapter room_available_Adapter;
	ImageView f_room_editor_btn_Close;
	TextView f_room_editor_tv_title;
	LinearLayout f_room_editor_header;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_room_editor);

		// Starts the selection from the three lists held by my_vars.rooms_activity_var.
		loc_myroom_pics = my_vars.rooms_activity_var.getMyroom_pics();
		loc_myTitles = my_vars.rooms_activity_var.getMyTitles();
		loc_myApp_ids = my_vars.rooms_activity_var.getMyApp_ids();
		f_room_editor_btn_ok = (Button) findViewById(R.id.f_room_editor_btn_ok);
		f_room_editor_btn_cancel = (Button) findViewById(R.id.f_room_editor_btn_cancel);
		f_room_editor_drawer_left_list = (ListView) findViewById(R.id.f_room_editor_drawer_left_list);

		f_room_editor_header = (LinearLayout) findViewById(R.id.f_room_editor_header);

		f_room_editor_btn_Close = (ImageView) findViewById(R.id.f_room_editor_btn_Close);
		f_room_editor_btn_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		f_room_editor_tv_title = (TextView) findViewById(R.id.f_room_editor_tv_title);
		f_room_editor_tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
		f_room_editor_header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);

		// The main list is bound before the download starts, so it shows the initial selection
		// while the available rooms load.
		rooms_adapter = new Rooms_Adapter();
		f_room_editor_lv_rooms = (ListView) findViewById(R.id.f_room_editor_lv_rooms);
		f_room_editor_lv_rooms.setAdapter(rooms_adapter);

		f_room_editor_btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		// set prog_room_info

		f_room_editor_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String result = "";
				for (int i = 0; i < loc_myApp_ids.size() - 1; i++) {
					result += loc_myApp_ids.get(i) + " - ";
				}

				String prog_room_info_json;
				// Builds the payload from the ids alone, in list order, so the order the user sets
				// with the arrows becomes the order sent.
				prog_room_info_json = prog_room_info_json(loc_myApp_ids,
						loc_myTitles, loc_myroom_pics);
				Log.i("json", prog_room_info_json);
				// The request runs off the UI thread; its result is only shown as a message and
				// does not change the lists.
				new set_prog_info_to_server().execute(prog_room_info_json);

			}
		});
		// Fills the side list of available rooms from the server once the views and click handlers
		// are in place.
		new get_room_available().execute();

	}

	/**
	 * Posts the edited room order to the server and reports success or failure with a message.
	 */
	private class set_prog_info_to_server extends
			AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(String... params) {
			// The package name and device and user fields from Functions go with the JSON so the
			// server can tell which app and user the change is for.
			String packagename = getApplicationContext().getPackageName();
			String room_info_json = params[0];

			WebRequest webreq = new WebRequest();
			String chatProcess_php_url = Functions.sChate_process_php;
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("req", "Change_rooms_indices");
			hashMap.put("package_name", packagename);
			hashMap.put("android_id", Functions.android_id);
			hashMap.put("is_device_rooted", Functions.is_device_rooted);
			hashMap.put("android_id_changed", Functions.android_id_changed);
			hashMap.put("uid", Functions.uid);
			hashMap.put("prog_id", Functions.prog_id);
			hashMap.put("prog_room_info_json", room_info_json);

			// The reply is "!" when nothing came back; onPostExecute then fails to read it as JSON
			// and shows the error.
			String jsonStr = webreq.makeWebServiceCall(chatProcess_php_url,
					2, hashMap);

			return jsonStr;
		}

		@Override
		protected void onPostExecute(String jsonStr) {
			if (jsonStr != null) {
				try {
					JSONObject jsonO = new JSONObject(jsonStr);
					String q_result = jsonO.getString("q_result");
					// Only a q_result of "1", in any letter case, counts as success; any other
					// value, a missing key, unparseable text or a null reply all show the same
					// unexpected-error message.
					if (q_result.equalsIgnoreCase("1")) {
						Functions.showmessage(
								getString(R.string.lang_rooms_updated_succesfuly),
								context);

					} else {
						Functions.showmessage(getString(R.string.lang_unexpected_error),
								context);

					}

				} catch (JSONException e) {
					e.printStackTrace();
					Functions.showmessage(getString(R.string.lang_unexpected_error), context);
				}
			} else {
				Log.e("ServiceHandler", "Couldn't get any data from the url");
				Functions.showmessage(getString(R.string.lang_unexpected_error), context);
			}

		}
	}

	/**
	 * Downloads all chat rooms while a cancelable progress dialog is shown, then binds them to the
	 * side list.
	 */
	private class get_room_available extends
			AsyncTask<String, Integer, String> {
		private ProgressDialog pDialog;
		String form_online_title;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(context);
			pDialog.setMessage(getResources().getString(
					R.string.lang_Loading_data)
					+ "...");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			WebRequest webreq = new WebRequest();
			String chatProcess_php_url = Functions.sChate_process_php;
			HashMap<String, String> hashMap = new HashMap<String, String>();
			// Sends the device id and app version with the request.
			hashMap.put("req", "getChatRooms_all_AsJSON");
			hashMap.put("android_id", Functions.android_id);
			hashMap.put("app_ver", Functions.app_ver + "");
			String jsonStr = webreq.makeWebServiceCall(chatProcess_php_url,
					2, hashMap);
			Log.i("json:", jsonStr);
			return jsonStr;
		}

		/**
		 * Parses chatrooms_all into six parallel lists, one entry per room in server order, so
		 * index i in each list belongs to the same room.
		 */
		@Override
		protected void onPostExecute(String jsonStr) {
			ArrayList<String> myroom_pics;
			ArrayList<String> myTitles;
			ArrayList<String> myenTitles;
			ArrayList<String> myDesc;
			ArrayList<String> myApp_ids;
			ArrayList<String> myonlinecount;
			myroom_pics = new ArrayList<String>();
			myenTitles = new ArrayList<String>();
			myTitles = new ArrayList<String>();
			myDesc = new ArrayList<String>();
			myApp_ids = new ArrayList<String>();
			myonlinecount = new ArrayList<String>();

			try {
				JSONObject jsonObj = new JSONObject(jsonStr);

				JSONArray room_info_all = jsonObj
						.getJSONArray("chatrooms_all");

				// getString throws when a room lacks any of the six keys, which drops the whole
				// batch to the catch block and leaves the side list unbound.
				for (int i = 0; i < room_info_all.length(); i++) {
					JSONObject room_obj = room_info_all.getJSONObject(i);
					String app_id = room_obj.getString("room_id");
					String enTitle = room_obj.getString("en_room_title");
					String Title = room_obj.getString("room_title");
					String room_pic = room_obj.getString("room_pic");
					String desc = room_obj.getString("room_desc");
					String onlinecount = room_obj.getString("onlinecount");
					myroom_pics.add(room_pic);
					myenTitles.add(enTitle);
					myTitles.add(Title);
					myDesc.add(desc);
					myApp_ids.add(app_id);
					myonlinecount.add(onlinecount);

				}

				// A new adapter is made on each successful download, and the activity field is
				// replaced so the row click handlers refresh the current one.
				room_available_Adapter = new room_available_Adapter(
						context, myroom_pics, myenTitles, myTitles, myDesc,
						myApp_ids, myonlinecount);
				f_room_editor_drawer_left_list
						.setAdapter(room_available_Adapter);

				room_available_Adapter.notifyDataSetChanged();

			} catch (JSONException e) {
				// On a parse failure the dialog is closed before the connection message; the
				// dismiss after the try block runs too.
				pDialog.dismiss();
				e.printStackTrace();
				Functions.showmessage(getString(R.string.lang_CanNot_Connect), context);

			}

			// Closes the progress dialog after a successful bind.
			pDialog.dismiss();

		}
	}

	/**
	 * Shows every downloaded room and colors each row by whether its id is already in the
	 * selection; a tap on a row toggles that room in or out.
	 */
	public class room_available_Adapter extends BaseAdapter {

		private Context mContext;

		private ArrayList<String> _myroom_pics = new ArrayList<String>();
		private ArrayList<String> _myenTitles = new ArrayList<String>();
		private ArrayList<String> _myonlinecounts = new ArrayList<String>();
		private ArrayList<String> _myTitles = new ArrayList<String>();
		private ArrayList<String> _myDescs = new ArrayList<String>();
		private ArrayList<String> _myApp_ids = new ArrayList<String>();
		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		// Gets the context so it can be used later
		public room_available_Adapter(Context c, ArrayList<String> myroom_pics,
				ArrayList<String> myenTitles, ArrayList<String> myTitles,
				ArrayList<String> myDescs, ArrayList<String> myApp_ids,
				ArrayList<String> myonlinecounts) {
			// Keeps references to the lists built in onPostExecute, not copies.
			mContext = c;
			_myroom_pics = myroom_pics;
			_myenTitles = myenTitles;
			_myTitles = myTitles;
			_myDescs = myDescs;
			_myApp_ids = myApp_ids;
			_myonlinecounts = myonlinecounts;

		}

		@Override
		public int getCount() {
			// All six lists come from the same loop, so the picture list's size is the row count.
			return _myroom_pics.size();
		}

		@Override
		public Object getItem(int position) {
			return _myroom_pics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// Create a View to display the data at the specified position in the
		// Data set.
		// @param position The position of the item within the adapter's data
		// set of the item whose view we want.
		// @param convertView The old view to reuse, if possible.
		// Note: You should check that this view is non-null and of an
		// appropriate type before using. If it is not possible to convert
		// this view to display the correct data, this method can create
		// a new view.
		// @param parent The parent that this view will eventually be
		// attached to

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are inflated only when no view is recycled; the views inside are looked up
			// again on each bind and no holder is kept as a tag.
			if (convertView == null) {
				convertView = ((LayoutInflater) mContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.item_list_image_nchat, null);

			}
			final String room_pic = _myroom_pics.get(position);
			String enTitleS = _myenTitles.get(position);
			final String TitleS = _myTitles.get(position);
			String descS = _myDescs.get(position);
			final String app_id = _myApp_ids.get(position);
			String onlinecountS = _myonlinecounts.get(position);

			// rooms already in the edited list are highlighted and removed on click
			boolean is_exist = loc_myApp_ids.indexOf(app_id) >= 0;

			ViewHolder holder = new ViewHolder();
			holder.item_list_image_nchat_tv_room_title = (TextView) convertView
					.findViewById(R.id.item_list_image_nchat_tv_room_title);
			holder.item_list_image_nchat_ll_main = (LinearLayout) convertView
					.findViewById(R.id.item_list_image_nchat_ll_main);
			holder.item_list_image_nchat_iv_room_pic = (ImageView) convertView
					.findViewById(R.id.item_list_image_nchat_iv_room_pic);
			holder.item_list_image_lo_tv_online = (TextView) convertView
					.findViewById(R.id.item_list_image_lo_tv_online);

			holder.item_list_image_nchat_tv_room_title.setText(Functions.fromHtml(TitleS));
			// A selected row is yellow with gray text, and its tap removes the room; other rows
			// use the custom theme colors and their tap appends the room.
			if (is_exist) {
				holder.item_list_image_nchat_ll_main
						.setBackgroundColor(Color.YELLOW);
				holder.item_list_image_nchat_tv_room_title
						.setTextColor(Color.GRAY);
				holder.item_list_image_nchat_ll_main
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {

								// Each list drops the entry at the index of this row's room id, so
								// the lists stay aligned even where pics or titles repeat.
								int i = loc_myApp_ids.indexOf(app_id);
								loc_myroom_pics.remove(i);
								loc_myTitles.remove(i);
								loc_myApp_ids.remove(i);

								rooms_adapter.notifyDataSetChanged();
								// Both adapters are refreshed so the main list changes and this
								// row is redrawn with its new color and new tap action.
								room_available_Adapter.notifyDataSetChanged();

							}
						});
			} else {
				holder.item_list_image_nchat_ll_main
						.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
				holder.item_list_image_nchat_tv_room_title
						.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
				holder.item_list_image_nchat_ll_main
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// The room is appended at the end of the selection, with its
								// picture, title and id added together to keep the three lists
								// aligned.
								loc_myroom_pics.add(room_pic);
								loc_myTitles.add(TitleS);
								loc_myApp_ids.add(app_id);

								rooms_adapter.notifyDataSetChanged();
								room_available_Adapter.notifyDataSetChanged();

							}
						});
			}
			holder.item_list_image_lo_tv_online.setText(Functions.fromHtml(onlinecountS));

			ImageLoader imageLoader = ImageLoader.getInstance();
			// Shows a stub while loading, fixed images for an empty URI or a failure, caches in
			// memory and on disk, and rounds the corners by 20.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_stub)
					// resource or
					// drawable
					.showImageForEmptyUri(R.drawable.ic_empty)
					// resource or
					// drawable
					.showImageOnFail(R.drawable.ic_error)
					// resource or
					// drawable
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(20)).build();
			imageLoader.displayImage(room_pic,
					holder.item_list_image_nchat_iv_room_pic, options,
					animateFirstListener);

			return convertView;
		}

		private class ViewHolder {

			public TextView item_list_image_nchat_tv_room_title, item_list_image_lo_tv_online;
			public LinearLayout item_list_image_nchat_ll_main;
			public ImageView item_list_image_nchat_iv_room_pic;
		}
	}

	/**
	 * Fades an image in for 500 ms the first time its URI finishes loading, and shows it at once
	 * afterwards.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so both adapters and any later instance of the activity share
		 * one record of URIs already faded in.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			// A failed load gives no bitmap and so is not recorded, and the fade can still run on
			// a later successful load.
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
	 * Opens a full-width dialog with no title bar that lists the available rooms using the same
	 * adapter as the side list, so taps there change the selection too.
	 */
	public void show_room_available() {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dlg_costum_listview);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setTitle("demo");

		LinearLayout header = (LinearLayout) dialog
				.findViewById(R.id.dlg_costum_listview_header);
		TextView dlg_costum_listview_tv_title = (TextView) dialog
				.findViewById(R.id.dlg_costum_listview_tv_title);

		LinearLayout dlg_costum_listview_ll_footer;
		Button dlg_costum_listview_ll_footer_btn_1_btn_join, dlg_costum_listview_ll_footer_btn_2_btn_cancel;

		dlg_costum_listview_ll_footer = (LinearLayout) dialog
				.findViewById(R.id.dlg_costum_listview_ll_footer);

		dlg_costum_listview_ll_footer_btn_1_btn_join = (Button) dialog
				.findViewById(R.id.dlg_costum_listview_ll_footer_btn_1);
		dlg_costum_listview_ll_footer_btn_2_btn_cancel = (Button) dialog
				.findViewById(R.id.dlg_costum_listview_ll_footer_btn_2);

		header.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
		dlg_costum_listview_tv_title.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);

		dlg_costum_listview_ll_footer.setVisibility(View.VISIBLE);
		dlg_costum_listview_ll_footer.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

		dlg_costum_listview_tv_title.setText("demo");
		ListView lv = (ListView) dialog
				.findViewById(R.id.dlg_costum_listview_lv);
		// Uses the current room_available_Adapter, which is null until the room download has
		// parsed.
		lv.setAdapter(room_available_Adapter);

		dlg_costum_listview_ll_footer_btn_1_btn_join.setText(R.string.lang_join);
		dlg_costum_listview_ll_footer_btn_1_btn_join.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

		ImageView dlg_costum_listview_btn_Close = (ImageView) dialog
				.findViewById(R.id.dlg_costum_listview_btn_Close);
		dlg_costum_listview_btn_Close
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

		// The close icon and the cancel button both just dismiss the dialog; the join button gets
		// only its text and color here.
		dlg_costum_listview_ll_footer_btn_2_btn_cancel
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();

					}
				});

		dialog.show();
	}

	// function define progroom info json
	private static String prog_room_info_json(ArrayList<String> room_ids,
			ArrayList<String> room_titles, ArrayList<String> room_pics) {
		// Each id becomes one object, e.g. ids ["7","9"] give
		// {"prog_room_info":[{"room_id":"7","room_title":"","room_pic":""},{"room_id":"9","room_title":"","room_pic":""}]}.
		JSONArray jsa = new JSONArray();
		for (int i = 0; i < room_ids.size(); i++) {
			JSONObject element = new JSONObject();
			try {
				element.put("room_id", room_ids.get(i));
				// Only the room id carries a value; the title and picture are always written as
				// empty strings.
				element.put("room_title", "");
				element.put("room_pic", "");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			jsa.put(element);

		}
		// The array is wrapped under prog_room_info; the put calls print a JSONException and go
		// on, so the result is always a string.
		JSONObject jso = new JSONObject();
		try {
			jso.put("prog_room_info", jsa);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		String jsonString = jso.toString();
		return jsonString;
	}

	/**
	 * Shows the edited selection in order, with up and down arrows to move a room and a long press
	 * on the title to delete it.
	 */
	class Rooms_Adapter extends BaseAdapter {

		private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

		public int getCount() {
			// The row count is read from my_vars.rooms_activity_var.myroom_pics, while getView
			// reads the loc_ lists.
			return my_vars.rooms_activity_var.myroom_pics.size();
		}

		public Object getItem(int i) {
			return i;
		}

		public long getItemId(int i) {
			return i;
		}

		private class ViewHolder {
			public TextView item_list_image_room_editor_tv_room_title;
			public LinearLayout item_list_image_room_editor_ll_main;
			public ImageView item_list_image_room_editor_iv_room_pic,
					item_list_image_room_editor_iv_sign_up,
					item_list_image_room_editor_iv_sign_down;

		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// The colors are set only when a row is first inflated; recycled rows keep them and
			// get their holder back from the tag.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(
						R.layout.item_list_image_room_editor, parent, false);
				holder = new ViewHolder();
				holder.item_list_image_room_editor_tv_room_title = (TextView) convertView
						.findViewById(R.id.item_list_image_room_editor_tv_room_title);
				holder.item_list_image_room_editor_ll_main = (LinearLayout) convertView
						.findViewById(R.id.item_list_image_room_editor_ll_main);

				holder.item_list_image_room_editor_ll_main
						.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
				holder.item_list_image_room_editor_tv_room_title
						.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);

				holder.item_list_image_room_editor_iv_room_pic = (ImageView) convertView
						.findViewById(R.id.item_list_image_room_editor_iv_room_pic);
				holder.item_list_image_room_editor_iv_sign_up = (ImageView) convertView
						.findViewById(R.id.item_list_image_room_editor_iv_sign_up);
				holder.item_list_image_room_editor_iv_sign_down = (ImageView) convertView
						.findViewById(R.id.item_list_image_room_editor_iv_sign_down);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// All listeners below capture this position, and every change calls
			// notifyDataSetChanged, which binds the rows again with new positions.
			final String Room_title = loc_myTitles.get(position);
			holder.item_list_image_room_editor_tv_room_title.setText(Room_title);

			holder.item_list_image_room_editor_tv_room_title
					.setOnLongClickListener(new View.OnLongClickListener() {
						String newline = System.getProperty("line.separator");

						public boolean onLongClick(View view) {

							// Asks for confirmation and shows the room title on its own line,
							// using the platform line separator.
							new AlertDialog.Builder(context)
									.setTitle("Delete room")
									.setMessage(
											getString(R.string.lang_are_you_sure_delete_room)
													+ newline + Room_title)
									.setIcon(
											android.R.drawable.ic_dialog_alert)
									.setPositiveButton(
											R.string.lang_yes_iam_sure,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {

													// Removes the entry at the captured position from
													// all three lists, then refreshes both adapters so
													// the side list also clears that room's highlight.
													loc_myroom_pics
															.remove(position);
													loc_myTitles
															.remove(position);
													loc_myApp_ids
															.remove(position);

													rooms_adapter
															.notifyDataSetChanged();
													room_available_Adapter
															.notifyDataSetChanged();

												}
											})
									.setNegativeButton(
											R.string.lang_no_dont_do_it,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {

												}
											}).show();
							// Returns false, so the long press is not reported as consumed.
							return false;
						}
					});

			ImageLoader imageLoader = ImageLoader.getInstance();
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_stub)
					// resource or
					// drawable
					.showImageForEmptyUri(R.drawable.ic_empty)
					// resource or
					// drawable
					.showImageOnFail(R.drawable.ic_error)
					// resource or
					// drawable
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true)
					.displayer(new RoundedBitmapDisplayer(20)).build();
			// The picture URL is read from the selection list at this row's position.
			imageLoader.displayImage(loc_myroom_pics.get(position),
					holder.item_list_image_room_editor_iv_room_pic, options,
					animateFirstListener);

			final String room_pic = loc_myroom_pics.get(position);
			final String myTitle = loc_myTitles.get(position);
			final String myApp_id = loc_myApp_ids.get(position);

			// Row 0 hides its up arrow and the last row hides its down arrow; INVISIBLE keeps
			// their space so the rows stay aligned.
			if (position == 0)
				holder.item_list_image_room_editor_iv_sign_up
						.setVisibility(View.INVISIBLE);
			else
				holder.item_list_image_room_editor_iv_sign_up
						.setVisibility(View.VISIBLE);
			if (position < loc_myTitles.size() - 1)
				holder.item_list_image_room_editor_iv_sign_down
						.setVisibility(View.VISIBLE);
			else
				holder.item_list_image_room_editor_iv_sign_down
						.setVisibility(View.INVISIBLE);

			holder.item_list_image_room_editor_iv_sign_up
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {

							// Moves the room up one place: with three rooms, up at position 2
							// removes index 2 and inserts it at index 1, swapping it with the room
							// that was there.
							if (position > 0) {
								loc_myroom_pics.remove(position);
								loc_myTitles.remove(position);
								loc_myApp_ids.remove(position);

								// The values were captured when the row was bound, so they are
								// inserted back in each list at the same index.
								loc_myroom_pics.add(position - 1, room_pic);
								loc_myTitles.add(position - 1, myTitle);
								loc_myApp_ids.add(position - 1, myApp_id);

								rooms_adapter.notifyDataSetChanged();
							}

						}
					});

			holder.item_list_image_room_editor_iv_sign_down
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View view) {
							// The size is checked again at tap time; with three rooms, down at
							// position 1 passes (1 < 2), removes index 1 and inserts it at index
							// 2.
							if (position < loc_myTitles.size() - 1) {
								loc_myroom_pics.remove(position);
								loc_myTitles.remove(position);
								loc_myApp_ids.remove(position);

								loc_myroom_pics.add(position + 1, room_pic);
								loc_myTitles.add(position + 1, myTitle);
								loc_myApp_ids.add(position + 1, myApp_id);

								// Only the main list is refreshed, since a move does not change
								// which rooms are selected.
								rooms_adapter.notifyDataSetChanged();
							}

						}
					});
			return convertView;
		}
	}
}
