// Stand-in for the Facebook Audience Network SDK's InterstitialAd (the ad service is not rebuilt
// here): an ad loads at once and tells its listener; show() prints one line naming the placement;
// destroy() drops the loaded ad.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded)
            System.out.println("Facebook interstitial shown: " + placementId);
    }

    public void destroy() {
        loaded = false;
    }
}
