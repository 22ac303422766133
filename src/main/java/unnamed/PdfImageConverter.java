/*
 * Builds a PDF with iText from a comma-separated list of image paths, one image per A4 page,
 * shrinking any image whose longer side exceeds the page; convertImagesToPdf and createPdf split
 * the list and pass it to buildPdf, which writes the file. Separately, isA4Page uses Android's
 * PdfRenderer to test one page of an existing PDF for exact A4 point size. getInstance hands out
 * one lazily created shared instance.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class PdfImageConverter {

    public static PdfImageConverter instance;

    /**
     * Synchronized so that two first callers cannot both create an instance.
     */
    public synchronized static PdfImageConverter getInstance() {
        if (instance == null) {
            instance = new PdfImageConverter();
        }
        return instance;
    }

    /**
     * The descriptor, renderer and page are closed by try-with-resources; any exception, such as a
     * missing file or an out-of-range page index, is printed and false is returned.
     */
    public boolean isA4Page(String filePath, int index) {
        boolean isA4Page = false;
        try (
                //从文件中打开PdfRenderer
                ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
                PdfRenderer mPdfRenderer = new PdfRenderer(fd);
                //创建Page对象，代表了Pdf中的一页
                //使用index打开正确的页码
                PdfRenderer.Page cpage = mPdfRenderer.openPage(index)) {
            int pageWidth = cpage.getWidth();
            int pageHeight = cpage.getHeight();
            float pdfRatio;
            Logger2.debug("******************* getPdfRatio *******************\n" +
                    "pageWidth = " + pageWidth + "\n" +
                    "pageHeight = " + pageHeight);
            // Only exactly 1190 x 841 counts as landscape A4; its ratio of about 1.415 also lies
            // inside the 1.2 to 1.5 window.
            if (pageWidth > pageHeight) {
                pdfRatio = (float) pageWidth / pageHeight;
                if (1.2f <= pdfRatio && pdfRatio <= 1.5f) {
                    //为PDF内部的横向A4
                    if (pageWidth == 1190 && pageHeight == 841) {
                        isA4Page = true;
                    }
                }
            } else {
                // Portrait and square pages come here; 841 x 1190 gives about 0.707, while a
                // square page gives 1.0 but fails the exact size test.
                pdfRatio = (float) pageWidth / pageHeight;
                if (0.5f <= pdfRatio && pdfRatio <= 1.0f) {
                    //为PDF内部的纵向A4
                    if (pageWidth == 841 && pageHeight == 1190) {
                        isA4Page = true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isA4Page;
    }

    /** Same as createPdf: writes the comma-separated images into the PDF at filepath. */
    public String convertImagesToPdf(String filepath, String imageUrlList) {
        return createPdf(filepath, imageUrlList);
    }

    /**
     * imageUrlList 为以逗号分隔的图片路径字符串
     */
    public String createPdf(String filepath, String imageUrlList) {
        try {
            // String.split keeps any spaces around the commas inside the paths and drops trailing
            // empty entries; a null list throws a NullPointerException, which the IOException
            // handler does not catch.
            String[] exywordLevelGroupArr = imageUrlList.split(",");
            ArrayList<String> tmpExywordLevelGroupList = new ArrayList<>(Arrays.asList(exywordLevelGroupArr));
            Logger2.debug("测试输出pdf文件路径：filepath = " + filepath + "，imageUrlList：" + tmpExywordLevelGroupList);
            File pdfFile = buildPdf(tmpExywordLevelGroupList, filepath);
            // A non-null result already exists, so createNewFile leaves it unchanged; filepath is
            // returned whether or not the build succeeded.
            if (pdfFile != null) {
                pdfFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return filepath;
    }

    /**
     * Returns the written file, or null when any image fails to load or be added, or when no file
     * exists afterwards.
     */
    public final File buildPdf(ArrayList<String> images, String storePath) {
        // 创建A4文档，四边边距为20
        Document doc = new Document(PageSize.A4, 20, 20, 20, 20);
        FileOutputStream fos = null;

        try {
            // Opening the stream creates or truncates the target file before anything is written.
            fos = new FileOutputStream(storePath);
            // 创建一个新的文档
            PdfWriter.getInstance(doc, fos);

            // 打开文档
            doc.open();

            // 获取文档文档page尺寸
            Logger2.debug("pageSize = " + doc.getPageSize().toString());

            // 依次从images中获取图片路径
            for (int i = 0; i < images.size(); i++) {
                Image img = Image.getInstance(images.get(i));
                float imageHeight = img.getScaledHeight();
                float imageWidth = img.getScaledWidth();
                Logger2.debug("imageWidth = " + imageWidth + "，imageHeight = " + imageHeight);

                // 超出A4宽高（595 x 842）的图片按比例缩小
                int percent;
                // Only the longer side is checked against the 595 x 842 page: a 1190 x 800 image
                // gives round(595 / 1190 * 100) = 50, less 3, so 47 percent, while an image that
                // already fits stays at 100.
                if (imageWidth >= imageHeight) {
                    if (imageWidth > 595.0f) {
                        percent = Math.round((595.0f / imageWidth) * 100);
                        percent = percent - 3;
                    } else {
                        percent = 100;
                    }
                } else {
                    if (imageHeight > 842.0f) {
                        percent = Math.round((842.0f / imageHeight) * 100);
                        percent = percent - 3;
                    } else {
                        percent = 100;
                    }
                }
                Logger2.debug("percent = " + percent);
                img.scalePercent(percent);
                // 设置在文档中居中显示
                img.setAlignment(Image.MIDDLE);

                // 添加新空白页
                doc.newPage();
                // 添加图片
                doc.add(img);
            }
        } catch (Exception e) {
            // The finally block still closes the document and stream before null is returned.
            e.printStackTrace();
            Logger2.error("{}图片合成失败:{}" + storePath + "\n" + e.getMessage());
            return null;
        } finally {
            // Closing the document completes the PDF before the stream is flushed and closed.
            doc.close();
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                Logger2.error("关闭文档失败。。。");
            }
        }
        File pdfFile = new File(storePath);
        if (!pdfFile.exists()) {
            pdfFile.deleteOnExit();
            return null;
        }
        return pdfFile;
    }
}
