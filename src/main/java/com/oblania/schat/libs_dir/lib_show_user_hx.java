/*
 * Loads one member's chat history from the web service and shows it in a dialog with a list.
 * JSONParse_UserHx posts the request off the main thread, turns the "UserHx" array into eight
 * parallel lists, stores a new UserHx_ListAdapter in the static UserHX_Adapter and then calls
 * ShowUserHx, which binds that adapter. The static fields link these steps, so the adapter must be
 * stored before ShowUserHx runs. Each row lets a long press on the message show it in a message
 * dialog, and lets a click or long press on the sender open profile or user-option screens.
 */
package com.oblania.schat.libs_dir;

import android.annotation.SuppressLint;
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

public class lib_show_user_hx {
	/**
	 * Set to true in onPreExecute and set back to false at the end of onPostExecute, so it is true
	 * while a history fetch is running.
	 */
	static boolean isParsing = false;
	/**
	 * Takes the member id as args[0], returns the raw response text, and reports no progress
	 * values.
	 */
	public static class JSONParse_UserHx extends AsyncTask<String, Integer, String> {
		private ProgressDialog pDialog;
		final Context context;
		public JSONParse_UserHx(Context context) {
			super();
			this.context=context;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			isParsing = true;
			pDialog = new ProgressDialog(context);
			pDialog.setMessage(context.getResources().getString(
					R.string.lang_Loading_data)
					+ "...");
			pDialog.setIndeterminate(false);
			// Cancelling the dialog calls cancel(true); AsyncTask then runs onCancelled instead of
			// onPostExecute, so no history dialog opens.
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
			
			// Kept in a static field so that onPostExecute and the adapter built there can read
			// it; each adapter keeps its own copy for its row click listeners.
			user_Android_ID = args[0];
			
			WebRequest webreq = new WebRequest();
			String WebServiceURL = Functions.sChate_process_php;

			// The request names the member whose history is wanted ("android_id") along with the
			// requesting device, app and user, taken from the shared Functions state.
			HashMap<String, String> MyHashMap = new HashMap<String, String>();
			MyHashMap.put("req", "show_chats_Hx_of_member_JSON");
			MyHashMap.put("android_id",user_Android_ID);
			MyHashMap.put("app_id", Functions.app_id);
			MyHashMap.put("req_by_android_id", Functions.android_id);
			MyHashMap.put("app_ver", Functions.app_ver+"");
			MyHashMap.put("req_by_user_name", Functions.User_Name);
			MyHashMap.put("prog_id", Functions.prog_id);
			MyHashMap.put("uid", Functions.uid);
			MyHashMap.put("is_device_rooted", Functions.is_device_rooted);
			
			// 2 selects a POST request. The returned text goes to onPostExecute, which parses it
			// as a JSON object.
			return webreq.makeWebServiceCall(WebServiceURL, 2, MyHashMap);
		}

		@Override
		protected void onPostExecute(String json) {

			try {
				JSONObject jsonobj = new JSONObject(json);
				// getJSONArray throws if the response has no "UserHx" array. The catch below then
				// dismisses the progress dialog and tells that the server can't be reached.
				JSONArray history_rows = jsonobj.getJSONArray("UserHx");

				// Eight parallel lists: every row adds exactly one entry to each, so index i in
				// all of them refers to the same message.
				ArrayList<Spanned> User_HX_send_bys = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_app_ids = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_msg_ids = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_sent_ons = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_msgs = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_fontnos = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_media_types = new ArrayList<Spanned>();
				ArrayList<Spanned> User_HX_quotes = new ArrayList<Spanned>();
				
				for (int i = 0; i < history_rows.length(); i++) {

					JSONObject row = history_rows.getJSONObject(i);

					// getString throws JSONException when a row lacks any of these keys, which
					// drops the whole list and goes to the catch.
					String User_HX_send_by = row.getString("send_by");
					String User_HX_app_id = row.getString("app_id");
					String User_HX_msg_id = row.getString("msg_id");
					String User_HX_sent_on = row.getString("sent_on");
					String User_HX_msg = row.getString("msg");
					String User_HX_fontno = row.getString("fontno");
					String User_HX_media_type = row.getString("media_type");
					String User_HX_quote = row.getString("quote");
					
					
					// Functions.fromHtml turns each field into a Spanned, so the server can send
					// formatted text that the rows show as is.
					User_HX_msgs.add(Functions.fromHtml(User_HX_msg));
					User_HX_send_bys.add(Functions.fromHtml(User_HX_send_by));
					User_HX_sent_ons.add(Functions.fromHtml(User_HX_sent_on));
					User_HX_app_ids.add(Functions.fromHtml(User_HX_app_id));
					User_HX_msg_ids.add(Functions.fromHtml(User_HX_msg_id));
					User_HX_fontnos.add(Functions.fromHtml(User_HX_fontno));
					User_HX_media_types.add(Functions.fromHtml(User_HX_media_type));
					User_HX_quotes.add(Functions.fromHtml(User_HX_quote));

				} // loop end

				UserHX_Adapter = new UserHx_ListAdapter(context,User_HX_msgs, User_HX_send_bys, User_HX_sent_ons,User_HX_app_ids,User_HX_msg_ids,User_HX_fontnos,User_HX_media_types,User_HX_quotes);

				UserHX_Adapter.notifyDataSetChanged();
				
				// Runs only after UserHX_Adapter is assigned, because ShowUserHx binds whatever
				// adapter that static field holds.
				ShowUserHx(context,user_Android_ID,"yes","yes");
				
				
			} catch (JSONException e) {
				pDialog.dismiss();
				e.printStackTrace();
				Functions.showmessage(context.getString(R.string.lang_CanNot_Connect), context);
				isParsing  = false ;
			}
			// Reached both after success and after the catch, so the flag is cleared and the
			// progress dialog is closed either way.
			isParsing  = false ;
			pDialog.dismiss();
		} // onPostExecute
	} // JSONParse_UserHx

