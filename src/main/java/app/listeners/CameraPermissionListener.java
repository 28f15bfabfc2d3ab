/*
 * Handles the result of the camera permission request on the register screen. When every requested
 * permission is granted it opens the barcode scanner for a result under the activity's
 * scanRequestCode; otherwise it shows a short toast asking for camera access.
 */
package app.listeners;

import android.content.Intent;
import android.widget.Toast;

import com.selvanix.yzl.activity.BarcodeScannerActivity;
import com.selvanix.yzl.activity.RegisterActivity;

import java.util.List;

public final class CameraPermissionListener implements com.permissionx.guolindev.callback.RequestCallback {
    public final RegisterActivity activity;

    public CameraPermissionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean isAllGranted, List grantedPermissionList, List deniedPermissionList) {
        // A partial grant counts as a refusal, since only the all-granted flag is checked.
        if (isAllGranted) {
            activity.startActivityForResult(
                    new Intent(activity, BarcodeScannerActivity.class),
                    activity.scanRequestCode
            );
        } else {
            Toast.makeText(activity, "请先获取相机权限", Toast.LENGTH_SHORT).show();
        }
    }
}
