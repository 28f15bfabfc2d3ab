/*
 * Click listener that requests external storage write and read permissions through PermissionX's
 * PermissionBuilder. The result goes to HistoryExportPermissionCallback for the business history
 * activity. The permissions are placed in a set of normal permissions, alongside a second,
 * initially empty set of permissions that will not be requested.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import com.permissionx.guolindev.request.PermissionBuilder;
import com.selvanix.yzl.activity.HistoryBusinessActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public final class HistoryPermissionClickListener implements View.OnClickListener {
    public final HistoryBusinessActivity activity;

    public HistoryPermissionClickListener(HistoryBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        ArrayList<String> permissionList = new ArrayList<>(Arrays.asList(permissions));
        // The HashSet removes duplicates and does not keep request order.
        HashSet<String> normalPermissions = new HashSet<>(permissionList);
        HashSet<String> permissionsWontRequest = new HashSet<>();
        boolean requireBackgroundLocation;
        // Background location is handled specially: on API 30+ with target 30+ it leaves the
        // normal set, and below API 29 it is dropped and marked as not requested. The list above
        // never holds it, so this branch is not taken here.
        if (normalPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            int osVersion = Build.VERSION.SDK_INT;
            int targetSdkVersion = this.activity.getApplicationInfo().targetSdkVersion;
            if (osVersion >= 30 && targetSdkVersion >= 30) {
                normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                requireBackgroundLocation = true;
            } else {
                if (osVersion < 29) {
                    normalPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                    permissionsWontRequest.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                }
                requireBackgroundLocation = false;
            }
        } else {
            requireBackgroundLocation = false;
        }
        PermissionBuilder permissionBuilder = new PermissionBuilder(this.activity, null, normalPermissions, permissionsWontRequest);
        HistoryExportPermissionCallback callback = new HistoryExportPermissionCallback(this.activity);
        permissionBuilder.request(callback);
    }
}
