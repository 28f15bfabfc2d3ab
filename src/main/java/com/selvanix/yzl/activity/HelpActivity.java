/*
 * Lists help entries in a refreshable ListView while managing GSYVideoPlayer playback. The
 * constructor sets the player's global show type; initView records an analytics event, wires back
 * and refresh, and posts a runnable to the list. Results arrive through handleEvent and go to
 * showHelpList, which ends the refresh and loading states and refills the adapter's items.
 * Lifecycle overrides pause, resume and release the shared video manager, and Back first tries to
 * leave full-screen playback.
 */
package com.selvanix.yzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.HelpBean;
import com.selvanix.yzl.model.HelpViewModel;
import com.selvanix.yzl.view.AnLinearLayout;

import app.ui.adapter.HelpAdapter;
import app.base.BaseActivity;
import app.listeners.HelpCloseListener;
import app.listeners.HelpListInitRunnable;
import app.listeners.HelpRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 帮助
 */

public final class HelpActivity extends BaseActivity<HelpViewModel> {

    public static final int HELP_DEFAULT = 0;

    /**
     * Not assigned in this class; showHelpList leaves items untouched while it is null.
     */
    public HelpAdapter adapter;

    public HelpActivity() {
        // Global GSYVideoType setting, applied in the constructor so it is in place before any
        // view of this screen is built.
        GSYVideoType.setShowType(4);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        StatService.onEvent(Application.appContext, "A017", "");

        //返回
        AnLinearLayout backLayout = (AnLinearLayout) findViewById(R.id.back);
        if (null != backLayout) {
            backLayout.setOnClickListener(new HelpCloseListener(this));
        }

        ListView listView = (ListView) findViewById(R.id.listView);
        if (null != listView) {
            // post queues the runnable on the UI thread, so it runs after initView returns rather
            // than during it.
            listView.post(new HelpListInitRunnable(this));
        }

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (null != refreshLayout) {
            refreshLayout.setOnRefreshListener(new HelpRefreshListener(this));
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        if (null == what) {
            return;
        }

        // 1025 with a payload fills the list; 1025 with null and 1026 both show an empty list,
        // which still ends the spinner and refresh.
        if (what == 1025) {
            if (null != data) {
                showHelpList((List<HelpBean>) data);
            } else {
                showHelpList(null);
            }
        } else if (what == 1026) {
            showHelpList(null);
        }
    }

    /**
     * 显示帮助列表
     */
    public final void showHelpList(List<HelpBean> data) {
        // Refresh ended and spinner hidden before the data is checked, so an empty or failed
        // result also clears the loading state.
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }

        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }

        ListView listView = (ListView) findViewById(R.id.listView);
        if (null != listView) {
            listView.setVisibility(View.VISIBLE);
        }

        if (null != adapter) {
            // Clearing and refilling keeps the adapter's list object; a null list becomes a new
            // empty ArrayList, and a null result leaves 0 items.
            if (null != adapter.items) {
                adapter.items.clear();
            }
            if (null == adapter.items) {
                adapter.items = new ArrayList<>();
            }
            if (null != data && null != adapter.items) {
                adapter.items.addAll(data);
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The shared manager's current listener is paused only when one exists; onResume mirrors
        // this.
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onVideoResume();
        }
    }

    @Override
    public void onBackPressed() {
        //返回true表示已处理返回事件
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every video of the shared manager after super.onDestroy, so no player outlives
        // this screen.
        GSYVideoManager.releaseAllVideos();
    }
}
