/*
 * Groupie list item that inflates layout_period_item and, on bind, passes its stored Period to the
 * row's PeriodBinding. The binding then schedules the band-name text update.
 */
package app.period.model;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.Period;
import com.xwray.groupie.databinding.BindableItem;

import app.databinding.PeriodBinding;

public final class PeriodItem extends BindableItem<PeriodBinding> {

    public final Period period;

    public PeriodItem(Period period) {
        this.period = period;
    }

    @Override
    public int getLayout() {
        return R.layout.layout_period_item;
    }

    @Override
    public void bind(PeriodBinding viewBinding, int position) {
        viewBinding.setPeriod(period);
    }
}
