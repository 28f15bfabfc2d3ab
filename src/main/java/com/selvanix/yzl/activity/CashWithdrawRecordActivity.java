/*
 * Lists cash-withdrawal records in a RecyclerView with pull-to-refresh and load-more, fed by
 * messages that arrive through handleEvent. Message 1053 carries a Pair of a reset flag and a data
 * bean, whose list either replaces the adapter's rows or is appended to them. Message 1054 is
 * ignored when the adapter already holds rows; otherwise it calls showRecords(false, null). Every
 * showRecords call hides the progress bar, shows the list and ends both the refresh and load-more
 * animations before touching any data.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobstat.StatService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.CashRecordBean;
import com.selvanix.yzl.entity.CashRecordDataBean;
import com.selvanix.yzl.model.CashWithdrawRecordViewModel;
import com.selvanix.yzl.view.AnLinearLayout;

import app.ui.adapter.CashRecordAdapter;
import app.base.BaseActivity;
import app.listeners.CashWithdrawCloseListener;
import app.listeners.CashWithdrawLoadMoreListener;
import app.listeners.CashWithdrawRefreshListener2;

import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * 提现记录
 */
public final class CashWithdrawRecordActivity extends BaseActivity<CashWithdrawRecordViewModel> {
    public static final int defaultValue = 0;
    /**
     * Created in initView and null before that; handleEvent checks for null before reading it.
     */
    public CashRecordAdapter recordAdapter;

    @Override
    public void handleEvent(Integer msgId, Object msg, Object anyMsg2) {
        // Any message id other than 1053 or 1054, including null, returns at the final else
        // without touching the screen.
        if (msgId != null && msgId == 1053) {
            // The cast assumes a Pair; any other non-null message would throw ClassCastException.
            Pair pair = msg == null ? null : (Pair) msg;
            Unit result;
            if (pair == null) {
                result = null;
            } else {
                boolean reset = (Boolean) pair.getFirst();
                CashRecordDataBean dataBean = (CashRecordDataBean) pair.getSecond();
                // A null bean or a null list yields null records; otherwise the list is copied
                // into a mutable list before being handed on.
                showRecords(reset, dataBean == null ? null : dataBean.getList() == null ? null : kotlin.collections.CollectionsKt.toMutableList(dataBean.getList()));
                result = Unit.INSTANCE;
            }

            // A null message leaves result null and falls through to showRecords(false, null)
            // below.
            if (result != null) {
                return;
            }
        } else if (msgId != null && msgId == 1054) {
            // 列表已有数据时不处理
            Boolean isEmpty;
            Collection<CashRecordBean> records;
            // isEmpty stays null when the adapter or its list is missing, which is handled the
            // same way as an empty list.
            if (recordAdapter != null && (records = recordAdapter.records) != null) {
                isEmpty = records.isEmpty();
            } else {
                isEmpty = null;
            }
            // Only a known non-empty list returns early here.
            if (Intrinsics.areEqual(isEmpty, Boolean.FALSE)) {
                return;
            }
        } else {
            return;
        }
        // Reached for message 1053 with a null message, and for message 1054 when the list is
        // empty or missing; with null records it only ends the loading indicators.
        showRecords(false, null);
    }

    /**
     * 初始化
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        String type = "A029";
        Intrinsics.checkNotNullParameter(type, "type");
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, type, "");

        AnLinearLayout back = this.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new CashWithdrawCloseListener(this));
        }

        // 创建适配器
        this.recordAdapter = new CashRecordAdapter();

        // 需要一个LayoutManager
        RecyclerView layoutRecyclerView = this.findViewById(R.id.recyclerView);
        if (layoutRecyclerView != null) {
            // 1 is LinearLayoutManager.VERTICAL, not reversed.
            layoutRecyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        }

        // 设置适配器
        RecyclerView adapterRecyclerView = this.findViewById(R.id.recyclerView);
        if (adapterRecyclerView != null) {
            adapterRecyclerView.setAdapter(this.recordAdapter);
        }

        SmartRefreshLayout refreshLayout = this.findViewById(R.id.refreshLayout);
        if (refreshLayout != null) {
            // Both listeners receive this activity.
            refreshLayout.setOnRefreshListener(new CashWithdrawRefreshListener2(this));
        }

        SmartRefreshLayout loadMoreLayout = this.findViewById(R.id.refreshLayout);
        if (loadMoreLayout != null) {
            loadMoreLayout.setOnLoadMoreListener(new CashWithdrawLoadMoreListener(this));
        }

        SmartRefreshLayout footerLayout = this.findViewById(R.id.refreshLayout);
        if (footerLayout != null) {
            // When no more data is available, the footer follows the end of the list.
            footerLayout.setEnableFooterFollowWhenNoMoreData(true);
        }

    }

    public final void showRecords(boolean reset, List<CashRecordBean> records) {

        ProgressBar progress = findViewById(R.id.progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }


        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        SmartRefreshLayout finishRefreshLayout = findViewById(R.id.refreshLayout);
        if (finishRefreshLayout != null) {
            // Both finish calls run on every result, so neither animation stays stuck whatever the
            // outcome.
            finishRefreshLayout.finishRefresh();
        }

        SmartRefreshLayout finishLoadMoreLayout = findViewById(R.id.refreshLayout);
        if (finishLoadMoreLayout != null) {
            finishLoadMoreLayout.finishLoadMore();
        }

        // Only a non-empty list changes the rows; a null or empty list, even with reset true,
        // leaves the existing rows in place.
        if (Intrinsics.areEqual(records == null ? null : !records.isEmpty(), true)) {
            if (!reset) {
                // reset false appends: for example, 20 rows plus a page of 10 shows 30.
                CashRecordAdapter adapter = this.recordAdapter;
                if (adapter != null) {
                    List<CashRecordBean> dest = adapter.records;
                    if (records != null) {
                        dest.addAll(records);
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                // reset true clears the old rows first, so a refresh that returns 10 rows shows
                // exactly those 10.
                CashRecordAdapter adapter = this.recordAdapter;
                if (adapter != null) {
                    List<CashRecordBean> dest = adapter.records;
                    dest.clear();
                    if (records != null) {
                        dest.addAll(records);
                    }
                    // The whole list is rebound after each change.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_withdraw_record;
    }
}
