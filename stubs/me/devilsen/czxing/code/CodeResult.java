// Stand-in for czxing's CodeResult: text and kind of one decoded barcode.
package me.devilsen.czxing.code;

public class CodeResult {
    private final String text;
    private final BarcodeFormats format;

    public CodeResult(String text, BarcodeFormats format) {
        this.text = text;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public BarcodeFormats getFormat() {
        return format;
    }

    @Override
    public String toString() {
        return "CodeResult{text='" + text + "', format=" + format + '}';
    }
}
