/*
 * Robolectric tests drive AdManager's static calls against an excessive screen and check what it
 * records in the "lake" preferences. They cover daily impression and click counts keyed by prefix,
 * day and slot, and the on-and-off pattern of shouldShowAd. They also cover load, show and destroy
 * on three network names, and how AdConfig splits a comma-separated line into six numbers and two
 * strings. Each test starts from cleared static state and a fresh screen whose three ad gates are
 * all closed.
 */
package com.allelor.wallpaper.sadbackground;

import static com.allelor.wallpaper.sadbackground.ExitScreenTest.CLOSED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private excessive host;

    @Before
    public void openHost() throws Exception {
        // The reset comes first so that no loaded ad or network choice left by an earlier test
        // leaks into this test's counts.
        Lake.reset();
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        host = Robolectric.buildActivity(excessive.class).setup().get();
    }

    /**
     * Compares the first six given values, in order, with value1 to value6; passing fewer than six
     * values throws an index exception.
     */
    private static void assertConfig(AdConfig config, long... values) {
        assertEquals(values[0], config.value1);
        assertEquals(values[1], config.value2);
        assertEquals(values[2], config.value3);
        assertEquals(values[3], config.value4);
        assertEquals(values[4], config.value5);
        assertEquals(values[5], config.value6);
    }

    @Test
    public void countsImpressionsAndClicksByDay() {
        // A count stored under a past day's key must not be read as today's, so the click count
        // checked below stays 0 despite this 4.
        Lake.prefs().edit().putLong("motorcycle19990101slot", 4).commit();
        AdManager.setNetwork("AdMob");
        AdManager.loadAdSimple("unit", host, "slot");
        AdManager.showAdFromActivity(host, 0, "slot");
        // One show adds one impression under the slot and one under Lake.USER.
        assertEquals(1, AdManager.getDailyAdCount(host, "slot"));
        assertEquals(1, AdManager.getDailyAdCount(host, Lake.USER));
        assertEquals(0, AdManager.getDailyClickCount(host, "slot"));
        Lake.prefs().edit().putLong(Lake.todayKey("motorcycle", "slot"), 2).commit();
        assertEquals(2, AdManager.getDailyClickCount(host, "slot"));
    }

    @Test
    public void shouldShowAdByPrefixIntervalAndCap() {
        StringBuilder shown = new StringBuilder();
        for (int call = 1; call <= 9; call++)
            shown.append(AdManager.shouldShowAd(host, "slot", 2L, 3L, 1L) ? 'y' : 'n');
        assertEquals("nnynnynny", shown.toString());
        // A stored count of 1 under "netgear" plus the slot stops all showing, so call 12 also
        // returns false, though the pattern above would make it a 'y'.
        Lake.prefs().edit().putLong("netgearslot", 1).commit();
        for (int call = 10; call <= 12; call++)
            assertFalse(AdManager.shouldShowAd(host, "slot", 2L, 3L, 1L));
    }

    @Test
    public void loadsShowsAndDestroysOnEachNetwork() {
        String[][] networks = {{"admob", "unit"}, {"facebook", "placement"}, {"unity", "game#placement"}};
        for (String[] network : networks) {
            // Cleared each round so that the "d-mailbox" check below can only pass through this
            // network's own show.
            Lake.prefs().edit().putString("dispenser", "").commit();
            AdManager.setNetwork(network[0]);
            AdManager.loadAdSimple(network[1], host, network[0]);
            assertTrue(network[0], AdManager.isAdReady(host));
            AdManager.showAdFromActivity(host, 0, network[0]);
            assertEquals(network[0], "d-mailbox", Lake.prefs().getString("dispenser", ""));
            AdManager.destroyAd(host);
            // Unity keeps its ad; the others drop it.
            assertEquals(network[0], network[0].equals("unity"), AdManager.isAdReady(host));
        }
        // Unity's completed view counts as a click.
        assertEquals(1, Lake.today("motorcycle", "unity"));
    }

    @Test
    public void unityAdIdWithoutHashLoadsNothing() {
        AdManager.setNetwork("unity");
        // Unity's id is given elsewhere as two parts joined by '#'; an id with no '#' is expected
        // to leave nothing ready.
        AdManager.loadAdSimple("placement", host, "slot");
        assertFalse(AdManager.isAdReady(host));
    }

    @Test
    public void parsesAConfigLine() {
        // The expected result trims the spaces around the numbers, turns "Ad Mob" into "admob" and
        // ignores the ninth field.
        AdConfig config = new AdConfig(" 5, 4 ,3000,2,3,9,Ad Mob,ca-app-1,extra");
        assertConfig(config, 5, 4, 3000, 2, 3, 9);
        assertEquals("admob", config.value7);
        assertEquals("ca-app-1", config.value8);
    }

    @Test
    public void badLinesLeaveZeros() {
        // Each of these lines has only seven fields, a non-number in field two, four or six, or is
        // empty, and each leaves every number 0 and both strings empty.
        for (String line : new String[] {"5,4,3000,2,3,9,admob", "5,x,3000,2,3,9,admob,unit", "5,4,3000,x,3,9,admob,unit", "5,4,3000,2,3,x,admob,unit", ""}) {
            AdConfig config = new AdConfig(line);
            assertConfig(config, 0, 0, 0, 0, 0, 0);
            assertEquals("", config.value7);
            assertEquals("", config.value8);
        }
        // A fifth field of 0 is read back as 1, while the other fields keep their values.
        assertConfig(new AdConfig("5,4,3000,2,0,9,admob,unit"), 5, 4, 3000, 2, 1, 9);
    }
}
