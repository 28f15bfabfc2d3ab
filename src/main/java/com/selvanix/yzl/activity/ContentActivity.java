/*
 * Shows a refreshable vertical list of ContentResultBean.ContentBean items and offers a
 * customer-service entry. initView wires the back control, the adapter with its callback, the
 * RecyclerView and the pull-to-refresh listener. Results come back through handleEvent, which
 * hands them to showContentList to end the loading and refresh states and replace the adapter's
 * items. The adapter callback opens a WeChat customer-service chat through the IWXAPI kept in
 * WxApiHolder, creating and registering it on first use, and shows a QR-code dialog instead when
 * no API exists or WeChat reports too low a support level.
 */
package com.selvanix.yzl.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.ContentResultBean;
import com.selvanix.yzl.model.ContentViewModel;
import com.selvanix.yzl.view.AnLinearLayout;

import app.ui.adapter.ActionCallback;
import app.ui.adapter.ContentAdapter;
import app.base.BaseActivity;
import app.ui.dialog.QrCodeDialog;
import app.listeners.ContentCloseListener;
import app.listeners.ContentRefreshListener;
import app.util.WxApiHolder;

import java.util.ArrayList;
import java.util.List;
import com.selvanix.yzl.network.Hosts;

/**
 * 播报内容
 */

public final class ContentActivity extends BaseActivity<ContentViewModel> {

    public static final int CONTENT_DEFAULT = 0;

    /**
     * Set once in initView; showContentList refills its contents list in place and skips the
     * refill while this is still null.
     */
    public ContentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntent().getStringExtra("action");

        //返回
        AnLinearLayout backLayout = (AnLinearLayout) findViewById(R.id.back);
        if (null != backLayout) {
            backLayout.setOnClickListener(new ContentCloseListener(this));
        }

        adapter = new ContentAdapter();
        // Runs when the adapter calls onComplete and chooses between sending a chat request to
        // WeChat and showing the QR-code dialog.
        adapter.listener = new ActionCallback() {
            @Override
            public void onComplete() {
                ContentActivity activity = ContentActivity.this;
                boolean opened = true;
                //首次使用时创建并注册微信 API
                if (null == WxApiHolder.wxApi) {
                    // The new API object is kept in the shared WxApiHolder.wxApi so later taps
                    // reuse it; registration runs only when creation returned an object.
                    IWXAPI created = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
                    WxApiHolder.wxApi = created;
                    if (null != created) {
                        created.registerApp("YOUR_WECHAT_APP_ID");
                    }
                }
                //微信版本支持时打开企业微信客服，否则显示二维码
                IWXAPI api = WxApiHolder.wxApi;
                // A null API counts as -1, which is below the threshold, so a missing API takes
                // the QR-code branch just as a low support level does.
                if ((null == api ? -1 : api.getWXAppSupportAPI()) >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_WECOM_CORP_ID";
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                    // The holder is read again before sending, and the request is dropped without
                    // notice if it is null.
                    IWXAPI current = WxApiHolder.wxApi;
                    if (null != current) {
                        current.sendReq(req);
                    }
                } else {
                    opened = false;
                }
                // Only the failed support check clears opened, so the dialog appears in that case
                // alone.
                if (!opened) {
                    // The image address goes through Hosts.of before the dialog gets it; the
                    // caption asks the user to save the picture and scan it in WeChat.
                    QrCodeDialog dialog = new QrCodeDialog(ContentActivity.this, Hosts.of("https://cdn.app.example/image/ew.png"), "保存图片至相册，使用微信扫一扫");
                    dialog.show();
                }
            }
        };

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (null != recyclerView) {
            // Vertical and not reversed, so items run top to bottom in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        if (null != recyclerView) {
            recyclerView.setAdapter(adapter);
        }

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (null != refreshLayout) {
            // The listener receives this activity; the refresh it starts is ended by finishRefresh
            // in showContentList.
            refreshLayout.setOnRefreshListener(new ContentRefreshListener(this));
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        // A null code returns early, since unboxing it in the comparison below would throw a
        // NullPointerException.
        if (null == what) {
            return;
        }

        // Only code 1097 is handled; a null payload still calls showContentList so the spinner and
        // refresh end with an empty list.
        if (what == 1097) {
            if (null != data) {
                showContentList((List<ContentResultBean.ContentBean>) data);
            } else {
                showContentList(null);
            }
        }
    }

    /**
     * 显示内容列表
     */
    public final void showContentList(List<ContentResultBean.ContentBean> data) {
        // Spinner hidden and refresh ended before the data is checked, so these states settle even
        // for a null or empty result.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        if (null != recyclerView) {
            recyclerView.setVisibility(View.VISIBLE);
        }

        if (null != adapter) {
            // Clearing and refilling keeps the adapter's own list object, and a null list becomes
            // a new empty ArrayList; for example 3 old items and a 2-item result leave 2 items,
            // and a null result leaves 0.
            if (null != adapter.contents) {
                adapter.contents.clear();
            }
            if (null == adapter.contents) {
                adapter.contents = new ArrayList<>();
            }
            if (null != data && null != adapter.contents) {
                adapter.contents.addAll(data);
            }

            // Full rebind, since every item may have changed.
            adapter.notifyDataSetChanged();
        }
    }

}
