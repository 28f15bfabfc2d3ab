package app.listeners

import com.selvanix.yzl.activity.MessageActivity

class MessageRefreshListener(val activity: MessageActivity) : com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Called when the list is pulled to refresh
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Uses the default argument, unlike load-more, which passes true. A null view model skips
        // it.
        activity.viewModel
            ?.getMessageList()
    }
}
