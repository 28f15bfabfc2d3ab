package app.util

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileInputStream

/**
 * Copies the file at srcPath into the public Downloads folder under name. Returns the path of the
 * copy, or "" when the copy fails.
 */
fun downloadFile(context: Context, srcPath: String, name: String, mime: String): String {
    val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the shared Downloads collection is written through MediaStore.
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, name)
                put(MediaStore.Downloads.MIME_TYPE, mime)
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return ""
            val output = resolver.openOutputStream(uri) ?: return ""
            output.use { out -> FileInputStream(srcPath).use { it.copyTo(out) } }
            File(downloads, name).absolutePath
        } else {
            if (!downloads.exists()) {
                downloads.mkdirs()
            }
            File(srcPath).copyTo(File(downloads, name), true).absolutePath
        }
    } catch (e: Exception) {
        ""
    }
}
