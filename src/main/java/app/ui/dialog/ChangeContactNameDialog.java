/*
 * Dialog for editing the contact name. The constructor inflates the content view, fills the name
 * field from the stored device info, and attaches SaveAddressClickListener to confirm and
 * CancelClickListener to cancel. onCreate then installs that view and makes the window centered,
 * transparent, as wide as the display and without padding. A missing context or view leaves the
 * matching reference null instead of failing.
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

import kotlin.jvm.internal.Intrinsics;

/**
 * 修改联系人名称的对话框
 */
public final class ChangeContactNameDialog extends Dialog {
    /**
     * Inflated once in the constructor and attached only in onCreate. It is null if the dialog had
     * no context.
     */
    public View contentView;
    /**
     * Null when there is no content view or the layout has no confirm id.
     */
    public AnConfirmButton confirmButton;
    public EditText nameEdit;

    public ChangeContactNameDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Context ctx = getContext();
        View contentView;
        if (ctx != null) {
            // Inflated without a parent, so the root's layout params from XML are not applied
            // here.
            contentView = LayoutInflater.from(ctx).inflate(R.layout.dialog_change_contact_name, null);
        } else {
            contentView = null;
        }
        this.contentView = contentView;

        View view = this.contentView;
        // The cancel button is kept only as a local, because it is needed just to attach its
        // listener.
        AnButton cancelButton = view == null ? null : (AnButton) view.findViewById(R.id.cancel);

        View view1 = this.contentView;

        AnConfirmButton confirmButton = view1 == null ? null : (AnConfirmButton) view1.findViewById(R.id.confirm);
        this.confirmButton = confirmButton;
        View view2 = this.contentView;

        EditText nameEdit = view2 == null ? null : (EditText) view2.findViewById(R.id.contactName);
        this.nameEdit = nameEdit;

        EditText edit = this.nameEdit;
        if (edit != null) {
            // 设置编辑框中的默认值
            Editable.Factory factory = Editable.Factory.getInstance();
            DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE
                    .getDeviceInfo();

            DeviceInfoBean.StoreBean store;
            // A missing device info or store leaves the field with an empty string.
            if (deviceInfo == null) {
                store = null;
            } else {
                store = deviceInfo.getStore();
            }


            // For example, a store address name of "Front Desk" puts that text in the field, and a
            // null name puts in an empty string.
            String value = "";
            if (store != null) {
                String clientName = store.getAddressName();
                if (clientName != null) {
                    value = clientName;
                }

            }

            edit.setText(factory.newEditable(value));
        }

        AnConfirmButton button = this.confirmButton;
        if (button != null) {
            button.setOnClickListener(new SaveAddressClickListener(this));
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        View view = this.contentView;
        if (view != null) {
            // If the view is null, no content view is set and the window setup below still runs.
            this.setContentView(view);
        }

        Context ctx;
        Window window;
        window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }

        // 设置窗体为透明色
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
            // 设置窗体的宽度为设备的宽度
            attr.width = ctx.getResources().getDisplayMetrics().widthPixels;
        }

        window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Removes the decor view's padding, so the width set above is not reduced by it.
                decorView.setPadding(0, 0, 0, 0);
            }
        }

    }
}
