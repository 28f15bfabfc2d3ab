/*
 * Runs a cash-withdrawal screen that builds a row of amount tiles, shows balance figures from a
 * ScoreInfoBean and reacts to the outcome of a withdrawal. Results arrive by two routes: numeric
 * codes through handleEvent, and MessageEvent actions through onMessageEvent. One of those actions
 * carries a WeChat SendAuth.Resp, which is handed to the view model's dealWithWithdrawByWechat.
 * selectedIndex is shared state: the success branch reads amounts[selectedIndex] to fill the
 * dialog, so it must match the tile shown as selected. Success, failure and the N2 callback all
 * reset the withdraw button with setChecked(false, true).
 */
package com.selvanix.yzl.activity

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import app.base.BaseActivity
import app.listeners.CashAmountClickListener
import app.listeners.CashWithdrawCloseListener2
import app.listeners.CashWithdrawRefreshListener
import app.listeners.WithdrawClickListener
import app.listeners.WithdrawRecordClickListener
import app.ui.dialog.WithdrawDialog
import com.baidu.mobstat.StatService
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.ScoreInfoBean
import com.selvanix.yzl.manager.ScoreInfoManager
import com.selvanix.yzl.model.CashWithdrawViewModel
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.FlowLayout

class CashWithdrawActivity : BaseActivity<CashWithdrawViewModel>() {

    @JvmField
    val amounts: List<Int> = listOf(10, 20, 30, 50, 100, 200)
    @JvmField
    var selectedIndex: Int = INITIAL_INDEX

    @JvmField
    var scoreInfo: ScoreInfoBean? = null

    @JvmField
    var dialog: WithdrawDialog? = null

    @JvmField
    val selectedTextColor = Color.parseColor("#FFFFFF");
    @JvmField
    val blackColor = Color.parseColor("#000000")
    @JvmField
    val selectedBackgroundRes = R.drawable.background_corners_solid_3789ff_00adf0_3
    @JvmField
    val normalBackgroundRes = R.drawable.background_corners_stroke_ced3e1_3

    companion object {

        const val INITIAL_INDEX = 0
    }

    override fun handleEvent(code: Int?, obj: Any?, extra: Any?) {
        when (code) {
            // score info loaded
            1052 -> {
                // A null payload skips the update. A payload of any type other than ScoreInfoBean
                // makes the cast throw.
                obj?.let { data ->
                    val scoreInfo = data as ScoreInfoBean
                    updateScoreInfo(scoreInfo)
                }
            }
            // monthly withdraw count loaded
            1082 -> {
                obj?.let { data ->
                    val times = data as Int
                    findViewById<TextView>(R.id.withdrawTimes)?.text = "每月提现次数：$data"
                }
            }
            // wechat withdraw succeeded
            1083 -> {
                // The button is reset before the payload is checked, so it becomes usable again
                // even when no URL arrives.
                findViewById<AnConfirmButton>(R.id.withdraw)?.setChecked(false, true)
                obj?.let { data ->
                    val url = data as String
                    // The dialog shows the amount of the tile selected at success time. With
                    // selectedIndex 4, money is 100.
                    val money = amounts[selectedIndex]
                    dialog = WithdrawDialog(this, money, url, null, 0)
                    dialog?.callback = CashWithdrawRefreshListener(this)
                    dialog?.show()
                }
            }
            // wechat withdraw failed
            1084 -> {
                findViewById<AnConfirmButton>(R.id.withdraw)?.setChecked(false, true)
                // This branch casts obj to String without a null check, unlike the branches above.
                Toast.makeText(this, obj as String, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatService.onEvent(Application.appContext, "A028", "")
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(CashWithdrawCloseListener2(this))
        findViewById<AnButton>(R.id.cashWithdrawRecord)?.setOnClickListener(WithdrawRecordClickListener(this))
        findViewById<AnConfirmButton>(R.id.withdraw)?.setTips("立即提现")
        findViewById<AnConfirmButton>(R.id.withdraw)?.setOnClickListener(WithdrawClickListener(this))

        // 初始化提现数量
        for (index in amounts.indices) {
            val amount = amounts[index]
            // The item is inflated with no parent, so FlowLayout supplies its layout params when
            // addView runs.
            val view = LayoutInflater.from(this).inflate(R.layout.layout_cash_withdraw_size_item, null)
            view?.findViewById<TextView>(R.id.item)?.text = "${amount}元"
            view?.setOnClickListener(CashAmountClickListener(this, index))
            // Only the first tile gets the "selected" tag and the highlight colours. The other
            // tiles keep the defaults from the item layout.
            if (index == INITIAL_INDEX) {
                selectedIndex = INITIAL_INDEX
                view?.findViewById<TextView>(R.id.item)?.let {
                    it.tag = "selected"
                    it.setTextColor(selectedTextColor)
                    it.setBackgroundResource(selectedBackgroundRes)
                }
            }
            findViewById<FlowLayout>(R.id.cashSizeLayout)?.addView(view)
        }
    }

    override fun getLayoutId() = R.layout.activity_cash_withdraw


    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        event?.action?.let { action ->
            when (action) {
                MessageEventAction.SCORE_INFO_HAD_UPDATE -> {
                    // The update is read from the ScoreInfoManager singleton, not from the event,
                    // so any payload on the event is ignored.
                    updateScoreInfo(ScoreInfoManager.INSTANCE.getScoreInfo())
                }
                MessageEventAction.WECHAT_WITHDRAW_LOGIN_CALL_BACK -> {
                    event?.any?.let { any ->
                        val resp = any as SendAuth.Resp
                        // The cast throws if the payload is not a SendAuth.Resp.
                        viewModel?.dealWithWithdrawByWechat(resp)
                    }
                }
                MessageEventAction.WECHAT_CALL_BACK_N2 -> {
                    findViewById<AnConfirmButton>(R.id.withdraw)?.setChecked(false, true)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Stores the bean, then derives two non-negative whole numbers from it. Null input leaves both
     * at 0.
     */
    private fun updateScoreInfo(scoreInfo: ScoreInfoBean?) {
        this@CashWithdrawActivity.scoreInfo = scoreInfo
        var cash = 0
        var cashAmount = 0
        scoreInfo?.let {
            // An empty or null amount string becomes "0". A non-numeric string makes toFloat
            // throw.
            val amount = if (TextUtils.isEmpty(it.amount)) "0" else it.amount
            // The value is truncated, not rounded: "12.7" gives 12.0 and then 12, and "-3.5" gives
            // -3, which the next line clamps to 0.
            cash = (amount?.toFloat()?.toInt())?.toInt() ?: 0
            cash = if (cash < 0) 0 else cash
            // realAmount is also converted with toInt and clamped at 0; when it is null the result
            // falls back to 0.
            cashAmount =
                it.realAmount?.toInt()?.let { realAmount -> if (realAmount < 0) 0 else realAmount }
                    ?: 0
        }
        findViewById<TextView>(R.id.withdrawTips)?.text = " ( 预计可提现： ${cash}  金币≈￥${cashAmount} )"
        findViewById<TextView>(R.id.cash)?.text = "￥${cashAmount}"
    }
}
