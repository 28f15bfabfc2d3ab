// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener (the library is not served here): only the
// members this app calls, written from its callers.
package com.shuyu.gsyvideoplayer.listener;

/**
 * The player GSYVideoManager is currently driving.
 */
public interface GSYMediaPlayerListener {

    void onVideoPause();

    void onVideoResume();

    /** Playback ended or was released: the player lets go of its media. */
    void onCompletion();
}
