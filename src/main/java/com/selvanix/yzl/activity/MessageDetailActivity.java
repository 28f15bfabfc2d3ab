/*
 * Shows one message in a WebView by loading a remote page. The page's query carries the current
 * authorization value from LoginManager, isRead=1, and the id passed by MessageActivity.
 * JavaScript, DOM storage, text autosizing and wide-viewport settings are applied before the URL
 * is loaded.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.manager.LoginManager;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.listeners.MessageDetailCloseListener;
import com.selvanix.yzl.network.Hosts;

public final class MessageDetailActivity extends LightStatusBarActivity {

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_message_detail);
    StatService.onEvent(Application.appContext, "A014", "");
    // The id arrives as a string extra. If it is absent, the concatenation below writes id=null
    // into the URL.
    String id = this.getIntent().getStringExtra("id");
    ((AnLinearLayout) this.findViewById(R.id.back)).setOnClickListener(new MessageDetailCloseListener(this));
    WebSettings webSettings = ((WebView) this.findViewById(R.id.webView)).getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
    webSettings.setLoadWithOverviewMode(true);
    ((WebView) this.findViewById(R.id.webView)).setHorizontalScrollBarEnabled(false);
    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setBuiltInZoomControls(true);
    //禁用图片加载
    webSettings.setBlockNetworkImage(true);
    //是否可以访问本地文件
    webSettings.setAllowFileAccess(false);
    //开启 DOM storage API 功能
    webSettings.setDomStorageEnabled(true);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadsImagesAutomatically(true);
    //恢复网络图片加载
    webSettings.setBlockNetworkImage(false);
    ((WebView) this.findViewById(R.id.webView)).setInitialScale(100);

    // SDK_INT > LOLLIPOP means API 22 and up. Mode 0 is MIXED_CONTENT_ALWAYS_ALLOW, which lets an
    // HTTPS page load HTTP resources.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      //允许混合内容
      webSettings.setMixedContentMode(0);
    }

    WebChromeClient webChromeClient = new WebChromeClient();
    ((WebView) this.findViewById(R.id.webView)).setWebChromeClient((WebChromeClient) webChromeClient);
    //设置webview背景为透明色
    ((WebView) this.findViewById(R.id.webView)).setBackgroundColor(0);

    // The URL is the result of Hosts.of on the base path, followed by the Authorization, isRead=1
    // and id parameters joined with '&'.
    String url = Hosts.of("https://service.example/mobile/org/announcement/relate/info?") + "Authorization=" + LoginManager.INSTANCE.getAuthorization() + "&isRead=1&id=" + id;

    ((WebView) this.findViewById(R.id.webView)).loadUrl(url);
    // StatService receives the WebView together with the same WebChromeClient that was set on it.
    StatService.trackWebView((Context) this, (WebView) this.findViewById(R.id.webView), (WebChromeClient) webChromeClient);

  }
}
