/*
 * Shows one chip per ReginBean in a RecyclerView. setData fills the adapter's own list, so later
 * changes to the caller's list do not reach the screen until setData runs again.
 */
package core.yzl.app.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.entity.ReginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Area-type chips in a row, one per ReginBean name.
 */
public final class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<ReginBean> items = new ArrayList<ReginBean>();

    public final void setData(List<ReginBean> list) {
        // A null list clears the chips rather than keeping the old ones.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        // The padding is 12 by 6 density-independent pixels turned into pixels: at density 2.0
        // that is 24 px left and right and 12 px top and bottom.
        textView.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#333333"));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast below holds because onCreateViewHolder only ever creates TextViews; a null name
        // shows as an empty chip.
        String name = items.get(position).getName();
        ((TextView) holder.itemView).setText(name == null ? "" : name);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
