// Stand-in for Mp3Recorder (com.czt.mp3recorder), not served: members the app calls. A microphone is a device: this records through the platform MediaRecorder (AAC audio in an MPEG-4 container, written to the given path) instead of the LAME MP3 encoder.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** Records the microphone to a file and reports start, pause, resume, progress and stop. */
public class Mp3Recorder {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOPPED = 4;

    public interface Callback {
        void onStart();

        void onResume();

        void onPause();

        void onStop(int reason);

        void onReset();

        /** @param time milliseconds recorded so far; @param power loudness in dB */
        void onRecording(double time, double power);

        void onMaxDurationReached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private String outputFile;
    private Callback callback;
    private int state = STATE_IDLE;
    private long recordedMs, resumedAt;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_RECORDING) return;
            int amplitude = recorder.getMaxAmplitude();
            if (callback != null) callback.onRecording(elapsed(), amplitude > 0 ? 20 * Math.log10(amplitude) : 0);
            handler.postDelayed(this, 100);
        }
    };

    public Mp3Recorder setOutputFile(String path) {
        outputFile = path;
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public int getRecorderState() {
        return state;
    }

    public void start() throws java.io.IOException {
        if (state == STATE_RECORDING || state == STATE_PAUSED) return;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(outputFile);
        recorder.prepare();
        recorder.start();
        recordedMs = 0;
        resumedAt = SystemClock.elapsedRealtime();
        state = STATE_RECORDING;
        if (callback != null) callback.onStart();
        handler.post(tick);
    }

    public void pause() {
        if (state != STATE_RECORDING) return;
        recorder.pause();
        recordedMs = elapsed();
        state = STATE_PAUSED;
        if (callback != null) callback.onPause();
    }

    public void resume() {
        if (state != STATE_PAUSED) return;
        recorder.resume();
        resumedAt = SystemClock.elapsedRealtime();
        state = STATE_RECORDING;
        if (callback != null) callback.onResume();
        handler.post(tick);
    }

    /** Ends the recording and closes the file; does nothing unless recording or paused. */
    public void stop(int reason) {
        if (state != STATE_RECORDING && state != STATE_PAUSED) return;
        state = STATE_STOPPED;
        release();
        if (callback != null) callback.onStop(reason);
    }

    public void reset() {
        state = STATE_IDLE;
        release();
        recordedMs = 0;
        if (callback != null) callback.onReset();
    }

    private long elapsed() {
        return state == STATE_RECORDING ? recordedMs + SystemClock.elapsedRealtime() - resumedAt : recordedMs;
    }

    private void release() {
        handler.removeCallbacks(tick);
        if (recorder == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
            // nothing was recorded yet
        }
        recorder.release();
        recorder = null;
    }
}
