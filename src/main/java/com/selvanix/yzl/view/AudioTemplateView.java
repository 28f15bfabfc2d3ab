/*
 * Grid of audio template cells: the constructor inflates a GridLayout, sets its row and column
 * counts and posts a TemplateGridLoader to the grid's message queue. Selection and loading are
 * pushed down by broadcasting one template id to every AudioTemplateItemView child, and each cell
 * decides for itself whether it matches. The selected template is found by asking the cells back.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.core.view.ViewGroupKt;

import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AudioTemplateBean;
import com.selvanix.yzl.listener.TemplateGridLoader;

import app.ui.adapter.AudioSelectListener;

import java.util.Iterator;
import java.util.List;

public final class AudioTemplateView extends FrameLayout {
    public GridLayout gridLayout;
    public AudioSelectListener listener;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Scans all children and keeps the last non-null selected template, so if several cells are
     * selected the later child in the grid wins; no selection or no grid gives null.
     */
    public final AudioTemplateBean getSelectedItem() {
        AudioTemplateBean selectedItem = null;
        if (this.gridLayout != null) {
            Iterator<View> iterator = ViewGroupKt.getChildren(gridLayout).iterator();

            while (iterator.hasNext()) {
                View child = iterator.next();
                if (child instanceof AudioTemplateItemView) {
                    AudioTemplateBean selectedTemplate = ((AudioTemplateItemView)child).getSelectedTemplate();
                    if (selectedTemplate != null) {
                        selectedItem = selectedTemplate;
                    }
                }
            }
        }

        return selectedItem;
    }

    public final void setOnAudioTemplateListener(AudioSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Only AudioTemplateItemView children present at call time are reached; passing null or a
     * negative id clears the state in every cell.
     */
    public final void setItemSelected(Integer templateId) {
        if (this.gridLayout != null) {
            for (Iterator<View> iterator = ViewGroupKt.getChildren(gridLayout).iterator(); iterator.hasNext(); ) {
                View element = iterator.next();
                if (element instanceof AudioTemplateItemView) {
                    ((AudioTemplateItemView)element).setTemplateSelected(templateId);
                }
            }
        }

    }

    public final void setItemLoading(Integer templateId) {
        if (this.gridLayout != null) {
            for (Iterator<View> iterator = ViewGroupKt.getChildren(gridLayout).iterator(); iterator.hasNext(); ) {
                View element = iterator.next();
                if (element instanceof AudioTemplateItemView) {
                    ((AudioTemplateItemView)element).setLoading(templateId);
                }
            }
        }

    }

    /**
     * rows and columns go straight to the GridLayout; the templates list is handed to the posted
     * loader and not read here.
     */
    public AudioTemplateView(Context context, int rows, int columns, List<AudioTemplateBean> templates) {
        super(context);

        inflate(this.getContext(), R.layout.layout_audio_template_grid, (ViewGroup)this);
        this.gridLayout = (GridLayout)this.findViewById(R.id.audioTemplateGrid);
        if (gridLayout != null) {
            gridLayout.setRowCount(rows);
        }

        if (gridLayout != null) {
            gridLayout.setColumnCount(columns);
        }

        // Fill the grid once it has been laid out
        if (gridLayout != null) {
            GridLayout it = gridLayout;
            it.post(new TemplateGridLoader(this, columns, templates));
        }

    }
}
