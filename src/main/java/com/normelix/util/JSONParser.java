/*
 * Fetches a URL by GET with 15-second connect and read timeouts and returns its body as text or as
 * a JSONObject. A non-200 status gives null. An exception or JSON that won't parse prints its
 * stack trace and gives null. open is also used by the image loader in this package.
 */
package com.normelix.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Plain GET requests to the policy and ads servers; null on any failure.
 */
public class JSONParser {
	private static final int TIMEOUT = 15000;

	public JSONObject getJSONFromUrl(Context context, String url) {
		String text = getStringFromUrl(context, url);
		if (text == null) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getStringFromUrl(Context context, String url) {
		HttpURLConnection conn = null;
		try {
			conn = open(url);
			if (conn == null) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				// Each line gets a "\n" appended, so the text ends with a newline even when the
				// body did not, and "\r\n" line ends come back as "\n".
				sb.append(line).append("\n");
			}
			reader.close();
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** A GET of url, open once it answers 200; null for any other status. */
	static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		// getResponseCode sends the request and waits for the status, so the timeouts set above
		// apply here.
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			conn.disconnect();
			return null;
		}
		return conn;
	}
}
