/*
 * Starts a barcode scan for the device number. A tap asks for the camera permission through
 * PermissionX. Once the permission is granted, BarcodeScannerActivity is started for a result
 * under SCAN_REQUEST_CODE. A refusal only shows a toast and starts nothing.
 */
package core.yzl.app.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.selvanix.yzl.activity.BarcodeScannerActivity;
import com.selvanix.yzl.view.RegisterFirstView;

/**
 * Asks for the camera, then opens the barcode scanner. The scan result comes back to the activity
 * under SCAN_REQUEST_CODE, which passes it on with RegisterFirstView.setDeviceNo.
 */
public final class ScanClickListener implements View.OnClickListener {
    /**
     * The activity's result handling must compare against this same code to recognise the
     * scanner's answer.
     */
    public static final int SCAN_REQUEST_CODE = 2001;
    public final RegisterFirstView view;
    public final Activity activity;

    public ScanClickListener(RegisterFirstView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // PermissionX.init needs a FragmentActivity, so the activity given to the constructor must
        // be one, or the cast throws on the first tap.
        PermissionX.init((FragmentActivity) activity).permissions(Manifest.permission.CAMERA).request((allGranted, granted, denied) -> {
            if (allGranted) {
                activity.startActivityForResult(new Intent(activity, BarcodeScannerActivity.class), SCAN_REQUEST_CODE);
            } else {
                Toast.makeText(view.getContext(), "请先获取相机权限", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
