/*
 * Stand-in for Google Mobile Ads' AdListener (the real ad network can't be had here): the
 * callbacks that AndroidLauncher overrides. The stand-in network never loads an ad, so neither is
 * called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
