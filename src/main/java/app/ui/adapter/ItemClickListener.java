/*
 * Click listener bound to one row's data object. It reads the adapter's listener when the click
 * happens and forwards the data to onItemClick, and does nothing without a listener.
 */
package app.ui.adapter;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public ItemClickListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onItemClick(data);
        }
    }
}
