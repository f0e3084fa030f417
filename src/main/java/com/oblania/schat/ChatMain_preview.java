/*
 * Shows a fixed preview of the chat screen: it loads the nchat layout, hides the status, send,
 * quote, progress and ad views, and colours the header and background from one static colour
 * holder. It then binds eight parallel lists to the list view through ChatListAdapter and fills
 * each list with ten identical rows. The adapter reads the same static colour holder each time it
 * draws a row, so the colours set in onCreate reach the rows as well. Before onCreate runs,
 * attachBaseContext wraps the context in the language held in Functions.lang_code.
 */
package com.oblania.schat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import github.ankushsachdeva.emojicon.EmojiconTextView;

import java.util.ArrayList;

public class ChatMain_preview extends Activity {



	private ListView chatList;
	/**
	 * These lists run in parallel, so index i of every list describes row i. The adapter keeps
	 * references to these same list objects, which is why adding to them and then calling
	 * notifyDataSetChanged is enough to update the view.
	 */
	private ArrayList<Spanned> chats;
	private ArrayList<Spanned> UserNames;
	private ArrayList<Spanned> Android_Ids;
	private ArrayList<Spanned> Chat_Ids;
	private ArrayList<Spanned> fontnos;
	private ArrayList<Spanned> Timestambs;
	private ArrayList<Spanned> quotes;
	private ChatListAdapter mAdapter;
	private ArrayList<Spanned> media_types;
	private LinearLayout checklist_item_Layout;
	private LinearLayout contantLL;
	private LinearLayout contantLL_child;

	private AdView mAdView;
	ProgressBar progressBar1;
	ImageView img_working;
	ImageView img_msgsent;
	ImageView face;
	TextView tv_server_load2;
	TextView tvUserName;
	TextView emojiconEditText;
	ImageView btnOnline;
	LinearLayout nchat_ll_quote;
	/**
	 * Static, so the nested static adapter can read the colours in getView without holding a
	 * reference to the activity. The values written in onCreate stay in place for as long as the
	 * class stays loaded.
	 */
	static Functions.chat_custom_color Local_chat_custom_color = new Functions.chat_custom_color();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The nchat layout must contain every view looked up below, or the calls on them
		// fail on null.
		setContentView(R.layout.nchat);

		chatList = (ListView) findViewById(R.id.chat_list);
		// Only the header, the list and the input field stay visible. The views hidden in this
		// block take no space in the layout.
		img_working = (ImageView) findViewById(R.id.img_working);
		img_working.setVisibility(View.GONE);
		img_msgsent = (ImageView) findViewById(R.id.img_msgsent);
		img_msgsent.setVisibility(View.GONE);
		face = (ImageView) findViewById(R.id.face);
		face.setVisibility(View.GONE);
		tv_server_load2 = (TextView) findViewById(R.id.tv_server_load2);
		tv_server_load2.setVisibility(View.GONE);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
		progressBar1.setVisibility(View.GONE);
		nchat_ll_quote = (LinearLayout) findViewById(R.id.nchat_ll_quote);
		nchat_ll_quote.setVisibility(View.GONE);
		findViewById(R.id.nchat_btn_send).setVisibility(View.GONE);

		mAdView = (AdView) findViewById(R.id.adView);
		mAdView.setVisibility(View.GONE);

		checklist_item_Layout = (LinearLayout) findViewById(R.id.checklist_item_Layout);

		contantLL = (LinearLayout) findViewById(R.id.contantLL);
		contantLL_child = (LinearLayout) findViewById(R.id.contantLL_child);

		tvUserName = (TextView) findViewById(R.id.tvUserName);
		emojiconEditText = (TextView) findViewById(R.id.emojicon_edit_text);
		btnOnline = (ImageView) findViewById(R.id.btnOnline);

		//////// intialize the custom color for chat (admin)

