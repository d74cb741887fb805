/*
 * Copies a settings file into the app's preference folder and opens the screen chosen by the
 * "screen" system property. It then walks that screen's view tree depth-first, printing each shown
 * TextView, Buttons included, with its class, resource entry name and text.
 */
package com.allelor.wallpaper.sadbackground;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The host's part: starts one screen under Robolectric with the "lake" preferences from a settings
 * file, and prints the text of each Button and TextView it shows. Not part of the test run; the
 * README's start commands pick it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getSharedPreferences("lake", ...) reads shared_prefs/lake.xml under the data directory,
        // so the copy must be finished before the activity is built.
        File lake = new File(app.getDataDir(), "shared_prefs/lake.xml");
        lake.getParentFile().mkdirs();
        Files.copy(Paths.get(System.getProperty("lake", "stubs/lake.xml")), lake.toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        // "list" opens screenplay and "reward" opens rapid; any other value, including the default
        // "exit", opens excessive.
        String screen = System.getProperty("screen", "exit");
        Class<? extends Activity> type = screen.equals("list") ? screenplay.class
                : screen.equals("reward") ? rapid.class : excessive.class;
        Intent intent = new Intent(app, type);
        if (type == rapid.class) {
            // Only rapid gets extras: the "charcoal" property (2000 if unset, and non-numeric text
            // throws NumberFormatException) and the "settlement" text, which is empty when absent.
            intent.putExtra("charcoal", Long.parseLong(System.getProperty("charcoal", "2000")));
            intent.putExtra("settlement", app.getSharedPreferences("lake", 0).getString("settlement", ""));
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // isShown() is false when the view or any of its ancestors is not visible, so a hidden
        // branch is skipped as a whole.
        if (!view.isShown())
            return;
        if (view instanceof TextView) {
            // A view without an id prints an empty name.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println(view.getClass().getSimpleName() + " " + name + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
