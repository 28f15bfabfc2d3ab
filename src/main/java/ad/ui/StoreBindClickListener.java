/*
 * Click handler that reads the cached device info and checks whether its store already has a
 * nonzero parent id. If it does, a short toast is shown; otherwise a new BindUserDialog is opened
 * on the host activity and kept on the fragment.
 */
package ad.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.BindUserDialog;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

public final class StoreBindClickListener implements View.OnClickListener {
    public final MeFragment fragment;

    public StoreBindClickListener(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onClick(View view) {
        DeviceInfoBean deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
        // Stays null when the device info or its store is missing, which counts as not yet linked.
        Integer parentId = null;
        if (deviceInfo != null) {
            DeviceInfoBean.StoreBean store = deviceInfo.getStore();
            if (store != null) {
                parentId = store.getParentId();
            }
        }
        // Null and 0 both mean no parent: a parentId of 0 opens the dialog, while 12 shows the
        // toast.
        if (parentId != null && parentId.intValue() != 0) {
            Toast.makeText(fragment.getActivity(), "\u5df2\u5173\u8054\u5ba2\u6237", Toast.LENGTH_SHORT).show();
        } else {
            androidx.appcompat.app.AppCompatActivity activity = fragment.hostActivity;
            if (activity != null) {
                // Each click creates a new dialog that replaces the fragment's earlier one;
                // nothing opens without a host activity.
                fragment.bindUserDialog = new BindUserDialog(activity);
                Dialog dialog = fragment.bindUserDialog;
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }
}
