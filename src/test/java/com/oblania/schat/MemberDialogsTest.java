/*
 * Tests open member dialogs from the harness's ADMIN, SUPER, MEMBER and POOR devices and check
 * what the dialogs show and what the server records. open() selects the device, copies its
 * is_admin, is_super and CanBan fields from the server into Functions statics, builds
 * navigatorclass and loads the initial values, so it must run before any dialog is shown. Results
 * arrive later, so shown() and waitFor poll until the expected view or toast appears, and settle
 * runs pending work after clicks. Server state is read back through server.userField, and
 * server.stop leaves the next request unanswered.
 */
package com.oblania.schat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.oblania.schat.libs_dir.lib_Show_User_Profile;
import com.oblania.schat.libs_dir.lib_show_user_options;

/**
 * The member dialogs reached from a name in the online lists, the room history and the chat: the
 * profile, the donation, and the user options with their blocks, abilities, histories, orders and
 * alert message, against the stand-in chat server.
 */
public class MemberDialogsTest extends AppHarness {

	/**
	 * The host screen from the latest open(), used for every dialog and string lookup.
	 */
	private Activity activity;

	/** The profile's star and battery blink forever: frames run only as waitFor moves the clock on. */
	@Before
	public void pauseFrames() {
		ShadowChoreographer.setPaused(true);
	}

	/** This device with the roles the room list reads for it from the server, on an app screen. */
	private void open(String android_id) {
		setDevice(android_id);
		// The role flags are strings, copied exactly as the server holds them.
		Functions.is_admin = server.userField(android_id, "is_admin");
		Functions.is_super = server.userField(android_id, "is_super");
		Functions.CanBan = server.userField(android_id, "CanBan");
		activity = Robolectric.buildActivity(navigatorclass.class).setup().get();
		Functions.GetInatialValue(activity); // as the start screen does
		Functions.mResources = activity.getResources(); // as the room list does
	}

	/** Taps a name: the profile dialog of that user, once loaded. */
	private Dialog profile(String android_id, String name) {
		// The profile loads with the user's id and name; shown() then waits until its username
		// view exists.
		new lib_Show_User_Profile.get_user_profile(activity).execute(android_id, name, "0");
		return shown(R.id.dlg_user_profile_tv_username);
	}

	/** The dialog on top once it holds the given view. */
	private static Dialog shown(int id) {
		// dialog() can still return an earlier dialog, so the wait holds until the one on top
		// contains the wanted view.
		waitFor(() -> dialog() != null && dialog().findViewById(id) != null);
		return dialog();
	}

