/*
 * A clickable text span for the about screen. A tap opens WebActivity on the privacy policy page,
 * and the span's text is drawn without underline in a fixed colour.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.AboutActivity;
import com.selvanix.yzl.activity.WebActivity;

import kotlin.jvm.internal.Intrinsics;
import com.selvanix.yzl.network.Hosts;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final AboutActivity activity;

    public PrivacyPolicySpan(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "隐私条例");
        // The page address goes through Hosts.of before being passed as the url extra.
        intent.putExtra("url", Hosts.of("https://cdn.app-vendor.example/app/provisions/privacy_policy.html"));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        ds.setUnderlineText(false);
        // parseColor reads the hex string as an opaque RGB colour, applied each time the span is
        // drawn.
        ds.setColor(Color.parseColor("#3789FF"));
    }
}
