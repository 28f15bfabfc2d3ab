/*
 * Click handler for one audio template row: it moves the adapter's selection to its position,
 * rebinds all rows, then reports the template to the adapter's listener if one is set.
 */
package app.ui.adapter;

import android.view.View;

import com.selvanix.yzl.entity.AudioTemplateBean;

public final class TemplateClickListener implements View.OnClickListener {
    public final SoundTypeAdapter adapter;
    public final int position;
    public final AudioTemplateBean template;

    public TemplateClickListener(SoundTypeAdapter adapter, int position, AudioTemplateBean template) {
        this.adapter = adapter;
        this.position = position;
        this.template = template;
    }

    @Override
    public final void onClick(View view) {
        // Selection is updated before the callback, so a listener calling getSelectedTemplate sees
        // the new template; notifyDataSetChanged rebinds every row, so the old row loses the
        // selected background.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
        AudioSelectListener listener = adapter.listener;
        if (listener != null) {
            listener.onAudioSelected(template);
        }
    }
}
