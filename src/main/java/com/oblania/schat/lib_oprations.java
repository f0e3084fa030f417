package com.oblania.schat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

/**
 * Operations of the user options on another member: blocks and abilities. Each posts its request
 * to the chat server and shows the outcome as a message.
 */
public class lib_oprations {

	/**
	 * params: action ("blockuser" or "unblockuser"), app_id, target android id, chat id, block level
	 * ("1".."6", "0" to unblock).
	 */
	public static class BlockUser extends AsyncTask<String, Integer, String> {
		final Context context;

		public BlockUser(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> postDataParams = new HashMap<String, String>();
			// params[0] is the request name itself. All five params must be given, or this throws
			// in the background.
			postDataParams.put("req", params[0]);
			postDataParams.put("app_id", params[1]);
			postDataParams.put("user_android_id", params[2]);
			postDataParams.put("chat_id", params[3]);
			postDataParams.put("block_level", params[4]);
			return post(postDataParams);
		}

		@Override
		protected void onPostExecute(String result) {
			show_result(result, context);
		}
	}

	/**
	 * params: ability ("can_ban", "can_see_ban", "is_super", or "0" for none), app_id, target
	 * android id, target name.
	 */
	public static class Modify_Admin extends AsyncTask<String, Integer, String> {
		final Context context;

		public Modify_Admin(Context context) {
			this.context = context;
		}

		@Override
		protected String doInBackground(String... params) {
			HashMap<String, String> postDataParams = new HashMap<String, String>();
			postDataParams.put("req", "modify_admin");
			postDataParams.put("ability", params[0]);
			postDataParams.put("app_id", params[1]);
			postDataParams.put("user_android_id", params[2]);
			postDataParams.put("user_name", params[3]);
			return post(postDataParams);
		}

		@Override
		protected void onPostExecute(String result) {
			show_result(result, context);
		}
	}

	// The acting user's fields, as the other admin requests send them.
	static String post(HashMap<String, String> postDataParams) {
		// Writes into the caller's map, overwriting any same keys. The device id goes under both
		// android_id and req_by_android_id.
		postDataParams.put("android_id", Functions.android_id);
		postDataParams.put("req_by_android_id", Functions.android_id);
		postDataParams.put("req_by_user_name", Functions.User_Name);
		postDataParams.put("prog_id", Functions.prog_id);
		postDataParams.put("app_ver", "" + Functions.app_ver);
		String result = new WebRequest().makeWebServiceCall(Functions.sChate_process_php, 2, postDataParams);
		Log.d(postDataParams.get("req"), result);
		return result;
	}

	static void show_result(String result, Context context) {
		boolean done = false;
		try {
			// done is true only for q_result "1". Any other value, a missing key or a non-JSON
			// reply such as "!" counts as failed.
			done = new JSONObject(result).getString("q_result").equalsIgnoreCase("1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Functions.showmessage(context.getString(done ? R.string.lang_done : R.string.lang_failed), context);
	}
}
