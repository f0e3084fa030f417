/*
 * Tests the chat room screen ChatMain against the AppHarness chat server. It covers messages
 * loaded on entry and re-fetched on a timer while the room is resumed, and sending, including
 * blank text and a refused room. It also covers the one-time chat-name prompt, long-press quoting,
 * the sender's profile, the online-users dialog, the options menu and an unreachable server. Every
 * room is opened through enter, which records its controller so the @After pass can tear down
 * rooms a test left alive and their repeating fetches stop. roomMessages and sendAs talk to the
 * server directly, letting a test check what was stored or act as another device, apart from the
 * screen.
 */
package com.oblania.schat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.oblania.schat.componets.my_vars;

/**
 * The chat room, ChatMain: its messages from the stand-in server, sending, the chat name, quoting,
 * the sender's profile, the room's online users and the options menu.
 */
public class ChatMainTest extends AppHarness {

	/**
	 * Every room built by enter, in opening order; leaveRooms walks it.
	 */
	private final List<ActivityController<ChatMain>> opened = new ArrayList<ActivityController<ChatMain>>();

	@Before
	public void appStarted() {
		// as the room list leaves it: settings read, a chat name saved
		Functions.GetInatialValue(context);
		// A saved name means entering a room shows no name prompt; theChatNameIsAskedOnceAndKept
		// nulls it to get the prompt.
		Functions.User_Name = "Samir";
		// The refresh period in seconds; the first test advances the clock by exactly this.
		Functions.Timer_Int = 10;
		Functions.mResources = context.getResources();
	}

	@After
	public void leaveRooms() {
		for (ActivityController<ChatMain> c : opened) {
			// Rooms a test already destroyed itself are skipped.
			if (!c.get().isDestroyed()) {
				// Lifecycle steps run in their normal order.
				c.pause().stop().destroy();
			}
		}
	}

	private ChatMain enter(String app_id, String title) {
		Intent intent = new Intent(context, ChatMain.class);
		intent.putExtra("app_id", app_id);
		intent.putExtra("Chat_room_Title", title);
		// setup() creates, starts and resumes the room, which begins its first fetch.
		ActivityController<ChatMain> c = Robolectric.buildActivity(ChatMain.class, intent).setup();
		opened.add(c);
		return c.get();
	}

	private static ListView list(ChatMain chat) {
		return (ListView) chat.findViewById(R.id.chat_list);
	}

	private static List<String> row(ChatMain chat, int position) {
		return texts(list(chat).getAdapter().getView(position, null, list(chat)));
	}

	private static void type(ChatMain chat, String text) {
		((EditText) chat.findViewById(R.id.emojicon_edit_text)).setText(text);
		// The send button reads whatever text was just put in the field.
		chat.findViewById(R.id.nchat_btn_send).performClick();
	}

	/** A room's messages as the server keeps them, asked by no device. */
	private JSONArray roomMessages(String app_id) throws Exception {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("req", "show_chats_Hx_as_JSON3");
		p.put("app_id", app_id);
		// The reply is a JSON object whose "android" array holds the messages, each with msg,
		// user_name, android_id and quote fields as the tests read them.
		return new JSONObject(new WebRequest().makeWebServiceCall(Functions.sChate_process_php, 2, p)).getJSONArray("android");
	}

	private void sendAs(String android_id, String name, String app_id, String msg) {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("req", "send_chat_msg");
		// Sending under another android_id makes the message come from a different device than the
		// one the screen runs as.
		p.put("android_id", android_id);
		p.put("user_name", name);
		p.put("app_id", app_id);
		p.put("msg", msg);
		new WebRequest().makeWebServiceCall(Functions.sChate_process_php, 2, p);
	}

