/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves:
 * a banner view that layouts inflate and that shows no ad. Only the members the apps call.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing here; the real AdView requests a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
