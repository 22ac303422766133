// Stand-in for the phone's pdfium (com.shockwave.pdfium.PdfiumCore, which android-pdf-viewer and the app call, draws
// with the native pdfium library that the host has not): a Robolectric shadow of PdfiumCore, registered for every
// run in src/test/resources/robolectric.properties, that opens the document with the served pdfbox-android and draws
// its pages with it, as Pdf.java does for PdfRenderer. A document that needs a password throws PdfPasswordException,
// a broken one IOException, as pdfium does; links, bookmarks and meta data are answered empty.
package com.talralio.apartmentsabc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@Implements(PdfiumCore.class)
public class Pdfium {
    private final Map<PdfDocument, PDDocument> documents = new IdentityHashMap<>();
    private int dpi;

    @Implementation
    protected void __constructor__(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context.getApplicationContext());
        }
    }

    @Implementation
    protected PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = open(new FileInputStream(fd.getFileDescriptor()), password);
        ReflectionHelpers.setField(document, "parcelFileDescriptor", fd);
        return document;
    }

    @Implementation
    protected PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(new ByteArrayInputStream(data), password);
    }

    private synchronized PdfDocument open(InputStream input, String password) throws IOException {
        PDDocument loaded;
        try {
            loaded = PDDocument.load(input, password == null ? "" : password);
        } catch (InvalidPasswordException e) {
            throw new PdfPasswordException("Password required or incorrect password.");
        } catch (IOException e) {
            throw new IOException("cannot create document: " + e.getMessage(), e);
        }
        PdfDocument document = ReflectionHelpers.callConstructor(PdfDocument.class);
        documents.put(document, loaded);
        return document;
    }

    private synchronized PDPage page(PdfDocument doc, int index) {
        return documents.get(doc).getPage(index);
    }

    @Implementation
    protected synchronized int getPageCount(PdfDocument doc) {
        return documents.get(doc).getNumberOfPages();
    }

    @Implementation
    protected long openPage(PdfDocument doc, int index) {
        page(doc, index); // an index out of range fails here, as loading the page does
        Map<Integer, Long> pages = ReflectionHelpers.getField(doc, "mNativePagesPtr");
        pages.put(index, (long) index + 1);
        return index + 1;
    }

    @Implementation
    protected long[] openPage(PdfDocument doc, int fromIndex, int toIndex) {
        long[] pages = new long[toIndex - fromIndex + 1];
        for (int i = fromIndex; i <= toIndex; i++) {
            pages[i - fromIndex] = openPage(doc, i);
        }
        return pages;
    }

    /** The page's size in points, after its rotation. */
    @Implementation
    protected int getPageWidthPoint(PdfDocument doc, int index) {
        PDPage page = page(doc, index);
        return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getWidth() : page.getCropBox().getHeight());
    }

    @Implementation
    protected int getPageHeightPoint(PdfDocument doc, int index) {
        PDPage page = page(doc, index);
        return (int) (page.getRotation() % 180 == 0 ? page.getCropBox().getHeight() : page.getCropBox().getWidth());
    }

    /** The page's size in pixels at the screen's density. */
    @Implementation
    protected int getPageWidth(PdfDocument doc, int index) {
        return getPageWidthPoint(doc, index) * dpi / 72;
    }

    @Implementation
    protected int getPageHeight(PdfDocument doc, int index) {
        return getPageHeightPoint(doc, index) * dpi / 72;
    }

    @Implementation
    protected Size getPageSize(PdfDocument doc, int index) {
        return new Size(getPageWidth(doc, index), getPageHeight(doc, index));
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY with its corner at (startX, startY) of the bitmap. As in pdfium, a
     * draw and a close take turns, and a document closed meanwhile (the viewer's recycle for its next load, while its
     * render thread is busy) draws nothing.
     */
    @Implementation
    protected synchronized void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int index, int startX, int startY,
                                    int drawSizeX, int drawSizeY, boolean renderAnnot) {
        PDDocument document = documents.get(doc);
        if (document == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(startX, startY);
        canvas.scale(drawSizeX / (float) getPageWidthPoint(doc, index), drawSizeY / (float) getPageHeightPoint(doc, index));
        Paint paper = new Paint(Paint.ANTI_ALIAS_FLAG);
        paper.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getPageWidthPoint(doc, index), getPageHeightPoint(doc, index), paper); // pdfium fills the page white first
        try {
            new PDFRenderer(document).renderPageToGraphics(index, paper, canvas);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected synchronized void closeDocument(PdfDocument doc) {
        PDDocument document = documents.remove(doc);
        try {
            if (document != null) {
                document.close();
            }
            ParcelFileDescriptor fd = ReflectionHelpers.getField(doc, "parcelFileDescriptor");
            if (fd != null) {
                fd.close();
            }
        } catch (IOException ignored) {
        }
    }

    @Implementation
    protected PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    @Implementation
    protected List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    @Implementation
    protected List<PdfDocument.Link> getPageLinks(PdfDocument doc, int index) {
        return new ArrayList<>();
    }
}
