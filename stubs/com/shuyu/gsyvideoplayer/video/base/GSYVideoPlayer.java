// Stand-in for GSYVideoPlayer's GSYVideoPlayer base view (the library is not served here): only the
// members this app calls, written from its callers. Playback is handed to android.media.MediaPlayer
// (sound only; no video is rendered).
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * A player view: it holds its url, title, list tag and position and plays through GSYVideoManager,
 * so only one video plays at a time.
 */
public abstract class GSYVideoPlayer extends FrameLayout implements GSYMediaPlayerListener {

    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected File mCachePath;
    protected Map<String, String> mMapHeadData;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected boolean mLockLand;
    protected boolean mAutoFullWithSize;
    /**
     * Only stored and read back here: this stub never takes audio focus, so losing it does
     * nothing, unlike GSYVideoPlayer, which releases the video on focus loss when this is true.
     */
    protected boolean mReleaseWhenLossAudio = true;
    protected MediaPlayer mMediaPlayer;
    private boolean mPrepared;

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the video without loading it; it is loaded when playback starts. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mMapHeadData = mapHeadData;
        mTitle = title;
        return true;
    }

    /** Starts this video, releasing any other one that plays. */
    public void startPlayLogic() {
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) {
            GSYVideoManager.releaseAllVideos();
        }
        releaseMediaPlayer();
        if (mUrl == null) {
            return;
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mp.start();
        });
        mMediaPlayer.setOnCompletionListener(mp -> GSYVideoManager.releaseAllVideos());
        try {
            // The cacheWithPlay flag and cache path from setUpLazy are ignored, so nothing is
            // cached, unlike GSYVideoPlayer, which can cache the stream while playing.
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mMapHeadData);
            mMediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    public boolean isInPlayingState() {
        return mMediaPlayer != null;
    }

    @Override
    public void onVideoPause() {
        if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onVideoResume() {
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onCompletion() {
        releaseMediaPlayer();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mPrepared = false;
        }
    }

    public String getPlayTag() {
        return mPlayTag;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public boolean isLockLand() {
        return mLockLand;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public boolean isAutoFullWithSize() {
        return mAutoFullWithSize;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public boolean isReleaseWhenLossAudio() {
        return mReleaseWhenLossAudio;
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
        mReleaseWhenLossAudio = releaseWhenLossAudio;
    }
}
