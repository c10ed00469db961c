/*
 * Drives MyCreationActivity as a user reaches it, through SecondActivity's button, over recordings
 * written into the folder that Screens.host empties before each test. Each test writes zero-filled
 * files of chosen names and sizes and opens the screen. It drains the main looper so the ListView
 * lays out its rows, then taps a row's title, share or delete view, or the back view, and checks
 * the intents, dialog, files and visibilities that follow.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.p050tk.mycreation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;
import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * My Creation, opened from SecondActivity, over the files in the recordings folder.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCreationTest {

    private File folder;

    @Before
    public void setUp() {
        folder = Screens.host();
        // host leaves the folder absent, so it is made here; recording can then write into it, and
        // anEmptyFolderShowsTheText sees it present but empty.
        folder.mkdirs();
    }

    /**
     * Only the name and size matter to the screen, so the content is zeros; for example, 1024
     * bytes sits exactly on the size limit tried below.
     */
    private File recording(String name, int bytes) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static MyCreationActivity open() {
        return Screens.open(R.id.my_creation, MyCreationActivity.class);
    }

    private static View row(MyCreationActivity screen, int position) {
        // Rows are added only by a layout pass that runs later on the main looper, so the looper
        // is drained before a child row is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) screen.findViewById(R.id.audio_mycreation)).getChildAt(position);
    }

    private static String name(MyCreationActivity screen, int position) {
        return ((TextView) row(screen, position).findViewById(R.id.txtTitle)).getText().toString();
    }

    @Test
    public void listsMp3sOver1KbInDescendingNameOrder() throws IOException {
        // The sizes straddle the limit: a.mp3 and b.mp3 at 2000 bytes are listed, c.mp3 at exactly
        // 1024 bytes is not, so a file must be strictly larger than 1024 bytes; d.wav is dropped
        // for its extension.
        recording("a.mp3", 2000);
        recording("c.mp3", 1024);
        recording("b.mp3", 2000);
        recording("d.wav", 2000);
        MyCreationActivity screen = open();
        ListView list = screen.findViewById(R.id.audio_mycreation);
        assertEquals(2, list.getCount());
        // Descending name order puts b.mp3 before a.mp3.
        assertEquals("b.mp3", name(screen, 0));
        assertEquals("a.mp3", name(screen, 1));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.audio_text).getVisibility());
        // A progress overlay is shown at first and must be gone once the looper has run 100 ms on.
        assertEquals(View.VISIBLE, screen.ll_Ad_Progress.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, screen.ll_Ad_Progress.getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheText() {
        MyCreationActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.audio_text).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.audio_mycreation).getVisibility());
    }

    @Test
    public void aNameOpensTheRecordingInAPlayer() throws IOException {
        File file = recording("a.mp3", 2000);
        MyCreationActivity screen = open();
        row(screen, 0).findViewById(R.id.txtTitle).performClick();
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.fromFile(file), play.getData());
        assertEquals("audio/*", play.getType());
    }

    @Test
    public void shareSendsTheRecordingThroughAChooser() throws IOException {
        File file = recording("a.mp3", 2000);
        MyCreationActivity screen = open();
        row(screen, 0).findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksThenDeletesOnlyOnYes() throws IOException {
        File a = recording("a.mp3", 2000);
        File b = recording("b.mp3", 2000);
        MyCreationActivity screen = open();
        ListView list = screen.findViewById(R.id.audio_mycreation);

        // Row 0 is b.mp3, first in descending order; the negative button must leave both files and
        // the list count unchanged.
        row(screen, 0).findViewById(R.id.imgDelete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want delete this?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(b.exists());
        assertEquals(2, list.getCount());

        row(screen, 0).findViewById(R.id.imgDelete).performClick();
        // The positive button removes only b.mp3, and after the looper runs, the list shrinks to
        // the remaining a.mp3.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, list.getCount());
        assertEquals("a.mp3", name(screen, 0));
    }

    @Test
    public void backCloses() {
        MyCreationActivity screen = open();
        screen.findViewById(R.id.main_back).performClick();
        // The back view only has to finish the screen.
        assertTrue(screen.isFinishing());
    }
}
