/*
 * RecyclerView adapter that lists staff members and shows one placeholder row when the list is
 * null or empty. The -1 view type from getItemViewType tells onCreateViewHolder to inflate the
 * empty layout with StaffEmptyViewHolder. Otherwise each row shows the member's mobile, or the
 * account when the mobile is empty, and only the first row shows a divider. The row's unbind
 * button passes the bound position and bean to the listener through onUnbindClick. items and
 * listener are public fields set from outside.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.StaffBean;
import com.selvanix.yzl.view.AnButton;

import java.util.List;

public final class StaffAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<StaffBean> items;
    public StaffSelectListener listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The same viewType test picks both the layout and the holder class, so they cannot
        // disagree.
        View emptyContainer = viewType == -1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_staff_item, parent, false);
        if (viewType == -1) {
            return new StaffEmptyViewHolder(emptyContainer);
        }
        return new StaffViewHolder(emptyContainer);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof StaffViewHolder) {
            // getOrNull yields null for an out-of-range position, and the later null checks keep
            // binding from failing.
            final StaffBean item = this.items == null ? null : (StaffBean) kotlin.collections.CollectionsKt.getOrNull(this.items, position);
            // Only position 0 shows the divider; a recycled row hides it again.
            if (position == 0) {
                ((StaffViewHolder) holder).getLineView().setVisibility(View.VISIBLE);
            } else {
                ((StaffViewHolder) holder).getLineView().setVisibility(View.GONE);
            }
            StaffViewHolder viewHolder = (StaffViewHolder) holder;
            // A non-empty mobile wins. TextUtils.isEmpty treats null and "" alike, so a mobile of
            // "" with account "a1" shows "a1". A null item sets null text.
            viewHolder.getNameView().setText(TextUtils.isEmpty(item == null ? null : item.getMobile()) ? item == null ? null : item.getAccount() : item == null ? null : item.getMobile());
            // The handler reports the position and bean captured at bind time, not the holder's
            // current adapter position.
            viewHolder.getUnbindButton().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    StaffAdapter.onUnbindClick(StaffAdapter.this, position, item, view);
                }
            });
        }
    }

    /**
     * The listener is read when the tap happens, so one set after binding still receives it.
     * staffBean may be null.
     */
    public static final void onUnbindClick(StaffAdapter adapter, int i, StaffBean staffBean, View view) {
        StaffSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onStaffSelected(i, staffBean);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size = this.items == null ? 0 : this.items.size();
        // An empty or null list still counts one row, and that row is the placeholder.
        if (size <= 0) {
            return 1;
        }
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        List<StaffBean> list = this.items;
        if (list == null || list.isEmpty()) {
            // -1 marks the placeholder row, and onCreateViewHolder checks for this value.
            return -1;
        }
        return 0;
    }

    public static final class StaffViewHolder extends RecyclerView.ViewHolder {
        public final View lineView;
        public final TextView nameView;
        public final AnButton unbindButton;

        /**
         * layout_staff_item must contain line, name as a TextView and unBind as an AnButton,
         * because binding calls each of them without a null check.
         */
        public StaffViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.line);
            this.lineView = findViewById;
            View findViewById2 = itemView.findViewById(R.id.header);
            View findViewById3 = itemView.findViewById(R.id.name);
            this.nameView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.unBind);
            this.unbindButton = (AnButton) findViewById4;
        }

        public final View getLineView() {
            return this.lineView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final AnButton getUnbindButton() {
            return this.unbindButton;
        }
    }

    public static final class StaffEmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyTipsView;

        public StaffEmptyViewHolder(View itemView) {
            super(itemView);
            this.emptyTipsView = (TextView) itemView.findViewById(R.id.emptyTips);
            TextView textView = this.emptyTipsView;
            if (textView != null) {
                // Set once when the holder is created. A layout without emptyTips skips the text.
                textView.setText("暂无店员");
            }
        }
    }
}
