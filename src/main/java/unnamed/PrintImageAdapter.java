/*
 * Turns a list of picture paths into a PDF for the print framework. onLayout stores the chosen
 * attributes and reports one page per path. onWrite then reads the media size from those
 * attributes, draws each picture fitted and centred on its own page, and streams the finished PDF
 * to the destination.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Prints picture files through the Android print framework, one picture per page, fitted to the page. */
public class PrintImageAdapter extends PrintDocumentAdapter {
    private final List<String> images;
    private PrintAttributes attributes;

    public PrintImageAdapter(List<String> images, PrintAttributes attributes) {
        // A null list becomes empty, giving a document of zero pages.
        this.images = images == null ? new ArrayList<>() : images;
        this.attributes = attributes;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Stored so onWrite draws on the paper size the user picked.
        attributes = newAttributes;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder("images.pdf")
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_PHOTO)
                .setPageCount(images.size()).build();
        // Reporting a change on every layout makes the framework ask for a fresh write.
        callback.onLayoutFinished(info, true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintAttributes.MediaSize size = attributes == null || attributes.getMediaSize() == null
                ? PrintAttributes.MediaSize.ISO_A4 : attributes.getMediaSize();
        // Mils are thousandths of an inch and PDF points are 1/72 inch, so A4 (8268 by 11693 mils)
        // becomes 595 by 841 points.
        int pageWidth = size.getWidthMils() * 72 / 1000;
        int pageHeight = size.getHeightMils() * 72 / 1000;
        PdfDocument document = new PdfDocument();
        try {
            // Every path becomes a page whatever range is requested, matching the ALL_PAGES result
            // reported at the end.
            for (int i = 0; i < images.size(); i++) {
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                    return;
                }
                PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create());
                // A file that cannot be decoded leaves a blank page, so page numbers stay in step
                // with the list.
                Bitmap bitmap = BitmapFactory.decodeFile(images.get(i));
                if (bitmap != null) {
                    Canvas canvas = page.getCanvas();
                    // The smaller ratio keeps the whole picture on the page: 1000x500 on 595x841
                    // scales by 0.595 to 595x297.5 and is moved down (841-297.5)/2 = 271.75
                    // points.
                    float scale = Math.min(pageWidth / (float) bitmap.getWidth(), pageHeight / (float) bitmap.getHeight());
                    Matrix m = new Matrix();
                    m.postScale(scale, scale);
                    m.postTranslate((pageWidth - bitmap.getWidth() * scale) / 2f, (pageHeight - bitmap.getHeight() * scale) / 2f);
                    canvas.drawBitmap(bitmap, m, null);
                }
                document.finishPage(page);
            }
            // Nothing reaches the destination until every page is finished.
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                document.writeTo(out);
            }
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        } finally {
            // Runs on cancel and on failure too, freeing the document's pages.
            document.close();
        }
    }
}
