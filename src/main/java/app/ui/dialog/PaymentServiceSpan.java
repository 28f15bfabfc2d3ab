/*
 * Clickable text span used by PaymentServiceDialog. It draws in a fixed blue without an underline,
 * and when tapped it opens ContentActivity with the extra "action" set to "PaymentService".
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.ContentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentServiceSpan extends ClickableSpan {

    public final PaymentServiceDialog host;

    public PaymentServiceSpan(PaymentServiceDialog host) {
        this.host = host;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Context ctx = host.getContext();
        // With no context the tap does nothing.
        if (ctx != null) {
            Intent intent = new Intent(ctx, ContentActivity.class);
            intent.putExtra("action", "PaymentService");
            ctx.startActivity(intent);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Overrides ClickableSpan's default underline and link color.
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#3789FF"));
    }
}
