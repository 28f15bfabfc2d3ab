/*
 * Handles the result of the camera permission request started by
 * DeviceBindDialog.requestCameraPermission. When permission is granted, it opens
 * BarcodeScannerActivity for a result through the dialog's activity. When it is denied, it shows a
 * short toast asking for camera permission.
 */
package app.ui.dialog;

import android.content.Intent;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.selvanix.yzl.activity.BarcodeScannerActivity;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

public final class CameraPermissionCallback implements RequestCallback {
    public final DeviceBindDialog dialog;

    public CameraPermissionCallback(DeviceBindDialog deviceBindDialog) {
        this.dialog = deviceBindDialog;
    }

    @Override
    public final void onResult(boolean z, List list, List list2) {
        DeviceBindDialog dialog = this.dialog;
        // z is PermissionX's all-granted flag; the granted and denied lists are not read here.
        if (z) {
            ComponentActivity activity = dialog.activity;
            if (activity != null) {
                // The scan result comes back to the activity's onActivityResult under request code
                // 4835, not to this dialog.
                activity.startActivityForResult(new Intent(dialog.activity, BarcodeScannerActivity.class), 4835);
            }
        } else {
            Toast.makeText(dialog.activity, "请先获取相机权限", Toast.LENGTH_SHORT).show();
        }
    }
}
