/*
 * Feeds a ListView with help entries, each shown as a cover image, a lazily set-up video player
 * and an optional title. When there are no items it shows one placeholder row stretched to the
 * ListView's size. getCount, getItemViewType and getView share the same null-or-empty test on
 * items, which the caller assigns directly. Content rows reuse convertView and keep a
 * HelpViewHolder in its tag, so the view lookups run once per view. Every player is given the same
 * play tag and its own row position on each bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.HelpBean;
import com.selvanix.yzl.view.SampleCoverVideo;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class HelpAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public List<HelpBean> items;
    public ListView listView;

    public HelpAdapter(Context context, ListView listView) {
        super();
        inflater = LayoutInflater.from(context);
        this.listView = listView;
    }

    @Override
    public int getCount() {
        int size = items == null ? 0 : items.size();
        // A null or empty list still reports one row, so the placeholder is drawn instead of an
        // empty ListView.
        return size <= 0 ? 1 : size;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the placeholder and for positions outside the list.
        return items == null || items.isEmpty() ? null : CollectionsKt.getOrNull(items, position);
    }

    @Override
    public long getItemId(int position) {
        return items == null || items.isEmpty() ? -1L : (long) position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so ListView does not recycle the
        // placeholder, and only type-0 views come back as convertView.
        return items == null || items.isEmpty() ? -1 : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = view;
        int viewType = getItemViewType(position);
        if (viewType == -1) {
            // A fresh placeholder is inflated on each call because ignored-type views are not
            // recycled. Its layout params are then set to the ListView's current width and height
            // so it fills the list; before layout these sizes are 0.
            convertView = inflater.inflate(R.layout.layout_list_empty, null);
            if (listView != null) {
                LinearLayout emptyLayout =
                        convertView == null ? null : (LinearLayout) convertView.findViewById(R.id.emptyLayout);
                ViewGroup.LayoutParams lp = emptyLayout == null ? null : emptyLayout.getLayoutParams();
                if (lp != null) {
                    lp.width = listView.getWidth();
                    lp.height = listView.getHeight();
                }
            }
        } else if (viewType == 0) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_help_item, null);
            }
            HelpViewHolder holder = null;
            // The instanceof test means a reused view whose tag holds something else gets a new
            // holder instead of failing on the cast.
            if (convertView != null && convertView.getTag() instanceof HelpViewHolder) {
                holder = (HelpViewHolder) convertView.getTag();
            }
            if (holder == null && convertView != null) {
                holder = new HelpViewHolder(convertView);
                convertView.setTag(holder);
            }
            HelpBean bean = items == null ? null : CollectionsKt.getOrNull(items, position);
            if (holder != null) {
                // The cover and video URL are set again on every call because a reused view may
                // have shown another entry. A null bean passes null to both calls.
                holder.videoView.loadCoverImage(bean == null ? null : bean.getPreview_img_url(), 0);
                holder.videoView.setUpLazy(bean == null ? null : bean.getVideo_url(), true, null, null, "yzl");
                // The title row is shown only when the title is non-empty; a null bean or empty
                // title hides it.
                if (!TextUtils.isEmpty(bean == null ? null : bean.getTitle())) {
                    holder.titleView.setText(bean.getTitle());
                    holder.titleView.setVisibility(View.VISIBLE);
                } else {
                    holder.titleView.setVisibility(View.GONE);
                }
                // The player's own title, back and fullscreen controls are hidden in the list row.
                holder.videoView.getTitleTextView().setVisibility(View.GONE);
                holder.videoView.getBackButton().setVisibility(View.GONE);
                holder.videoView.getFullscreenButton().setVisibility(View.GONE);
                // The shared tag and the current position are written on every bind, so a recycled
                // player carries the row it now shows.
                holder.videoView.setPlayTag("HelpAdapter");
                holder.videoView.setLockLand(true);
                holder.videoView.setPlayPosition(position);
                holder.videoView.setAutoFullWithSize(false);
                holder.videoView.setReleaseWhenLossAudio(true);
            }
        }
        return convertView;
    }

    public static final class HelpViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final SampleCoverVideo videoView;

        public HelpViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tvTitle);
            videoView = (SampleCoverVideo) view.findViewById(R.id.videoView);
        }
    }
}
