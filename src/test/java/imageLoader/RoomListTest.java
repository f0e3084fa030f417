package imageLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblania.schat.AppHarness;
import com.oblania.schat.ChatMain;
import com.oblania.schat.Functions;
import com.oblania.schat.MainActivity;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;
import com.oblania.schat.componets.my_vars;

/** The room list and the screens it opens, against the stand-in chat server. */
public class RoomListTest extends AppHarness {

	@Before
	public void initImages() {
		// done by the start screens before they open the room list
		Functions.initImageLoader(context);
	}

	/** A request of another device (or of the test) straight to the server. */
	private String post(String... keyValues) {
		HashMap<String, String> p = new HashMap<String, String>();
		// Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
		// the last key, and a repeated key keeps its later value.
		for (int i = 0; i < keyValues.length; i += 2) {
			p.put(keyValues[i], keyValues[i + 1]);
		}
		return new WebRequest().makeWebServiceCall("http://localhost:" + server.port() + "/process.php", 2, p);
	}

	/** The device reads a room's history, which makes it online there. */
	private void online(String device, String room) {
		post("req", "show_chats_Hx_as_JSON3", "android_id", device, "app_id", room, "app_ver", "7");
	}

	/**
	 * Loaded means the progress bar is GONE. A bar left INVISIBLE keeps this waiting.
	 */
	private static void waitLoaded(Activity a) {
		waitFor(() -> a.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
	}

	private ImageListActivity roomList() {
		ImageListActivity a = Robolectric.buildActivity(ImageListActivity.class).setup().get();
		waitLoaded(a);
		return a;
	}

	/**
	 * Each call takes one start off the queue. If nothing was started, Robolectric gives null, and
	 * this fails with a NullPointerException rather than an assertion.
	 */
	private static Intent started(Activity a, Class<?> expected) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(expected.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * This is false while no dialog is open, so it can be polled from waitFor.
	 */
	private static boolean dialogShows(String text) {
		return dialog() != null && texts(dialog().getWindow().getDecorView()).contains(text);
	}

	/**
	 * Asks the adapter for a new row with nothing to reuse, so the position need not be laid out
	 * on screen.
	 */
	private static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * Only the latest toast counts. A later toast with other text hides an earlier match.
	 */
	private void waitToast(int string) {
		waitFor(() -> context.getString(string).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void startScreenOpensTheRoomsWithTheUsersRoles() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialog().findViewById(R.id.dlg_pp_btn_agree).performClick();
		main.findViewById(R.id.f_main_tv_chat_enter).performClick();
		// The room list is built from the intent the start screen sent, so it gets the extras the
		// app passes.
		ImageListActivity list = Robolectric.buildActivity(ImageListActivity.class, started(main, ImageListActivity.class))
				.setup().get();
		waitLoaded(list);
		// no programme chosen yet: the first programme's rooms, in its order
		assertEquals(Arrays.asList("1", "2", "3"), my_vars.rooms_activity_var.myApp_ids);
		assertTrue(texts(list.getWindow().getDecorView()).containsAll(
				Arrays.asList("الغرفة العامة", "Talk about anything", "غرفة الرياضة", "غرفة الشعر")));
		assertEquals("0", Functions.is_admin);
		assertEquals(View.GONE, list.findViewById(R.id.ac_room_list_btn_room_editor).getVisibility());

		// Roles are read when the room list loads, so each device gets a new room list.
		setDevice(ADMIN);
		list = roomList();
		// The order is is_admin, CanBan, is_super: an admin can ban but is not super.
		assertEquals(Arrays.asList("1", "1", "0"), Arrays.asList(Functions.is_admin, Functions.CanBan, Functions.is_super));
		assertEquals(View.VISIBLE, list.findViewById(R.id.ac_room_list_btn_room_editor).getVisibility());
		setDevice(SUPER);
		list = roomList();
		assertEquals(Arrays.asList("0", "1", "1"), Arrays.asList(Functions.is_admin, Functions.CanBan, Functions.is_super));
	}

	@Test
	public void roomShowsItsOnlineUsersAndJoinOpensTheRoom() {
		online(POOR, "2");
		ImageListActivity list = roomList();
		// Counts are by position. Index 1 is room "2", the second of 1, 2, 3.
		assertEquals("1", my_vars.rooms_activity_var.myonlinecount.get(1));
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		lv.performItemClick(row(lv, 1), 1, 1);
		waitFor(() -> dialogShows("Noor"));
		assertEquals(1, Functions.Selected_chat_room_position);
		assertTrue(dialogShows("غرفة الرياضة"));
		// a row that showed a user without an app version, reused for one with it, shows it
		post("req", "show_chats_Hx_as_JSON3", "android_id", POOR, "app_id", "2", "app_ver", "");
		online(NEWCOMER, "2");
		lv.performItemClick(row(lv, 1), 1, 1);
		waitFor(() -> dialogShows("guest"));
		ListView users = (ListView) dialog().findViewById(R.id.dlg_costum_listview_lv);
		View reused = users.getAdapter().getView(1, row(users, 0), users);
		assertEquals(View.VISIBLE, reused.findViewById(R.id.list_item_online_tv_app_ver).getVisibility());

		// Footer button 1 is the join. It starts ChatMain with the chosen room's id and title.
		dialog().findViewById(R.id.dlg_costum_listview_ll_footer_btn_1).performClick();
		Intent chat = started(list, ChatMain.class);
		assertEquals("2", chat.getStringExtra("app_id"));
		assertEquals("غرفة الرياضة", chat.getStringExtra("Chat_room_Title"));
	}

	@Test
	public void onlineListLeftWhileLoadingDoesNotOpen() {
		online(POOR, "2");
		ImageListActivity list = roomList();
		ListView lv = (ListView) list.findViewById(android.R.id.list);
		// requests wait until the loading dialog is cancelled, then the screen left
		PausedExecutorService requests = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(requests);
		lv.performItemClick(row(lv, 1), 1, 1);
		// First case: the loading dialog is cancelled before the request runs, so its result must
		// open nothing.
		dialog().cancel();
		requests.runAll();
		settle();
		assertNull(dialog());
		// Second case: the screen is finished while the request waits.
		lv.performItemClick(row(lv, 1), 1, 1);
		list.finish();
		requests.runAll();
		settle();
		assertNull(dialog());
	}

	@Test
	public void allOnlineLeadToARoomsHistoryAndItsJoin() {
		// members without golden days: a golden badge's endless animation never lets the looper idle
		online(POOR, "2");
		online(NEWCOMER, "1");
		ImageListActivity list = roomList();
		list.findViewById(R.id.ac_room_list_btn_all_online).performClick();
		waitFor(() -> dialogShows("Noor"));
		assertTrue(dialogShows("guest"));
		ListView users = (ListView) dialog().findViewById(R.id.dlg_costum_listview_lv);
		// Row 0's room is room 2, so POOR's entry comes first.
		TextView room = (TextView) row(users, 0).findViewById(R.id.room_title);
		assertEquals("غرفة الرياضة", room.getText().toString());

		// The room title in a row opens that room's history, which has its own join button.
		room.performClick();
		waitFor(() -> dialogShows("Who won yesterday?"));
		View join = dialog().findViewById(R.id.dlg_costum_listview_ll_footer_btn_1);
		assertEquals(View.VISIBLE, join.getVisibility());
		join.performClick();
		assertEquals("2", started(list, ChatMain.class).getStringExtra("app_id"));
	}

	@Test
	public void unreachableServerIsToldAndLeavesNoRooms() {
		// The server is stopped before the list is built, so the very first load fails.
		server.stop();
		ImageListActivity list = roomList();
		assertEquals(context.getString(R.string.lang_CanNot_Connect), ShadowToast.getTextOfLatestToast());
		// A failed load leaves an empty adapter, not a null one, or this line would throw.
		assertEquals(0, ((ListView) list.findViewById(android.R.id.list)).getAdapter().getCount());
	}

	@Test
	public void unreachableServerClosesTheProgrammeList() {
		server.stop();
		ImageListActivity_progs progs = Robolectric.buildActivity(ImageListActivity_progs.class).setup().get();
		// A failed load makes the programme list finish itself.
		waitFor(progs::isFinishing);
		assertEquals(context.getString(R.string.lang_CanNot_Connect), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newDeviceIsRegisteredAndChoosingAProgrammeReloadsTheRooms() {
		setDevice(POOR);
		// Room 4 is the second programme's only room, as the end of this test shows.
		online(MEMBER, "4");
		ImageListActivity list = roomList();
		list.findViewById(R.id.ac_room_list_btn_progs).performClick();
		// Opening the programmes closes the room list.
		assertTrue(list.isFinishing());
		ActivityController<ImageListActivity_progs> c = Robolectric.buildActivity(ImageListActivity_progs.class,
				started(list, ImageListActivity_progs.class)).setup();
		ImageListActivity_progs progs = c.get();
		ListView lv = (ListView) progs.findViewById(android.R.id.list);
		// The adapter is set only when the load returns, hence the null check before the count.
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// the root check found no record: the device is registered with its local probe (no su here)
		assertEquals("0", Functions.is_device_rooted);
		assertEquals(Functions.is_device_rooted, server.userField(POOR, "is_rooted"));
		assertEquals(context.getString(R.string.stWelcomeMessage), ShadowToast.getTextOfLatestToast());
		// one golden member online, no silver one
		assertTrue(((TextView) progs.findViewById(R.id.tv_Points_gold)).getText().toString().endsWith("1"));
		assertTrue(((TextView) progs.findViewById(R.id.tv_Points_silver)).getText().toString().endsWith("0"));

		// The row's image opens the programme's online members, while a click on the row chooses
		// the programme.
		row(lv, 1).findViewById(R.id.image).performClick();
		waitFor(() -> dialogShows("دردشة الأصدقاء"));
		assertTrue(texts(dialog().getWindow().getDecorView()).toString().contains("Sami"));
		dialog().dismiss();

		// Row 1 is programme "2".
		lv.performItemClick(row(lv, 1), 1, 1);
		assertEquals("2", Functions.prog_id);
		list = Robolectric.buildActivity(ImageListActivity.class, started(progs, ImageListActivity.class)).setup().get();
		waitLoaded(list);
		c.pause();
		assertEquals(Arrays.asList("4"), my_vars.rooms_activity_var.myApp_ids);
		assertEquals("دردشة الأصدقاء", ((TextView) list.findViewById(R.id.ac_room_list_tv_title)).getText().toString());
	}

	@Test
	public void programmeListFollowsItsRefresh() {
		Functions.GetInatialValue(context); // as the room list leaves it
		// A short refresh interval, so the drop and the stop both show within the wait.
		Functions.Timer_Int = 1;
		ActivityController<ImageListActivity_progs> c = Robolectric.buildActivity(ImageListActivity_progs.class).setup();
		ListView lv = (ListView) c.get().findViewById(android.R.id.list);
		waitFor(() -> lv.getAdapter() != null && lv.getCount() == 2);
		// Once the programmes are dropped, the next refresh must empty the list rather than keep
		// the old rows.
		server.dropProgs();
		waitFor(() -> lv.getCount() == 0);
		// After the server stops, a refresh toasts the connection error.
		server.stop();
		waitToast(R.string.lang_CanNot_Connect);
		c.pause();
	}

	@Test
	public void adminsEditReachesTheServerForTheEditedProgramme() throws Exception {
		setDevice(ADMIN);
		ImageListActivity list = roomList();
		list.findViewById(R.id.ac_room_list_btn_progs).performClick();
		ActivityController<ImageListActivity_progs> c = Robolectric.buildActivity(ImageListActivity_progs.class,
				started(list, ImageListActivity_progs.class)).setup();
		ListView lv = (ListView) c.get().findViewById(android.R.id.list);
		waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
		// The listener is called directly with row 1, programme "2".
		lv.getOnItemLongClickListener().onItemLongClick(lv, row(lv, 1), 1, 1);
		Dialog d = dialog();
		((EditText) d.findViewById(R.id.dlg_mdfy_room_edRoomTitle)).setText("الأصدقاء");
		d.findViewById(R.id.dlg_mdfy_room_btnOK).performClick();
		waitToast(R.string.lang_msg_RoomDetails_Changed);
		c.pause();
		// Programme 1 must be unchanged; only the edited one gets the new title.
		JSONObject progs = new JSONObject(post("req", "getChatProgsAsJSON", "android_id", ADMIN));
		assertEquals("دردشة عامة", progs.getJSONArray("chatprog").getJSONObject(0).getString("prog_title_ar"));
		assertEquals("الأصدقاء", progs.getJSONArray("chatprog").getJSONObject(1).getString("prog_title_ar"));
	}

	@Test
	public void roomEditorSendsTheNewOrderAndShowsTheRefusal() {
		setDevice(ADMIN);
		ActivityController<ImageListActivity> lc = Robolectric.buildActivity(ImageListActivity.class).setup();
		waitLoaded(lc.get());
		lc.get().findViewById(R.id.ac_room_list_btn_room_editor).performClick();
		room_editor ed = Robolectric.buildActivity(room_editor.class, started(lc.get(), room_editor.class)).setup().get();
		// The room list is paused and stopped behind the editor, so the restart below reloads it.
		lc.pause().stop();
		ListView all = (ListView) ed.findViewById(R.id.f_room_editor_drawer_left_list);
		// The drawer lists all four rooms; the editor's own list starts with the current three.
		waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() == 4);
		ListView rooms = (ListView) ed.findViewById(R.id.f_room_editor_lv_rooms);

		List<String> pics = new ArrayList<String>(my_vars.rooms_activity_var.myroom_pics);
		row(all, 3).performClick();
		// room 4 has room 1's picture: taking it out again leaves each room its own picture
		row(all, 3).performClick();
		assertEquals(pics, my_vars.rooms_activity_var.myroom_pics);
		row(all, 3).performClick();
		// Room 4 was added at the end.
		assertEquals(Arrays.asList("1", "2", "3", "4"), my_vars.rooms_activity_var.myApp_ids);
		// A long click on the first room's title asks to remove it. Confirming leaves 2, 3, 4.
		row(rooms, 0).findViewById(R.id.item_list_image_room_editor_tv_room_title).performLongClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> my_vars.rooms_activity_var.myApp_ids.size() == 3);
		// From [2, 3, 4], moving row 2 up gives [2, 4, 3], then moving row 0 down gives [4, 2, 3].
		row(rooms, 2).findViewById(R.id.item_list_image_room_editor_iv_sign_up).performClick();
		row(rooms, 0).findViewById(R.id.item_list_image_room_editor_iv_sign_down).performClick();
		assertEquals(Arrays.asList("4", "2", "3"), my_vars.rooms_activity_var.myApp_ids);
		assertEquals(3, rooms.getAdapter().getCount());

		ed.findViewById(R.id.f_room_editor_btn_ok).performClick();
		waitToast(R.string.lang_rooms_updated_succesfuly);
		// back on the room list: the order the server now has
		ed.finish();
		// Restarting and resuming the room list makes it load the rooms again from the server.
		lc.restart().resume();
		waitLoaded(lc.get());
		assertEquals(Arrays.asList("4", "2", "3"), my_vars.rooms_activity_var.myApp_ids);
		assertEquals(3, ((ListView) lc.get().findViewById(android.R.id.list)).getAdapter().getCount());

		// the server no longer counts this device as an admin: it refuses the order
		post("req", "modify_admin", "req_by_android_id", SUPER, "user_android_id", ADMIN, "ability", "0");
		ed.findViewById(R.id.f_room_editor_btn_ok).performClick();
		waitToast(R.string.lang_unexpected_error);
	}
}
