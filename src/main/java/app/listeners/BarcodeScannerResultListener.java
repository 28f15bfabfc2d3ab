package app.listeners;

import android.content.Intent;

import com.google.zxing.Result;
import com.selvanix.yzl.activity.BarcodeScannerActivity;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Result handler for ZXingScannerView, bound to the barcode scanner activity.
 */
public final class BarcodeScannerResultListener implements ZXingScannerView.ResultHandler {

  public final BarcodeScannerActivity activity;

  public BarcodeScannerResultListener(BarcodeScannerActivity activity) {
    this.activity = activity;
  }

  /**
   * Hands the scanned text back to the caller as the "barcode_result" extra and closes the scanner.
   */
  @Override
  public final void handleResult(Result result) {
    Intent data = new Intent();
    data.putExtra("barcode_result", result.getText());
    activity.setResult(BarcodeScannerActivity.RESULT_OK, data);
    activity.finish();
  }
}
