/*
 * Dialog that asks for an SMS code before unbinding a staff member. The constructor fills in the
 * staff account and the store contact phone from DeviceInfoManager, and it points the SMS view at
 * that phone with type "unBindEmployeeSms". It wires confirm to UnbindClickListener and cancel to
 * CloseDialogListener, both built with this dialog. onCreate attaches the view, centered and at
 * full display width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.StaffBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnSmsView;

import kotlin.jvm.internal.Intrinsics;

public final class UnbindStaffDialog extends Dialog {
    public View contentView;
    public EditText codeInput;
    public AnConfirmButton confirmButton;
    /**
     * May be null; the account, phone and SMS views then keep their layout defaults.
     */
    public StaffBean staff;

    public UnbindStaffDialog(Context context, StaffBean staffBean) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.staff = staffBean;
        Context context2 = getContext();
        this.contentView = context2 != null ? LayoutInflater.from(context2).inflate(R.layout.dialog_unbind_staff, null) : null;
        StaffBean staffBean2 = this.staff;
        String str = "--";
        if (staffBean2 != null) {
            View view2 = this.contentView;
            TextView textView = view2 != null ? (TextView) view2.findViewById(R.id.account) : null;
            if (textView != null) {
                String account;
                // The mobile number is preferred; when it is empty or null the account is shown,
                // and "--" when that is null too. For example, mobile "" with account "shop01"
                // shows "shop01".
                if (TextUtils.isEmpty(staffBean2.getMobile())) {
                    account = staffBean2.getAccount();
                    if (account == null) {
                        account = str;
                    }
                } else {
                    account = staffBean2.getMobile();
                }
                textView.setText(account);
            }
            DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
            DeviceInfoBean.StoreBean store;
            String str2;
            // The store contact phone is null when the device info or its store is missing.
            if (deviceInfo != null && (store = deviceInfo.getStore()) != null) {
                str2 = store.getAddressContact();
            } else {
                str2 = null;
            }
            View view3 = this.contentView;
            TextView textView2 = view3 != null ? (TextView) view3.findViewById(R.id.phone) : null;
            if (textView2 != null) {
                // A null phone shows "--" on screen but is passed to the SMS view as "", so the
                // placeholder is never used as a number.
                textView2.setText(str2 != null ? str2 : str);
            }
            View view4 = this.contentView;
            if (view4 != null) {
                AnSmsView anSmsView = (AnSmsView) view4.findViewById(R.id.getSmsCode);
                if (anSmsView != null) {
                    anSmsView.setType("unBindEmployeeSms");
                    anSmsView.setPhone(str2 == null ? "" : str2);
                }
            }
        }
        View view5 = this.contentView;
        // These lookups run whether or not staff is null, so confirm and cancel are wired whenever
        // the layout provides them.
        this.codeInput = view5 != null ? (EditText) view5.findViewById(R.id.code) : null;
        View view6 = this.contentView;
        this.confirmButton = view6 != null ? (AnConfirmButton) view6.findViewById(R.id.confirm) : null;
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setOnClickListener(new UnbindClickListener(this));
        }
        View view7 = this.contentView;
        if (view7 != null) {
            AnButton anButton = (AnButton) view7.findViewById(R.id.cancel);
            if (anButton != null) {
                anButton.setOnClickListener(new CloseDialogListener(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The window setup matches DeviceBindDialog: centered, transparent background, width set
        // to the display's pixel width, and no decor padding, so the layout spans edge to edge.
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
        WindowManager.LayoutParams attributes = window3 != null ? window3.getAttributes() : null;
        if (attributes != null) {
            Context context = getContext();
            // getContext() is asserted non-null here, unlike the null-tolerant checks in the
            // constructor.
            Intrinsics.checkNotNullExpressionValue(context, "context");
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
