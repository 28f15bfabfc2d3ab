package app.listeners

import com.selvanix.yzl.activity.MessageActivity

class MessageRefreshListener(val activity: MessageActivity) : i.m.a.b.d.d.f {
    // Called when the list is pulled to refresh
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // Uses the default argument, unlike load-more, which passes true. A null view model skips
        // it.
        activity.viewModel
            ?.getMessageList()
    }
}
