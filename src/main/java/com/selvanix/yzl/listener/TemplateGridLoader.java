package com.selvanix.yzl.listener;

import android.widget.GridLayout;

import com.selvanix.yzl.entity.AudioTemplateBean;
import com.selvanix.yzl.view.AudioTemplateItemView;
import com.selvanix.yzl.view.AudioTemplateView;

import java.util.List;

/**
 * Fills the grid with one tile per template once the grid has its width. Each tile gets an equal
 * share of the width and the view's listener.
 */
public final class TemplateGridLoader implements Runnable {
    public final AudioTemplateView view;
    public final int columns;
    public final List<AudioTemplateBean> templates;

    public TemplateGridLoader(AudioTemplateView view, int columns, List<AudioTemplateBean> templates) {
        this.view = view;
        this.columns = columns;
        this.templates = templates;
    }

    @Override
    public final void run() {
        GridLayout gridLayout = view.gridLayout;
        if (gridLayout == null || templates == null) {
            return;
        }
        int itemWidth = columns > 0 ? gridLayout.getMeasuredWidth() / columns : gridLayout.getMeasuredWidth();
        for (AudioTemplateBean template : templates) {
            AudioTemplateItemView itemView = new AudioTemplateItemView(view.getContext(), itemWidth, template);
            itemView.setOnAudioTemplateListener(view.listener);
            gridLayout.addView(itemView);
        }
    }
}
