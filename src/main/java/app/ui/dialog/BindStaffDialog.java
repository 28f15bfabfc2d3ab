/*
 * Builds a dialog for binding a staff member by phone number and SMS code. The constructor
 * inflates the layout and wires its views, and onCreate later attaches that view and sizes the
 * window. Text typed in the phone field is pushed into the SMS-code view through PhoneTextWatcher,
 * so the code request sees the current number. The confirm button hands the dialog to
 * BindStaffClickListener, and the cancel button hands it to DismissClickListener3. Every lookup is
 * null-checked, so a missing view only drops its own wiring.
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
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnSmsView;

public final class BindStaffDialog extends Dialog {
    public View contentView;
    public EditText phoneEdit;
    public EditText codeEdit;
    public AnConfirmButton confirmButton;

    public BindStaffDialog(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        AnConfirmButton anConfirmButton = null;
        // Inflated with a null parent, so nothing is attached here; the view becomes the dialog
        // content only in onCreate.
        View inflate = inflater.inflate(R.layout.dialog_bind_staff, null);
        this.contentView = inflate;
        AnSmsView anSmsView;
        if (inflate != null && (anSmsView = (AnSmsView) inflate.findViewById(R.id.getSmsCode)) != null) {
            // The SMS view gets a fixed type string before any phone number reaches it.
            anSmsView.setType("storeBindEmployeeSms");
        } else {
            anSmsView = null;
        }
        View view2 = this.contentView;
        EditText editText;
        if (view2 == null) {
            editText = null;
        } else {
            editText = (EditText) view2.findViewById(R.id.phone);
        }
        this.phoneEdit = editText;
        if (editText != null) {
            // The watcher is handed the SMS view even when that view is null, and PhoneTextWatcher
            // then ignores edits.
            editText.addTextChangedListener(new PhoneTextWatcher(anSmsView));
        }
        View view3 = this.contentView;
        this.codeEdit = view3 == null ? null : (EditText) view3.findViewById(R.id.code);
        View view4 = this.contentView;
        if (view4 != null) {
            anConfirmButton = (AnConfirmButton) view4.findViewById(R.id.confirm);
        }
        this.confirmButton = anConfirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setOnClickListener(new BindStaffClickListener(this));
        }
        View view5 = this.contentView;
        if (view5 != null) {
            TextView anButton = (AnButton) view5.findViewById(R.id.cancel);
            if (anButton != null) {
                anButton.setOnClickListener(new DismissClickListener3(this));
            }
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams attributes;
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
        if (window3 == null) {
            attributes = null;
        } else {
            attributes = window3.getAttributes();
        }
        if (attributes != null) {
            Context context = getContext();
            // The width becomes the full display width in pixels, e.g. 1080 on a screen 1080
            // pixels wide. The zero decor padding below, together with the transparent background,
            // lets the content span that width edge to edge.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        if (window4 != null) {
            View decorView = window4.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