	/**
	 * Shared between the task and ShowUserHx: the id is written by doInBackground and again by
	 * ShowUserHx, and the adapter is replaced on every successful parse.
	 */
	private static String user_Android_ID;
	private static UserHx_ListAdapter UserHX_Adapter;

	/**
	 * Shows one history message per row, reading the same index from each parallel list; the count
	 * comes from the message list alone, which relies on all lists having equal length.
	 */
	public static class UserHx_ListAdapter extends BaseAdapter {
		private ArrayList<Spanned> User_HX_send_bys;
		private ArrayList<Spanned> User_HX_app_ids;
		private ArrayList<Spanned> User_HX_msg_ids;
		private ArrayList<Spanned> User_HX_sent_ons;
		private ArrayList<Spanned> User_HX_msgs;
		private ArrayList<Spanned> User_HX_fontnos;
		@SuppressWarnings("unused")
		private ArrayList<Spanned> User_HX_media_types;
		
		private ArrayList<Spanned> User_HX_quotes;
		
		
		private Context mContext;
		// The member whose history this adapter shows, taken when the adapter is built.
		private final String member_Android_ID = user_Android_ID;
		public UserHx_ListAdapter(Context context,ArrayList<Spanned> User_HX_msgs,ArrayList<Spanned> User_HX_send_bys,ArrayList<Spanned> User_HX_sent_ons,ArrayList<Spanned> User_HX_app_ids,ArrayList<Spanned> User_HX_msg_ids,ArrayList<Spanned> User_HX_fontnos,ArrayList<Spanned> User_HX_media_types,ArrayList<Spanned> User_HX_quotes) {
			mContext = context;
			this.User_HX_msgs = User_HX_msgs;
			this.User_HX_send_bys = User_HX_send_bys;
			this.User_HX_sent_ons = User_HX_sent_ons;
			this.User_HX_app_ids = User_HX_app_ids;
			this.User_HX_msg_ids = User_HX_msg_ids;
			this.User_HX_fontnos = User_HX_fontnos;
			this.User_HX_media_types = User_HX_media_types;
			this.User_HX_quotes = User_HX_quotes;
			
		}

		@Override
		public int getCount() {
			return User_HX_msgs.size(); // total number of elements in the
										// list
		}

		@Override
		public Object getItem(int i) {
			return User_HX_msgs.get(i); // single item in the list
		}

		@Override
		public long getItemId(int i) {
			// The row position doubles as its id, since the rows carry no other numeric key.
			return i; // index number
		}

		@SuppressLint("InflateParams")
		public View getView(final int index, View view, ViewGroup parent) {
 
			// inflate the layout for each list row
			if (view == null) {
				// Inflated with a null parent, which is why the InflateParams lint warning is
				// suppressed.
				view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.chatlist_item, null);
			}

			// get current item to be displayed
			final Spanned User_HX_msg = User_HX_msgs.get(index);
			final Spanned User_HX_send_by = User_HX_send_bys.get(index);
			final Spanned User_HX_sent_on = User_HX_sent_ons.get(index);
			
			User_HX_app_ids.get(index);
			final Spanned User_HX_msg_id = User_HX_msg_ids.get(index);
			User_HX_fontnos.get(index);
			User_HX_media_types.get(index);
			
			
			final Spanned User_HX_quote = User_HX_quotes.get(index);
			
