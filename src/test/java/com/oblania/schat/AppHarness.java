package com.oblania.schat;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import server.ChatServer;

/**
 * Shared set-up of the tests: the stand-in chat server from its seed, this device's ANDROID_ID
 * (the host's part), the server address setting, and a clean slate of the app's static state.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
	/** Seed devices: an admin, a super, a member with 1000 points and 30 golden days, a poor member. */
	public static final String ADMIN = "a0000000000000a1", SUPER = "a0000000000000b2",
			MEMBER = "a0000000000000c3", POOR = "a0000000000000d4", NEWCOMER = "f00000000000e5e5";

	protected ChatServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		context = RuntimeEnvironment.getApplication();
		// Port 0 lets the server pick a free port; port() gives the real one to build the address
		// from.
		server = ChatServer.start(0, "stubs/server/seed.txt");
		// Stored as the app's setting, so screens reading it at start reach this test's server.
		Functions.setINIValue_string("sChate_process_php", "http://localhost:" + server.port() + "/process.php", context);
		// Clears static state left by earlier tests before the device is set.
		resetState();
		setDevice(MEMBER);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The device's ANDROID_ID, as the host sets it. */
	protected void setDevice(String android_id) {
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, android_id);
		// Sets both the system setting and the app's static copy so both sources give the same id.
		Functions.android_id = android_id;
	}

	/** Robolectric keeps static fields between tests: the app's globals start as a fresh process has them. */
	public static void resetState() {
		Functions.prog_id = "";
		Functions.prog_title = "";
		Functions.app_id = "";
		Functions.is_admin = "0";
		Functions.is_super = "0";
		Functions.CanBan = "0";
		Functions.is_device_rooted = "-";
		Functions.User_Name = null;
		Functions.lang_code = "ar";
		Functions.Selected_chat_room_position = 0;
		Functions.memoryProtection = 0;
		Functions.is_golden_member = 0;
		Functions.mInterstitial = null;
		DatabaseHandler.mydatabase = null;
	}

	/** Runs the main looper until the condition holds (background tasks post their results to it). */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 15 seconds with an AssertionError instead of hanging the run.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// With frames paused, idle() alone would not run a frame; idling 20 ms of clock lets a
			// pending frame run and frees the queue.
			if (ShadowChoreographer.isPaused()) {
				// paused frames (a screen with an endless animation): a shown window holds the queue until its frame
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			} else {
				shadowOf(Looper.getMainLooper()).idle();
			}
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				// Real sleep lets background threads make progress between looper passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets background tasks that show nothing finish. */
	public static void settle() {
		// There is no condition to wait on, so this drains the looper repeatedly for a fixed 600
		// ms.
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			waitFor(() -> true);
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The dialog on top, or null. */
	public static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog counts as none.
		return d != null && d.isShowing() ? d : null;
	}

	/** The texts of the visible TextViews (and buttons) under a view, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		// Hidden subtrees are skipped with all their children, whether GONE or INVISIBLE.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out; buttons are TextViews, so their labels are included.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
