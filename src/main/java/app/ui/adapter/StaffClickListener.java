/*
 * Click handler that keeps a row position and its StaffBean and, on click, passes both to the
 * StaffAdapter listener's onStaffSelected, reading that listener at click time and doing nothing
 * while it is null.
 */
package app.ui.adapter;

import android.view.View;

import com.selvanix.yzl.entity.StaffBean;

public final class StaffClickListener implements View.OnClickListener {
    public final StaffAdapter adapter;
    public final int position;
    public final StaffBean staff;

    public StaffClickListener(StaffAdapter adapter, int position, StaffBean staff) {
        this.adapter = adapter;
        this.position = position;
        this.staff = staff;
    }

    @Override
    public final void onClick(View view) {
        StaffSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onStaffSelected(position, staff);
        }
    }
}
