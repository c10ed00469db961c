/*
 * Tests the backing song on the five 16-pad screens. load_song starts SongPickerActivity for a
 * result, and the picker lists the media store's music as title-over-artist rows. A tapped row
 * returns that song's path, and the screen loads it into its mediaPlayer field. The result is
 * handed back by hand and the main looper drained after each step, since rows and result handling
 * run later. play_song then toggles playback and its icon, load_song stops a playing song, and a
 * song that has ended must be picked again.
 */
package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/**
 * The backing song: picked in SongPickerActivity from the host's media store, then played and
 * paused on each 16-pad screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SongTest {

    @Before
    public void setUp() {
        Screens.host();
        // The host's media store answers with these rows: Robolectric's FakeMediaProvider, which
        // would answer first, keeps no artist or music columns.
        ShadowContentResolver.registerProviderInternal("media", null);
        RoboCursor music = new RoboCursor();
        music.setColumnNames(Arrays.asList(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION));
        // Two rows, Morning by Ann and Night by Bob; picking row 1 must yield night.mp3's path.
        music.setResults(new Object[][] {
                {1L, "Ann", "Morning", "/sdcard/Music/morning.mp3", "morning.mp3", 1000L},
                {2L, "Bob", "Night", "/sdcard/Music/night.mp3", "night.mp3", 2000L}});
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .setCursor(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, music);
    }

    /** Taps load_song, then row in the picker it opened, and hands the picker's result back. */
    private static SongPickerActivity pick(Activity screen, int row) {
        screen.findViewById(R.id.load_song).performClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The screen asks with request code 0.
        assertEquals(0, request.requestCode);
        SongPickerActivity picker = Robolectric.buildActivity(SongPickerActivity.class, request.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = picker.findViewById(R.id.song_list_view);
        // Position and id are both row, since the adapter's ids are positions.
        list.performItemClick(list.getChildAt(row), row, row);
        // The picker finishes itself once its result is set, so the code and intent are read from
        // its shadow and delivered to the screen with receiveResult.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static int icon(Activity screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.play_song)).getDrawable()).getCreatedFromResId();
    }

    /** Pick the second song, play, pause, play again, then load_song stops it and play asks for a song. */
    private static void assertPickPlayPause(int button, Class<? extends Activity> type) {
        Activity screen = Screens.open(button, type);
        pick(screen, 1);
        // The screen's backing-song player, read by reflection; its data source must be the picked
        // row's DATA path.
        MediaPlayer song = Screens.field(screen, "mediaPlayer");
        assertEquals(DataSource.toDataSource("/sdcard/Music/night.mp3"), shadowOf(song).getDataSource());
        // Each play_song tap flips between playing with the pause icon and paused with the play
        // icon.
        screen.findViewById(R.id.play_song).performClick();
        assertTrue(song.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(screen));
        screen.findViewById(R.id.play_song).performClick();
        assertFalse(song.isPlaying());
        assertEquals(R.drawable.ic_play, icon(screen));
        screen.findViewById(R.id.play_song).performClick();
        // load_song while playing stops the song and resets the icon; as no new pick follows, play
        // then finds no song and asks for one.
        screen.findViewById(R.id.load_song).performClick();
        assertFalse(song.isPlaying());
        assertEquals(R.drawable.ic_play, icon(screen));
        screen.findViewById(R.id.play_song).performClick();
        assertEquals("Please Select Song!!", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_play, icon(screen));
    }

    @Test
    public void pickerListsMusicAndReturnsTheTappedSong() {
        AcousticDrumActivity3 screen = Screens.open(R.id.acoustic_drum, AcousticDrumActivity3.class);
        SongPickerActivity picker = pick(screen, 0);
        ListView list = picker.findViewById(R.id.song_list_view);
        assertEquals(2, list.getCount());
        assertEquals("Night", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        assertEquals("Bob", ((TextView) list.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("/sdcard/Music/morning.mp3", shadowOf(picker).getResultIntent().getStringExtra("song_uri"));
        assertEquals("Song is Loaded,Please Press a Play Button", ShadowToast.getTextOfLatestToast());
        // isPrepared is set once the picked song is loaded, which the toast announces.
        assertTrue(screen.isPrepared);
    }

    @Test
    public void playBeforeAnySongAsksForOne() {
        KickDrumActivity6 screen = Screens.open(R.id.kick_drum, KickDrumActivity6.class);
        screen.findViewById(R.id.play_song).performClick();
        assertEquals("Please Select Song!!", ShadowToast.getTextOfLatestToast());
        // mediaPlayer exists before any pick but must not be playing.
        assertFalse(screen.mediaPlayer.isPlaying());
    }

    @Test
    public void aSongThatEndsMustBePickedAgain() {
        PartyDrumActivity7 screen = Screens.open(R.id.party_drum, PartyDrumActivity7.class);
        pick(screen, 0);
        screen.findViewById(R.id.play_song).performClick();
        // Firing the completion listener plays the end of the song: the icon returns to play, and
        // the song must be picked again before play works.
        shadowOf(screen.mediaPlayer).invokeCompletionListener();
        assertEquals(R.drawable.ic_play, icon(screen));
        screen.findViewById(R.id.play_song).performClick();
        assertEquals("Please Select Song!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void acousticDrumPlaysAPickedSong() {
        assertPickPlayPause(R.id.acoustic_drum, AcousticDrumActivity3.class);
    }

    @Test
    public void electroDrumPlaysAPickedSong() {
        assertPickPlayPause(R.id.electro_drum, ElectroDrumActivity4.class);
    }

    @Test
    public void hipHopDrumPlaysAPickedSong() {
        assertPickPlayPause(R.id.hiphop_drum, HipHopDrumActivity5.class);
    }

    @Test
    public void kickDrumPlaysAPickedSong() {
        assertPickPlayPause(R.id.kick_drum, KickDrumActivity6.class);
    }

    @Test
    public void partyDrumPlaysAPickedSong() {
        assertPickPlayPause(R.id.party_drum, PartyDrumActivity7.class);
    }
}
