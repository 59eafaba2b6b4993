/*
 * Stand-in for the speech-scoring engine com.tt.SkEgnManager, written for this app from its callers
 * (RecordHwActivity, ListenAudioActivity). It recognises no speech: it scores a 16-bit PCM WAV
 * recording against the reference text from loudness and timing alone. The voiced part of the
 * recording (first to last 20 ms frame whose RMS is above THRESHOLD) is cut into one equal slice per
 * word of the text; a word counts as read when its slice's RMS is above THRESHOLD. With coverage =
 * read words / words and timing = min(voiced, expected) / max(voiced, expected), where expected is
 * 0.4 s per word, score = round(100 * coverage * (0.6 + 0.4 * timing)). Silence scores 0.
 */
package com.tt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class SkEgnManager {
    private static final int THRESHOLD = 500;
    private static final double SECONDS_PER_WORD = 0.4;
    private static SkEgnManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean recycled;

    /** Delivered on the main thread. */
    public interface OnScoreListener {
        void onScore(ScoreResult result);

        void onError(String message);
    }

    /** Overall score 0-100, and per word of the text (split on white space) whether it was read. */
    public static class ScoreResult {
        public final int score;
        public final List<String> words;
        public final List<Boolean> read;

        ScoreResult(int score, List<String> words, List<Boolean> read) {
            this.score = score;
            this.words = words;
            this.read = read;
        }
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager();
        }
        return instance;
    }

    /** Drops results still pending; the next getInstance makes a new engine. */
    public void recycle() {
        recycled = true;
        synchronized (SkEgnManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    /** Scores the WAV file at wavPath against refText on a worker thread. */
    public void startScore(final String refText, final String wavPath, final OnScoreListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ScoreResult result = null;
                String error = null;
                try {
                    result = score(refText, new File(wavPath));
                } catch (IOException | RuntimeException e) {
                    error = "cannot read " + wavPath + ": " + e.getMessage();
                }
                final ScoreResult r = result;
                final String err = error;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recycled) {
                            return;
                        }
                        if (r != null) {
                            listener.onScore(r);
                        } else {
                            listener.onError(err);
                        }
                    }
                });
            }
        }).start();
    }

    private static ScoreResult score(String refText, File wav) throws IOException {
        int[] rate = new int[1];
        short[] pcm = readWav(wav, rate);
        List<String> words = new ArrayList<>();
        String text = refText == null ? "" : refText.trim();
        for (String w : text.split("\\s+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        if (words.isEmpty()) {
            words.add(text);
        }
        int n = words.size();
        int frame = Math.max(1, rate[0] / 50);
        int first = -1;
        int last = -1;
        for (int f = 0; (f + 1) * frame <= pcm.length; f++) {
            if (rms(pcm, f * frame, (f + 1) * frame) > THRESHOLD) {
                if (first < 0) {
                    first = f;
                }
                last = f;
            }
        }
        List<Boolean> read = new ArrayList<>();
        int readCount = 0;
        long start = (long) first * frame;
        long span = first < 0 ? 0 : (long) (last + 1 - first) * frame;
        for (int i = 0; i < n; i++) {
            boolean ok = span > 0 && rms(pcm, (int) (start + span * i / n), (int) (start + span * (i + 1) / n)) > THRESHOLD;
            read.add(ok);
            readCount += ok ? 1 : 0;
        }
        double voiced = span / (double) rate[0];
        double expected = SECONDS_PER_WORD * n;
        double timing = span == 0 ? 0 : Math.min(voiced, expected) / Math.max(voiced, expected);
        int score = (int) Math.round(100.0 * readCount / n * (0.6 + 0.4 * timing));
        return new ScoreResult(score, words, read);
    }

    private static double rms(short[] pcm, int from, int to) {
        if (to <= from) {
            return 0;
        }
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += pcm[i] * pcm[i];
        }
        return Math.sqrt(sum / (to - from));
    }

    /** The first channel of a 16-bit PCM WAV file; its sample rate goes to rate[0]. */
    private static short[] readWav(File wav, int[] rate) throws IOException {
        byte[] all = new byte[(int) wav.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(wav))) {
            in.readFully(all);
        }
        ByteBuffer b = ByteBuffer.wrap(all).order(ByteOrder.LITTLE_ENDIAN);
        if (all.length < 12 || !"RIFF".equals(new String(all, 0, 4, "US-ASCII")) || !"WAVE".equals(new String(all, 8, 4, "US-ASCII"))) {
            throw new IOException("not a WAV file");
        }
        int channels = 0;
        int bits = 0;
        int pos = 12;
        while (pos + 8 <= all.length) {
            String id = new String(all, pos, 4, "US-ASCII");
            int size = b.getInt(pos + 4);
            if (size < 0) {
                throw new IOException("bad chunk size");
            }
            pos += 8;
            if ("fmt ".equals(id)) {
                channels = b.getShort(pos + 2);
                rate[0] = b.getInt(pos + 4);
                bits = b.getShort(pos + 14);
            } else if ("data".equals(id)) {
                if (bits != 16 || channels < 1 || rate[0] <= 0) {
                    throw new IOException("not 16-bit PCM");
                }
                short[] pcm = new short[Math.min(size, all.length - pos) / (2 * channels)];
                for (int i = 0; i < pcm.length; i++) {
                    pcm[i] = b.getShort(pos + 2 * channels * i);
                }
                return pcm;
            }
            pos += size + (size & 1);
        }
        throw new IOException("no data chunk");
    }
}
