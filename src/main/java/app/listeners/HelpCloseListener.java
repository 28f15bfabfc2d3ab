/*
 * Click handler that finishes the help activity it holds, closing that screen when its bound view
 * is tapped.
 */
package app.listeners;

import android.view.View;

import com.selvanix.yzl.activity.HelpActivity;

public final class HelpCloseListener implements View.OnClickListener {

    public final HelpActivity activity;

    public HelpCloseListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

}
