/*
 * Stand-in for GSYVideoPlayer's GSYVideoManager, written for this app from its callers. It holds
 * the player that started last (one video plays at a time) and pauses, resumes or releases it for
 * the hosting screen's lifecycle.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static StandardGSYVideoPlayer current;

    /** Called by a player when it starts; a different player that was playing is released. */
    public static void register(StandardGSYVideoPlayer player) {
        if (current != null && current != player) {
            current.release();
        }
        current = player;
    }

    public static void onResume() {
        if (current != null) {
            current.resume();
        }
    }

    public static void onPause() {
        if (current != null) {
            current.pause();
        }
    }

    public static void releaseAllVideos() {
        if (current != null) {
            current.release();
            current = null;
        }
    }
}
