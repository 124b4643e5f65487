// Stand-in for the ad network's full-screen ad. Ad services are not rebuilt here: nothing ever
// loads, so isAdLoaded() answers false and the app goes straight on.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
	}

	public void loadAd() {
	}

	public boolean isAdLoaded() {
		return false;
	}

	public void show() {
	}
}
