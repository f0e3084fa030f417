package com.oblania.schat;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;

/**
 * Starts the app under Robolectric as a user would (README): the stand-in chat server runs, the
 * launcher given by -Dlaunch opens, the steps of -Dsteps are done one by one (a view's id name or
 * its text to click, "type:T" to type T in the first text field, "long:X" to long-press, "item:N" / "longitem:N" for a list row, "menu:X" for
 * an options-menu entry, "back"), and each screen's visible texts are printed; the last one is
 * saved as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppHarness {

	@Test
	public void start() throws Exception {
		// Frames advance with the clock, so endless animations (the profile's star) don't hold the looper.
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		// -Ddevice picks the seed device, MEMBER when unset.
		setDevice(System.getProperty("device", MEMBER));
		// the host's part: the Play Store's billing service (its stand-in) answers the bind intent
		org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
				new ComponentName("com.android.vending", BillingStandIn.class.getName()), new BillingStandIn(context));
		Class<?> launcher = Class.forName(System.getProperty("launch", "com.oblania.schat.MainActivity"));
		Activity activity = Robolectric.buildActivity(launcher.asSubclass(Activity.class), new Intent()).setup().get();
		settle();
		show("start", activity);
		// Steps are split on commas, so a step's own text cannot contain one; empty pieces are
		// skipped.
		for (String step : System.getProperty("steps", "").split(",")) {
			if (step.isEmpty()) {
				continue;
			}
			// Taken before the step so clicks and lookups go to the topmost showing dialog when
			// there is one.
			View root = top(activity);
			if (step.equals("back")) {
				if (dialog() != null) {
					dialog().onBackPressed();
				} else {
					activity.onBackPressed();
				}
			} else if (step.startsWith("type:")) {
				// Goes to the first visible EditText only; with none showing this throws.
				find(root, android.widget.EditText.class).setText(step.substring(5));
			} else if (step.startsWith("menu:")) {
				// menu:X names an id resource; an unknown name resolves to 0.
				int id = activity.getResources().getIdentifier(step.substring(5), "id", activity.getPackageName());
				org.robolectric.Shadows.shadowOf(activity).clickMenuItem(id);
			} else if (step.startsWith("item:") || step.startsWith("longitem:")) {
				AbsListView list = find(root, AbsListView.class);
				// Parses after the first colon, so "item:2" and "longitem:2" both give 2.
				int position = Integer.parseInt(step.substring(step.indexOf(':') + 1));
				View row = list.getAdapter().getView(position, null, list);
				if (step.startsWith("item:")) {
					list.performItemClick(row, position, position);
				} else {
					// Calls the list's long-click listener directly; this throws if the list has
					// none set.
					list.getOnItemLongClickListener().onItemLongClick(list, row, position, position);
				}
			} else {
				// "long:" is 5 characters, stripped before the lookup by id name or text.
				boolean isLong = step.startsWith("long:");
				View v = byName(root, isLong ? step.substring(5) : step);
				if (v == null) {
					throw new AssertionError("no view " + step);
				}
				if (isLong) {
					v.performLongClick();
				} else {
					v.performClick();
				}
			}
			settle();
			// Follows a newly started activity, if any, before printing, so output shows the
			// screen the step led to.
			activity = current(activity);
			show(step, activity);
		}
		save(top(activity));
	}

	/** The activity that a step opened, if any. */
	private Activity current(Activity activity) {
		// Reading the next started intent consumes it, so each opened screen is followed once.
		Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
		if (next != null && next.getComponent() != null) {
			try {
				Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				// Counted before the new screen builds, so top() ignores dialogs left by earlier
				// screens.
				firstDialog = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
				Activity opened = Robolectric.buildActivity(c, next).setup().get();
				settle();
				// A screen that finished during setup is not shown; its result goes back and the
				// starter stays current.
				if (opened.isFinishing()) {
					// it closed at once (e.g. the store's purchase screen): its result goes back to the starter
					org.robolectric.Shadows.shadowOf(activity).receiveResult(next,
							org.robolectric.Shadows.shadowOf(opened).getResultCode(), org.robolectric.Shadows.shadowOf(opened).getResultIntent());
					settle();
					return activity;
				}
				return opened;
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		return activity;
	}

	private void show(String step, Activity activity) {
		System.out.println("== after " + step + " ==");
		View root = top(activity);
		for (String t : texts(root)) {
			System.out.println("  " + t.replace("\n", " / "));
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("  [toast] " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** Dialogs shown before the current activity opened belong to another screen. */
	private int firstDialog;

	/** The newest dialog still showing (a confirmation may close over another), else the activity. */
	private View top(Activity activity) {
		java.util.List<Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
		// Walks from the newest dialog down, stopping at the first one of this screen.
		for (int i = shown.size() - 1; i >= firstDialog; i--) {
			if (shown.get(i).isShowing()) {
				return shown.get(i).getWindow().getDecorView();
			}
		}
		return activity.getWindow().getDecorView();
	}

	private View byName(View v, String name) {
		if (v.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only positive ids can have resource names; View.NO_ID is -1.
		if (v.getId() > 0) {
			try {
				if (v.getResources().getResourceEntryName(v.getId()).equals(name)) {
					return v;
				}
			} catch (RuntimeException e) {
				// an id without a name
			}
		}
		// Matches the exact text too; the first match in depth-first order wins.
		if (v instanceof TextView && ((TextView) v).getText().toString().equals(name)) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = byName(((ViewGroup) v).getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static <T> T find(View v, Class<T> type) {
		if (type.isInstance(v) && v.getVisibility() == View.VISIBLE) {
			return type.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T found = find(((ViewGroup) v).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private void save(View root) throws Exception {
		// Before a layout pass the size is 0, so 480x800 is drawn instead.
		int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File out = new File("target/screen.png");
		try (FileOutputStream os = new FileOutputStream(out)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("screen saved to " + out.getPath());
	}
}
