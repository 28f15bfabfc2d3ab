/*
 * Dialog that takes a user code and wires three actions: CustomerBindClickListener handles the
 * confirm button, PermissionRequestClickListener the scan area, and CloseDialogClickListener the
 * cancel button. The constructor inflates the layout and binds these listeners before the dialog
 * is shown. onCreate later installs that same root view as the content and centres the window. It
 * also stretches the window to the full screen width with no decor padding.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;

import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;

public final class BindUserDialog extends Dialog {

    public FragmentActivity activity;
    public View rootView;
    public EditText userCodeEdit;
    public AnConfirmButton confirmButton;

    public BindUserDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = fragmentActivity;
        Context context = getContext();
        AnConfirmButton anConfirmButton = null;
        // The layout is inflated without a parent, and every lookup below is null-guarded, so a
        // null context leaves all fields null instead of failing.
        this.rootView = context == null ? null : LayoutInflater.from(context).inflate(R.layout.dialog_bind_user, (ViewGroup) null);
        View view = this.rootView;
        this.userCodeEdit = view == null ? null : (EditText) view.findViewById(R.id.userCode);
        View view2 = this.rootView;
        anConfirmButton = view2 == null ? null : (AnConfirmButton) view2.findViewById(R.id.confirm);
        this.confirmButton = anConfirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setTips("申请关联");
        }
        AnConfirmButton anConfirmButton2 = this.confirmButton;
        if (anConfirmButton2 != null) {
            anConfirmButton2.setOnClickListener(new CustomerBindClickListener(this));
        }
        View view3 = this.rootView;
        AnLinearLayout anLinearLayout2 = view3 == null ? null : (AnLinearLayout) view3.findViewById(R.id.scan);
        if (anLinearLayout2 != null) {
            anLinearLayout2.setOnClickListener(new PermissionRequestClickListener(this));
        }
        View view4 = this.rootView;
        AnButton anButton = view4 != null ? (AnButton) view4.findViewById(R.id.cancel) : null;
        if (anButton != null) {
            anButton.setOnClickListener(new CloseDialogClickListener(this));
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.rootView;
        if (view != null) {
            // The root view built in the constructor is reused, so userCodeEdit and confirmButton
            // refer to the views that are actually displayed.
            setContentView(view);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            // Only the inflated layout's own background shows.
            window2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window3 = getWindow();
        WindowManager.LayoutParams attributes = window3 == null ? null : window3.getAttributes();
        if (attributes != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The width becomes the full display width in pixels, e.g. 1080 on a 1080-pixel-wide
            // screen, so the dialog spans edge to edge instead of using the default dialog width.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 == null ? null : window4.getDecorView();
        if (decorView != null) {
            // The decor view's default padding would otherwise inset the full-width content from
            // the screen edges.
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
