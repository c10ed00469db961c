package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation.MyCreationActivity;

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
        Screens.host();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        assertEquals(SecondActivity.class.getName(), found.get(0).activityInfo.name);

        SecondActivity start = Robolectric.buildActivity(SecondActivity.class, launcher).setup().get();
        int[] buttons = {R.id.simple_drum, R.id.smart_drum, R.id.acoustic_drum, R.id.electro_drum,
                R.id.hiphop_drum, R.id.kick_drum, R.id.party_drum, R.id.my_creation};
        Class<?>[] screens = {SimpleDrumActivity.class, SmartDrumActivity2.class, AcousticDrumActivity3.class,
                ElectroDrumActivity4.class, HipHopDrumActivity5.class, KickDrumActivity6.class,
                PartyDrumActivity7.class, MyCreationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            start.findViewById(buttons[i]).performClick();
            Intent opened = shadowOf(start).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get();
            ViewGroup content = screen.findViewById(android.R.id.content);
            assertNotNull(screens[i].getSimpleName(), content.getChildAt(0));
        }
    }
}
