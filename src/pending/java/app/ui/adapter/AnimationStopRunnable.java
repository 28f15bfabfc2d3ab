package app.ui.adapter;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimationStopRunnable implements Runnable {
    public final l.p.c.t holderRef;

    public AnimationStopRunnable(l.p.c.t holderRef) {
        this.holderRef = holderRef;
    }

    /**
     * The holder is read when this runs, not when it is posted. A null holder or Lottie view skips
     * the call.
     */
    @Override // java.lang.Runnable
    public final void run() {
        AudioListAdapter.AnimatedViewHolder holder = (AudioListAdapter.AnimatedViewHolder) holderRef.a;
        if (holder != null) {
            LottieAnimationView lottieView = holder.lottieView;
            if (lottieView != null) {
                lottieView.h();
            }
        }
    }
}
