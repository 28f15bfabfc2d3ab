/*
 * Scans barcodes with a ZXingScannerView. onCreate logs an analytics event and styles the scanner:
 * autofocus on, laser line off, a border of width 10 in a fixed blue. The camera follows the
 * visible lifecycle: every onResume attaches a result listener bound to this activity and opens a
 * chosen camera, and every onPause stops it.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;

import app.listeners.BarcodeScannerResultListener;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

import me.dm7.barcodescanner.core.CameraHandlerThread;

import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public final class BarcodeScannerActivity extends AppCompatActivity {
    public final static int defaultValue = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_barcode_scanner);
        String type = "A031";
        Intrinsics.checkNotNullParameter(type, "type");
        Context context = Application.appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        StatService.onEvent(context, type, "");

        // 开启摄像头自动对焦
        ZXingScannerView autoFocusView = this.findViewById(R.id.mScannerView);
        if (autoFocusView != null) {
            autoFocusView.setAutoFocus(true);
        }

        // 禁用横线
        ZXingScannerView laserView = this.findViewById(R.id.mScannerView);
        if (laserView != null) {
            laserView.setLaserEnabled(false);
        }
        // 焦点方框宽度
        ZXingScannerView borderWidthView = this.findViewById(R.id.mScannerView);
        if (borderWidthView != null) {
            borderWidthView.setBorderStrokeWidth(10);
        }
        // 焦点方框颜色
        ZXingScannerView borderColorView = this.findViewById(R.id.mScannerView);
        if (borderColorView != null) {
            borderColorView.setBorderColor(Color.parseColor("#3789FF"));
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // stopCamera releases the camera and quits the camera thread, so the next onResume opens
        // the camera again on a fresh thread.
        ZXingScannerView scannerView = this.findViewById(R.id.mScannerView);
        if (scannerView != null) {
            // 停止相机并释放
            scannerView.stopCamera();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ZXingScannerView view = this.findViewById(R.id.mScannerView);
        if (view != null) {
            // A new listener is set on each resume, so results always reach the current activity
            // instance.
            view.setResultHandler(new BarcodeScannerResultListener(this));
        }

        ZXingScannerView scannerView = this.findViewById(R.id.mScannerView);
        if (scannerView != null) {
            // 优先选择后置摄像头，否则用最后一个摄像头
            int numberOfCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int cameraId = 0;
            int lastCameraId = -1;
            while (true) {
                if (cameraId >= numberOfCameras) {
                    cameraId = lastCameraId;
                    break;
                }
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraInfo.facing == 0) {
                    break;
                }
                lastCameraId = cameraId;
                cameraId++;
            }
            // 在相机线程中打开相机
            scannerView.startCamera(cameraId);
        }

    }
}
