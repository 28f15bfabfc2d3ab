/*
 * A ClickableSpan that flips the view's agreed flag and redraws its checkbox image, exactly as
 * AgreeClickListener does, and draws its own text without underline in a fixed grey.
 */
package client.mobile.app.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.view.RegisterSecondView;

/**
 * The lead-in text of the agreement line: a tap toggles agreement like the checkbox.
 */
public final class AgreementTextSpan extends ClickableSpan {
    public final RegisterSecondView view;

    public AgreementTextSpan(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        // The flag must change before updateAgreeImage, which draws from it.
        view.agreed = !view.agreed;
        view.updateAgreeImage();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#9A9A9A"));
    }
}
