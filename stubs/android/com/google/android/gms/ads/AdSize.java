/*
 * Stand-in for Google Mobile Ads' AdSize (the real ad network can't be had here): only the banner
 * size that AndroidLauncher asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
