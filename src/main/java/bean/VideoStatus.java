/*
 * Records playback state as a position, a playing flag and a seek value.
 */
package bean;

public class VideoStatus {
    private int position; //当前播放位置
    private boolean isPlay; //是否正在播放
    /**
     * Starts at 0 and changes only through the three-argument constructor or setSeek.
     */
    private int seek = 0;

    public VideoStatus() {

    }

    /**
     * Leaves seek at 0.
     */
    public VideoStatus(int position, boolean isPlay) {
        this.position = position;
        this.isPlay = isPlay;
    }

    public VideoStatus(int position, boolean isPlay, int seek) {
        this.position = position;
        this.isPlay = isPlay;
        this.seek = seek;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The boolean getter is isPlay and the setter is setPlay.
     */
    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public int getSeek() {
        return seek;
    }

    public void setSeek(int seek) {
        this.seek = seek;
    }

    @Override
    public String toString() {
        // seek is not included, so two statuses that differ only in seek print the same.
        return "VideoStatus{" +
                "position=" + position +
                ", isPlay=" + isPlay +
                '}';
    }
}
