/*
 * Clickable text span for the privacy policy. A tap uses the dialog's context to start
 * AgreementWebActivity with a title extra and a url extra built by Hosts.of. The span draws its
 * text in a fixed color without an underline.
 */
package app.ui.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.AgreementWebActivity;
import com.selvanix.yzl.network.Hosts;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final PrivacyAgreementDialog dialog;

    public PrivacyPolicySpan(PrivacyAgreementDialog privacyAgreementDialog) {
        this.dialog = privacyAgreementDialog;
    }

    @Override // android.text.style.ClickableSpan
    public void onClick(View view) {
        // The context comes from the dialog at click time, so the dialog must still be reachable
        // when the span is tapped.
        Intent intent = new Intent(this.dialog.getContext(), AgreementWebActivity.class);
        intent.putExtra("title", "隐私条例");
        intent.putExtra("url", Hosts.of("https://cdn.vendor.example/app/provisions/privacy_policy.html"));
        this.dialog.getContext().startActivity(intent);
    }

    @Override // android.text.style.ClickableSpan
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
        textPaint.setColor(Color.parseColor("#3789FF"));
    }
}
