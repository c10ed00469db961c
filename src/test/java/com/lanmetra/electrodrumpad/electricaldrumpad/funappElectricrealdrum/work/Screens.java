package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation.MyCreationActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/**
 * Test helpers: the host's set-up, and a screen opened the way a user opens it, from SecondActivity.
 */
public final class Screens {

    /** SecondActivity's buttons, the seven drum screens' first, and the screens they open. */
    public static final int[] BUTTONS = {R.id.simple_drum, R.id.smart_drum, R.id.acoustic_drum, R.id.electro_drum,
            R.id.hiphop_drum, R.id.kick_drum, R.id.party_drum, R.id.my_creation};
    public static final Class<?>[] SCREENS = {SimpleDrumActivity.class, SmartDrumActivity2.class,
            AcousticDrumActivity3.class, ElectroDrumActivity4.class, HipHopDrumActivity5.class,
            KickDrumActivity6.class, PartyDrumActivity7.class, MyCreationActivity.class};

    private Screens() {
    }

    /**
     * Host configuration: media info for every data source, so that Robolectric's players can be
     * made and prepared; and one external storage for the whole run, as a phone has, so that the
     * recordings folder, fixed when SecondActivity loads, stays where My Creation looks. The
     * folder starts absent, as before the first recording.
     */
    public static File host() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        File folder = new File(SecondActivity.DEFAULT_STORAGE_LOCATION);
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().toPath());
        File[] old = folder.listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        folder.delete();
        return folder;
    }

    /** Taps SecondActivity's button and starts the screen from the intent it sent. */
    public static <T extends Activity> T open(int button, Class<T> screen) {
        return start(button, screen).get();
    }

    /** As open, with the controller that drives the screen's life cycle. */
    public static <T extends Activity> ActivityController<T> start(int button, Class<T> screen) {
        SecondActivity start = Robolectric.buildActivity(SecondActivity.class).setup().get();
        start.findViewById(button).performClick();
        ActivityController<T> opened = Robolectric.buildActivity(screen, shadowOf(start).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** A field of the screen's own, such as "sound3" or "recorder". */
    @SuppressWarnings("unchecked")
    public static <T> T field(Activity screen, String name) {
        try {
            java.lang.reflect.Field field = screen.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
