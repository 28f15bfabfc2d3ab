/*
 * Fills a row of labels on the history-business screen with the chart point the user taps, and
 * hides that row when the selection is cleared. onValueSelected reads the activity's view model
 * and picks the Detail at the entry's x position. It rewrites that Detail's date through the two
 * date formats and writes its visit, broadcast, visit-in and visit-out counts as text, then shows
 * the layout. onNothingSelected only hides the layout.
 */
package app.listeners;

import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.entity.NearlyDataResultBean;
import com.selvanix.yzl.model.HistoryBusinessViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class BusinessChartSelectionListener implements com.github.mikephil.charting.listener.OnChartValueSelectedListener {
    public final HistoryBusinessActivity activity;
    /**
     * Writes the label text for a date that inputDateFormat has already parsed.
     */
    public final SimpleDateFormat outputDateFormat;
    /**
     * Must match the pattern of the Detail.getDate() strings, or onValueSelected hits a
     * ParseException.
     */
    public final SimpleDateFormat inputDateFormat;

    public BusinessChartSelectionListener(HistoryBusinessActivity activity, SimpleDateFormat outputDateFormat,
            SimpleDateFormat inputDateFormat) {
        this.activity = activity;
        this.outputDateFormat = outputDateFormat;
        this.inputDateFormat = inputDateFormat;
    }

    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {
        try {
            if (entry != null) {
                // The value from getX() is truncated to an int and used as the index into the loaded
                // list.
                int index = (int) entry.getX();
                HistoryBusinessViewModel viewModel = activity.viewModel;
                // A null at any link in the chain (view model, pair, result or list) leaves detail
                // null, and the handler then changes nothing.
                kotlin.Pair nearlyDatas = viewModel == null ? null : viewModel.getNearlyDatas();
                NearlyDataResultBean result = nearlyDatas == null ? null : (NearlyDataResultBean) nearlyDatas.getSecond();
                List<NearlyDataResultBean.Detail> list = result == null ? null : result.getList();
                NearlyDataResultBean.Detail detail = null;
                // An x of 5 against a four-item list fails this bound, so the labels keep their
                // previous text and visibility is not updated.
                if (list != null && index < list.size()) {
                    detail = list.get(index);
                }

                if (detail != null) {
                    TextView dateView = (TextView) activity.findViewById(R.id.vt);
                    if (dateView != null) {
                        // The date string is parsed into a Date with the input pattern, then
                        // formatted again with the output pattern.
                        dateView.setText(String.valueOf(outputDateFormat.format(inputDateFormat.parse(detail.getDate()))));
                    }
                    TextView visitView = (TextView) activity.findViewById(R.id.v0t);
                    if (visitView != null) {
                        visitView.setText(String.valueOf(detail.getVisit()));
                    }
                    TextView broadcastView = (TextView) activity.findViewById(R.id.v1t);
                    if (broadcastView != null) {
                        broadcastView.setText(String.valueOf(detail.getBroadcast()));
                    }
                    TextView visitInView = (TextView) activity.findViewById(R.id.v2t);
                    if (visitInView != null) {
                        visitInView.setText(String.valueOf(detail.getVisitIn()));
                    }
                    TextView visitOutView = (TextView) activity.findViewById(R.id.v3t);
                    if (visitOutView != null) {
                        visitOutView.setText(String.valueOf(detail.getVisitOut()));
                    }

                    // The row is made visible only after a matching Detail has been written into
                    // it.
                    activity.updateLayoutVisibility(Boolean.TRUE);
                }
            }
        } catch (ParseException e) {
            // Rethrows the checked parse error unchanged.
            throw BusinessChartSelectionListener.<RuntimeException>sneakyThrow(e);
        }
    }

    @Override
    public void onNothingSelected() {
        activity.updateLayoutVisibility(Boolean.FALSE);
    }

    /**
     * Throws the given exception while it is typed as unchecked. T is inferred as RuntimeException
     * at the call site and the cast is erased, so the original ParseException propagates
     * unwrapped. The RuntimeException return type only lets callers write throw; nothing is ever
     * returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
