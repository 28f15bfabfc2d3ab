package app.listeners;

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
}
