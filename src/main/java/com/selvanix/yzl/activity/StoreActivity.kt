/*
 * Lists the user's stores, switches the active store after a confirmation dialog, and starts
 * adding a store. Tapping a row builds a ConfirmActionDialog and keeps it in storeDialog. Its
 * StoreSwitchConfirm callback starts the switch, and the view model reports the outcome as code
 * 1087 or 1088, which clears the dialog's busy state and dismisses it. List results arrive as 1085
 * or 1086. handleEvent stops the refresh spinner and then renders through showStoreList. A
 * CHANGE_STORE event, or a successful add reported through onActivityResult, reaches the view
 * model again.
 */
package com.selvanix.yzl.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.Store
import com.selvanix.yzl.entity.StoreBean
import com.selvanix.yzl.manager.LoginManager
import com.selvanix.yzl.model.StoreViewModel
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnLinearLayout

import app.base.BaseActivity
import app.listeners.StoreDismissClickListener
import app.listeners.StoreAddClickListener
import app.listeners.StoreCloseClickListener
import app.listeners.StoreListRefreshListener
import app.listeners.StoreSwitchConfirm
import app.ui.adapter.StoreSelectListener
import app.ui.adapter.StoreAdapter
import app.ui.dialog.ConfirmActionDialog

class StoreActivity : BaseActivity<StoreViewModel>() {

    private var storeAdapter: StoreAdapter? = null
    /**
     * Exposed as a plain public field. Each row tap replaces it, so handleEvent only ever closes
     * the most recent switch dialog.
     */
    @JvmField var storeDialog: ConfirmActionDialog? = null

    override fun getLayoutId() = R.layout.activity_store

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(StoreCloseClickListener(this))
        storeAdapter = StoreAdapter()
        findViewById<RecyclerView>(R.id.listView)?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = storeAdapter
        }
        // Set after the adapter is attached to the list. A tap with a null store does nothing.
        storeAdapter?.listener = object : StoreSelectListener {
            override fun onStoreSelected(position: Int, store: Store?) {
                store?.let {
                    storeDialog = ConfirmActionDialog(this@StoreActivity)
                    storeDialog?.setTitle("提示")
                    storeDialog?.setContent("是否切换到门店: ${store.name}", null)
                    // The callback gets the dialog and the chosen store. The result of the switch
                    // comes back through handleEvent, not through the dialog.
                    storeDialog?.callback = StoreSwitchConfirm(storeDialog, this@StoreActivity, store)
                    storeDialog?.showCancelButton(true, "取消", StoreDismissClickListener(this@StoreActivity))
                    // This stops show() from being called on a dialog that is already on screen.
                    if (storeDialog?.isShowing != true) {
                        storeDialog?.show()
                    }

                }
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(StoreListRefreshListener(this))
        findViewById<AnButton>(R.id.addStore)?.setOnClickListener(StoreAddClickListener(this))
        val user = LoginManager.INSTANCE.getUser()?.user
        // The label shows the mobile number when it is non-empty and the account otherwise. For
        // example, an empty mobile shows the account, and no logged-in user leaves the text null.
        findViewById<TextView>(R.id.storeNum)?.text = if (TextUtils.isEmpty(user?.mobile)) user?.account else user?.mobile
    }

    /**
     * This does not stop the refresh spinner, so every caller in handleEvent calls finishRefresh
     * first.
     */
    fun showStoreList(bean: StoreBean?) {
        findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.listView)?.visibility = View.VISIBLE
        // toList takes a copy. Clearing it.stores below therefore cannot empty these items, even
        // if bean.list and the adapter's list are the same object.
        val stores = bean?.list?.toList()
        storeAdapter?.let {
            // This uses the same clear-or-create step as the staff list, so the adapter shows only
            // this result and becomes empty when bean or its list is null.
            it.stores?.clear()
            if (it.stores == null) {
                it.stores = arrayListOf()
            }
            stores?.let { list ->  it.stores?.addAll(list)}
            it.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result code returned by the add-store screen
        if (resultCode == 574822) {
            data?.let {
                if (it.getBooleanExtra("isAddSuccess", false)) {
                    Toast.makeText(this, "新增门店成功", Toast.LENGTH_SHORT).show()
                    viewModel?.addStore()
                }
            }
        }
    }

    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        // Switching store changes which stores apply, so the list is fetched again.
        if (event?.action == MessageEventAction.CHANGE_STORE) {
            viewModel?.getStoreList()
        }
    }

    override fun handleEvent(what: Int?, arg1: Any?, arg2: Any?) {
        when (what) {
            // store list result
            1085 -> {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                // A null payload is shown the same way as a failed request: as an empty list.
                if (arg1 != null) {
                    showStoreList(arg1 as StoreBean)
                } else {
                    showStoreList(null)
                }
            }
            // store list request failed
            1086 -> {
                findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
                showStoreList(null)
            }
            // store switched
            1087 -> {
                Toast.makeText(this, "已切换门店", Toast.LENGTH_SHORT).show()
                // On success, the busy state is cleared before the dialog is dismissed, the same
                // order used in the failure branch.
                storeDialog?.setBusy(false)
                storeDialog?.dismiss()
            }
            // store switch failed, arg1 carries the message
            1088 -> {
                storeDialog?.setBusy(false)
                storeDialog?.dismiss()
                // The failure message is shown after the dialog has closed.
                Toast.makeText(this,arg1 as String, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
