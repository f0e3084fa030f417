/*
 * Runs the app's home screen. onCreate binds the buttons, forces the language named by the
 * lang_code string resource, configures the shared ImageLoader, and starts loading a banner and
 * the interstitial kept in Functions.mInterstitial. It also wires the buttons to firstPage,
 * ImageListActivity, a share chooser and exit. While the stored "PP accepted" value is 0, it opens
 * a non-cancelable privacy policy dialog: agreeing stores 1, and declining leads to a confirmation
 * dialog that can close the screen. The banner is hidden while that dialog is up and follows the
 * activity's pause, resume and destroy calls.
 */
package com.oblania.ncp.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.oblania.schat.Functions;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import imageLoader.ImageListActivity;

import java.util.Locale;

public class MainActivity extends Activity
{
	WebView wv;
	String aURL;
	Button btnChatEnter, btn_share, f_main_tv_pp;

	int showtimes = 0;

	/**
	 * Has to run after setContentView, since findViewById searches the inflated first_page_lo
	 * layout; Modify_Language and the click wiring in onCreate use these fields.
	 */
	public void CreateComponents() {
		btnChatEnter = (Button) findViewById(R.id.btnChatEnter);
		btn_share = (Button) findViewById(R.id.btn_share);
		mAdView = (AdView) findViewById(R.id.adView);
		f_main_tv_pp = (Button) findViewById(R.id.f_main_tv_pp);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.first_page_lo);

		CreateComponents();

		// Modify_Language sets text on btnChatEnter and btn_share, so it must come after
		// CreateComponents.
		Modify_Language();

		// Configures the process-wide ImageLoader singleton before any button can open
		// ImageListActivity.
		initImageLoader(getApplicationContext());

