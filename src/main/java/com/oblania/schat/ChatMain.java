/*
 * Shows one chat room, polls it for new messages and sends messages to it. The messages live in
 * Functions' static parallel lists, which every room shares; the adapter shows those lists, and
 * get_chats clears and refills them. refresh_chats is posted in onResume and removed in onPause,
 * so polling happens only while the screen shows, and isParsing keeps two fetches from
 * overlapping. send_chat_msg posts the text and the quote. On success it clears both and fetches
 * at once. Functions.app_id is set to this room on create and resume, and cleared on destroy only
 * if it still names this room.
 */
package com.oblania.schat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.oblania.schat.libs_dir.lib_Show_User_Profile;
import com.oblania.schat.libs_dir.lib_show_online;

import github.ankushsachdeva.emojicon.EmojiconEditText;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat room: shows the messages of the room given by the extras "app_id" and
 * "Chat_room_Title", fetched from the server every Functions.Timer_Int seconds while the screen
 * shows, and sends the typed message with the user's chat name and the quoted text.
 */
public class ChatMain extends Activity {

	final Context context = this;
	/**
	 * This is "" when the intent has no extras; it is sent with every fetch and every message.
	 */
	String app_id;
	String Chat_room_Title;
	/**
	 * The quote of the next message, "" for none; set by a long press on a message.
	 */
	String quote_text = "";
	/**
	 * Set in get_chats' onPreExecute and reset in its onPostExecute, both on the UI thread, so the
	 * timer and the send callback read it without further locking.
	 */
	boolean isParsing = false;

	private ListView chatList;
	private ChatMain_preview.ChatListAdapter mAdapter;
	private LinearLayout checklist_item_Layout;
	private LinearLayout contantLL;
	private LinearLayout contantLL_child;
	private AdView mAdView;
	ProgressBar progressBar1;
	ImageView img_working;
	ImageView img_msgsent;
	TextView tv_server_load2;
	TextView tvUserName;
	EmojiconEditText emojiconEditText;
	Button btn_send;
	ImageView btnOnline;
	LinearLayout nchat_ll_quote;
	TextView nchat_tv_quote;

