package client.mobile.app.view;

import android.view.View;

import com.selvanix.yzl.view.RegisterSecondView;

/**
 * Flips the agreement flag, then redraws the checkbox from it.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final RegisterSecondView view;

    public AgreeClickListener(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        view.agreed = !view.agreed;
        view.updateAgreeImage();
    }
}
