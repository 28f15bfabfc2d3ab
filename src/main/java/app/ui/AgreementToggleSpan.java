/*
 * Clickable text span that flips the agreement flag on the held ADAgreementView and asks the view
 * to redraw its check image; it draws itself as gray text with no underline.
 */
package app.ui;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.view.ADAgreementView;

/**
 * 勾选/取消的 span
 * @property agreementView ADAgreementView
 */
public final class AgreementToggleSpan extends ClickableSpan {

    public final ADAgreementView agreementView;

    public AgreementToggleSpan(final ADAgreementView agreementView) {
        super();
        this.agreementView = agreementView;
    }

    public void onClick(final View widget) {
        // XOR with true inverts the flag, so each click alternates between agreed and not agreed.
        this.agreementView.agreed ^= true;
        this.agreementView.refreshAgreeImage();
    }

    public void updateDrawState(final TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#9A9A9A"));
    }

}
