/*
 * Click listener bound to one row's data object. On each click it reads the adapter's listener
 * field and passes the data to onSelect, and does nothing while no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public final class DetailClickListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public DetailClickListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onSelect(data);
        }
    }
}
