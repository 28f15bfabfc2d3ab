/*
 * Clickable text span that opens the user service agreement in WebActivity, passing a title and a
 * URL built through Hosts.of. It reads the Context from the held ADAgreementView at click time,
 * not at construction, and draws itself as blue text with no underline.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.WebActivity;
import com.selvanix.yzl.view.ADAgreementView;
import com.selvanix.yzl.network.Hosts;

/**
 * 跳转 span
 */
public final class AgreementLinkSpan extends ClickableSpan {

    public final ADAgreementView agreementView;

    public AgreementLinkSpan(final ADAgreementView agreementView) {
        super();
        this.agreementView = agreementView;
    }

    public void onClick(final View widget) {
        final Context context = this.agreementView.getContext();
        // Nothing is started when the agreement view reports no Context, since the Intent and
        // startActivity both need one.
        if (context != null) {
            final Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("title", "用户服务协议");
            intent.putExtra("url", Hosts.of("https://cdn.service.example/public/serveApp.html"));
            context.startActivity(intent);
        }
    }

    /**
     * Replaces the default link look of ClickableSpan, which is underlined and uses the link
     * colour, with plain blue text.
     */
    public void updateDrawState(final TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#3789FF"));
    }

}
