package com.lanmetra.electrodrumpad.electricaldrumpad.funappElectricrealdrum.work;

import android.media.MediaRecorder;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.IOException;

/**
 * Starts a drum screen's recording, the job of each screen's record button.
 */
final class DrumRecorder {

    private DrumRecorder() {
    }

    /**
     * Records from the microphone into file, with the screen as the recorder's info and error
     * listener, then hides record and shows recordpause. A recorder that an earlier stop released
     * and nulled is replaced by a new one. With no file (makeOutputFile has already said why) or a
     * recorder that can't be prepared, nothing starts and the buttons stay.
     *
     * @return the screen's recorder from now on
     */
    static <S extends MediaRecorder.OnInfoListener & MediaRecorder.OnErrorListener> MediaRecorder start(
            MediaRecorder recorder, File file, S screen, View record, View recordpause) {
        if (file == null) {
            return recorder;
        }
        if (recorder == null) {
            recorder = new MediaRecorder();
        }
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        recorder.setOnInfoListener(screen);
        recorder.setOnErrorListener(screen);
        try {
            recorder.prepare();
        } catch (IOException e) {
            Log.e("Tabla", "unable to prepare the recorder for " + file + ": " + e);
            recorder.reset();
            return recorder;
        }
        recorder.start();
        record.setVisibility(View.GONE);
        recordpause.setVisibility(View.VISIBLE);
        return recorder;
    }
}
