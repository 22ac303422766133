// Stand-in for czxing's ScanView: the camera scanning view. The phone's camera is the image file named
// by the system property camera.image (the start command's `camera FILE`): each startScan reads the
// code in that picture, as the camera's next frame, and reports it to the ScanListener; with no image
// nothing is delivered. The scan frame (ScanBoxView) is shown as configured.
package me.devilsen.czxing.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import me.devilsen.czxing.code.BarcodeFormats;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.code.CodeResult;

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
        if (System.getProperty("camera.image") != null) {
            postDelayed(frame, 500);
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            CodeResult code = scanning && scanListener != null
                    ? BarcodeReader.getInstance().read(BitmapFactory.decodeFile(System.getProperty("camera.image"))) : null;
            if (code != null) {
                scanListener.onScanSuccess(code.getText(), code.getFormat());
            }
        }
    };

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
