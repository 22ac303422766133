/*
 * Copies a PDF file byte for byte to the print framework's destination, with no page layout of its
 * own. onLayout reports only the file name and document type; onWrite streams the file in chunks
 * and checks for cancellation between them.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Hands a PDF file as it is to the Android print framework. */
public class PrintPdfAdapter extends PrintDocumentAdapter {
    private final String path;

    public PrintPdfAdapter(String path) {
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Only the file name is shown as the job title; the page count is left to the framework.
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // Both streams close on every way out, including the cancel return. A missing file ends in
        // onWriteFailed.
        try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            // Copies in 8 KB chunks; a cancel stops at a chunk boundary and leaves the bytes
            // already written.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                out.write(buffer, 0, n);
            }
            // The file goes over whole, so all pages are reported.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        }
    }
}
