/*
 * Test helper shared by the screen tests. It fills the "lake" preferences with every text, key
 * name and link the screens read, plus a "tusharkanti" JSON settings string that holds the three
 * ad gates. It also builds today's counter keys and returns the static fields of AdManager and
 * UnityAds to their defaults, so that tests don't see each other's ads.
 */
package com.allelor.wallpaper.sadbackground;

import android.content.SharedPreferences;

import com.unity3d.ads.UnityAds;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/** The tests' "lake" preferences, and a reset of the static ad state between tests. */
final class Lake {
    /**
     * These values are written under "latina", "polski", "musicals" and "boob", and the tests
     * compare today's counts and AdManager.placementName against them.
     */
    static final String SHEER = "p31", REFUSAL = "p32", LUNCH = "p41", USER = "user";
    static final String STORE = "https://example.com/apps?id=", MARKET = "market://details?id=";

    private Lake() {
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("lake", 0);
    }

    /** What the screens need to open, with the three ad gates' config lines as given. */
    static SharedPreferences.Editor with(String interest31, String interest32, String interest41) {
        String[][] texts = {{"decides", "Rate"}, {"suprakash", "Continue"}, {"hollow", "Bye"},
                {"celebrate", "Thanks"}, {"serving", "Come back"}, {"unlocking", "Rate us"},
                {"targeted", "d-targeted"}, {"typekey", "d-typekey"}, {"mailbox", "d-mailbox"},
                {"praying", "d-praying"}, {"preferred", "d-preferred"}, {"latina", SHEER},
                {"polski", REFUSAL}, {"musicals", LUNCH}, {"boob", USER}, {"rajas", "268435456"},
                {"sofa", "7"}, {"carried", MARKET}, {"colchester", STORE}, {"envelope", "com.example.store"},
                {"shoulder", "https://example.com/"}, {"grenadines", "news"}, {"pendant", "pend"},
                {"restraint", "rest"}, {"pimp", "pimp"}, {"investment", "admob"}, {"beginning", "facebook"},
                {"handel", "unity"}, {"privacy", "No such network"}, {"settlement", "Please wait"},
                {"trace", "rewarded"}, {"jaidev", "text/plain"}};
        // By the SharedPreferences contract, clear() runs first at commit whatever the call order,
        // so both the puts below and any puts the caller chains on survive.
        SharedPreferences.Editor editor = prefs().edit().clear();
        for (String[] text : texts)
            editor.putString(text[0], text[1]);
        // The config lines are placed into the JSON without escaping, so they must contain no
        // quote or backslash; the editor is returned uncommitted so callers can add to it.
        return editor.putBoolean("surviving", true).putString("tusharkanti", "{\"theres\":\"other\","
                + "\"pillars\":\"pimp\",\"darlington\":5,\"interest31\":\"" + interest31 + "\",\"interest32\":\""
                + interest32 + "\",\"interest41\":\"" + interest41 + "\"}");
    }

    static String todayKey(String prefix, String key) {
        // java.sql.Date prints the local date as yyyy-mm-dd, and dropping the dashes leaves eight
        // digits between prefix and key, for example "megan", then the digits, then "p31".
        return prefix + new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "") + key;
    }

    static long today(String prefix, String key) {
        return prefs().getLong(todayKey(prefix, key), 0);
    }

    /** AdManager and the UnityAds stand-in keep their state in static fields, for the process. */
    static void reset() throws Exception {
        // AdManager fields whose names start with "unity" are reset to "" and its other object
        // fields to null; int and boolean fields become 0 and false in both loops.
        for (Field field : AdManager.class.getDeclaredFields())
            clear(field, field.getName().startsWith("unity") ? "" : null);
        for (Field field : UnityAds.class.getDeclaredFields())
            if (Collection.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                ((Collection<?>) field.get(null)).clear();
            }
            else
                clear(field, null);
    }

    private static void clear(Field field, Object empty) throws Exception {
        // Instance fields and final fields are left alone, since a final static cannot be set this
        // way.
        if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
            return;
        field.setAccessible(true);
        Class<?> type = field.getType();
        field.set(null, type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : empty);
    }
}
