/*
 * Saves the bitmap to the DCIM folder as a PNG and reports the result in a toast. From Android Q
 * on, it inserts a MediaStore entry marked pending, writes through the content resolver and then
 * clears the pending flag. Older versions check storage permission, write a file directly and ask
 * the media scanner to index it. Every path then clears the save button's checked state.
 */
package app.ui.dialog;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import app.util.ImageUtils;
import com.selvanix.yzl.utils.LogUtils;
import com.selvanix.yzl.view.AnConfirmButton;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveQrImageAction extends Lambda implements Function0 {
    public final QrCodeDialog dialog;
    public final Bitmap bitmap;

    public SaveQrImageAction(QrCodeDialog dialog, Bitmap bitmap) {
        super(0);
        this.dialog = dialog;
        this.bitmap = bitmap;
    }

    @Override
    public Object invoke() {
        Context contextThemeWrapper = dialog.getContext();
        Bitmap image = bitmap;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        Uri uri = null;
        try {
            // With PNG the extension is "PNG"; only JPEG is mapped to "JPG".
            String fileLaterName = Bitmap.CompressFormat.JPEG == format ? "JPG" : format.name();
            // The millisecond timestamp keeps names distinct between saves; a time of 123 gives
            // "123_100.PNG".
            String fileName = System.currentTimeMillis() + "_100." + fileLaterName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = contextThemeWrapper.getContentResolver();
                // 获取文件在手机上的共享路径
                Uri uriExternal = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/");
                // A pending entry is hidden from other apps until the flag is cleared after the
                // write.
                values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                // A null uri skips the write, so uri stays null and the failure toast is shown.
                Uri imageUri = resolver.insert(uriExternal, values);
                if (imageUri != null) {
                    OutputStream outputStream = null;
                    try {
                        outputStream = resolver.openOutputStream(imageUri);
                        image.compress(format, 100, outputStream);
                        // 清空初始值，标记文件正常可用
                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        resolver.update(imageUri, values, null, null);
                        // uri is set only after the pending flag is cleared, so a failed write
                        // never counts as success.
                        uri = imageUri;
                    } catch (Exception e) {
                        // 出错后，删除保存失败的uri文件记录
                        resolver.delete(imageUri, null, null);
                    } finally {
                        if (outputStream != null) {
                            try {
                                // A close error is swallowed; by then uri is already set.
                                outputStream.close();
                            } catch (IOException e) {
                            }
                        }
                    }
                }
            } else {
                // Before M, permissions are granted at install, so only M and later are checked; a
                // missing permission logs and leaves uri null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        && androidx.core.content.ContextCompat.checkSelfPermission(contextThemeWrapper, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    LogUtils.INSTANCE.e("ImageUtils", "save to album need storage permission");
                } else {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    File file = new File(dir, fileName);
                    // The file must both report a successful save and exist before the scanner is
                    // told about it.
                    if (ImageUtils.save(image, file, format, 100, false) && file.exists()) {
                        // 通知系统扫描，这样在系统相册中才能找到
                        Uri fileUri = Uri.parse("file://" + file.getAbsolutePath());
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanIntent.setData(fileUri);
                        contextThemeWrapper.sendBroadcast(scanIntent);
                        uri = fileUri;
                    }
                }
            }
        } catch (Exception e) {
        }
        // This runs after any swallowed exception as well, so the button is always reset.
        AnConfirmButton saveButton = dialog.saveButton;
        if (saveButton != null) {
            saveButton.setChecked(false, Boolean.TRUE);
        }
        Toast.makeText(
                dialog.getContext(),
                uri != null && !TextUtils.isEmpty(uri.getPath()) ? "已保存到本地" : "保存失败",
                Toast.LENGTH_SHORT
        ).show();
        // Returns Unit to fit Kotlin's Function0.
        return Unit.INSTANCE;
    }
}
