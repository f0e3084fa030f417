/*
 * Shows the chat rooms of the current programme. onCreate sets up Functions, the image options and
 * the handlers, then starts JSONParse. That task posts getChatRoomsAsJSON, stores the reply's role
 * flags in Functions, refills the five parallel lists in my_vars.rooms_activity_var, and shows or
 * hides the room-editor button. ItemAdapter draws one row per index of those lists. onRestart runs
 * the reload again whenever the screen comes back.
 */
package imageLoader;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblania.schat.Functions;
import com.oblania.schat.MyContextWrapper;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.componets.my_vars;
import com.oblania.schat.libs_dir.lib_show_all_online;
import com.oblania.schat.libs_dir.lib_show_online;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The room list of the chosen programme (Functions.prog_id). The rooms come from the chat server
 * into my_vars.rooms_activity_var, with the user's role flags; tapping a room shows its online
 * users, and the buttons open the programme list, everybody online and (admins) the room editor.
 */
public class ImageListActivity extends AbsListViewBaseActivity {
	TextView ac_room_list_tv_title;
	Button ac_room_list_btn_progs, ac_room_list_btn_all_online,
			ac_room_list_btn_room_editor;
	ProgressBar pb;
	DisplayImageOptions options;
	final Context context = this;
	ItemAdapter ia = new ItemAdapter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Functions is set up and android_id is read before any request, because JSONParse sends
		// both.
		Functions.GetInatialValue(this);
		Functions.android_id = Settings.Secure.getString(getBaseContext()
				.getContentResolver(), Settings.Secure.ANDROID_ID);
		// class_col.getRecString reads these resources, so that call works only after this
		// activity's onCreate has run.
		Functions.mResources = getResources();

		setContentView(R.layout.ac_room_list);
		pb = (ProgressBar) findViewById(R.id.progressBar1);
		ac_room_list_tv_title = (TextView) findViewById(R.id.ac_room_list_tv_title);
		// When prog_title is "", the title keeps the layout's own text.
		if (!Functions.prog_title.equalsIgnoreCase("")) {
			ac_room_list_tv_title.setText(Functions.prog_title);
		}

		// Rows show a stub while loading, one image for an empty URI and another on failure.
		// Images are cached in memory and on disk, follow EXIF orientation, and are drawn with a
		// corner radius of 20.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(20)).build();

