/*
 * Requests the camera permission through PermissionX from the activity held by the BindUserDialog.
 * The result goes to ScanPermissionCallback, which is built with that same dialog.
 */
package app.ui.dialog;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final BindUserDialog dialog;

    public PermissionRequestClickListener(BindUserDialog bindUserDialog) {
        this.dialog = bindUserDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BindUserDialog bindUserDialog = this.dialog;
        androidx.fragment.app.FragmentActivity activity = bindUserDialog.activity;
        String[] permissions = {"android.permission.CAMERA"};
        // The fixed permission array is copied into a mutable list and a set; the
        // background-location step below edits the set and set2.
        ArrayList list = new ArrayList<>(Arrays.asList(permissions));
        HashSet set = new HashSet<>(list);
        HashSet<String> set2 = new HashSet<>();
        boolean z;
        // background location is split off depending on the SDK level and the target SDK
        if (set.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int sdkInt = Build.VERSION.SDK_INT;
            int targetSdkVersion = activity.getApplicationInfo().targetSdkVersion;
            if (sdkInt >= 30 && targetSdkVersion >= 30) {
                set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                z = true;
            } else {
                if (sdkInt < 29) {
                    set.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    set2.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                z = false;
            }
        } else {
            z = false;
        }
        // The request is built from list, so it asks for exactly the entries of the permissions
        // array, here the camera permission alone.
        com.permissionx.guolindev.PermissionX.init(activity).permissions(list).request(new ScanPermissionCallback(bindUserDialog));
    }
}
