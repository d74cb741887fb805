/*
 * Robolectric tests for the screenplay list screen cover its texts from the "lake" preferences and
 * the ad it loads when the interest41 gate is open. They also cover the store page each of its
 * images opens, the share menu item and the two ways it closes. The arrays below are parallel:
 * entry i of NAMES fills NAME_VIEWS[i], and entry i of PACKAGES is the package that IMAGES[i]
 * opens. Each test resets the static ad state before the screen is built.
 */
package com.allelor.wallpaper.sadbackground;

import static com.allelor.wallpaper.sadbackground.ExitScreenTest.CLOSED;
import static com.allelor.wallpaper.sadbackground.ExitScreenTest.OPEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    /**
     * Seven names map to seven views, while LABELS, PACKAGES and IMAGES hold eight entries each.
     */
    private static final String[] NAMES = {"burgundy", "togo", "kirk", "apurvaapoorva", "override", "jolie", "america"};
    private static final int[] NAME_VIEWS = {R.id.pets, R.id.barbecue, R.id.extractor, R.id.edinburgh, R.id.loaded,
            R.id.accident, R.id.density};
    private static final int[] LABELS = {R.id.pissing, R.id.benches, R.id.amazingly, R.id.deployed, R.id.coli,
            R.id.breaking, R.id.neurons, R.id.mandarin};
    private static final String[] PACKAGES = {"routinely", "swings", "senior", "quiz", "ordinances", "sharepoint",
            "rankings", "pact"};
    private static final int[] IMAGES = {R.id.sniper, R.id.edgar, R.id.goodman, R.id.diversity, R.id.taxable,
            R.id.saunak, R.id.poetry, R.id.message};

    @Before
    public void reset() throws Exception {
        Lake.reset();
    }

    private static screenplay open() {
        return Robolectric.buildActivity(screenplay.class).setup().get();
    }

    private static String text(screenplay screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void opensWithItsTextsAndLoadsAnAd() {
        // Only interest41 is open, so opening the screen is expected to count one LUNCH impression
        // for today.
        android.content.SharedPreferences.Editor lake = Lake.with(CLOSED, CLOSED, OPEN)
                .putString("scheduler", "Wallpapers").putString("methane", "More").putString("payod", "Get");
        // Each name preference gets its own text, so a swapped view fails the check.
        for (String name : NAMES)
            lake.putString(name, "name " + name);
        lake.commit();
        screenplay screen = open();
        assertEquals("Wallpapers", text(screen, R.id.samoa));
        assertEquals("More", text(screen, R.id.stand));
        for (int i = 0; i < NAMES.length; i++)
            assertEquals("name " + NAMES[i], text(screen, NAME_VIEWS[i]));
        for (int label : LABELS)
            assertEquals("Get", text(screen, label));
        // The background must be a ColorDrawable for this cast to succeed.
        assertEquals(Color.BLACK, ((ColorDrawable) screen.findViewById(R.id.mainLL).getBackground()).getColor());
        assertEquals(1, Lake.today("megan", Lake.LUNCH));
    }

    @Test
    public void eachImageOpensItsPackage() {
        android.content.SharedPreferences.Editor lake = Lake.with(CLOSED, CLOSED, CLOSED);
        // The packages are added to the still uncommitted editor from Lake.with and committed
        // together in one call.
        for (String key : PACKAGES)
            lake.putString(key, "com.example." + key);
        lake.commit();
        screenplay screen = open();
        for (int i = 0; i < IMAGES.length; i++) {
            // The clicks run in order on one screen, so each getNextStartedActivity() reads the
            // intent from the click just made.
            screen.findViewById(IMAGES[i]).performClick();
            assertEquals(Uri.parse(Lake.STORE + "com.example." + PACKAGES[i]),
                    shadowOf(screen).getNextStartedActivity().getData());
        }
    }

    @Test
    public void sharesTheStoreLink() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        screenplay screen = open();
        // The options menu must exist and contain action_share before it can be clicked.
        assertNotNull(shadowOf(screen).getOptionsMenu().findItem(R.id.action_share));
        assertTrue(shadowOf(screen).clickMenuItem(R.id.action_share));
        Intent shared = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        // The shared text is the "colchester" prefix plus the app's own package, sent with the
        // "jaidev" type.
        assertEquals(Lake.STORE + screen.getPackageName(), shared.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", shared.getType());
    }

    @Test
    public void damanAndExitsClose() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        screenplay screen = open();
        screen.findViewById(R.id.daman).performClick();
        assertTrue(screen.isFinishing());
        // A fresh screen is opened because the first one is already finishing.
        screen = open();
        // exits is called directly with a null View and is expected to close the screen without
        // using its argument.
        screen.exits(null);
        assertTrue(screen.isFinishing());
    }
}
