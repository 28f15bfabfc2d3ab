/*
 * Caches a ScoreInfoBean in a static field and persists it as JSON under the preference key
 * ScoreInfo. getScoreInfo loads it lazily, saveScoreInfo writes through, and cleanScoreInfo, which
 * LoginManager.logout calls, empties both.
 */
package com.selvanix.yzl.manager;

import android.text.TextUtils;

import com.selvanix.yzl.entity.ScoreInfoBean;

import app.util.GsonUtils;
import app.util.SpUtils;

public final class ScoreInfoManager {
    private static ScoreInfoBean scoreInfo;
    public static final ScoreInfoManager INSTANCE = new ScoreInfoManager();

    private ScoreInfoManager() {
    }

    /**
     * Stores an empty string, which getScoreInfo reads as no data.
     */
    public final boolean cleanScoreInfo() {
        scoreInfo = null;
        return SpUtils.putString("ScoreInfo", "");
    }

    public final ScoreInfoBean getScoreInfo() {
        if (scoreInfo == null) {
            String json = SpUtils.getString("ScoreInfo");
            if (!TextUtils.isEmpty(json)) {
                // A stored value is parsed once and then served from the cache until a save or
                // clean replaces it.
                scoreInfo = (ScoreInfoBean) GsonUtils.Companion.getInstance().fromJson(json, ScoreInfoBean.class);
            }
        }
        return scoreInfo;
    }

    public final boolean saveScoreInfo(ScoreInfoBean scoreInfoBean) {
        // The cache takes the new bean before the write, so it may differ from storage if the save
        // returns false.
        scoreInfo = scoreInfoBean;
        String json = GsonUtils.Companion.getInstance().toJson(scoreInfoBean);
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        return SpUtils.putString("ScoreInfo", json);
    }
}
