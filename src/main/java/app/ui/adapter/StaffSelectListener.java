/*
 * Callback that receives a staff row's position and its bean.
 */
package app.ui.adapter;

import com.selvanix.yzl.entity.StaffBean;

public interface StaffSelectListener {
    void onStaffSelected(int i, StaffBean staffBean);
}
