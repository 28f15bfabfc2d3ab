package app.listeners

import com.selvanix.yzl.activity.StaffSettingActivity

class StaffListRefreshListener(val activity: StaffSettingActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Called when the list is pulled to refresh
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // If the activity has no view model yet, the refresh does nothing.
        activity.viewModel
            ?.getStaffList()
    }
}