	/**
	 * Created with the activity on the UI thread, so refresh_chats and the tasks it starts are
	 * posted from that thread.
	 */
	final Handler refresh_handler = new Handler();
	/**
	 * Fetches the messages now and again after Functions.Timer_Int seconds; a tick is skipped
	 * while the last fetch is still running.
	 */
	final Runnable refresh_chats = new Runnable() {
		@Override
		public void run() {
			if (!isParsing) {
				new get_chats().execute();
			}
			// The runnable schedules itself again even when it skipped this tick, so polling goes
			// on until onPause removes it; with Timer_Int 5 the delay is 5000 ms.
			refresh_handler.postDelayed(this, Functions.Timer_Int * 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nchat);

		Bundle extras = getIntent().getExtras();
		app_id = extras != null ? extras.getString("app_id", "") : "";
		Chat_room_Title = extras != null ? extras.getString("Chat_room_Title", "") : "";
		Functions.app_id = app_id;

		chatList = (ListView) findViewById(R.id.chat_list);
		img_working = (ImageView) findViewById(R.id.img_working);
		img_msgsent = (ImageView) findViewById(R.id.img_msgsent);
		// The emoji keyboard is not part of this screen.
		findViewById(R.id.face).setVisibility(View.GONE);
		tv_server_load2 = (TextView) findViewById(R.id.tv_server_load2);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		nchat_ll_quote = (LinearLayout) findViewById(R.id.nchat_ll_quote);
		nchat_tv_quote = (TextView) findViewById(R.id.nchat_tv_quote);
		checklist_item_Layout = (LinearLayout) findViewById(R.id.checklist_item_Layout);
		contantLL = (LinearLayout) findViewById(R.id.contantLL);
		contantLL_child = (LinearLayout) findViewById(R.id.contantLL_child);
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		emojiconEditText = (EmojiconEditText) findViewById(R.id.emojicon_edit_text);
		btn_send = (Button) findViewById(R.id.nchat_btn_send);
		btnOnline = (ImageView) findViewById(R.id.btnOnline);

		mAdView = (AdView) findViewById(R.id.adView);
		// No banner for golden members
		if (Functions.is_golden_member != 1) {
			mAdView.loadAd(new AdRequest.Builder().build());
		} else {
			mAdView.setVisibility(View.GONE);
		}

		tvUserName.setText(Functions.fromHtml(Chat_room_Title));
		Set_chat_Colors();

		// The adapter keeps Functions' message lists, which get_chats refills
		mAdapter = new ChatMain_preview.ChatListAdapter(getBaseContext(), Functions.chats, Functions.UserNames,
				Functions.Timestambs, Functions.Android_Ids, Functions.Chat_Ids, Functions.fontnos,
				Functions.media_types, Functions.quotes);
		// These lists are shared with every other room, so emptying them here keeps an earlier
		// room's messages from showing before this room's first fetch.
		Functions.chats.clear();
		Functions.UserNames.clear();
		Functions.Timestambs.clear();
		Functions.Android_Ids.clear();
		Functions.Chat_Ids.clear();
		Functions.fontnos.clear();
		Functions.media_types.clear();
		Functions.quotes.clear();
		chatList.setAdapter(mAdapter);

		// tap a message: the sender's profile
		chatList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes three of the lists that get_chats fills in step, passing
				// the sender's android id, name and message id to the profile task.
				new lib_Show_User_Profile.get_user_profile(context).execute(
						Functions.Android_Ids.get(position).toString(),
						Functions.UserNames.get(position).toString(),
						Functions.Chat_Ids.get(position).toString());
			}
		});

		// long press a message: quote it in the next message
		chatList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// A sender name N and message text M give parse_quote("N : M"). The result is both
				// shown and kept for the next send.
				quote_text = Functions.parse_quote(Functions.UserNames.get(position) + " : "
						+ Functions.chats.get(position));
				nchat_tv_quote.setText(quote_text);
				nchat_ll_quote.setVisibility(View.VISIBLE);
				// Returning true consumes the long press, so the tap handler does not also open
				// the profile.
				return true;
			}
		});

		// tap the quote: drop it
		nchat_ll_quote.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clear_quote();
			}
		});

		btnOnline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new lib_show_online.JSONParse_UserOnline(context).execute(app_id, Chat_room_Title);
			}
		});

		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty message is not sent
				if (emojiconEditText.getText().toString().trim().equalsIgnoreCase("")) {
					return;
				}
				// Checked after the empty-text test, so an empty message never prompts for a name;
				// the typed text stays, ready to send once a name is set.
				if (Functions.User_Name == null || Functions.User_Name.trim().equalsIgnoreCase("")) {
					ask_chat_name();
					return;
				}
				// The editor's text is turned into HTML, passed through PreparMessage and trimmed;
				// quote_text goes as the second argument and is "" when no quote is set.
				String msg = Functions.PreparMessage(Functions.toHtml(emojiconEditText.getText())).trim();
				new send_chat_msg().execute(msg, quote_text);
			}
		});

		// A user without a chat name is asked for one as soon as the room opens.
		if (Functions.User_Name == null || Functions.User_Name.trim().equalsIgnoreCase("")) {
			ask_chat_name();
		}
	}

	/**
	 * Asks for the chat name and keeps it as the "User_Name" setting; an empty answer keeps
	 * nothing, so it is asked again before the next message.
	 */
	void ask_chat_name() {
		final EditText et_name = new EditText(context);
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context);
		dialog_builder.setTitle(getResources().getString(R.string.lang_your_chat_name));
		dialog_builder.setView(et_name);
		dialog_builder.setPositiveButton(getResources().getString(R.string.lang_OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String name = et_name.getText().toString().trim();
						if (!name.equalsIgnoreCase("")) {
							Functions.User_Name = name;
							Functions.setINIValue_string("User_Name", name, context);
						}
					}
				});
		dialog_builder.show();
	}

	/**
	 * Resets quote_text to "", the value send_chat_msg sends when there is no quote. It is called
	 * by a tap on the quote and after a successful send.
	 */
	void clear_quote() {
		quote_text = "";
		nchat_tv_quote.setText("");
		nchat_ll_quote.setVisibility(View.GONE);
	}

	/**
	 * Paints the header, background and typed text in the chat colours (Functions' settings).
	 */
	public void Set_chat_Colors() {
		checklist_item_Layout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
		tvUserName.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
		tv_server_load2.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
		// This cast requires contantLL_child's layout background to be a GradientDrawable, such as
		// a shape drawable; any other background throws a ClassCastException here.
		GradientDrawable drawable = (GradientDrawable) contantLL_child.getBackground();
		drawable.setColor(Functions.chat_custom_color.chat_custom_color_bg);
		contantLL.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);
		emojiconEditText.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.chat_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.chat_main_menu_phrases) {
			startActivity(new Intent(context, Phrases_activity.class));
			return true;
		} else if (id == R.id.chat_main_menu_chat_colors) {
			startActivity(new Intent(context, ChatMain_preview.class));
			return true;
		} else if (id == R.id.chat_main_menu_settings) {
			startActivity(new Intent(context, Setting_Activity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from a room opened on top of this one, this is the room again
		Functions.app_id = app_id;
		// the lists are shared by every room: another room may have refilled them meanwhile
		mAdapter.notifyDataSetChanged();
		mAdView.resume();
		// post runs refresh_chats at once, so every resume starts with a fetch and then polls
		// every Timer_Int seconds.
		refresh_handler.post(refresh_chats);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the next scheduled tick is removed; a fetch already running still finishes and
		// updates the list.
		refresh_handler.removeCallbacks(refresh_chats);
		mAdView.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Left the room: the room list may join it again
		if (Functions.app_id.equalsIgnoreCase(app_id)) {
			Functions.app_id = "";
		}
		mAdView.destroy();
	}

	@Override
	protected void attachBaseContext(Context base) {
		// A code of "-" keeps the device language. Any other code wraps the base context so
		// resources load in that language; this happens before onCreate inflates the layout.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(base, Functions.lang_code));
		} else {
			super.attachBaseContext(base);
		}
	}

	// /////////////////////////
	// class get_chats: the room's messages (show_chats_Hx_as_JSON3) into Functions' lists
	// ////////////////
	private class get_chats extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Set on the UI thread before the background work begins, so a timer tick during the
			// request sees it.
			isParsing = true;
			progressBar1.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			WebRequest webreq = new WebRequest();
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", "show_chats_Hx_as_JSON3");
			_params.put("android_id", Functions.android_id);
			_params.put("app_id", app_id);
			_params.put("app_ver", "" + Functions.app_ver);
			// User_Name may still be null here; WebRequest sends a null value as an empty field.
			_params.put("req_by_user_name", Functions.User_Name);
			_params.put("prog_id", Functions.prog_id);
			_params.put("uid", Functions.uid);
			_params.put("is_device_rooted", Functions.is_device_rooted);
			String result = webreq.makeWebServiceCall(Functions.sChate_process_php, 2, _params);
			Log.d("req: show_chats_Hx_as_JSON3", result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			progressBar1.setVisibility(View.GONE);
			try {
				// The reply is parsed before any list is cleared. A "!" from WebRequest or a reply
				// without "android" therefore throws before the lists change.
				JSONArray rows = new JSONObject(result).getJSONArray("android");
				Functions.chats.clear();
				Functions.UserNames.clear();
				Functions.Timestambs.clear();
				Functions.Android_Ids.clear();
				Functions.Chat_Ids.clear();
				Functions.fontnos.clear();
				Functions.media_types.clear();
				Functions.quotes.clear();
				for (int i = 0; i < rows.length(); i++) {
					JSONObject c = rows.getJSONObject(i);
					// Each field goes through fromHtml, and all eight lists grow together, so
					// index i in every list belongs to message i.
					Functions.chats.add(Functions.fromHtml(c.getString("msg")));
					Functions.UserNames.add(Functions.fromHtml(c.getString("user_name")));
					Functions.Timestambs.add(Functions.fromHtml(c.getString("sent_on")));
					Functions.Android_Ids.add(Functions.fromHtml(c.getString("android_id")));
					Functions.Chat_Ids.add(Functions.fromHtml(c.getString("msg_id")));
					Functions.fontnos.add(Functions.fromHtml(c.getString("fontno")));
					Functions.media_types.add(Functions.fromHtml(c.getString("media_type")));
					Functions.quotes.add(Functions.fromHtml(c.getString("quote")));
				}
				mAdapter.notifyDataSetChanged();
				tv_server_load2.setText("");
			} catch (JSONException e) {
				e.printStackTrace();
				// the messages shown stay; the header tells the server is not answering
				tv_server_load2.setText(getResources().getString(R.string.lang_no_reply));
			}
			// Reset after both outcomes, so the next tick or send can start a fetch.
			isParsing = false;
		}
	}

	// /////////////////////////
	// class send_chat_msg: params msg, quote
	// ////////////////
	private class send_chat_msg extends AsyncTask<String, Integer, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Disabled until the reply arrives, so repeated taps can't send the same text twice.
			btn_send.setEnabled(false);
			img_msgsent.setVisibility(View.GONE);
			img_working.setVisibility(View.VISIBLE);
		}

		@Override
		protected String doInBackground(String... params) {
			WebRequest webreq = new WebRequest();
			HashMap<String, String> _params = new HashMap<String, String>();
			_params.put("req", "send_chat_msg");
			_params.put("app_id", app_id);
			_params.put("android_id", Functions.android_id);
			_params.put("user_name", Functions.User_Name);
			_params.put("msg", params[0]);
			_params.put("fontno", "" + Functions.fontNo);
			_params.put("media_type", "0");
			_params.put("quote", params[1]);
			_params.put("prog_id", Functions.prog_id);
			_params.put("app_ver", "" + Functions.app_ver);
			_params.put("is_device_rooted", Functions.is_device_rooted);
			String result = webreq.makeWebServiceCall(Functions.sChate_process_php, 2, _params);
			Log.d("req: send_chat_msg", result);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Re-enabled in every outcome, including an unparsable reply.
			btn_send.setEnabled(true);
			img_working.setVisibility(View.GONE);
			try {
				// Success means "q_result" equals "1", compared ignoring case; any other value
				// takes the else branch, and a missing key or non-JSON reply goes to the catch.
				if (new JSONObject(result).getString("q_result").equalsIgnoreCase("1")) {
					emojiconEditText.setText("");
					clear_quote();
					img_msgsent.setVisibility(View.VISIBLE);
					// Fetches at once so the new message appears without waiting for the timer; if
					// a fetch is already running, a later tick picks the message up.
					if (!isParsing) {
						new get_chats().execute();
					}
				} else {
					// the typed text stays for another try
					Functions.showmessage(getResources().getString(R.string.lang_failed), context);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Functions.showmessage(getResources().getString(R.string.lang_no_reply), context);
			}
		}
	}
}
