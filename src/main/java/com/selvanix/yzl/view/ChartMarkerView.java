/*
 * Provides the popup marker for a chart, filling its text view when an entry is highlighted. The
 * MarkerType given to the constructor picks the text format in refreshContent. Business entries
 * are formatted from the VisitBroadBean.Data attached to the entry. getOffset places the marker
 * centred above the touched point.
 */
package com.selvanix.yzl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.VisitBroadBean;

import org.jetbrains.annotations.NotNull;

/** @noinspection CanBeFinal*/
@SuppressLint("ViewConstructor")
public final class ChartMarkerView extends MarkerView {
    /**
     * Picks how refreshContent formats the highlighted entry.
     */
    public enum MarkerType {
        Number,
        Visit,
        Business,
        History,
    }

    public ChartMarkerView(Context context, MarkerType markerType) {
        super(context, R.layout.layout_chart_mark);
        this.markerType = markerType;
        contentView = (TextView) findViewById(R.id.tvContent);
    }

    public MarkerType markerType;
    public TextView contentView;

    @Override
    public void refreshContent(@NotNull Entry e, @NotNull Highlight highlight) {
        String content = "";
        if (contentView != null) {
            MarkerType type = markerType;
            if (type == null) {
                // With no type, both coordinates are truncated to int, for example x 3.7 and y
                // 12.2 give "x:3 y:12".
                content =  "x:" + ((int)e.getX()) + " y:" + ((int)e.getY());
            } else {
            switch (type) {
                case History: {
                    // History markers show empty text.
                    content = "";
                    break;
                }
                case Number: {
                // Only y is shown, truncated toward zero, so 12.7 gives "12".
                content = String.valueOf((int)e.getY());
                    break;
                }
                case Visit: {
                // x is read as the hour and y as a head count, so x 9 and y 40 give "9时 40人".
                content = ((int)e.getX()) + "时 " + ((int)e.getY()) + '人';
                    break;
                }
                case Business: {
                    Object payload = e.getData();
                    // A visit value wins over a broadcast value; with neither, or with no Data
                    // payload, plain y is shown instead.
                    if (payload != null && payload instanceof VisitBroadBean.Data) {
                        VisitBroadBean.Data item = (VisitBroadBean.Data)payload;
                        Float hourValue = item.getHour();
                        // A missing hour becomes 0, so hour 14.0 and visit 25.6 give "14时 客流:25人".
                        int hour = hourValue != null ? (int)hourValue.floatValue() : 0;
                        if (item.getVisit() != null) {
                            Float visit = item.getVisit();
                            content = hour + "时 客流:" + (visit != null ? (int)visit.floatValue() : 0) + '人';
                        }
                        else if (item.getBroadcast() != null) {
                            Float broadcast = item.getBroadcast();
                            content = hour + "时 播报:" + (broadcast != null ? (int)broadcast.floatValue() : 0) + '次';
                        }
                        else {
                            content = String.valueOf ((int)e.getY());
                        }
                    } else {
                        content = String.valueOf ((int)e.getY());
                    }
                    break;
                }
            }
            }
            // Text is set only when the layout contained tvContent; super.refreshContent runs in
            // every case.
            contentView.setText(content);
        }

        super.refreshContent(e, highlight);
    }

    @NotNull
    @Override
    public MPPointF getOffset() {
        // A negative half width centres the marker over the point, and a negative full height puts
        // its bottom edge on the point. For example, 121×60 gives (-60, -60) through integer
        // division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
