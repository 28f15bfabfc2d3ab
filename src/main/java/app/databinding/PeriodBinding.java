/*
 * Abstract data binding for a period item layout that holds the bound Period in a public field,
 * which concrete subclasses write in setPeriod.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selvanix.yzl.entity.Period;

public abstract class PeriodBinding extends ViewDataBinding {

    public Period period;

    public PeriodBinding(Object component, View view, int index) {
        super(component, view, index);
    }

    public abstract void setPeriod(Period value);
}
