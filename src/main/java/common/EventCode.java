/*
 * Lists integer event identifiers in two ranges: 1 to 6 and 1000 to 1008. Every value in the class
 * is distinct.
 */
package common;

public class EventCode {
    public static final int RECORD_TAB_INDEX = 1;
    public static final int BANNER_INDEX = 2;
    public static final int RECORD_INDEX = 3;
    public static final int SHOW_PLAYBACK = 4;
    public static final int SECOND_INDEX = 5;
    public static final int WEB_SENDMES = 6;
    /**
     * These two take 1005 and 1006, which falls inside the 1000 to 1008 range that the video and
     * web codes below fill.
     */
    public static final int PAUSE_ON_POSITION = 1005;
    public static final int PLAY_BOOK = 1006;



    public static final int VIDEO_READY = 1000;   //视频已准备就绪
    public static final int VIDEO_POSITION_STATUS = 1001;   //播放总时长和当前位置
    public static final int VIDEO_PLAY_STATUS = 1002;   //播放状态
    public static final int VIDEO_PAUSE_STATUS = 1003;   //暂停状态
    public static final int WEB_READY = 1004;   //webView准备完毕

    public static final int VIDEO_ONRESUM = 1007;   //视频继续播放
    public static final int VIDEO_ONPAUSE = 1008;   //视频暂停

}
