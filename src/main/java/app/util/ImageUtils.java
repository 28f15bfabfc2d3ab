/*
 * Bitmap and drawing helpers. One method writes a bitmap to a file after replacing any existing
 * file, one draws text centered in a rectangle, and two build six-entry ColorStateLists for track
 * and thumb tints from a base color.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.selvanix.yzl.utils.LogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.internal.Intrinsics;

public class ImageUtils {
    /**
     * Returns true only when the bitmap passes both checks, a new file is created, and compress
     * reports success. Each failure path logs or swallows the problem and returns false.
     */
    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat compressFormat, int quality, boolean recycle) {
        try {
            boolean notEmpty;
            try {
                notEmpty = bitmap != null && (!bitmap.isRecycled() && bitmap.getWidth() >= 0 || bitmap.getHeight() >= 0);
            } catch (Exception unused) {
                notEmpty = false;
            }
            if (!notEmpty) {
                LogUtils.INSTANCE.e("ImageUtils", "bitmap is empty.");
                return false;
            }
            // A separate check, so a recycled bitmap is reported with its own message.
            if (bitmap.isRecycled()) {
                LogUtils.INSTANCE.e("ImageUtils", "bitmap is recycled.");
                return false;
            }
            // Replace any existing file and make sure its parent directory exists
            boolean created = false;
            try {
                // An existing file must be deleted first; if deletion fails, created stays false
                // and nothing is written.
                if (!file.exists() || file.delete()) {
                    File parentFile = file.getParentFile();
                    // A null parent, or a parent that exists but is not a directory, also stops
                    // the save. Otherwise missing directories are created.
                    boolean dirReady = parentFile != null && (parentFile.exists() ? parentFile.isDirectory() : parentFile.mkdirs());
                    if (dirReady) {
                        // createNewFile returns false if the file appeared in the meantime, which
                        // also aborts the save.
                        created = file.createNewFile();
                    }
                }
            } catch (Exception unused2) {
                created = false;
            }
            if (!created) {
                LogUtils.INSTANCE.e("ImageUtils", "create or delete file <$file> failed.");
                return false;
            }
            OutputStream stream = null;
            boolean compress;
            try {
                stream = new BufferedOutputStream(new FileOutputStream(file));
                compress = bitmap.compress(compressFormat, quality, stream);
                // Recycling happens only after compress has written to the stream, and only when
                // the caller asked for it.
                if (recycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException unused3) {
                compress = false;
            } finally {
                // Closing flushes the buffered bytes to the file.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException unused4) {
                    }
                }
            }
            return compress;
        } catch (Exception unused5) {
            return false;
        }
    }

    /**
     * Example: centerX 100 and text width 40 give x 80; centerY 50 and bounds height 20 give
     * baseline 60. A zero bounds height falls back to font metrics. Any exception draws nothing.
     */
    public static final void drawTextCentered(Canvas canvas, String str, Rect rect, Paint paint) {
        Intrinsics.checkNotNullParameter(canvas, "<this>");
        Intrinsics.checkNotNullParameter(str, "text");
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(paint, "paint");
        try {
            // measureText gives the text's advance width, so subtracting half of it places the
            // start left of the center.
            float x = ((float) rect.centerX()) - (paint.measureText(str) / 2.0f);
            Rect bounds = new Rect();
            paint.getTextBounds(str, 0, str.length(), bounds);
            // drawText takes a baseline rather than a top, so half the text height is added below
            // centerY. Ascent is negative in Paint metrics, so the fallback's -(ascent+descent) is
            // positive.
            canvas.drawText(str, x, ((float) rect.centerY()) + ((bounds.height() != 0 ? bounds.height() : -(paint.getFontMetrics().ascent + paint.getFontMetrics().descent)) / 2.0f), paint);
        } catch (Exception unused) {
        }
    }

    /**
     * ColorStateList uses the first state set that matches, so the two-state entries must stay
     * ahead of the single-state ones they overlap. The colors array is matched to the state sets
     * by position.
     */
    public static ColorStateList createTrackTint(int color) {
        return new ColorStateList(new int[][]{new int[]{-16842910, 16842912}, new int[]{-16842910}, new int[]{16842912, 16842919}, new int[]{-16842912, 16842919}, new int[]{16842912}, new int[]{-16842912}}, new int[]{color + 520093696, 268435456, color + 805306368, 536870912, color + 805306368, 536870912});
    }

    public static ColorStateList createThumbTint(int color) {
        // Same first-match ordering as the track tint. ORing with -16777216 sets every bit of the
        // top byte of color.
        return new ColorStateList(new int[][]{new int[]{-16842910, 16842912}, new int[]{-16842910}, new int[]{16842919, -16842912}, new int[]{16842919, 16842912}, new int[]{16842912}, new int[]{-16842912}}, new int[]{color + 1442840576, -4539718, color + 1728053248, color + 1728053248, color | -16777216, -1118482});
    }
}
