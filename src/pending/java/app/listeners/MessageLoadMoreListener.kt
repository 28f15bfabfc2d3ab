package app.listeners

import com.selvanix.yzl.activity.MessageActivity

class MessageLoadMoreListener(val activity: MessageActivity) : i.m.a.b.d.d.e_2 {
    // Called when the list is scrolled to load the next page
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // Passing true makes this a next-page load, unlike the refresh call without arguments.
        activity.viewModel
            ?.getMessageList(true)
    }
}
