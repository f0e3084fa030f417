/*
 * Tests start both launcher activities, the info-page screen and the ncp content page, and check
 * dialogs, stored settings, started intents and loaded URLs. policyGate runs the privacy-policy
 * flow the same way for each launcher; the "PP accepted" value that Functions stores persists
 * between builds within a test, so the order matters: refusal first, then acceptance, then a start
 * with no dialog. Buttons are checked through the next started intent rather than by running the
 * target screen.
 */
package com.oblania.schat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblania.mont.mont_main;

import imageLoader.ImageListActivity;

/** The two launchers, the info pages and the ncp content page. */
public class StartTest extends AppHarness {

	private void click(Dialog dialog, int id) {
		// The click is followed by settle so that dialog changes apply before the next check.
		dialog.findViewById(id).performClick();
		settle();
	}

	/** Agree stores "PP accepted" and shows the banner; disagree twice leaves; read again returns to the policy. */
	private void policyGate(Class<? extends Activity> launcher, int adView) {
		Activity a = Robolectric.buildActivity(launcher).setup().get();
		// The policy dialog shows on a first start, with the banner hidden.
		Dialog policy = dialog();
		assertTrue(policy.findViewById(R.id.dlg_pp_wv) instanceof WebView);
		assertEquals(View.INVISIBLE, a.findViewById(adView).getVisibility());
		click(policy, R.id.dlg_pp_btn_disagree);
		Dialog confirm = dialog();
		// Read again closes the confirmation and leaves the policy open.
		click(confirm, R.id.dlg_confirm_btn_readagain);
		assertTrue(policy.isShowing() && !confirm.isShowing());
		click(policy, R.id.dlg_pp_btn_disagree);
		click(dialog(), R.id.dlg_confirm_btn_disagree);
		assertTrue(a.isFinishing());
		// Refusing stores 0; the default of -1 shows that a value was written.
		assertEquals(0, Functions.getINIValue_int("PP accepted", -1, context));

		Activity b = Robolectric.buildActivity(launcher).setup().get();
		click(dialog(), R.id.dlg_pp_btn_agree);
		assertNull(dialog());
		// The default here is 0, so reading 1 proves acceptance was stored.
		assertEquals(1, Functions.getINIValue_int("PP accepted", 0, context));
		assertEquals(View.VISIBLE, b.findViewById(adView).getVisibility());

		// Accepted before: no dialog at the next start.
		Robolectric.buildActivity(launcher).setup();
		assertNull(dialog());
	}

	@Test
	public void schatPolicyGate() {
		policyGate(MainActivity.class, R.id.f_main_adView);
	}

	@Test
	public void ncpPolicyGate() {
		policyGate(com.oblania.ncp.lib.MainActivity.class, com.oblania.ncp.lib.R.id.adView);
	}

	private Intent clicked(Activity a, int id) {
		a.findViewById(id).performClick();
		// The intent the click started, without running its target.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void schatStartLabelAndButtons() {
		// Stored beforehand so that no policy dialog appears.
		Functions.setINIValue_int("PP accepted", 1, context);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Version: 1.0(1)", ((TextView) a.findViewById(R.id.f_main_tv_app_version)).getText().toString());
		assertEquals(ImageListActivity.class.getName(), clicked(a, R.id.f_main_tv_chat_enter).getComponent().getClassName());
		Intent details = clicked(a, R.id.f_main_tv_chat_details);
		assertEquals(navigatorclass.class.getName(), details.getComponent().getClassName());
		// The details button opens page 1 and the roles button page 0.
		assertEquals(1, details.getIntExtra("PageNo", -1));
		assertEquals(0, clicked(a, R.id.f_main_tv_roles).getIntExtra("PageNo", -1));
		assertEquals(mont_main.class.getName(), clicked(a, R.id.f_main_tv_mont).getComponent().getClassName());
		Intent share = clicked(a, R.id.f_main_btn_chat_share);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
		// The shared text ends with the store details id of the app.
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.oblania.schat"));
		a.findViewById(R.id.f_main_tv_pp).performClick();
		assertTrue(dialog().findViewById(R.id.dlg_pp_btn_agree) != null);
	}

