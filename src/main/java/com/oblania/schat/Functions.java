/*
 * Keeps the chat app's process-wide state in static fields and offers static helpers that read and
 * change it. Settings pass through one private SharedPreferences file named "mysetting".
 * GetInatialValue loads the theme colors, style, font, text size, golden-member flag, user name
 * and server address into the statics. SetInatialValue and change_style write most of them back,
 * so the load must run before those statics are trusted. Role checks turn the "1"/"0" string flags
 * and the device's ANDROID_ID into booleans. The other helpers format points and days as colored
 * HTML, trim strings and quotes, read battery, asset and font data, post failure reports to the
 * server address on a background task, and hold a table of single-character emoji strings.
 */
package com.oblania.schat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.stericson.RootTools.RootTools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends Activity although nearly every member is static and needs no instance. Only exit_message
 * uses the activity itself, for getResources() and finish(), so that one method works only on a
 * live Functions instance.
 */
public class Functions extends Activity {

	public static boolean AdvOn;
	public static boolean FStart = true;
	public static boolean isAppPuase;
	/**
	 * Starts as "ar". updateResources takes its language code as a parameter, so changing this
	 * field by itself does not switch the app's locale.
	 */
	public static String lang_code = "ar";

	/**
	 * Sent as the uid parameter of purchase fail reports and null until something assigns it.
	 */
	public static String uid;
	/**
	 * GetInatialValue reloads this using its own current value as the default, so with no saved
	 * name it keeps whatever it already holds, null at first start. SetInatialValue does not save
	 * it. Fail reports send it as user_name.
	 */
	public static String User_Name;
	public static String User_Name_android;
	public static int Selected_chat_room_position;
	public static int Selected_phrase_cat;
	public static int chat_enter_count = 1;
	public static int chat_enter_count_adv = 1;
	public static int Timer_Int = 10;
	public static boolean prog_change_by_admin;
	public static boolean prog_info_is_loaded;

	/**
	 * The role flags are strings. Only the exact value "1" counts as granted in user_is_admin,
	 * user_is_super and user_CanBan; "0", "" or any other text means not granted. A null here
	 * would throw NullPointerException in those checks, because they call equals on the field
	 * itself.
	 */
	public static String is_admin = "0";
	public static String is_super = "0";
	public static String CanBan = "0";

	/**
	 * Counts CheckRoot calls. The counter is incremented before the test, so only the first two
	 * calls can run the root probe.
	 */
	static int memoryProtection;
	/**
	 * "-" means the root probe has not run yet. CheckRoot replaces it with "1" or "0", and fail
	 * reports send whatever it holds at the time.
	 */
	public static String is_device_rooted = "-";
	/**
	 * Filled by Do_Reset_Android_id from Settings.Secure. user_is_local_Admin compares it against
	 * admin_Android_id, and fail reports send it.
	 */
	public static String android_id;
	/**
	 * When true, user_Can_can_see_user_option returns false whatever the role flags and local
	 * admin match say.
	 */
	public static boolean is_android_id_changed;
	public static String android_id_changed = "0";
	static String competition_order_string = "*:";
	static String ResultFromHTTPGet = "";
	static InputStream is;

	public static String cmd_rules;
	public static String cmd_cls;

	/**
	 * Endpoint for send_purchase_fail_report. GetInatialValue sets it from a saved preference of
	 * the same name and falls back to the R.string.sChate_process_php resource, so a report built
	 * before that load still finds it null.
	 */
	public static String sChate_process_php;
	public static String serverURL;
	public static String app_title;
	/**
	 * app_id and prog_id start as empty strings, so a report built before they are set sends ""
	 * rather than null.
	 */
	public static String app_id = "";
	public static String prog_id = "";
	public static String prog_title = "";
	public static String prog_website = "";
	public static String server_cu_usage;
	public static String server_controler;
	public static boolean enable_quran = true;

	public static String play_store_url = "";
	public static String upload_path;
	/**
	 * Sent as decimal text in fail reports through "" + app_ver, so it reads "0" until set.
	 */
	public static int app_ver;
	public static int ver_alert;
	public static int ver_min;
	public static boolean force_show_join_btn;

	/**
	 * Must be set before get_compair_android_id runs. That method takes no Context and reads its
	 * self label only from here, so a null value throws there.
	 */
	public static Resources mResources;
	public static InterstitialAd mInterstitial;

	/**
	 * Saved and loaded under the key "is_golden_member" with a default of 0 when nothing is saved.
	 */
	public static int is_golden_member;
	public static boolean upgrade_notce_seen;
	/**
	 * Holds the same value as the threshold in you_have_golden_days, but that method compares
	 * against its own literal 10. Changing this field does not move the switch between red and
	 * blue there.
	 */
	public static int min_golden_days_alert = 10;
	public static int min_golden_days_transfer = 1;

	/**
	 * Matches the literal 50 that you_have_points compares against. The method does not read this
	 * field, so changing it leaves that formatting unchanged.
	 */
	public static int min_points_alert = 50;
	public static int min_points_transfer = 50;

	/**
	 * Snapshot of one user's profile and battery values, mostly as strings ready for display or
	 * sending.
	 */
	public static class user_profile {
		/**
		 * Starts as a single space. It must hold digits before it goes to you_have_points, whose
		 * Integer.parseInt throws NumberFormatException on the space. The same applies to
		 * my_golden_days with you_have_golden_days.
		 */
		public String my_points = " ";
		public String req_points = "0";
		public String my_golden_days = " ";
		public String req_golden_days = "0";
		/**
		 * Holds a View visibility constant. GONE hides the view and also frees its layout space,
		 * unlike INVISIBLE.
		 */
		public int noti_bar_visiblity = View.GONE;
		/**
		 * A drawable resource id, 0 until set. Android never uses 0 as a valid resource id.
		 */
		public int battery_image_res;
		/**
		 * The bv_ strings use "1" for true and "0" for false, as Battery_var does, so they can be
		 * sent as request parameters without conversion.
		 */
		public String bv_isCharging = "0";
		public String bv_usbCharge = "0";
		public String bv_acCharge = "0";
		public String bv_level = "0";
		public String bv_scale = "0";
		public String bv_batteryPct = "0";
		/**
		 * An int copy of the battery level, apart from the bv_batteryPct text, and 0 until set.
		 */
		public int batteryPct = 0;
		/**
		 * A color int, not a resource id. Until set it is 0, which as an ARGB color is fully
		 * transparent.
		 */
		public int tv_bv_batteryPct_TextColor;
		public int chat_custom_color_header = Color.WHITE;
		public int chat_custom_color_header_text = Color.BLACK;
		public int chat_custom_color_bg = Color.WHITE;
		/**
		 * These defaults are the same values as the static defaults in chat_custom_color, so a
		 * fresh profile matches the unsaved app theme.
		 */
		public int chat_custom_color_username = Color.parseColor("#3CB371");
		public int chat_custom_color_msgBody = Color.BLACK;
	}

	/**
	 * A single shared instance, so every caller that reads or writes it sees the same object and
	 * the same field values.
	 */
	public static user_profile user_profile_temp = new user_profile();

	/**
	 * The five chat_custom_color_* fields below are static, so each exists once per process:
	 * app_chat_custom_color.chat_custom_color_bg and
	 * Functions.chat_custom_color.chat_custom_color_bg are the same variable. The instance fields
	 * declared after them belong to each object separately.
	 */
	public static class chat_custom_color {
		public static int chat_custom_theme_id;
		/**
		 * These starting values stay in force until GetInatialValue runs. It passes the current
		 * values as the defaults, so any key that was never saved keeps them.
		 */
		public static int chat_custom_color_header = Color.WHITE;
		public static int chat_custom_color_header_text = Color.BLACK;
		public static int chat_custom_color_bg = Color.WHITE;
		public static int chat_custom_color_username = Color.parseColor("#3CB371");
		public static int chat_custom_color_msgBody = Color.BLACK;
		/** One saved theme's own values, as the theme table's queries return it. */
		public int theme_id, color_header, color_header_text, color_bg, color_username, color_msgBody;
	}

	/**
	 * GetInatialValue, SetInatialValue and change_style all reach the colors through this object.
	 * The color fields they touch are static, so creating a new instance would not reset them.
	 */
	public static chat_custom_color app_chat_custom_color = new chat_custom_color();
	/**
	 * A separate static from chat_custom_color.chat_custom_theme_id; none of the preference
	 * helpers save or load this one.
	 */
	public static int color_theme_id;

	/**
	 * Saved and loaded under the key "fontNo", and read as 0 when the key is missing.
	 */
	static int fontNo;
	/**
	 * The five style_* arrays are indexed by style 0, 1 or 2. change_style copies entry [style] of
	 * each into the shared custom colors, so every array must keep at least three entries. For
	 * example, style 1 gives a 0xff000000 background and 0xffffffff user-name and message colors.
	 */
	public static int[] style_Header_colors = { 0xffb0dbc7, 0xffb0dbc7, 0xffb0dbc7 };
	public static int[] style_Header_Text_colors = { 0xff000000, 0xff000000, 0xff000000 };
	public static int[] style_bgColors = { 0xffffffff, 0xff000000, 0xfffbf0d9 };
	public static int[] style_user_name_Colors = { 0xff000000, 0xffffffff, 0xff000000 };
	public static int[] style_message_Colors = { 0xff000000, 0xffffffff, 0xff000000 };

	public static Boolean server_busy = false;

	/**
	 * user_is_local_Admin compares these entries with android_id using exact, case-sensitive
	 * String.equals. A device whose ID equals any entry passes the local admin check.
	 */
	public static String[] admin_Android_id = { "18d79e952d9e4f68",
			"910e36cdb4365676", "9c7cbf01dd867fbf", "ce297ad195ddb2b5" };

	/**
	 * Its flags are boxed Booleans, so they start as null rather than false, and unboxing an unset
	 * one throws NullPointerException.
	 */
	public static class admin_privilege {
		Boolean is_admin_key;
		Boolean is_key_user;
		Boolean CanBan;
		Boolean is_admin;
		Boolean is_super;
		Boolean CanSeeBan;
		public String privilege_as_text;
	}

	/**
	 * json_to_inapp_purchase_data fills it. Every field is kept as the string JSONObject.getString
	 * returns, and getString turns numeric JSON values such as purchaseTime into text.
	 */
	static class inapp_purchase_data {
		String orderId;
		String packageName;
		String productId;
		String purchaseTime;
		String purchaseState;
		String developerPayload;
		String purchaseToken;
	}

	/**
	 * This check and the two after it compare a role string with "1". Any other content, including
	 * "true" or " 1", counts as not granted.
	 */
	public static boolean user_is_admin() {
		return (is_admin.equals("1"));
	}

	public static boolean user_is_super() {
		return (is_super.equals("1"));
	}

	/**
	 * True when either flag is "1". user_is_super is tested first and user_is_admin only when it
	 * is false.
	 */
	public static boolean user_is_super_or_admin() {
		return (user_is_super() || user_is_admin());
	}

	public static boolean user_CanBan() {
		return CanBan.equals("1");
	}

	/**
	 * Granted by any of admin, super, CanBan or a device ID listed in admin_Android_id, but a set
	 * is_android_id_changed forces false. For example, is_admin "1" together with
	 * is_android_id_changed true gives false.
	 */
	public static boolean user_Can_can_see_user_option() {
		boolean result = false;

		result = (user_is_admin() || user_is_super() || user_CanBan() || user_is_local_Admin());
		if (is_android_id_changed) {
			result = false;
		}

		return result;
	}

	/**
	 * Arrays.asList gives a fixed-size List view of the array, so contains performs exact String
	 * equality against each entry. A null android_id matches nothing, because the array holds no
	 * null, and the method returns false.
	 */
	public static boolean user_is_local_Admin() {
		boolean result = false;

		result = Arrays.asList(admin_Android_id).contains(android_id);
		return result;
	}

	/**
	 * Boxed Float. GetInatialValue replaces it with the saved value, or 24 when none is saved, so
	 * the 10f here lasts only until that load. setINIValue_float unboxes it, so a null would throw
	 * there.
	 */
	public static Float TextSize_UserName = 10f;

	/**
	 * Checks one model string for emulator hints: the prefix "sdk", an exact "google_sdk", or the
	 * substrings "Emulator" and "Android SDK". A null argument throws NullPointerException at
	 * startsWith, whereas isGenymotionEmulator returns false for null.
	 */
	public boolean buildModelContainsEmulatorHints(String buidlModel) {
		return (buidlModel.startsWith("sdk")
				|| "google_sdk".equals(buidlModel)
				|| buidlModel.contains("Emulator") || buidlModel
					.contains("Android SDK"));
	}

	public boolean isGenymotionEmulator(String buildModel) {
		return (buildModel != null && buildModel.contains("Genymotion"));
	}

