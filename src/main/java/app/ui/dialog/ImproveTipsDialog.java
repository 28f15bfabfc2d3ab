/*
 * Centered, full-width tips dialog inflated from dialog_user_info_improve, with listeners on its
 * cancel button, tips row and confirm button. Each listener is given this dialog, so they share
 * its public views and the notShowAgain flag. handleClose saves that flag in SpUtils under a key
 * per organisation id, so the choice is remembered separately for each store.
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
import android.widget.ImageView;

import app.util.SpUtils;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnLinearLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * 完善信息提示框
 */
public final class ImproveTipsDialog extends Dialog {
    /**
     * Image inside the inflated layout; null when the layout was not inflated or lacks the tipsImg
     * id.
     */
    public ImageView tipsImage;
    /**
     * Inflated once in the constructor and attached in onCreate; null only if the dialog had no
     * context.
     */
    public View rootView;
    /**
     * Written by handleClose under a key tied to the current store.
     */
    public boolean notShowAgain;

    public ImproveTipsDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Context dialogContext = this.getContext();
        View view;
        if (dialogContext == null) {
            view = null;
        } else {
            // Inflated without a parent, so the view stays detached until setContentView in
            // onCreate.
            view = LayoutInflater.from(dialogContext).inflate(R.layout.dialog_user_info_improve, null);
        }

        this.rootView = view;
        tipsImage = view != null ? (ImageView) view.findViewById(R.id.tipsImg) : null;
        View root = this.rootView;
        if (root != null) {
            // Each lookup is null-checked, so a layout without one of these ids leaves that
            // control without a listener instead of failing.
            AnButton cancelButton = (AnButton) root.findViewById(R.id.cancel);
            if (cancelButton != null) {
                cancelButton.setOnClickListener(new CancelClickListener2(this));
            }
        }

        root = this.rootView;
        if (root != null) {
            AnLinearLayout tipsLayout = (AnLinearLayout) root.findViewById(R.id.tips);
            if (tipsLayout != null) {
                tipsLayout.setOnClickListener(new CheckboxToggleListener(this));
            }
        }

        root = this.rootView;
        if (root != null) {
            AnButton confirmButton = (AnButton) root.findViewById(R.id.confirm);
            if (confirmButton != null) {
                confirmButton.setOnClickListener(new StoreInfoClickListener(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = this.rootView;
        if (root != null) {
            // The content is set here rather than in the constructor; a null root leaves the
            // dialog empty.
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
            // The window is stretched to the full display width; together with the zero decor
            // padding below, the layout spans edge to edge.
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

    public final void handleClose() {
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        DeviceInfoBean.StoreBean store;
        // A missing device info, store or org id skips the write, so nothing is saved in that
        // case.
        if (deviceInfo == null) {
            store = null;
        } else {
            store = deviceInfo.getStore();
        }

        if (store != null) {
            Number orgId = store.getOrgId();
            if (orgId != null) {
                int storeId = orgId.intValue();
                SpUtils spUtils = SpUtils.INSTANCE;
                // For an org id of 42 the key is isNotShowImproveTips_42; the Number is cut to an
                // int first.
                SpUtils.putBoolean("isNotShowImproveTips_" + storeId, this.notShowAgain);
            }
        }

    }
}
