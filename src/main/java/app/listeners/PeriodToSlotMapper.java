/*
 * Kotlin one-argument function that maps an index in the period list to a timetable layout slot
 * built from that period's start, end and stage number.
 */
package app.listeners;

import com.selvanix.yzl.entity.Period;
import com.selvanix.yzl.utils.timetableLayout.layoutmanager.TimetableLayoutManager;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PeriodToSlotMapper extends Lambda implements Function1 {
    public final List<Period> periods;

    @Override
    public Object invoke(Object index) {
        // The argument must be a Number within the list bounds; otherwise the cast or get throws.
        Period period = periods.get(((Number) index).intValue());
        Long startAt = period.getStartAt();
        Long endAt = period.getEndAt();
        Integer stageNumber = period.getStageNumber();
        // Null fields fall back to zero, so a period with only a start of 900 becomes a slot of
        // 900, 0 and 0.
        return new TimetableLayoutManager.Slot(startAt == null ? 0L : startAt.longValue(),
                endAt == null ? 0L : endAt.longValue(),
                stageNumber == null ? 0 : stageNumber.intValue());
    }

    public PeriodToSlotMapper(List<Period> periods) {
        // The arity of 1 given to Lambda matches the single-parameter invoke.
        super(1);
        this.periods = periods;
    }
}
