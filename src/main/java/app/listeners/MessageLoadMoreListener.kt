package app.listeners

import com.selvanix.yzl.activity.MessageActivity

class MessageLoadMoreListener(val activity: MessageActivity) : com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    // Called when the list is scrolled to load the next page
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Passing true makes this a next-page load, unlike the refresh call without arguments.
        activity.viewModel
            ?.getMessageList(true)
    }
}