			// get the TextView for item
			RelativeLayout MainLayout = (RelativeLayout) view
					.findViewById(R.id.checklist_item_Layout);

			EmojiconTextView MsgBody = (EmojiconTextView) view
					.findViewById(R.id.msgBody);
			MsgBody.setText(User_HX_msg);

			EmojiconTextView username = (EmojiconTextView) view
					.findViewById(R.id.username);
			username.setText(User_HX_send_by);

			TextView sent_on = (TextView) view
					.findViewById(R.id.f_main_tv_head_text);
			sent_on.setText(User_HX_sent_on);
			
			
			LinearLayout quote_ll = (LinearLayout) view.findViewById(R.id.chat_lo_quote_ll);
			
			// Both branches set the visibility because a recycled row may still show the quote box
			// from its previous message.
			if(User_HX_quote.toString().equalsIgnoreCase("")){
				quote_ll.setVisibility(View.GONE);
			}else{
				quote_ll.setVisibility(View.VISIBLE);
				EmojiconTextView quote_tv = (EmojiconTextView) view.findViewById(R.id.chat_lo_quote_tv_value);
				quote_tv.setText(User_HX_quote);
			}
			
			
			MsgBody.setTextColor(Functions.chat_custom_color.chat_custom_color_msgBody);
			username.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
			sent_on.setTextColor(Functions.chat_custom_color.chat_custom_color_username);
			MainLayout.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_bg);

			username.setTextSize(Functions.TextSize_UserName);
			// The message text is 80% of the user-name size; for example, a size of 20 gives 20 *
			// 8 / 10 = 16.
			Float MsgBodySize = Functions.TextSize_UserName * 8 / 10;
			MsgBody.setTextSize(MsgBodySize);
			
			// define a listener for user name
			username.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					// Passes the id of this adapter's member, not of the history loaded last.
					new lib_Show_User_Profile.get_user_profile(mContext)
							.execute(new String[] { member_Android_ID,
									User_HX_send_by.toString(),
									User_HX_msg_id.toString() });
				}
			});

			username.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					// The options dialog opens only when Functions allows the current user to see
					// user options.
					if(Functions.user_Can_can_see_user_option())
						lib_show_user_options.ShowUserOptions(mContext,
							member_Android_ID, User_HX_send_by.toString(),
							User_HX_msg_id.toString());

					// Consumed, so the click listener does not also open the profile.
					return true;
				}
			});

			MsgBody.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					lib_custom_simple_message.ShowCustomMessage(mContext,
							User_HX_send_by.toString(), User_HX_msg.toString());
					// Returning false leaves the long press unconsumed, unlike the user-name long
					// press, so the view's normal touch handling can still follow.
					return false;
				}
			});

			return view;
		}
	} // UserHx_ListAdapter
	
	
	
	/**
	 * Builds a fresh dialog on each call and binds the adapter from the most recent successful
	 * parse; the last two parameters are received but not read here.
	 */
	public static void ShowUserHx(Context context, String User_Android_ID,String show_hide_profile_buttons,String  show_hide_user_options_buttons){
		user_Android_ID = User_Android_ID;
		Dialog dlg = new Dialog(context);
		// With the window title removed, the title text reaches the screen only through the custom
		// header TextView set a few lines below.
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.dlg_costum_listview); 

		// Applied after setContentView so the dialog spans the screen width and takes only the
		// height its content needs.
		dlg.getWindow().setLayout(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		String TITLE = context.getResources().getString(R.string.lang_showhx);		
		dlg.setTitle(TITLE);
		
		LinearLayout lo_dlg_cl= (LinearLayout) dlg.findViewById(R.id.dlg_costum_listview_header);
		TextView tv_dlg_cl = (TextView) dlg.findViewById(R.id.dlg_costum_listview_tv_title);
		lo_dlg_cl.setBackgroundColor(Functions.chat_custom_color.chat_custom_color_header);
		tv_dlg_cl.setTextColor(Functions.chat_custom_color.chat_custom_color_header_text);
		tv_dlg_cl.setText(TITLE);
		
		ListView dlg_cl_lv = (ListView) dlg.findViewById(R.id.dlg_costum_listview_lv);
		// The list shows whatever adapter UserHX_Adapter holds at this moment, which ties the
		// dialog to the last history loaded.
		dlg_cl_lv.setAdapter(UserHX_Adapter);
		
		ImageView btn_Close = (ImageView) dlg.findViewById(R.id.dlg_costum_listview_btn_Close);
		// The close icon is a way to dismiss the dialog from inside its own layout, since the
		// window has no title bar.
		btn_Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	dlg.dismiss();           	
            }
        });
		
		dlg.show();
	}
	
	
	
	
}
