/*
 * Drives an ad settings screen with an enable switch, a list of selectable ads, score and earnings
 * figures, and an agreement overlay that hides the ad area until it is dismissed. Results arrive
 * as integer codes in handleEvent and as bus messages in onMessageEvent, and each one is routed to
 * an update method that rewrites its part of the view. adEnabled and adList are the shared state.
 * setAdEnabled stores the flag first and then redraws the list, the switch and the sync button
 * from it. Click, switch and refresh listeners receive this fragment so that they can reach these
 * fields and methods.
 */
package ad.ui

import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.view.children
import app.base.BaseFragment
import app.ui.ActionCallback
import app.ui.dialog.ConfirmActionDialog
import com.baidu.mobstat.StatService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.AdBean
import com.selvanix.yzl.entity.AdDataBean
import com.selvanix.yzl.entity.AdInfoDataBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.ScoreEarningsBean
import com.selvanix.yzl.entity.ScoreInfoBean
import com.selvanix.yzl.manager.ScoreInfoManager
import com.selvanix.yzl.model.AdViewModel
import com.selvanix.yzl.view.ADAgreementView
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnConfirmButton
import com.selvanix.yzl.view.AnLinearLayout
import com.selvanix.yzl.view.SwitchButton

class AdFragment : BaseFragment<AdViewModel>() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    @JvmField
    var loadingDialog: ConfirmActionDialog? = null
    @JvmField
    var adEnabled = true
    @JvmField
    var mediaPlayer: MediaPlayer? = null

    @JvmField
    val adList = mutableListOf<AdBean>()

    override fun initView(savedInstanceState: Bundle?) {
        // Each listener gets this fragment rather than a lambda, so it can read and update the
        // public fields.
        requireView().findViewById<AnConfirmButton>(R.id.sync)!!.setTips("确认")
        requireView().findViewById<AnButton>(R.id.cashWithdraw)!!.setOnClickListener(
            CashWithdrawListener(this)
        )
        view?.findViewById<SwitchButton>(R.id.adSwitch)
            ?.setOnCheckedChangeListener(AdSwitchListener(this))
        view?.findViewById<AnConfirmButton>(R.id.sync)
            ?.setOnClickListener(AdSyncListener(this))
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(
            RefreshListener(this))
    }

    override fun getLayoutId(): Int = R.layout.fragment_ad

    // Reacts to an event code together with its payloads
    override fun handleEvent(event: Int?, data: Any?, extraData: Any?) {
        when (event) {
            // A Boolean payload sets the enabled state; a missing payload is treated as disabled.
            1033 -> {
                loadingDialog?.dismiss()
                if (data != null) {
                    setAdEnabled(data as Boolean)
                } else {
                    setAdEnabled(false)
                }
            }
            1034 -> {
                loadingDialog?.dismiss()
                // The switch is turned on only when extraData is the Boolean false; any other
                // extraData turns it off, and data must be a String message for the toast.
                updateSwitch(extraData is Boolean && !extraData)
                Toast.makeText(context, data as String, Toast.LENGTH_SHORT).show()
            }
            1040 -> updateScoreInfo(null)
            1041 -> {
                if (data != null) {
                    updateEarnings(data as ScoreEarningsBean)
                } else {
                    updateEarnings(null)
                }
            }
            1042 -> updateEarnings(null)
            1043 -> {
                if (data != null) {
                    val bean = data as AdDataBean
                    val advertCode = bean.advertCode
                    // An empty or null advertCode selects every ad; otherwise only codes in the
                    // comma list are selected, e.g. "a,c" against codes a, b, c marks a and c.
                    val defaultCheck = TextUtils.isEmpty(advertCode)
                    val checkList = if (defaultCheck) null else advertCode?.split(",")
                    val list = bean.list ?: ArrayList()
                    for (adBean in list) {
                        adBean.isCheck = defaultCheck || checkList?.contains(adBean.code) == true
                    }
                    // The cache is replaced only when a payload exists; with a null payload the
                    // previous adList is drawn again.
                    adList.clear()
                    adList.addAll(list)
                }
                updateAdList(adList)
            }
            1044 -> updateAdList(null)
            // Ends the pull-to-refresh; true hides the agreement overlay, while false or a missing
            // value shows it.
            1045, 1047 -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                if (data != null) {
                    showAgreement(data as Boolean)
                } else {
                    showAgreement(false)
                }
            }
            1046 -> {
                view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                showAgreement(false)
            }
            1050 -> {
                // Both sync outcomes reset the button through setChecked(false, true); only the
                // toast text differs.
                view?.findViewById<AnConfirmButton>(R.id.sync)?.setChecked(false, true)
                Toast.makeText(context, "同步完成", Toast.LENGTH_SHORT).show()
            }
            1051 -> {
                view?.findViewById<AnConfirmButton>(R.id.sync)?.setChecked(false, true)
                Toast.makeText(context, data as String, Toast.LENGTH_SHORT).show()
            }
            1048, 1049 -> {
                // Only 1048 with a payload can enable ads, when info.status equals 1; 1049 or a
                // null payload disables them.
                if (event == 1048 && data != null) {
                    val enabled = (data as AdInfoDataBean).info?.status == 1
                    setAdEnabled(enabled)
                } else {
                    setAdEnabled(false)
                }
            }
        }
    }

    /**
     * A null or empty list shows the empty card and disables sync. Otherwise rows are reused by
     * index from adListLayout, missing rows are inflated and appended, and surplus rows are
     * removed afterwards.
     */
    fun updateAdList(list: List<AdBean>?) {
        if (list == null || list.isEmpty()) {
            view?.findViewById<CardView>(R.id.emptyLayout)?.visibility = View.VISIBLE
            view?.findViewById<CardView>(R.id.adModuleLayout)?.visibility = View.GONE
            updateSyncButton(false)
        } else {
            view?.findViewById<CardView>(R.id.emptyLayout)?.visibility = View.GONE
            view?.findViewById<CardView>(R.id.adModuleLayout)?.visibility = View.VISIBLE
            updateSyncButton(adEnabled)
            val adViewList = ArrayList<View>()
            for (i in 0..(list.size - 1)) {
                // A child at index i is reused when it exists, so redrawing the same list only
                // rebinds text, icons and listeners.
                var adView: View? = if (i < (view?.findViewById<LinearLayout>(R.id.adListLayout)?.childCount
                        ?: 0)
                ) view?.findViewById<LinearLayout>(R.id.adListLayout)?.getChildAt(i) else null
                if (adView == null) {
                    adView = context?.let {
                        // Inflated without a parent and then appended to adListLayout, so it
                        // becomes the row at index i.
                        LayoutInflater.from(it).inflate(
                            R.layout.layout_ad_item,
                            null
                        )
                    }
                    view?.findViewById<LinearLayout>(R.id.adListLayout)?.addView(adView)
                }
                // adView stays null when the context is gone; such rows are skipped and are not
                // counted as kept.
                if (adView != null) {
                    adViewList.add(adView)
                    val data = list[i]
                    val adCheck = adView.findViewById<ImageView>(R.id.adCheck)
                    adCheck?.setImageResource(
                        if (adEnabled && data.isCheck) {
                            R.mipmap.checkbox_selected
                        } else {
                            R.mipmap.checkbox_unselected
                        }
                    )
                    adView.findViewById<TextView>(R.id.adContent)?.text = data.content
                    adView.findViewById<AnLinearLayout>(R.id.adItem)
                        ?.setOnClickListener(AdCheckListener(this, data, adCheck))
                    adView.findViewById<AnLinearLayout>(R.id.play)?.setOnClickListener(
                        AdPlayListener(this, data)
                    )
                }
            }
            // Drop rows left over from a longer previous list
            requireView().findViewById<ViewGroup>(R.id.adListLayout)!!.children
                .filter { !adViewList.contains(it) }
                .toList()
                .onEach { child ->
                    view?.findViewById<LinearLayout>(R.id.adListLayout)
                        ?.removeView(child)
                }
        }
    }

    /**
     * true removes the overlay and shows adLayout. false finds the overlay by tag or builds it
     * once, then re-adds it and hides adLayout.
     */
    fun showAgreement(show: Boolean) {
        var agreementView: ADAgreementView? =
            view?.findViewById<RelativeLayout>(R.id.layout)
                ?.findViewWithTag<ADAgreementView>("adAgreementView")
        if (show) {
            if (agreementView != null) {
                view?.findViewById<RelativeLayout>(R.id.layout)
                    ?.removeView(agreementView)
            }
            view?.findViewById<LinearLayout>(R.id.adLayout)?.visibility = View.VISIBLE
            // The view was already detached above, so this only changes the visibility of a view
            // that is no longer in the layout.
            agreementView?.visibility = View.GONE
        } else {
            if (agreementView == null) {
                activity?.let {
                    // The tag is what findViewWithTag uses on later calls to find this instance
                    // again instead of building another.
                    agreementView = ADAgreementView(it)
                    agreementView?.tag = "adAgreementView"
                }
                // Acting on the agreement asks the view model to re-check the score data; the
                // result comes back later through handleEvent.
                agreementView?.setOnADAgreementViewListener(object : ActionCallback {
                    override fun onAction() {
                        viewModel?.checkAndUpdateScoreData()
                    }
                })
            }
            if (agreementView != null) {
                // Removing first avoids adding a child that already has this parent, which addView
                // rejects. Adding it again also makes it the last child, drawn above the others.
                view?.findViewById<RelativeLayout>(R.id.layout)
                    ?.removeView(agreementView)
                view?.findViewById<RelativeLayout>(R.id.layout)
                    ?.addView(agreementView)
            }
            view?.findViewById<LinearLayout>(R.id.adLayout)?.visibility = View.GONE
            agreementView?.visibility = View.VISIBLE
        }
    }

    /**
     * Becoming visible logs a statistics event; being hidden stops and frees any playing audio.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            StatService.onEvent(Application.appContext, "A009", "")
        } else if (mediaPlayer != null){
            // stop() throws IllegalStateException in some player states; it is ignored so release
            // still runs.
            try { mediaPlayer?.stop() } catch (e : IllegalStateException) {}
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun onDestroy() {
        // Released before super.onDestroy so the native player is freed while the fragment is
        // still in this state.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroy()
    }

    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        // A score update redraws from ScoreInfoManager; a store change or a temporary agreement
        // skip triggers a fresh score check.
        when (event?.action) {
            MessageEventAction.SCORE_INFO_HAD_UPDATE -> updateScoreInfo(ScoreInfoManager.INSTANCE.getScoreInfo())
            MessageEventAction.CHANGE_STORE, MessageEventAction.AD_AGREEMENT_TEMP_SKIP -> {
                viewModel?.checkAndUpdateScoreData()
            }
            else -> {}
        }
    }

    /**
     * The field is assigned before the redraws because updateAdList and its checkbox logic read
     * this.adEnabled.
     */
    fun setAdEnabled(adEnabled: Boolean) {
        this.adEnabled = adEnabled
        updateAdList(adList)
        updateSwitch(adEnabled)
        updateSyncButton(adEnabled)
    }

    fun updateSwitch(adEnabled: Boolean) {
        val adSwitch = view?.findViewById<SwitchButton>(R.id.adSwitch)
        // The switch is changed only when its state differs from the target, and through
        // setCheckedNoEvent.
        if (adSwitch?.isChecked != adEnabled) adSwitch?.setCheckedNoEvent(adEnabled)
    }

    fun updateScoreInfo(bean: ScoreInfoBean?) {
        // Amounts are parsed as Float and truncated, e.g. "12.7" gives 12; an empty amount counts
        // as "0", and negatives are shown as 0.
        val score = if (bean == null) 0 else ((if (TextUtils.isEmpty(bean.amount)) "0" else bean.amount)?.toFloat()
            ?.toInt() ?: 0)
        val realScore = if (bean == null) 0 else (bean.realAmount?.toFloat()?.toInt() ?: 0)
        view?.findViewById<TextView>(R.id.scoreTips)?.text =
            "剩余金币数( ≈ ${if (realScore < 0) 0 else realScore}元)"
        view?.findViewById<TextView>(R.id.score)?.text = "${if (score < 0) 0 else score}"
    }

    fun updateSyncButton(checked: Boolean) {
        // Enabled first, then restyled, then set to the final state, so false leaves a grey,
        // disabled button.
        requireView().findViewById<AnConfirmButton>(R.id.sync)!!.isEnabled = true
        view?.findViewById<AnConfirmButton>(R.id.sync)?.run {
            if (checked) {
                setTextColor("#FFFFFF")
                setBackgroundResource(R.drawable.background_corners_solid_3789ff_00adf0)
            } else {
                setTextColor("#BFBFBF")
                setBackgroundResource(R.drawable.background_corners_solid_e6e8ec)
            }
        }
        requireView().findViewById<AnConfirmButton>(R.id.sync)!!.isEnabled = checked
    }

    fun updateEarnings(bean: ScoreEarningsBean?) {
        // A null bean shows zeros. A positive yesterday value gets a plus sign, e.g. 5 gives "+5",
        // while zero or negative shows "0".
        val yesterday = bean?.yesterday ?: 0
        val total = bean?.total ?: 0
        view?.findViewById<TextView>(R.id.yesterdayAmount)?.text =
            if (yesterday > 0) "+$yesterday" else "0"
        view?.findViewById<TextView>(R.id.amount)?.text =
            if (total < 0) "0" else "${total}"
    }
}