		f_main_tv_pp.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				show_pp_dlg();
			}
		});

		// Only the agree button writes 1, so the dialog reappears on every creation of this screen
		// until the policy is accepted.
		if (Functions.getINIValue_int("PP accepted", 0, context) == 0)
		{
			show_pp_dlg();
		}

		// Full-screen interstitial ad
		Functions.mInterstitial = new InterstitialAd(this);
		// The interstitial lives in a shared static so firstPage can show it; firstPage makes it
		// itself when restored without this screen.
		Functions.mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_inst));
		// loadAd returns at once and the ad arrives later, so the interstitial may not yet be
		// ready when firstPage opens right after launch.
		Functions.mInterstitial.loadAd(new AdRequest.Builder().build());

		mAdView.loadAd(new AdRequest.Builder().build());

		// An empty lang_code, or "-" as in Modify_Language, keeps the device language.
		String lang_code = getString(R.string.lang_code);
		if (!lang_code.isEmpty() && !lang_code.equalsIgnoreCase("-"))
		{
			Locale locale = new Locale(lang_code);
			// Sets the default locale only after Modify_Language has already run once. With a
			// lang_code of "de" on an English device, the first Modify_Language call sees "en"
			// differ from "de" and relabels the buttons. After this line the default is "de", so
			// the call in onResume finds the two equal and does nothing.
			Locale.setDefault(locale);
			Configuration config = new Configuration();
			config.locale = locale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources()
					.getDisplayMetrics());
		}

		Button btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		Button btnEnter = (Button) findViewById(R.id.btnEnter);
		btnEnter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Both this button and the flag image open firstPage; MainActivity stays in the
				// back stack beneath it, and firstPage's main button returns here by finishing.
				Intent i = new Intent(getApplicationContext(), firstPage.class);
				startActivity(i);

			}
		});

		btn_share.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String PlayStoreLink = getResources().getString(R.string.PlayStoreLink);
				String app_name = getResources().getString(R.string.app_name);
				String lang_on_android = getResources().getString(R.string.lang_on_android);

				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				// The shared text is app_name, a space, lang_on_android, the platform line
				// separator, then the store link; the chooser title gets ".." appended.
				share.putExtra(Intent.EXTRA_TEXT, app_name + " " + lang_on_android + System.getProperty("line.separator") + PlayStoreLink);

				startActivity(Intent.createChooser(share,
						getResources().getString(R.string.lang_Share_With) + ".."));
			}
		});

		btnChatEnter.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), ImageListActivity.class);
				startActivity(i);
			}
		});

		ImageView img_flag = (ImageView) findViewById(R.id.imgFlag);
		img_flag.setImageResource(R.drawable.ncp512);
		img_flag.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent i = new Intent(getApplicationContext(), firstPage.class);
				startActivity(i);
			}
		});
	}

	/**
	 * Initialized when the instance is constructed, before onCreate runs, so show_pp_dlg and
	 * Modify_Language can use it as the activity context; it is the same object as this.
	 */
	final Context context = this;

	/**
	 * Builds the privacy policy dialog from the pp.htm asset with its placeholders filled in, and
	 * hides the banner until the user agrees. It is called at startup when the policy is not yet
	 * accepted, and again whenever f_main_tv_pp is pressed, even after acceptance.
	 */
	private void show_pp_dlg()
	{
		final Dialog dialog = new Dialog(context);
		dialog.setContentView(R.layout.dlg_pp);
		dialog.setTitle(getString(R.string.privacy_policy));
		// Back presses and outside taps cannot dismiss it; only the agree button or the
		// confirmation dialog's disagree path closes it.
		dialog.setCancelable(false);

		WebView wv = (WebView) dialog.findViewById(R.id.dlg_pp_wv);
		wv.getSettings().setJavaScriptEnabled(true);
		// Setting a WebViewClient makes links in the policy open inside this WebView instead of an
		// external browser.
		wv.setWebViewClient(new WebViewClient());
		String htmlText = Functions.getTextFromAsset(context, "pp.htm");

		String app_name = getString(R.string.app_name);
		// This fallback is kept when dev_id matches none of the cases 1 to 6.
		String dev_name = "Sam Rowe";

		// dev_id must be a decimal integer string; anything else makes parseInt throw
		// NumberFormatException before the dialog shows.
		int dev_id = Integer.parseInt(getString(R.string.dev_id));
		switch (dev_id)
		{
			case 1:
				dev_name = getString(R.string.dev_name_Hamza);
				break;
			case 2:
				dev_name = getString(R.string.dev_name_Tahera);
				break;
			case 3:
				dev_name = getString(R.string.dev_name_Moosa);
				break;
			case 4:
				dev_name = getString(R.string.dev_name_Maitham);
				break;
			case 5:
				dev_name = getString(R.string.dev_name_Khatoon);
				break;
			case 6:
				dev_name = getString(R.string.dev_name_Mofeed);
				break;
			default:
				break;
		}

		String pif = getString(R.string.PIF);

		// replaceAll treats its first argument as a regex and its second as a replacement pattern,
		// so the substituted strings must not contain '$' or '\', which it reads as group
		// references or escapes.
		htmlText = htmlText.replaceAll("#_app_name", app_name);
		htmlText = htmlText.replaceAll("#_dev_name", dev_name);
		htmlText = htmlText.replaceAll("#_PIF", pif);

		wv.loadData(htmlText, "text/html", null);

		Button dlg_pp_btn_agree = (Button) dialog.findViewById(R.id.dlg_pp_btn_agree);
		Button dlg_pp_btn_disagree = (Button) dialog.findViewById(R.id.dlg_pp_btn_disagree);

		dlg_pp_btn_agree.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Storing 1 stops onCreate from reopening the dialog on later launches, and the
				// banner hidden below becomes visible again.
				Functions.setINIValue_int("PP accepted", 1, context);
				dialog.dismiss();

				mAdView.setVisibility(View.VISIBLE);
			}
		});

		dlg_pp_btn_disagree.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Functions.setINIValue_int("PP accepted", 0, context);

				// The policy dialog stays open behind the confirmation, so choosing read again
				// returns the user to it.
				show_confirmation_dlg(dialog);
			}
		});

		// Runs before show, so the banner stays hidden for as long as either dialog is open; only
		// agreeing restores it.
		mAdView.setVisibility(View.INVISIBLE);

		dialog.show();
	}

	/**
	 * Asks the user to confirm declining, and takes the policy dialog so that the final disagree
	 * can dismiss both before finishing the activity.
	 */
	private void show_confirmation_dlg(final Dialog pp_dialog)
	{
		final Dialog dialog = new Dialog(context);
		// The layout, strings and ids come from the R class of the package that holds Functions,
		// not from this package's R.
		dialog.setContentView(com.oblania.schat.R.layout.dlg_confirmation);
		// Calling setLayout after setContentView widens the dialog to the screen width, while its
		// height wraps the content.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setTitle(getString(com.oblania.schat.R.string.privacy_policy));
		dialog.setCancelable(false);

		Button dlg_confirm_btn_disagree = (Button) dialog.findViewById(com.oblania.schat.R.id.dlg_confirm_btn_disagree);
		Button dlg_confirm_btn_readagain = (Button) dialog.findViewById(com.oblania.schat.R.id.dlg_confirm_btn_readagain);

		dlg_confirm_btn_readagain.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		dlg_confirm_btn_disagree.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Functions.setINIValue_int("PP accepted", 0, context);
				// Declining twice closes both dialogs and the home screen; the stored 0 brings the
				// dialog back next launch.
				dialog.dismiss();
				pp_dialog.dismiss();
				MainActivity.this.finish();
			}
		});

		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		// The settings item is consumed without doing anything; other items go to the default
		// handling.
		if (id == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A static helper that shows message as a long toast in the given context; firstPage has an
	 * identical copy.
	 */
	public static void showmessage(String message, Context context) {
		new Toast(context).cancel();
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();

	}

	private AdView mAdView;

	@Override
	protected void onPause()
	{
		// The banner is paused before the activity pauses, resumed after it resumes, and destroyed
		// before the activity is torn down.
		mAdView.pause();
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reapplies the language on every return to this screen; once onCreate has set the default
		// locale to lang_code, the comparison usually matches and nothing changes.
		Modify_Language();
		mAdView.resume();

	}

	/** Called before the activity is destroyed. */
	@Override
	protected void onDestroy()
	{
		mAdView.destroy();
		super.onDestroy();
	}

	/**
	 * Sets the thread priority to NORM_PRIORITY - 2, which is 5 - 2 = 3. It keeps only one cached
	 * size per image in memory and names disk cache files by the MD5 hash of the image URI. LIFO
	 * order makes the most recently requested images load first, and debug logging is turned on.
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs() // Remove for release app
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Switches this activity's resources to lang_code unless the code is "-" or the default
	 * locale's language already equals it, ignoring case; an empty code is not checked here. It
	 * edits the existing Configuration in place, then resets the two button labels, which were
	 * inflated with the previous locale's strings. It does not change Locale.getDefault, so on its
	 * own it repeats on each resume.
	 */
	@SuppressLint("DefaultLocale")
	private void Modify_Language()
	{

		String current_lang = Locale.getDefault().getLanguage();

		String lang_code = getResources().getString(R.string.lang_code);
		if (!lang_code.equalsIgnoreCase("-"))
		{
			if (!current_lang.equalsIgnoreCase(lang_code))
			{
				Resources activityRes = context.getResources();
				DisplayMetrics activityDisplayMetrics = activityRes.getDisplayMetrics();
				Configuration activityConfiguration = activityRes.getConfiguration();
				activityConfiguration.locale = new Locale(lang_code.toLowerCase());
				activityRes.updateConfiguration(activityConfiguration, activityDisplayMetrics);

				btnChatEnter.setText(getResources().getString(R.string.lang_chat_enter));
				btn_share.setText(getResources().getString(R.string.lang_Share_With));
			}
		}

	}

}
