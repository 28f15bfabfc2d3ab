/*
 * Shows a store's staff in a pull-to-refresh list with a count label, and opens an unbind dialog
 * when a staff row is tapped. Back, add-staff and pull-to-refresh actions go to separate listener
 * classes that receive this activity. The view model reports back through handleEvent: code 1023
 * carries the list and 1024 signals failure, and both end in showStaffList, the only render path.
 * Bind and unbind message events make the view model fetch the list again, which comes back
 * through that same path.
 */
package com.selvanix.yzl.activity

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobstat.StatService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.selvanix.yzl.Application
import com.selvanix.yzl.R
import com.selvanix.yzl.entity.EmployeeListBean
import com.selvanix.yzl.entity.MessageEvent
import com.selvanix.yzl.entity.MessageEventAction
import com.selvanix.yzl.entity.StaffBean
import com.selvanix.yzl.model.StaffSettingViewModel
import com.selvanix.yzl.view.AnButton
import com.selvanix.yzl.view.AnLinearLayout

import app.base.BaseActivity
import app.listeners.StaffSettingCloseListener
import app.listeners.StaffSettingDialogListener
import app.listeners.StaffListRefreshListener
import app.ui.adapter.StaffSelectListener
import app.ui.adapter.StaffAdapter
import app.ui.dialog.UnbindStaffDialog

class StaffSettingActivity : BaseActivity<StaffSettingViewModel>() {

    /**
     * Set once in initView; showStaffList does nothing to the rows while it is null.
     */
    private var staffAdapter: StaffAdapter? = null

    override fun getLayoutId() = R.layout.activity_staff_setting

    override fun initView(savedInstanceState: Bundle?) {
        StatService.onEvent(Application.appContext, "A012","")
        findViewById<AnLinearLayout>(R.id.back)?.setOnClickListener(StaffSettingCloseListener(this))
        findViewById<AnButton>(R.id.addStaff)?.setOnClickListener(StaffSettingDialogListener(this))

        // Tapping a row does not select it: it logs an analytics event and opens UnbindStaffDialog
        // for that staff member.
        staffAdapter = StaffAdapter().apply {
            listener = object : StaffSelectListener {
                override fun onStaffSelected(position: Int, staffBean: StaffBean) {
                    StatService.onEvent(Application.appContext, "A090","")
                    UnbindStaffDialog(this@StaffSettingActivity,staffBean).show()
                }

            }
        }
        findViewById<RecyclerView>(R.id.recyclerView)?.let {
            it.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            it.adapter = staffAdapter
        }
        // The refresh spinner this starts is stopped in showStaffList, on success and on failure
        // alike.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(StaffListRefreshListener(this))
    }

    /**
     * A null bean renders an empty state: the progress bar is hidden, the rows are cleared and the
     * label reads "0".
     */
    fun showStaffList(bean: EmployeeListBean?) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<ProgressBar>(R.id.progress)?.visibility = View.GONE
        findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
        // The label uses bean.count, not the list size, so it can differ from the number of rows
        // shown.
        findViewById<TextView>(R.id.staffNum)?.text = "${bean?.count ?: 0}"
        val staffs = bean?.list
        staffAdapter?.apply {
            // The old rows are cleared, or a new list is made if there is none, so the adapter
            // ends up holding only this result. Nothing is added when staffs is null.
            items?.clear()
            if (items == null) {
                items = arrayListOf()
            }
            staffs?.let { items?.addAll(staffs) }
            notifyDataSetChanged()
        }
    }

    /**
     * After the base class has handled the event, a bind or unbind reloads the list so it matches
     * the server. Other actions are ignored.
     */
    override fun onMessageEvent(event: MessageEvent?) {
        super.onMessageEvent(event)
        when (event?.action) {
            MessageEventAction.STORE_UNBIND_STAFF, MessageEventAction.STORE_BIND_STAFF -> {
                viewModel?.getStaffList()
            }
            else -> {}
        }
    }

    override fun handleEvent(what: Int?, arg1: Any?, arg2: Any?) {
        // A 1023 payload that is not an EmployeeListBean is treated as an empty result. Codes
        // other than 1023 and 1024 are ignored.
        when (what) {
            // staff list result
            1023 -> {
                if (arg1 is EmployeeListBean) {
                    showStaffList(arg1)
                } else {
                    showStaffList(null)
                }
            }
            // staff list request failed
            1024 -> {
                showStaffList(null)
            }
        }
    }
}
