// Stand-in for the Unity Ads SDK (the ad service is not rebuilt here): no placement is ready until
// initialize has run; initialize keeps the listener and reports each placement asked about as
// ready; show() prints one line and reports the ad as started and completed.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INTERNAL_ERROR }

    private static final Set<String> asked = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
        UnityAds.listener = listener;
        initialized = true;
        for (String placementId : new ArrayList<>(asked))
            listener.onUnityAdsReady(placementId);
    }

    public static void show(Activity activity, String placementId) {
        System.out.println("Unity ad shown: " + placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