	@Test
	public void enteringShowsTheRoomsMessagesRefreshedWhileShown() {
		ChatMain chat = enter("1", "Main room");
		// Room 1's seed holds three messages.
		waitFor(() -> list(chat).getAdapter().getCount() == 3);
		// Entering a room stores its id in the static Functions.app_id.
		assertEquals("1", Functions.app_id);
		assertTrue(texts(chat.getWindow().getDecorView()).contains("Main room"));
		assertTrue(row(chat, 1).contains("Noor"));
		assertTrue(row(chat, 1).contains("Hello Sami"));

		// another member writes: the screen shows it after Timer_Int seconds
		sendAs(POOR, "Noor", "1", "Anyone here?");
		// Advancing the looper clock by Timer_Int seconds fires the scheduled refresh; waitFor
		// then lets its fetch post back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		waitFor(() -> list(chat).getAdapter().getCount() == 4);
		assertTrue(row(chat, 3).contains("Anyone here?"));

		// not shown: no more fetches; left: the room list may join this room again
		opened.get(0).pause();
		sendAs(POOR, "Noor", "1", "Still there?");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		settle();
		assertEquals(4, list(chat).getAdapter().getCount());
		opened.get(0).stop().destroy();
		// Destroying the room clears app_id back to "".
		assertEquals("", Functions.app_id);
	}

