/*
 * Collects a feedback entry and sends it. initView wires the back button, the type picker, the
 * photo picker and the submit button to listener objects that are handed this activity. The public
 * fields (selectedImagePaths, selectedType, suggestTypes, suggestTypePopup) are the state this
 * screen shares with those listeners. Picked photos return through onActivityResult, where they
 * replace the selection and are drawn as thumbnails. Server answers arrive in handleEvent as
 * codes: 1035 fills the type list, 1036 shows a message, 1037 ends the screen after success, and
 * 1038 reports a failed submit.
 */
package com.selvanix.yzl.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.permissionx.guolindev.PermissionX;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.SuggestType;
import com.selvanix.yzl.entity.SuggestTypeBean;
import com.selvanix.yzl.model.SuggestViewModel;
import com.selvanix.yzl.view.AnCardView;
import com.selvanix.yzl.view.AnConfirmButton;
import com.selvanix.yzl.view.AnLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseActivity;
import app.listeners.SuggestCloseClickListener;
import app.listeners.SuggestPermissionCallback;
import app.listeners.SuggestSubmitClickListener;
import app.listeners.SuggestSubmitClickListener2;
import app.listeners.SuggestTypePopupListener;

/**
 * 意见反馈: a type from the server's list, the text, a contact and up to 4 photos.
 */
public final class SuggestActivity extends BaseActivity<SuggestViewModel> {
    /**
     * The picked photos come back under this request code.
     */
    public final int imageRequestCode = 3001;

    /**
     * The selection to upload on submit. Each picker result replaces the whole list, and an empty
     * list means no photos are sent.
     */
    public List<String> selectedImagePaths = new ArrayList<>();

    /**
     * Null until a type is picked; the submit then uses type 1.
     */
    public SuggestType selectedType;

    /**
     * Starts empty and is replaced only by a 1035 event that carries a non-null list, so a failed
     * load keeps whatever was there before.
     */
    public List<SuggestType> suggestTypes = new ArrayList<>();

    /**
     * Not assigned anywhere in this class, so it is null until something outside sets it.
     */
    public PopupWindow suggestTypePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }

    /**
     * Each view is wired only if the layout has it, so a missing id silently leaves that control
     * without a listener.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        AnLinearLayout back = findViewById(R.id.back);
        if (back != null) {
            back.setOnClickListener(new SuggestCloseClickListener(this));
        }
        AnCardView suggestType = findViewById(R.id.suggestType);
        if (suggestType != null) {
            suggestType.setOnClickListener(new SuggestTypePopupListener(this));
        }
        // Photos are picked after the storage permission (SuggestPermissionCallback).
        AnLinearLayout addImage = findViewById(R.id.addImage);
        if (addImage != null) {
            addImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both storage permissions are requested together, and
                    // SuggestPermissionCallback receives the outcome.
                    PermissionX.init(SuggestActivity.this)
                            .permissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .request(new SuggestPermissionCallback(SuggestActivity.this));
                }
            });
        }
        AnConfirmButton submit = findViewById(R.id.submit);
        if (submit != null) {
            // The button's label is set here in code rather than in the layout.
            submit.setTips("提交");
            submit.setOnClickListener(new SuggestSubmitClickListener(this));
        }
    }

    /**
     * Checks the text and sends the suggestion, compressing and uploading the photos first when
     * there are any (SuggestSubmitClickListener2).
     */
    public final void saveAndSubmit() {
        // Each call builds a new listener and calls onClick directly, passing the submit button,
        // which is null if the layout lacks it.
        new SuggestSubmitClickListener2(this).onClick(findViewById(R.id.submit));
    }

    /**
     * The arrow beside the type (the back icon turned to point down) points up while the type
     * list is open.
     */
    public final void rotateTipsArrow(boolean open) {
        // The two angles are 180 degrees apart, so the arrow flips between down (-90, closed) and
        // up (90, open).
        ImageView arrow = findViewById(R.id.typeArrow);
        if (arrow != null) {
            arrow.setRotation(open ? 90f : -90f);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, another request code or a missing result leaves the earlier
        // selection and thumbnails untouched.
        if (requestCode == imageRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // The picker remembers the earlier choice, so its result is the whole selection.
            ArrayList<String> paths = data.getStringArrayListExtra("result");
            // A result without the "result" extra becomes an empty list, which clears every
            // thumbnail below.
            selectedImagePaths = paths == null ? new ArrayList<String>() : paths;
            LinearLayout images = findViewById(R.id.images);
            if (images != null) {
                images.removeAllViews();
                // The 72 is in dp and is converted to pixels, with the cast truncating. For
                // example, density 3.0 gives 216 px squares and density 1.5 gives 108 px.
                int size = (int) (72 * getResources().getDisplayMetrics().density);
                for (String path : selectedImagePaths) {
                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    // Cropping fills each square whatever the photo's aspect ratio.
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(this).load(path).into(imageView);
                    images.addView(imageView);
                }
            }
        }
    }

    @Override
    public void handleEvent(Integer what, Object data, Object extra) {
        // A switch on an Integer unboxes it, so a null code would throw NullPointerException
        // without this return.
        if (what == null) {
            return;
        }
        switch (what) {
            // the suggestion types
            case 1035:
                // The instanceof test also rejects null data, so a bad or empty answer keeps the
                // current list.
                if (data instanceof SuggestTypeBean && ((SuggestTypeBean) data).getList() != null) {
                    suggestTypes = ((SuggestTypeBean) data).getList();
                }
                break;
            case 1036:
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    Toast.makeText(this, data.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            // sent
            case 1037:
                Toast.makeText(this, "提交成功，感谢您的反馈", Toast.LENGTH_SHORT).show();
                finish();
                break;
            // On failure the button is reset with setChecked(false, true), and the server's text
            // is shown, or 提交失败 when there is none.
            case 1038: {
                AnConfirmButton submit = findViewById(R.id.submit);
                if (submit != null) {
                    submit.setChecked(false, true);
                }
                Toast.makeText(this, data == null || TextUtils.isEmpty(data.toString()) ? "提交失败" : data.toString(), Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }
}
