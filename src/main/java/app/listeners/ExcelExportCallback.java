/*
 * Handles the result of the export confirmation dialog on the business history screen. When the
 * dialog's tag is true, the workbook task's local file is routed through FilePathKt.downloadFile
 * and opened in an external Excel viewer. Otherwise the task is downloaded with RxDownload: the
 * stream is observed on the main thread and its subscription is delayed by 500 ms. Errors go to
 * ExportErrorHandler and completion goes to ExportBusinessExcelAction, which gets the same dialog,
 * activity, task, file name, date formats and tag held here.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.selvanix.yzl.activity.HistoryBusinessActivity;

import zlc.season.rxdownload4.RxDownloadKt;
import zlc.season.rxdownload4.downloader.DefaultDispatcher;
import zlc.season.rxdownload4.request.RequestImpl;
import zlc.season.rxdownload4.storage.SimpleStorage;
import zlc.season.rxdownload4.task.Task;
import zlc.season.rxdownload4.validator.SimpleValidator;
import zlc.season.rxdownload4.watcher.WatcherImpl;
import app.ui.dialog.ConfirmActionDialog;
import app.ui.dialog.OnResultListener;
import app.util.FilePathKt;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.flowable.FlowableDelaySubscriptionOther;
import io.reactivex.internal.operators.flowable.FlowableObserveOn;
import io.reactivex.internal.operators.flowable.FlowableTimer;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ExcelExportCallback implements OnResultListener {
    /**
     * RxDownload task; the open branch resolves its local file through SimpleStorage, and the
     * download branch downloads it.
     */
    public final Task workbook;
    public final HistoryBusinessActivity activity;
    /**
     * May be null, so every use is guarded; it is marked busy while downloading and dismissed
     * after a successful open.
     */
    public final ConfirmActionDialog dialog;
    /**
     * The name, formats and tag are only passed on to ExportBusinessExcelAction.
     */
    public final String fileName;
    public final SimpleDateFormat startFormat;
    public final SimpleDateFormat endFormat;
    public final Object tag;

    @SuppressLint("CheckResult")
    @Override
    public void onResult(ConfirmActionDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Only a tag equal to Boolean true takes the open branch; any other value, including null,
        // starts a download.
        if (Intrinsics.areEqual(dialog.tag, true)) {
            File file = RxDownloadKt.file(this.workbook, SimpleStorage.INSTANCE);
            String filePath = file.getPath();
            Intrinsics.checkNotNullExpressionValue(filePath, "file.path");
            String fileName = file.getName();
            Intrinsics.checkNotNullExpressionValue(fileName, "file.name");
            // An empty result from downloadFile falls back to the task file's own path.
            String outPath = FilePathKt.downloadFile(this.activity, filePath, fileName, "application/vnd.ms-excel");
            boolean success = false;
            int duration = 0;
            if (TextUtils.isEmpty(outPath)) {
                outPath = file.getPath();
            }

            // The message is narrowed as checks pass: the open-failed text once the file exists,
            // the viewer-missing text on ActivityNotFoundException, and null on success.
            String it = "文件不存在";
            if (!TextUtils.isEmpty(outPath)) {
                File nFile = new File(outPath);
                if (nFile.exists() && nFile.isFile()) {
                    it = "打开文件失败";

                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this.activity, Intrinsics.stringPlus(this.activity.getPackageName(), ".fileprovider"), nFile) : Uri.fromFile(nFile), "application/vnd.ms-excel");
                        this.activity.startActivity(intent);
                        it = null;
                        success = true;
                    } catch (ActivityNotFoundException af) {
                        it = "请先安装Excel阅览器后重试";
                    } catch (Exception e) {
                        it = "打开文件失败";
                    }
                } else {
                    it = "文件错误";
                }
            } else {
                // A long toast is used only when even the fallback path is empty; every other
                // failure uses the short duration 0.
                duration = 1;
            }

            if (!success) {
                Toast.makeText(this.activity, it, duration).show();
                return;
            }

            // Dismisses the stored dialog, which may differ from the one passed to onResult.
            if (this.dialog != null) {
                this.dialog.dismiss();
            }

            return;
        }

        ConfirmActionDialog confirmDialog = this.dialog;
        Task request = this.workbook;
        HistoryBusinessActivity host = this.activity;
        String exportName = this.fileName;
        SimpleDateFormat startDateFormat = this.startFormat;
        SimpleDateFormat endDateFormat = this.endFormat;
        Object exportTag = this.tag;

        if (confirmDialog != null) {
            // ExportErrorHandler clears this busy state on failure.
            ConfirmActionDialog.setBusy$default(confirmDialog, true, null, 2);
        }

        FlowableObserveOn observable;
        if (request == null) {
            observable = null;
        } else {
            String defaultFolder = RxDownloadKt.getDEFAULT_SAVE_PATH();
            Flowable flowable = RxDownloadKt.download(request, RxDownloadKt.getRANGE_CHECK_HEADER(), 3, 5242880L, DefaultDispatcher.INSTANCE, SimpleValidator.INSTANCE, SimpleStorage.INSTANCE, RequestImpl.INSTANCE, WatcherImpl.INSTANCE);
            Scheduler scheduler = AndroidSchedulers.mainThread();
            int bufferSize = Flowable.bufferSize();
            ObjectHelper.verifyPositive(bufferSize, "bufferSize");
            // Events arrive on the main thread, so the handlers can touch views and show toasts.
            observable = new FlowableObserveOn<>(flowable, scheduler, false, bufferSize);
        }

        if (observable != null) {
            long delay = 500L;
            TimeUnit unit = TimeUnit.MILLISECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The download is subscribed only after this 500 ms computation-scheduler timer fires;
            // Math.max keeps a negative delay at zero.
            FlowableTimer timer = new FlowableTimer(Math.max(0L, delay), unit, scheduler);
            // rxkotlin's subscribeBy takes onError, onComplete and onNext in that order, so
            // progress items go to ResultIgnoringFunction.
            SubscribersKt.subscribeBy(new FlowableDelaySubscriptionOther<>(observable, timer), new ExportErrorHandler(confirmDialog, host), new ExportBusinessExcelAction(confirmDialog, host, request, exportName, startDateFormat, endDateFormat, exportTag), ResultIgnoringFunction.INSTANCE);
        }
    }

    public ExcelExportCallback(Task workbook, HistoryBusinessActivity activity, ConfirmActionDialog dialog, String fileName, SimpleDateFormat startFormat, SimpleDateFormat endFormat, Object tag) {
        this.workbook = workbook;
        this.activity = activity;
        this.dialog = dialog;
        this.fileName = fileName;
        this.startFormat = startFormat;
        this.endFormat = endFormat;
        this.tag = tag;
    }
}
