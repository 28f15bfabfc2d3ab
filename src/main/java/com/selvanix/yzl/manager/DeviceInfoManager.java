/*
 * Caches a DeviceInfoBean in a static field and mirrors it as JSON under the preference key
 * DeviceInfo. Reads fill the cache lazily from preferences, saves update the cache and then write
 * JSON, and cleanDeviceInfo resets both. LoginManager.logout calls cleanDeviceInfo.
 */
package com.selvanix.yzl.manager;

import android.text.TextUtils;

import com.selvanix.yzl.entity.DeviceInfoBean;

import app.util.GsonUtils;
import app.util.SpUtils;

public final class DeviceInfoManager {
    private static DeviceInfoBean deviceInfo;
    public static final DeviceInfoManager INSTANCE = new DeviceInfoManager();

    private DeviceInfoManager() {
    }

    /**
     * Writes an empty string rather than removing the key. getDeviceInfo treats empty as absent
     * through TextUtils.isEmpty.
     */
    public final boolean cleanDeviceInfo() {
        deviceInfo = null;
        return SpUtils.putString("DeviceInfo", "");
    }

    public final DeviceInfoBean getDeviceInfo() {
        if (deviceInfo == null) {
            String json = SpUtils.getString("DeviceInfo");
            if (!TextUtils.isEmpty(json)) {
                try {
                    deviceInfo = (DeviceInfoBean) GsonUtils.Companion.getInstance().fromJson(json, DeviceInfoBean.class);
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return deviceInfo;
    }

    public final boolean saveDeviceInfo(DeviceInfoBean deviceInfoBean) {
        // The cache is updated before serialization, so it holds the new bean even if the write
        // below fails or the JSON is empty.
        deviceInfo = deviceInfoBean;
        String json = GsonUtils.Companion.getInstance().toJson(deviceInfoBean);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        return SpUtils.putString("DeviceInfo", json);
    }
}
