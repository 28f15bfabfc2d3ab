/*
 * Click handler that opens an AddressPickerDialog for the store's region. For each of province,
 * city and district, it uses the id the ChangeStoreAddressDialog already holds, or else the id
 * saved on the device info's store. Any of the three ids may end up null. The picker gets a
 * RegionTextUpdater bound to the same dialog as its listener, and nothing happens when the dialog
 * has no activity.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;

import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.entity.ReginBean;
import com.selvanix.yzl.manager.DeviceInfoManager;

import kotlin.jvm.internal.Intrinsics;

public final class AddressPickClickListener implements View.OnClickListener {

    public final ChangeStoreAddressDialog dialog;

    public AddressPickClickListener(ChangeStoreAddressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ChangeStoreAddressDialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Activity activity = dialog.activity;
        // The picker needs an activity, so without one the click is ignored.
        if (activity != null) {
            ReginBean province = dialog.provinceBean;
            Integer provinceId;
            DeviceInfoBean deviceInfo;
            // For example, a province picked earlier with id 11 gives 11. With nothing picked, the
            // store's saved province id is used, or null if the device info or its store is
            // missing.
            if (province == null) {
                deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
                provinceId = null;
                if (deviceInfo != null) {
                    DeviceInfoBean.StoreBean store = deviceInfo.getStore();
                    if (store != null) {
                        provinceId = store.getAddressProvinceId();
                    }
                }
            } else {
                provinceId = province.getId();
            }

            // Each level is resolved on its own, so a picked province can be paired with a stored
            // city and district.
            ReginBean city = dialog.cityBean;
            Integer cityId;
            if (city == null) {
                deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
                cityId = null;
                if (deviceInfo != null) {
                    DeviceInfoBean.StoreBean store = deviceInfo.getStore();
                    if (store != null) {
                        cityId = store.getAddressCityId();
                    }
                }
            } else {
                cityId = city.getId();
            }

            ReginBean district = dialog.districtBean;
            Integer regionId;
            if (district == null) {
                deviceInfo = DeviceInfoManager.INSTANCE.getDeviceInfo();
                regionId = null;
                if (deviceInfo != null) {
                    DeviceInfoBean.StoreBean store = deviceInfo.getStore();
                    if (store != null) {
                        regionId = store.getAddressRegionId();
                    }
                }
            } else {
                regionId = district.getId();
            }

            // The ids are passed as resolved, nulls included.
            AddressPickerDialog picker = new AddressPickerDialog(activity, provinceId, cityId, regionId);
            picker.listener = new RegionTextUpdater(dialog);
            picker.show();
        }

    }
}
