/*
 * Runs the app's home screen. On start it goes fullscreen, binds the menu views, shows the privacy
 * dialog until the user has accepted it, sets up ads, the image loader and the saved language, and
 * wires the menu entries to the activities they open. Shared state lives in static fields of
 * Functions: lang_code is read by other activities as they attach, and is_golden_member and AdvOn
 * decide whether ads are created, shown, paused and resumed. Whether the policy has been accepted
 * is stored under "PP accepted", and that flag controls both the dialog and the banner's
 * visibility. Modify_Language runs before each launch, at the end of onCreate and on every resume,
 * so the labels and the resources follow the current language.
 */
package com.oblania.schat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.oblania.mont.mont_main;

import imageLoader.ImageListActivity;

public class MainActivity extends AppCompatActivity {
    TextView f_main_tv_chat_enter;
    TextView f_main_tv_chat_details;
    TextView f_main_tv_conv_maker;
    TextView f_main_tv_chat_share;
    TextView f_main_tv_app_version;
    TextView f_main_tv_roles;
    TextView f_main_tv_mont;
    TextView btn_share;
    TextView f_main_tv_pp;
    Button f_main_btn_prev;
    private AdView f_main_adView;


    /**
     * Captures the activity itself when the field is initialized. The dialogs below are built on
     * it, and a dialog needs an activity context.
     */
    Context context = this;

    /**
     * Must run after setContentView, because findViewById searches the layout that call installed.
     */
    private void create_componets() {
        f_main_tv_chat_enter = (TextView) findViewById(R.id.f_main_tv_chat_enter);
        f_main_tv_chat_details = (TextView) findViewById(R.id.f_main_tv_chat_details);
        f_main_tv_conv_maker = (TextView) findViewById(R.id.f_main_tv_conv_maker);
        f_main_tv_chat_share = (TextView) findViewById(R.id.f_main_tv_chat_share);
        f_main_tv_app_version = (TextView) findViewById(R.id.f_main_tv_app_version);
        f_main_tv_roles = (TextView) findViewById(R.id.f_main_tv_roles);
        f_main_tv_mont = (TextView) findViewById(R.id.f_main_tv_mont);
        f_main_tv_pp = (TextView) findViewById(R.id.f_main_tv_pp);
        f_main_adView = (AdView) findViewById(R.id.f_main_adView);
        btn_share = (TextView) findViewById(R.id.f_main_btn_chat_share);


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.f_main);
        create_componets();
        // Runs before the "PP accepted" read below and before is_golden_member is checked.
        Functions.GetInatialValue(context);
        // On the first run nothing is stored, so the default 0 is returned and the policy dialog
        // opens. After the user agrees, the stored 1 skips it.
        int paccepted = Functions.getINIValue_int("PP accepted", 0, context);
        if (paccepted == 0) {
            show_pp_dlg();
        }

        MobileAds.initialize(this.getApplicationContext(), this.getResources().getString(R.string.rew_APP_ID));

        Functions.initImageLoader(context);

        // When no language has been saved, the lang_code resource string is used instead. The
        // value is set here, before Modify_Language runs and before any activity started from this
        // screen reads it in attachBaseContext.
        Functions.lang_code = Functions.getINIValue_string("lang_code", getResources().getString(R.string.lang_code), context);
        Modify_Language();

