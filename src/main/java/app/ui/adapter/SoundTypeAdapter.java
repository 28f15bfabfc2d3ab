/*
 * Lists audio templates as selectable tiles and tracks a single selection by index. Each bind
 * loads the template's avatar through Glide as a PictureDrawable, shows the name and a recommend
 * badge, and styles the row as selected or normal by comparing its position with selectedPosition.
 * The click handler put on each row updates selectedPosition, rebinds every row and then reports
 * the template to listener. The loading flag affects only the selected row, so callers set it and
 * notify the adapter to show or hide that row's loading view.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.render.SvgLayerListener;

import com.bumptech.glide.Glide;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.AudioTemplateBean;

import java.util.ArrayList;
import java.util.List;

public final class SoundTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Starts empty, and the constructor adds nothing, so callers fill the list and notify the
     * adapter.
     */
    public final List<AudioTemplateBean> templates;
    //选中
    public final int selectedBackground;
    //未选中
    public final int normalBackground;
    //点击回调
    public AudioSelectListener listener;
    //正在加载
    public boolean loading;
    //当前选中的位置
    public int selectedPosition;

    public SoundTypeAdapter(Context context) {
        this.context = context;
        templates = new ArrayList<>();
        selectedBackground = R.drawable.sound_type_selected_background;
        normalBackground = R.drawable.background_corners_solid_ededed_10;
    }

    /**
     * selectedPosition starts at 0, so the first template counts as selected as soon as one
     * exists; returns null while the list holds no more than selectedPosition items, e.g. an empty
     * list.
     */
    public final AudioTemplateBean getSelectedTemplate() {
        if (templates.size() > selectedPosition) {
            return templates.get(selectedPosition);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates SoundTypeHolder.
        SoundTypeHolder soundHolder = (SoundTypeHolder) holder;
        AudioTemplateBean bean = this.templates.get(position);
        Glide.with(context).as(PictureDrawable.class).listener(new SvgLayerListener()).load(bean.getAvatar()).into(soundHolder.icon);
        soundHolder.nameView.setText(bean.getName());
        // The badge shows only when isRecommend is exactly 1; null or any other value hides it.
        soundHolder.recommendView.setVisibility(bean.isRecommend() != null && bean.isRecommend() == 1 ? View.VISIBLE : View.GONE);
        // Both branches set the background and the loading visibility, so a recycled row never
        // keeps the previous selection's look.
        if (selectedPosition == position) {
            soundHolder.layout.setBackgroundResource(selectedBackground);
            soundHolder.loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        } else {
            soundHolder.layout.setBackgroundResource(normalBackground);
            soundHolder.loadingView.setVisibility(View.GONE);
        }
        // A new handler is made on each bind so it captures this bind's position and bean.
        soundHolder.layout.setOnClickListener(new TemplateClickListener(this, position, bean));
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }

    @NonNull
    @SuppressLint("SetTextI18n")
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SoundTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sound_type_item, parent, false));
    }

    public static final class SoundTypeHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout layout;
        public final ImageView icon;
        public final TextView nameView;
        public final TextView recommendView;
        public final LinearLayout loadingView;

        public SoundTypeHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.image);
            nameView = itemView.findViewById(R.id.text);
            recommendView = itemView.findViewById(R.id.recommend);
            loadingView = itemView.findViewById(R.id.loading);
        }
    }

}
