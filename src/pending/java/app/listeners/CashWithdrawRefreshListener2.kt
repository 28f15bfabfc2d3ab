package app.listeners

import com.selvanix.yzl.activity.CashWithdrawRecordActivity

class CashWithdrawRefreshListener2(private val activity: CashWithdrawRecordActivity) :
    i.m.a.b.d.d.f {
    // Called when the list is pulled to refresh
    override fun a(refreshLayout: i.m.a.b.d.a.f) {
        // Calling with no argument reloads the records. Load-more passes true instead.
        activity
            .viewModel
            ?.getScoreWithdrawRecord()
    }
}
