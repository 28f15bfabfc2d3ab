// Stand-in for GSYVideoPlayer's GSYVideoManager (the library is not served here): only the members
// this app calls, written from its callers.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * Keeps track of the one video that plays at a time: its player, list position and tag.
 */
public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYMediaPlayerListener listener;
    private int playPosition = -22;
    private String playTag = "";

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** The player now playing, or null. */
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public String getPlayTag() {
        return playTag;
    }

    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    /**
     * Leaves full screen if a video is shown there and returns whether it did. The stand-in never
     * shows a video full screen, so there is nothing to leave.
     */
    public static boolean backFromWindowFull(Context context) {
        return false;
    }

    /** Stops and releases the playing video, and forgets its position and tag. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYMediaPlayerListener playing = manager.listener;
        manager.listener = null;
        manager.playPosition = -22;
        manager.playTag = "";
        if (playing != null) {
            playing.onCompletion();
        }
    }
}
