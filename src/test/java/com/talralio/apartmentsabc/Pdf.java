// Stand-in for the phone's PDF renderer (android.graphics.pdf.PdfRenderer draws with the native pdfium library,
// which the host has not): Robolectric shadows of PdfRenderer and PdfRenderer.Page, registered for every run in
// src/test/resources/robolectric.properties, that open the document with the served pdfbox-android and draw its
// pages with it onto the bitmap's Canvas. A document that needs a password throws SecurityException, a broken one
// IOException, as the platform's renderer does.
package com.talralio.apartmentsabc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.FileInputStream;
import java.io.IOException;

@Implements(PdfRenderer.class)
public class Pdf {
    @RealObject
    private PdfRenderer real;
    private ParcelFileDescriptor input;
    private PDDocument document;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication());
        }
        try {
            document = PDDocument.load(new FileInputStream(input.getFileDescriptor()));
        } catch (InvalidPasswordException e) {
            throw new SecurityException("password required or incorrect password");
        }
        this.input = input;
    }

    @Implementation
    protected int getPageCount() {
        return document.getNumberOfPages();
    }

    @Implementation
    protected boolean shouldScaleForPrinting() {
        return true;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        if (index < 0 || index >= getPageCount()) {
            throw new IllegalArgumentException("Invalid page index");
        }
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{real, index});
    }

    @Implementation
    protected void close() {
        try {
            document.close();
            input.close();
        } catch (IOException ignored) {
        }
    }

    /** A page: its size in points (after its rotation) and its drawing. */
    @Implements(PdfRenderer.Page.class)
    public static class Page {
        private Pdf renderer;
        private int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
            this.index = index;
        }

        private PDPage page() {
            return renderer.document.getPage(index);
        }

        @Implementation
        protected int getIndex() {
            return index;
        }

        @Implementation
        protected int getWidth() {
            return (int) (page().getRotation() % 180 == 0 ? page().getCropBox().getWidth() : page().getCropBox().getHeight());
        }

        @Implementation
        protected int getHeight() {
            return (int) (page().getRotation() % 180 == 0 ? page().getCropBox().getHeight() : page().getCropBox().getWidth());
        }

        /** Draws the page through the transform (points to pixels; none: the page fills the clip or bitmap), within the clip. */
        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            Canvas canvas = new Canvas(destination);
            Rect clip = destClip != null ? destClip : new Rect(0, 0, destination.getWidth(), destination.getHeight());
            canvas.clipRect(clip);
            if (transform != null) {
                canvas.concat(transform);
            } else {
                canvas.translate(clip.left, clip.top);
                canvas.scale(clip.width() / (float) getWidth(), clip.height() / (float) getHeight());
            }
            Paint paper = new Paint(Paint.ANTI_ALIAS_FLAG);
            paper.setColor(Color.WHITE); // pdfbox fills the page with the paint's colour first
            try {
                new PDFRenderer(renderer.document).renderPageToGraphics(index, paper, canvas);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Implementation
        protected void close() {
        }
    }
}
