/*
 * Checks that Globals.getInstance sets PREF_NAME, that a second call returns the same instance and
 * sets the name again after it is cleared, and that setFont returns a font.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.SplashExit.Global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {

    @Test
    public void instanceSetsPrefNameAndTheFontLoads() {
        Context context = RuntimeEnvironment.getApplication();
        Globals.PREF_NAME = null;
        Globals globals = Globals.getInstance(context);
        assertEquals("Electrical Drum Pad", Globals.PREF_NAME);
        // Clearing the name again shows that even a call returning the existing instance sets it.
        Globals.PREF_NAME = null;
        assertSame(globals, Globals.getInstance(context));
        assertEquals("Electrical Drum Pad", Globals.PREF_NAME);
        assertNotNull(Globals.setFont(context));
    }
}
