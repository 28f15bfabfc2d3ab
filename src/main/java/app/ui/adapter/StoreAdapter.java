/*
 * Lists stores as rows with a name, a code and a join button, or shows a single placeholder row
 * when there are none. getItemCount and getItemViewType give one row of type -1 for a null or
 * empty list, and onCreateViewHolder turns that type into the empty layout. For store rows,
 * onBindViewHolder compares the device's current store org id from DeviceInfoManager with each
 * store's id. The matching row shows the current-store tip and hides its join button, and every
 * other row shows the button. Pressing the button reaches listener through StoreClickListener with
 * the row's position and store.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.Store;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;

import java.util.List;
import java.util.Objects;

public final class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; nothing here calls notify, so callers assign the list and notify the adapter.
     */
    public List<Store> stores;
    /**
     * Read by StoreClickListener at click time, so it can be set or replaced after rows are bound.
     */
    public StoreSelectListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Placeholder rows skip binding entirely.
        if (holder instanceof StoreHolder) {
            Store store = null;
            if (stores != null) {
                store = stores.get(position);
            }
            // Only the first row shows the divider line.
            if (position == 0) {
                ((StoreHolder) holder).lineView.setVisibility(View.VISIBLE);
            } else {
                ((StoreHolder) holder).lineView.setVisibility(View.GONE);
            }
            StoreHolder storeHolder = (StoreHolder) holder;
            storeHolder.nameView.setText(store == null ? null : store.getName());
            // A missing store or code shows "--" after the label.
            storeHolder.codeView.setText("门店编号：" + (store == null || store.getCode() == null ? "--" : store.getCode()));
            storeHolder.joinButton.setOnClickListener(new StoreClickListener(this, position, store));
            // Device info is fetched on every bind, so rebinding after it changes moves the
            // current-store marking.
            DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
            Integer orgId = null;
            if (deviceInfo != null) {
                DeviceInfoBean.StoreBean storeBean = deviceInfo.getStore();
                if (storeBean != null) {
                    orgId = storeBean.getOrgId();
                }
            }
            // Objects.equals treats two nulls as equal, so when the device has no org id a store
            // with a null id is also marked current.
            boolean isCurrent = Objects.equals(orgId, store != null ? store.getId() : null);
            storeHolder.currentTips.setVisibility(isCurrent ? View.VISIBLE : View.GONE);
            // The tip and the join button are never visible together.
            storeHolder.joinButton.setVisibility(isCurrent ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        int count = stores == null ? 0 : stores.size();
        // At least one row, so the placeholder appears for a null or empty list.
        return count <= 0 ? 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (stores == null || stores.isEmpty()) {
            return -1;
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // -1 comes from getItemViewType for a null or empty list.
        if (viewType == -1) {
            // 是空布局
            holder = new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false));
        } else {
            holder = new StoreHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_store_item, parent, false));
        }
        return holder;
    }

    public static final class StoreHolder extends RecyclerView.ViewHolder {

        public final View lineView;
        public final TextView nameView;
        public final TextView codeView;
        public final TextView currentTips;
        public final AnButton joinButton;

        public StoreHolder(@NonNull View itemView) {
            super(itemView);
            lineView = itemView.findViewById(R.id.line);
            ImageView headerView = itemView.findViewById(R.id.header);
            nameView = itemView.findViewById(R.id.storeName);
            codeView = itemView.findViewById(R.id.storeId);
            currentTips = itemView.findViewById(R.id.currentStoreTips);
            joinButton = itemView.findViewById(R.id.join);
        }
    }

    public static final class EmptyHolder extends RecyclerView.ViewHolder {

        public TextView emptyTips;

        public EmptyHolder(@NonNull View itemView) {
            super(itemView);
            emptyTips = itemView.findViewById(R.id.emptyTips);
            if (emptyTips != null) {
                emptyTips.setText("暂无门店");
            }
        }
    }

}
