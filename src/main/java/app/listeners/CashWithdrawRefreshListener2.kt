/*
 * Reloads the cash withdrawal record list on pull-to-refresh by calling the activity's view model
 * with its default argument.
 */
package app.listeners

import com.selvanix.yzl.activity.CashWithdrawRecordActivity

class CashWithdrawRefreshListener2(private val activity: CashWithdrawRecordActivity) :
    com.scwang.smart.refresh.layout.listener.OnRefreshListener {
    // Called when the list is pulled to refresh
    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Nothing happens while viewModel is null.
        activity
            .viewModel
            ?.getScoreWithdrawRecord()
    }
}
