/*
 * Adds a full-size cover image to the video player, beneath the player's own views, and loads it
 * with Glide from a URL, showing a resource image while it loads and when loading fails.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面图的视频播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    // Assigned in init, which the super constructor calls, so it has no initializer.
    public ImageView coverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        coverImage = new ImageView(context);
        // CENTER_CROP fills the player's bounds, cropping the picture rather than letterboxing it.
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Index 0 keeps the cover under the title and buttons.
        addView(coverImage, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    // 加载封面，res 为占位与出错时的图片
    public void loadCoverImage(String url, int res) {
        // The application context ties the request to the application rather than to a screen, so
        // the load is not cancelled when an activity stops.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(res).error(res))
                .into(coverImage);
    }
}
