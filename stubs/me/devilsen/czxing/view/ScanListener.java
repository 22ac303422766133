// Stand-in for czxing's ScanListener: results of a ScanView.
package me.devilsen.czxing.view;

import me.devilsen.czxing.code.BarcodeFormats;

public interface ScanListener {
    void onScanSuccess(String result, BarcodeFormats format);

    void onOpenCameraError();
}
