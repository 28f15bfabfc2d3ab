/*
 * Callback that receives a store's position and the store itself.
 */
package app.ui.adapter;

import com.selvanix.yzl.entity.Store;

public interface StoreSelectListener {
    void onStoreSelected(int i, Store store);
}
