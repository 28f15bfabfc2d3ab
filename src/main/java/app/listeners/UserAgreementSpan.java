/*
 * A clickable text span for the about screen. A tap opens WebActivity on the user agreement page,
 * and the span's text is drawn in a fixed colour with no underline.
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

public final class UserAgreementSpan extends ClickableSpan {
    public final AboutActivity activity;

    public UserAgreementSpan(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("title", "用户服务协议");
        // The page address goes through Hosts.of before being stored as the url extra.
        intent.putExtra("url", Hosts.of("https://cdn.app-vendor.example/app/provisions/user_agreement.html"));
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        //去掉下划线
        ds.setUnderlineText(false);
        // parseColor turns the hex string into an opaque RGB int for the span's text.
        ds.setColor(Color.parseColor("#3789FF"));
    }
}
