package recordutils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one audio clip at a time from a URL. onComplete is called only when a clip ends by
 * itself; stopping a clip, or starting another over it, calls onStop instead.
 */
public class AudioPlayManager {
    private static AudioPlayManager instance;
    private MediaPlayer mediaPlayer;
    private IAudioPlayListener listener;

    public static synchronized AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    public void startPlay(Context context, String url, final IAudioPlayListener listener) {
        stopPlay();
        this.listener = listener;
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                if (listener != null) {
                    listener.onStart();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Only the clip still current may report its end.
                if (mediaPlayer == player) {
                    release();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(url));
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stopPlay();
        }
    }

    public void stopPlay() {
        if (mediaPlayer != null) {
            IAudioPlayListener stopped = listener;
            release();
            if (stopped != null) {
                stopped.onStop();
            }
        }
    }

    private void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        listener = null;
    }
}
