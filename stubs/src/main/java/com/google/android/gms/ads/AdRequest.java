/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no reachable registry serves:
 * an ad request that carries nothing. Only the members the apps call.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
