package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Shrinks picked images before upload: each one is scaled down to at most MAX_SIDE pixels on its
 * longer side and re-encoded as JPEG until it fits in maxKb.
 */
object ImageCompressor {
    private const val MAX_SIDE = 1920

    /**
     * Returns the paths of the compressed copies (in the app cache), in the given order, or null
     * when any image cannot be read or written.
     */
    suspend fun compressImageFromPaths(context: Context, paths: List<String>, maxKb: Int = 512): List<String>? =
        withContext(Dispatchers.IO) {
            try {
                val dir = File(context.cacheDir, "compress").apply { mkdirs() }
                paths.mapIndexed { index, path ->
                    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    BitmapFactory.decodeFile(path, bounds)
                    var sampleSize = 1
                    while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
                        sampleSize *= 2
                    }
                    val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
                        ?: return@withContext null
                    val stream = ByteArrayOutputStream()
                    var quality = 90
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    while (stream.size() > maxKb * 1024 && quality > 10) {
                        quality -= 10
                        stream.reset()
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)
                    }
                    bitmap.recycle()
                    val file = File(dir, "${System.currentTimeMillis()}_$index.jpg")
                    file.writeBytes(stream.toByteArray())
                    file.absolutePath
                }
            } catch (e: Exception) {
                null
            }
        }
}
