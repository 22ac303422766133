// Part of the backend stand-in (Backend.java): the cloud print's document conversion (openapi/upload_doc, and
// the print cloud's upload_document in PrintCloud). It turns
// the uploaded text, Word or Excel file into an A4 PDF with the served libraries (POI reads, iText writes): a text
// file line by line, a Word document paragraph by paragraph (tables as rows of cells), each sheet of a workbook as a
// table. The standard PDF font draws Latin text only: the host has no font for other scripts.
package backend;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfWriter;

import org.apache.poi.hwpf.extractor.WordExtractor;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

class DocToPdf {
    /** Writes the PDF of the file at from to to and gives its number of pages. */
    static int convert(Path from, Path to) throws IOException {
        String type = from.getFileName().toString().replaceFirst(".*\\.", "").toLowerCase();
        Document doc = new Document(PageSize.A4, 50, 50, 50, 50);
        try (OutputStream out = Files.newOutputStream(to); InputStream in = Files.newInputStream(from)) {
            PdfWriter.getInstance(doc, out);
            doc.open();
            switch (type) {
                case "txt":
                    for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\r?\n", -1)) doc.add(new Paragraph(line));
                    break;
                case "docx":
                    for (IBodyElement e : new XWPFDocument(in).getBodyElements()) {
                        if (e instanceof XWPFParagraph) doc.add(new Paragraph(((XWPFParagraph) e).getText()));
                        if (e instanceof XWPFTable) for (XWPFTableRow r : ((XWPFTable) e).getRows()) {
                            PdfPTable t = new PdfPTable(Math.max(1, r.getTableCells().size()));
                            t.setWidthPercentage(100);
                            t.setSpacingBefore(4);
                            r.getTableCells().forEach(c -> t.addCell(c.getText()));
                            doc.add(t);
                        }
                    }
                    break;
                case "doc":
                    for (String p : new WordExtractor(in).getParagraphText()) doc.add(new Paragraph(p.trim()));
                    break;
                case "xls":
                case "xlsx":
                    Workbook book = WorkbookFactory.create(in);
                    DataFormatter format = new DataFormatter();
                    int sheets = 0;
                    for (Sheet sheet : book) {
                        int columns = 1;
                        for (Row r : sheet) columns = Math.max(columns, r.getLastCellNum());
                        PdfPTable t = new PdfPTable(columns);
                        t.setWidthPercentage(100);
                        t.setSpacingBefore(8);
                        for (Row r : sheet) {
                            for (int i = 0; i < columns; i++) {
                                Cell c = r.getCell(i);
                                t.addCell(c == null ? "" : format.formatCellValue(c));
                            }
                        }
                        if (sheets++ > 0) doc.newPage();
                        doc.add(new Paragraph(sheet.getSheetName()));
                        doc.add(t);
                    }
                    break;
                default:
                    throw new IOException("no conversion of ." + type + " files");
            }
            doc.add(new Paragraph(" ")); // an empty file still gives a page
            doc.close();
        } catch (DocumentException e) {
            throw new IOException(e);
        }
        PdfReader pdf = new PdfReader(to.toString());
        int pages = pdf.getNumberOfPages();
        pdf.close();
        return pages;
    }
}
