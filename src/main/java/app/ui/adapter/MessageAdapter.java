/*
 * Lists messages in a RecyclerView, each with a read-state marker, a title, a subtitle and a
 * creation date. When items is null or empty it shows one placeholder row instead. getItemCount,
 * getItemViewType and onCreateViewHolder share that empty test and use view type -1 for the
 * placeholder. Binding turns the bean's creation time into a yyyy-MM-dd text. It also gives the
 * row's card a PositionClickListener built with this adapter and the bound position. The caller
 * sets items and listener as public fields.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.MessageBean;
import com.selvanix.yzl.view.AnCardView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two fields hold drawable resource ids, not colors, and are passed to
     * setBackgroundResource.
     */
    public final int readBackground = R.drawable.background_corners_solid_d9d9d9;
    public final int unreadBackground = R.drawable.background_corners_solid_00c714;
    public IndexCallback listener;
    public List<MessageBean> items;

    @Override
    public int getItemCount() {
        int size = items == null ? 0 : items.size();
        // An empty or null list still counts one row, which becomes the placeholder.
        return size <= 0 ? 1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return items == null || items.isEmpty() ? -1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == -1 ? new EmptyViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_empty, parent, false)
        )
                : new MessageViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.layout_message_item, parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        if (holder instanceof MessageViewHolder) {
            MessageViewHolder viewHolder = (MessageViewHolder) holder;
            MessageBean bean = items == null ? null : CollectionsKt.getOrNull(items, position);
            Integer isRead = bean == null ? null : bean.isRead();
            // Only an isRead value of exactly 1 counts as read. Null or any other number shows the
            // unread background.
            viewHolder.readTipsView.setBackgroundResource(
                    isRead != null && isRead.intValue() == 1 ? readBackground
                            : unreadBackground
            );
            String title = bean == null ? null : bean.getTitle();
            viewHolder.titleView.setText(title == null ? "" : title);
            Integer createTime = bean == null ? null : bean.getCreateTime();
            // A missing createTime becomes 0. It has one digit, so it is not scaled and formats as
            // the epoch date rather than failing.
            long timestamp = createTime == null ? 0L : createTime.intValue();
            String time;
            // For example, 1700000000 has 10 digits and becomes 1700000000000 ms. A shorter value
            // such as 123456789 is taken as milliseconds unchanged.
            try {
                // Second-based timestamps (10 digits) are converted to milliseconds
                long newTimestamp = String.valueOf(timestamp).length() == 10 ? timestamp * 1000 : timestamp;
                // A new formatter is created on every bind and uses the default locale and time
                // zone. Any exception leaves the time text empty.
                time = new SimpleDateFormat("yyyy-MM-dd").format(new Date(newTimestamp));
            } catch (Exception e) {
                time = "";
            }
            viewHolder.timeView.setText(time);
            String subtitle = bean == null ? null : bean.getSubtitle();
            viewHolder.messageView.setText(subtitle == null ? "" : subtitle);
            // A new listener is created on each bind and captures the current position, so a
            // recycled card reports the row it now shows.
            viewHolder.cardView.setOnClickListener(new PositionClickListener(this, position));
        }
    }

    public static final class MessageViewHolder extends RecyclerView.ViewHolder {
        public final AnCardView cardView;
        public final View readTipsView;
        public final TextView titleView;
        public final TextView messageView;
        public final TextView timeView;

        public MessageViewHolder(View view) {
            super(view);
            cardView = (AnCardView) view.findViewById(R.id.layout);
            readTipsView = view.findViewById(R.id.readTips);
            titleView = (TextView) view.findViewById(R.id.title);
            messageView = (TextView) view.findViewById(R.id.message);
            timeView = (TextView) view.findViewById(R.id.time);
        }
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public TextView emptyTipsView;

        public EmptyViewHolder(View view) {
            super(view);
            emptyTipsView = (TextView) view.findViewById(R.id.emptyTips);
            if (emptyTipsView != null) {
                // The placeholder text is set once at creation; onBindViewHolder skips this holder
                // type.
                emptyTipsView.setText("暂无消息");
            }
        }
    }
}
