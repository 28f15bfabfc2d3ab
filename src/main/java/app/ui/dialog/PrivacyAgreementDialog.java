/*
 * Shows a non-cancelable privacy agreement dialog whose body text has three clickable ranges. The
 * constructor inflates the layout and wires confirm and cancel to their listeners. It also builds
 * a SpannableStringBuilder in which the two bracketed document titles and the contact address each
 * get their own span. onCreate attaches the view, blocks back-press and outside-touch dismissal,
 * and applies the full-width centered window setup. The constructor leaves agreementListener
 * unset.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PrivacyAgreementDialog extends Dialog {
    public DialogCallback agreementListener;
    public View contentView;

    public PrivacyAgreementDialog(Context context) {
        super(context);
        Context context2 = getContext();
        TextView agreementView = null;
        this.contentView = context2 == null ? null : LayoutInflater.from(context2).inflate(R.layout.dialog_privacy_agreement, (ViewGroup) null);
        View view = this.contentView;
        AnButton anButton2 = view == null ? null : (AnButton) view.findViewById(R.id.confirm);
        if (anButton2 != null) {
            anButton2.setOnClickListener(new ConfirmClickListener(this));
        }
        View view2 = this.contentView;
        AnButton anButton3 = view2 == null ? null : (AnButton) view2.findViewById(R.id.cancel);
        if (anButton3 != null) {
            anButton3.setOnClickListener(new CancelClickListener3(this));
        }
        View view3 = this.contentView;
        if (view3 != null) {
            agreementView = (TextView) view3.findViewById(R.id.agreement);
        }
        // Each span position comes from searching this exact text, so the titles and the address
        // must appear in it verbatim. Editing the text without the matching search string moves or
        // breaks that span.
        String text = "感谢您信任并使用云智铃！\n\n我们非常重视您的隐私和个人信息保护。在您使用云智铃提供的服务前，请务必认真阅读《用户服务协议》和《隐私条例》所有条款及内容。尤其是：\n\n1.我们对您个人信息的保护、保存、使用、对外提供、收集等规则条款，以及您的用户权利等条款。\n\n2.其他以颜色或加粗进行标识的重要条款。如对本隐私政策或相关事宜有任何问题，请发送邮件至privacy@mail.example与我们联系。\n";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        String agreementTitle = "《用户服务协议》";
        int agreementStart = StringsKt.indexOf(text, agreementTitle, 0, false);
        String privacyTitle = "《隐私条例》";
        int privacyStart = StringsKt.indexOf(text, privacyTitle, 0, false);
        String email = "privacy@mail.example";
        int emailStart = StringsKt.indexOf(text, email, 0, false);
        // A span runs from the found start to start plus the searched string's length. For
        // example, an agreement title found at index 40 covers indices 40 to 48, because the title
        // is eight characters long.
        spannableStringBuilder.setSpan(new AgreementLinkSpan(this), agreementStart, agreementStart + agreementTitle.length(), 33);
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(this), privacyStart, privacyStart + privacyTitle.length(), 33);
        // EmailCopySpan receives the address string itself as well as its range.
        spannableStringBuilder.setSpan(new EmailCopySpan(this, email), emailStart, emailStart + email.length(), 33);
        if (agreementView != null) {
            // LinkMovementMethod routes taps on the text to the clickable spans in it. Without it,
            // the spans would render but not respond to taps.
            agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (agreementView == null) {
            return;
        }
        agreementView.setText(spannableStringBuilder);
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.contentView;
        if (view != null) {
            setContentView(view);
        }
        // Back press and outside touches cannot close this dialog, so it closes only when code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes = window3 == null ? null : window3.getAttributes();
        if (attributes != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