        // When is_golden_member is 1, no interstitial is created and the banner is hidden. onPause
        // and onResume check the same flag, so they touch mInterstitial only when it was created
        // here.
        if (Functions.is_golden_member != 1) {
            ///////// مكان بدايه الاعلان

            // Interstitial
            Functions.mInterstitial = new InterstitialAd(this);
            Functions.mInterstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_inst));

            Functions.mInterstitial.loadAd(new AdRequest.Builder().build());

            // The banner is enabled only when the advon resource is exactly "1"; any other value
            // hides it.
            if (getResources().getString(R.string.advon).equals("1")) {
                Functions.AdvOn = true;
            } else {
                Functions.AdvOn = false;
            }
            if (Functions.AdvOn) {
                // Until the policy is accepted, the banner stays INVISIBLE, keeping its space
                // while it loads. The agree handler in show_pp_dlg makes it visible.
                if (paccepted == 0) {
                    f_main_adView.setVisibility(View.INVISIBLE);
                } else {
                    f_main_adView.setVisibility(View.VISIBLE);
                }

                AdRequest adRequest = new AdRequest.Builder().build();
                // Start loading the ad in the background.
                f_main_adView.loadAd(adRequest);
            } else {
                f_main_adView.setVisibility(View.GONE);
            }
        } else {
            f_main_adView.setVisibility(View.GONE);
        }
        // The device's ANDROID_ID is stored in Functions so other screens can read it.
        Functions.android_id = android.provider.Settings.Secure.getString(getBaseContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        f_main_tv_chat_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modify_Language runs before startActivity, so the new activity starts with the
                // current language resources.
                Intent intent = new Intent(getApplicationContext(), ImageListActivity.class);
                Modify_Language();
                startActivity(intent);
            }
        });

        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code is appended only when it differs from the name. For example, name "2.1"
        // with code 15 gives "2.1(15)", while a name of "15" with code 15 stays "15".
        int versionCode = pInfo.versionCode;
        String versionName = pInfo.versionName;
        if (!versionName.equalsIgnoreCase(versionCode + "")) {
            versionName = versionName + "(" + versionCode + ")";
        }

        f_main_tv_app_version.setText(getString(R.string.land_version_no) + ": " + versionName);
        f_main_tv_chat_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), navigatorclass.class);
                // The details entry and the roles entry open the same activity, with PageNo set to
                // 1 and 0 respectively.
                intent.putExtra("PageNo", 1);
                Modify_Language();
                startActivity(intent);
            }
        });
        f_main_tv_roles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), navigatorclass.class);
                intent.putExtra("PageNo", 0);
                Modify_Language();
                startActivity(intent);
            }
        });
        f_main_tv_mont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, mont_main.class);
                Modify_Language();
                startActivity(intent);
            }
        });
        f_main_tv_pp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show_pp_dlg();
            }
        });

        f_main_tv_conv_maker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });


        // One listener serves both share views. It builds a Play Store link from the package name,
        // then sends the app name, the lang_on_android text, a line separator and the link as
        // plain text through a chooser.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String applicationURL = "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
                String sharetext = getResources().getString(R.string.app_name);

                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharetext + " " + getResources().getString(R.string.lang_on_android) + System.getProperty("line.separator") + applicationURL);
                Modify_Language();
                startActivity(Intent.createChooser(sharingIntent, getResources().getString(R.string.lang_Share_With) + ".."));
            }
        };

        f_main_tv_chat_share.setOnClickListener(onClickListener);
        btn_share.setOnClickListener(onClickListener);
        // Runs once more after all setup, so the labels match lang_code even on the first start.
        Modify_Language();

    }


    /**
     * Builds the privacy policy dialog from the pp.htm asset. It cannot be cancelled, so the back
     * button does not close it, and it closes only when the user presses agree.
     */
    private void show_pp_dlg() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dlg_pp);
        dialog.setTitle(getString(R.string.privacy_policy));
        dialog.setCancelable(false);

        WebView wv_pp = (WebView) dialog.findViewById(R.id.dlg_pp_wv);
        WebSettings webSettings = wv_pp.getSettings();
        // JavaScript is enabled for the policy page, and the WebViewClient keeps link navigation
        // inside this WebView.
        webSettings.setJavaScriptEnabled(true);
        wv_pp.setWebViewClient(new WebViewClient());
        String mime = "text/html";
        String htmlText = Functions.getTextFromAsset(context, "pp.htm");


        String devid = getString(R.string.dev_id);
        // The dev_id resource must be numeric, or parseInt throws NumberFormatException. Values 1
        // to 6 pick a developer name from the string resources, and any other value keeps "Sample
        // Dev".
        int dev_id = Integer.parseInt(devid);
        String dev_name = "Sample Dev";
        String PIF = getString(R.string.PIF);
        String app_name = getString(R.string.app_name);

        switch (dev_id) {
            case 1: {
                dev_name = getString(R.string.dev_name_Hamza);
                break;
            }
            case 2: {
                dev_name = getString(R.string.dev_name_Tahera);
                break;
            }
            case 3: {
                dev_name = getString(R.string.dev_name_Moosa);
                break;
            }
            case 4: {
                dev_name = getString(R.string.dev_name_Maitham);
                break;
            }
            case 5: {
                dev_name = getString(R.string.dev_name_Khatoon);
                break;
            }
            case 6: {
                dev_name = getString(R.string.dev_name_Mofeed);
                break;
            }
            default: {
                break;
            }
        }

        // Each placeholder is replaced everywhere it appears in the page. replaceAll treats its
        // first argument as a regex, and none of these placeholders contain regex metacharacters.
        htmlText = htmlText.replaceAll("#_app_name", app_name);
        htmlText = htmlText.replaceAll("#_dev_name", dev_name);
        htmlText = htmlText.replaceAll("#_PIF", PIF);

        // The page is loaded as an HTML string with a null encoding argument.
        wv_pp.loadData(htmlText, mime, null);


        Button dlg_pp_btn_agree = (Button) dialog.findViewById(R.id.dlg_pp_btn_agree);
        Button dlg_pp_btn_disagree = (Button) dialog.findViewById(R.id.dlg_pp_btn_disagree);



        dlg_pp_btn_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing 1 stops the dialog from appearing on later starts. The banner is then
                // shown only for non-golden members with AdvOn set.
                Functions.setINIValue_int("PP accepted", 1, context);
                dialog.dismiss();
                f_main_adView.setVisibility(Functions.is_golden_member != 1 && Functions.AdvOn ? View.VISIBLE : View.GONE);
            }
        });

        dlg_pp_btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The policy dialog is not dismissed here, so it stays open beneath the
                // confirmation dialog.
                Functions.setINIValue_int("PP accepted", 0, context);
                show_confirmation_dlg();

            }
        });

        // The banner is hidden for as long as the dialog is up; only the agree handler shows it
        // again.
        f_main_adView.setVisibility(View.INVISIBLE);
        dialog.show();

    }
    /**
     * Asks the user to confirm refusing the policy. Read again closes only this dialog and returns
     * to the policy dialog still open beneath it. Disagree stores 0 and closes the home screen, so
     * the dialog will open again on the next start.
     */
    private void show_confirmation_dlg() {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dlg_confirmation);
