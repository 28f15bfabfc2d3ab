/*
 * Centered loading dialog with a progress bar and a text line, inflated in the constructor and
 * attached in onCreate. progressBar and tvText1 are public fields that this class fills only at
 * lookup time and never changes afterwards.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvanix.yzl.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingDialog extends Dialog {
    public View contentView;
    public ProgressBar progressBar;
    public TextView tvText1;

    public LoadingDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Context context2 = getContext();
        View view = null;
        // contentView is null only when getContext() returns null. Every lookup below then yields
        // null, and onCreate skips setContentView.
        this.contentView = context2 != null ? LayoutInflater.from(context2).inflate(R.layout.dialog_loading, null) : null;
        View view2 = this.contentView;
        this.progressBar = view2 != null ? (ProgressBar) view2.findViewById(R.id.state_ivs) : null;
        View view3 = this.contentView;
        this.tvText1 = view3 != null ? (TextView) view3.findViewById(R.id.tv1) : null;
        View view4 = this.contentView;
        if (view4 != null) {
            view = (TextView) view4.findViewById(R.id.tv2);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Unlike DeviceBindDialog and UnbindStaffDialog, this does not set the window width, so
        // the size comes from the dialog theme and the layout. The transparent background and zero
        // decor padding leave only the layout's own drawing visible.
        super.onCreate(bundle);
        View view = this.contentView;
        if (view != null) {
            setContentView(view);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        View decorView = window3 != null ? window3.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
