// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the library is not served here): only the
// members this app calls, written from its callers. Usable from XML and as a base class.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.Map;

/**
 * The standard player: a title, a back button and a full-screen button over the video area. A tap
 * on the player starts the video, or pauses and resumes it.
 */
public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.START));
        mTitleTextView = new TextView(context);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, size, Gravity.TOP | Gravity.START);
        titleParams.leftMargin = size;
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        addView(mTitleTextView, titleParams);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(v -> {
            if (mMediaPlayer == null) {
                startPlayLogic();
            } else if (mMediaPlayer.isPlaying()) {
                onVideoPause();
            } else {
                onVideoResume();
            }
        });
    }

    @Override
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        boolean set = super.setUpLazy(url, cacheWithPlay, cachePath, mapHeadData, title);
        mTitleTextView.setText(title);
        return set;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }
}
