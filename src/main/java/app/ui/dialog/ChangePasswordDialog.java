/*
 * Dialog for entering and confirming a new password. The constructor inflates the layout, stores
 * the two password fields and the confirm button, and attaches ChangePasswordClickListener to
 * confirm and DismissDialogClickListener2 to cancel. It also gives each eye area its own
 * visibility listener. onCreate installs the view and makes the window centered, transparent, as
 * wide as the display and without padding, the same as the contact-name dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * 修改密码的对话框
 */
public final class ChangePasswordDialog extends Dialog {

    /**
     * Null when there is no content view or the layout lacks the newPassword id.
     */
    public EditText newPasswordEdit;
    /**
     * Null when there is no content view or the layout lacks the confirmPassword id.
     */
    public EditText confirmPasswordEdit;
    /**
     * Both flags start true. They live on the dialog that each eye listener receives.
     */
    public boolean showPassword;
    public boolean showConfirmPassword;
    public View contentView;
    public AnConfirmButton confirmButton;

    public ChangePasswordDialog(Context context) {
        super(context);
        this.showPassword = true;
        this.showConfirmPassword = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Context ctx = getContext();
        View contentView;
        if (ctx != null) {
            contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_change_password,
                    null);
        } else {
            contentView = null;
        }
        this.contentView = contentView;
        View view = this.contentView;
        // The cancel button is kept only as a local, used only to attach its listener.
        AnButton cancelButton = view == null ? null : (AnButton)view.findViewById(R.id.cancel);
        View confirm = this.contentView;
        AnConfirmButton confirmButton = confirm == null ? null : (AnConfirmButton)confirm.findViewById(R.id.confirm);
        this.confirmButton = confirmButton;
        View contentView1 = this.contentView;
        this.newPasswordEdit = contentView1 == null ? null : (EditText)contentView1.findViewById(R.id.newPassword);
        View contentView2 = this.contentView;
        this.confirmPasswordEdit = contentView2 == null ? null : (EditText)contentView2.findViewById(R.id.confirmPassword);
        AnConfirmButton button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new ChangePasswordClickListener(this));
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new DismissDialogClickListener2(this));
        }

        View contentView3 = this.contentView;
        // The eye areas are cast to AnLinearLayout but held as LinearLayout, since only a click
        // listener is attached to them.
        LinearLayout eyeLayout = contentView3 == null ? null : (AnLinearLayout)contentView3.findViewById(R.id.eyeLayout);
        View contentView4 = this.contentView;
        ImageView eyeView = contentView4 == null ? null : (ImageView)contentView4.findViewById(R.id.eye);
        View contentView5 = this.contentView;
        // The confirm field's eye uses the ids eyeLayouts and eyes, which are separate from the
        // new-password eye.
        LinearLayout confirmEyeLayout = contentView5 == null ? null : (AnLinearLayout)contentView5.findViewById(R.id.eyeLayouts);
        View contentView6 = this.contentView;
        ImageView confirmEyeView = contentView6 == null ? null : (ImageView)contentView6.findViewById(R.id.eyes);
        if (eyeLayout != null) {
            // The icon view goes to the listener together with the dialog, and it may be null if
            // the layout lacks it.
            eyeLayout.setOnClickListener(new PasswordVisibilityListener(this, eyeView));
        }

        if (confirmEyeLayout != null) {
            // The confirm field's eye uses PasswordToggleListener, a different class from the
            // first eye's listener.
            confirmEyeLayout.setOnClickListener(new PasswordToggleListener(this, confirmEyeView));
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = this.contentView;
        if (view != null) {
            this.setContentView(view);
        }
        Context ctx;
        Window window;
        window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        window = this.getWindow();
        WindowManager.LayoutParams attr = window == null ? null : window.getAttributes();
        if (attr != null) {
            ctx = this.getContext();
            // Both checks throw if getContext returned null.
            Intrinsics.checkNotNullExpressionValue(ctx, "context");
            Intrinsics.checkNotNullParameter(ctx, "context");
            // For example, on a display 1080 pixels wide the window is set to 1080 pixels wide.
            attr.width = ctx.getResources().getDisplayMetrics().widthPixels;
        }

        window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Removes the decor view's padding, so the full width is not reduced by it.
                decorView.setPadding(0, 0, 0, 0);
            }
        }

    }
}
