// Stand-in for czxing's ScanView: the camera scanning view. There is no camera behind it here:
// opening the camera does nothing and no scan result is ever delivered; the scan frame
// (ScanBoxView) is shown as configured.
package me.devilsen.czxing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;

public class ScanView extends FrameLayout {
    private final ScanBoxView scanBox;
    private ScanListener scanListener;
    private List<BarcodeFormats> formats;
    private int scanMode;
    private boolean scanning;
    private boolean flashOn;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scanBox = new ScanBoxView(context);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ScanBoxView getScanBox() {
        return scanBox;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    public void setBarcodeFormat(BarcodeFormats... barcodeFormats) {
        formats = barcodeFormats == null || barcodeFormats.length == 0 ? null : Arrays.asList(barcodeFormats);
    }

    public void setScanMode(int mode) {
        scanMode = mode;
    }

    public void openCamera() {
        // no camera behind this view
    }

    public void closeCamera() {
        scanning = false;
        flashOn = false;
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    public void openFlashlight() {
        flashOn = false;
    }

    public void closeFlashlight() {
        flashOn = false;
    }

    public void onFlashLightClick() {
        if (flashOn) {
            closeFlashlight();
        } else {
            openFlashlight();
        }
    }

    public void onDestroy() {
        closeCamera();
        scanListener = null;
    }
}
