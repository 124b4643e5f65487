// Stand-in for the ad network's interstitial listener: the callbacks that the app overrides.
package com.facebook.ads;

public interface InterstitialAdListener {
	void onInterstitialDisplayed(Ad ad);

	void onInterstitialDismissed(Ad ad);

	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);
}
