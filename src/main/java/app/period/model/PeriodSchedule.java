package app.period.model;

import com.selvanix.yzl.entity.Period;

import java.util.List;

import app.ui.timeline.PeriodTimelineDecoration;
import kotlin.jvm.internal.Intrinsics;

/**
 * Timeline decoration that also keeps the given periods and date labels. Both lists are stored by
 * reference, not copied.
 */
public final class PeriodSchedule extends PeriodTimelineDecoration {

    public final List<String> dates;
    public final List<Period> periods;

    public PeriodSchedule(List<Period> periods,
                          List<String> periodDate,
                          int periodHeight,
                          int leftLabelWidth,
                          int leftLabelTextSize,
                          int leftLabelTextColor,
                          int backgroundColor,
                          int leftLineWidth,
                          int leftLineColor) {
        // The left label column is the decoration width, and periodHeight is the height of one
        // minute, so the labels line up with the timetable rows.
        super(leftLabelWidth, periodHeight, leftLabelTextSize, leftLabelTextColor, backgroundColor, leftLineWidth, leftLineColor);
        Intrinsics.checkNotNullParameter(periods, "periods");
        Intrinsics.checkNotNullParameter(periodDate, "periodDate");
        this.periods = periods;
        this.dates = periodDate;
    }

}