		// listView is the base class field; the layout must contain a ListView with the platform
		// list id for this cast to succeed.
		listView = (ListView) findViewById(android.R.id.list);
		listView.setAdapter(ia);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The tapped position is kept for other screens; each reload sets it back to -1.
				Functions.Selected_chat_room_position = position;
				new lib_show_online.JSONParse_UserOnline(context).execute(
						my_vars.rooms_activity_var.myApp_ids.get(position),
						my_vars.rooms_activity_var.myTitles.get(position));
			}
		});

		ac_room_list_btn_progs = (Button) findViewById(R.id.ac_room_list_btn_progs);
		ac_room_list_btn_progs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the programme list opens a new room list for the programme chosen there
				startActivity(new Intent(getApplicationContext(),
						ImageListActivity_progs.class));
				// This list finishes because the programme list starts a new room list for the
				// programme chosen there.
				finish();
			}
		});

		ac_room_list_btn_all_online = (Button) findViewById(R.id.ac_room_list_btn_all_online);
		ac_room_list_btn_all_online.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new lib_show_all_online.JSONParse_All_UserOnline(context).execute("",
						getString(R.string.lang_pplOnline), "0");
			}
		});

		ac_room_list_btn_room_editor = (Button) findViewById(R.id.ac_room_list_btn_room_editor);
		ac_room_list_btn_room_editor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This button's visibility is the layout's own until the first reply arrives;
				// after that, onPostExecute sets it from the user's role.
				startActivity(new Intent(getApplicationContext(), room_editor.class));
			}
		});

		new JSONParse().execute();
	}

	/** Back from a room or the room editor (which edits the shared lists): load the rooms again. */
	@Override
	protected void onRestart() {
		super.onRestart();
		// clear_var and a redraw run before the reload starts; the rows shown while loading come
		// from the lists as clear_var leaves them.
		my_vars.rooms_activity_var.clear_var();
		ia.notifyDataSetChanged();
		new JSONParse().execute();
	}

	// /////////////////////////
	// class JSON: the rooms of the programme and the user's roles
	// ////////////////
	private class JSONParse extends AsyncTask<String, String, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pb.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			WebRequest webreq = new WebRequest();
			String result = "";

			String url_select = Functions.sChate_process_php;
			Log.d("req: ", "getChatRoomsAsJSON");
			String req = "getChatRoomsAsJSON";
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", req);
			_params.put("prog_id", Functions.prog_id);
			_params.put("android_id", Functions.android_id);
			_params.put("app_ver", "" + Functions.app_ver);
			_params.put("is_device_rooted", Functions.is_device_rooted);
			_params.put("req_by_user_name", Functions.User_Name);

			result = webreq.makeWebServiceCall(url_select, 2, _params);

			Log.d("req: " + req, result);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			pb.setVisibility(View.GONE);

			try {
				// The three role flags are read before clear_var. A reply missing any of them
				// therefore throws before the room lists change, and the old rows stay.
				JSONObject jsonObj = new JSONObject(result);
				JSONArray chatroomsJSON = jsonObj.getJSONArray("chatrooms");

				Functions.is_admin = jsonObj.getString("is_admin");
				Functions.is_super = jsonObj.getString("is_super");
				Functions.CanBan = jsonObj.getString("CanBan");

				// clear_var runs before the rows are appended, because each reply lists every room
				// again.
				my_vars.rooms_activity_var.clear_var();
				for (int i = 0; i < chatroomsJSON.length(); i++) {
					JSONObject c = chatroomsJSON.getJSONObject(i);

					my_vars.rooms_activity_var.myApp_ids.add(c.getString("room_id"));
					my_vars.rooms_activity_var.myTitles.add(c.getString("room_title"));
					my_vars.rooms_activity_var.myroom_pics.add(c.getString("room_pic"));
					my_vars.rooms_activity_var.myDesc.add(c.getString("room_desc"));
					my_vars.rooms_activity_var.myonlinecount.add(c.getString("onlinecount"));
				}
				// positions of the old list no longer name a room
				Functions.Selected_chat_room_position = -1;
				// The redraw runs only on success; on failure, the catch below shows a message and
				// the rows stay as they were.
				ia.notifyDataSetChanged();

				// Decided on every load, after the flags above are stored, so the button follows
				// the latest reply.
				if (Functions.user_is_admin()) {
					ac_room_list_btn_room_editor.setVisibility(View.VISIBLE);
				} else {
					ac_room_list_btn_room_editor.setVisibility(View.GONE);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Functions.showmessage(
						getResources().getString(R.string.lang_CanNot_Connect),
						getApplicationContext());
			}
		}
	}

	class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count comes from myApp_ids; the title, description, picture and online-count
			// lists are read at the same position because they are filled in step.
			return my_vars.rooms_activity_var.myApp_ids.size();
		}

		@Override
		public Object getItem(int position) {
			// The position serves as both item and id, since the row data lives in the shared
			// lists.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			// A new row's views are looked up once and kept in its tag; a recycled row reuses them
			// through getTag.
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

			holder.text.setText(Functions.fromHtml(my_vars.rooms_activity_var.myTitles.get(position)));
			String desc = my_vars.rooms_activity_var.myDesc.get(position);
			// An empty description hides the details view. The else branch sets it visible again,
			// because a recycled row may have hidden it.
			if (desc.equalsIgnoreCase("")) {
				holder.details.setVisibility(View.GONE);
			} else {
				holder.details.setVisibility(View.VISIBLE);
				holder.details.setText(desc);
			}
			holder.online.setText(Functions.fromHtml(my_vars.rooms_activity_var.myonlinecount.get(position)));
			// The picture URL at this position loads through the shared image loader, using the
			// options built in onCreate.
			imageLoader.displayImage(my_vars.rooms_activity_var.myroom_pics.get(position),
					holder.image, options);

			return convertView;
		}

		private class ViewHolder {
			public TextView text;
			public TextView details;
			public TextView online;

			public ImageView image;
		}
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// "-" keeps the device language; any other lang_code wraps the context so this screen's
		// resources use that language.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(newBase,
					Functions.lang_code));
		} else {
			super.attachBaseContext(newBase);
		}
	}
}
