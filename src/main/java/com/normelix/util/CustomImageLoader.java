/*
 * Loads each requested image on its own thread and posts the bitmap to a handler on the main
 * looper. That handler sets the bitmap only if the view's latest requested URL is still the same
 * one; imageViews keeps that latest URL for each view. A failed download leaves the view as it
 * was.
 */
package com.normelix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads an image from its URL off the UI thread and sets it on its ImageView on the UI thread,
 * unless the view was given another URL in the meantime.
 */
public class CustomImageLoader {
	private final Handler handler;
	private final Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public CustomImageLoader(Context context) {
		handler = new Handler(context.getMainLooper());
	}

	public void DisplayImage(final String url, final ImageView imageView) {
		if (url == null || imageView == null) {
			return;
		}
		// Recorded before the thread starts, so a newer call for the same view causes this
		// download's result to be dropped.
		imageViews.put(imageView, url);
		new Thread() {
			public void run() {
				final Bitmap bitmap = getBitmap(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						if (url.equals(imageViews.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Gives null on a non-200 status, on any exception, or when BitmapFactory can't decode the
	 * data.
	 */
	private Bitmap getBitmap(String url) {
		HttpURLConnection conn = null;
		try {
			conn = JSONParser.open(url);
			if (conn == null) {
				return null;
			}
			InputStream is = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			is.close();
			return bitmap;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
