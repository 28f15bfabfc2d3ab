/*
 * Shows one card per day of daily statistics in a ListView. Each card has a month/day label, a
 * weekday name, and visit and broadcast counts. When showDetails is set it also shows in, out and
 * remaining induction counts. setItems copies the given list into the adapter's own list and
 * notifies the ListView; with no items, one home-empty placeholder row is shown. getView parses
 * each bean's yyyy-MM-dd date with dateParser and formats it with dayFormatter. Any exception
 * raised while building a row, including a failed date parse, leaves getView through rethrow
 * without being wrapped. Card clicks go to a SevenDaysClickListener built with this adapter and
 * the bound bean.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.SevenDaysDataBean;
import com.selvanix.yzl.view.AnCardView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 一周信息适配器
 */
public final class SevenDaysAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public List<SevenDaysDataBean> items;
    public SevenDaysDataListener listener;
    /**
     * Read on every getView call. The caller must call notifyDataSetChanged after changing it, or
     * the cards already shown keep their old detail visibility.
     */
    public boolean showDetails;
    public final SimpleDateFormat dateParser;
    public final SimpleDateFormat dayFormatter;

    public SevenDaysAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        // dateParser reads the bean's date string. dayFormatter writes month and day without
        // leading zeros, so month 3, day 5 becomes 3月5日.
        dateParser = new SimpleDateFormat("yyyy-MM-dd");
        dayFormatter = new SimpleDateFormat("M月d日");
    }

    public final void setItems(List<SevenDaysDataBean> items) {
        // The existing list is cleared and refilled rather than replaced. Passing null empties it,
        // which leaves only the placeholder row.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        // Makes the ListView query getCount and getView again so the new data is drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int size = items.size();
        // An empty list reports one row so the placeholder is shown.
        return size <= 0 ? 1 : size;
    }

    @Override
    public Object getItem(int position) {
        return items == null || items.isEmpty() ? null : items.get(position);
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
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the placeholder is never handed back as
        // convertView for a content row.
        return items == null || items.isEmpty() ? -1 : 0;
    }

    // Weekday name of a "yyyy-MM-dd" date, or "" when the date is empty
    private static String rawWeekData(String date) throws ParseException {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Uses its own formatter in the default time zone. A malformed date throws ParseException,
        // which reaches getView's catch.
        long timestamp = new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime();
        Boolean shortNames = Boolean.FALSE;
        String[] weekDays;
        if (Boolean.TRUE.equals(shortNames)) {
            weekDays = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        } else {
            weekDays = new String[]{"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 indexes the
        // array from Sunday. A Wednesday gives 4 - 1 = 3, the fourth name.
        int index = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return weekDays[index < 0 ? 0 : index];
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            View currentView = view;
            int viewType = getItemViewType(position);
            if (viewType == -1) {
                // A fresh placeholder is inflated each time, because views of the ignored type are
                // not recycled.
                currentView = inflater.inflate(R.layout.layout_home_empty, null);
            } else if (viewType == 0) {
                if (currentView == null) {
                    currentView = inflater.inflate(R.layout.layout_business_item, null);
                }
                SevenDaysViewHolder holder = null;
                // A reused content view already carries its holder in the tag, so the findViewById
                // lookups run only for newly inflated views.
                if (currentView != null && currentView.getTag() != null) {
                    holder = (SevenDaysViewHolder) currentView.getTag();
                }
                if (holder == null) {
                    holder = new SevenDaysViewHolder(currentView);
                    if (currentView != null) {
                        currentView.setTag(holder);
                    }
                }
                SevenDaysDataBean bean = items.get(position);
                // A malformed date throws ParseException here, and the catch below passes it on
                // through rethrow.
                long timestamp = dateParser.parse(bean.getDate()).getTime();
                if (holder.dateView != null) {
                    holder.dateView.setText(String.valueOf(dayFormatter.format(new Date(timestamp))));
                }
                if (holder.timesView != null) {
                    holder.timesView.setText(String.valueOf(rawWeekData(bean.getDate())));
                }
                if (holder.peopleView != null) {
                    Float visit = bean.getVisit();
                    // Counts arrive as Float. They are truncated toward zero and floored at 0, so
                    // 12.7 becomes 12, -3.0 becomes 0 and null becomes 0.
                    int people = (int) (visit == null ? 0.0F : visit.floatValue());
                    holder.peopleView.setText(String.valueOf(Integer.valueOf(Math.max(people, 0))));
                }
                if (holder.playView != null) {
                    Float broadcast = bean.getBroadcast();
                    int play = (int) (broadcast == null ? 0.0F : broadcast.floatValue());
                    holder.playView.setText(String.valueOf(Integer.valueOf(Math.max(play, 0))));
                }

                // Both branches set infosLayout visibility because a recycled view would otherwise
                // keep the detail state of its previous row.
                if (showDetails) {
                    Float visitIn = bean.getVisitIn();
                    int inquantity = Math.max((int) (visitIn == null ? 0.0F : visitIn.floatValue()), 0);
                    Float visitOut = bean.getVisitOut();
                    int outquantity = Math.max((int) (visitOut == null ? 0.0F : visitOut.floatValue()), 0);
                    Float induct = bean.getInduct();
                    // Induction shows what is left of the induct total after in and out are
                    // subtracted, floored at 0. Induct 20, in 5 and out 8 give 7; induct 10, in 6
                    // and out 8 give 0.
                    int inductionquantity =
                            Math.max((int) (induct == null ? 0.0F : induct.floatValue()) - inquantity - outquantity, 0);

                    if (holder.inView != null) {
                        holder.inView.setText(String.valueOf(inquantity));
                    }
                    if (holder.outView != null) {
                        holder.outView.setText(String.valueOf(outquantity));
                    }
                    if (holder.inductionView != null) {
                        holder.inductionView.setText(String.valueOf(inductionquantity));
                    }
                    if (holder.infosLayout != null) {
                        holder.infosLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.infosLayout != null) {
                        holder.infosLayout.setVisibility(View.GONE);
                    }
                }
                if (holder.itemCard != null) {
                    // A new listener is created on each bind and carries the current bean, so a
                    // reused card reports the day it now shows.
                    holder.itemCard.setOnClickListener(new SevenDaysClickListener(this, bean));
                }
            }
            return currentView;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (date parsing) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * A plain holder kept in the row view's tag. Each lookup tolerates a null view and leaves its
     * field null, and getView checks these fields before use.
     */
    public static final class SevenDaysViewHolder {
        public TextView peopleView;
        public TextView playView;
        public TextView inView;
        public TextView outView;
        public TextView inductionView;
        public TextView timesView;
        public TextView dateView;
        public AnCardView itemCard;
        public LinearLayout infosLayout;

        public SevenDaysViewHolder(View view) {
            itemCard = view == null ? null : (AnCardView) view.findViewById(R.id.item);
            dateView = view == null ? null : (TextView) view.findViewById(R.id.time);
            timesView = view == null ? null : (TextView) view.findViewById(R.id.times);
            peopleView = view == null ? null : (TextView) view.findViewById(R.id.peopleQuantity);
            playView = view == null ? null : (TextView) view.findViewById(R.id.playQuantity);
            inView = view == null ? null : (TextView) view.findViewById(R.id.inQuantity);
            outView = view == null ? null : (TextView) view.findViewById(R.id.outQuantity);
            inductionView = view == null ? null : (TextView) view.findViewById(R.id.inductionQuantity);
            infosLayout = view == null ? null : (LinearLayout) view.findViewById(R.id.infos);
        }
    }
}
