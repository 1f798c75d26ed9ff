/*
 * Stand-in for Google Mobile Ads' AdRequest (the real ad network can't be had here): a request
 * built by AdRequest.Builder, with nothing in it.
 */
package com.google.android.gms.ads;

public final class AdRequest {
	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
