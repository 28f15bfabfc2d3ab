// Stand-in for RxDownload4's download functions (the library is not served here): only the members
// this app calls, written from its callers. A download is one GET streamed to the Task's file.
package zlc.season.rxdownload4

import android.content.Context
import android.os.Environment
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import zlc.season.rxdownload4.downloader.DefaultDispatcher
import zlc.season.rxdownload4.downloader.Dispatcher
import zlc.season.rxdownload4.request.Request
import zlc.season.rxdownload4.request.RequestImpl
import zlc.season.rxdownload4.storage.SimpleStorage
import zlc.season.rxdownload4.storage.Storage
import zlc.season.rxdownload4.task.Task
import zlc.season.rxdownload4.validator.SimpleValidator
import zlc.season.rxdownload4.validator.Validator
import zlc.season.rxdownload4.watcher.Watcher
import zlc.season.rxdownload4.watcher.WatcherImpl
import java.io.File
import java.io.IOException

/**
 * Where a Task saves when no savePath is given: the app's own Download folder on external storage
 * (the app copies a finished file into the public one itself), read anew each time.
 */
val DEFAULT_SAVE_PATH: String
    get() {
        val app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
        return (app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: app.filesDir).path
    }

val RANGE_CHECK_HEADER = mapOf("Range" to "bytes=0-")

/** The file a Task downloads to: savePath/saveName (the taskName when saveName is empty). */
fun Task.file(storage: Storage = SimpleStorage): File =
    File(savePath, saveName.ifEmpty { taskName })

/**
 * Downloads the Task with one GET (sending header) into its file, on the io scheduler, and emits
 * the Progress as bytes arrive. The file only appears under its name once it is complete.
 */
fun Task.download(
    header: Map<String, String> = RANGE_CHECK_HEADER,
    maxConCount: Int = 3,
    chunkSize: Long = 5L * 1024 * 1024,
    dispatcher: Dispatcher = DefaultDispatcher,
    validator: Validator = SimpleValidator,
    storage: Storage = SimpleStorage,
    request: Request = RequestImpl,
    watcher: Watcher = WatcherImpl
): Flowable<Progress> = Flowable.create<Progress>({ emitter ->
    val target = file(storage)
    val temp = File(target.path + ".download")
    request.get(url, header).use { response ->
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw IOException("Download failed: HTTP " + response.code())
        }
        target.parentFile?.mkdirs()
        val totalSize = body.contentLength()
        var downloadSize = 0L
        body.byteStream().use { input ->
            temp.outputStream().use { output ->
                val buffer = ByteArray(8192)
                while (!emitter.isCancelled) {
                    val read = input.read(buffer)
                    if (read == -1) break
                    output.write(buffer, 0, read)
                    downloadSize += read
                    emitter.onNext(Progress(downloadSize, totalSize))
                }
            }
        }
    }
    if (emitter.isCancelled) {
        temp.delete()
    } else {
        if (target.exists()) target.delete()
        if (!temp.renameTo(target)) throw IOException("Cannot write " + target.path)
        emitter.onComplete()
    }
}, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
