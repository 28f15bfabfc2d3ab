/*
 * A Glide target that receives the QR bitmap for QrCodeDialog, recycles the bitmap it replaces and
 * shows the new one.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

public final class QrImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final ImageView targetView;
    public final QrCodeDialog dialog;

    public QrImageTarget(ImageView targetView, QrCodeDialog dialog) {
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the bitmap is not
        // scaled down to fit a view.
        super(Integer.MIN_VALUE, Integer.MIN_VALUE);
        this.targetView = targetView;
        this.dialog = dialog;
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        Bitmap bitmap = (Bitmap) resource;
        // A bitmap that is already recycled is ignored, so the previous image and qrBitmap stay as
        // they were.
        if (!bitmap.isRecycled()) {
            // Release the previously loaded bitmap before keeping the new one
            Bitmap oldBitmap = dialog.qrBitmap;
            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                oldBitmap.recycle();
            }
            dialog.qrBitmap = bitmap;
            if (targetView != null) {
                targetView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable placeholder) {
        if (targetView != null) {
            // Glide passes the error drawable here, so the empty-list icon from the dialog's
            // request is shown.
            targetView.setImageDrawable(placeholder);
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
