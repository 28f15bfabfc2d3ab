/*
 * Shows a map picker page loaded from a local asset into a WebView, starting from optional lat and
 * lng intent extras. When the asset finishes loading, the activity calls the page's setCoord (only
 * for nonzero coordinates), then setKey, then loadMap. The page reports the chosen place back
 * through LocationBridge, which is registered as injectedObject, and the confirm button's listener
 * is given that same bridge. While a page loads, a progress bar replaces the WebView.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.listeners.MapCloseListener;
import app.listeners.MapLocationConfirmListener;

public final class MapLocationActivity extends LightStatusBarActivity {
  public static final int defaultValue = 0;
  /**
   * Compared with the URL in onPageFinished to decide whether to run the map setup scripts, and
   * loaded at the end of onCreate.
   */
  public final String locationPageUrl = "file:///android_asset/map_get_location.html";

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_map_location);
    // 地图选址页
    StatService.onEvent(Application.appContext, "A030", "");

    // Both extras default to 0.0, which onPageFinished treats as having no starting coordinate.
    double lat = this.getIntent().getDoubleExtra("lat", 0.0D);
    double lng = this.getIntent().getDoubleExtra("lng", 0.0D);
    LinearLayout linearLayout = (AnLinearLayout) this.findViewById(R.id.back);
    if (linearLayout != null) {
      linearLayout.setOnClickListener(new MapCloseListener(this));
    }

    // Each setting below is guarded because the WebView or its settings may be null; in that case
    // the WebView is left unconfigured.
    WebView webView = (WebView) this.findViewById(R.id.webView);
    WebSettings webSettings = webView != null ? webView.getSettings() : null;
    if (webSettings != null) {
      // JavaScript must be on for the javascript: URLs sent in onPageFinished and for the bridge
      // methods to be callable.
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
      webSettings.setAllowFileAccess(true);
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
      webSettings.setSupportZoom(false);
    }


    if (webSettings != null) {
      webSettings.setDomStorageEnabled(true);
    }

    if (webSettings != null) {
      webSettings.setBlockNetworkImage(false);
    }
    if (webSettings != null) {
      webSettings.setBlockNetworkLoads(false);
    }
    if (webSettings != null) {
      webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }


    WebView webView2 = (WebView) this.findViewById(R.id.webView);
    if (webView2 != null) {
      webView2.setWebViewClient(new WebViewClient() {
        // Returning true cancels every navigation the page starts, so the WebView stays on the
        // asset page.
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
          // 拦截页面内的所有跳转
          return true;
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
          // The setup scripts run only for the asset URL. Any other finished page only toggles the
          // loading views.
          if (TextUtils.equals(MapLocationActivity.this.locationPageUrl, url)) {
            // Both coordinates must be nonzero. For example, lat 31.2 and lng 121.5 send
            // javascript:setCoord(31.2,121.5), while lat 0.0 with any lng skips the call.
            if (!(lat == 0.0D) && !(lng == 0.0D)) {
              WebView webView = (WebView) MapLocationActivity.this.findViewById(R.id.webView);
              if (webView != null) {
                webView.loadUrl("javascript:setCoord(" + lat + ',' + lng + ')');
              }
            }

            WebView webView1 = (WebView) MapLocationActivity.this.findViewById(R.id.webView);
            if (webView1 != null) {
              webView1.loadUrl("javascript:setKey('YOUR_MAP_KEY')");
            }

            WebView webView2 = (WebView) MapLocationActivity.this.findViewById(R.id.webView);
            if (webView2 != null) {
              // loadMap is sent after setCoord and setKey, so the page receives both before it is
              // asked to build the map.
              webView2.loadUrl("javascript:loadMap()");
            }
          }

          // Visibility 8 is GONE and 0 is VISIBLE: when loading finishes, the progress bar hides
          // and the WebView shows. onPageStarted does the reverse.
          ProgressBar progressBar = (ProgressBar) MapLocationActivity.this.findViewById(R.id.loadingView);
          if (progressBar != null) {
            progressBar.setVisibility((int) 8);
          }

          WebView webView = (WebView) MapLocationActivity.this.findViewById(R.id.webView);
          if (webView != null) {
            webView.setVisibility((int) 0);
          }
          super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
          ProgressBar progressBar = (ProgressBar) MapLocationActivity.this.findViewById(R.id.loadingView);
          if (progressBar != null) {
            progressBar.setVisibility((int) 0);
          }

          WebView webView = (WebView) MapLocationActivity.this.findViewById(R.id.webView);
          if (webView != null) {
            webView.setVisibility((int) 8);
          }

          super.onPageStarted(view, url, favicon);
        }
      });
    }


    WebView webView3 = (WebView) this.findViewById(R.id.webView);
    if (webView3 != null) {
      webView3.setHorizontalScrollBarEnabled(false);
    }


    WebView webView4 = (WebView) this.findViewById(R.id.webView);
    if (webView4 != null) {
      webView4.setInitialScale(100);
    }

    WebChromeClient webChromeClient = new WebChromeClient();
    WebView webView5 = (WebView) this.findViewById(R.id.webView);
    if (webView5 != null) {
      webView5.setWebChromeClient((WebChromeClient) webChromeClient);
    }


    // The same bridge object is exposed to the page and passed to the confirm listener, so the
    // listener reads the last location the page reported.
    MapLocationActivity.LocationBridge bridge = new LocationBridge();
    WebView webView6 = (WebView) this.findViewById(R.id.webView);
    if (webView6 != null) {
      // Page scripts call injectedObject.selectedLocation(...) to store a location string.
      webView6.addJavascriptInterface(bridge, "injectedObject");
    }


    AnButton anButton = (AnButton) this.findViewById(R.id.confirm);
    if (anButton != null) {
      anButton.setOnClickListener(new MapLocationConfirmListener(bridge, this));
    }


    WebView webView7 = (WebView) this.findViewById(R.id.webView);
    if (webView7 != null) {
      // The asset is loaded only after the client, chrome client and bridge are attached, so the
      // first page events and bridge calls are handled.
      webView7.loadUrl(this.locationPageUrl);
    }

    // StatService receives the WebView together with the same WebChromeClient that was set on it.
    StatService.trackWebView((Context) this, (WebView) this.findViewById(R.id.webView), (WebChromeClient) webChromeClient);
  }

  /**
   * Holds the last location string sent from the page. It is null until the page calls
   * selectedLocation.
   */
  public static final class LocationBridge {
    public String location;

    /**
     * Invoked by page scripts on a WebView background thread, not the main thread. Each call
     * overwrites the previous value.
     */
    @JavascriptInterface
    public final void selectedLocation(final String locationInfo) {
      location = locationInfo;
    }
  }
}
