/*
 * Shows a centered confirm dialog with a title, body text, a confirm button that has a busy
 * (checked) state and an optional cancel button. The constructor resolves two nullable flags
 * against a bit mask, inflates the layout and wires click listeners. onCreate then applies the
 * system-alert window type and cancelability from those flags. The static mask helpers mirror
 * Kotlin default arguments: each set bit replaces one argument with its default before the real
 * work. busy is shared by setBusy, dismiss and onCreate, and onCreate reads it once.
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
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmActionDialog extends Dialog {
    public Object tag;
    /**
     * True while the confirm action runs. setBusy sets it, dismiss clears it, and onCreate reads
     * it to decide cancelability when cancelable is not TRUE.
     */
    public boolean busy;
    public OnResultListener callback;
    public Boolean systemAlert;
    public Boolean cancelable;
    public View contentView;
    public TextView titleView;
    public TextView contentTextView;
    public AnConfirmButton confirmButton;
    public AnButton cancelButton;

    public ConfirmActionDialog(Context context) {
        // Mask 6 sets bits 2 and 4, so this form ends with systemAlert FALSE and cancelable TRUE
        // despite the null arguments.
        this(context, null, null, 6);
    }

    public ConfirmActionDialog(Context context, Boolean systemAlert, Boolean cancelable, int mask) {
        super(context);
        AnButton anButton = null;
        // These starting values are replaced two lines below; where a mask bit is clear, the
        // caller's value is kept, null included.
        this.systemAlert = Boolean.FALSE;
        this.cancelable = Boolean.TRUE;
        // the flags take the mask defaults when their bits are set; otherwise the passed values
        this.systemAlert = (mask & 2) != 0 ? Boolean.FALSE : systemAlert;
        this.cancelable = (mask & 4) != 0 ? Boolean.TRUE : cancelable;
        Context context2 = getContext();
        View inflate;
        // With no context nothing is inflated, every view field stays null, and later view calls
        // do nothing.
        if (context2 == null) {
            inflate = null;
        } else {
            inflate = LayoutInflater.from(context2).inflate(R.layout.dialog_action_confirm, null);
        }
        this.contentView = inflate;
        this.titleView = inflate == null ? null : (TextView) inflate.findViewById(R.id.title);
        View view = this.contentView;
        this.contentTextView = view == null ? null : (TextView) view.findViewById(R.id.content);
        View view2 = this.contentView;
        this.confirmButton = view2 == null ? null : (AnConfirmButton) view2.findViewById(R.id.confirm);
        View view3 = this.contentView;
        this.cancelButton = view3 != null ? (AnButton) view3.findViewById(R.id.cancel) : anButton;
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            // Confirm clicks go to PickerItemClickListener with this dialog.
            anConfirmButton.setOnClickListener(new PickerItemClickListener(this));
        }
        TextView textView = this.cancelButton;
        if (textView != null) {
            textView.setOnClickListener(new DialogDismissListener(this));
        }
        View view4 = this.contentView;
        if (view4 != null) {
            TextView textView2 = (AnButton) view4.findViewById(R.id.cancel);
            if (textView2 != null) {
                textView2.setOnClickListener(new DialogCloseClickListener(this));
            }
        }
    }

    // bit 2 of the mask selects Boolean.TRUE as the button state flag, otherwise the given flag is passed
    public static void setBusy$default(ConfirmActionDialog confirmActionDialog, boolean busy, Boolean isAlphaAnim, int mask) {
        if ((mask & 2) != 0) {
            isAlphaAnim = Boolean.TRUE;
        }
        confirmActionDialog.busy = busy;
        AnConfirmButton anConfirmButton = confirmActionDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(busy, isAlphaAnim);
        }
    }

    public static void setBusy(ConfirmActionDialog confirmActionDialog, boolean busy, Boolean isAlphaAnim, int mask) {
        // Passes the caller's mask straight through, so mask 0 keeps a null animation flag and
        // mask 2 forces TRUE.
        setBusy$default(confirmActionDialog, busy, isAlphaAnim, mask);
    }

    public final void setBusy(boolean busy) {
        // Mask 2 makes the button update take Boolean.TRUE as its second argument; e.g.
        // setBusy(true) checks the confirm button with TRUE.
        setBusy$default(this, busy, null, 2);
    }

    @Override // android.app.Dialog
    public void dismiss() {
        // Dismissing clears busy and unchecks the button with a FALSE flag before closing, so the
        // dialog does not reopen in the busy state.
        Boolean bool = Boolean.FALSE;
        this.busy = false;
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(false, bool);
        }
        super.dismiss();
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        Window window;
        super.onCreate(bundle);
        View view = this.contentView;
        if (view != null) {
            setContentView(view);
        }
        // Only an explicit TRUE switches the window to the system dialog type; null skips it.
        if (Intrinsics.areEqual(this.systemAlert, Boolean.TRUE) && (window = getWindow()) != null) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_DIALOG);
        }
        // TRUE makes the dialog always cancelable. FALSE or null ties cancelability to busy as it
        // stands at this moment, so busy true gives a dialog that neither back nor an outside
        // touch can close. Later setBusy calls do not revisit this choice.
        if (Intrinsics.areEqual(this.cancelable, Boolean.TRUE)) {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        } else {
            setCancelable(!this.busy);
            setCanceledOnTouchOutside(!this.busy);
        }
        Window window2 = getWindow();
        if (window2 != null) {
            window2.setGravity(Gravity.CENTER);
        }
        Window window3 = getWindow();
        if (window3 != null) {
            window3.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window window4 = getWindow();
        if (window4 != null) {
            View decorView = window4.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }

    // the visibility and text take the mask defaults or the caller's values; the caller's listener is passed on
    public static void setCancelButton(ConfirmActionDialog confirmActionDialog, Boolean shown, String text, View.OnClickListener onClickListener, int mask) {
        if ((mask & 1) != 0) {
            shown = Boolean.TRUE;
        }
        // Example: mask 3 shows the button with the fixed default label, while mask 0 uses shown
        // and text as passed, so a null shown hides it.
        confirmActionDialog.showCancelButton(shown, (mask & 2) != 0 ? "取消" : text, onClickListener);
    }

    public final void setTips(String str) {
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setTips(str);
        }
    }

    public final void setTitle(String str) {
        TextView textView;
        // A null title leaves the current text as it is instead of clearing it.
        if (!(str == null || (textView = this.titleView) == null)) {
            textView.setText(str);
        }
    }

    public final void setContent(CharSequence charSequence, Integer num) {
        TextView textView;
        TextView textView2;
        if (!(charSequence == null || (textView2 = this.contentTextView) == null)) {
            textView2.setText(charSequence);
        }
        // Gravity is applied only when one is given, whether or not new text came with it, so
        // setContent(null, Gravity.START) only realigns the existing text.
        if (num != null && (textView = this.contentTextView) != null) {
            textView.setGravity(num.intValue());
        }
    }

    public final void showCancelButton(Boolean bool, String str, View.OnClickListener onClickListener) {
        // Only Boolean.TRUE shows the button; FALSE and null both hide it with GONE, so it takes
        // no layout space. A null listener keeps whatever click handler is already set.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            TextView textView = this.cancelButton;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            TextView textView2 = this.cancelButton;
            if (textView2 != null) {
                textView2.setText(str);
            }
            if (onClickListener != null) {
                TextView textView3 = this.cancelButton;
                if (textView3 != null) {
                    textView3.setOnClickListener(onClickListener);
                }
            }
        } else {
            TextView textView5 = this.cancelButton;
            if (textView5 != null) {
                textView5.setVisibility(View.GONE);
            }
        }
    }
}
