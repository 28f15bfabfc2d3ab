package com.selvanix.yzl.listener;

import android.view.View;

import com.selvanix.yzl.entity.AudioTemplateBean;
import com.selvanix.yzl.view.AudioTemplateItemView;

import app.ui.adapter.AudioSelectListener;

/**
 * Reports the tile's template to the tile's listener, read at click time. Without a listener the
 * click does nothing.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final AudioTemplateItemView itemView;
    public final AudioTemplateBean template;

    public TemplateClickListener(AudioTemplateItemView itemView, AudioTemplateBean template) {
        this.itemView = itemView;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        AudioSelectListener listener = itemView.listener;
        if (listener != null) {
            listener.onAudioSelected(template);
        }
    }
}
