/*
 * Turns an MPAndroidChart axis value into a date label. The float is truncated to an index into
 * the detail list that the activity's view model holds. If that entry has a date string, it is
 * parsed with parseFormat and reformatted with dateFormat. Otherwise the label is derived from the
 * pair's first value, a day count, counted back from today. A parse failure is rethrown as-is
 * through sneakyThrow.
 */
package app.listeners;

import android.text.TextUtils;

import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.entity.NearlyDataResultBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * 按数据索引显示日期的格式化器
 */
public final class DateAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public final HistoryBusinessActivity activity;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat parseFormat;

    public DateAxisFormatter(HistoryBusinessActivity activity, 
                             SimpleDateFormat dateFormat, 
                             SimpleDateFormat parseFormat) {
        this.activity = activity;
        this.dateFormat = dateFormat;
        this.parseFormat = parseFormat;
    }

    @Override
    public String getFormattedValue(float value) {
        // The cast truncates toward zero, so an axis value of 2.7 reads index 2.
        int index = (int) value;
        
        // 从ViewModel中取出数据列表
        List<NearlyDataResultBean.Detail> apiDataList = null;
        if (activity.viewModel != null) {
            kotlin.Pair<Integer, NearlyDataResultBean> nearlyDataPair = activity.viewModel.getNearlyDatas();
            if (nearlyDataPair != null && nearlyDataPair.getSecond() != null) {
                apiDataList = nearlyDataPair.getSecond().getList();
            }
        }
        
        // With no view model, pair or list the size is 0, so every index takes the day-count
        // branch.
        int dataListSize = apiDataList == null ? 0 : apiDataList.size();
        
        // 优先尝试从API数据中获取日期
        String date = index < dataListSize ? (apiDataList == null || apiDataList.get(index) == null ? null : apiDataList.get(index).getDate()) : "";
        String formattedDate;
        if (!TextUtils.isEmpty(date)) {
            try {
                formattedDate = dateFormat.format(parseFormat.parse(date));
            } catch (ParseException e) {
                // The throw statement ends this branch, so formattedDate counts as assigned on
                // every path that reaches the return.
                throw sneakyThrow(e);
            }
        } else {
            // 没有日期时按天数推算：当前日期往前推 (days - index) 天
            Integer days = null;
            if (activity.viewModel != null) {
                kotlin.Pair<Integer, NearlyDataResultBean> nearlyDataPair = activity.viewModel.getNearlyDatas();
                if (nearlyDataPair != null) {
                    days = nearlyDataPair.getFirst();
                }
            }
            // Without a day count there is nothing to offset from, so the label is left blank.
            if (days == null) {
                return "";
            }
            Calendar calendar = Calendar.getInstance();
            // With days 7 and index 2 the date is today minus 5 days, and index 7 gives today.
            calendar.add(Calendar.DAY_OF_MONTH, -days + index);
            formattedDate = dateFormat.format(calendar.getTimeInMillis());
        }
        return String.valueOf(formattedDate);
    }

    // 不经包装地抛出解析异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original checked exception propagates
        // unwrapped and callers need no throws clause.
        throw (T) thrown;
    }
}
