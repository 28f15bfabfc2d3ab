/*
 * Dialog for renaming the store. The constructor inflates the layout, prefills the name field from
 * the stored device info, and wires cancel to FirstDialogDismissListener and confirm to
 * SaveStoreNameListener. SaveStoreNameListener reads this dialog's storeNameInput and
 * confirmButton, which is why those two are kept as fields while the cancel button stays a local.
 * onCreate attaches the prepared view and stretches the window to the full screen width with no
 * background or padding.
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
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;

public final class ChangeStoreNameDialog extends Dialog {
    public View contentView;
    public AnConfirmButton confirmButton;
    public EditText storeNameInput;

    public ChangeStoreNameDialog(Context context) {
        super(context);
        View view;
        DeviceInfoBean.StoreBean store;
        Context context2 = getContext();
        String name = null;
        if (context2 == null) {
            view = null;
        } else {
            view = LayoutInflater.from(context2).inflate(R.layout.dialog_change_store_name, null);
        }
        this.contentView = view;
        AnButton anButton = view == null ? null : (AnButton) view.findViewById(R.id.cancel);
        View view3 = this.contentView;
        this.confirmButton = view3 == null ? null : (AnConfirmButton) view3.findViewById(R.id.confirm);
        View view4 = this.contentView;
        this.storeNameInput = view4 == null ? null : (EditText) view4.findViewById(R.id.storeName);
        EditText editText = this.storeNameInput;
        // The field is filled only when it was found. A missing device info, store or name leaves
        // it empty rather than showing null; for example, a store whose getName returns null gives
        // an empty field.
        if (editText != null) {
            Editable.Factory factory = Editable.Factory.getInstance();
            DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
            if (!(deviceInfo == null || (store = deviceInfo.getStore()) == null)) {
                name = store.getName();
            }
            if (name == null) {
                name = "";
            }
            editText.setText(factory.newEditable(name));
        }
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setOnClickListener(new SaveStoreNameListener(this));
        }
        if (anButton != null) {
            anButton.setOnClickListener(new FirstDialogDismissListener(this));
        }
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        WindowManager.LayoutParams attributes;
        // setContentView reuses the view already inflated and wired in the constructor, so no
        // listener setup happens here. With a null view the window gets no content.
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
            // Example: on a display 1080 pixels wide, the dialog window becomes 1080 pixels wide.
            // The zero decor padding below keeps the content from being inset inside that width.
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
