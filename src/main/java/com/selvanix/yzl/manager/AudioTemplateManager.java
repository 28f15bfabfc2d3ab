/*
 * Keeps the audio template list in a static field and persists it as JSON under the preference key
 * AudioTemplate. getAudioTemplates loads from preferences only while the cached field is null.
 * saveAudioTemplates updates the field first and then writes the JSON.
 */
package com.selvanix.yzl.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvanix.yzl.entity.AudioTemplateBean;

import app.util.GsonUtils;
import app.util.SpUtils;

import java.util.List;

public final class AudioTemplateManager {
    /**
     * Shared through the static field by every caller; null means nothing has been loaded or saved
     * yet.
     */
    private static List<AudioTemplateBean> audioTemplates;
    public static final AudioTemplateManager INSTANCE = new AudioTemplateManager();

    private AudioTemplateManager() {
    }

    public final List<AudioTemplateBean> getAudioTemplates() {
        // While the cache stays null (no stored JSON, or Gson unavailable), every call reads
        // preferences again.
        if (audioTemplates == null) {
            String json = SpUtils.getString("AudioTemplate");
            if (!TextUtils.isEmpty(json)) {
                Gson gson = GsonUtils.Companion.getInstance().gson;
                // Uses the generic TypeToken so the elements become AudioTemplateBean objects
                // rather than untyped maps.
                audioTemplates = gson == null ? null
                        : (List<AudioTemplateBean>) gson.fromJson(json, new AudioTemplateManager$getAudioTemplates$1().getType());
            }
        }
        return audioTemplates;
    }

    public final boolean saveAudioTemplates(List<AudioTemplateBean> list) {
        // The cache is replaced even when the write below fails, so the in-memory list can differ
        // from what is stored.
        audioTemplates = list;
        String json = GsonUtils.Companion.getInstance().toJson(list);
        // An empty JSON result returns false without writing, leaving the previous stored value in
        // place.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        return SpUtils.putString("AudioTemplate", json);
    }
}
