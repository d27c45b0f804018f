/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves:
 * loaded once loadAd is called with an ad unit id set; show() displays nothing and uses the loaded
 * ad up. Only the members the apps call.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		// Loaded at once, unlike the real SDK's asynchronous network load.
		loaded = adUnitId != null;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
	}
}
