package com.oblania.schat;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.util.Log;

/**
 * Sends a request to the chat server and returns the reply body, or "!" when no reply body comes
 * back (the server can't be reached, or answers with a status other than 200).
 */
public class WebRequest {
	public String makeWebServiceCall(String urladdress, int requestmethod,
			HashMap<String, String> params) {
		StringBuilder response = new StringBuilder();
		try {
			// Every value goes as a UTF-8 form field; a null value is sent as "".
			StringBuilder form = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// "&" goes only between pairs, e.g. req=a&app_ver=3. The field order is
					// HashMap order, which is unspecified.
					if (form.length() > 0) {
						form.append("&");
					}
					String value = entry.getValue() == null ? "" : entry.getValue();
					form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
							.append(URLEncoder.encode(value, "UTF-8"));
				}
			}
			// Every caller passes 2, a POST request.
			HttpURLConnection conn = (HttpURLConnection) new URL(urladdress).openConnection();
			// 15000 ms is 15 s each for connect and read. A timeout throws and is returned as "!".
			conn.setReadTimeout(15000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream os = conn.getOutputStream();
			os.write(form.toString().getBytes("UTF-8"));
			os.close();
			// A status other than 200 gives "!", which callers fail to parse as JSON.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return "!";
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			String line;
			while ((line = br.readLine()) != null) {
				// Lines are joined without newlines: a body "a\nb" comes back as "ab".
				response.append(line);
			}
			br.close();
			conn.disconnect();
		} catch (Exception e) {
			Log.d("WebRequest", "" + e);
			return "!";
		}
		return response.toString();
	}
}
