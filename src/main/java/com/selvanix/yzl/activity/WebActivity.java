/*
 * Shows a web page in a WebView, taking the page address and an optional heading from the
 * launching Intent's "url" and "title" extras. onCreate sets up the WebView, then installs a
 * WebViewClient. That client's page-start and page-finish callbacks swap a progress bar and the
 * WebView in and out of view. It also lifts the block on network images once a page has loaded.
 * Links followed inside the page are intercepted and not loaded, and the back control gets a
 * WebCloseClickListener bound to this activity.
 */
package com.selvanix.yzl.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.listeners.WebCloseClickListener;

/**
 * WebView内加载h5，传入url和title
 */
public final class WebActivity extends LightStatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        // A missing extra becomes "", so the single TextUtils.isEmpty check below covers both an
        // absent and an empty address.
        if (url==null){
            url="";
        }

        // The heading is replaced only when a non-empty title was passed; otherwise the layout's
        // own text stays.
        if(!TextUtils.isEmpty(title)){
            ((TextView)findViewById(R.id.tvTitle)).setText(title);
        }

        // An empty address shows an error toast and asks the activity to finish.
        if (TextUtils.isEmpty(url)){
            Toast.makeText(this,"请求错误",Toast.LENGTH_SHORT).show();
            finish();
        }

        AnLinearLayout back = (AnLinearLayout)findViewById(R.id.back);
        if (back!=null) back.setOnClickListener(new WebCloseClickListener(this));

        WebView webView = (WebView) findViewById(R.id.webView);
        // Settings exist only when the layout has the WebView, and every settings call that
        // follows repeats the same null guard.
        WebSettings settings = webView==null?null:webView.getSettings();
        if (settings!=null) settings.setJavaScriptEnabled(true);
        if (settings!=null) settings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (settings!=null) settings.setUseWideViewPort(true);//调整到适合webview大小
        if (settings!=null) settings.setLoadWithOverviewMode(true);//调整到适合webview大小
        if (settings!=null) settings.setBuiltInZoomControls(true);
        //阻止加载网络图片
        if (settings!=null) settings.setBlockNetworkImage(true);
        //禁止访问文件
        if (settings!=null) settings.setAllowFileAccess(false);
        //启用DOM存储
        if (settings!=null) settings.setDomStorageEnabled(true);
        //扩大比例的缩放
        if (settings!=null) settings.setUseWideViewPort(true);
        //自适应屏幕
        if (settings!=null) settings.setLoadWithOverviewMode(true);
        //支持缩放
        if (settings!=null) settings.setSupportZoom(true);
        //隐藏缩放按钮
        if (settings!=null) settings.setDisplayZoomControls(false);
        //设置布局
        if (settings!=null) settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        WebViewClient webViewClient = null;
        if (webView!=null) webViewClient = new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each callback looks the views up again by id instead of keeping references, with
                // the same null guards as onCreate.
                ProgressBar loadingView = (ProgressBar) findViewById(R.id.loadingView);
                if (loadingView!=null) loadingView.setVisibility(View.GONE);
                WebView webView = (WebView) findViewById(R.id.webView);
                if (webView!=null) webView.setVisibility(View.VISIBLE);
                // The image block set in onCreate is lifted once the first page finishes and is
                // never set again, so later pages in this WebView load images at once.
                view.getSettings().setBlockNetworkImage(false);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // On every page start the progress bar is shown and the WebView hidden;
                // onPageFinished reverses this, so the WebView is invisible while a page loads.
                ProgressBar loadingView = (ProgressBar) findViewById(R.id.loadingView);
                if (loadingView!=null) loadingView.setVisibility(View.VISIBLE);
                WebView webView = (WebView) findViewById(R.id.webView);
                if (webView!=null) webView.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            // Returning true tells the WebView the navigation was handled, so a tapped link never
            // loads in this view.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //拦截所有链接跳转，不在当前页加载
                return true;
            }
        };
        // The client is installed before loadUrl below, so its callbacks also fire for the first
        // page.
        if (webView!=null) webView.setWebViewClient(webViewClient);//加载网页在本地

        //取消滚动条
        if (webView!=null) webView.setHorizontalScrollBarEnabled(false);
        //初始缩放比例100%
        if (webView!=null) webView.setInitialScale(100);

        // The chrome client is kept in a local so the same instance can be handed to
        // StatService.trackWebView below.
        WebChromeClient webChromeClient = new WebChromeClient();
        if (webView!=null) webView.setWebChromeClient(webChromeClient);

        // Loading happens last, after all settings and both clients are in place.
        if (webView!=null) webView.loadUrl(url);//加载需要显示的网页
        StatService.trackWebView(this, webView, webChromeClient);//Autotrack webview
    }
}
