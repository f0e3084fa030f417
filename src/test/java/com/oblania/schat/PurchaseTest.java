/*
 * Tests open the points and golden-days screens for the harness's device, wait for the balance
 * that the server sends, list the store's items and complete purchases through BillingStandIn's
 * BuyActivity. registerStore binds the billing intent to BillingStandIn and sets Functions values
 * before each test, and unpaid clears the paid setting after each one. buy() passes the buy
 * screen's result back to the calling screen, after which the server's balances or its failure
 * reports are checked.
 */
package com.oblania.schat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Points (points_activity) and golden days (golden_days_activity): the balances from the server,
 * the store's items, purchases the billing stand-in answers unpaid or (set by the test) paid, and
 * a rewarded video's reward.
 */
public class PurchaseTest extends AppHarness {

	@Before
	public void registerStore() {
		// the host's part: the billing stand-in answers the screens' bind intent
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		// Maps the bind intent to a BillingStandIn instance, so the screens' bindService for it
		// connects there.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
				new ComponentName("com.android.vending", BillingStandIn.class.getName()), new BillingStandIn(context));
		// what the app has set before the profile opens these screens
		Functions.GetInatialValue(context);
		Functions.User_Name = "Sami";
	}

	@After
	public void unpaid() {
		// setPaid is called on the class, so the setting would carry into later tests unless
		// reset.
		BillingStandIn.setPaid(false);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Opens the screen and waits for its balance from the server. */
	private static <T extends Activity> T open(Class<T> screen, int balanceId, String balance) {
		T a = Robolectric.buildActivity(screen).setup().get();
		// Waits until the balance text exactly matches the expected string.
		waitFor(() -> text(a, balanceId).equals(balance));
		return a;
	}

	/** Taps the buy button and gives the texts of the listed items, one joined string a row. */
	private static List<String> items(Activity a, int buttonId, int listId) {
		// The item list is filled once the buy button is tapped.
		a.findViewById(buttonId).performClick();
		ListView list = a.findViewById(listId);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// One row's texts joined with "|", e.g. title|description|price.
			rows.add(String.join("|", texts(list.getAdapter().getView(i, null, list))));
		}
		return rows;
	}

	/** Taps a listed item, lets the store's purchase screen answer, and hands its result back. */
	private static void buy(Activity a, int listId, int row) {
		ListView list = a.findViewById(listId);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		// The purchase intent the screen launched when the item was tapped.
		Intent buyIntent = shadowOf(a).getNextStartedActivity();
		Activity store = Robolectric.buildActivity(BillingStandIn.BuyActivity.class, buyIntent).setup().get();
		// BuyActivity sets its result and finishes during setup.
		assertTrue(store.isFinishing());
		// Delivers the result to the screen, as the return from the store would.
		shadowOf(a).receiveResult(buyIntent, shadowOf(store).getResultCode(), shadowOf(store).getResultIntent());
	}

	@Test
	public void pointsScreenShowsBalanceAndTheStoreItems() {
		points_activity a = open(points_activity.class, R.id.ac_pints_tv_points, "1000");
		List<String> rows = items(a, R.id.ac_pints_btn_parchase_01, R.id.ac_pints_lv_purchase_list);
		assertEquals(3, rows.size());
		// the store's " (app)" after the title is cut off
		assertEquals("100 points |100 points to spend in the chat|$0.99", rows.get(0));
		// Row 2 is the 1000-point item.
		assertTrue(rows.get(2).startsWith("1000 points |"));
	}

	@Test
	public void goldenDaysScreenShowsBalanceAndTheStoreItems() {
		// POOR starts with 0 golden days.
		setDevice(POOR);
		golden_days_activity a = open(golden_days_activity.class, R.id.ac_golden_days_tv_golden_days, "0");
		List<String> rows = items(a, R.id.ac_golden_days_btn_parchase_01, R.id.ac_golden_days_lv_purchase_list);
		assertEquals(5, rows.size());
		assertEquals("30 golden days |A golden membership for 30 days|$1.99", rows.get(0));
		assertTrue(rows.get(4).startsWith("365 golden days |"));
	}

	@Test
	public void unpaidPurchasesAreReportedAndNotCredited() {
		points_activity p = open(points_activity.class, R.id.ac_pints_tv_points, "1000");
		items(p, R.id.ac_pints_btn_parchase_01, R.id.ac_pints_lv_purchase_list);
		// Row 1 while unpaid: one failure report is sent for MEMBER with response code 1.
		buy(p, R.id.ac_pints_lv_purchase_list, 1);
		waitFor(() -> server.failReports().size() == 1);
		assertEquals(MEMBER, server.failReports().get(0)[0]);
		assertEquals("RESPONSE_CODE=1", server.failReports().get(0)[1]);

		golden_days_activity g = open(golden_days_activity.class, R.id.ac_golden_days_tv_golden_days, "30");
		items(g, R.id.ac_golden_days_btn_parchase_01, R.id.ac_golden_days_lv_purchase_list);
		buy(g, R.id.ac_golden_days_lv_purchase_list, 0);
		waitFor(() -> server.failReports().size() == 2);
		// The golden-days failure report also starts with code 1 and carries null purchase data.
		assertTrue(server.failReports().get(1)[1].startsWith("RESPONSE_CODE=1\npurchaseData=null"));
		// Runs pending work so that any late credit would show before the balances are checked.
		settle();
		assertEquals("1000", server.userField(MEMBER, "points"));
		assertEquals("30", server.userField(MEMBER, "golden_days"));
	}

	@Test
	public void paidPurchasesRaiseTheBalances() {
		BillingStandIn.setPaid(true);
		points_activity p = open(points_activity.class, R.id.ac_pints_tv_points, "1000");
		items(p, R.id.ac_pints_btn_parchase_01, R.id.ac_pints_lv_purchase_list);
		buy(p, R.id.ac_pints_lv_purchase_list, 1);
		// Row 1 adds 500 points: 1000 becomes 1500 on screen and on the server.
		waitFor(() -> text(p, R.id.ac_pints_tv_points).equals("1500"));
		assertEquals("1500", server.userField(MEMBER, "points"));
		assertEquals(p.getString(R.string.lang_purchase_done), ShadowToast.getTextOfLatestToast());

		golden_days_activity g = open(golden_days_activity.class, R.id.ac_golden_days_tv_golden_days, "30");
		items(g, R.id.ac_golden_days_btn_parchase_01, R.id.ac_golden_days_lv_purchase_list);
		buy(g, R.id.ac_golden_days_lv_purchase_list, 3);
		// Row 3 adds 180 days: 30 becomes 210.
		waitFor(() -> text(g, R.id.ac_golden_days_tv_golden_days).equals("210"));
		assertEquals("210", server.userField(MEMBER, "golden_days"));
		// Paid purchases send no failure reports.
		assertTrue(server.failReports().isEmpty());
	}

	@Test
	public void rewardRaisesPointsThoughNoVideoLoads() {
		points_activity a = open(points_activity.class, R.id.ac_pints_tv_points, "1000");
		// the ad stand-in has no video
		assertEquals(a.getString(R.string.lang_reward_faild_msg), ShadowToast.getTextOfLatestToast());
		// With no video loaded, the video button stays disabled.
		assertFalse(a.findViewById(R.id.ac_pints_btn_admob_video).isEnabled());

		// The ad and its listener are fetched by field name, as the screen keeps them.
		Object ad = ReflectionHelpers.getField(a, "mRewardedVideoAd");
		RewardedVideoAdListener listener = ReflectionHelpers.getField(ad, "listener");
		// A reward of 25 is passed in, so 1000 + 25 = 1025 is awaited.
		listener.onRewarded(() -> 25);
		waitFor(() -> text(a, R.id.ac_pints_tv_points).equals("1025"));
		assertEquals("1025", server.userField(MEMBER, "points"));
	}
}