		Local_chat_custom_color.chat_custom_color_header = Color.WHITE;
		// These values must be set before Set_chat_Colors reads them. A six-digit hex string given
		// to parseColor yields a fully opaque colour, so the username colour has alpha 0xFF.
		Local_chat_custom_color.chat_custom_color_header_text = Color.BLACK;
		Local_chat_custom_color.chat_custom_color_bg = Color.WHITE;
		Local_chat_custom_color.chat_custom_color_username  = Color.parseColor("#3CB371");
		Local_chat_custom_color.chat_custom_color_msgBody  = Color.BLACK;

		Set_chat_Colors();

		//////////	intialize pirvate Array for name and messages

		chats = new ArrayList<Spanned>();
		UserNames = new ArrayList<Spanned>();
		Timestambs = new ArrayList<Spanned>();
		Android_Ids = new ArrayList<Spanned>();
		Chat_Ids = new ArrayList<Spanned>();
		fontnos = new ArrayList<Spanned>();
		media_types = new ArrayList<Spanned>();
		quotes = new ArrayList<Spanned>();
		// The adapter inflates its rows through the base context. Its parameter order puts fontnos
		// and media_types before quotes, and the constructor stores them in that same order.
		mAdapter = new ChatListAdapter(getBaseContext(), chats, UserNames,Timestambs, Android_Ids, Chat_Ids, fontnos, media_types, quotes);
		chatList.setAdapter(mAdapter);
		// Each pass adds one entry to all eight lists, so after ten passes every list holds
		// exactly 10 items. getView indexes all eight lists by the same position while getCount
		// uses only the size of chats, so a list shorter than chats would throw
		// IndexOutOfBoundsException. The quote text is not empty, so every row shows its quote
		// box.
		for(int i=0;i<10;i  ++) {
			chats.add(Functions.fromHtml("هذا نص الرسالة"));
			UserNames.add(Functions.fromHtml("الاسم هنا"));
			Timestambs.add(Functions.fromHtml("30 sec"));
			Android_Ids.add(Functions.fromHtml("any id"));
			Chat_Ids.add(Functions.fromHtml("0"));
			fontnos.add(Functions.fromHtml("0"));
			media_types.add(Functions.fromHtml("0"));
			quotes.add(Functions.fromHtml("محمد : اقتباس للكلام"));
		}
		// The lists were filled after setAdapter, so the view is told to redraw and pick up the 10
		// rows.
		mAdapter.notifyDataSetChanged();

	}
	/**
	 * Copies the static colours onto the screen. The header colour goes to both the header layout
	 * and the status text background, the header text colour to the name and status text, the
	 * background colour to the content layout and its child, and the message body colour to the
	 * input field.
	 */
	public void Set_chat_Colors(){
		checklist_item_Layout.setBackgroundColor(Local_chat_custom_color.chat_custom_color_header);
		tv_server_load2.setBackgroundColor(Local_chat_custom_color.chat_custom_color_header);
		tvUserName.setTextColor(Local_chat_custom_color.chat_custom_color_header_text);
		tv_server_load2.setTextColor(Local_chat_custom_color.chat_custom_color_header_text);


		// The cast requires contantLL_child's background to be a GradientDrawable, otherwise it
		// throws ClassCastException. Calling setColor changes only the fill and keeps the
		// drawable's shape.
		GradientDrawable drawable = (GradientDrawable)contantLL_child.getBackground();
		drawable.setColor(Local_chat_custom_color.chat_custom_color_bg);

		contantLL.setBackgroundColor(Local_chat_custom_color.chat_custom_color_bg);

		emojiconEditText.setTextColor(Local_chat_custom_color.chat_custom_color_msgBody);

		btnOnline = (ImageView) findViewById(R.id.btnOnline);

	}


	@Override
	protected void attachBaseContext(Context base) {
		// The value "-" keeps the plain context. Any other code wraps the context so that this
		// activity's resources follow that language. This runs before onCreate, so lang_code has
		// to be set before the activity starts; MainActivity sets it in its own onCreate.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(base, Functions.lang_code));
		} else {
			super.attachBaseContext(base);
		}

	}

	/**
	 * Feeds the eight parallel lists into the list view, one row per index. Static, so ChatMain
	 * shows its room's messages through it too.
	 */
	public static class ChatListAdapter extends BaseAdapter {

		private Context mContext;
		private ArrayList<Spanned> comments;
		private ArrayList<Spanned> usernames;
		private ArrayList<Spanned> timestaums;
		private ArrayList<Spanned> Android_ids;
		private ArrayList<Spanned> Chat_ids;
		private ArrayList<Spanned> quotes;
		private ArrayList<Spanned> fontnos;
		private ArrayList<Spanned> media_types;

		/**
		 * Stores the given list references without copying them, so later changes to the caller's
		 * lists show up in the adapter.
		 */
		public ChatListAdapter(Context mContext, ArrayList<Spanned> comments, ArrayList<Spanned> usernames, ArrayList<Spanned> timestaums, ArrayList<Spanned> Android_ids, ArrayList<Spanned> Chat_ids, ArrayList<Spanned> fontnos, ArrayList<Spanned> media_types, ArrayList<Spanned> quotes) {
			this.mContext = mContext;
			this.comments = comments;
			this.usernames = usernames;
			this.timestaums = timestaums;
			this.Android_ids = Android_ids;
			this.Chat_ids = Chat_ids;
			this.fontnos = fontnos;
			this.media_types = media_types;
			this.quotes = quotes;
		}

		@Override
		public View getView(final int position,  View view, ViewGroup viewGroup) {
			// A recycled row view is reused when one is offered, and the row layout is inflated
			// only when none is.
			View v = view;
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Because the layout is inflated with a null root, the layout_ attributes on the
				// row's root element are not applied against the list.
				v = inflater.inflate(R.layout.chatlist_item, null);
			}
			// All eight values are read at the same position, which relies on the lists having
			// equal length.
			Spanned cmnt = comments.get(position);
			Spanned uname = usernames.get(position);
			Spanned tmstmp = timestaums.get(position);
			Spanned android_id = Android_ids.get(position);
			Spanned chat_id = Chat_ids.get(position);
			Spanned fontno = fontnos.get(position);
			Spanned media_type = media_types.get(position);
			Spanned quote = quotes.get(position);

			RelativeLayout rl = (RelativeLayout) (v.findViewById(R.id.checklist_item_Layout));
			EmojiconTextView emjtv = (EmojiconTextView) (v.findViewById(R.id.msgBody));
			emjtv.setText(cmnt);

			EmojiconTextView username = (EmojiconTextView) (v.findViewById(R.id.username));
			username.setText(uname);

			LinearLayout chat_lo_quote_ll = (LinearLayout) (v.findViewById(R.id.chat_lo_quote_ll));
			// Rows are recycled, so both branches set the visibility explicitly; otherwise a
			// reused row could keep the quote box state of an earlier row. An empty quote hides
			// the box.
			if(quote.toString().equalsIgnoreCase("")){
				chat_lo_quote_ll.setVisibility(View.GONE);
			}else{
				chat_lo_quote_ll.setVisibility(View.VISIBLE);
				EmojiconTextView chat_lo_quote_tv_value = (EmojiconTextView) (v.findViewById(R.id.chat_lo_quote_tv_value));
				chat_lo_quote_tv_value.setText(quote);
			}


			// The timestamp goes into the f_main_tv_head_text view of the row layout.
			TextView tmst = (TextView) (v.findViewById(R.id.f_main_tv_head_text));
			tmst.setText(tmstmp);
			////// set color for chat (for admin)
			// chat usernames
			username.setTextColor(Local_chat_custom_color.chat_custom_color_username);
			// chat times
			tmst.setTextColor(Local_chat_custom_color.chat_custom_color_username);
			// chat background color
			rl.setBackgroundColor(Local_chat_custom_color.chat_custom_color_bg);

			/////////// referance font_size
			username.setTextSize(22);
			// With one argument, setTextSize uses sp units, so the username's 22 and the message
			// body's 17 scale with the system font setting.
			emjtv.setTextSize(17);


			return v;
		}

		@Override
		public int getCount() {
			// The row count comes from comments alone, and the other seven lists are assumed to
			// match it.
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// A row's id is simply its position, so ids are not stable if rows are inserted or
			// removed.
			return position;
		}
	}
}
