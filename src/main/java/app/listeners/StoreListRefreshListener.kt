package app.listeners

import com.selvanix.yzl.activity.StoreActivity

class StoreListRefreshListener(val activity: StoreActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Called when the list is pulled to refresh
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Reloads the store list, and is skipped while the activity's view model is null.
        activity.viewModel
            ?.getStoreList()
    }
}
