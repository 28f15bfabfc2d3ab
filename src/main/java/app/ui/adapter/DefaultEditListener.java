package app.ui.adapter;

import android.view.View;

public final class DefaultEditListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public DefaultEditListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    /**
     * Calls onDetail with data. The listener is fetched per click and ignored when null.
     */
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onDetail(data);
        }
    }
}
