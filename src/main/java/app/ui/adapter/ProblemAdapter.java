/*
 * RecyclerView adapter that lists problem titles and shows one placeholder row when the list is
 * null or empty. In that case getItemCount reports 1 and getItemViewType returns -1, which makes
 * onCreateViewHolder inflate the empty layout with ProblemEmptyViewHolder. Each bound title row
 * forwards taps to the listener through onItemClick, passing the problem it was bound with. items
 * and listener are public fields set from outside, and RecyclerView shows changes to items only
 * after the adapter is notified.
 */
package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.ProblemResultBean;
import com.selvanix.yzl.view.AnLinearLayout;

import java.util.List;

public final class ProblemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<ProblemResultBean.ProblemBean> items;
    public ProblemSelectListener listener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One viewType check chooses both the layout and the holder class, so each inflated view
        // matches the holder that reads it.
        View emptyContainer = viewType == -1 ? LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false) : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_problem_item, parent, false);
        if (viewType == -1) {
            return new ProblemEmptyViewHolder(emptyContainer);
        }
        return new ProblemViewHolder(emptyContainer);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProblemViewHolder) {
            // getOrNull returns null for an out-of-range position instead of throwing, and the row
            // then shows an empty title.
            final ProblemResultBean.ProblemBean item = this.items == null ? null : (ProblemResultBean.ProblemBean) kotlin.collections.CollectionsKt.getOrNull(this.items, position);
            ProblemViewHolder viewHolder = (ProblemViewHolder) holder;
            // Hides the divider only on the last row (8 is GONE, 0 is VISIBLE). With 3 items,
            // positions 0 and 1 keep it, and position 2 hides it because 2 >= 3 - 1.
            viewHolder.getLineView().setVisibility(position >= (this.items == null ? 0 : this.items.size()) + (-1) ? 8 : 0);
            String title = item == null ? null : item.getTitle();
            viewHolder.getTitleView().setText(title == null ? "" : title);
            // The click handler captures the bean, not the position, so a tap reports the problem
            // this row was last bound with.
            viewHolder.getItemLayout().setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ProblemAdapter.onItemClick(ProblemAdapter.this, item, view);
                }
            });
        }
    }

    /**
     * Reads the listener at tap time, so a listener assigned after binding still receives taps.
     * problemBean may be null.
     */
    public static final void onItemClick(ProblemAdapter adapter, ProblemResultBean.ProblemBean problemBean, View view) {
        ProblemSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onProblemSelected(problemBean);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        int size = this.items == null ? 0 : this.items.size();
        // Counting 1 for an empty list leaves a slot for the placeholder row that getItemViewType
        // marks with -1.
        if (size <= 0) {
            return 1;
        }
        return size;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        List<ProblemResultBean.ProblemBean> list = this.items;
        if (list == null || list.isEmpty()) {
            return -1;
        }
        return 0;
    }

    public static final class ProblemViewHolder extends RecyclerView.ViewHolder {
        public final AnLinearLayout itemLayout;
        public final TextView titleView;
        public final View lineView;

        public ProblemViewHolder(View itemView) {
            super(itemView);
            // layout_problem_item must provide item as an AnLinearLayout, title as a TextView and
            // a line view, because onBindViewHolder uses all three without null checks.
            View findViewById = itemView.findViewById(R.id.item);
            this.itemLayout = (AnLinearLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.title);
            this.titleView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.line);
            this.lineView = findViewById3;
        }

        public final AnLinearLayout getItemLayout() {
            return this.itemLayout;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        public final View getLineView() {
            return this.lineView;
        }
    }

    public static final class ProblemEmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyTipsView;

        public ProblemEmptyViewHolder(View itemView) {
            super(itemView);
            // The null check lets a layout without emptyTips bind without failing, and the
            // placeholder text is set once here, not on each bind.
            this.emptyTipsView = (TextView) itemView.findViewById(R.id.emptyTips);
            TextView textView = this.emptyTipsView;
            if (textView != null) {
                textView.setText("暂无记录");
            }
        }
    }
}
