/*
 * Click handler bound to one data object; on click it reads the AudioListAdapter's current
 * listener and passes that object to onDetail, or does nothing if no listener is set.
 */
package app.ui.adapter;

import android.view.View;

public final class DataClickListener implements View.OnClickListener {
    public final AudioListAdapter adapter;
    public final Object data;

    public DataClickListener(AudioListAdapter adapter, Object data) {
        this.adapter = adapter;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        ItemActionListener listener = adapter.listener;
        if (listener != null) {
            listener.onDetail(data);
        }
    }
}
