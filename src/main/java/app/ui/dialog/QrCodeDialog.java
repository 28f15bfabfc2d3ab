/*
 * Shows a QR code image loaded with Glide from a path or URL, with a caption and a save button.
 * Loading starts in the constructor, and QrImageTarget stores the result in qrBitmap and the image
 * view. SaveImageClickListener is attached to saveButton, and SaveQrImageAction later resets that
 * button after saving. The views are inflated in the constructor and attached in onCreate.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnConfirmButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public final class QrCodeDialog extends Dialog {
    /**
     * Holds the latest loaded bitmap and stays null until a load succeeds; QrImageTarget recycles
     * the old one when it is replaced.
     */
    public Bitmap qrBitmap;
    public String imagePath;
    public String content;
    public View contentView;
    /**
     * Kept as a field so the save action can clear its checked state after saving.
     */
    public AnConfirmButton saveButton;

    public QrCodeDialog(Context context, String imagePath, String content) {
        super(context);
        this.imagePath = imagePath;
        this.content = content;
        Context dialogContext = getContext();
        AnConfirmButton button = null;
        contentView = dialogContext == null ? null
                : LayoutInflater.from(dialogContext).inflate(R.layout.dialog_qr_code, null);
        ImageView qrImage = contentView == null ? null : (ImageView) contentView.findViewById(R.id.qrCode);
        // If loading fails, error() supplies the empty-list icon, which the target receives in
        // onLoadFailed.
        RequestBuilder builder = ((RequestBuilder) Glide.with(getContext()).asBitmap().error(R.mipmap.icon_list_empty))
                .load(this.imagePath);
        // The load runs even when qrImage is null; the target then only keeps the bitmap.
        builder.into(new QrImageTarget(qrImage, this));
        TextView contentText = contentView == null ? null : (TextView) contentView.findViewById(R.id.content);
        if (contentText != null) {
            contentText.setText(this.content);
        }
        if (contentView != null) {
            button = (AnConfirmButton) contentView.findViewById(R.id.save);
        }
        saveButton = button;
        if (button != null) {
            button.setTips("保存二维码到相册");
        }
        if (saveButton != null) {
            saveButton.setOnClickListener(new SaveImageClickListener(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        window = getWindow();
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            // Full screen width, together with the transparent background and zero decor padding,
            // leaves sizing and margins to the layout.
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }
}
