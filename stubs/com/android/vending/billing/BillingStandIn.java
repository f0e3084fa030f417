// Stand-in for the Play Store's in-app billing service (the one bound with
// "com.android.vending.billing.InAppBillingService.BIND" in package com.android.vending) and its
// purchase screen. The store can't be had here, so this keeps a small catalogue of the items the
// points and golden days screens ask for, and its purchase screen (BuyActivity, started from the
// BUY_INTENT) answers every purchase UNPAID: the result comes back RESULT_CANCELED with
// RESPONSE_CODE 1 (user cancelled, nothing paid). Only a test's own call to setPaid(true) makes it
// answer paid: then it hands back the purchase data and signature and keeps the purchase owned
// until consumePurchase. The host registers an instance for the bind intent (the tests and the
// README's start do so).
package com.android.vending.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingStandIn extends IInAppBillingService.Stub {

	// the RESPONSE_CODE values it gives
	static final int BILLING_OK = 0;
	static final int BILLING_USER_CANCELED = 1;
	static final int BILLING_ITEM_UNAVAILABLE = 4;
	static final int BILLING_ITEM_NOT_OWNED = 8;

	// the store's catalogue: productId, title, description, price
	private static final String[][] ITEMS = {
			{ "buy_100_point", "100 points", "100 points to spend in the chat", "$0.99" },
			{ "buy_500_point", "500 points", "500 points to spend in the chat", "$3.99" },
			{ "buy_1000_point", "1000 points", "1000 points to spend in the chat", "$6.99" },
			{ "golden_days_00030", "30 golden days", "A golden membership for 30 days", "$1.99" },
			{ "golden_days_00060", "60 golden days", "A golden membership for 60 days", "$3.49" },
			{ "golden_days_00090", "90 golden days", "A golden membership for 90 days", "$4.99" },
			{ "golden_days_00180", "180 golden days", "A golden membership for 180 days", "$8.99" },
			{ "golden_days_00365", "365 golden days", "A golden membership for a year", "$14.99" } };

	private static boolean paid = false;
	private static int orders = 0;
	// purchaseToken -> productId of the purchases paid and not consumed yet
	private static final HashMap<String, String> owned = new HashMap<String, String>();

	private final Context context;

	public BillingStandIn(Context context) {
		this.context = context;
	}

	/** Only for a test: whether purchases from now on are answered paid (false: unpaid, the default). */
	public static void setPaid(boolean answer_paid) {
		paid = answer_paid;
	}

	private static String[] item(String sku) {
		for (String[] item : ITEMS) {
			if (item[0].equals(sku)) {
				return item;
			}
		}
		return null;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		ArrayList<String> details = new ArrayList<String>();
		ArrayList<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
		for (String sku : asked) {
			String[] item = item(sku);
			// Types other than "inapp" get no details here, unlike the Play Store, which also
			// lists subscriptions.
			if (item == null || !"inapp".equals(type)) {
				continue;
			}
			try {
				JSONObject jo = new JSONObject();
				jo.put("productId", item[0]);
				jo.put("type", type);
				// the store puts the app after the title, as "title (app)"
				jo.put("title", item[1] + " (" + packageName + ")");
				jo.put("description", item[2]);
				jo.put("price", item[3]);
				details.add(jo.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Bundle result = new Bundle();
		result.putInt("RESPONSE_CODE", BILLING_OK);
		result.putStringArrayList("DETAILS_LIST", details);
		return result;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle result = new Bundle();
		if (item(sku) == null) {
			result.putInt("RESPONSE_CODE", BILLING_ITEM_UNAVAILABLE);
			return result;
		}
		Intent buy = new Intent(context, BuyActivity.class);
		buy.putExtra("packageName", packageName);
		buy.putExtra("productId", sku);
		buy.putExtra("developerPayload", developerPayload);
		result.putInt("RESPONSE_CODE", BILLING_OK);
		result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		return result;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		synchronized (owned) {
			return owned.remove(purchaseToken) != null ? BILLING_OK : BILLING_ITEM_NOT_OWNED;
		}
	}

	/** The store's answer to a buy intent: its RESPONSE_CODE and, when paid, the purchase and its signature. */
	static Intent answer(Intent buy) throws Exception {
		Intent data = new Intent();
		if (!paid) {
			Log.d("BillingStandIn", "not paid: " + buy.getStringExtra("productId"));
			data.putExtra("RESPONSE_CODE", BILLING_USER_CANCELED);
			return data;
		}
		String token = UUID.randomUUID().toString();
		JSONObject jo = new JSONObject();
		synchronized (owned) {
			orders++;
			jo.put("orderId", "GPA.0000-" + orders);
			owned.put(token, buy.getStringExtra("productId"));
		}
		jo.put("packageName", buy.getStringExtra("packageName"));
		jo.put("productId", buy.getStringExtra("productId"));
		jo.put("purchaseTime", System.currentTimeMillis());
		jo.put("purchaseState", 0);
		jo.put("developerPayload", buy.getStringExtra("developerPayload"));
		jo.put("purchaseToken", token);
		String purchaseData = jo.toString();
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(purchaseData.getBytes("UTF-8"));
		data.putExtra("RESPONSE_CODE", BILLING_OK);
		data.putExtra("INAPP_PURCHASE_DATA", purchaseData);
		// The signature is a Base64 SHA-256 digest of the purchase data, not the Play Store's RSA
		// signature, so a check against the app's public key fails.
		data.putExtra("INAPP_DATA_SIGNATURE", Base64.encodeToString(digest, Base64.NO_WRAP));
		return data;
	}

	/** The store's purchase screen: it answers at once with the store's answer and closes. */
	public static class BuyActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			try {
				Intent data = answer(getIntent());
				setResult(data.getIntExtra("RESPONSE_CODE", BILLING_USER_CANCELED) == BILLING_OK ? RESULT_OK : RESULT_CANCELED, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
			finish();
		}
	}
}
