/*
 * Click handler that keeps the position and Store captured at bind time and, on click, passes both
 * to the StoreAdapter listener's onStoreSelected, reading that listener at click time and skipping
 * the call while it is null.
 */
package app.ui.adapter;

import android.view.View;

import com.selvanix.yzl.entity.Store;

public final class StoreClickListener implements View.OnClickListener {
    public final StoreAdapter adapter;
    public final int position;
    public final Store store;

    public StoreClickListener(StoreAdapter adapter, int position, Store store) {
        this.adapter = adapter;
        this.position = position;
        this.store = store;
    }

    @Override
    public final void onClick(View view) {
        StoreSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onStoreSelected(position, store);
        }
    }
}
