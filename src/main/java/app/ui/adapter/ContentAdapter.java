/*
 * Shows title/content rows in a RecyclerView, or a single placeholder row when contents is null or
 * empty. getItemCount, getItemViewType and onCreateViewHolder all use the same null-or-empty test,
 * so they must stay in step: the count reports one row and the type -1 makes that row an
 * EmptyViewHolder. A row whose content equals one fixed string is drawn in the highlight color and
 * gets a ButtonClickListener built with this adapter. The caller assigns listener and contents
 * directly.
 */
package app.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.ContentResultBean;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int defaultTextColor = Color.parseColor("#000000");
    public final int highlightTextColor = Color.parseColor("#3789FF");
    public ActionCallback listener;
    public List<ContentResultBean.ContentBean> contents;

    @Override
    public int getItemCount() {
        // Never returns 0. A null or empty list reports 1 so the placeholder row is created, while
        // 3 items report 3.
        int size = contents == null ? 0 : contents.size();
        return size <= 0 ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        // The type does not depend on position, because the list is shown either wholly as
        // placeholder (-1) or wholly as content (0).
        return contents == null || contents.isEmpty() ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -1 ? new EmptyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false)
        )
                : new ContentViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_content_item, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            // getOrNull gives null for an out-of-range position instead of throwing, and the
            // null-bean branches below then show empty text.
            ContentResultBean.ContentBean bean = contents == null ? null : CollectionsKt.getOrNull(contents, position);
            int size = contents == null ? 0 : contents.size();
            // Hides the divider under the last row. With 3 items, positions 0 and 1 show it and
            // position 2 (2 >= 3 - 1) hides it.
            viewHolder.lineView.setVisibility(position >= size - 1 ? View.GONE : View.VISIBLE);
            String title = bean == null ? null : bean.getTitle();
            viewHolder.titleView.setText(title == null ? "" : title);
            String content = bean == null ? null : bean.getContent();
            if (content == null) {
                content = "";
            }
            viewHolder.contentView.setText(content);
            // Both branches set the color and the click listener because holders are recycled.
            // Without the else branch, a reused view would keep an earlier row's highlight and
            // click handler.
            if (content.equals("联系客服")) {
                viewHolder.contentView.setTextColor(highlightTextColor);
                viewHolder.contentView.setOnClickListener(new ButtonClickListener(this));
            } else {
                viewHolder.contentView.setTextColor(defaultTextColor);
                viewHolder.contentView.setOnClickListener(null);
            }
        }
    }

    public static final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final View lineView;

        public ContentViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.title);
            contentView = (TextView) view.findViewById(R.id.content);
            lineView = view.findViewById(R.id.line);
        }
    }

    /**
     * The placeholder text is set once here, because onBindViewHolder only binds ContentViewHolder
     * and never touches this holder again.
     */
    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyTipsView;

        public EmptyViewHolder(View view) {
            super(view);
            emptyTipsView = (TextView) view.findViewById(R.id.emptyTips);
            if (emptyTipsView != null) {
                emptyTipsView.setText("暂无记录");
            }
        }
    }
}
