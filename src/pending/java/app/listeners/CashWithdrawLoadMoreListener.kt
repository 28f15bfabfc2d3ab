package app.listeners

import com.selvanix.yzl.activity.CashWithdrawRecordActivity

class CashWithdrawLoadMoreListener(private val activity: CashWithdrawRecordActivity) :
    i.m.a.b.d.d.e_2 {
    // Called when the list is scrolled to load the next page
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // True requests the following page. Nothing happens while the view model is null.
        activity.viewModel
            ?.getScoreWithdrawRecord(true)
    }
}
