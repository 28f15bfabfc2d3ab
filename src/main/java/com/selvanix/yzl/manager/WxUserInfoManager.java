/*
 * Caches a WxUserInfo profile in a static field and persists it as JSON under the preference key
 * WxUserInfo. Reads load lazily from preferences, saves write through, and cleanWxUserInfo empties
 * both the cache and storage.
 */
package com.selvanix.yzl.manager;

import android.text.TextUtils;

import com.selvanix.yzl.entity.WxUserInfo;

import app.util.GsonUtils;
import app.util.SpUtils;

public final class WxUserInfoManager {
    private static WxUserInfo wxUserInfo;
    public static final WxUserInfoManager INSTANCE = new WxUserInfoManager();

    private WxUserInfoManager() {
    }

    /**
     * Resets storage to an empty string rather than removing the key, matching how getWxUserInfo
     * detects absence.
     */
    public final boolean cleanWxUserInfo() {
        wxUserInfo = null;
        return SpUtils.putString("WxUserInfo", "");
    }

    public final WxUserInfo getWxUserInfo() {
        if (wxUserInfo == null) {
            String json = SpUtils.getString("WxUserInfo");
            if (!TextUtils.isEmpty(json)) {
                // After the first successful parse, later calls return the cached object without
                // reading preferences.
                wxUserInfo = (WxUserInfo) GsonUtils.Companion.getInstance().fromJson(json, WxUserInfo.class);
            }
        }
        return wxUserInfo;
    }

    public final boolean saveWxUserInfo(WxUserInfo newWxUserInfo) {
        // The cache is set before serialization, so an empty JSON result returns false while the
        // memory copy has already changed.
        wxUserInfo = newWxUserInfo;
        String json = GsonUtils.Companion.getInstance().toJson(newWxUserInfo);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        return SpUtils.putString("WxUserInfo", json);
    }
}
