/*
 * Click handler that, at click time, reads the listener field of the given ContentAdapter and
 * calls its onComplete, doing nothing while that field is null.
 */
package app.ui.adapter;

import android.view.View;

public final class ButtonClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;

    public ButtonClickListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActionCallback listener = adapter.listener;
        if (listener != null) {
            listener.onComplete();
        }
    }
}
