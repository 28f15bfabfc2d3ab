/*
 * One grid cell for an audio template: it inflates a layout, shows the template's avatar as a
 * PictureDrawable loaded through Glide, its name and a recommend badge, and routes clicks on the
 * content area to a TemplateClickListener. Two tri-state flags track whether the cell is selected
 * and whether it is loading. The setters compare an incoming id with the template's own id and
 * change the background or loading overlay only when the state flips or is still unknown. A parent
 * grid can broadcast one id to every cell, and only the matching cells light up.
 */
package com.selvanix.yzl.view;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AudioTemplateBean;
import com.selvanix.yzl.listener.TemplateClickListener;

import app.render.SvgLayerListener;
import app.ui.adapter.AudioSelectListener;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTemplateItemView extends FrameLayout {
    public AudioTemplateBean template;
    /**
     * Null until first set; null counts as unknown, so the first call always applies the matching
     * background or visibility.
     */
    public Boolean selectedState;
    public Boolean loadingState;
    public AudioSelectListener listener;
    public LinearLayout rootLayout;
    public RelativeLayout contentLayout;
    public ImageView image;
    public TextView text;
    public TextView recommendText;
    public LinearLayout loadingLayout;
    public static final int DEFAULT_VALUE = 0;

    /**
     * Returns the template only while selectedState is TRUE; null or FALSE give null.
     */
    public final AudioTemplateBean getSelectedTemplate() {
        return Intrinsics.areEqual(this.selectedState, Boolean.TRUE) ? this.template : null;
    }

    public final void setOnAudioTemplateListener(AudioSelectListener listener) {
        this.listener = listener;
    }

    public final void setTemplateSelected(Integer templateId) {
        Boolean newState;
        // Matches only a non-null, non-negative id that is equal by equals to the template's id.
        // For example, with template id 5, passing 5 selects the cell, while null, -1 or 7
        // deselect it.
        if (templateId == null || templateId < 0 || !Intrinsics.areEqual(templateId, this.template != null ? this.template.getId() : null)) {
            Boolean selected = this.selectedState;
            // The background is reset only when leaving TRUE or the unknown null state, so
            // repeated deselects don't re-apply the drawable.
            if (selected == null || Intrinsics.areEqual(selected, Boolean.TRUE)) {
                if (contentLayout != null) {
                    contentLayout.setBackgroundResource(R.drawable.background_corners_solid_ededed_10);
                }
            }

            newState = Boolean.FALSE;
            selectedState = newState;
        } else {
            Boolean selected = this.selectedState;
            if (selected == null || Intrinsics.areEqual(selected, Boolean.FALSE)) {
                if (this.contentLayout != null) {
                    contentLayout.setBackgroundResource(R.drawable.sound_type_selected_background);
                }
            }

            newState = Boolean.TRUE;
            selectedState = newState;
        }

    }

    public final void setLoading(Integer templateId) {
        Boolean newState;
        // Same matching rule as setTemplateSelected.
        if (templateId == null || templateId < 0 || !Intrinsics.areEqual(templateId, this.template != null ? this.template.getId() : null)) {
            Boolean loading = this.loadingState;
            if (loading == null || Intrinsics.areEqual(loading, Boolean.TRUE)) {
                if (this.loadingLayout != null) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }

            newState = Boolean.FALSE;
            loadingState = newState;
        } else {
            Boolean loading = this.loadingState;
            if (loading == null || Intrinsics.areEqual(loading, Boolean.FALSE)) {
                if (loadingLayout != null) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            newState = Boolean.TRUE;
            loadingState = newState;
        }

    }

    public AudioTemplateItemView(Context context, int itemWidth, AudioTemplateBean audioTemplate) {
        super(context);
        this.template = audioTemplate;
        inflate(this.getContext(), R.layout.layout_sound_type_item, (ViewGroup)this);
        this.rootLayout = (LinearLayout)this.findViewById(R.id.root);
        this.contentLayout = (RelativeLayout)this.findViewById(R.id.layout);
        this.image = (ImageView)this.findViewById(R.id.image);
        this.text = (TextView)this.findViewById(R.id.text);
        this.recommendText = (TextView)this.findViewById(R.id.recommend);
        this.loadingLayout = (LinearLayout)this.findViewById(R.id.loading);
        // The existing LayoutParams object is changed in place before the cell is attached, so the
        // width takes effect at the cell's first layout.
        ViewGroup.LayoutParams layoutParams = this.rootLayout == null ? null : rootLayout.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = itemWidth;
        }

        AudioTemplateBean template;
        // A null audioTemplate fails here with NullPointerException, because the bean is
        // dereferenced without a check.
        String avatar = (template = this.template).getAvatar();
        if (avatar != null) {
            String avatarUrl = avatar;
            if (this.image != null) {
                RequestBuilder<PictureDrawable> request = Glide.with(this.getContext()).as(PictureDrawable.class).listener(new SvgLayerListener()).load(avatarUrl);
                ImageView imageView = this.image;
                request.into(imageView);
            }
        }

        TextView textView = this.text;
        if (textView != null) {
            String name = template.getName();
            if (name == null) {
                name = "";
            }

            textView.setText((CharSequence)name);
        }

        textView = this.recommendText;
        if (textView != null) {
            boolean recommended = false;
            // 0 is View.VISIBLE and 8 is View.GONE: the badge shows only when isRecommend equals
            // 1, and null or any other value hides it without keeping its space.
            byte visible = 0;
            Integer recommend = template.isRecommend();
            if (recommend != null && recommend == 1) {
                recommended = true;
            }

            textView.setVisibility(recommended ? visible : 8);
        }

        RelativeLayout layout = this.contentLayout;
        if (layout != null) {
            layout.setOnClickListener(new TemplateClickListener(this, template));
        }

        // selectedState starts null, so this call always applies the unselected background and
        // sets the state to FALSE; loadingState stays null until setLoading runs.
        setTemplateSelected((Integer)null);
    }
}