	@Test
	public void sendingAddsTheMessageToTheRoomAndTheListButNotAnEmptyOne() throws Exception {
		ChatMain chat = enter("1", "Main room");
		waitFor(() -> list(chat).getAdapter().getCount() == 3);
		EditText et = (EditText) chat.findViewById(R.id.emojicon_edit_text);

		// Whitespace-only text never reaches the server, which still holds three messages.
		type(chat, "   ");
		settle();
		assertEquals(3, roomMessages("1").length());

		type(chat, "Hello from Samir");
		waitFor(() -> list(chat).getAdapter().getCount() == 4);
		JSONObject sent = roomMessages("1").getJSONObject(3);
		assertEquals("Hello from Samir", sent.getString("msg"));
		assertEquals("Samir", sent.getString("user_name"));
		assertEquals(MEMBER, sent.getString("android_id"));
		assertTrue(row(chat, 3).contains("Hello from Samir"));
		// A successful send clears the field.
		assertEquals("", et.getText().toString());
		// The server records the sender's current room.
		assertEquals("1", server.userField(MEMBER, "room"));
		assertEquals(View.VISIBLE, chat.findViewById(R.id.img_msgsent).getVisibility());

		// refused (no such room): told, and the text stays for another try
		ChatMain gone = enter("99", "Gone");
		type(gone, "Hello?");
		waitFor(() -> context.getString(R.string.lang_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Hello?", ((EditText) gone.findViewById(R.id.emojicon_edit_text)).getText().toString());
	}

	@Test
	public void theChatNameIsAskedOnceAndKept() throws Exception {
		Functions.User_Name = null;
		ChatMain chat = enter("1", "Main room");
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		assertEquals(context.getString(R.string.lang_your_chat_name), shadowOf(ask).getTitle().toString());

		// no name given: nothing sent, asked again
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(Functions.User_Name);
		// Without a name the send does nothing and the prompt comes back.
		type(chat, "Hi");
		settle();
		assertEquals(3, roomMessages("1").length());
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		((EditText) shadowOf(ask).getView()).setText("Laila");
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Laila", Functions.User_Name);

		// the next start reads it back and does not ask
		leaveRooms();
		Functions.User_Name = null;
		Functions.GetInatialValue(context);
		ChatMain again = enter("1", "Main room");
		waitFor(() -> list(again).getAdapter().getCount() == 3);
		assertNull(dialog());
		type(again, "Hi all");
		waitFor(() -> list(again).getAdapter().getCount() == 4);
		assertEquals("Laila", roomMessages("1").getJSONObject(3).getString("user_name"));
	}

	@Test
	public void aLongPressQuotesTheMessageInTheNextOne() throws Exception {
		ChatMain chat = enter("1", "Main room");
		waitFor(() -> list(chat).getAdapter().getCount() == 3);
		View quote = chat.findViewById(R.id.nchat_ll_quote);
		TextView quote_tv = (TextView) chat.findViewById(R.id.nchat_tv_quote);

		// The listener is called directly with a null row view; position 1 is Noor's message.
		list(chat).getOnItemLongClickListener().onItemLongClick(list(chat), null, 1, 1);
		assertEquals(View.VISIBLE, quote.getVisibility());
		// The quote bar shows the message as "sender : text", run through parse_quote.
		assertEquals(Functions.parse_quote("Noor : Hello Sami"), quote_tv.getText().toString());
		// a tap drops it, a long press takes another
		quote.performClick();
		assertEquals(View.GONE, quote.getVisibility());
		list(chat).getOnItemLongClickListener().onItemLongClick(list(chat), null, 2, 2);

		type(chat, "Thanks");
		waitFor(() -> list(chat).getAdapter().getCount() == 4);
		// The server stores the quote as "sender : text".
		assertEquals("Admin : Welcome to the main room", roomMessages("1").getJSONObject(3).getString("quote"));
		assertTrue(row(chat, 3).contains("Admin : Welcome to the main room"));
		// Sending clears the quote bar.
		assertEquals(View.GONE, quote.getVisibility());
	}

	@Test
	public void tappingAMessageOpensItsSendersProfile() {
		ChatMain chat = enter("1", "Main room");
		waitFor(() -> list(chat).getAdapter().getCount() == 3);
		// the profile's star turns forever: frames run as the clock moves on
		ShadowChoreographer.setPaused(true);
		list(chat).performItemClick(null, 1, 1);
		waitFor(() -> dialog() != null && dialog().findViewById(R.id.dlg_user_profile_tv_username) != null
				&& texts(dialog().getWindow().getDecorView()).contains("Noor"));
	}

	@Test
	public void theOnlineButtonShowsThisRoomsUsers() {
		// the room list's state, room 1 selected
		my_vars.rooms_activity_var.clear_var();
		// Fills the room list's shared state by hand; position 0 maps to room "1", the room
		// entered here.
		for (String id : new String[] { "1", "2", "3" }) {
			my_vars.rooms_activity_var.myApp_ids.add(id);
			my_vars.rooms_activity_var.myTitles.add("room " + id);
		}
		Functions.Selected_chat_room_position = 0;
		ChatMain chat = enter("1", "Main room");
		waitFor(() -> list(chat).getAdapter().getCount() == 3);

		// the users' golden stars turn forever
		ShadowChoreographer.setPaused(true);
		chat.findViewById(R.id.btnOnline).performClick();
		waitFor(() -> dialog() != null && texts(dialog().getWindow().getDecorView()).contains("Sami"));
		List<String> shown = texts(dialog().getWindow().getDecorView());
		assertTrue(shown.contains("Main room"));
		// already in this room: no join
		assertFalse(shown.contains(context.getString(R.string.lang_join)));
	}

	@Test
	public void eachMenuEntryOpensItsScreen() {
		ChatMain chat = enter("1", "Main room");
		// The PopupMenu serves only to obtain an empty Menu for onCreateOptionsMenu to fill.
		Menu menu = new PopupMenu(chat, chat.findViewById(R.id.btnOnline)).getMenu();
		chat.onCreateOptionsMenu(menu);
		String[] titles = { context.getString(R.string.lang_phrases), context.getString(R.string.lang_chat_colors),
				context.getString(R.string.lang_settings) };
		Class<?>[] screens = { Phrases_activity.class, ChatMain_preview.class, Setting_Activity.class };
		assertEquals(3, menu.size());
		for (int i = 0; i < 3; i++) {
			assertEquals(titles[i], menu.getItem(i).getTitle().toString());
			// Each entry reports itself handled and starts its own screen, in menu order.
			assertTrue(chat.onOptionsItemSelected(menu.getItem(i)));
			Intent started = shadowOf(chat).getNextStartedActivity();
			assertNotNull(started);
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
	}

	@Test
	public void anUnreachableServerIsToldAndTheTypedTextKept() {
		// An address where the fetches get no reply.
		Functions.sChate_process_php = "http://localhost:1/process.php";
		ChatMain chat = enter("1", "Main room");
		String no_reply = context.getString(R.string.lang_no_reply);
		TextView status = (TextView) chat.findViewById(R.id.tv_server_load2);
		// The status line shows lang_no_reply once the first fetch fails.
		waitFor(() -> status.getText().toString().equals(no_reply));
		type(chat, "Hello?");
		waitFor(() -> no_reply.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Hello?", ((EditText) chat.findViewById(R.id.emojicon_edit_text)).getText().toString());
		// The send button stays enabled for another try.
		assertTrue(chat.findViewById(R.id.nchat_btn_send).isEnabled());
	}
}
