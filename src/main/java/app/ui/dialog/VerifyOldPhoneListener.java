/*
 * First step of a phone change in StoreInfoDialog. onClick checks that the old-number view shows
 * text and that the code field held in the Ref.ObjectRef box is filled. It then logs a StatService
 * event and moves the dialog's ViewPager to page index 1. It sends no request, and each failed
 * check shows a toast and stays on the current page.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VerifyOldPhoneListener implements View.OnClickListener {
    public final StoreInfoDialog dialog;

    public final TextView oldPhoneView;

    public final Ref.ObjectRef firstCodeRef;

    public VerifyOldPhoneListener(StoreInfoDialog changePhoneDialog, TextView textView, Ref.ObjectRef objectRef) {
        this.dialog = changePhoneDialog;
        this.oldPhoneView = textView;
        this.firstCodeRef = objectRef;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StoreInfoDialog changePhoneDialog = this.dialog;
        TextView textView = this.oldPhoneView;
        Ref.ObjectRef objectRef = this.firstCodeRef;
        String charSequence = textView.getText().toString();
        // The box's element is cast and read without a null check, so it must hold the code
        // EditText before any click.
        String obj = ((EditText) objectRef.element).getText().toString();
        if (TextUtils.isEmpty(charSequence)) {
            Context context = changePhoneDialog.getContext();
            Toast.makeText(context, "原手机号码错误", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(obj)) {
            Context context2 = changePhoneDialog.getContext();
            Toast.makeText(context2, "验证码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            Context context3 = Application.appContext;
            if (context3 != null) {
                StatService.onEvent(context3, "A131", "");
                ViewPager viewPager = changePhoneDialog.viewPager;
                if (viewPager != null) {
                    // Index 1 is the second page. With a null viewPager the page stays unchanged,
                    // although the event has already been logged.
                    viewPager.setCurrentItem(1);
                }
            } else {
                // Reached only when Application.appContext is null.
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
        }
    }
}
