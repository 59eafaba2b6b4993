/*
 * Captures microphone audio into a WAV file and reports levels, the countdown and the result
 * through the listener. The reader thread never calls the listener itself: it posts LEVEL and DONE
 * to the main looper, where the current state handles them, while start and stop go straight to
 * the state. After release every message is dropped, so recording again needs a new manager.
 */
package recordutils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the voice with AudioRecord (16 kHz mono PCM16) on a reader thread into a WAV file in the
 * cache dir. A two-state machine (idle, recording) on the main thread takes start/stop and the
 * reader's reports and drives the IAudioRecordListener there. Time is counted in samples read, not
 * by the clock; a recording stops by itself at MAX_SECONDS and is dropped when under 1 s. One
 * instance per screen.
 */
public class AudioRecordManager {
    public static final int MAX_SECONDS = 60;
    private static final int SAMPLE_RATE = 16000;
    /**
     * 1600 samples, a tenth of a second, per read and per level report.
     */
    private static final int CHUNK = SAMPLE_RATE / 10;
    /**
     * START and STOP come from the public calls; LEVEL and DONE are posted by the reader.
     */
    private static final int START = 1, STOP = 2, LEVEL = 3, DONE = 4;

    private final Context context;
    private final IAudioRecordListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IAudioState idleState = new IdleState();
    private final IAudioState recordingState = new RecordingState();
    private IAudioState state = idleState;
    private Reader reader;
    private int samples;
    /**
     * Lowest countdown value already shown, so each of the last ten seconds is announced once.
     */
    private int lastSecondsLeft;
    private boolean released;

    public AudioRecordManager(Context context, IAudioRecordListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void startRecord() {
        send(START, null);
    }

    public void stopRecord() {
        send(STOP, null);
    }

    public boolean isRecording() {
        return state == recordingState;
    }

    /** Seconds recorded so far in the current recording. */
    public int getRecordSeconds() {
        return samples / SAMPLE_RATE;
    }

    /** Stops any recording without reporting it; its file is deleted. */
    public void release() {
        // The flag stays set: the running reader still ends and posts DONE, and send deletes that
        // file instead of reporting it.
        released = true;
        if (reader != null) {
            reader.running = false;
        }
        state = idleState;
    }

    private void send(int what, Object obj) {
        // Once released, only DONE has an effect, and only to remove the discarded file.
        if (released) {
            if (what == DONE) {
                ((Reader) obj).file.delete();
            }
            return;
        }
        AudioStateMessage message = AudioStateMessage.obtain();
        message.what = what;
        message.obj = obj;
        state.handleMessage(message);
    }

    /**
     * Hands a reader message to the main looper, so the state change and listener calls for it run
     * there.
     */
    private void post(final int what, final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                send(what, obj);
            }
        });
    }

    private void setState(IAudioState next) {
        state = next;
        state.enter();
    }

    private class IdleState extends IAudioState {
        @Override
        void handleMessage(AudioStateMessage message) {
            // Every other message is ignored while idle, so a stray STOP does nothing.
            if (message.what == START) {
                setState(recordingState);
            }
        }
    }

    private class RecordingState extends IAudioState {
        @Override
        void enter() {
            // Counters are reset before the reader starts, so no value from an earlier recording
            // carries over.
            samples = 0;
            lastSecondsLeft = MAX_SECONDS;
            reader = new Reader(new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + ".wav"));
            listener.initTipView();
            listener.setRecordingTipView();
            listener.onStartRecord();
            reader.start();
        }

        @Override
        void handleMessage(AudioStateMessage message) {
            switch (message.what) {
                case STOP:
                    reader.running = false;
                    break;
                case LEVEL:
                    int[] level = (int[]) message.obj;
                    samples = level[1];
                    listener.onAudioDBChanged(level[0]);
                    int left = MAX_SECONDS - getRecordSeconds();
                    // Fires for 10 down to 1 seconds left, each once: at 800000 samples, 50 s
                    // recorded, left is 10 and the tip shows 10.
                    if (left <= 10 && left > 0 && left < lastSecondsLeft) {
                        lastSecondsLeft = left;
                        listener.setTimeoutTipView(left);
                    }
                    break;
                case DONE:
                    Reader done = (Reader) message.obj;
                    reader = null;
                    setState(idleState);
                    // Kept only when the reader ended without error and got at least one second;
                    // 40000 samples are reported as 2 s.
                    if (done.ok && done.samples >= SAMPLE_RATE) {
                        listener.destroyTipView();
                        listener.onFinish(done.file.getAbsolutePath(), done.samples / SAMPLE_RATE);
                    } else {
                        done.file.delete();
                        if (done.ok) {
                            listener.setAudioShortTipView();
                        }
                        listener.destroyTipView();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /** Reads the microphone until stopped or at the limit, then reports DONE with itself. */
    private class Reader extends Thread {
        final File file;
        /**
         * Volatile because the main thread clears it while this thread polls it.
         */
        volatile boolean running = true;
        int samples;
        boolean ok;

        Reader(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            AudioRecord record = null;
            int limit = MAX_SECONDS * SAMPLE_RATE;
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(0);
                // Placeholder header; writeHeader fills it in once the data length is known.
                out.write(new byte[44]);
                int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK * 2));
                record.startRecording();
                short[] buffer = new short[CHUNK];
                byte[] bytes = new byte[CHUNK * 2];
                while (running && samples < limit) {
                    // Each read is capped at the samples still allowed, so the file stops at
                    // exactly 960000 samples (60 s).
                    int n = record.read(buffer, 0, Math.min(CHUNK, limit - samples));
                    if (n <= 0) {
                        Thread.sleep(10);
                        continue;
                    }
                    double sum = 0;
                    for (int i = 0; i < n; i++) {
                        // PCM16 in WAV is little-endian, so the low byte of each sample comes
                        // first.
                        bytes[2 * i] = (byte) buffer[i];
                        bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
                        sum += buffer[i] * buffer[i];
                    }
                    out.write(bytes, 0, 2 * n);
                    samples += n;
                    double rms = Math.sqrt(sum / n);
                    // Level in dB of the chunk's RMS: rms 1000 gives 60, and rms below 1 gives 0
                    // instead of a negative value.
                    post(LEVEL, new int[]{rms < 1 ? 0 : (int) (20 * Math.log10(rms)), samples});
                }
                writeHeader(out, samples);
                // Set only after the header is written, so any exception leaves it false.
                ok = true;
            } catch (Exception e) {
                Log.w("AudioRecordManager", e);
            } finally {
                if (record != null) {
                    if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                        record.stop();
                    }
                    record.release();
                }
            }
            // Posted after the try has closed the file, so the listener gets a finished file.
            post(DONE, this);
        }
    }

    private static void writeHeader(RandomAccessFile out, int samples) throws IOException {
        int data = samples * 2;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte RIFF/WAVE header: chunk size 36 plus data bytes, PCM format, one
        // channel, 16000 Hz, 32000 bytes per second, 2-byte frames, 16 bits; one second gives data
        // 32000 and chunk size 32036.
        b.put("RIFF".getBytes("US-ASCII")).putInt(36 + data).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes("US-ASCII")).putInt(data);
        out.seek(0);
        out.write(b.array());
    }
}
