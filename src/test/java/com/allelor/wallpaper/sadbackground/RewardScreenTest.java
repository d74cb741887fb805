/*
 * One Robolectric test of the rapid reward screen, built with a "charcoal" delay of 1000 and a
 * "settlement" text. The screen shows that text and writes "d-typekey" to "dispenser". Once the
 * main looper is idled through the delay, it finishes with RESULT_OK and a "rewarded" extra.
 */
package com.allelor.wallpaper.sadbackground;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardScreenTest {

    @Test
    public void showsTheMessageThenReturnsOk() {
        // All three gates get empty config lines, since only the texts and keys matter here.
        Lake.with("", "", "").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), rapid.class)
                .putExtra("charcoal", 1000L).putExtra("settlement", "Please wait");
        rapid screen = Robolectric.buildActivity(rapid.class, intent).setup().get();
        // The text is expected as the first child of the layout set as the content view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Please wait", ((TextView) layout.getChildAt(0)).getText().toString());
        assertEquals("d-typekey", Lake.prefs().getString("dispenser", ""));
        // Nothing finishes before the delay passes.
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("rewarded"));
    }
}
