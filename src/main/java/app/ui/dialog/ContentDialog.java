/*
 * Shows a centered dialog built from the dialog_content layout, with a title, content text and one
 * confirm button. The views are resolved in field initializers, and the confirm click is routed
 * through ContentConfirmClickListener to the public listener field. onCreate attaches the view and
 * stretches the window to the screen width. Callers fill the text through setContent and can
 * assign listener at any time before the click.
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
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;

import kotlin.jvm.internal.Intrinsics;

public final class ContentDialog extends Dialog {
    /**
     * Field initializers run after super(context) and in textual order. So getContext() is already
     * valid here, and contentView is set before the three lookups below use it.
     */
    public View contentView = (getContext() == null ? null : LayoutInflater.from(getContext()).inflate(R.layout.dialog_content, (ViewGroup) null));
    public AnButton confirmButton = (contentView == null ? null : (AnButton) contentView.findViewById(R.id.confirm));
    public TextView contentText = (contentView == null ? null : (TextView) contentView.findViewById(R.id.content));
    public TextView titleText = (contentView != null ? (TextView) contentView.findViewById(R.id.title) : null);
    public ItemSelectListener listener;

    public ContentDialog(Context context) {
        super(context);
        // The confirm button is held as a TextView here, which compiles only because AnButton
        // extends TextView.
        TextView textView = this.confirmButton;
        if (textView != null) {
            textView.setOnClickListener(new ContentConfirmClickListener(this));
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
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
        WindowManager.LayoutParams attributes = window3 == null ? null : window3.getAttributes();
        if (attributes != null) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // This is the same window setup as ConfirmDialog: centered, transparent background,
            // full display width in pixels and no decor padding.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * A null string, or a layout without the content id, leaves the current text unchanged, while
     * an empty string still clears it.
     */
    public final void setContent(String content) {
        TextView textView;
        if (content != null && (textView = this.contentText) != null) {
            textView.setText(content);
        }
    }
}
