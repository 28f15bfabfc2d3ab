package com.selvanix.yzl.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.ui.dialog.QrCodeDialog;
import app.listeners.AboutChannelLongClickListener;
import app.listeners.AboutCloseClickListener;
import app.listeners.AboutSaveImageClickListener;
import app.listeners.PrivacyPolicySpan;
import app.listeners.QqSaveClickListener;
import app.listeners.UserAgreementSpan;
import app.listeners.WechatSaveClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.PreloadTarget;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;
import com.selvanix.yzl.network.Hosts;

public final class AboutActivity extends LightStatusBarActivity {
    public static final int defaultValue = 0;
    public QrCodeDialog wechatQrDialog;
    /**
     * These three URLs go through Hosts.of and are preloaded in onCreate, so later requests for
     * the same strings can be served from Glide's cache.
     */
    public final String wechatQrCode = Hosts.of("https://cdn.example/image/ew.png");
    public final String qqQrCode = Hosts.of("https://cdn.example/image/qqgroup.png");
    public final String officialAccountUrl = Hosts.of("https://cdn.example/image/fwew.jpg");
    public QrCodeDialog qqQrDialog;
    public QrCodeDialog bindingTertiary;
    public int pendingCount;
    public final String copyrightText = "© Copyright 2020 示例公司";

    // 预加载图片
    public static final void loadImage(AboutActivity activity, String url) {
        // Integer.MIN_VALUE for both sides is Glide's original-size marker, so the bitmap is
        // cached at full size and is not shown anywhere.
        RequestBuilder request = Glide.with(activity).asBitmap().load(url);
        request.preload(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_about);
        String type = "A018";
        Intrinsics.checkNotNullParameter(type, "type");
        // appContext is set in Application.onCreate; if it were null, this throws an
        // uninitialised-property exception instead of logging the event.
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, type, "");
        AnLinearLayout back = this.findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new AboutCloseClickListener(this));
        }
        AnLinearLayout customerService = this.findViewById(R.id.customerService);
        if (customerService != null) {
            customerService.setOnClickListener(new WechatSaveClickListener(this));
        }
        AnLinearLayout qqGroup = this.findViewById(R.id.qqGroup);
        if (qqGroup != null) {
            qqGroup.setOnClickListener(new QqSaveClickListener(this));
        }
        AnLinearLayout official = this.findViewById(R.id.official);
        if (official != null) {
            official.setOnClickListener(new AboutSaveImageClickListener(this));
        }
        // Any exception while building the agreement text is swallowed, so the screen still opens
        // with the text as laid out.
        try {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("《用户服务协议》 《隐私条例》");
            // The first title has 8 characters and the second starts after one space, so start is
            // 0 and privacyStart is 9, giving spans 0 to 8 and 9 to 15.
            int start = StringsKt.indexOf("《用户服务协议》 《隐私条例》", "《用户服务协议》", 0, false);
            int privacyStart = StringsKt.indexOf("《用户服务协议》 《隐私条例》", "《隐私条例》", 0, false);
            // 33 is the value of Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
            // is not added to a span.
            spannableStringBuilder.setSpan(new UserAgreementSpan(this), start, start + 8, 33);
            spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), privacyStart, privacyStart + 6, 33);
            TextView privacyAgreement = this.findViewById(R.id.privacyAgreement);
            if (privacyAgreement != null) {
                // Without a link movement method, a TextView does not route taps to clickable
                // spans.
                privacyAgreement.setMovementMethod(LinkMovementMethod.getInstance());
            }

            privacyAgreement = this.findViewById(R.id.privacyAgreement);
            if (privacyAgreement != null) {
                privacyAgreement.setText(spannableStringBuilder);
            }
        } catch (Exception ignored) {
        }

        // Warms the cache for each image URL field before any listener can ask for it.
        loadImage(this, wechatQrCode);
        loadImage(this, qqQrCode);
        loadImage(this, officialAccountUrl);

        TextView info = this.findViewById(R.id.info);
        if (info != null) {
            info.setText(copyrightText);
        }

        LinearLayout aboutLayout = this.findViewById(R.id.aboutLayout);
        if (aboutLayout != null) {
            // A click on the whole layout, registered as a plain click listener, goes to
            // AboutChannelLongClickListener.
            aboutLayout.setOnClickListener(new AboutChannelLongClickListener(this));
        }

    }
}