// Widens the confirmation dialog to the full screen width while its height stays wrapped to its
// content.
dialog.getWindow().setLayout( WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setTitle(getString(R.string.privacy_policy));
        dialog.setCancelable(false);

        Button dlg_confirm_btn_readagain = (Button) dialog.findViewById(R.id.dlg_confirm_btn_readagain);
        Button dlg_confirm_btn_disagree = (Button) dialog.findViewById(R.id.dlg_confirm_btn_disagree);



        dlg_confirm_btn_readagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dlg_confirm_btn_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Functions.setINIValue_int("PP accepted", 0, context);
                MainActivity.this.finish();
            }
        });

        dialog.show();

    }

    @SuppressLint("DefaultLocale")
    private void Modify_Language() {
        Functions.updateResources(context, Functions.lang_code);
        f_main_tv_chat_enter.setText(getResources().getString(R.string.lang_chat_enter));
        f_main_tv_chat_details.setText(getResources().getString(R.string.lang_Details));
        f_main_tv_conv_maker.setText(getResources().getString(R.string.lang_conv_maker));
        f_main_tv_chat_share.setText(getResources().getString(R.string.lang_Share_With));
        f_main_tv_roles.setText(getResources().getString(R.string.lang_general_roles));
        btn_share.setText(getResources().getString(R.string.lang_Share_With));
        f_main_tv_mont.setText(getResources().getString(R.string.lang_mont));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only non-golden members have ad objects that need pausing.
        if (Functions.is_golden_member != 1) {
            f_main_adView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Modify_Language();
        if (Functions.is_golden_member != 1) {
            AdRequest adRequest = new AdRequest.Builder().build();

            // A fresh interstitial request is made on every resume. mInterstitial is non-null here
            // because onCreate creates it under the same golden-member check.
            Functions.mInterstitial.loadAd(adRequest);

            f_main_adView.resume();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Runs whatever the membership, releasing the banner after the activity's own teardown.
        f_main_adView.destroy();
    }

}
