/*
 * Shows a bundled HTML page, chosen by the launching intent's "PageNo" extra, in a zoomable
 * WebView with JavaScript enabled, alongside a banner ad and a back button that finishes the
 * activity. The ad is requested in onCreate and destroyed in onDestroy, and attachBaseContext
 * applies the app-wide language code before any layout or string is loaded.
 */
package com.oblania.schat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class navigatorclass extends Activity {
	private AdView nav_class_adView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.navigator);
		nav_class_adView = (AdView) findViewById(R.id.nav_class_adView);
		// Create an ad request.
		AdRequest adLRequest = new AdRequest.Builder().build();
		// Start loading the ad.
		nav_class_adView.loadAd(adLRequest);
		Intent intent = getIntent();
		int lessonno = intent.getIntExtra("PageNo", 0);

		WebView webView1 = (WebView) findViewById(R.id.wv);
		webView1.getSettings().setJavaScriptEnabled(true);

		WebViewClient client = new WebViewClient();
		// A plain WebViewClient keeps clicked links loading inside this WebView instead of handing
		// them to another app.
		webView1.setWebViewClient(client);
		webView1.getSettings().setSupportZoom(true);
		webView1.getSettings().setBuiltInZoomControls(true);
		webView1.loadUrl("file:///android_asset/" + lessonno + ".htm");

		Button btnback = (Button) findViewById(R.id.nav_class_btnBack);
		btnback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				navigatorclass.this.finish();

			}
		});

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		nav_class_adView.destroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// "-" marks that no language is chosen; any other code is passed with the base context to
		// MyContextWrapper.wrap before attaching.
		if (!Functions.lang_code.equalsIgnoreCase("-")) {
			super.attachBaseContext(MyContextWrapper.wrap(newBase, Functions.lang_code));
		} else {
			super.attachBaseContext(newBase);
		}
	}
}
