/*
 * Merges PDFs with iText: each file is opened by a PdfReader and its pages are appended, file by
 * file, through one PdfCopy into a single output at destPath. The output Document and its stream
 * are created while handling the first file, with the page size of that file's first page,
 * rotation applied. An exception from any reader reaches the caller after the finally blocks have
 * run.
 */
package com.talralio.apartmentsabc.ai.utils;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PaperExportPDFUtils {

    /**
     * Copies every page of the given PDF files, in order, into one PDF at destPath.
     * Returns false when there is nothing to merge.
     */
    public static boolean mergePdfFiles(List<String> files, String destPath) throws IOException, DocumentException {
        if (files == null || files.isEmpty()) {
            return false;
        }
        Document document = null;
        try {
            PdfCopy copy = null;
            for (String file : files) {
                PdfReader reader = new PdfReader(file);
                // The document is built lazily, so an empty list never gets here and a first file
                // that fails to open leaves no output created.
                if (document == null) {
                    document = new Document(reader.getPageSizeWithRotation(1));
                    copy = new PdfCopy(document, new FileOutputStream(destPath));
                    document.open();
                }
                try {
                    copy.addDocument(reader);
                } finally {
                    // Closing each reader in finally frees it even when addDocument throws.
                    reader.close();
                }
            }
        } finally {
            // Closing the document finishes the output; it stays null only when no file was
            // opened.
            if (document != null) {
                document.close();
            }
        }
        return true;
    }
}
