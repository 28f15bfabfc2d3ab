/*
 * Agreement panel that inflates layout_ad_agreement and labels the confirm button. It wires the
 * agree row, the confirm button and the agreement text to listeners that receive this view. agreed
 * holds the checkbox state, which refreshAgreeImage redraws, and listener holds the ActionCallback
 * given to setOnADAgreementViewListener.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanix.yzl.R;

import app.ui.ActionCallback;
import app.ui.AdAgreementClickListener;
import app.ui.AgreementLinkSpan;
import app.ui.AgreementToggleListener;
import app.ui.AgreementToggleSpan;

/**
 * 广告合作须知的协议View
 */
public final class ADAgreementView extends FrameLayout {
    public boolean agreed = false;
    public ActionCallback listener;

    public ADAgreementView(Context context) {
        super(context);
        inflate(context, R.layout.layout_ad_agreement, this);
        ((AnConfirmButton)this.findViewById(R.id.confirm)).setTips("同意协议");
        ((AnLinearLayout)this.findViewById(R.id.agree)).setOnClickListener(
                new AgreementToggleListener(this));
        ((AnConfirmButton)this.findViewById(R.id.confirm)).setOnClickListener(
                new AdAgreementClickListener(this, context));

        // Bounds in this 20-character string: 0 to 4 (end exclusive) puts the toggle span on the
        // first four characters, and 5 to 20 puts the link span on the bracketed title, so
        // changing the text means moving both. LinkMovementMethod below lets the spans receive
        // taps.
        SpannableStringBuilder ssb = new SpannableStringBuilder("阅读并同意《青禾通广告联盟用户服务协议》");
        ssb.setSpan(new AgreementToggleSpan(this), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AgreementLinkSpan(this), 5, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView)this.findViewById(R.id.agreement)).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView)this.findViewById(R.id.agreement)).setText(ssb);
    }

    public final void refreshAgreeImage() {
        ((ImageView)findViewById(R.id.agreeImg)).setImageResource(
                agreed ? R.mipmap.checkbox_selected : R.mipmap.checkbox_unselected);
    }

    public final void setOnADAgreementViewListener(ActionCallback listener) {
        this.listener = listener;
    }
}
