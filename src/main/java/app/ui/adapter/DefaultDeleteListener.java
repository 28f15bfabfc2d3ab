package app.ui.adapter;

import android.view.View;

public final class DefaultDeleteListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public DefaultDeleteListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Calls onItemClick with data. The listener is fetched per click and skipped when unset.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
