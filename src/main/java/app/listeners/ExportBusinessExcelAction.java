/*
 * Runs as a no-argument Kotlin function for a finished Excel export task. It calls setBusy on the
 * dialog with false and lets HistoryBusinessActivity update its export state. It then resolves the
 * task's file in SimpleStorage and hands it to FilePathKt.downloadFile with the Excel MIME type.
 * Last, it shows a toast with the saved path.
 */
package app.listeners;

import android.text.TextUtils;
import android.widget.Toast;

import com.selvanix.yzl.activity.HistoryBusinessActivity;
import app.ui.dialog.ConfirmActionDialog;
import app.util.FilePathKt;

import java.io.File;
import java.text.SimpleDateFormat;

public final class ExportBusinessExcelAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ConfirmActionDialog dialog;
    public final HistoryBusinessActivity activity;
    public final zlc.season.rxdownload4.task.Task workbook;
    public final String fileName;
    public final SimpleDateFormat dateFormat;
    public final SimpleDateFormat timeFormat;
    /**
     * Passed through unchanged to updateExportState and not read anywhere else here.
     */
    public final Object extra;

    public ExportBusinessExcelAction(ConfirmActionDialog dialog, HistoryBusinessActivity activity,
            zlc.season.rxdownload4.task.Task workbook, String fileName, SimpleDateFormat dateFormat,
            SimpleDateFormat timeFormat, Object extra) {
        super(0);
        this.dialog = dialog;
        this.activity = activity;
        this.workbook = workbook;
        this.fileName = fileName;
        this.dateFormat = dateFormat;
        this.timeFormat = timeFormat;
        this.extra = extra;
    }

    @Override
    public Object invoke() {
        if (dialog != null) {
            // A null dialog skips this step, but the export still goes on.
            ConfirmActionDialog.setBusy$default(dialog, false, null, 2);
        }
        HistoryBusinessActivity.updateExportState(workbook, dialog, fileName, dateFormat, timeFormat, extra);
        File file = zlc.season.rxdownload4.RxDownloadKt.file(workbook, zlc.season.rxdownload4.storage.SimpleStorage.INSTANCE);
        // An empty or null returned path still counts as done; the toast then shows the plain
        // completion message instead of a saved location.
        String path = FilePathKt.downloadFile(activity, file.getPath(), file.getName(), "application/vnd.ms-excel");
        Toast.makeText(
                activity,
                !TextUtils.isEmpty(path)
                        ? "文件已保存至:" + path
                        : "下载完成",
                Toast.LENGTH_SHORT
        ).show();
        // Returns Unit because Function0 must produce a value.
        return kotlin.Unit.INSTANCE;
    }
}
