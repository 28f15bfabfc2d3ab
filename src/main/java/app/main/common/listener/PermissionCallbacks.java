package app.main.common.listener;

import com.permissionx.guolindev.callback.RequestCallback;

import java.util.List;

/**
 * The guide asks for its permissions up front and does nothing with the answer; checkPermissions
 * reads the granted state when the start button is tapped.
 */
public final class PermissionCallbacks implements RequestCallback {
    public static final PermissionCallbacks INSTANCE = new PermissionCallbacks();

    @Override
    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
    }
}
