/*
 * Captures the generic type List<AudioTemplateBean> at runtime, so Gson in AudioTemplateManager
 * can rebuild a typed list from JSON.
 */
package com.selvanix.yzl.manager;

import com.google.gson.reflect.TypeToken;
import com.selvanix.yzl.entity.AudioTemplateBean;

import java.util.List;

public final class AudioTemplateManager$getAudioTemplates$1 extends TypeToken<List<AudioTemplateBean>> {
    public AudioTemplateManager$getAudioTemplates$1() {
    }
}
