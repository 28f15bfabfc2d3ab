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
                          List<String> date,
                          int cacheLength,
                          int minPixelPerMinute,
                          int textColor,
                          int lineHeight,
                          int lineColor,
                          int containerLeft,
                          int containerRight) {
        // The super call takes minPixelPerMinute before cacheLength, the reverse of this
        // constructor's parameter order.
        super(minPixelPerMinute, cacheLength, textColor, lineHeight, lineColor, containerLeft, containerRight);
        Intrinsics.checkNotNullParameter(periods, "periods");
        Intrinsics.checkNotNullParameter(date, "date");
        this.periods = periods;
        this.dates = date;
    }

}