	@Test
	public void schatStartTakesTheSavedLanguage() {
		// A saved language code of "fr" sets the screen's resources to French.
		Functions.setINIValue_string("lang_code", "fr", context);
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("fr", a.getResources().getConfiguration().getLocales().get(0).getLanguage());
	}

	@Test
	public void infoPagesAndBack() {
		for (int page = 0; page < 2; page++) {
			Activity nav = Robolectric.buildActivity(navigatorclass.class,
					new Intent(context, navigatorclass.class).putExtra("PageNo", page)).setup().get();
			WebView wv = (WebView) nav.findViewById(R.id.wv);
			// Page n loads asset n.htm, so pages 0 and 1 load 0.htm and 1.htm.
			assertEquals("file:///android_asset/" + page + ".htm", shadowOf(wv).getLastLoadedUrl());
			nav.findViewById(R.id.nav_class_btnBack).performClick();
			assertTrue(nav.isFinishing());
		}
	}

	@Test
	public void ncpHomeToContentPage() {
		Functions.setINIValue_int("PP accepted", 1, context);
		Locale device = Locale.getDefault();
		Activity home = Robolectric.buildActivity(com.oblania.ncp.lib.MainActivity.class).setup().get();
		// lang_code "-": the device language stays
		assertEquals(device, Locale.getDefault());
		Intent enter = clicked(home, com.oblania.ncp.lib.R.id.btnEnter);
		assertEquals(com.oblania.ncp.lib.firstPage.class.getName(), enter.getComponent().getClassName());
		// The flag opens the same page as the enter button.
		assertEquals(enter.getComponent(), clicked(home, com.oblania.ncp.lib.R.id.imgFlag).getComponent());
		assertEquals(ImageListActivity.class.getName(), clicked(home, com.oblania.ncp.lib.R.id.btnChatEnter).getComponent().getClassName());

		Activity page = Robolectric.buildActivity(com.oblania.ncp.lib.firstPage.class, enter).setup().get();
		WebView wv = (WebView) page.findViewById(com.oblania.ncp.lib.R.id.webView1);
		assertEquals("file:///android_asset/main.htm", shadowOf(wv).getLastLoadedUrl());
		// The ad stand-in never has an interstitial, so the list only reloads the page.
		page.findViewById(com.oblania.ncp.lib.R.id.btn_List).performClick();
		assertEquals("file:///android_asset/main.htm", shadowOf(wv).getLastLoadedUrl());
		// The banner stays gone on the content page.
		assertEquals(View.GONE, page.findViewById(com.oblania.ncp.lib.R.id.adView).getVisibility());
		// Share wraps its intent in a chooser.
		assertTrue(clicked(page, com.oblania.ncp.lib.R.id.btn_share02).getParcelableExtra(Intent.EXTRA_INTENT) != null);
		assertEquals(ImageListActivity.class.getName(), clicked(page, com.oblania.ncp.lib.R.id.btnChatEnter02).getComponent().getClassName());
		page.findViewById(com.oblania.ncp.lib.R.id.btn_Main).performClick();
		// The main button finishes the page.
		assertTrue(page.isFinishing());
	}

	@Test
	public void ncpContentPageRestoredWithoutHome() {
		// the process was killed on the content page: the system restores it alone
		Activity page = Robolectric.buildActivity(com.oblania.ncp.lib.firstPage.class).setup(new Bundle()).get();
		// Built without the launcher's intent, the list button still reloads main.htm.
		page.findViewById(com.oblania.ncp.lib.R.id.btn_List).performClick();
		assertEquals("file:///android_asset/main.htm",
				shadowOf((WebView) page.findViewById(com.oblania.ncp.lib.R.id.webView1)).getLastLoadedUrl());
	}
}
