/*
 * Holds app-wide static values: a preferences name read from the app name string, a lazily created
 * shared instance, a font loaded from assets, and a network check.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.SplashExit.Global;

import android.content.Context;
import android.graphics.Typeface;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;

public class Globals {

    public static final String SPLASH_JSON = "splash_json";
    public static String PREF_NAME ;
    public static String accountLink;
    public static String privacyPolicy;

    private static Globals instance;


    /**
     * Sets PREF_NAME on every call, even after the instance exists, so PREF_NAME stays null until
     * getInstance has been called at least once.
     */
    public static Globals getInstance(Context context) {
        PREF_NAME = context.getString(R.string.app_name);
        if (instance == null) {
            instance = new Globals();
        }

        return instance;
    }

    public static Typeface setFont(Context context)
    {
        // Creates a new Typeface from the asset on each call; nothing is cached between calls.
        return Typeface.createFromAsset(context.getAssets(), "JosefinSans-Regular.ttf");
    }

    // Always reports the network as available.
    public static Boolean CheckNet(Context context) {
        return true;
    }

}
