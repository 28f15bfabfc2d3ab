/*
 * Click handler that keeps the row position it was built with and, on click, passes that position
 * to the MessageAdapter's listener through onIndexSelected when a listener is set.
 */
package app.ui.adapter;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final MessageAdapter adapter;
    public final int position;

    public PositionClickListener(MessageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        IndexCallback listener = adapter.listener;
        if (listener != null) {
            listener.onIndexSelected(position);
        }
    }
}
