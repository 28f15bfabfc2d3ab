/*
 * Click listener bound to one row's data object. It reads the adapter's current listener at click
 * time and passes the data to onEdit, and does nothing when the listener is null.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemBindClickListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public ItemBindClickListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onEdit(data);
        }
    }
}
