package app.listeners

import com.selvanix.yzl.activity.CashWithdrawRecordActivity

class CashWithdrawLoadMoreListener(private val activity: CashWithdrawRecordActivity) :
    com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    // Called when the list is scrolled to load the next page
    override fun onLoadMore(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // True requests the following page. Nothing happens while the view model is null.
        activity.viewModel
            ?.getScoreWithdrawRecord(true)
    }
}
