/*
 * Fetches the names a user has used from the chat server on a background thread and shows them in
 * a simple message dialog. Run it as execute(userAndroidId). onPreExecute shows a blocking
 * progress dialog, doInBackground posts the request through postData, and onPostExecute closes the
 * progress dialog and displays the raw response text.
 */
package com.oblania.schat.libs_dir;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.oblania.schat.Functions;
import com.oblania.schat.R;
import com.oblania.schat.WebRequest;

import java.util.HashMap;

public class lib_show_user_used_names {
	/**
	 * An AsyncTask instance can be executed only once, so each lookup needs a new instance, as the
	 * options dialog creates.
	 */
	public static class get_user_used_names_JustNames extends AsyncTask<String, Integer, String> {
		    
		    final Context context;
		 	private ProgressDialog pDialog;
		 	String message;
		 	
		 
		    public get_user_used_names_JustNames(Context ctx) {
		        this.context = ctx;
		    }
		 	
		 	
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    // This placeholder text is never displayed, because onPostExecute overwrites message
		    // with the server result before showing it.
		    message=  context.getResources().getString(R.string.lang_building_db);
		       pDialog = new ProgressDialog(context);
		       pDialog.setMessage(context.getResources().getString(R.string.lang_Loading_data)+"...");
		       pDialog.setIndeterminate(false);
		       // The dialog is not cancelable, so it blocks the screen until onPostExecute
		       // dismisses it.
		       pDialog.setCancelable(false);
		       pDialog.show();
		    }
		 
		    @Override
		    protected String doInBackground(String... params) {
		  
		        
		        // Only the first argument is read. Calling execute with no arguments throws
		        // ArrayIndexOutOfBoundsException here.
		        String android_id_user=params[0];
		    
		    
		   
		    	String res = this.postData(android_id_user);	
		        return res;
		    }
		 
		    @Override
		    protected void onProgressUpdate(Integer... progress) {
		    }
		 
		    @SuppressWarnings("deprecation")
			@Override
		    protected void onPostExecute(String result) {
		      	
		       pDialog.dismiss();
		     // The response string is shown as is, without parsing, under the lang_used_Name
		     // title.
		     this.message=result;
		          
		       
		       lib_custom_simple_message.ShowCustomMessage(context, context.getResources().getString(R.string.lang_used_Name), this.message);
		 
		       
		    }
		    
		    
		    /**
		     * Runs on the background thread. It sends the request name and the target id along
		     * with the requester's identity fields taken from the shared Functions state.
		     */
		    public  String postData(String android_id_user) {
		    	WebRequest webreq = new WebRequest();
				String chat_process_php=Functions.sChate_process_php;
				HashMap <String, String> postDataParams=new HashMap<String, String>();
	  	        postDataParams.put("req", "get_user_used_names_JustNames");
	  	        postDataParams.put("android_id", android_id_user);
	  	        postDataParams.put("app_id", Functions.app_id);
				postDataParams.put("req_by_android_id", Functions.android_id);
				// Concatenating with an empty string turns app_ver into a String, whatever its
				// declared type.
				postDataParams.put("app_ver", ""+Functions.app_ver);
				postDataParams.put("req_by_user_name", Functions.User_Name);
				postDataParams.put("prog_id", Functions.prog_id);
				postDataParams.put("uid", Functions.uid);
				postDataParams.put("is_device_rooted", Functions.is_device_rooted);

	  	        // This is a blocking network call, which is why it must run from doInBackground
	  	        // and not on the UI thread.
	  	        String response=webreq.makeWebServiceCall(chat_process_php, 2,postDataParams);
				return response;
			}   
		
		    
		}
}
