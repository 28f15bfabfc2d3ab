/*
 * Withdrawal confirmation dialog inflated from dialog_withdraw: it shows the amount, wires a
 * cancel listener and a confirm listener, and sets up an SMS code view for the store's contact
 * phone. The confirm button and callback are public so WithdrawSuccessConsumer and
 * WithdrawErrorConsumer can reset the button and report success. onCreate attaches the view and
 * stretches the window to the full display width.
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
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnSmsView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 提现
 */
public final class WithdrawDialog extends Dialog {
    /**
     * The whole amount as passed in, shown after a yuan sign with no decimal formatting.
     */
    public Integer amount;
    /**
     * Kept from the openid argument, which checkNotNullParameter rejects when it is null.
     */
    public String openId;
    public Float price;
    public String name;
    public String type;
    public View rootView;
    /**
     * SMS code entry; null if the layout lacks the code id.
     */
    public EditText codeInput;
    /**
     * Unchecked by both result consumers once a request ends.
     */
    public AnConfirmButton confirmButton;
    /**
     * Set by the owner; WithdrawSuccessConsumer calls onConfirm on it if present, and otherwise
     * success only toasts and dismisses.
     */
    public ActionCallback callback;

    public WithdrawDialog(Context context, int amount, String openid, String payeeName,
                          int withdrawFee) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(openid, "openid");
        this.amount = amount;
        this.openId = openid;
        Context dialogContext = this.getContext();
        View view;
        if (dialogContext == null) {
            view = null;
        } else {
            view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_withdraw, null);
        }

        this.rootView = view;
        if (view != null) {
            AnButton cancelButton = (AnButton) view.findViewById(R.id.cancel);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new WithdrawCancelListener(this));
            }
        }

        View root = this.rootView;
        this.codeInput = root == null ? null : (EditText) root.findViewById(R.id.code);
        root = this.rootView;
        AnConfirmButton button;
        if (root == null) {
            button = null;
        } else {
            button = (AnConfirmButton) root.findViewById(R.id.confirm);
        }

        this.confirmButton = button;
        if (button != null) {
            button.setOnClickListener(new WithdrawClickListener(this));
        }

        TextView cashText;
        root = this.rootView;
        if (root == null) {
            cashText = null;
        } else {
            cashText = (TextView) root.findViewById(R.id.cash);
        }

        if (cashText != null) {
            // An amount of 100 displays as ￥100.
            cashText.setText("￥" + this.amount);
        }

        root = this.rootView;
        AnSmsView smsView;
        if (root != null && (smsView = (AnSmsView) root.findViewById(R.id.getSmsCode)) != null) {
            // The SMS view gets the withdrawalSms type; it stays null when the root or the
            // getSmsCode id is missing, and then no phone is set on it.
            smsView.setType("withdrawalSms");
        } else {
            smsView = null;
        }

        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        // Without device info or a store, the phone label and the SMS phone stay as the layout
        // left them.
        if (deviceInfo != null) {
            DeviceInfoBean.StoreBean store = deviceInfo.getStore();
            if (store != null) {
                String addressContact = store.getAddressContact();
                if (addressContact == null) {
                    // A null contact becomes empty text for both the phone label and the SMS view.
                    addressContact = "";
                }

                root = this.rootView;
                TextView phoneText;
                if (root == null) {
                    phoneText = null;
                } else {
                    phoneText = (TextView) root.findViewById(R.id.phone);
                }

                if (phoneText != null) {
                    phoneText.setText(addressContact);
                }

                if (smsView != null) {
                    smsView.setPhone(addressContact);
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.rootView;
        if (root != null) {
            this.setContentView(root);
        }

        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        window = this.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        window = this.getWindow();
        WindowManager.LayoutParams params;
        if (window != null) {
            params = window.getAttributes();
        } else {
            params = null;
        }

        if (params != null) {
            Context context = this.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            Intrinsics.checkNotNullParameter(context, "context");
            // The full display width plus the zero decor padding below make the dialog span the
            // screen horizontally.
            params.width = context.getResources().getDisplayMetrics().widthPixels;
        }

        window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }

    }
}
