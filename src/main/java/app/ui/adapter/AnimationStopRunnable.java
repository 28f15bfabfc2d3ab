package app.ui.adapter;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationStopRunnable implements Runnable {
    public final AudioListAdapter.AudioDefaultHolder holderRef;

    public AnimationStopRunnable(AudioListAdapter.AudioDefaultHolder holderRef) {
        this.holderRef = holderRef;
    }

    /**
     * The Lottie view is read when this runs, not when it is posted. A null holder or Lottie
     * view skips the call.
     */
    @Override // java.lang.Runnable
    public final void run() {
        AudioListAdapter.AudioDefaultHolder holder = holderRef;
        if (holder != null) {
            LottieAnimationView lottieView = holder.getPlayTips();
            if (lottieView != null) {
                lottieView.playAnimation();
            }
        }
    }
}
