// Stand-in for czxing's BarcodeFormats: barcode kinds, named as in zxing's BarcodeFormat.
package me.devilsen.czxing.code;

import com.google.zxing.BarcodeFormat;

/**
 * Converts to and from zxing's BarcodeFormat by constant name; null maps to null.
 */
public enum BarcodeFormats {
    AZTEC,
    CODABAR,
    CODE_39,
    CODE_93,
    CODE_128,
    DATA_MATRIX,
    EAN_8,
    EAN_13,
    ITF,
    MAXICODE,
    PDF_417,
    QR_CODE,
    RSS_14,
    RSS_EXPANDED,
    UPC_A,
    UPC_E,
    UPC_EAN_EXTENSION;

    public BarcodeFormat toZxing() {
        return BarcodeFormat.valueOf(name());
    }

    public static BarcodeFormats fromZxing(BarcodeFormat format) {
        return format == null ? null : valueOf(format.name());
    }
}
