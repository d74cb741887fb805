/*
 * Robolectric tests for the excessive exit screen cover its texts, the rating prompt and the rules
 * that hide its second button, and where the "spent" button sends the user. They also cover how
 * the ads gated by interest31, interest32 and interest41 are loaded, shown, deferred behind the
 * rapid reward screen, and handled when the screen resumes. Each test resets the static ad state,
 * writes the "lake" preferences through Lake.with and only then builds the screen. Most outcomes
 * are read back from the "dispenser" string that the screen writes and from today's per-placement
 * counts.
 */
package com.allelor.wallpaper.sadbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExitScreenTest {
    /**
     * The two config lines differ only in their first number; the tests show that 0 there shuts a
     * gate, so no ad is shown and scientific closes the screen, while 5 opens it.
     */
    static final String OPEN = "5,5,0,0,1,5,admob,unit", CLOSED = "0,5,0,0,1,5,admob,unit";

    @Before
    public void reset() throws Exception {
        Lake.reset();
    }

    /**
     * setup() runs create, start and resume, so the preferences must be committed before this is
     * called.
     */
    private static ActivityController<excessive> open() {
        return Robolectric.buildActivity(excessive.class).setup();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String dispenser() {
        return Lake.prefs().getString("dispenser", "");
    }

    @Test
    public void opensWithItsTexts() {
        // A "sent" of 5 with no "megh" leaves the rating prompt off, and opening with every gate
        // shut still writes "d-targeted".
        Lake.with(CLOSED, CLOSED, CLOSED).putLong("sent", 5).commit();
        excessive screen = open().get();
        assertEquals("Rate", text(screen, R.id.spent));
        assertEquals("Continue", text(screen, R.id.scientific));
        assertEquals("Bye", text(screen, R.id.washing));
        assertEquals("Thanks", text(screen, R.id.essentials));
        assertEquals("Come back", text(screen, R.id.nora));
        assertEquals(View.GONE, screen.findViewById(R.id.acne).getVisibility());
        assertEquals("d-targeted", dispenser());
    }

    @Test
    public void promptsForRatingAndHidesTheSecondButton() {
        // A "megh" of 6 turns the prompt on: nora takes the "unlocking" text, acne shows,
        // scientific hides, spent moves to the centre and "sent" is written as 1.
        Lake.with(CLOSED, CLOSED, CLOSED).putLong("megh", 6).commit();
        excessive screen = open().get();
        assertEquals("Rate us", text(screen, R.id.nora));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.acne).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.scientific).getVisibility());
        // getRules() is indexed by rule verb; RelativeLayout.TRUE marks a rule as set and 0 marks
        // it as unset.
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.spent).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, Lake.prefs().getLong("sent", 0));
    }

    @Test
    public void buttonHidingRuleOnEachSideOfOr() {
        // The counters alone hide it, though the config does not match.
        Lake.with(CLOSED, CLOSED, CLOSED).putString("pimp", "none").putLong("farms", 10).putLong("cocks", 6)
                .putLong("megh", 2).commit();
        // Each open() builds a new screen, so the second case below reads the rewritten
        // preferences.
        assertEquals(View.GONE, open().get().findViewById(R.id.scientific).getVisibility());
        // Neither side holds: one click count short.
        Lake.with(CLOSED, CLOSED, CLOSED).putString("pimp", "none").putLong("farms", 10).putLong("cocks", 5)
                .putLong("megh", 2).commit();
        assertEquals(View.VISIBLE, open().get().findViewById(R.id.scientific).getVisibility());
        // A screen with no rating prompt leaves "sent" unwritten.
        assertEquals(0, Lake.prefs().getLong("sent", 0));
    }

    @Test
    public void spentOpensTheStorePage() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        excessive screen = open().get();
        // With no resolve entries and activity checks off, the plain store intent is recorded and
        // "shashishekhar" goes to 1.
        screen.findViewById(R.id.spent).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(Uri.parse(Lake.STORE + screen.getPackageName()), next.getData());
        assertEquals(1, Lake.prefs().getLong("shashishekhar", 0));
    }

    @Test
    public void versePrefersTheEnvelopeApp() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        excessive screen = open().get();
        // Both apps are registered for the market URI with the other app first, so the expected
        // choice must come from the "envelope" preference rather than from the order.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse(Lake.MARKET + screen.getPackageName()));
        for (String app : new String[] {"com.other.store", "com.example.store"}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.name = app + ".Main";
            info.activityInfo.packageName = app;
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = app;
            shadowOf(screen.getPackageManager()).addResolveInfoForIntent(market, info);
        }
        screen.findViewById(R.id.spent).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.example.store", next.getComponent().getPackageName());
        assertEquals(market.getData(), next.getData());
        // Only the new-task bit is tested, by mask, because other flags may be set as well.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void spentOtherBranches() {
        // Rated already, and "theres" names the "restraint" link: that link, with "rajas" flags.
        Lake.with(CLOSED, CLOSED, CLOSED).putLong("shashishekhar", 1).putString("restraint", "other").commit();
        excessive screen = open().get();
        screen.findViewById(R.id.spent).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // The expected URI is the "shoulder" value followed by the "grenadines" value, and only
        // the new-task bit of the flags is compared.
        assertEquals(Uri.parse("https://example.com/news"), next.getData());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals("d-praying", dispenser());
        // No link matches: the list screen.
        Lake.with(CLOSED, CLOSED, CLOSED).putLong("shashishekhar", 1).commit();
        screen = open().get();
        screen.findViewById(R.id.spent).performClick();
        // When "restraint" does not match "theres", an already rated click starts screenplay.
        assertEquals(screenplay.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Nothing opens the store page: the screen closes, and the count stays.
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        // Makes startActivity throw ActivityNotFoundException when no activity resolves the
        // intent, so the store intent from an unrated click fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen = open().get();
        screen.findViewById(R.id.spent).performClick();
        assertTrue(screen.isFinishing());
        // The count is not written when the start fails.
        assertEquals(0, Lake.prefs().getLong("shashishekhar", 0));
    }

    @Test
    public void scientificShowsThePreloadedAd() {
        // Only interest32 is open, so its ad is loaded on opening, then shown by the scientific
        // click and counted once under Lake.REFUSAL for today.
        Lake.with(CLOSED, OPEN, CLOSED).commit();
        excessive screen = open().get();
        screen.findViewById(R.id.scientific).performClick();
        assertEquals("d-mailbox", dispenser());
        assertEquals(1, Lake.today("megan", Lake.REFUSAL));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void scientificClosesWhenTheGateIsShut() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        excessive screen = open().get();
        screen.findViewById(R.id.scientific).performClick();
        assertTrue(screen.isFinishing());
        // With interest32 shut, the click records no REFUSAL view.
        assertEquals(0, Lake.today("megan", Lake.REFUSAL));
    }

    @Test
    public void rivieraCloses() {
        Lake.with(CLOSED, CLOSED, CLOSED).commit();
        excessive screen = open().get();
        screen.findViewById(R.id.riviera).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void opensAndLoadsAdsThroughItsGates() {
        // interest31 and interest32 are open, while interest41 stays shut.
        Lake.with(OPEN, OPEN, CLOSED).commit();
        excessive screen = open().get();
        // interest31's ad is shown as soon as it is loaded; interest32's is kept for later.
        assertEquals(1, Lake.today("megan", Lake.SHEER));
        assertEquals("d-mailbox", dispenser());
        // placementName holds SHEER, the placement of the ad that was shown.
        assertEquals(Lake.SHEER, AdManager.placementName);
        assertTrue(AdManager.isAdReady(screen));
    }

    @Test
    public void rewardScreenResultShowsTheAd() {
        // A third field of 1500 makes the click defer the ad: the screen starts rapid for a
        // result, and "dispenser" keeps the "d-targeted" written on opening.
        Lake.with(CLOSED, "5,5,1500,0,1,5,admob,unit", CLOSED).commit();
        excessive screen = open().get();
        screen.findViewById(R.id.scientific).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(rapid.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("d-targeted", dispenser());
        // rapid is built from the same intent the exit screen started, and the looper is then
        // idled for 1500 ms so that rapid's delayed finish runs and a result exists to hand back.
        rapid reward = Robolectric.buildActivity(rapid.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Handing rapid's result code and intent back to the screen shows the deferred ad.
        shadowOf(screen).receiveResult(started.intent, shadowOf(reward).getResultCode(), shadowOf(reward).getResultIntent());
        assertEquals("d-mailbox", dispenser());
    }

    @Test
    public void otherResultsShowNothing() {
        Lake.with(CLOSED, "5,5,1500,0,1,5,admob,unit", CLOSED).commit();
        excessive screen = open().get();
        screen.findViewById(R.id.scientific).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled result shows nothing.
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals("d-targeted", dispenser());
        // A RESULT_OK under any other request code, sent straight to AdManager, shows nothing
        // either.
        AdManager.handleActivityResult(started.requestCode + 1, Activity.RESULT_OK, null);
        assertEquals("d-targeted", dispenser());
    }

    @Test
    public void onReturnStaysAndPreloads() {
        Lake.with(CLOSED, OPEN, CLOSED).commit();
        ActivityController<excessive> controller = open();
        // Drops the loaded ad and sets "dispenser" as it stands when the screen returns from
        // rapid.
        AdManager.destroyAd(controller.get());
        Lake.prefs().edit().putString("dispenser", "d-typekey").commit();
        // Pausing and then resuming runs the return path: with "d-typekey" the screen stays open,
        // loads a new ad and writes "d-targeted".
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        assertTrue(AdManager.isAdReady(controller.get()));
        assertEquals("d-targeted", dispenser());
    }

    @Test
    public void onReturnClosesByDispenserAndPlacement() {
        // After the ad shown on opening (interest31's placement), the screen stays.
        Lake.with(OPEN, CLOSED, CLOSED).commit();
        ActivityController<excessive> controller = open();
        // Resuming after the ad shown on opening leaves the screen open.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
        // After scientific's ad (interest32's placement), it closes.
        Lake.with(CLOSED, OPEN, CLOSED).commit();
        controller = open();
        controller.get().findViewById(R.id.scientific).performClick();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
        // Any other "dispenser" closes it.
        Lake.with(CLOSED, OPEN, CLOSED).commit();
        controller = open();
        Lake.prefs().edit().putString("dispenser", "elsewhere").commit();
        controller.pause().resume();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void unknownNetworkToastsOnlyWhenMortgages() {
        // "nonesuch" matches none of the three network names, and the toast with the "privacy"
        // text appears only while "mortgages" is true.
        Lake.with(CLOSED, "5,5,0,0,1,5,nonesuch,unit", CLOSED).putBoolean("mortgages", true).commit();
        open();
        assertEquals("No such network", ShadowToast.getTextOfLatestToast());
        // Clears the toast record so that the second check starts from a count of 0.
        ShadowToast.reset();
        Lake.with(CLOSED, "5,5,0,0,1,5,nonesuch,unit", CLOSED).commit();
        open();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
