package music;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import bean.MusicListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import player.IPlayback;
import player.PlayList;

/**
 * Bound service that plays the tracks of a PlayList over one MediaPlayer, streaming each track from
 * its url. A track starts once it is prepared, and that start is reported as onPlayStatusChanged(true).
 * When a track ends the next one starts, except after the last track: playback then stops on it and
 * onComplete(null) is delivered. The player is released when the service is destroyed.
 */
public class PlaybackService extends Service implements IPlayback,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    private static final String TAG = "PlaybackService";

    private final IBinder mBinder = new LocalBinder();
    private final List<Callback> mCallbacks = new ArrayList<>();
    private MediaPlayer mPlayer;
    private PlayList mPlayList;
    /**
     * The current track is being prepared; it starts when ready unless mPausing is set meanwhile.
     */
    private boolean mPreparing;
    /**
     * The current track is prepared, so position, length, seeking and start are available.
     */
    private boolean mPrepared;
    private boolean mPausing;

    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        mCallbacks.clear();
        mPlayer.release();
        mPlayer = null;
        super.onDestroy();
    }

    /**
     * Gives the list the plain play() starts from, without playing anything.
     */
    public void setPlayList(PlayList playList) {
        mPlayList = playList;
    }

    @Override
    public void play() {
        if (isPlaying()) {
            return;
        }
        if (mPreparing) {
            // Starts in onPrepared.
            mPausing = false;
        } else if (mPrepared) {
            // Paused, or stopped at the end of the list (which starts the track over).
            mPlayer.start();
            mPausing = false;
            notifyPlayStatusChanged(true);
        } else {
            if (mPlayList.getPlayingIndex() == PlayList.NO_POSITION) {
                mPlayList.setPlayingIndex(0);
            }
            load(mPlayList.getCurrentSong());
        }
    }

    @Override
    public void play(PlayList list, int startIndex) {
        mPlayList = list;
        mPlayList.setPlayingIndex(startIndex);
        load(mPlayList.getCurrentSong());
    }

    @Override
    public void playNext() {
        MusicListBean.ContentBean next = mPlayList.next();
        load(next);
        for (Callback callback : mCallbacks) {
            callback.onSwitchNext(next);
        }
    }

    @Override
    public void playLast() {
        MusicListBean.ContentBean last = mPlayList.last();
        load(last);
        for (Callback callback : mCallbacks) {
            callback.onSwitchLast(last);
        }
    }

    @Override
    public void pause() {
        if (isPlaying()) {
            mPlayer.pause();
        } else if (!mPreparing) {
            return;
        }
        // While preparing, this keeps onPrepared from starting the track.
        mPausing = true;
        notifyPlayStatusChanged(false);
    }

    @Override
    public boolean isPlaying() {
        return mPrepared && mPlayer.isPlaying();
    }

    @Override
    public boolean isPausing() {
        return mPausing;
    }

    @Override
    public int getProgress() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentIndex() {
        return mPlayList == null ? PlayList.NO_POSITION : mPlayList.getPlayingIndex();
    }

    @Override
    public MusicListBean.ContentBean getPlayingSong() {
        return mPlayList == null ? null : mPlayList.getCurrentSong();
    }

    @Override
    public void seekTo(int progress) {
        if (mPrepared) {
            mPlayer.seekTo(progress);
        }
    }

    @Override
    public void registerCallback(Callback callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPreparing = false;
        mPrepared = true;
        if (!mPausing) {
            mPlayer.start();
            notifyPlayStatusChanged(true);
        }
    }

    /**
     * Also reached after a playback error, since no error listener is set; the list then moves on
     * the same way.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mPreparing = false;
        MusicListBean.ContentBean next = null;
        if (mPlayList.hasNext()) {
            next = mPlayList.next();
            load(next);
        }
        for (Callback callback : mCallbacks) {
            callback.onComplete(next);
        }
    }

    /**
     * Drops the track loaded before and prepares song, which starts when ready.
     */
    private void load(MusicListBean.ContentBean song) {
        mPrepared = false;
        mPausing = false;
        mPlayer.reset();
        try {
            mPlayer.setDataSource(song.getUrl());
            mPlayer.prepareAsync();
            mPreparing = true;
        } catch (IOException | RuntimeException e) {
            mPreparing = false;
            Log.e(TAG, "cannot play " + song.getUrl(), e);
        }
    }

    private void notifyPlayStatusChanged(boolean isPlaying) {
        for (Callback callback : mCallbacks) {
            callback.onPlayStatusChanged(isPlaying, getPlayingSong());
        }
    }
}
