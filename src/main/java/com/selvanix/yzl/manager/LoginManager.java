/*
 * Tracks the signed-in user by caching a UserInfo in a static field and persisting it as JSON
 * under UserInfo, together with a LoginTimestamp in milliseconds. saveUser stamps the time, check
 * uses it to expire the session, and logout clears the device info, the score info, the timestamp
 * and the user.
 */
package com.selvanix.yzl.manager;

import android.text.TextUtils;

import com.selvanix.yzl.entity.UserInfo;

import app.util.GsonUtils;
import app.util.SpUtils;

public final class LoginManager {
    private static UserInfo userInfo;
    public static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    /**
     * Never returns null: it returns an empty string both when no user is stored and when the
     * stored userSign is null.
     */
    public final String getAuthorization() {
        String authorization = "";
        UserInfo user = getUser();
        if (user == null) {
            return "";
        }
        String userSign = user.getUserSign();
        if (userSign != null) {
            authorization = userSign;
        }
        return authorization;
    }

    public final UserInfo getUser() {
        if (userInfo == null) {
            String json = SpUtils.getString("UserInfo");
            if (!TextUtils.isEmpty(json)) {
                userInfo = (UserInfo) GsonUtils.Companion.getInstance().fromJson(json, UserInfo.class);
            }
        }
        return userInfo;
    }

    /**
     * A user counts as logged in exactly when getUser finds a cached or stored record.
     */
    public final boolean isLogin() {
        return getUser() != null;
    }

    /**
     * Clears the dependent records first, so they are gone even if the final write fails. The
     * return value reflects only the UserInfo write. Stored WxUserInfo is left untouched.
     */
    public final boolean logout() {
        DeviceInfoManager.INSTANCE.cleanDeviceInfo();
        ScoreInfoManager.INSTANCE.cleanScoreInfo();
        SpUtils.putLong("LoginTimestamp", 0L);
        userInfo = null;
        return SpUtils.putString("UserInfo", "");
    }

    public final boolean saveUser(UserInfo newUserInfo) {
        userInfo = newUserInfo;
        String json = GsonUtils.Companion.getInstance().toJson(newUserInfo);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean saveSuccess = SpUtils.putString("UserInfo", json);
        if (saveSuccess) {
            // The timestamp is written only after the user JSON is saved, so a failed save does
            // not restart the 48-hour window.
            SpUtils.putLong("LoginTimestamp", System.currentTimeMillis());
        }
        return saveSuccess;
    }

    // Logs out when the last login is older than 48 hours.
    public final void check() {
        long longValue = Long.valueOf(SpUtils.getPreferences().getLong("LoginTimestamp", 0L)).longValue();
        // A timestamp of 0 (never saved, or already logged out) skips expiry. 172800000 ms = 48 ×
        // 3,600,000. For example, a login stamped 50 hours ago exceeds the limit and triggers
        // logout.
        if (longValue > 0 && System.currentTimeMillis() - longValue > 172800000) {
            logout();
        }
    }
}
