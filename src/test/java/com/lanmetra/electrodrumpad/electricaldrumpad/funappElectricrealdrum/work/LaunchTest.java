/*
 * Checks that the manifest declares exactly one launcher activity in the package, SecondActivity.
 * Each of its eight buttons, in Screens.BUTTONS order, must send an intent for the matching entry
 * of Screens.SCREENS. Each opened screen is then started from that intent and must have inflated
 * some layout into its content view.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The app's start: the launcher activity from the manifest, and each of its eight buttons opening
 * its screen, which then starts and shows its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensEveryScreen() {
        // Only the host set-up is needed here: media info so the screens' players can be made, and
        // the shared storage; the returned folder goes unused.
        Screens.host();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(SecondActivity.class.getName(), found.get(0).activityInfo.name);

        // Built from the launcher intent, as the home screen would start it, then driven through
        // its whole set-up.
        SecondActivity start = Robolectric.buildActivity(SecondActivity.class, launcher).setup().get();
        for (int i = 0; i < Screens.BUTTONS.length; i++) {
            start.findViewById(Screens.BUTTONS[i]).performClick();
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(Screens.SCREENS[i].getName(), opened.getComponent().getClassName());
            // The intent the button sent is reused, so each screen starts with what a real tap
            // would give it.
            Activity screen = Robolectric.buildActivity(Screens.SCREENS[i].asSubclass(Activity.class), opened).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertNotNull(Screens.SCREENS[i].getSimpleName(), content.getChildAt(0));
        }
    }
}
