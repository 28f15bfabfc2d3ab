/*
 * Dialog for editing the store's detailed address: the constructor inflates the layout, prefills
 * the input from the current device info and wires the confirm and cancel buttons to
 * AddressSaveListener and CloseClickListener. onCreate later attaches the inflated view and
 * stretches the window to the full display width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.selvanix.yzl.R;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

/**
 * 详细地址编辑弹窗
 */
public final class StoreAddressDialog extends Dialog {
    public View dialogView;
    public AnConfirmButton confirmButton;
    public EditText addressDetailInput;

    public StoreAddressDialog(Context context) {
        super(context);

        Context dialogContext = getContext();
        // Inflated with a null root; every lookup below yields null when inflation was skipped, so
        // each use is guarded.
        this.dialogView = dialogContext == null ? null : LayoutInflater.from(dialogContext)
                .inflate(R.layout.dialog_change_store_address_detail, null);

        AnButton cancelButton = dialogView == null ? null : dialogView.findViewById(R.id.cancel);
        confirmButton = dialogView == null ? null : dialogView.findViewById(R.id.confirm);
        addressDetailInput = dialogView == null ? null : dialogView.findViewById(R.id.addressDetail);

        if (addressDetailInput != null) {
            // Prefill falls back to an empty string when device info, its store or the store's
            // addressDetail is null; the value is read once at construction, so later changes to
            // device info are not reflected in this dialog.
            addressDetailInput.setText(Editable.Factory.getInstance().newEditable(
                    DeviceInfoManager.INSTANCE.getDeviceInfo() == null ? ""
                            : DeviceInfoManager.INSTANCE.getDeviceInfo().getStore() == null ? "" :
                            DeviceInfoManager.INSTANCE.getDeviceInfo().getStore().getAddressDetail() == null ? "" :
                                    DeviceInfoManager.INSTANCE.getDeviceInfo().getStore().getAddressDetail()));
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new AddressSaveListener(this));
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (dialogView != null) {
            setContentView(dialogView);
        }

        Window window = getWindow();

        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        // Width is set to the display width in pixels; with the transparent background and zero
        // decor padding, the layout spans the full screen width.
        WindowManager.LayoutParams layoutParams = window == null ? null : window.getAttributes();

        if (layoutParams != null) {
            Context context = getContext();
            int width = context.getResources().getDisplayMetrics().widthPixels;

            layoutParams.width = width;
        }

        View decorView = window == null ? null : window.getDecorView();

        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
