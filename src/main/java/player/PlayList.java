package player;

import bean.MusicListBean;

import java.util.List;

/**
 * The tracks of one series in the order they were given, and the index of the current track. The
 * index is -1 until a track is chosen; the player screen shows the first track meanwhile, so both
 * moves count from the first track then. next() after the last track wraps to the first and last()
 * before the first wraps to the last.
 */
public class PlayList {
    public static final int NO_POSITION = -1;

    private List<MusicListBean.ContentBean> songs;
    private int playingIndex = NO_POSITION;

    public PlayList(List<MusicListBean.ContentBean> songs) {
        this.songs = songs;
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    /**
     * The track at the current index, or null while there is none.
     */
    public MusicListBean.ContentBean getCurrentSong() {
        if (playingIndex < 0 || playingIndex >= songs.size()) {
            return null;
        }
        return songs.get(playingIndex);
    }

    /**
     * Whether a track follows the current one without wrapping, i.e. the current one is not the last.
     */
    public boolean hasNext() {
        return playingIndex < songs.size() - 1;
    }

    /**
     * Moves to the following track, from the last one back to the first, and returns it.
     */
    public MusicListBean.ContentBean next() {
        int from = Math.max(playingIndex, 0);
        playingIndex = (from + 1) % songs.size();
        return getCurrentSong();
    }

    /**
     * Moves to the previous track, from the first one to the last, and returns it.
     */
    public MusicListBean.ContentBean last() {
        int from = Math.max(playingIndex, 0);
        playingIndex = (from - 1 + songs.size()) % songs.size();
        return getCurrentSong();
    }
}
