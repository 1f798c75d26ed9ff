/*
 * Stand-in for Google Mobile Ads' AdView (the real ad network can't be had here): a plain,
 * empty View for a network that has no ads. loadAd logs the request and the empty answer under
 * the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "request for " + adUnitId + ": no ad");
	}
}
