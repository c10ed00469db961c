/*
 * Checks recording on the drum screens. Tapping record must leave the screen's recorder field
 * recording from the microphone into a new file of the recordings folder, with the screen as info
 * and error listener, and must swap record for recordpause. Tapping recordpause must release the
 * recorder, null the field, show a toast and swap the buttons back, after which record makes a
 * fresh recorder. A folder that cannot hold files must stop recording before it starts.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaRecorder;
import android.view.View;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Recording: record starts the screen's recorder into a new file of the recordings folder, and
 * recordpause stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordTest {

    private File folder;

    @Before
    public void setUp() {
        folder = Screens.host();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /** Taps record and checks that the screen's recorder records into a new file of the folder. */
    private MediaRecorder record(Activity screen, int filesBefore) {
        screen.findViewById(R.id.record).performClick();
        MediaRecorder recorder = Screens.field(screen, "recorder");
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadow.getState());
        assertEquals(MediaRecorder.AudioSource.MIC, shadow.getAudioSource());
        assertEquals(screen, shadow.getInfoListener());
        assertEquals(screen, shadow.getErrorListener());
        // Files are counted, so each tap must add exactly one file to the folder.
        File[] files = folder.listFiles();
        assertEquals(filesBefore + 1, files.length);
        // The file exists as soon as recording starts, so the screen creates it before handing its
        // path to the recorder.
        assertTrue(new File(shadow.getOutputPath()).isFile());
        assertEquals(folder, new File(shadow.getOutputPath()).getParentFile());
        assertEquals(View.GONE, visibility(screen, R.id.record));
        assertEquals(View.VISIBLE, visibility(screen, R.id.recordpause));
        return recorder;
    }

    private static void stop(Activity screen, MediaRecorder recorder) {
        screen.findViewById(R.id.recordpause).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        // The field is nulled on stop, which is why DrumRecorder.start makes a new recorder for
        // the next recording.
        assertNull(Screens.field(screen, "recorder"));
        assertEquals("Stop Recoading", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(screen, R.id.record));
        assertEquals(View.GONE, visibility(screen, R.id.recordpause));
    }

    @Test
    public void recordStopAndRecordAgain() {
        AcousticDrumActivity3 screen = Screens.open(R.id.acoustic_drum, AcousticDrumActivity3.class);
        // The second recording finds one file from the first and uses a different recorder object,
        // since the first was released.
        MediaRecorder first = record(screen, 0);
        stop(screen, first);
        MediaRecorder second = record(screen, 1);
        assertNotSame(first, second);
        // Back with a recording running must release the recorder.
        screen.onBackPressed();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(second).getState());
    }

    @Test
    public void everyScreenRecords() {
        for (int i = 0; i < 7; i++) {
            Activity screen = Screens.open(Screens.BUTTONS[i], Screens.SCREENS[i].asSubclass(Activity.class));
            // The screens share the folder and host clears it once per test, so screen i finds the
            // i files left by the screens before it.
            stop(screen, record(screen, i));
        }
    }

    @Test
    public void noRecordingWhenTheFolderCannotHoldFiles() throws IOException {
        // A plain file at the folder's path means the folder can't be made, so the screen can't
        // create its output file.
        folder.getParentFile().mkdirs();
        new FileWriter(folder).close();
        SimpleDrumActivity screen = Screens.open(R.id.simple_drum, SimpleDrumActivity.class);
        screen.findViewById(R.id.record).performClick();
        // The recorder exists but stays in its initial state, because DrumRecorder.start returns
        // before configuring anything when the file is null.
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(screen.recorder).getState());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Tabla was unable to create temp file"));
        // The buttons stay as they were, so the user can still tap record.
        assertEquals(View.VISIBLE, visibility(screen, R.id.record));
        assertEquals(View.GONE, visibility(screen, R.id.recordpause));
    }
}
