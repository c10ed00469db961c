/*
 * Opens each drum screen from SecondActivity and exercises its pads, Simple Drum's pad lights and
 * volume slider, its back paths and its teardown. Pad players are read by reflection from fields
 * named sound1, sound2 and so on. Each tap must release the old player and start a new one of the
 * pad's raw sample. System back, a screen's own back view and destruction by the life cycle must
 * all leave every pad player released, and destruction must also release the recorder.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.VerticalSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * Pads, Simple Drum's light and volume, and Back, on each drum screen opened from SecondActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class PadsTest {

    @Before
    public void setUp() {
        Screens.host();
    }

    /** Taps pad n and checks that a fresh player of the pad's sample plays, the old one released. */
    private static void tap(Activity screen, int pad, int n, int sample) {
        // Read before the click, so the check can tell that the tap replaced the field rather than
        // restarting the same player.
        MediaPlayer before = Screens.field(screen, "sound" + n);
        screen.findViewById(pad).performClick();
        MediaPlayer now = Screens.field(screen, "sound" + n);
        assertNotSame(before, now);
        // State.END is the shadow's state after release, so the old player must have been
        // released, not just stopped.
        assertEquals(State.END, shadowOf(before).getState());
        assertEquals(sample, shadowOf(now).getSourceResId());
        assertTrue(now.isPlaying());
    }

    private static void assertAllReleased(Activity screen, int pads) {
        // Pads are numbered from 1, so fields sound1 through soundN are checked; a missing field
        // fails the reflective lookup with an AssertionError.
        for (int n = 1; n <= pads; n++) {
            MediaPlayer player = Screens.field(screen, "sound" + n);
            assertEquals("sound" + n, State.END, shadowOf(player).getState());
        }
    }

    private static void assertBackToStart(Activity screen, int pads) {
        // System back must release the pads, start SecondActivity again and finish; the screens'
        // own back views, in assertSixteenPads, need only finish and release.
        screen.onBackPressed();
        assertAllReleased(screen, pads);
        assertEquals(SecondActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    private static void assertSixteenPads(int button, Class<? extends Activity> type, int back, int first, int last) {
        Activity screen = Screens.open(button, type);
        // Pad 1 is tapped again after pad 16, so a second tap of the same pad is checked after
        // another pad has played.
        tap(screen, R.id.lbl1, 1, first);
        tap(screen, R.id.lbl16, 16, last);
        tap(screen, R.id.lbl1, 1, first);
        screen.findViewById(back).performClick();
        assertTrue(screen.isFinishing());
        assertAllReleased(screen, 16);
    }

    @Test
    public void simpleDrumPadsLightVolumeAndBack() {
        SimpleDrumActivity screen = Screens.open(R.id.simple_drum, SimpleDrumActivity.class);
        tap(screen, R.id.img1, 1, R.raw.crash1);
        tap(screen, R.id.img8, 8, R.raw.tom1);
        tap(screen, R.id.img8, 8, R.raw.tom1);
        // After pad 8 is tapped, the first seven lights are plain gray and only the eighth shows
        // the padlight drawable.
        int gray = screen.getResources().getColor(R.color.gray);
        View[] lights = {screen.view1, screen.view2, screen.view3, screen.view4, screen.view5, screen.view6,
                screen.view7, screen.view8};
        for (int i = 0; i < 7; i++) {
            assertEquals(gray, ((ColorDrawable) lights[i].getBackground()).getColor());
        }
        assertEquals(R.drawable.padlight, shadowOf(screen.view8.getBackground()).getCreatedFromResId());

        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // With a maximum of 15, the asserted volumes fit 15 × progress / 100 truncated: 50 gives
        // 7.5, read as 7, and 75 gives 11.25, read as 11.
        shadowOf(audio).setStreamMaxVolume(15);
        VerticalSeekBar volume = screen.findViewById(R.id.seek_Volumn);
        float x = volume.getWidth() / 2f;
        long now = SystemClock.uptimeMillis();
        // VerticalSeekBar counts from the bottom, so a touch at half the height gives 100 − 100 ×
        // 0.5 = 50, and a quarter down gives 100 − 25 = 75.
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, volume.getHeight() / 2f, 0));
        assertEquals(50, volume.getProgress());
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        volume.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, volume.getHeight() / 4f, 0));
        assertEquals(75, volume.getProgress());
        assertEquals(11, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        assertBackToStart(screen, 8);
    }

    @Test
    public void aScreenDestroyedWithoutBackReleasesItsPadsAndRecorder() {
        // Pad counts in BUTTONS order: Simple 8, Smart 12, the other five 16; with seven entries,
        // My Creation is left out.
        int[] pads = {8, 12, 16, 16, 16, 16, 16};
        for (int i = 0; i < pads.length; i++) {
            ActivityController<? extends Activity> controller =
                    Screens.start(Screens.BUTTONS[i], Screens.SCREENS[i].asSubclass(Activity.class));
            Activity screen = controller.get();
            // Recording first makes sure a live recorder exists, so destruction is checked to
            // release it too.
            screen.findViewById(R.id.record).performClick();
            MediaRecorder recorder = Screens.field(screen, "recorder");
            // Paused, stopped and destroyed without back, as when the system closes the screen.
            controller.pause().stop().destroy();
            assertAllReleased(screen, pads[i]);
            assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        }
    }

    @Test
    public void smartDrumPadsAndBack() {
        // Smart Drum has twelve pads, so pad 12 is its last.
        SmartDrumActivity2 screen = Screens.open(R.id.smart_drum, SmartDrumActivity2.class);
        tap(screen, R.id.img1, 1, R.raw.tom01);
        tap(screen, R.id.img12, 12, R.raw.hi_hatc);
        tap(screen, R.id.img12, 12, R.raw.hi_hatc);
        assertBackToStart(screen, 12);
    }

    @Test
    public void acousticDrumPadsAndBack() {
        assertSixteenPads(R.id.acoustic_drum, AcousticDrumActivity3.class, R.id.back3, R.raw.acymbal1, R.raw.asnare2);
    }

    @Test
    public void electroDrumPadsAndBack() {
        assertSixteenPads(R.id.electro_drum, ElectroDrumActivity4.class, R.id.back4, R.raw.ato1, R.raw.ato16);
    }

    @Test
    public void hipHopDrumPadsAndBack() {
        assertSixteenPads(R.id.hiphop_drum, HipHopDrumActivity5.class, R.id.back4, R.raw.hh1, R.raw.hh16);
    }

    @Test
    public void kickDrumPadsAndBack() {
        assertSixteenPads(R.id.kick_drum, KickDrumActivity6.class, R.id.back4, R.raw.ki1, R.raw.ki16);
    }

    @Test
    public void partyDrumPadsAndBack() {
        assertSixteenPads(R.id.party_drum, PartyDrumActivity7.class, R.id.back4, R.raw.pm1, R.raw.pm16);
    }
}
