package player;

import bean.MusicListBean;

/**
 * Controls of the music player as MusicPlayerActivity uses them. Times are in milliseconds.
 * Listeners registered with registerCallback hear about track switches, completion and play state.
 */
public interface IPlayback {

    /**
     * Resumes the paused track, or starts the current track (the first one when none is chosen).
     */
    void play();

    /**
     * Makes list the play list and starts its track at startIndex from the beginning.
     */
    void play(PlayList list, int startIndex);

    void playNext();

    void playLast();

    void pause();

    boolean isPlaying();

    /**
     * Whether pause() stopped the current track, so play() resumes it where it stopped.
     */
    boolean isPausing();

    /**
     * Position in the current track, 0 while it is not loaded.
     */
    int getProgress();

    /**
     * Length of the current track, 0 while it is not loaded.
     */
    int getDuration();

    /**
     * Index of the current track in the play list, -1 when there is none.
     */
    int getCurrentIndex();

    MusicListBean.ContentBean getPlayingSong();

    void seekTo(int progress);

    void registerCallback(Callback callback);

    void unregisterCallback(Callback callback);

    interface Callback {

        void onSwitchLast(MusicListBean.ContentBean last);

        void onSwitchNext(MusicListBean.ContentBean next);

        /**
         * A track played to its end. next is the track now starting, or null when the finished
         * track was the last of the list and playback stopped.
         */
        void onComplete(MusicListBean.ContentBean next);

        void onPlayStatusChanged(boolean isPlaying, MusicListBean.ContentBean song);
    }
}
