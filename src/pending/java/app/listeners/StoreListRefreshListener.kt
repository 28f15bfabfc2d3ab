package app.listeners

import com.selvanix.yzl.activity.StoreActivity

class StoreListRefreshListener(val activity: StoreActivity) : i.m.a.b.d.d.f {
    // Called when the list is pulled to refresh
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // Reloads the store list, and is skipped while the activity's view model is null.
        activity.viewModel
            ?.getStoreList()
    }
}
