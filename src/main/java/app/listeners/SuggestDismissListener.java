/*
 * Popup dismiss listener for the suggestion screen. It calls rotateTipsArrow(false) on the
 * activity each time the popup closes.
 */
package app.listeners;

import android.widget.PopupWindow;

import com.selvanix.yzl.activity.SuggestActivity;

public final class SuggestDismissListener implements PopupWindow.OnDismissListener {
    public final SuggestActivity activity;

    @Override
    public final void onDismiss() {
        activity.rotateTipsArrow(false);
    }

    public SuggestDismissListener(SuggestActivity activity) {
        this.activity = activity;
    }
}
