/*
 * Shows a web page from the "url" and "title" intent extras, with a back button and a loading
 * spinner that swaps places with the WebView while a page loads. The settings enable JavaScript
 * and DOM storage, fit the page to the screen width in a single column, allow pinch zoom without
 * on-screen controls, and disable file access. Network images stay blocked until the first page
 * finishes, so text appears first. The client cancels every in-page navigation, so the view keeps
 * the URL it was given. Application leaves its deferred setup alone when this activity is created.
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

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.listeners.AgreementCloseClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Web容器
 */
public final class AgreementWebActivity extends LightStatusBarActivity {
    public static final int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_web);
        String title = this.getIntent().getStringExtra("title");
        String url = this.getIntent().getStringExtra("url");
        // A missing extra is treated as empty, so the check below handles both cases the same way.
        if (url == null) {
            url = "";
        }
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = this.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }

        // An empty or missing URL shows an error toast and closes the screen.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "请求错误", Toast.LENGTH_SHORT).show();
            this.finish();
        }

        AnLinearLayout back = this.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new AgreementCloseClickListener(this));
        }

        WebView webView = this.findViewById(R.id.webView);
        // webSettings stays null if the layout has no WebView; each of the guards below repeats
        // that check.
        WebSettings webSettings = null;
        if (webView != null) {
            webSettings = webView.getSettings();
        }
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }

        if (webSettings != null) {
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        }

        if (webSettings != null) {
            webSettings.setUseWideViewPort(true);
        }

        if (webSettings != null) {
            webSettings.setLoadWithOverviewMode(true);
        }

        if (webSettings != null) {
            webSettings.setBuiltInZoomControls(true);
        }

        if (webSettings != null) {
            // Images are held back until onPageFinished lifts the block.
            webSettings.setBlockNetworkImage(true);
        }

        if (webSettings != null) {
            // Pages cannot read files through file URLs in this view.
            webSettings.setAllowFileAccess(false);
        }

        if (webSettings != null) {
            webSettings.setDomStorageEnabled(true);
        }

        if (webSettings != null) {
            webSettings.setUseWideViewPort(true);
        }

        if (webSettings != null) {
            webSettings.setLoadWithOverviewMode(true);
        }

        if (webSettings != null) {
            webSettings.setSupportZoom(true);
        }

        if (webSettings != null) {
            webSettings.setDisplayZoomControls(false);
        }

        if (webSettings != null) {
            // SINGLE_COLUMN lays content out in one column as wide as the view.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }

        WebView webViewClient = this.findViewById(R.id.webView);
        if (webViewClient != null) {
            webViewClient.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Page loaded: hide the spinner, show the page and allow images to load.
                    ProgressBar loadingView = AgreementWebActivity.this.findViewById(R.id.loadingView);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.GONE);
                    }

                    WebView webView = AgreementWebActivity.this.findViewById(R.id.webView);
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                    // Lifts the image block set during setup, so images load after the rest of the
                    // page.
                    view.getSettings().setBlockNetworkImage(false);
                    super.onPageFinished(view, url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    // Mirror of onPageFinished: while a page loads, the spinner shows and the
                    // WebView is hidden.
                    ProgressBar loadingView = AgreementWebActivity.this.findViewById(R.id.loadingView);
                    if (loadingView != null) {
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    WebView webView = AgreementWebActivity.this.findViewById(R.id.webView);
                    if (webView != null) {
                        webView.setVisibility(View.GONE);

                    }
                    super.onPageStarted(view, url, favicon);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Intrinsics.checkNotNullParameter(view, "view");
                    Intrinsics.checkNotNullParameter(url, "url");
                    // Returning true cancels every navigation the page starts, so clicked links
                    // are not followed in this view; the parameter checks throw on a null view or
                    // URL.
                    return true;
                }
            });
        }

        WebView webViewScroll = this.findViewById(R.id.webView);
        if (webViewScroll != null) {
            webViewScroll.setHorizontalScrollBarEnabled(false);
        }

        WebView webViewScale = this.findViewById(R.id.webView);
        if (webViewScale != null) {
            // 100 means the page opens at 100 percent scale.
            webViewScale.setInitialScale(100);
        }

        // A default WebChromeClient is attached so that the WebView has a chrome client for
        // features such as JavaScript dialogs.
        WebChromeClient webChromeClient = new WebChromeClient();
        WebView webViewChrome = this.findViewById(R.id.webView);
        if (webViewChrome != null) {
            webViewChrome.setWebChromeClient(webChromeClient);
        }

        WebView webViewLoad = this.findViewById(R.id.webView);
        if (webViewLoad != null) {
            // Loads the URL taken from the intent, or the empty string.
            webViewLoad.loadUrl(url);
        }

    }
}
