/*
 * Coordinates ads from AdMob, Facebook Audience Network and Unity Ads through static state,
 * picking one SDK by matching networkName against three names that loadSettings reads from the
 * "lake" preferences. loadSettings and then setNetwork must run before any load, ready or show
 * call. loadAdWithReward loads one set of ads and acts as soon as it loads, while loadAdSimple
 * preloads another set that isAdReady checks and showAdFromActivity shows. fromAdLoaded tells
 * showAdNow which set to use. Daily impressions and clicks are tallied under preference keys built
 * from a prefix, the yyyymmdd date and a placement key.
 */
package com.allelor.wallpaper.sadbackground;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class AdManager
{

    /**
     * networkName is lower-cased in setNetwork, but these three names are compared exactly as
     * stored, so a stored name with capitals never matches and no SDK branch is taken.
     */
    private static String facebookNetwork, networkName, admobNetwork, unityNetwork;
    /**
     * Request code used to launch rapid; handleActivityResult compares incoming results against
     * it.
     */
    private static int requestCode;
    /**
     * Incremented by each load call, and only the first loadSettings run sets it to zero;
     * isAdReady treats zero as nothing loaded yet.
     */
    private static int loadCount;
    /**
     * admobInterstitialAlt belongs to the loadAdSimple path and admobInterstitial to
     * loadAdWithReward, as showAdNow's fromAdLoaded branches show.
     */
    public static InterstitialAd admobInterstitialAlt;
    private static InterstitialAd admobInterstitial;
    private static SharedPreferences prefs;
    private static Context toastContext, appContext;
    /**
     * placementKey is written only by loadAdWithReward, and its callbacks read the static value
     * when they fire, so a later load credits clicks to the newer placement. lastAdPlacementKey is
     * set by both load methods.
     */
    public static String lastAdPlacementKey, placementKey;
    private static String emptyString, logSuffix, sofaDefault;
    private static AdRequest adRequest;
    /**
     * currentActivity is the activity of the most recent load, and hostActivity the one passed to
     * showAdFromActivity. Showing from an activity requires both to have the same local class
     * name.
     */
    private static Activity currentActivity, hostActivity;
    private static String dateSeparator;
    /**
     * True when showLoadedAd started the show and false when showAdFromActivity did. showAdNow
     * reads it, possibly only after rapid returns, to pick the ad set.
     */
    private static boolean fromAdLoaded;
    /**
     * Preloaded by loadAdSimple and shown by showAdNow when fromAdLoaded is false.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Created by loadAdWithReward and shown from its own load callback, or by showAdNow when
     * fromAdLoaded is true.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitialAlt;
    /**
     * The plain Unity ids belong to loadAdWithReward and the Alt ids to loadAdSimple. spec holds
     * the key of the last loadAdSimple call, and placementName that of the last show.
     */
    public static String unityGameId="", unityGameIdAlt="", spec, unityPlacementId="", unityPlacementIdAlt="", placementName;

    public static void setNetwork(String name)
    {
        // A null name throws NullPointerException here.
        networkName = name.toLowerCase();
    }

    public static void loadSettings(Activity activity) {
        // Only the first call reads preferences, because getString with a non-null default leaves
        // facebookNetwork non-null afterwards.
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
            loadCount = 0;
            emptyString = "";
            logSuffix = prefs.getString("yaduraj", emptyString);
            sofaDefault = prefs.getString("craig", emptyString);
            facebookNetwork = prefs.getString("beginning", emptyString);
            admobNetwork = prefs.getString("investment", emptyString);
            unityNetwork = prefs.getString("handel", emptyString);
            // The "sofa" value, or the "craig" value when "sofa" is absent, must parse as an int.
            // Otherwise NumberFormatException leaves this method after the fields above are
            // already set.
            requestCode = Integer.parseInt(prefs.getString("sofa", sofaDefault));

            // Removing this from java.sql.Date's yyyy-mm-dd text gives the eight-digit day stamp
            // in each counting key, so both it and emptyString must be set before any counting.
            dateSeparator = "-";
        }
    }

    /**
     * Returns today's impression tally for a placement, as raised by showAdFromActivity and
     * showLoadedAd. Placement "home" reads "megan" + yyyymmdd + "home", and since each day gets a
     * fresh key the count restarts at zero at local midnight.
     */
    public static long getDailyAdCount(Activity activity, String placementKey) {
        String date = new java.sql.Date(System.currentTimeMillis()).toString();
        String key = "megan" + date.replace(dateSeparator, emptyString) + placementKey;
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Returns today's click tally, written under "motorcycle" + yyyymmdd + placement key by the
     * AdMob leave-application, Facebook click and Unity finish callbacks.
     */
    public static long getDailyClickCount(Activity activity, String placementKey) {
        String date = new java.sql.Date(System.currentTimeMillis()).toString();
        String key = "motorcycle" + date.replace(dateSeparator, emptyString) + placementKey;
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Counts this call for the placement, then returns true from the (prefix+1)th call on and at
     * each interval-th call after that, while the "netgear" tally stays below cap. With prefix 2,
     * interval 3 and cap 5, calls 3, 6 and 9 return true and the others false. interval must be
     * nonzero and all three Longs non-null, or the arithmetic throws.
     */
    public static Boolean shouldShowAd(Activity activity, String placementKey, Long prefix, Long interval, Long cap) {
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        String countKey = "kaufman" + placementKey;
        long count = prefs.getLong(countKey, 0);
        count += 1;
        // The lifetime count is saved before the decision, so calls that return false still
        // advance it.
        editor.putLong(countKey, count);
        editor.apply();

        String capKey = "netgear" + placementKey;
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        long capCount = prefs.getLong(capKey, 0);
        // Calls up to prefix give zero or negative values here, but the count > prefix test
        // excludes them before the modulo matters.
        long anotherCount = count - prefix - 1;
        if (count > prefix && anotherCount % interval == 0 && capCount < cap)
            return true;
        else
            return false;
    }

    /**
     * Loads an ad for the chosen SDK and shows it as soon as it loads, with no separate ready
     * check. AdMob routes through showLoadedAd, which counts an impression and may launch rapid.
     * The Facebook and Unity callbacks show directly and count no impression. Any exception,
     * including a null networkName, is printed, and toasted when "mortgages" is set.
     */
    public static void loadAdWithReward(String adUnitId, Activity activity, Long reward, String placementKey) {
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);

        try {
            currentActivity = activity;
            toastContext = activity;
            AdManager.placementKey = placementKey;
            AdManager.lastAdPlacementKey = placementKey;
            // Lets isAdReady know that a load has been attempted, whichever load method ran.
            loadCount += 1;

            if (networkName.equals(admobNetwork)) {
                // Admob plugin
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnitId);
                adRequest =new AdRequest.Builder().build();
                admobInterstitial.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                        // Passes the static currentActivity, so if another load ran meanwhile, the
                        // show uses that newer activity. reward and placementKey are this call's
                        // own arguments.
                        if (admobInterstitial != null)
                            showLoadedAd(currentActivity, reward, placementKey);
                    }

                    @Override
                    public void onAdFailedToLoad(int x)
                    {
                        System.out.println(x + logSuffix);
                        // The "mortgages" preference gates the toasts in this class; the failure
                        // code is always printed.
                        if (prefs.getBoolean("mortgages", false))
                            Toast.makeText(toastContext, x + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdClosed()
                    {
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Leaving the app counts as a click under two daily keys, one for the
                        // last-loaded placement and one for the "boob" user type, each raised by
                        // one in a single apply.
                        SharedPreferences.Editor editor = prefs.edit();
                        String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                        String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + AdManager.placementKey;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        String userType = prefs.getString("boob", emptyString);
                        keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        editor.apply();
                        // Re-reads the same "lake" file through currentActivity.
                        prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened()
                    {
                    }

                });
                admobInterstitial.loadAd(adRequest);
            }
            else if (networkName.equals(facebookNetwork)) {
                // Facebook plugin
                facebookInterstitialAlt = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitialAlt.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                    }

                    @Override
                    public void onError(Ad ad, AdError x)
                    {
                        System.out.println(x.getErrorMessage());
                        if (prefs.getBoolean("mortgages", false))
                            Toast.makeText(toastContext, x.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad x)
                    {
                        if (facebookInterstitialAlt != null)
                            facebookInterstitialAlt.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        // A click raises the same two daily click keys as the AdMob
                        // leave-application callback.
                        SharedPreferences.Editor editor = prefs.edit();
                        String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                        String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + AdManager.placementKey;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        String userType = prefs.getString("boob", emptyString);
                        keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }
                });
                facebookInterstitialAlt.loadAd();
            }
            else if (networkName.equals(unityNetwork)) {
                // Unity plugin
                String[] arr = adUnitId.split("#");
                unityGameId = "";
                unityPlacementId = "";
                if (arr.length == 2) {
                    unityGameId = arr[0];
                    unityPlacementId = arr[1];
                    // If the placement is already ready, this call neither initializes nor shows,
                    // so no ad appears from it.
                    if (!UnityAds.isReady(unityPlacementId)) {
                        UnityAds.initialize(currentActivity, unityGameId , new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                // Ready events arrive per placement, and only the one in the
                                // static unityPlacementId is shown, so a newer load can change
                                // which placement that is.
                                if (placementId.equals(unityPlacementId)) {
                                    UnityAds.show(currentActivity, unityPlacementId);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // Completed views and views ending in ERROR both add a daily
                                // click. The second test amounts to result == ERROR, so SKIPPED
                                // and any other state add nothing.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    // Set counter for unity usage
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + AdManager.placementKey;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    String userType = prefs.getString("boob", emptyString);
                                    keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                                }
                                else if (result != UnityAds.FinishState.SKIPPED && result == UnityAds.FinishState.ERROR) {
                                    // Set counter for unity usage
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + AdManager.placementKey;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    String userType = prefs.getString("boob", emptyString);
                                    keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String x) {
                                System.out.println(x);
                                if (prefs.getBoolean("mortgages", false))
                                    Toast.makeText(toastContext, x, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("mortgages", false));  // Test mode flag
                    }
                }
                else {
                    // Reached for a malformed Unity id; an unknown network name takes no branch in
                    // this method.
                    if (prefs.getBoolean("mortgages", false))
                        Toast.makeText(toastContext, prefs.getString("privacy", emptyString), Toast.LENGTH_LONG).show();
                }
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an ad for the chosen SDK without showing it, for a later isAdReady and
     * showAdFromActivity. The placement key goes to spec, which this method's callbacks read when
     * they fire.
     */
    public static void loadAdSimple(String adUnitId, Activity activity, String placementKey) {
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);

        try {
            currentActivity = activity;
            toastContext = activity;
            AdManager.spec = placementKey;
            AdManager.lastAdPlacementKey = placementKey;
            loadCount += 1;

            if (networkName.equals(admobNetwork)) {
                // Admob plugin
                admobInterstitialAlt = new InterstitialAd(activity);
                admobInterstitialAlt.setAdUnitId(adUnitId);
                adRequest =new AdRequest.Builder().build();
                admobInterstitialAlt.setAdListener(new AdListener()
                {
                    @Override
                    public void onAdLoaded()
                    {
                    }

                    @Override
                    public void onAdFailedToLoad(int x)
                    {
                        Log.e("birthdays", x + logSuffix);
                        if (prefs.getBoolean("mortgages", false))
                            Toast.makeText(toastContext, x + logSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdClosed()
                    {
                    }

                    @Override
                    public void onAdLeftApplication()
                    {
                        // Counts the click under spec rather than placementKey, matching the
                        // loadAdSimple path.
                        SharedPreferences.Editor editor = prefs.edit();
                        String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                        String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + spec;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        String userType = prefs.getString("boob", emptyString);
                        keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdOpened()
                    {
                    }

                });
                admobInterstitialAlt.loadAd(adRequest);
            }
            else if (networkName.equals(facebookNetwork)) {
                // Facebook plugin
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnitId);
                facebookInterstitial.setAdListener(new InterstitialAdListener()
                {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad)
                    {
                    }

                    @Override
                    public void onError(Ad ad, AdError x)
                    {
                        Log.e("birthdays", x.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("mortgages", false))
                            Toast.makeText(toastContext, x.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(Ad x)
                    {
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences.Editor editor = prefs.edit();
                        String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                        String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + spec;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        String userType = prefs.getString("boob", emptyString);
                        keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                        editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad)
                    {
                    }
                });
                facebookInterstitial.loadAd();
            }
            else if (networkName.equals(unityNetwork)) {
                // Unity plugin
                String[] arr = adUnitId.split("#");
                unityGameIdAlt = "";
                unityPlacementIdAlt = "";
                if (arr.length == 2) {
                    unityGameIdAlt = arr[0];
                    unityPlacementIdAlt = arr[1];
                    if (!UnityAds.isReady(unityPlacementIdAlt)) {
                        // The ready callback is empty, so initializing only prepares the placement
                        // for UnityAds.show in showAdNow.
                        UnityAds.initialize(currentActivity, unityGameIdAlt , new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                                // As in the reward path, COMPLETED and ERROR add a click under
                                // spec, and SKIPPED does not.
                                if (result == UnityAds.FinishState.COMPLETED) {
                                    // Set counter for unity usage
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + spec;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    String userType = prefs.getString("boob", emptyString);
                                    keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                                }
                                else if (result != UnityAds.FinishState.SKIPPED && result == UnityAds.FinishState.ERROR) {
                                    // Set counter for unity usage
                                    SharedPreferences.Editor editor = prefs.edit();
                                    String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                                    String keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + spec;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    String userType = prefs.getString("boob", emptyString);
                                    keyDummy = "motorcycle" + strDummy.replace(dateSeparator, emptyString) + userType;
                                    editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                                    editor.apply();
                                    prefs = currentActivity.getSharedPreferences("lake", currentActivity.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError error, String x) {
                                System.out.println(x);
                                if (prefs.getBoolean("mortgages", false))
                                    Toast.makeText(toastContext, x, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("mortgages", false));  // Test mode flag
                    }
                }
            }
            else {
                // Reached only when networkName matches none of the three stored names.
                if (prefs.getBoolean("mortgages", false))
                    Toast.makeText(toastContext, toastContext.getSharedPreferences("lake", activity.MODE_PRIVATE).getString("privacy", emptyString), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("birthdays", e.getMessage() + logSuffix);
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns true only when a load has run, the caller has the same local class name as the last
     * loading activity, and the preloaded loadAdSimple ad is ready; any exception gives false.
     * Class names are compared rather than instances, so a recreated activity of the same class
     * passes.
     */
    public static boolean isAdReady(Activity activity)
    {
        if (currentActivity == null)
            return false;
        if (activity  == null)
            return false;

        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
            return false;
        else {
            try {
                if (loadCount == 0)
                    return false;
                else {
                    if (networkName.equals(admobNetwork)) {
                        if (admobInterstitialAlt == null)
                            return false;
                        else
                            return admobInterstitialAlt.isLoaded();
                    }
                    else if (networkName.equals(facebookNetwork)) {
                        if (facebookInterstitial == null)
                            return false;
                        else
                            return facebookInterstitial.isAdLoaded();
                    }
                    else if (networkName.equals(unityNetwork)) {
                        // Clears the reward-path Unity ids as a side effect; only the Alt
                        // placement's readiness is returned.
                        unityGameId = "";
                        unityPlacementId = "";
                        return UnityAds.isReady(unityPlacementIdAlt);
                    }
                    else {
                        if (prefs.getBoolean("mortgages", false))
                            Toast.makeText(appContext, prefs.getString("privacy", emptyString), Toast.LENGTH_LONG).show();
                        return false;
                    }
                }
            }
            catch (Exception e) {
                Log.e("birthdays", e.getMessage() + logSuffix);
                if (prefs.getBoolean("mortgages", false))
                    Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
                return false;
            }
        }
    }

    /**
     * Shows the preloaded ad if the caller matches the loading activity's class. It counts an
     * impression for placementName and for the "boob" user type, then shows at once for reward 0,
     * or starts rapid for a result and waits for handleActivityResult. With no prior load,
     * currentActivity is null and the exception is only logged.
     */
    public static void showAdFromActivity(Activity activity, long reward, String placementName)
    {
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        // Set first, so that showAdNow, even when reached later through handleActivityResult,
        // picks the loadAdSimple set.
        fromAdLoaded = false;

        try {
            hostActivity = activity;
            appContext = activity.getApplicationContext();
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("mortgages", false))
                    Toast.makeText(appContext, prefs.getString("reactor", emptyString), Toast.LENGTH_LONG).show();
            }
            else {
                AdManager.placementName = placementName;
                SharedPreferences.Editor editor = prefs.edit();
                String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
                String keyDummy = "megan" + strDummy.replace(dateSeparator, emptyString) + placementName;
                // The impression is counted here, before the ad shows and regardless of what rapid
                // later returns.
                editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                String userType = prefs.getString("boob", emptyString);
                keyDummy = "megan" + strDummy.replace(dateSeparator, emptyString) + userType;
                editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
                editor.apply();

                prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
                if (reward != 0) {
                    Intent intent = new Intent(appContext, rapid.class);
                    intent.putExtra("charcoal", reward);
                    intent.putExtra("settlement", prefs.getString("settlement", emptyString));
                    // The host activity must forward its onActivityResult to handleActivityResult
                    // for the ad to appear.
                    hostActivity.startActivityForResult(intent, requestCode);
                }
                else
                    showAdNow();
            }
        }
        catch (Exception e) {
            Log.e("birthdays", e.getMessage() + logSuffix);
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Called from the AdMob load callback in loadAdWithReward. It counts the impression like
     * showAdFromActivity but skips the activity-class check, and launches rapid from
     * currentActivity.
     */
    public static void showLoadedAd(Activity activity, long reward, String placementName)
    {
        prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
        fromAdLoaded = true;

        try {
            AdManager.placementName = placementName;
            SharedPreferences.Editor editor = prefs.edit();
            String strDummy = new java.sql.Date(System.currentTimeMillis()).toString();
            String keyDummy = "megan" + strDummy.replace(dateSeparator, emptyString) + placementName;
            editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
            String userType = prefs.getString("boob", emptyString);
            keyDummy = "megan" + strDummy.replace(dateSeparator, emptyString) + userType;
            editor.putLong(keyDummy, 1 + prefs.getLong(keyDummy, 0));
            editor.apply();

            prefs = activity.getSharedPreferences("lake", activity.MODE_PRIVATE);
            if (reward != 0) {
                // Copies "typekey" into "dispenser" before launching rapid; showAdNow overwrites
                // "dispenser" with the "mailbox" value just before showing.
                prefs.edit().putString("dispenser", prefs.getString("typekey", emptyString)).apply();
                Intent intent = new Intent(toastContext, rapid.class);
                intent.putExtra("charcoal", reward);
                intent.putExtra("settlement", prefs.getString("settlement", emptyString));
                currentActivity.startActivityForResult(intent, requestCode);
            }
            else
                showAdNow();
        }
        catch (Exception e) {
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Releases ads for the active SDK only. AdMob references are dropped, Facebook ads are
     * destroyed but stay referenced, and the Unity branch does nothing. With networkName still
     * null, nothing happens.
     */
    public static void destroyAd(Activity activity)
    {
        try{
            if (networkName == null)
            {
            }
            else if (networkName.equals(admobNetwork))
            {
                if (admobInterstitialAlt != null)
                    admobInterstitialAlt = null;
                if (admobInterstitial != null)
                    admobInterstitial = null;
            }
            else if (networkName.equals(facebookNetwork))
            {
                if (facebookInterstitial != null)
                    facebookInterstitial.destroy();
                if (facebookInterstitialAlt != null)
                    facebookInterstitialAlt.destroy();
            }
            else if (networkName.equals(unityNetwork))
            {
            }
            else if (prefs.getBoolean("mortgages", false))
                Toast.makeText(activity, prefs.getString("privacy", emptyString), Toast.LENGTH_LONG).show();
        }
        catch(Exception e)
        {
            Log.e("birthdays", e.getMessage());
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A matching request code with RESULT_OK shows the ad. Any other result leaves it unshown,
     * although its impression was already counted. The parameter shadows the field, hence the
     * qualified AdManager.requestCode.
     */
    static void handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == AdManager.requestCode)
        {
            if (resultCode == Activity.RESULT_OK)
                showAdNow();
        }
    }

    /**
     * Shows the ad picked by fromAdLoaded for the active SDK: true selects admobInterstitial,
     * facebookInterstitialAlt or unityPlacementId, and false selects the Alt AdMob ad,
     * facebookInterstitial or unityPlacementIdAlt. It relies on the static prefs left by whichever
     * method ran last, so one of them must run first.
     */
    static void showAdNow() {
        try {
            // This local spec shadows the static field spec; its value is stored as "dispenser"
            // just before each show.
            String spec = prefs.getString("mailbox", emptyString);
            if (networkName.equals(admobNetwork)) {
                if (fromAdLoaded) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("dispenser", spec).apply();
                        admobInterstitial.show();
                    }
                }
                else {
                    if (admobInterstitialAlt != null) {
                        prefs.edit().putString("dispenser", spec).apply();
                        admobInterstitialAlt.show();
                    }
                }
            }
            else if (networkName.equals(facebookNetwork)) {
                if (fromAdLoaded) {
                    if (facebookInterstitialAlt != null) {
                        prefs.edit().putString("dispenser", spec).apply();
                        facebookInterstitialAlt.show();
                    }
                }
                else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("dispenser", spec).apply();
                        facebookInterstitial.show();
                    }
                }
            }
            else if (networkName.equals(unityNetwork)) {
                if (fromAdLoaded) {
                    prefs.edit().putString("dispenser", spec).apply();
                    UnityAds.show(currentActivity, unityPlacementId);
                }
                else {
                    prefs.edit().putString("dispenser", spec).apply();
                    UnityAds.show(currentActivity, unityPlacementIdAlt);
                }
            }
            else {
                if (prefs.getBoolean("mortgages", false))
                    Toast.makeText(appContext, prefs.getString("privacy", emptyString), Toast.LENGTH_LONG).show();
            }
        }
        catch (Exception e) {
            Log.e("birthdays", e.getMessage());
            if (prefs.getBoolean("mortgages", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
