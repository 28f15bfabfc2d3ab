/*
 * Callback that receives the audio template bean that was selected.
 */
package app.ui.adapter;

import com.selvanix.yzl.entity.AudioTemplateBean;

public interface AudioSelectListener {
    void onAudioSelected(AudioTemplateBean audioTemplateBean);
}
