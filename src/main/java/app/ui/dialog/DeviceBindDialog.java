/*
 * Dialog for binding a new device or unbinding the current one, with the mode chosen in the
 * constructor from DeviceInfoManager's stored device info. With no bell number it shows the
 * new-device layout; otherwise it shows the old device number for unbinding. The constructor
 * inflates the layout and wires the confirm, scan, cancel and device-number views to listener
 * classes that hold this dialog. requestCameraPermission asks for the camera through PermissionX,
 * and CameraPermissionCallback then launches the scanner on the activity. setLoadingState locks
 * the dialog while a request runs, and onCreate stretches the window to the full display width.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.OpenBellInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;

import androidx.fragment.app.FragmentActivity;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class DeviceBindDialog extends Dialog {
    /**
     * Host activity; it scopes the PermissionX request and starts the scanner for a result.
     */
    public FragmentActivity activity;
    public View contentView;
    /**
     * The three view fields are looked up from contentView and stay null if inflation failed or
     * the layout lacks the id.
     */
    public AnConfirmButton confirmButton;
    public TextView deviceNoView;
    public TextView oldDeviceNoView;

    public DeviceBindDialog(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = fragmentActivity;
        Context context = getContext();
        // Inflated with a null parent, so the root view's own layout_* attributes are not applied;
        // onCreate sizes the window instead.
        this.contentView = context != null ? LayoutInflater.from(context).inflate(R.layout.dialog_device_setting, null) : null;
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        OpenBellInfoBean openBellInfo = deviceInfo != null ? deviceInfo.getOpenBellInfo() : null;
        // z is true (bind mode) when there is no device info, no bell info or an empty bell
        // number. Any non-empty bell number selects unbind mode; for example, bell number "" gives
        // z = true.
        boolean z = true;
        if (!(openBellInfo == null || TextUtils.isEmpty(openBellInfo.getBellNo()))) {
            z = false;
        }
        View view2 = this.contentView;
        LinearLayout linearLayout = view2 != null ? (LinearLayout) view2.findViewById(R.id.oldDeviceLayout) : null;
        View view3 = this.contentView;
        LinearLayout linearLayout2 = view3 != null ? (LinearLayout) view3.findViewById(R.id.newDeviceLayout) : null;
        View view4 = this.contentView;
        TextView textView = view4 != null ? (TextView) view4.findViewById(R.id.title) : null;
        View view5 = this.contentView;
        TextView textView2 = view5 != null ? (TextView) view5.findViewById(R.id.tips) : null;
        View view6 = this.contentView;
        this.oldDeviceNoView = view6 != null ? (TextView) view6.findViewById(R.id.oldDeviceNo) : null;
        View view7 = this.contentView;
        this.deviceNoView = view7 != null ? (TextView) view7.findViewById(R.id.deviceNo) : null;
        View view8 = this.contentView;
        this.confirmButton = view8 != null ? (AnConfirmButton) view8.findViewById(R.id.confirm) : null;
        AnConfirmButton anConfirmButton = this.confirmButton;
        if (anConfirmButton != null) {
            // The mode flag is passed to the confirm listener, so the same button serves both bind
            // and unbind.
            anConfirmButton.setOnClickListener(new BindDeviceClickListener(this, z));
        }
        View view9 = this.contentView;
        if (view9 != null) {
            AnLinearLayout anLinearLayout = (AnLinearLayout) view9.findViewById(R.id.scan);
            if (anLinearLayout != null) {
                anLinearLayout.setOnClickListener(new SubmitClickListener(this));
            }
        }
        View view10 = this.contentView;
        if (view10 != null) {
            AnButton anButton = (AnButton) view10.findViewById(R.id.cancel);
            if (anButton != null) {
                anButton.setOnClickListener(new DismissClickListener4(this));
            }
        }
        TextView textView3 = this.deviceNoView;
        if (textView3 != null) {
            // Tapping the device-number field has its own listener, separate from the scan area's
            // SubmitClickListener.
            textView3.setOnClickListener(new SubmitClickListener2(this));
        }
        // Bind mode shows the new-device row, hides the old one, and sets the bind title and the
        // tip about network readiness.
        if (z) {
            if (textView != null) {
                textView.setText("绑定设备");
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.VISIBLE);
            }
            if (textView2 != null) {
                textView2.setText("温馨提示：新设备需要正常联网（三灯常亮），才能进行绑定操作");
            }
        } else {
            // Unbind mode hides the new-device row and shows the current device number in the
            // old-device row.
            if (textView != null) {
                textView.setText("解绑设备");
            }
            if (linearLayout != null) {
                linearLayout.setVisibility(View.VISIBLE);
            }
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
            TextView textView4 = this.oldDeviceNoView;
            if (textView4 != null) {
                String str;
                // Here the bell number is already known to be non-empty, so the "--" fallback only
                // covers the nullable type.
                if (openBellInfo == null || (str = openBellInfo.getBellNo()) == null) {
                    str = "--";
                }
                textView4.setText(str);
            }
            if (textView2 != null) {
                textView2.setText("温馨提示：解绑设备门店将无法统计新客流数据，设备将初始化，若再使用请重新配置与匹配传感器");
            }
        }
    }

    /**
     * Requests the single CAMERA permission through PermissionX and hands the result to
     * CameraPermissionCallback, which starts the scanner when it is granted. The
     * background-location branch follows PermissionX's own preparation of a permission set.
     */
    public final void requestCameraPermission() {
        FragmentActivity activity = this.activity;
        String[] permissions = {"android.permission.CAMERA"};
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        HashSet<String> permissionSet = new HashSet<>(permissionList);
        HashSet<String> permissionsWontRequest = new HashSet<>();
        boolean requireBackgroundLocation;
        // Background location is requested separately on Android 11+ and skipped below Android 10
        if (permissionSet.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;
            int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            // For example, SDK 31 with target 29 falls to the else branch and, being at least 29,
            // leaves the permission in the set.
            if (sdkInt >= 30 && targetSdkVersion >= 30) {
                permissionSet.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                requireBackgroundLocation = true;
            } else {
                if (sdkInt < 29) {
                    permissionSet.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    permissionsWontRequest.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                requireBackgroundLocation = false;
            }
        } else {
            requireBackgroundLocation = false;
        }
        PermissionBuilder permissionBuilder = PermissionX.init(activity).permissions(permissionList);
        permissionBuilder.request(new CameraPermissionCallback(this));
    }

    /**
     * Static toggle used around the bind request: true checks the confirm button and blocks
     * back-press and outside-touch dismissal, and false reverses both. DeviceBindErrorHandler
     * calls it with false on failure.
     */
    public static final void setLoadingState(DeviceBindDialog deviceBindDialog, boolean z) {
        AnConfirmButton anConfirmButton = deviceBindDialog.confirmButton;
        if (anConfirmButton != null) {
            anConfirmButton.setChecked(z, Boolean.TRUE);
        }
        deviceBindDialog.setCancelable(!z);
        deviceBindDialog.setCanceledOnTouchOutside(!z);
    }

    @Override
    public void onCreate(Bundle bundle) {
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
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The width is taken in pixels from the current display metrics, so the dialog spans
            // the screen width at creation time.
            attributes.width = context.getResources().getDisplayMetrics().widthPixels;
        }
        Window window4 = getWindow();
        View decorView = window4 != null ? window4.getDecorView() : null;
        if (decorView != null) {
            decorView.setPadding(0, 0, 0, 0);
        }
    }
}
