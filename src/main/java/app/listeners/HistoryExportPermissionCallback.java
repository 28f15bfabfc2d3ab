/*
 * Builds and offers a spreadsheet export of history data once storage permission is answered. On
 * grant it reads the period key stored as the String tag of the data title and gets the store code
 * and the period's start and end dates. It then prepares an RxDownload4 task for the view model's
 * Excel URL, under a file name built from those values. A ConfirmActionDialog is updated by
 * HistoryBusinessActivity.updateExportState and wired to an ExcelExportCallback sharing the same
 * task, store code, formats and tag before it is shown. On denial a short toast asks for
 * permission.
 */
package app.listeners;

import android.widget.TextView;
import android.widget.Toast;

import app.ui.dialog.ConfirmActionDialog;
import com.selvanix.yzl.R;
import com.selvanix.yzl.activity.HistoryBusinessActivity;
import com.selvanix.yzl.entity.DeviceInfoBean;
import com.selvanix.yzl.manager.DeviceInfoManager;
import com.selvanix.yzl.model.HistoryBusinessViewModel;
import java.text.SimpleDateFormat;
import java.util.List;
import kotlin.Pair;

/**
 * 历史数据导出监听
 */
public final class HistoryExportPermissionCallback implements com.permissionx.guolindev.callback.RequestCallback {

  public final HistoryBusinessActivity activity;

  public HistoryExportPermissionCallback(HistoryBusinessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(boolean b, List list, List list2) {
    try {
      if (b) {
        HistoryBusinessActivity activity = this.activity;
        TextView textView = (TextView) activity.findViewById(R.id.dataTitle);
        Object tag = textView == null ? null : textView.getTag();
        // A missing title view or a tag that is not a String ends the callback silently, with no
        // dialog and no toast.
        if (tag instanceof String) {
          DeviceInfoManager deviceInfoManager = DeviceInfoManager.INSTANCE;
          DeviceInfoBean deviceInfoBean = deviceInfoManager.getDeviceInfo();
          DeviceInfoBean.StoreBean storeBean = deviceInfoBean == null ? null : deviceInfoBean.getStore();
          String storeCode = storeBean == null ? null : storeBean.getCode();
          // A missing device info, store or code leaves an empty store code in both the file name
          // and the download URL request.
          if (storeCode == null) {
            storeCode = "";
          }
          SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
          // With SimpleDateFormat, three y letters still print the full year, so a yyyy-MM-dd date
          // becomes eight digits with the dashes removed.
          SimpleDateFormat outputDf = new SimpleDateFormat("yyyMMdd");
          HistoryBusinessViewModel historyBusinessViewModel = activity.viewModel;
          Pair<String, String> startEndDate = historyBusinessViewModel == null ? null : historyBusinessViewModel.getStartEndDate((String) tag);
          String startDate = startEndDate == null ? null : startEndDate.getFirst();
          String endDate = startEndDate == null ? null : startEndDate.getSecond();
          // Parsing a malformed date throws ParseException, which the catch below rethrows
          // unchanged through sneakyThrow.
          String fileName = "门店" + storeCode + "数据" + outputDf.format(df.parse(startDate)) + '-' + outputDf.format(df.parse(endDate)) + ".xls";
          HistoryBusinessViewModel historyBusinessViewModel2 = activity.viewModel;
          String str2 = historyBusinessViewModel2 == null ? null : historyBusinessViewModel2.getDownloadExcelUrl((String) tag, storeCode);
          // An empty URL is used when there is no view model or it returns no URL.
          if (str2 == null) {
            str2 = "";
          }
          zlc.season.rxdownload4.task.Task downloadRequest = new zlc.season.rxdownload4.task.Task(str2, zlc.season.rxdownload4.utils.FileUtilsKt.getFileNameFromUrl(str2), String.valueOf(fileName), zlc.season.rxdownload4.RxDownloadKt.getDEFAULT_SAVE_PATH(), "");
          SimpleDateFormat yearMonthDf = new SimpleDateFormat("yyyy-MM-dd");
          SimpleDateFormat monthDf = new SimpleDateFormat("yyyy年MM月");
          ConfirmActionDialog confirmActionDialog = new ConfirmActionDialog(activity, null, null, 6);
          confirmActionDialog.setTitle("导出数据");
          HistoryBusinessActivity.updateExportState(downloadRequest, confirmActionDialog, storeCode, monthDf, yearMonthDf, tag);
          confirmActionDialog.callback = new ExcelExportCallback(downloadRequest, activity, confirmActionDialog, storeCode, monthDf, yearMonthDf, tag);
          confirmActionDialog.show();
          return;
        }
        return;
      }
      Toast.makeText(this.activity, "请先获取读写权限", Toast.LENGTH_SHORT).show();
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  /**
   * Rethrows any throwable (such as a checked ParseException) unchanged.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
