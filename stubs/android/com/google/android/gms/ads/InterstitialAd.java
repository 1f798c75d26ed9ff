/*
 * Stand-in for Google Mobile Ads' InterstitialAd (the real ad network can't be had here): a
 * network with no ads. Nothing is ever loaded, so show() has nothing to show; loadAd logs the
 * request and the empty answer under the tag "Ads".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		Log.i("Ads", "nothing to show");
	}

	public void loadAd(AdRequest request) {
		Log.i("Ads", "request for " + adUnitId + ": no ad");
	}
}