	private static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		settle();
	}

	/** Answers yes to the confirmation on top and waits for the request's toast. */
	private static String confirm() {
		// Cleared first so that an earlier toast cannot end the wait.
		ShadowToast.reset();
		// The most recent AlertDialog is the confirmation just raised by the click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The texts of every row of the list dialog on top. */
	private static String rows(Dialog d) {
		ListView lv = (ListView) d.findViewById(R.id.dlg_costum_listview_lv);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			b.append(texts(lv.getAdapter().getView(i, null, lv))).append('\n');
		return b.toString();
	}

	/** A finger held on the view past the long-press time, then lifted. */
	private static void longPress(View v) {
		long t = SystemClock.uptimeMillis();
		// The down and up events share the down time t, so they form one gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		// One second of main-looper time passes the platform's default long-press timeout before
		// the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		settle();
	}

	private Dialog options(String android_id, String name) {
		// Opens the options straight away, without going through the profile.
		lib_show_user_options.ShowUserOptions(activity, android_id, name, "0");
		return shown(R.id.user_option_2_tvUsername);
	}

	@Test
	public void profileOfAnotherUserShowsBalancesBatteryAndPrivileges() {
		open(ADMIN);
		// The balances, battery level and role of MEMBER as seen by ADMIN.
		List<String> t = texts(profile(MEMBER, "Sami").getWindow().getDecorView());
		assertTrue(t.toString(), t.contains("Sami"));
		assertTrue(t.toString(), t.contains("1000"));
		assertTrue(t.toString(), t.contains("30"));
		assertTrue(t.toString(), t.contains("45%"));
		assertTrue(t.toString(), t.contains("Member"));
		// These two values are matched inside the joined text, so they may sit within longer
		// strings.
		assertTrue(t.toString(), t.toString().contains("5000"));
		assertTrue(t.toString(), t.toString().contains("365"));

		// A user without battery data: no battery bar; the roles shown.
		t = texts(profile(SUPER, "Super").getWindow().getDecorView());
		// Both roles appear in one text, one per line.
		assertTrue(t.toString(), t.toString().contains("Super\nCan ban"));
		assertFalse(t.toString(), t.contains("45%"));
	}

	@Test
	public void donationMovesPointsAndShortBalanceIsRefused() {
		open(POOR);
		Dialog p = profile(MEMBER, "Sami");
		// POOR's donation to MEMBER is refused with a not-enough-balance toast while the profile
		// stays open.
		click(p, R.id.dlg_user_profile_tv_points_donate);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(p.isShowing());
		assertEquals(activity.getString(R.string.lang_no_enough_balance), ShadowToast.getTextOfLatestToast());

		open(MEMBER);
		// Now MEMBER donates to POOR.
		click(profile(POOR, "Noor"), R.id.dlg_user_profile_tv_points_donate);
		Dialog donation = shown(R.id.dlg_donation_sp_points);
		ShadowToast.reset();
		View ok = donation.findViewById(R.id.dlg_donation_tv_ok);
		ok.performClick();
		// The OK button is disabled as soon as it is tapped, before any reply.
		assertFalse("no second request before the reply", ok.isEnabled());
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// 50 points move: MEMBER goes from 1000 to 950 and POOR ends at 60, and the toast ends
		// with the new balance.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("950"));
		assertFalse(donation.isShowing());
		assertEquals("950", server.userField(MEMBER, "points"));
		assertEquals("60", server.userField(POOR, "points"));

		// No reply: told so, and the dialog stays ready for another try.
		click(profile(POOR, "Noor"), R.id.dlg_user_profile_tv_points_donate);
		donation = shown(R.id.dlg_donation_sp_points);
		// Stopped only after the dialog is shown, so just the donation request goes unanswered.
		server.stop();
		ShadowToast.reset();
		click(donation, R.id.dlg_donation_tv_ok);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.lang_transaction_failed), ShadowToast.getTextOfLatestToast());
		assertTrue(donation.isShowing() && donation.findViewById(R.id.dlg_donation_tv_ok).isEnabled());
	}

	@Test
	public void optionsShownPerRole() {
		open(MEMBER);
		Dialog p = profile(POOR, "Noor");
		// A tap on the username opens options only for privileged viewers; MEMBER stays on the
		// profile.
		click(p, R.id.dlg_user_profile_tv_username);
		assertTrue("a plain user gets no options", p.isShowing() && dialog() == p);

		// For each role: the device, then whether the supervision, audit, give-roles and admin
		// groups and the make-super button are visible, in the order of ids below.
		String[][] seen = { { SUPER, "1", "1", "1", "0", "0" }, { ADMIN, "1", "1", "1", "1", "1" } };
		for (String[] role : seen) {
			open(role[0]);
			p = profile(POOR, "Noor");
			click(p, R.id.dlg_user_profile_tv_username);
			Dialog o = shown(R.id.user_option_2_tvUsername);
			// Opening the options closes the profile.
			assertFalse(p.isShowing());
			int[] ids = { R.id.uo_body_options_2_cats_btn_Superviosn_lo, R.id.uo_body_options_2_cats_btn_Audit_lo,
					R.id.uo_body_options_2_cats_btn_Give_rools_lo, R.id.uo_body_options_2_cats_btn_Admin_lo,
					R.id.user_option_2_btnMakeSuper };
			for (int i = 0; i < ids.length; i++)
				assertEquals(role[0] + " " + i, role[i + 1].equals("1"), o.findViewById(ids[i]).getVisibility() == View.VISIBLE);
		}

		// Can ban alone: the supervision group only.
		open(MEMBER);
		// Set locally after open(), overriding the value copied from the server.
		Functions.CanBan = "1";
		Dialog o = options(POOR, "Noor");
		assertEquals(View.VISIBLE, o.findViewById(R.id.uo_body_options_2_cats_btn_Superviosn_lo).getVisibility());
		assertEquals(View.GONE, o.findViewById(R.id.uo_body_options_2_cats_btn_Audit_lo).getVisibility());
	}

	@Test
	public void blockAndUnblockReachServerAndHistories() {
		open(SUPER);
		Dialog o = options(MEMBER, "Sami");
		// Blocks at level 3 as SUPER and confirms; the server stores "3" and the options stay
		// open.
		click(o, R.id.user_option_2_btnBlock3);
		assertEquals(activity.getString(R.string.lang_done), confirm());
		assertEquals("3", server.userField(MEMBER, "blocked"));
		assertTrue(o.isShowing());

		ShadowToast.reset();
		// Unblocking asks for no confirmation, so the toast is awaited directly.
		click(o, R.id.user_option_2_btnUnBlock);
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(activity.getString(R.string.lang_done), ShadowToast.getTextOfLatestToast());
		assertEquals("0", server.userField(MEMBER, "blocked"));

		click(options(MEMBER, "Sami"), R.id.user_chat_hx_showEffHx);
		String effects = rows(shown(R.id.dlg_costum_listview_lv));
		// In the target's effects history the unblock appears before the earlier block.
		assertTrue(effects, effects.indexOf("Unblocked Sami") >= 0
				&& effects.indexOf("Unblocked Sami") < effects.indexOf("Blocked Sami (level 3)"));
		// A long press on the actor's name opens the options alone, not the profile too.
		longPress(((ListView) dialog().findViewById(R.id.dlg_costum_listview_lv)).getChildAt(0).findViewById(R.id.username));
		// The options dialog is the one on top.
		assertTrue(dialog().findViewById(R.id.user_option_2_tvUsername) != null);
		// SUPER's own actions history holds both the block and the unblock.
		click(options(SUPER, "Super"), R.id.user_chat_hx_showAcHx);
		String actions = rows(shown(R.id.dlg_costum_listview_lv));
		assertTrue(actions, actions.contains("Blocked Sami (level 3)") && actions.contains("Unblocked Sami"));

		// A role the server has since taken away: the options still show, the server refuses.
		open(POOR);
		// POOR holds CanBan only locally, so the server refuses the block and MEMBER stays
		// unblocked.
		Functions.CanBan = "1";
		click(options(MEMBER, "Sami"), R.id.user_option_2_btnBlock_simple);
		assertEquals(activity.getString(R.string.lang_failed), confirm());
		assertEquals("0", server.userField(MEMBER, "blocked"));
	}

	@Test
	public void abilityGrantedShowsInProfile() {
		open(ADMIN);
		click(options(MEMBER, "Sami"), R.id.user_option_2_btnCanBan);
		assertEquals(activity.getString(R.string.lang_done), confirm());
		// The granted ability is stored on the server and then shown on the member's profile.
		assertEquals("1", server.userField(MEMBER, "CanBan"));
		assertTrue(texts(profile(MEMBER, "Sami").getWindow().getDecorView()).contains("Can ban"));
	}

	@Test
	public void membersMessagesAndUsedNames() {
		open(ADMIN);
		click(options(MEMBER, "Sami"), R.id.user_chat_hx_showHx);
		String hx = rows(shown(R.id.dlg_costum_listview_lv));
		// The history holds MEMBER's messages, including the non-Latin one, and not the text
		// "Hello Sami".
		assertTrue(hx, hx.contains("Who won yesterday?") && hx.contains("مرحبا بالجميع"));
		assertFalse(hx, hx.contains("Hello Sami"));

		click(options(MEMBER, "Sami"), R.id.user_chat_hx_btn_user_used_names);
		Dialog names = shown(R.id.simpleMessage_dlg_text);
		// The used-names dialog lists "Sami" once its text is trimmed.
		assertEquals("Sami", texts(names.findViewById(R.id.simpleMessage_dlg_text)).get(0).trim());
	}

	@Test
	public void ordersListedAndOneRun() {
		open(ADMIN);
		click(options(MEMBER, "Sami"), R.id.user_option_2_btnOrders);
		Dialog d = shown(R.id.dlg_costum_listview_lv);
		String list = rows(d);
		assertTrue(list, list.contains("Kick out") && list.contains("Reset name") && list.contains("Bonus points"));
		ListView lv = (ListView) d.findViewById(R.id.dlg_costum_listview_lv);
		// Row 2 runs one order, which raises MEMBER's points from 1000 to 1100.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals(activity.getString(R.string.lang_order_sent), confirm());
		assertEquals("1100", server.userField(MEMBER, "points"));

		// No reply: not told that the order was sent.
		server.stop();
		// The same order with the server stopped produces the failure toast, not the order-sent
		// one.
		lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
		assertEquals(activity.getString(R.string.lang_failed), confirm());
	}

	@Test
	public void alertMessageSentAndEmptyOneNot() {
		open(ADMIN);
		Dialog o = options(MEMBER, "Sami");
		click(o, R.id.user_option_2_btn_send_alert_msg);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		// The alert's custom view is the text field for the message.
		EditText input = (EditText) shadowOf(alert).getView();
		input.setText("Please be polite");
		assertEquals(activity.getString(R.string.lang_msg_sent), confirm());
		// The sent text lands in the member's notes field.
		assertEquals("Please be polite", server.userField(MEMBER, "notes"));

		click(o, R.id.user_option_2_btn_send_alert_msg);
		alert = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(alert).getView()).setText("   ");
		ShadowToast.reset();
		// Clicked directly rather than through confirm(), since no toast comes and confirm would
		// wait for one.
		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertNull(ShadowToast.getTextOfLatestToast());
		// Notes keep the earlier message, so the blank text was not sent.
		assertEquals("Please be polite", server.userField(MEMBER, "notes"));
	}
}
