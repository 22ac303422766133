// Stand-in for MuPDF's MuPDFCore (com.artifex.mupdf.viewer, not served by any registry), written
// over the platform's android.graphics.pdf.PdfRenderer: page count, page size and page rendering.
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.artifex.mupdf.fitz.Cookie;

import java.io.File;

/** A PDF opened for drawing its pages into bitmaps. A file that needs a password opens with no pages. */
public class PdfCore {
    private ParcelFileDescriptor descriptor;
    private PdfRenderer renderer;
    private boolean encrypted;

    public PdfCore(String path) {
        try {
            descriptor = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(descriptor);
        } catch (SecurityException e) {
            encrypted = true;
            closeQuietly();
        } catch (Exception e) {
            closeQuietly();
        }
    }

    public boolean isEncrypted() { return encrypted; }
    public boolean needsPassword() { return encrypted; }

    public synchronized int countPages() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public int getPageCount() { return countPages(); }

    /** Page size in points; a page number past either end names the first or last page, as MuPDFCore's gotoPage. */
    public synchronized PointF getPageSize(int page) {
        if (renderer == null || renderer.getPageCount() == 0) return new PointF(0, 0);
        try (PdfRenderer.Page p = renderer.openPage(Math.max(0, Math.min(page, renderer.getPageCount() - 1)))) {
            return new PointF(p.getWidth(), p.getHeight());
        }
    }

    /**
     * Draws the patch (patchX, patchY, patchW, patchH) of the page scaled to pageW x pageH into the
     * bitmap, on white.
     */
    public synchronized void drawPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        if (renderer == null || bitmap == null || page < 0 || page >= renderer.getPageCount()) return;
        bitmap.eraseColor(Color.WHITE);
        try (PdfRenderer.Page p = renderer.openPage(page)) {
            Matrix matrix = new Matrix();
            matrix.setScale(pageW / (float) p.getWidth(), pageH / (float) p.getHeight());
            matrix.postTranslate(-patchX, -patchY);
            p.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_PRINT);
        }
    }

    public void renderPage(Bitmap bitmap, int page, int pageW, int pageH, int patchX, int patchY, int patchW, int patchH, Cookie cookie) {
        drawPage(bitmap, page, pageW, pageH, patchX, patchY, patchW, patchH, cookie);
    }

    private void closeQuietly() {
        try {
            if (renderer != null) renderer.close();
        } catch (Exception ignored) {
        }
        try {
            if (descriptor != null) descriptor.close();
        } catch (Exception ignored) {
        }
        renderer = null;
        descriptor = null;
    }

    public synchronized void destroy() { closeQuietly(); }
    public void close() { destroy(); }
}
