/*
 * Shows the bundled main.htm page in a zoomable WebView and ties interstitial ads to navigation.
 * The interstitial is the static Functions.mInterstitial shared with MainActivity; it is shown on
 * open, on list presses up to a cap, on the main button and on back, each time only if isLoaded is
 * true. The banner loads hidden and appears once three list-press interstitials have been shown.
 * Back never leaves this screen; the main button finishes it and returns to the screen beneath.
 */
package com.oblania.ncp.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.oblania.schat.Functions;

import imageLoader.ImageListActivity;

public class firstPage extends Activity
{
	WebView wv;
	String aURL;

	/**
	 * Counts the interstitials shown from the list button; each new instance starts again at 0.
	 */
	int showtimes = 0;

	Button btnChatEnter02, btn_share02;

	/**
	 * Must run after setContentView inflates activity_main, since findViewById searches that
	 * layout.
	 */
	public void CreateComponents02()
	{

		btnChatEnter02 = (Button) findViewById(R.id.btnChatEnter02);
		btn_share02 = (Button) findViewById(R.id.btn_share02);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		CreateComponents02();

		wv = (WebView) findViewById(R.id.webView1);
		wv.getSettings().setJavaScriptEnabled(true);
		wv.setWebViewClient(new WebViewClient());
		wv.getSettings().setSupportZoom(true);
		wv.getSettings().setBuiltInZoomControls(true);

		aURL = "file:///android_asset/main.htm";

		// Functions.mInterstitial is made by MainActivity, or here when this screen is restored
		// without it; shown only if the load has finished.
		if (Functions.mInterstitial == null)
		{
			Functions.mInterstitial = new InterstitialAd(this);
			Functions.mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_inst));
			Functions.mInterstitial.loadAd(new AdRequest.Builder().build());
		}
		if (Functions.mInterstitial.isLoaded())
		{
			Functions.mInterstitial.show();
		}

		mAdView = (AdView) findViewById(R.id.adView);
		// GONE takes no layout space while the banner loads in the background.
		mAdView.setVisibility(View.GONE);
		mAdView.loadAd(new AdRequest.Builder().build());

		wv.loadUrl(aURL);

		Button btnList = (Button) findViewById(R.id.btn_List);
		btnList.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// showtimes caps interstitials at 3 per instance of this screen. Once it reaches
				// 3, loading stops and the banner is shown, from the press that showed the third.
				if (Functions.mInterstitial.isLoaded() && showtimes < 3)
				{
					Functions.mInterstitial.show();
					showtimes++;
				}
				// A press while no ad is loaded shows nothing and leaves showtimes unchanged, but
				// it still calls loadAd. Trace: the shows on the first and second counted presses
				// are each followed by a reload; the third show makes showtimes 3, so the else
				// branch reveals the banner and no further loads start.
				if (showtimes < 3)
				{
					Functions.mInterstitial.loadAd(new AdRequest.Builder().build());
				} else
				{
					mAdView.setVisibility(View.VISIBLE);
				}
				wv.loadUrl(aURL);
			}
		});

		Button btnMain = (Button) findViewById(R.id.btn_Main);
		btnMain.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// finish only closes the activity after this handler returns, so the show call
				// below still runs.
				finish();
				if (Functions.mInterstitial.isLoaded())
				{
					Functions.mInterstitial.show();
				}
			}

		});

		btn_share02.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String PlayStoreLink = getResources().getString(R.string.PlayStoreLink);
				String app_name = getResources().getString(R.string.app_name);
				String lang_on_android = getResources().getString(R.string.lang_on_android);

				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, app_name + " " + lang_on_android + System.getProperty("line.separator") + PlayStoreLink);

				startActivity(Intent.createChooser(share,
						getResources().getString(R.string.lang_Share_With) + ".."));
			}
		});

		btnChatEnter02.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), ImageListActivity.class);
				startActivity(i);
			}
		});

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		if (id == R.id.action_settings)
		{
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public static void showmessage(String message, Context context) {
		new Toast(context).cancel();
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onBackPressed()
	{
		// Does not call super.onBackPressed, so back never closes this screen. It shows a loaded
		// interstitial without requesting a new one, then reloads main.htm, undoing any in-page
		// navigation.
		if (Functions.mInterstitial.isLoaded())
		{
			Functions.mInterstitial.show();
		}
		wv.loadUrl(aURL);
	}

	private AdView mAdView;

	/** Called when leaving the activity */
	@Override
	protected void onPause()
	{
		// The banner is paused, resumed and destroyed alongside this activity.
		mAdView.pause();
		super.onPause();
	}

	/** Called when the activity is resumed */
	@Override
	protected void onResume()
	{
		super.onResume();

		mAdView.resume();
	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy()
	{
		mAdView.destroy();
		super.onDestroy();
	}

}
