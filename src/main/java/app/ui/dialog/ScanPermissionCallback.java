/*
 * PermissionX result callback for BindUserDialog's camera request: if granted it opens
 * BarcodeScannerActivity from the dialog's activity, and if denied it shows a toast asking for
 * camera permission.
 */
package app.ui.dialog;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.selvanix.yzl.activity.BarcodeScannerActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ScanPermissionCallback implements com.permissionx.guolindev.callback.RequestCallback {
    public final BindUserDialog dialog;

    public ScanPermissionCallback(BindUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResult(boolean granted, List grantedList, List deniedList) {
        BindUserDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        // Only the overall granted flag is read; the per-permission lists are ignored.
        if (granted) {
            ComponentActivity activity = dialog.activity;
            if (activity != null) {
                // The result returns to that activity's onActivityResult under request code 53535;
                // a null activity skips the launch.
                activity.startActivityForResult(new Intent(dialog.activity, BarcodeScannerActivity.class), 53535);
            }
        } else {
            Toast.makeText(dialog.activity, "请先获取相机权限", Toast.LENGTH_SHORT).show();
        }

    }
}
