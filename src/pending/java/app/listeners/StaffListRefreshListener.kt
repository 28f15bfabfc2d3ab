package app.listeners

import com.selvanix.yzl.activity.StaffSettingActivity

class StaffListRefreshListener(val activity: StaffSettingActivity) : i.m.a.b.d.d.f {
    // Called when the list is pulled to refresh
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // If the activity has no view model yet, the refresh does nothing.
        activity.viewModel
            ?.getStaffList()
    }
}
