/*
 * Builds a centered confirmation dialog whose layout is inflated in the constructor, so the title
 * and content text and both button listeners are in place before the dialog is first shown.
 * onCreate then attaches that prebuilt view and restyles the window. Confirm clicks go to
 * ConfirmCallbackListener and cancel clicks to CancelDialogListener, each constructed with this
 * dialog. The SelectionListener passed in is kept in the public callback field.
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

public final class ConfirmDialog extends Dialog {
    public SelectionListener callback;
    public View contentView;
    public String content;
    public String title;

    public ConfirmDialog(Context context, String title, String content, SelectionListener selectionListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.callback = selectionListener;
        Context context2 = getContext();
        // The layout is inflated with no parent, so its root's own layout params are not applied.
        // If getContext() were null, every lookup below would be skipped and the dialog would have
        // no content.
        this.contentView = context2 == null ? null : LayoutInflater.from(context2).inflate(R.layout.dialog_confirm, (ViewGroup) null);
        // A null title or content leaves the layout's own text in place rather than clearing it.
        String titleValue = this.title;
        if (titleValue != null) {
            View view = this.contentView;
            TextView textView = view == null ? null : (TextView) view.findViewById(R.id.title);
            if (textView != null) {
                textView.setText(titleValue);
            }
        }
        String contentValue = this.content;
        if (contentValue != null) {
            View view2 = this.contentView;
            TextView textView2 = view2 == null ? null : (TextView) view2.findViewById(R.id.content);
            if (textView2 != null) {
                textView2.setText(contentValue);
            }
        }
        View view3 = this.contentView;
        // Buttons are found by id, and each null check means a layout missing the confirm or
        // cancel id just gets no listener instead of failing.
        AnButton anButton = view3 == null ? null : (AnButton) view3.findViewById(R.id.confirm);
        if (anButton != null) {
            anButton.setOnClickListener(new ConfirmCallbackListener(this));
        }
        View view4 = this.contentView;
        AnButton anButton2 = view4 != null ? (AnButton) view4.findViewById(R.id.cancel) : null;
        if (anButton2 != null) {
            anButton2.setOnClickListener(new CancelDialogListener(this));
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = this.contentView;
        if (view != null) {
            setContentView(view);
        }
        // Each window step is guarded separately, so a missing window or missing attributes skips
        // only that step.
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
            // The attributes object is changed in place to the full display width in pixels, e.g.
            // 1080 on a 1080-pixel-wide screen. The transparent background and zero decor padding
            // let the layout alone decide the visible margins.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
