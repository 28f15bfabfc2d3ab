/*
 * Binding that shows a Period's band name in the item's TextView. setPeriod and invalidateAll set
 * dirty bits and request a rebind. executeBindings then takes and clears the bits under the lock,
 * and writes the text only when it differs from what the view already shows. Bit 1 marks a new
 * Period and bit 2 a full invalidation, and the mask 3 covers both.
 */
package app.databinding;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.Period;

public class PeriodBindingImpl extends PeriodBinding {
    /**
     * Pending-change bits, read and written only inside synchronized(this). The starting -1 is
     * replaced with 2 before the constructor's first rebind.
     */
    public long dirtyFlags;

    public final ConstraintLayout rootLayout;
    public final TextView bandNameView;

    public PeriodBindingImpl(DataBindingComponent component, View view) {
        super(component, view, 0);
        this.dirtyFlags = -1L;

        // bindings[0] must be the root ConstraintLayout and bindings[1] the band name TextView
        // (tag "binding_1"), or the casts below fail.
        Object[] bindings = mapBindings(component, view, 2, null, null);

        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        this.rootLayout = layout;
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.rootLayout.setTag(null);

        TextView bandName = (TextView) bindings[1];
        this.bandNameView = bandName;
        this.bandNameView.setTag(null);

        setRootTag(view);
        synchronized (this) {
            // Marks everything dirty, so the first pass runs the text check even before any
            // setPeriod call.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while any bit is set, including the initial full invalidation.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            // Reading and clearing in one locked step means a setPeriod call that arrives during
            // binding leaves its bit for the next pass instead of losing it.
            this.dirtyFlags = 0L;
        }

        Period value = this.period;
        String bandName = null;
        // A null Period leaves bandName null, which clears a label that is not empty.
        if ((flags & 3L) != 0L && value != null) {
            bandName = value.getBandName();
        }

        if (((flags & 3L) != 0L)) {
            TextView bandNameView = this.bandNameView;
            CharSequence currentBandName = bandNameView.getText();

            // 文本内容未变化时不重新设置
            if (bandName != currentBandName) {
                // Skips the write when the new value is null and the view is already empty.
                if (bandName != null || currentBandName.length() != 0) {
                    if ((Object) bandName instanceof Spanned) {
                        if (bandName.equals(currentBandName)) {
                            return;
                        }
                    } else {
                        int mismatch = 0;
                        boolean textChanged;
                        // Null-ness must match first. Two nulls count as unchanged, and one null
                        // counts as changed.
                        if (bandName == null == (currentBandName == null)) {
                            if (bandName != null) {
                                // For example, "A1" against a shown "A2" has equal length, the
                                // loop finds the mismatch at index 1, and the text is rewritten.
                                // "A1" against "A1" returns early, which ends the whole pass; this
                                // is correct only because this is the last binding step.
                                if (bandName.length() != currentBandName.length()) {
                                    textChanged = true;
                                } else {
                                    int length = bandName.length();

                                    for(int i = 0; i < length; ++i) {
                                        if (bandName.charAt(i) != currentBandName.charAt(i)) {
                                            mismatch = 1;
                                            break;
                                        }
                                    }
                                    textChanged = mismatch != 0;
                                }
                            } else {
                                textChanged = false;
                            }
                        } else {
                            textChanged = true;
                        }

                        if (!textChanged) {
                            return;
                        }
                    }

                    bandNameView.setText(bandName);
                }
            }
        }
    }

    @Override
    public void setPeriod(Period period) {
        this.period = period;
        synchronized(this) {
            // Only bit 1 is added, so a pending full invalidation in bit 2 is kept.
            this.dirtyFlags |= 1L;
        }

        synchronized (this) {}
        // The field is written before the rebind request, so the scheduled executeBindings reads
        // the new Period.
        this.requestRebind();
    }

}