	/**
	 * Reads the static Build fields directly and stops at the first hint that matches. The
	 * generic-brand test needs both BRAND and DEVICE to start with "generic"; only one of them
	 * does not count.
	 */
	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.startsWith("unknown")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| (Build.BRAND.startsWith("generic") && Build.DEVICE
						.startsWith("generic"))
				|| "google_sdk".equals(Build.PRODUCT);
	}

	/**
	 * Every INI helper opens the private preferences file "mysetting" and stores it in the static
	 * ini, and the setters also store the editor in the static editor. commit() writes to disk
	 * synchronously on the calling thread. The true returned does not reflect commit's own result.
	 */
	public static boolean setINIValue_float(String DataName, float DataValue,
			Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
		editor = ini.edit();
		editor.putFloat(DataName, DataValue);
		editor.commit();
		return true;
	}

	/**
	 * The default is fixed at 24 for every key, so any float key that was never saved reads as
	 * 24.0f, whatever default the caller has in mind.
	 */
	public static float getINIValue_float(String DataName, Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
		float default_value = 24;
		return ini.getFloat(DataName, default_value);
	}

	/**
	 * Stores an int under DataName with a synchronous commit, replacing any int saved under the
	 * same key before.
	 */
	public static boolean setINIValue_int(String DataName, int DataValue,
			Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
		editor = ini.edit();
		editor.putInt(DataName, DataValue);
		editor.commit();
		return true;
	}

	/**
	 * Returns default_value, which may be null, when DataName has never been saved as a string.
	 */
	public static String getINIValue_string(String DataName, String default_value,
			Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
		return ini.getString(DataName, default_value);
	}

	/**
	 * Stores a string under DataName with a synchronous commit. A later getINIValue_string with
	 * the same key returns it.
	 */
	public static boolean setINIValue_string(String DataName,
			String DataValue, Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);
		editor = ini.edit();
		editor.putString(DataName, DataValue);
		editor.commit();
		return true;
	}

	/**
	 * Unlike the float getter, the caller supplies the default, which is returned for a missing
	 * key.
	 */
	public static int getINIValue_int(String DataName, int default_value,
			Context context) {
		ini = context.getSharedPreferences("mysetting", Context.MODE_PRIVATE);

		return ini.getInt(DataName, default_value);
	}

	/**
	 * Hold the last preferences object and editor that any INI helper opened. Each helper
	 * reassigns them before using them, so no call relies on values left by an earlier one.
	 */
	static SharedPreferences ini;
	static SharedPreferences.Editor editor;

	/**
	 * Call this before reading any of the statics it fills. The color keys use the current static
	 * values as their defaults, so on a first run they keep the chat_custom_color defaults. The
	 * int keys default to 0 and the text size to 24.
	 */
	public static void GetInatialValue(Context context)
	{
		TextSize_UserName = getINIValue_float("TextSize_UserName", context);
		// Only the style number is restored here. The colors come from their own keys below, not
		// from the style_* arrays, so they match the style only when change_style last saved them
		// together.
		style = getINIValue_int("style", 0, context);
		app_chat_custom_color.chat_custom_color_header = getINIValue_int(
				"chat_custom_color_header",
				app_chat_custom_color.chat_custom_color_header, context);
		app_chat_custom_color.chat_custom_color_header_text = getINIValue_int(
				"chat_custom_color_header_text",
				app_chat_custom_color.chat_custom_color_header_text, context);
		app_chat_custom_color.chat_custom_color_bg = getINIValue_int(
				"chat_custom_color_bg",
				app_chat_custom_color.chat_custom_color_bg, context);
		app_chat_custom_color.chat_custom_color_username = getINIValue_int(
				"chat_custom_color_username",
				app_chat_custom_color.chat_custom_color_username, context);
		app_chat_custom_color.chat_custom_color_msgBody = getINIValue_int(
				"chat_custom_color_msgBody",
				app_chat_custom_color.chat_custom_color_msgBody, context);

		// Selected_phrase_cat, fontNo and is_golden_member fall back to 0 when they have never
		// been saved.
		Selected_phrase_cat = getINIValue_int("Selected_phrase_cat", 0, context);
		fontNo = getINIValue_int("fontNo", 0, context);
		is_golden_member = getINIValue_int("is_golden_member", 0, context);
		// The chat name, asked in the chat room when none is saved
		User_Name = getINIValue_string("User_Name", User_Name, context);
		// The chat server's address: a saved setting of the same name wins over the resource.
		sChate_process_php = getINIValue_string("sChate_process_php",
				context.getString(R.string.sChate_process_php), context);
	}

	/**
	 * Writes back the keys GetInatialValue reads, except User_Name and sChate_process_php. Each
	 * setter commits separately, so one call makes ten synchronous writes, and a crash partway
	 * through leaves some keys updated and others not. Always returns true.
	 */
	public static boolean SetInatialValue(Context context)
	{
		setINIValue_float("TextSize_UserName", TextSize_UserName, context);
		setINIValue_int("style", style, context);
		setINIValue_int("chat_custom_color_header", app_chat_custom_color.chat_custom_color_header, context);
		setINIValue_int("chat_custom_color_header_text", app_chat_custom_color.chat_custom_color_header_text, context);
		setINIValue_int("chat_custom_color_bg", app_chat_custom_color.chat_custom_color_bg, context);
		setINIValue_int("chat_custom_color_username", app_chat_custom_color.chat_custom_color_username, context);
		setINIValue_int("chat_custom_color_msgBody", app_chat_custom_color.chat_custom_color_msgBody, context);

		setINIValue_int("Selected_phrase_cat", Selected_phrase_cat, context);
		setINIValue_int("fontNo", fontNo, context);
		setINIValue_int("is_golden_member", is_golden_member, context);
		return true;
	}

	/**
	 * Probes only while is_device_rooted is still "-" and the incremented counter is below 3.
	 * Trace: the first call sets the counter to 1, runs RootTools.isRootAvailable and stores "1"
	 * or "0"; every later call returns that cached string. If something sets the field back to "-"
	 * after the second call, no probe runs again and "-" is returned.
	 */
	public static String CheckRoot() {
		memoryProtection++;
		if (memoryProtection < 3) {
			if 	(is_device_rooted.equalsIgnoreCase( "-") ) {
				if (RootTools.isRootAvailable()) {
					is_device_rooted = "1";
				} else {
					is_device_rooted = "0";
				}
			}
			
		}
		return is_device_rooted;
	}

	// Strips paragraph/underline markup, ".png" and line breaks from a message
	public static String PreparMessage(String message) {
		// The replacements run in order on literal text, not on patterns, and they are
		// case-sensitive, so "<P>" or "<U>" remain. Example: "<p dir=\"rtl\"><u>hi.png</u></p>\n"
		// becomes "hi". A null message throws NullPointerException.
		return message.replace(".png", "").replace("<p dir=ltr>", "").replace("<p dir=rtl>", "")
				.replace("<p dir=\"ltr\">", "").replace("<p dir=\"rtl\">", "").replace("<p dir=\"ltr\">", "")
				.replace("<p dir=\"rtl\">", "").replace("</p>", "").replace("<p>", "").replace("<u>", "")
				.replace("</u>", "").replace("\n", "");
	}

	static int style00_bgColor = 0xffffffff;
	static int style01_bgColor = 0xff000000;
	static int style02_bgColor = 0x00ffffcc;
	/**
	 * The current style number. It is saved under "style", restored by GetInatialValue and
	 * advanced by change_style.
	 */
	static int style = 0;

	/**
	 * Cycles the style 0 to 1, 1 to 2, 2 to 0, and also maps 3 to 0; any other value stays as it
	 * is. A resulting style below 3 copies that preset into the custom colors, and every saved
	 * setting is then written through SetInatialValue. Example: style 2 becomes 0, so the header
	 * gets style_Header_colors[0] and the background 0xffffffff.
	 */
	public static void change_style(Context context) {
		switch (style) {
		case 0:
			style = 1;	
			break;
		case 1:
			style = 2;			
			break;
		case 2:
			style = 0;
			break;
		case 3:
			style = 0;	
			break;
		}
		
		// Guards the array lookups, which hold presets only for indexes 0 to 2. After the switch,
		// inputs 0 to 3 always land in that range, but a value such as 4 stays 4 and skips the
		// copy.
		if (style < 3){
			app_chat_custom_color.chat_custom_color_header = style_Header_colors[style];
			app_chat_custom_color.chat_custom_color_header_text = style_Header_Text_colors[style];
			app_chat_custom_color.chat_custom_color_bg = style_bgColors[style];
			app_chat_custom_color.chat_custom_color_username = style_user_name_Colors[style];
			app_chat_custom_color.chat_custom_color_msgBody = style_message_Colors[style];	
		}
		// Saves the new style and colors together so that the next GetInatialValue restores the
		// same theme.
		SetInatialValue(context);
	}

	/**
	 * An AsyncTask that posts a purchase_fail_report request to sChate_process_php. The request
	 * carries the device and user statics plus the message given to the constructor. The task is
	 * built with that message, then execute() runs doInBackground on a worker thread and hands its
	 * return value to onPostExecute on the main thread.
	 */
	public static class send_purchase_fail_report extends
			AsyncTask<String, Integer, String> {
		final Context context;
		final String fail_message;
		Battery_var Battery_var;

		public send_purchase_fail_report(Context context, String fail_message ) {
			this.context = context;
			this.fail_message = fail_message;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Reads the statics when it runs, not when the task was created, so values changed between
		 * execute() and this point are the ones sent. HashMap accepts null values, so an unset uid
		 * or User_Name is passed to WebRequest as null.
		 */
		@Override
		protected String doInBackground(String... arg0) {

			WebRequest webreq = new WebRequest();
			String url_send_to_server = sChate_process_php;
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("req", "purchase_fail_report");
			params.put("app_id", app_id);
			params.put("android_id", android_id);
			params.put("app_ver", "" + app_ver);
			params.put("user_name", User_Name);
			params.put("prog_id", prog_id);
			params.put("uid", uid);
			params.put("is_device_rooted", is_device_rooted);
			params.put("fail_message", fail_message);
			return webreq.makeWebServiceCall(url_send_to_server,
					2, params);
		}

		@Override
		protected void onPostExecute(final String jsonStr) {

			
		}
	}

	/**
	 * Holds raw battery readings together with string copies ready for sending. The bv_ flags
	 * start as "0", and get_Battery_var sets each one to "1" only when its matching boolean is
	 * true.
	 */
	static class Battery_var {
		boolean isCharging;
		boolean usbCharge;
		boolean acCharge;
		int level;
		int scale;
		float batteryPct;
		int chargePlug;
		String bv_isCharging = "0";
		String bv_usbCharge = "0";
		String bv_acCharge = "0";
		String bv_level = "0";
		String bv_scale = "0";
		String bv_batteryPct = "0";

	}

	/**
	 * Registers a null receiver with an ACTION_BATTERY_CHANGED filter. That returns the last
	 * sticky battery Intent without subscribing to later broadcasts, so nothing has to be
	 * unregistered afterwards.
	 */
	public static Battery_var get_Battery_var(Context context) {
		Battery_var battery_var = new Functions.Battery_var();

		Intent i = context.registerReceiver(null, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));
		// A FULL status counts as charging as well, so a battery that is full and still on the
		// charger reports isCharging true.
		int status = i.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		battery_var.isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
				|| status == BatteryManager.BATTERY_STATUS_FULL;
		// EXTRA_PLUGGED reads -1 when absent. Plug types other than USB and AC, such as wireless,
		// leave both usbCharge and acCharge false.
		battery_var.chargePlug = i.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		battery_var.usbCharge = battery_var.chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
		battery_var.acCharge = battery_var.chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
		battery_var.level = i.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		battery_var.scale = i.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// A fraction, not a percentage: level 45 with scale 100 gives 0.45, and bv_batteryPct then
		// reads "0.45".
		battery_var.batteryPct = battery_var.level / (float) battery_var.scale;

		if (battery_var.isCharging) {
			battery_var.bv_isCharging = "1";
		}
		if (battery_var.usbCharge) {
			battery_var.bv_usbCharge = "1";
		}

		if (battery_var.acCharge) {
			battery_var.bv_acCharge = "1";
		}

		// Level and scale become plain decimal text, such as "45" and "100", and a missing extra
		// appears as "-1".
		battery_var.bv_level = "" + battery_var.level;
		battery_var.bv_scale = "" + battery_var.scale;
		battery_var.bv_batteryPct = "" + battery_var.batteryPct;

		return battery_var;
	}

	/**
	 * Shows the message as a short Toast. Toast needs a thread with a Looper, so call this from
	 * the main thread. The first line only cancels a newly built Toast that was never shown.
	 */
	public static void showmessage(String message, Context context) {
		new Toast(context).cancel();
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Sends a single fixed req parameter to the given URL through WebRequest and returns its reply
	 * unchanged. The debug log line is written before the call, whatever the URL.
	 */
	public static String getHTMLFromUrl(String url) {

		WebRequest webreq = new WebRequest();
		Log.d("Response: ", "get_user_info_json");
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("req", "example of req");
		return webreq.makeWebServiceCall(url, 2, params);
	}

	/**
	 * Joins the external storage root, "/" and "/" + name; File collapses the doubled slash. An
	 * empty name points at the root itself, which already exists, so nothing is created. mkdir
	 * creates only the last level, so "a/b" can be made only when "a" already exists.
	 */
	public static void Create_Folder(String sFolder) {

		String sdcard = Environment.getExternalStorageDirectory()
				.getAbsolutePath();

		String Folder_name = "";
		if (sFolder.length() > 0) {
			Folder_name = "/" + sFolder;
		}
		File folder = new File(sdcard + "/" + Folder_name);

		if (!folder.exists()) {
			folder.mkdir();
		}
	}

	// Copies a raw font resource to a temporary file and loads it as a Typeface
	static Typeface FileStreamTypeface(Context context, int resource) {
		InputStream raw_stream = context.getResources().openRawResource(resource);
		// The temporary path is fixed as tmp.raw inside this folder, so each call overwrites the
		// file from the previous one.
		String tmp_dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gmg_underground_tmp";
		File tmp_dir_file = new File(tmp_dir);
		// mkdirs also creates any missing parent folders. When the folder is absent and cannot be
		// made, the method returns null before it writes anything.
		if (!tmp_dir_file.exists() && !tmp_dir_file.mkdirs()) {
			return null;
		}
		String tmp_path = tmp_dir + "/tmp.raw";
		// Try-with-resources closes both streams when the block ends, including raw_stream, which
		// was declared before the try.
		try (raw_stream; BufferedOutputStream out_stream = new BufferedOutputStream(new FileOutputStream(tmp_path))) {
			byte[] buffer = new byte[raw_stream.available()];
			while (true) {
				int read = raw_stream.read(buffer);
				if (read <= 0) {
					break;
				}
				out_stream.write(buffer, 0, read);
			}
			// The output has to be flushed and closed before createFromFile reads the file;
			// otherwise buffered bytes would still be missing from it. The second close made by
			// try-with-resources has no further effect.
			out_stream.close();
			Typeface typeface = Typeface.createFromFile(tmp_path);
			// The Typeface is created before the file is deleted. An IOException anywhere in the
			// copy makes the method return null instead of a Typeface.
			new File(tmp_path).delete();
			return typeface;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Sets the global configuration of the ImageLoader singleton, which must be initialized before
	 * it loads any image. NORM_PRIORITY - 2 gives worker threads priority 3. LIFO serves the most
	 * recently queued request first. Disk cache files are named by MD5, only one decoded size per
	 * image URI stays in the memory cache, and debug logging is on.
	 */
	public static void initImageLoader(Context context) {
		// This configuration tuning is custom. You can tune every option, you
		// may tune some of them,
		// or you can create default configuration by
		// ImageLoaderConfiguration.createDefault(this);
		// method.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();
		// Initialize ImageLoader with configuration.
		ImageLoader.getInstance().init(config);
	}

	/**
	 * An instance method: the title, message and button labels come from this activity's own
	 * getResources(), and OK calls finish() on this activity, while the context argument only
	 * builds the dialog. NO closes the dialog and does nothing else.
	 */
	void exit_message(Context context) {
		AlertDialog.Builder dialog_builder = new AlertDialog.Builder(context);
		dialog_builder.setTitle(getResources()
				.getString(R.string.stMSGTypeAlert));
		dialog_builder.setMessage(getResources().getString(R.string.stCanClose));
		dialog_builder.setPositiveButton(
				getResources().getString(R.string.lang_OK),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		dialog_builder.setNegativeButton(
				getResources().getString(R.string.lang_NO),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		dialog_builder.show();
	}

	/**
	 * Cuts value to at most count characters: "abcdefgh" with 5 gives "abcde", "abc" stays "abc",
	 * and "" becomes "-----" so the display never shows a blank. A null value throws
	 * NullPointerException at length().
	 */
	public static String Shorten_string(String value, int count) {
		String result = "";
		if (value.length() > count) {
			result = value.substring(0, count);
		} else {
			if (value.length() == 0) {
				value = "-----";
			}
			result = value;
		}

		return result;
	}

	/**
	 * Keeps the first 5 characters through Shorten_string. For example, "abcdef123456" gives
	 * "abcde", and an empty ID gives "-----".
	 */
	public static String shorten_android_id(String android_id) {
		String result = "";
		result = Shorten_string(android_id, 5);
		return result;
	}
	

	/**
	 * Compares ignoring case. Equal IDs produce the R.string.lang_self text from mResources, and
	 * any other ID produces its 5-character prefix. Example: "ABC123" against "abc123" gives the
	 * self label; "abc123" against "zzz" gives "abc12".
	 */
	public static String get_compair_android_id(String android_id,
			String result_android_id) {
		String result = "";
		if (android_id.equalsIgnoreCase(result_android_id)) {
			result = mResources.getString(R.string.lang_self);
		} else {
			result = shorten_android_id(android_id);
		}

		return result;
	}
	
	/**
	 * Parses the text first, so the number shown is normalized: "007" prints as 7. Values below
	 * min_value are red and all others blue; "7" with min 10 is red, "10" with min 10 is blue.
	 * Empty or non-numeric text throws NumberFormatException.
	 */
	public static Spanned int_to_html(String int_value, int min_value) {
		int int_value_temp = Integer.parseInt(int_value);		
		String colore = "<font color=blue>";
		if (int_value_temp < min_value) {
			colore = "<font color=red>";
		}  		
		String org_txtV = colore + "" + int_value_temp + "</font>";
		Spanned sp;
		// From API 24 (N), fromHtml takes a flags argument, and FROM_HTML_MODE_LEGACY keeps the
		// older parsing. Earlier versions use the one-argument form, which has the same effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sp = Html.fromHtml(org_txtV, Html.FROM_HTML_MODE_LEGACY);
		} else {
			sp = Html.fromHtml(org_txtV);
		}
		return sp;

	}

	/**
	 * The threshold is the literal 50: "49" is red and "50" is blue. Unlike int_to_html, the
	 * original text is printed, so "050" stays "050", though parseInt still requires an integer.
	 * The lang_press_to_add_points prompt that follows is always red.
	 */
	public static Spanned you_have_points(String poiont, Context context) {
		int poiont_temp = Integer.parseInt(poiont);		
		String colore = "<font color=blue>";
		if (poiont_temp < 50) {
			colore = "<font color=red>";
		}  
		
		String org_txtV = colore + "" + poiont + "</font>" + " "
				+ context.getString(R.string.lang_point) + " - " + "<font color=red>"
				+ context.getString(R.string.lang_press_to_add_points)
				+ "</font>";
		Spanned sp;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sp = Html.fromHtml(org_txtV, Html.FROM_HTML_MODE_LEGACY);
		} else {
			sp = Html.fromHtml(org_txtV);
		}
		return sp;
	}

	/**
	 * Same layout as you_have_points, but the threshold is the literal 10 and the unit label is
	 * lang_day: "9" is red and "10" is blue. The text must parse as an int or
	 * NumberFormatException is thrown.
	 */
	public static Spanned you_have_golden_days(String poiont, Context context) {
		int poiont_temp = Integer.parseInt(poiont);		
		String colore = "<font color=blue>";
		if (poiont_temp < 10) {
			colore = "<font color=red>";
		}
		
		
		String org_txtV = colore + "" + poiont + "</font>" + " "
				+ context.getString(R.string.lang_day) + " - " + "<font color=red>"
				+ context.getString(R.string.lang_press_to_add_points)
				+ "</font>";
		Spanned sp;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			sp = Html.fromHtml(org_txtV, Html.FROM_HTML_MODE_LEGACY);
		} else {
			sp = Html.fromHtml(org_txtV);
		}
		return sp;
	}

	/**
	 * Builds "35" followed by seven digits, each the last digit of a Build field's length; a BOARD
	 * of length 12 gives 2, so the prefix is nine characters. Its hashCode becomes the high 64
	 * bits of a UUID and the serial's hashCode the low 64 bits, each int sign-extended to long.
	 * The result is the UUID's usual 36-character text.
	 */
	public static String getUniquePsuedoID() {
		// Pseudo id built from the lengths of several build properties
		String m_szDevIDShort = "35"
				+ (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10)
				+ (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10)
				+ (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);

		// Combined with the device serial when it can be read
		String serial = null;
		// SERIAL is read by reflection. Any failure, including a null value whose toString throws,
		// falls back to the literal "serial", so every such device shares the same low half and
		// differs only by its length digits.
		try {
			serial = android.os.Build.class.getField("SERIAL").get(null)
					.toString();

			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
					.toString();
		} catch (Exception exception) {
			serial = "serial";
		}

		// Reached only when the try block threw, so serial always holds "serial" at this point.
		return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();

	}

	/**
	 * First resets all four tabs to a hidden layout and a transparent tab button, then shows and
	 * highlights only tab number tab_number. A number outside 0 to 3 leaves every layout hidden.
	 * drawer_list gets the Chartreuse highlight whichever tab is chosen. Every view passed in must
	 * be non-null.
	 */
	public static void manage_tabes(Context mcontext, final ScrollView drawer_list, final LinearLayout tabBarTab0_layout, final LinearLayout tabBarTab1_layout, final LinearLayout tabBarTab2_layout, final LinearLayout tabBarTab3_layout, final LinearLayout tabBarTab0, final LinearLayout tabBarTab1, final LinearLayout tabBarTab2, final LinearLayout tabBarTab3, int tab_number) {
		int z_selected_color = (mcontext.getResources().getColor(R.color.Chartreuse));
		int z_unselected_color_tab = (mcontext.getResources().getColor(R.color.transparent));
		tabBarTab0_layout.setVisibility(View.GONE);
		tabBarTab1_layout.setVisibility(View.GONE);
		tabBarTab2_layout.setVisibility(View.GONE);
		tabBarTab3_layout.setVisibility(View.GONE);
		tabBarTab0.setBackgroundColor(z_unselected_color_tab);
		tabBarTab1.setBackgroundColor(z_unselected_color_tab);
		tabBarTab2.setBackgroundColor(z_unselected_color_tab);
		tabBarTab3.setBackgroundColor(z_unselected_color_tab);
		drawer_list.setBackgroundColor(z_selected_color);
		switch (tab_number) {
		case 0:
			tabBarTab0_layout.setVisibility(View.VISIBLE);
			tabBarTab0.setBackgroundColor(z_selected_color);
			break;
		case 1:
			tabBarTab1_layout.setVisibility(View.VISIBLE);
			tabBarTab1.setBackgroundColor(z_selected_color);
			break;
		case 2:
			tabBarTab2_layout.setVisibility(View.VISIBLE);
			tabBarTab2.setBackgroundColor(z_selected_color);
			break;
		case 3:
			tabBarTab3_layout.setVisibility(View.VISIBLE);
			tabBarTab3.setBackgroundColor(z_selected_color);
			break;
		}
	}

	/**
	 * Reads Settings.Secure.ANDROID_ID on every call and caches nothing. Settings.Secure.getString
	 * returns null when the setting is missing, and callers receive that null as is.
	 */
	public static String GetAndroid_Id(Context context, boolean reset) {
		return Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Overwrites the static android_id with the current settings value. From then on,
	 * user_is_local_Admin and fail reports use that value.
	 */
	public static void Do_Reset_Android_id(Context context) {
		android_id = GetAndroid_Id(context, true);
	}

	/**
	 * Picks the fromHtml overload by SDK level, as int_to_html does inline, so callers get the
	 * same LEGACY parsing on every Android version.
	 */
	public static Spanned fromHtml(String html) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.fromHtml(html);
		}
	}

	/**
	 * Picks the toHtml overload by SDK level, passing FROM_HTML_MODE_LEGACY as the option on N and
	 * later, and uses the one-argument form on older versions.
	 */
	public static String toHtml(Spanned text) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			return Html.toHtml(text, Html.FROM_HTML_MODE_LEGACY);
		} else {
			return Html.toHtml(text);
		}
	}

	/**
	 * Changes the process default Locale as well as this Resources configuration, so later
	 * formatting that uses the default locale also follows langCode. setLocale is used from API 17
	 * (JELLY_BEAN_MR1), and the public locale field before that. Views that are already built keep
	 * their text until they are recreated.
	 */
	public static void updateResources(Context context, String langCode) {
		Locale locale = new Locale(langCode);
		Locale.setDefault(locale);

		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLocale(locale);

		} else {
			config.locale = locale;
		}
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * Returns null when the text is not a JSON object. If the object parses but a key is missing,
	 * getString throws after the object has been created, so the caller gets a partly filled
	 * result whose remaining fields stay null. For example, JSON with only orderId and packageName
	 * returns those two set.
	 */
	public static inapp_purchase_data json_to_inapp_purchase_data(String json) {
		inapp_purchase_data purchase_data = null;
		try {
			JSONObject json_object = new JSONObject(json);
			purchase_data = new inapp_purchase_data();
			purchase_data.orderId = json_object.getString("orderId");
			purchase_data.packageName = json_object.getString("packageName");
			purchase_data.productId = json_object.getString("productId");
			purchase_data.purchaseTime = json_object.getString("purchaseTime");
			purchase_data.purchaseState = json_object.getString("purchaseState");
			purchase_data.developerPayload = json_object.getString("developerPayload");
			purchase_data.purchaseToken = json_object.getString("purchaseToken");
			return purchase_data;
		} catch (JSONException e) {
			e.printStackTrace();
			return purchase_data;
		}
	}

	/**
	 * Text of 4 characters or fewer is returned unchanged, newlines included. Otherwise line
	 * breaks become spaces and "::" becomes ":". A leading "**" is removed and then one more
	 * leading "*", and a single trailing "." is dropped. Trace: "**Hello world." becomes "Hello
	 * world". "***abc" becomes "abc".
	 */
	public static String parse_quote(String quote) {
		if (quote.length() > 4) {
			quote = quote.replace("\n", " ").replace("\r", " ").replace("::", ":");
			if (quote.substring(0, 2).equalsIgnoreCase("**")) {
				quote = quote.substring(2);
			}
			if (quote.substring(0, 1).equalsIgnoreCase("*")) {
				quote = quote.substring(1);
			}
			if (quote.substring(quote.length() - 1).equalsIgnoreCase(".")) {
				quote = quote.substring(0, quote.length() - 1);
			}
			// Cuts the text to 90 characters and appends "...", so the longest result is 93
			// characters.
			if (quote.length() > 90) {
				quote = quote.substring(0, 90) + "...";
			}
		}
		return quote;
	}

	/**
	 * Sizes the buffer from available(), reads once and decodes with the platform default charset.
	 * Any IOException, such as a missing asset, gives "" rather than an exception.
	 */
	public static String getTextFromAsset(Context context, String file_name) {
		AssetManager assets = context.getAssets();
		String result;
		try {
			InputStream stream = assets.open(file_name);
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			result = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
			result = "";
		}
		return result;
	}

	/**
	 * These lists are static, so one set of them is shared by every caller for the life of the
	 * process, and nothing in this class empties them.
	 */
	static ArrayList<Spanned> chats = new ArrayList<Spanned>();
	static ArrayList<Spanned> UserNames = new ArrayList<Spanned>();
	static ArrayList<Spanned> Timestambs = new ArrayList<Spanned>();
	static ArrayList<Spanned> Android_Ids = new ArrayList<Spanned>();
	static ArrayList<Spanned> Chat_Ids = new ArrayList<Spanned>();
	static ArrayList<Spanned> fontnos = new ArrayList<Spanned>();
	static ArrayList<Spanned> media_types = new ArrayList<Spanned>();
	static ArrayList<Spanned> quotes = new ArrayList<Spanned>();

	/**
	 * Holds plain strings, unlike the Spanned lists above; it is also static and shared across the
	 * process.
	 */
	static ArrayList<String> compitition_question_viewd = new ArrayList<String>();

	/**
	 * Nearly every entry is one UTF-16 char produced by casting an int code; all codes here fit in
	 * 16 bits, so each cast keeps its value. A few entries are string literals instead. final
	 * fixes only the array reference, so single elements can still be reassigned.
	 */
	static final String[] emogSyples = {

			Character.toString((char) 0xf604), Character.toString((char) 0xf603),
			Character.toString((char) 0xf600), Character.toString((char) 0xf60a), Character.toString((char) 0x263a),
			Character.toString((char) 0xf609), Character.toString((char) 0xf60d), Character.toString((char) 0xf618),
			Character.toString((char) 0xf61a), Character.toString((char) 0xf617), Character.toString((char) 0xf619),
			Character.toString((char) 0xf61c), Character.toString((char) 0xf61d), Character.toString((char) 0xf61b),
			Character.toString((char) 0xf633), Character.toString((char) 0xf601), Character.toString((char) 0xf614),
			Character.toString((char) 0xf60c), Character.toString((char) 0xf612), Character.toString((char) 0xf61e),
			Character.toString((char) 0xf623), Character.toString((char) 0xf622), Character.toString((char) 0xf602),
			Character.toString((char) 0xf62d), Character.toString((char) 0xf62a), Character.toString((char) 0xf625),
			Character.toString((char) 0xf630), Character.toString((char) 0xf605), Character.toString((char) 0xf613),
			Character.toString((char) 0xf629), Character.toString((char) 0xf62b), Character.toString((char) 0xf628),
			Character.toString((char) 0xf631), Character.toString((char) 0xf620), Character.toString((char) 0xf621),
			Character.toString((char) 0xf624), Character.toString((char) 0xf616), Character.toString((char) 0xf606),
			Character.toString((char) 0xf60b), Character.toString((char) 0xf637), Character.toString((char) 0xf60e),
			Character.toString((char) 0xf634), Character.toString((char) 0xf635), Character.toString((char) 0xf632),
			Character.toString((char) 0xf61f), Character.toString((char) 0xf626), Character.toString((char) 0xf627),
			Character.toString((char) 0xf608), Character.toString((char) 0xf47f), Character.toString((char) 0xf62e),
			Character.toString((char) 0xf62c), Character.toString((char) 0xf610), Character.toString((char) 0xf615),
			Character.toString((char) 0xf62f), Character.toString((char) 0xf636), Character.toString((char) 0xf607),
			Character.toString((char) 0xf60f), Character.toString((char) 0xf611), Character.toString((char) 0xf472),
			Character.toString((char) 0xf473), Character.toString((char) 0xf46e), Character.toString((char) 0xf477),
			Character.toString((char) 0xf482), Character.toString((char) 0xf476), Character.toString((char) 0xf466),
			Character.toString((char) 0xf467), Character.toString((char) 0xf468), Character.toString((char) 0xf469),
			Character.toString((char) 0xf474), Character.toString((char) 0xf475), Character.toString((char) 0xf471),
			Character.toString((char) 0xf47c), Character.toString((char) 0xf478), Character.toString((char) 0xf63a),
			Character.toString((char) 0xf638), Character.toString((char) 0xf63b), Character.toString((char) 0xf63d),
			Character.toString((char) 0xf63c), Character.toString((char) 0xf640), Character.toString((char) 0xf63f),
			Character.toString((char) 0xf639), Character.toString((char) 0xf63e), Character.toString((char) 0xf479),
			Character.toString((char) 0xf47a), Character.toString((char) 0xf648), Character.toString((char) 0xf649),
			Character.toString((char) 0xf64a), Character.toString((char) 0xf480), Character.toString((char) 0xf47d),
			Character.toString((char) 0xf4a9), Character.toString((char) 0xf525), Character.toString((char) 0x2728),
			Character.toString((char) 0xf31f), Character.toString((char) 0xf4ab), Character.toString((char) 0xf4a5),
			Character.toString((char) 0xf4a2), Character.toString((char) 0xf4a6), Character.toString((char) 0xf4a7),
			Character.toString((char) 0xf4a4), Character.toString((char) 0xf4a8), Character.toString((char) 0xf442),
			Character.toString((char) 0xf440), Character.toString((char) 0xf443), Character.toString((char) 0xf445),
			Character.toString((char) 0xf444), Character.toString((char) 0xf44d), Character.toString((char) 0xf44e),
			Character.toString((char) 0xf44c), Character.toString((char) 0xf44a), Character.toString((char) 0x270a),
			Character.toString((char) 0x270c), Character.toString((char) 0xf44b), Character.toString((char) 0x270b),
			Character.toString((char) 0xf450), Character.toString((char) 0xf446), Character.toString((char) 0xf447),
			Character.toString((char) 0xf449), Character.toString((char) 0xf448), Character.toString((char) 0xf64c),
			Character.toString((char) 0xf64f), Character.toString((char) 0x261d), Character.toString((char) 0xf44f),
			Character.toString((char) 0xf4aa), Character.toString((char) 0xf6b6), Character.toString((char) 0xf3c3),
			Character.toString((char) 0xf483), Character.toString((char) 0xf46b), Character.toString((char) 0xf46a),
			Character.toString((char) 0xf46c), Character.toString((char) 0xf46d), Character.toString((char) 0xf48f),
			Character.toString((char) 0xf491), Character.toString((char) 0xf46f), Character.toString((char) 0xf646),
			Character.toString((char) 0xf645), Character.toString((char) 0xf481), Character.toString((char) 0xf64b),
			Character.toString((char) 0xf486), Character.toString((char) 0xf487), Character.toString((char) 0xf485),
			Character.toString((char) 0xf470), Character.toString((char) 0xf64e), Character.toString((char) 0xf64d),
			Character.toString((char) 0xf647), Character.toString((char) 0xf3a9), Character.toString((char) 0xf451),
			Character.toString((char) 0xf452), Character.toString((char) 0xf45f), Character.toString((char) 0xf45e),
			Character.toString((char) 0xf461), Character.toString((char) 0xf460), Character.toString((char) 0xf462),
			Character.toString((char) 0xf455), Character.toString((char) 0xf454), Character.toString((char) 0xf45a),
			Character.toString((char) 0xf457), Character.toString((char) 0xf3bd), Character.toString((char) 0xf456),
			Character.toString((char) 0xf458), Character.toString((char) 0xf459), Character.toString((char) 0xf4bc),
			Character.toString((char) 0xf45c), Character.toString((char) 0xf45d), Character.toString((char) 0xf45b),
			Character.toString((char) 0xf453), Character.toString((char) 0xf380), Character.toString((char) 0xf302),
			Character.toString((char) 0xf484), Character.toString((char) 0xf49b), Character.toString((char) 0xf499),
			Character.toString((char) 0xf49c), Character.toString((char) 0xf49a), Character.toString((char) 0x2764),
			Character.toString((char) 0xf494), Character.toString((char) 0xf497), Character.toString((char) 0xf493),
			Character.toString((char) 0xf495), Character.toString((char) 0xf496), Character.toString((char) 0xf49e),
			Character.toString((char) 0xf498), Character.toString((char) 0xf48c), Character.toString((char) 0xf48b),
			Character.toString((char) 0xf48d), Character.toString((char) 0xf48e), Character.toString((char) 0xf464),
			Character.toString((char) 0xf465), Character.toString((char) 0xf4ac), Character.toString((char) 0xf463),
			Character.toString((char) 0xf4ad), Character.toString((char) 0xf436), Character.toString((char) 0xf43a),
			Character.toString((char) 0xf431), Character.toString((char) 0xf42d), Character.toString((char) 0xf439),
			Character.toString((char) 0xf430), Character.toString((char) 0xf438), Character.toString((char) 0xf42f),
			Character.toString((char) 0xf428), Character.toString((char) 0xf43b), Character.toString((char) 0xf437),
			Character.toString((char) 0xf43d), Character.toString((char) 0xf42e), Character.toString((char) 0xf417),
			Character.toString((char) 0xf435), Character.toString((char) 0xf412), Character.toString((char) 0xf434),
			Character.toString((char) 0xf411), Character.toString((char) 0xf418), Character.toString((char) 0xf43c),
			Character.toString((char) 0xf427), Character.toString((char) 0xf426), Character.toString((char) 0xf424),
			Character.toString((char) 0xf425), Character.toString((char) 0xf423), Character.toString((char) 0xf414),
			Character.toString((char) 0xf40d), Character.toString((char) 0xf422), Character.toString((char) 0xf41b),
			Character.toString((char) 0xf41d), Character.toString((char) 0xf41c), Character.toString((char) 0xf41e),
			Character.toString((char) 0xf40c), Character.toString((char) 0xf419), Character.toString((char) 0xf41a),
			Character.toString((char) 0xf420), Character.toString((char) 0xf41f), Character.toString((char) 0xf42c),
			Character.toString((char) 0xf433), Character.toString((char) 0xf40b), Character.toString((char) 0xf404),
			Character.toString((char) 0xf40f), Character.toString((char) 0xf400), Character.toString((char) 0xf403),
			Character.toString((char) 0xf405), Character.toString((char) 0xf407), Character.toString((char) 0xf409),
			Character.toString((char) 0xf40e), Character.toString((char) 0xf410), Character.toString((char) 0xf413),
			Character.toString((char) 0xf415), Character.toString((char) 0xf416), Character.toString((char) 0xf401),
			Character.toString((char) 0xf402), Character.toString((char) 0xf432), Character.toString((char) 0xf421),
			Character.toString((char) 0xf40a), Character.toString((char) 0xf42b), Character.toString((char) 0xf42a),
			Character.toString((char) 0xf406), Character.toString((char) 0xf408), Character.toString((char) 0xf429),
			Character.toString((char) 0xf43e), Character.toString((char) 0xf490), Character.toString((char) 0xf338),
			Character.toString((char) 0xf337), Character.toString((char) 0xf340), Character.toString((char) 0xf339),
			Character.toString((char) 0xf33b), Character.toString((char) 0xf33a), Character.toString((char) 0xf341),
			Character.toString((char) 0xf343), Character.toString((char) 0xf342), Character.toString((char) 0xf33f),
			Character.toString((char) 0xf33e), Character.toString((char) 0xf344), Character.toString((char) 0xf335),
			Character.toString((char) 0xf334), Character.toString((char) 0xf332), Character.toString((char) 0xf333),
			Character.toString((char) 0xf330), Character.toString((char) 0xf331), Character.toString((char) 0xf33c),
			Character.toString((char) 0xf310), Character.toString((char) 0xf31e), Character.toString((char) 0xf31d),
			Character.toString((char) 0xf31a), Character.toString((char) 0xf311), Character.toString((char) 0xf312),
			Character.toString((char) 0xf313), Character.toString((char) 0xf314), Character.toString((char) 0xf315),
			Character.toString((char) 0xf316), Character.toString((char) 0xf317), Character.toString((char) 0xf318),
			Character.toString((char) 0xf31c), Character.toString((char) 0xf31b), Character.toString((char) 0xf319),
			Character.toString((char) 0xf30d), Character.toString((char) 0xf30e), Character.toString((char) 0xf30f),
			Character.toString((char) 0xf30b), Character.toString((char) 0xf30c), Character.toString((char) 0xf320),
			Character.toString((char) 0x2b50), Character.toString((char) 0x2600), Character.toString((char) 0x26c5),
			Character.toString((char) 0x2601), Character.toString((char) 0x26a1), Character.toString((char) 0x2614),
			Character.toString((char) 0x2744), Character.toString((char) 0x26c4), Character.toString((char) 0xf300),
			Character.toString((char) 0xf301), Character.toString((char) 0xf308), Character.toString((char) 0xf30a),
			Character.toString((char) 0xf38d), Character.toString((char) 0xf49d), Character.toString((char) 0xf38e),
			Character.toString((char) 0xf392), Character.toString((char) 0xf393), Character.toString((char) 0xf38f),
			Character.toString((char) 0xf386), Character.toString((char) 0xf387), Character.toString((char) 0xf390),
			Character.toString((char) 0xf391), Character.toString((char) 0xf383), Character.toString((char) 0xf47b),
			Character.toString((char) 0xf385), Character.toString((char) 0xf384), Character.toString((char) 0xf381),
			Character.toString((char) 0xf38b), Character.toString((char) 0xf389), Character.toString((char) 0xf38a),
			Character.toString((char) 0xf388), Character.toString((char) 0xf38c), Character.toString((char) 0xf52e),
			Character.toString((char) 0xf3a5), Character.toString((char) 0xf4f7), Character.toString((char) 0xf4f9),
			Character.toString((char) 0xf4fc), Character.toString((char) 0xf4bf), Character.toString((char) 0xf4c0),
			Character.toString((char) 0xf4bd), Character.toString((char) 0xf4be), Character.toString((char) 0xf4bb),
			Character.toString((char) 0xf4f1), Character.toString((char) 0x260e), Character.toString((char) 0xf4de),
			Character.toString((char) 0xf4df), Character.toString((char) 0xf4e0), Character.toString((char) 0xf4e1),
			Character.toString((char) 0xf4fa), Character.toString((char) 0xf4fb), Character.toString((char) 0xf50a),
			Character.toString((char) 0xf509), Character.toString((char) 0xf508), Character.toString((char) 0xf507),
			Character.toString((char) 0xf514), Character.toString((char) 0xf515), Character.toString((char) 0xf4e2),
			Character.toString((char) 0xf4e3), Character.toString((char) 0x23f3), Character.toString((char) 0x231b),
			Character.toString((char) 0x23f0), Character.toString((char) 0x231a), Character.toString((char) 0xf513),
			Character.toString((char) 0xf512), Character.toString((char) 0xf50f), Character.toString((char) 0xf510),
			Character.toString((char) 0xf511), Character.toString((char) 0xf50e), Character.toString((char) 0xf4a1),
			Character.toString((char) 0xf526), Character.toString((char) 0xf506), Character.toString((char) 0xf505),
			Character.toString((char) 0xf50c), Character.toString((char) 0xf50b), Character.toString((char) 0xf50d),
			Character.toString((char) 0xf6c1), Character.toString((char) 0xf6c0), Character.toString((char) 0xf6bf),
			Character.toString((char) 0xf6bd), Character.toString((char) 0xf527), Character.toString((char) 0xf529),
			Character.toString((char) 0xf528), Character.toString((char) 0xf6aa), Character.toString((char) 0xf6ac),
			Character.toString((char) 0xf4a3), Character.toString((char) 0xf52b), Character.toString((char) 0xf52a),
			Character.toString((char) 0xf48a), Character.toString((char) 0xf489), Character.toString((char) 0xf4b0),
			Character.toString((char) 0xf4b4), Character.toString((char) 0xf4b5), Character.toString((char) 0xf4b7),
			Character.toString((char) 0xf4b6), Character.toString((char) 0xf4b3), Character.toString((char) 0xf4b8),
			Character.toString((char) 0xf4f2), Character.toString((char) 0xf4e7), Character.toString((char) 0xf4e5),
			Character.toString((char) 0xf4e4), Character.toString((char) 0x2709), Character.toString((char) 0xf4e9),
			Character.toString((char) 0xf4e8), Character.toString((char) 0xf4ef), Character.toString((char) 0xf4eb),
			Character.toString((char) 0xf4ea), Character.toString((char) 0xf4ec), Character.toString((char) 0xf4ed),
			Character.toString((char) 0xf4ee), Character.toString((char) 0xf4e6), Character.toString((char) 0xf4dd),
			Character.toString((char) 0xf4c4), Character.toString((char) 0xf4c3), Character.toString((char) 0xf4d1),
			Character.toString((char) 0xf4ca), Character.toString((char) 0xf4c8), Character.toString((char) 0xf4c9),
			Character.toString((char) 0xf4dc), Character.toString((char) 0xf4cb), Character.toString((char) 0xf4c5),
			Character.toString((char) 0xf4c6), Character.toString((char) 0xf4c7), Character.toString((char) 0xf4c1),
			Character.toString((char) 0xf4c2), Character.toString((char) 0x2702), Character.toString((char) 0xf4cc),
			Character.toString((char) 0xf4ce), Character.toString((char) 0x2712), Character.toString((char) 0x270f),
			Character.toString((char) 0xf4cf), Character.toString((char) 0xf4d0), Character.toString((char) 0xf4d5),
			Character.toString((char) 0xf4d7), Character.toString((char) 0xf4d8), Character.toString((char) 0xf4d9),
			Character.toString((char) 0xf4d3), Character.toString((char) 0xf4d4), Character.toString((char) 0xf4d2),
			Character.toString((char) 0xf4da), Character.toString((char) 0xf4d6), Character.toString((char) 0xf516),
			Character.toString((char) 0xf4db), Character.toString((char) 0xf52c), Character.toString((char) 0xf52d),
			Character.toString((char) 0xf4f0), Character.toString((char) 0xf3a8), Character.toString((char) 0xf3ac),
			Character.toString((char) 0xf3a4), Character.toString((char) 0xf3a7), Character.toString((char) 0xf3bc),
			Character.toString((char) 0xf3b5), Character.toString((char) 0xf3b6), Character.toString((char) 0xf3b9),
			Character.toString((char) 0xf3bb), Character.toString((char) 0xf3ba), Character.toString((char) 0xf3b7),
			Character.toString((char) 0xf3b8), Character.toString((char) 0xf47e), Character.toString((char) 0xf3ae),
			Character.toString((char) 0xf0cf), Character.toString((char) 0xf3b4), Character.toString((char) 0xf004),
			Character.toString((char) 0xf3b2), Character.toString((char) 0xf3af), Character.toString((char) 0xf3c8),
			Character.toString((char) 0xf3c0), Character.toString((char) 0x26bd), Character.toString((char) 0x26be),
			Character.toString((char) 0xf3be), Character.toString((char) 0xf3b1), Character.toString((char) 0xf3c9),
			Character.toString((char) 0xf3b3), Character.toString((char) 0x26f3), Character.toString((char) 0xf6b5),
			Character.toString((char) 0xf6b4), Character.toString((char) 0xf3c1), Character.toString((char) 0xf3c7),
			Character.toString((char) 0xf3c6), Character.toString((char) 0xf3bf), Character.toString((char) 0xf3c2),
			Character.toString((char) 0xf3ca), Character.toString((char) 0xf3c4), Character.toString((char) 0xf3a3),
			Character.toString((char) 0x2615), Character.toString((char) 0xf375), Character.toString((char) 0xf376),
			Character.toString((char) 0xf37c), Character.toString((char) 0xf37a), Character.toString((char) 0xf37b),
			Character.toString((char) 0xf378), Character.toString((char) 0xf379), Character.toString((char) 0xf377),
			Character.toString((char) 0xf374), Character.toString((char) 0xf355), Character.toString((char) 0xf354),
			Character.toString((char) 0xf35f), Character.toString((char) 0xf357), Character.toString((char) 0xf356),
			Character.toString((char) 0xf35d), Character.toString((char) 0xf35b), Character.toString((char) 0xf364),
			Character.toString((char) 0xf371), Character.toString((char) 0xf363), Character.toString((char) 0xf365),
			Character.toString((char) 0xf359), Character.toString((char) 0xf358), Character.toString((char) 0xf35a),
			Character.toString((char) 0xf35c), Character.toString((char) 0xf372), Character.toString((char) 0xf362),
			Character.toString((char) 0xf361), Character.toString((char) 0xf373), Character.toString((char) 0xf35e),
			Character.toString((char) 0xf369), Character.toString((char) 0xf36e), Character.toString((char) 0xf366),
			Character.toString((char) 0xf368), Character.toString((char) 0xf367), Character.toString((char) 0xf382),
			Character.toString((char) 0xf370), Character.toString((char) 0xf36a), Character.toString((char) 0xf36b),
			Character.toString((char) 0xf36c), Character.toString((char) 0xf36d), Character.toString((char) 0xf36f),
			Character.toString((char) 0xf34e), Character.toString((char) 0xf34f), Character.toString((char) 0xf34a),
			Character.toString((char) 0xf34b), Character.toString((char) 0xf352), Character.toString((char) 0xf347),
			Character.toString((char) 0xf349), Character.toString((char) 0xf353), Character.toString((char) 0xf351),
			Character.toString((char) 0xf348), Character.toString((char) 0xf34c), Character.toString((char) 0xf350),
			Character.toString((char) 0xf34d), Character.toString((char) 0xf360), Character.toString((char) 0xf346),
			Character.toString((char) 0xf345), Character.toString((char) 0xf33d), Character.toString((char) 0xf3e0),
			Character.toString((char) 0xf3e1), Character.toString((char) 0xf3eb), Character.toString((char) 0xf3e2),
			Character.toString((char) 0xf3e3), Character.toString((char) 0xf3e5), Character.toString((char) 0xf3e6),
			Character.toString((char) 0xf3ea), Character.toString((char) 0xf3e9), Character.toString((char) 0xf3e8),
			Character.toString((char) 0xf492), Character.toString((char) 0x26ea), Character.toString((char) 0xf3ec),
			Character.toString((char) 0xf3e4), Character.toString((char) 0xf307), Character.toString((char) 0xf306),
			Character.toString((char) 0xf3ef), Character.toString((char) 0xf3f0), Character.toString((char) 0x26fa),
			Character.toString((char) 0xf3ed), Character.toString((char) 0xf5fc), Character.toString((char) 0xf5fe),
			Character.toString((char) 0xf5fb), Character.toString((char) 0xf304), Character.toString((char) 0xf305),
			Character.toString((char) 0xf303), Character.toString((char) 0xf5fd), Character.toString((char) 0xf309),
			Character.toString((char) 0xf3a0), Character.toString((char) 0xf3a1), Character.toString((char) 0x26f2),
			Character.toString((char) 0xf3a2), Character.toString((char) 0xf6a2), Character.toString((char) 0x26f5),
			Character.toString((char) 0xf6a4), Character.toString((char) 0xf6a3), Character.toString((char) 0x2693),
			Character.toString((char) 0xf680), Character.toString((char) 0x2708), Character.toString((char) 0xf4ba),
			Character.toString((char) 0xf681), Character.toString((char) 0xf682), Character.toString((char) 0xf68a),
			Character.toString((char) 0xf689), Character.toString((char) 0xf69e), Character.toString((char) 0xf686),
			Character.toString((char) 0xf684), Character.toString((char) 0xf685), Character.toString((char) 0xf688),
			Character.toString((char) 0xf687), Character.toString((char) 0xf69d), Character.toString((char) 0xf68b),
			Character.toString((char) 0xf683), Character.toString((char) 0xf68e), Character.toString((char) 0xf68c),
			Character.toString((char) 0xf68d), Character.toString((char) 0xf699), Character.toString((char) 0xf698),
			Character.toString((char) 0xf697), Character.toString((char) 0xf695), Character.toString((char) 0xf696),
			Character.toString((char) 0xf69b), Character.toString((char) 0xf69a), Character.toString((char) 0xf6a8),
			Character.toString((char) 0xf693), Character.toString((char) 0xf694), Character.toString((char) 0xf692),
			Character.toString((char) 0xf691), Character.toString((char) 0xf690), Character.toString((char) 0xf6b2),
			Character.toString((char) 0xf6a1), Character.toString((char) 0xf69f), Character.toString((char) 0xf6a0),
			Character.toString((char) 0xf69c), Character.toString((char) 0xf488), Character.toString((char) 0xf68f),
			Character.toString((char) 0xf3ab), Character.toString((char) 0xf6a6), Character.toString((char) 0xf6a5),
			Character.toString((char) 0x26a0), Character.toString((char) 0xf6a7), Character.toString((char) 0xf530),
			Character.toString((char) 0x26fd), Character.toString((char) 0xf3ee), Character.toString((char) 0xf3b0),
			Character.toString((char) 0x2668), Character.toString((char) 0xf5ff), Character.toString((char) 0xf3aa),
			Character.toString((char) 0xf3ad), Character.toString((char) 0xf4cd), Character.toString((char) 0xf6a9), "8001", "1\u20e3",
			"2\u20e3", "3\u20e3", "4\u20e3", "5\u20e3", "6\u20e3", "7\u20e3", "8\u20e3", "9\u20e3", "0\u20e3",
			Character.toString((char) 0xf51f), Character.toString((char) 0xf522), "#\u20e3", Character.toString((char) 0xf523),
			Character.toString((char) 0x2b06), Character.toString((char) 0x2b07), Character.toString((char) 0x2b05),
			Character.toString((char) 0x27a1), Character.toString((char) 0xf520), Character.toString((char) 0xf521),
			Character.toString((char) 0xf524), Character.toString((char) 0x2197), Character.toString((char) 0x2196),
			Character.toString((char) 0x2198), Character.toString((char) 0x2199), Character.toString((char) 0x2194),
			Character.toString((char) 0x2195), Character.toString((char) 0xf504), Character.toString((char) 0x25c0),
			Character.toString((char) 0x25b6), Character.toString((char) 0xf53c), Character.toString((char) 0xf53d),
			Character.toString((char) 0x21a9), Character.toString((char) 0x21aa), Character.toString((char) 0x2139),
			Character.toString((char) 0x23ea), Character.toString((char) 0x23e9), Character.toString((char) 0x23eb),
			Character.toString((char) 0x23ec), Character.toString((char) 0x2935), Character.toString((char) 0x2934),
			Character.toString((char) 0xf197), Character.toString((char) 0xf500), Character.toString((char) 0xf501),
			Character.toString((char) 0xf502), Character.toString((char) 0xf195), Character.toString((char) 0xf199),
			Character.toString((char) 0xf192), Character.toString((char) 0xf193), Character.toString((char) 0xf196),
			Character.toString((char) 0xf4f6), Character.toString((char) 0xf3a6), Character.toString((char) 0xf201),
			Character.toString((char) 0xf22f), Character.toString((char) 0xf233), Character.toString((char) 0xf235),
			Character.toString((char) 0xf234), Character.toString((char) 0xf232), Character.toString((char) 0xf250),
			Character.toString((char) 0xf239), Character.toString((char) 0xf23a), Character.toString((char) 0xf236),
			Character.toString((char) 0xf21a), Character.toString((char) 0xf6bb), Character.toString((char) 0xf6b9),
			Character.toString((char) 0xf6ba), Character.toString((char) 0xf6bc), Character.toString((char) 0xf6be),
			Character.toString((char) 0xf6b0), Character.toString((char) 0xf6ae), Character.toString((char) 0xf17f),
			Character.toString((char) 0x267f), Character.toString((char) 0xf6ad), Character.toString((char) 0xf237),
			Character.toString((char) 0xf238), Character.toString((char) 0xf202), Character.toString((char) 0x24c2),
			Character.toString((char) 0xf6c2), Character.toString((char) 0xf6c4), Character.toString((char) 0xf6c5),
			Character.toString((char) 0xf6c3), Character.toString((char) 0xf251), Character.toString((char) 0x3299),
			Character.toString((char) 0x3297), Character.toString((char) 0xf191), Character.toString((char) 0xf198),
			Character.toString((char) 0xf194), Character.toString((char) 0xf6ab), Character.toString((char) 0xf51e),
			Character.toString((char) 0xf4f5), Character.toString((char) 0xf6af), Character.toString((char) 0xf6b1),
			Character.toString((char) 0xf6b3), Character.toString((char) 0xf6b7), Character.toString((char) 0xf6b8),
			Character.toString((char) 0x26d4), Character.toString((char) 0x2733), Character.toString((char) 0x2747),
			Character.toString((char) 0x274e), Character.toString((char) 0x2705), Character.toString((char) 0x2734),
			Character.toString((char) 0xf49f), Character.toString((char) 0xf19a), Character.toString((char) 0xf4f3),
			Character.toString((char) 0xf4f4), Character.toString((char) 0xf170), Character.toString((char) 0xf171),
			Character.toString((char) 0xf18e), Character.toString((char) 0xf17e), Character.toString((char) 0x27bf),
			Character.toString((char) 0x267b), Character.toString((char) 0x2648), Character.toString((char) 0x2649),
			Character.toString((char) 0x264a), Character.toString((char) 0x264b), Character.toString((char) 0x264c),
			Character.toString((char) 0x264d), Character.toString((char) 0x264e), Character.toString((char) 0x264f),
			Character.toString((char) 0x2650), Character.toString((char) 0x2651), Character.toString((char) 0x2652),
			Character.toString((char) 0x2653), Character.toString((char) 0x26ce), Character.toString((char) 0xf52f),
			Character.toString((char) 0xf3e7), Character.toString((char) 0xf4b9), Character.toString((char) 0xf4b2),
			Character.toString((char) 0xf4b1), Character.toString((char) 0x00a9), Character.toString((char) 0x00ae),
			Character.toString((char) 0x2122), Character.toString((char) 0x274c), Character.toString((char) 0x203c),
			Character.toString((char) 0x2049), Character.toString((char) 0x2757), Character.toString((char) 0x2753),
			Character.toString((char) 0x2755), Character.toString((char) 0x2754), Character.toString((char) 0x2b55),
			Character.toString((char) 0xf51d), Character.toString((char) 0xf51a), Character.toString((char) 0xf519),
			Character.toString((char) 0xf51b), Character.toString((char) 0xf51c), Character.toString((char) 0xf503),
			Character.toString((char) 0xf55b), Character.toString((char) 0xf567), Character.toString((char) 0xf550),
			Character.toString((char) 0xf55c), Character.toString((char) 0xf551), Character.toString((char) 0xf55d),
			Character.toString((char) 0xf552), Character.toString((char) 0xf55e), Character.toString((char) 0xf553),
			Character.toString((char) 0xf55f), Character.toString((char) 0xf554), Character.toString((char) 0xf560),
			Character.toString((char) 0xf555), Character.toString((char) 0xf556), Character.toString((char) 0xf557),
			Character.toString((char) 0xf558), Character.toString((char) 0xf559), Character.toString((char) 0xf55a),
			Character.toString((char) 0xf561), Character.toString((char) 0xf562), Character.toString((char) 0xf563),
			Character.toString((char) 0xf564), Character.toString((char) 0xf565), Character.toString((char) 0xf566),
			Character.toString((char) 0x2716), Character.toString((char) 0x2795), Character.toString((char) 0x2796),
			Character.toString((char) 0x2797), Character.toString((char) 0x2660), Character.toString((char) 0x2665),
			Character.toString((char) 0x2663), Character.toString((char) 0x2666), Character.toString((char) 0xf4ae),
			Character.toString((char) 0xf4af), Character.toString((char) 0x2714), Character.toString((char) 0x2611),
			Character.toString((char) 0xf518), Character.toString((char) 0xf517), Character.toString((char) 0x27b0),
			Character.toString((char) 0x3030), Character.toString((char) 0x303d), Character.toString((char) 0xf531),
			Character.toString((char) 0x25fc), Character.toString((char) 0x25fb), Character.toString((char) 0x25fe),
			Character.toString((char) 0x25fd), Character.toString((char) 0x25aa), Character.toString((char) 0x25ab),
			Character.toString((char) 0xf53a), Character.toString((char) 0xf532), Character.toString((char) 0xf533),
			Character.toString((char) 0x26ab), Character.toString((char) 0x26aa), Character.toString((char) 0xf534),
			Character.toString((char) 0xf535), Character.toString((char) 0xf53b), Character.toString((char) 0x2b1c),
			Character.toString((char) 0x2b1b), Character.toString((char) 0xf536), Character.toString((char) 0xf537),
			Character.toString((char) 0xf538), Character.toString((char) 0xf539), Character.toString((char) 0xe001),
			Character.toString((char) 0xe002), Character.toString((char) 0xe003), Character.toString((char) 0xe004),
			Character.toString((char) 0xe005), Character.toString((char) 0xe006), Character.toString((char) 0xe007),
			Character.toString((char) 0xe008), Character.toString((char) 0xe009), Character.toString((char) 0xe00a),
			Character.toString((char) 0xe00b), Character.toString((char) 0xe00c), Character.toString((char) 0xe00d),
			Character.toString((char) 0xe00e), Character.toString((char) 0xe00f), Character.toString((char) 0xe010),
			Character.toString((char) 0xe011), Character.toString((char) 0xe012), Character.toString((char) 0xe013),
			Character.toString((char) 0xe014), Character.toString((char) 0xe015), Character.toString((char) 0xe016),
			Character.toString((char) 0xe017), Character.toString((char) 0xe018), Character.toString((char) 0xe019),
			Character.toString((char) 0xe01a), Character.toString((char) 0xe01b), Character.toString((char) 0xe01c),
			Character.toString((char) 0xe01d), Character.toString((char) 0xe01e), Character.toString((char) 0xe01f),
			Character.toString((char) 0xe020), Character.toString((char) 0xe021), Character.toString((char) 0xe022),
			Character.toString((char) 0xe023), Character.toString((char) 0xe024), Character.toString((char) 0xe025),
			Character.toString((char) 0xe026), Character.toString((char) 0xe027), Character.toString((char) 0xe028),
			Character.toString((char) 0xe029), Character.toString((char) 0xe02a), Character.toString((char) 0xe02b),
			Character.toString((char) 0xe02c), Character.toString((char) 0xe02d), Character.toString((char) 0xe02e),
			Character.toString((char) 0xe02f), Character.toString((char) 0xe030), Character.toString((char) 0xe031),
			Character.toString((char) 0xe032), Character.toString((char) 0xe033), Character.toString((char) 0xe034),
			Character.toString((char) 0xe035), Character.toString((char) 0xe036), Character.toString((char) 0xe037),
			Character.toString((char) 0xe038), Character.toString((char) 0xe039), Character.toString((char) 0xe03a),
			Character.toString((char) 0xe03b), Character.toString((char) 0xe03c), Character.toString((char) 0xe03d),
			Character.toString((char) 0xe03e), Character.toString((char) 0xe03f), Character.toString((char) 0xe040),
			Character.toString((char) 0xe041), Character.toString((char) 0xe042), Character.toString((char) 0xe043),
			Character.toString((char) 0xe044), Character.toString((char) 0xe045), Character.toString((char) 0xe046),
			Character.toString((char) 0xe047), Character.toString((char) 0xe048), Character.toString((char) 0xe049),
			Character.toString((char) 0xe04a), Character.toString((char) 0xe04b), Character.toString((char) 0xe04c),
			Character.toString((char) 0xe04d), Character.toString((char) 0xe04e), Character.toString((char) 0xe04f),
			Character.toString((char) 0xe050), Character.toString((char) 0xe051), Character.toString((char) 0xe052),
			Character.toString((char) 0xe053), Character.toString((char) 0xe054), Character.toString((char) 0xe055),
			Character.toString((char) 0xe056), Character.toString((char) 0xe057), Character.toString((char) 0xe058),
			Character.toString((char) 0xe059), Character.toString((char) 0xe05a), Character.toString((char) 0xe101),
			Character.toString((char) 0xe102), Character.toString((char) 0xe103), Character.toString((char) 0xe104),
			Character.toString((char) 0xe105), Character.toString((char) 0xe106), Character.toString((char) 0xe107),
			Character.toString((char) 0xe108), Character.toString((char) 0xe109), Character.toString((char) 0xe10a),
			Character.toString((char) 0xe10b), Character.toString((char) 0xe10c), Character.toString((char) 0xe10d),
			Character.toString((char) 0xe10e), Character.toString((char) 0xe10f), Character.toString((char) 0xe110),
			Character.toString((char) 0xe111), Character.toString((char) 0xe112), Character.toString((char) 0xe113),
			Character.toString((char) 0xe114), Character.toString((char) 0xe115), Character.toString((char) 0xe116),
			Character.toString((char) 0xe117), Character.toString((char) 0xe118), Character.toString((char) 0xe119),
			Character.toString((char) 0xe11a), Character.toString((char) 0xe11b), Character.toString((char) 0xe11c),
			Character.toString((char) 0xe11d), Character.toString((char) 0xe11e), Character.toString((char) 0xe11f),
			Character.toString((char) 0xe120), Character.toString((char) 0xe121), Character.toString((char) 0xe122),
			Character.toString((char) 0xe123), Character.toString((char) 0xe124), Character.toString((char) 0xe125),
			Character.toString((char) 0xe126), Character.toString((char) 0xe127), Character.toString((char) 0xe128),
			Character.toString((char) 0xe129), Character.toString((char) 0xe12a), Character.toString((char) 0xe12b),
			Character.toString((char) 0xe12c), Character.toString((char) 0xe12d), Character.toString((char) 0xe12e),
			Character.toString((char) 0xe12f), Character.toString((char) 0xe130), Character.toString((char) 0xe131),
			Character.toString((char) 0xe132), Character.toString((char) 0xe133), Character.toString((char) 0xe134),
			Character.toString((char) 0xe135), Character.toString((char) 0xe136), Character.toString((char) 0xe137),
			Character.toString((char) 0xe138), Character.toString((char) 0xe139), Character.toString((char) 0xe13a),
			Character.toString((char) 0xe13b), Character.toString((char) 0xe13c), Character.toString((char) 0xe13d),
			Character.toString((char) 0xe13e), Character.toString((char) 0xe13f), Character.toString((char) 0xe140),
			Character.toString((char) 0xe141), Character.toString((char) 0xe142), Character.toString((char) 0xe143),
			Character.toString((char) 0xe144), Character.toString((char) 0xe145), Character.toString((char) 0xe146),
			Character.toString((char) 0xe147), Character.toString((char) 0xe148), Character.toString((char) 0xe149),
			Character.toString((char) 0xe14a), Character.toString((char) 0xe14b), Character.toString((char) 0xe14c),
			Character.toString((char) 0xe14d), Character.toString((char) 0xe14e), Character.toString((char) 0xe14f),
			Character.toString((char) 0xe150), Character.toString((char) 0xe151), Character.toString((char) 0xe152),
			Character.toString((char) 0xe153), Character.toString((char) 0xe154), Character.toString((char) 0xe155),
			Character.toString((char) 0xe156), Character.toString((char) 0xe157), Character.toString((char) 0xe158),
			Character.toString((char) 0xe159), Character.toString((char) 0xe15a), Character.toString((char) 0xe201),
			Character.toString((char) 0xe202), Character.toString((char) 0xe203), Character.toString((char) 0xe204),
			Character.toString((char) 0xe205), Character.toString((char) 0xe206), Character.toString((char) 0xe207),
			Character.toString((char) 0xe208), Character.toString((char) 0xe209), Character.toString((char) 0xe20a),
			Character.toString((char) 0xe20b), Character.toString((char) 0xe20c), Character.toString((char) 0xe20d),
			Character.toString((char) 0xe20e), Character.toString((char) 0xe20f), Character.toString((char) 0xe210),
			Character.toString((char) 0xe211), Character.toString((char) 0xe212), Character.toString((char) 0xe213),
			Character.toString((char) 0xe214), Character.toString((char) 0xe215), Character.toString((char) 0xe216),
			Character.toString((char) 0xe217), Character.toString((char) 0xe218), Character.toString((char) 0xe219),
			Character.toString((char) 0xe21a), Character.toString((char) 0xe21b), Character.toString((char) 0xe21c),
			Character.toString((char) 0xe21d), Character.toString((char) 0xe21e), Character.toString((char) 0xe21f),
			Character.toString((char) 0xe220), Character.toString((char) 0xe221), Character.toString((char) 0xe222),
			Character.toString((char) 0xe223), Character.toString((char) 0xe224), Character.toString((char) 0xe225),
			Character.toString((char) 0xe226), Character.toString((char) 0xe227), Character.toString((char) 0xe228),
			Character.toString((char) 0xe229), Character.toString((char) 0xe22a), Character.toString((char) 0xe22b),
			Character.toString((char) 0xe22c), Character.toString((char) 0xe22d), Character.toString((char) 0xe22e),
			Character.toString((char) 0xe22f), Character.toString((char) 0xe230), Character.toString((char) 0xe231),
			Character.toString((char) 0xe232), Character.toString((char) 0xe233), Character.toString((char) 0xe234),
			Character.toString((char) 0xe235), Character.toString((char) 0xe236), Character.toString((char) 0xe237),
			Character.toString((char) 0xe238), Character.toString((char) 0xe239), Character.toString((char) 0xe23a),
			Character.toString((char) 0xe23b), Character.toString((char) 0xe23c), Character.toString((char) 0xe23d),
			Character.toString((char) 0xe23e), Character.toString((char) 0xe23f), Character.toString((char) 0xe240),
			Character.toString((char) 0xe241), Character.toString((char) 0xe242), Character.toString((char) 0xe243),
			Character.toString((char) 0xe244), Character.toString((char) 0xe245), Character.toString((char) 0xe246),
			Character.toString((char) 0xe247), Character.toString((char) 0xe248), Character.toString((char) 0xe249),
			Character.toString((char) 0xe24a), Character.toString((char) 0xe24b), Character.toString((char) 0xe24c),
			Character.toString((char) 0xe24d), Character.toString((char) 0xe24e), Character.toString((char) 0xe24f),
			Character.toString((char) 0xe250), Character.toString((char) 0xe251), Character.toString((char) 0xe252),
			Character.toString((char) 0xe253), Character.toString((char) 0xe301), Character.toString((char) 0xe302),
			Character.toString((char) 0xe303), Character.toString((char) 0xe304), Character.toString((char) 0xe305),
			Character.toString((char) 0xe306), Character.toString((char) 0xe307), Character.toString((char) 0xe308),
			Character.toString((char) 0xe309), Character.toString((char) 0xe30a), Character.toString((char) 0xe30b),
			Character.toString((char) 0xe30c), Character.toString((char) 0xe30d), Character.toString((char) 0xe30e),
			Character.toString((char) 0xe30f), Character.toString((char) 0xe310), Character.toString((char) 0xe311),
			Character.toString((char) 0xe312), Character.toString((char) 0xe313), Character.toString((char) 0xe314),
			Character.toString((char) 0xe315), Character.toString((char) 0xe316), Character.toString((char) 0xe317),
			Character.toString((char) 0xe318), Character.toString((char) 0xe319), Character.toString((char) 0xe31a),
			Character.toString((char) 0xe31b), Character.toString((char) 0xe31c), Character.toString((char) 0xe31d),
			Character.toString((char) 0xe31e), Character.toString((char) 0xe31f), Character.toString((char) 0xe320),
			Character.toString((char) 0xe321), Character.toString((char) 0xe322), Character.toString((char) 0xe323),
			Character.toString((char) 0xe324), Character.toString((char) 0xe325), Character.toString((char) 0xe326),
			Character.toString((char) 0xe327), Character.toString((char) 0xe328), Character.toString((char) 0xe329),
			Character.toString((char) 0xe32a), Character.toString((char) 0xe32b), Character.toString((char) 0xe32c),
			Character.toString((char) 0xe32d), Character.toString((char) 0xe32e), Character.toString((char) 0xe32f),
			Character.toString((char) 0xe330), Character.toString((char) 0xe331), Character.toString((char) 0xe332),
			Character.toString((char) 0xe333), Character.toString((char) 0xe334), Character.toString((char) 0xe335),
			Character.toString((char) 0xe336), Character.toString((char) 0xe337), Character.toString((char) 0xe338),
			Character.toString((char) 0xe339), Character.toString((char) 0xe33a), Character.toString((char) 0xe33b),
			Character.toString((char) 0xe33c), Character.toString((char) 0xe33d), Character.toString((char) 0xe33e),
			Character.toString((char) 0xe33f), Character.toString((char) 0xe340), Character.toString((char) 0xe341),
			Character.toString((char) 0xe342), Character.toString((char) 0xe343), Character.toString((char) 0xe344),
			Character.toString((char) 0xe345), Character.toString((char) 0xe346), Character.toString((char) 0xe347),
			Character.toString((char) 0xe348), Character.toString((char) 0xe349), Character.toString((char) 0xe34a),
			Character.toString((char) 0xe34b), Character.toString((char) 0xe34c), Character.toString((char) 0xe34d),
			Character.toString((char) 0xe401), Character.toString((char) 0xe402), Character.toString((char) 0xe403),
			Character.toString((char) 0xe404), Character.toString((char) 0xe405), Character.toString((char) 0xe406),
			Character.toString((char) 0xe407), Character.toString((char) 0xe408), Character.toString((char) 0xe409),
			Character.toString((char) 0xe40a), Character.toString((char) 0xe40b), Character.toString((char) 0xe40c),
			Character.toString((char) 0xe40d), Character.toString((char) 0xe40e), Character.toString((char) 0xe40f),
			Character.toString((char) 0xe410), Character.toString((char) 0xe411), Character.toString((char) 0xe412),
			Character.toString((char) 0xe413), Character.toString((char) 0xe414), Character.toString((char) 0xe415),
			Character.toString((char) 0xe416), Character.toString((char) 0xe417), Character.toString((char) 0xe418),
			Character.toString((char) 0xe419), Character.toString((char) 0xe41a), Character.toString((char) 0xe41b),
			Character.toString((char) 0xe41c), Character.toString((char) 0xe41d), Character.toString((char) 0xe41e),
			Character.toString((char) 0xe41f), Character.toString((char) 0xe420), Character.toString((char) 0xe421),
			Character.toString((char) 0xe422), Character.toString((char) 0xe423), Character.toString((char) 0xe424),
			Character.toString((char) 0xe425), Character.toString((char) 0xe426), Character.toString((char) 0xe427),
			Character.toString((char) 0xe428), Character.toString((char) 0xe429), Character.toString((char) 0xe42a),
			Character.toString((char) 0xe42b), Character.toString((char) 0xe42c), Character.toString((char) 0xe42d),
			Character.toString((char) 0xe42e), Character.toString((char) 0xe42f), Character.toString((char) 0xe430),
			Character.toString((char) 0xe431), Character.toString((char) 0xe432), Character.toString((char) 0xe433),
			Character.toString((char) 0xe434), Character.toString((char) 0xe435), Character.toString((char) 0xe436),
			Character.toString((char) 0xe437), Character.toString((char) 0xe438), Character.toString((char) 0xe439),
			Character.toString((char) 0xe43a), Character.toString((char) 0xe43b), Character.toString((char) 0xe43c),
			Character.toString((char) 0xe43d), Character.toString((char) 0xe43e), Character.toString((char) 0xe43f),
			Character.toString((char) 0xe440), Character.toString((char) 0xe441), Character.toString((char) 0xe442),
			Character.toString((char) 0xe443), Character.toString((char) 0xe444), Character.toString((char) 0xe445),
			Character.toString((char) 0xe446), Character.toString((char) 0xe447), Character.toString((char) 0xe448),
			Character.toString((char) 0xe449), Character.toString((char) 0xe44a), Character.toString((char) 0xe44b),
			Character.toString((char) 0xe44b), Character.toString((char) 0xe44c), Character.toString((char) 0xe501),
			Character.toString((char) 0xe502), Character.toString((char) 0xe503), Character.toString((char) 0xe504),
			Character.toString((char) 0xe505), Character.toString((char) 0xe506), Character.toString((char) 0xe507),
			Character.toString((char) 0xe508), Character.toString((char) 0xe509), Character.toString((char) 0xe50b),
			Character.toString((char) 0xe50c), Character.toString((char) 0xe50d), Character.toString((char) 0xe50e),
			Character.toString((char) 0xe50f), Character.toString((char) 0xe510), Character.toString((char) 0xe511),
			Character.toString((char) 0xe512), Character.toString((char) 0xe513), Character.toString((char) 0xe514),
			Character.toString((char) 0xe515), Character.toString((char) 0xe516), Character.toString((char) 0xe517),
			Character.toString((char) 0xe518), Character.toString((char) 0xe519), Character.toString((char) 0xe51a),
			Character.toString((char) 0xe51b), Character.toString((char) 0xe51c), Character.toString((char) 0xe51d),
			Character.toString((char) 0xe51e), Character.toString((char) 0xe51f), Character.toString((char) 0xe520),
			Character.toString((char) 0xe521), Character.toString((char) 0xe522), Character.toString((char) 0xe523),
			Character.toString((char) 0xe524), Character.toString((char) 0xe525), Character.toString((char) 0xe526),
			Character.toString((char) 0xe527), Character.toString((char) 0xe528), Character.toString((char) 0xe529),
			Character.toString((char) 0xe52a), Character.toString((char) 0xe52b), Character.toString((char) 0xe52c),
			Character.toString((char) 0xe52d), Character.toString((char) 0xe52e), Character.toString((char) 0xe52f),
			Character.toString((char) 0xe530), Character.toString((char) 0xe531), Character.toString((char) 0xe532),
			Character.toString((char) 0xe533), Character.toString((char) 0xe534), Character.toString((char) 0xe535),
			Character.toString((char) 0xe536), Character.toString((char) 0xe537), Character.toString((char) 0x6001),
			Character.toString((char) 0x6002), Character.toString((char) 0x6003), Character.toString((char) 0x6004),
			Character.toString((char) 0x6005), Character.toString((char) 0x6006), Character.toString((char) 0x6007),
			Character.toString((char) 0x6008), Character.toString((char) 0x6009), Character.toString((char) 0x6010),
			Character.toString((char) 0x6011), Character.toString((char) 0x6012), Character.toString((char) 0x6013),
			Character.toString((char) 0x6014), Character.toString((char) 0x6015), Character.toString((char) 0x6016),
			Character.toString((char) 0x6017), Character.toString((char) 0x6018), Character.toString((char) 0x6019),
			Character.toString((char) 0x6020), Character.toString((char) 0x6021), Character.toString((char) 0x6022),
			Character.toString((char) 0x6023), Character.toString((char) 0x6024), Character.toString((char) 0x6025),
			Character.toString((char) 0x6026), Character.toString((char) 0x6027), Character.toString((char) 0x6028),
			Character.toString((char) 0x6029), Character.toString((char) 0x6030), Character.toString((char) 0x6031),
			Character.toString((char) 0x6032), Character.toString((char) 0x6033), Character.toString((char) 0x6034),
			Character.toString((char) 0x6035), Character.toString((char) 0x6036), Character.toString((char) 0x6037),
			Character.toString((char) 0x6038), Character.toString((char) 0x6039), Character.toString((char) 0x6040),
			Character.toString((char) 0x6041), Character.toString((char) 0x6042), Character.toString((char) 0x6043),
			Character.toString((char) 0x6044), Character.toString((char) 0x6045), Character.toString((char) 0x6046),
			Character.toString((char) 0x6047), Character.toString((char) 0x6048), Character.toString((char) 0x6049),
			Character.toString((char) 0x6050), Character.toString((char) 0x6051), Character.toString((char) 0x6052),
			Character.toString((char) 0x6053), Character.toString((char) 0x6054), Character.toString((char) 0x7001),
			Character.toString((char) 0x7002), Character.toString((char) 0x7003), Character.toString((char) 0x7004),
			Character.toString((char) 0x7005), Character.toString((char) 0x7006), Character.toString((char) 0x7007),
			Character.toString((char) 0x7008), Character.toString((char) 0x7009), Character.toString((char) 0x7010),
			Character.toString((char) 0x7011), Character.toString((char) 0x7012), Character.toString((char) 0x7013),
			Character.toString((char) 0x7014), Character.toString((char) 0x7015), Character.toString((char) 0x7016),
			Character.toString((char) 0x7017), Character.toString((char) 0x7018), Character.toString((char) 0x7019),
			Character.toString((char) 0x7020), Character.toString((char) 0x7021), Character.toString((char) 0x7022),
			Character.toString((char) 0x7023), Character.toString((char) 0x7024), Character.toString((char) 0x7025),
			Character.toString((char) 0x7026), Character.toString((char) 0x7027), Character.toString((char) 0x7028),
			Character.toString((char) 0x7029), Character.toString((char) 0x7030), Character.toString((char) 0x7031),
			Character.toString((char) 0x7032), Character.toString((char) 0x7033), Character.toString((char) 0x7034),
			Character.toString((char) 0x7035), Character.toString((char) 0x7036), Character.toString((char) 0x7037),
			Character.toString((char) 0x7038), Character.toString((char) 0x7039), Character.toString((char) 0x7040),
			Character.toString((char) 0x7041), Character.toString((char) 0x7042), Character.toString((char) 0x7043),
			Character.toString((char) 0x7044), Character.toString((char) 0x7045), Character.toString((char) 0x7046),
			Character.toString((char) 0x7047), Character.toString((char) 0x7048), Character.toString((char) 0x7049),
			Character.toString((char) 0x7050), Character.toString((char) 0x7051), Character.toString((char) 0x7052),
			Character.toString((char) 0x7053), Character.toString((char) 0x7054), Character.toString((char) 0x7055),
			Character.toString((char) 0x7056), Character.toString((char) 0x7057), Character.toString((char) 0x7058),
			Character.toString((char) 0x7059), Character.toString((char) 0x7060), Character.toString((char) 0x7061),
			Character.toString((char) 0x7062), Character.toString((char) 0x7063), Character.toString((char) 0x7064),
			Character.toString((char) 0x7065), Character.toString((char) 0x7066), Character.toString((char) 0x7067),
			Character.toString((char) 0x7068), Character.toString((char) 0x7069), Character.toString((char) 0x7070),
			Character.toString((char) 0x7071), Character.toString((char) 0x7072), Character.toString((char) 0x7073),
			Character.toString((char) 0x7074), Character.toString((char) 0x7075), Character.toString((char) 0x7076),
			Character.toString((char) 0x7077), Character.toString((char) 0x7078), Character.toString((char) 0x7079),
			Character.toString((char) 0x7080), Character.toString((char) 0x7081), Character.toString((char) 0x7082),
			Character.toString((char) 0x7083), Character.toString((char) 0x7084), Character.toString((char) 0x7085),
			Character.toString((char) 0x7086), Character.toString((char) 0x7087), Character.toString((char) 0x7088),
			Character.toString((char) 0x7089), Character.toString((char) 0x7090), Character.toString((char) 0x7091),
			Character.toString((char) 0x7092), Character.toString((char) 0x7093), Character.toString((char) 0x7094),
			Character.toString((char) 0x7095), Character.toString((char) 0x7096), Character.toString((char) 0x7097),
			Character.toString((char) 0x7098), Character.toString((char) 0x7099), Character.toString((char) 0x7100),
			Character.toString((char) 0x7101), Character.toString((char) 0x7102), Character.toString((char) 0x7103),
			Character.toString((char) 0x7104), Character.toString((char) 0x7105), Character.toString((char) 0x7106),
			Character.toString((char) 0x7107), Character.toString((char) 0x7108), Character.toString((char) 0x7109),
			Character.toString((char) 0x7110), Character.toString((char) 0x7111), Character.toString((char) 0x7112),
			Character.toString((char) 0x7113), Character.toString((char) 0x7114), Character.toString((char) 0x7115),
			Character.toString((char) 0x7116), Character.toString((char) 0x7117), Character.toString((char) 0x7118),
			Character.toString((char) 0x7119), Character.toString((char) 0x7120), Character.toString((char) 0x7121),
			Character.toString((char) 0x7122), Character.toString((char) 0x7123), Character.toString((char) 0x7124),
			Character.toString((char) 0x7125), Character.toString((char) 0x7126), Character.toString((char) 0x7127),
			Character.toString((char) 0x7128), Character.toString((char) 0x7129), Character.toString((char) 0x7130),
			Character.toString((char) 0x7131), Character.toString((char) 0x7132), Character.toString((char) 0x7133),
			Character.toString((char) 0x7134), Character.toString((char) 0x7135), Character.toString((char) 0x7136),
			Character.toString((char) 0x7137), Character.toString((char) 0x7138), Character.toString((char) 0x7139),
			Character.toString((char) 0x7140), Character.toString((char) 0x7141), Character.toString((char) 0x7142),
			Character.toString((char) 0x7143), Character.toString((char) 0x7144), Character.toString((char) 0x7145),
			Character.toString((char) 0x7146), Character.toString((char) 0x7147), Character.toString((char) 0x7148),
			Character.toString((char) 0x7149), Character.toString((char) 0x7150), Character.toString((char) 0x7151),
			Character.toString((char) 0x7152), Character.toString((char) 0x7153), Character.toString((char) 0x7154),
			Character.toString((char) 0x7155), Character.toString((char) 0x7156), Character.toString((char) 0x7157),
			Character.toString((char) 0x7158), Character.toString((char) 0x7159), Character.toString((char) 0x7160),
			Character.toString((char) 0x7161), Character.toString((char) 0x7162), Character.toString((char) 0x7163),
			Character.toString((char) 0x7164), Character.toString((char) 0x7165), Character.toString((char) 0x7166),
			Character.toString((char) 0x7167), Character.toString((char) 0x7168), Character.toString((char) 0x7169),
			Character.toString((char) 0x7170), Character.toString((char) 0x7171), Character.toString((char) 0x7172),
			Character.toString((char) 0x7173), Character.toString((char) 0x7174), Character.toString((char) 0x7175),
			Character.toString((char) 0x7176), Character.toString((char) 0x7177), Character.toString((char) 0x7178),
			Character.toString((char) 0x7179), Character.toString((char) 0x7180), Character.toString((char) 0x7181),
			Character.toString((char) 0x7182), Character.toString((char) 0x7183), Character.toString((char) 0x7184),
			Character.toString((char) 0x7185), Character.toString((char) 0x7186), Character.toString((char) 0x7187),
			Character.toString((char) 0x7188), Character.toString((char) 0x7189), Character.toString((char) 0x7190),
			Character.toString((char) 0x7191), Character.toString((char) 0x7192), Character.toString((char) 0x7193),
			Character.toString((char) 0x7194), Character.toString((char) 0x7195), Character.toString((char) 0x7196),
			Character.toString((char) 0x7197), Character.toString((char) 0x7198), Character.toString((char) 0x7199),
			Character.toString((char) 0x7200), Character.toString((char) 0x8001), Character.toString((char) 0x8002),
			Character.toString((char) 0x8003), Character.toString((char) 0x8004), Character.toString((char) 0x8005),
			Character.toString((char) 0x8006), Character.toString((char) 0x8007), Character.toString((char) 0x8008),
			Character.toString((char) 0x8009), Character.toString((char) 0x8010), Character.toString((char) 0x8011),
			Character.toString((char) 0x8012), Character.toString((char) 0x8013), Character.toString((char) 0x8014),
			Character.toString((char) 0x8015), Character.toString((char) 0x8016), Character.toString((char) 0x8017),
			Character.toString((char) 0x8018), Character.toString((char) 0x8019), Character.toString((char) 0x8020),
			Character.toString((char) 0x8021), Character.toString((char) 0x8022), Character.toString((char) 0x8023),
			Character.toString((char) 0x8024), Character.toString((char) 0x8025), Character.toString((char) 0x8026),
			Character.toString((char) 0x8027), Character.toString((char) 0x8028), Character.toString((char) 0x8029),
			Character.toString((char) 0x8030), Character.toString((char) 0x8031), Character.toString((char) 0x8032),
			Character.toString((char) 0x8033), Character.toString((char) 0x8034), Character.toString((char) 0x8035),
			Character.toString((char) 0x8036), Character.toString((char) 0x8037), Character.toString((char) 0x8038),
			Character.toString((char) 0x8039), Character.toString((char) 0x8040), Character.toString((char) 0x8041),
			Character.toString((char) 0x8042), Character.toString((char) 0x8043), Character.toString((char) 0x8044),
			Character.toString((char) 0x8045), Character.toString((char) 0x8046), Character.toString((char) 0x8047),
			Character.toString((char) 0x8048), Character.toString((char) 0x8049), Character.toString((char) 0x8050),
			Character.toString((char) 0x8051), Character.toString((char) 0x8052), Character.toString((char) 0x8053),
			Character.toString((char) 0x8054), Character.toString((char) 0x8055), Character.toString((char) 0x8056),
			Character.toString((char) 0x8057), Character.toString((char) 0x8058), Character.toString((char) 0x8059),
			Character.toString((char) 0x8060), Character.toString((char) 0x8061), Character.toString((char) 0x8062),
			Character.toString((char) 0x8063), Character.toString((char) 0x8064), Character.toString((char) 0x8065),
			Character.toString((char) 0x8066), Character.toString((char) 0x8067), Character.toString((char) 0x8068),
			Character.toString((char) 0x8069), Character.toString((char) 0x8070), Character.toString((char) 0x8071),
			Character.toString((char) 0x8072), Character.toString((char) 0x8073), Character.toString((char) 0x8074),
			Character.toString((char) 0x8075), Character.toString((char) 0x8076), Character.toString((char) 0x8077),
			Character.toString((char) 0x8101), Character.toString((char) 0x8102), Character.toString((char) 0x8103),
			Character.toString((char) 0x8104), Character.toString((char) 0x8105), Character.toString((char) 0x8106),
			Character.toString((char) 0x8107), Character.toString((char) 0x8108), Character.toString((char) 0x8109),
			Character.toString((char) 0x8110), Character.toString((char) 0x8111), Character.toString((char) 0x8112),
			Character.toString((char) 0x8113), Character.toString((char) 0x8114), Character.toString((char) 0x8115),
			Character.toString((char) 0x8116), Character.toString((char) 0x8117), Character.toString((char) 0x8118),
			Character.toString((char) 0x8119), Character.toString((char) 0x8120), Character.toString((char) 0x8121),
			Character.toString((char) 0x8122), Character.toString((char) 0x8123), Character.toString((char) 0x8124),
			Character.toString((char) 0x8125), Character.toString((char) 0x8126), Character.toString((char) 0x8127),
			Character.toString((char) 0x8128), Character.toString((char) 0x8129), Character.toString((char) 0x8130),
			Character.toString((char) 0x8131), Character.toString((char) 0x8132), Character.toString((char) 0x8133),
			Character.toString((char) 0x8134), Character.toString((char) 0x8135), Character.toString((char) 0x8136),
			Character.toString((char) 0x8137), Character.toString((char) 0x8138), Character.toString((char) 0x8139),
			Character.toString((char) 0x8140), Character.toString((char) 0x8141), Character.toString((char) 0x8142),
			Character.toString((char) 0x8143), Character.toString((char) 0x8144), Character.toString((char) 0x8145),
			Character.toString((char) 0x8146), Character.toString((char) 0x8147), Character.toString((char) 0x8148),
			Character.toString((char) 0x8149), Character.toString((char) 0x8150), Character.toString((char) 0x8151),
			Character.toString((char) 0x8152), Character.toString((char) 0x8153), Character.toString((char) 0x8154),
			Character.toString((char) 0x8155), Character.toString((char) 0x8156), Character.toString((char) 0x8157),
			Character.toString((char) 0x8158), Character.toString((char) 0x8159), Character.toString((char) 0x8160),
			Character.toString((char) 0x8161), Character.toString((char) 0x8162), Character.toString((char) 0x8163),
			Character.toString((char) 0x8164), Character.toString((char) 0x8165), Character.toString((char) 0x8166),
			Character.toString((char) 0x8167), Character.toString((char) 0x8168), Character.toString((char) 0x8169),
			Character.toString((char) 0x8170), Character.toString((char) 0x8171), Character.toString((char) 0x8172),
			Character.toString((char) 0x8173), Character.toString((char) 0x8174), Character.toString((char) 0x8175),
			Character.toString((char) 0x8176), Character.toString((char) 0x8177), Character.toString((char) 0x8178),
			Character.toString((char) 0x8179) };

}
