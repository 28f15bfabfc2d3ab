/*
 * Clickable text span that, when tapped, starts AgreementWebActivity with a fixed title and a URL
 * passed through Hosts.of, using the owning dialog's context; it draws as colored text without an
 * underline.
 */
package app.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.AgreementWebActivity;
import com.selvanix.yzl.network.Hosts;

public final class AgreementLinkSpan extends ClickableSpan {
    public final PrivacyAgreementDialog owner;

    public AgreementLinkSpan(PrivacyAgreementDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(owner.getContext(), AgreementWebActivity.class);
        intent.putExtra("title", "用户服务协议");
        intent.putExtra("url", Hosts.of("https://cdn.vendor.example/app/provisions/user_agreement.html"));
        owner.getContext().startActivity(intent);
    }

    /**
     * Does not call the superclass, so the span's look comes only from these two settings, not the
     * text view's default link style.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#3789FF"));
    }
}
