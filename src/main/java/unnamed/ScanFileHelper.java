/*
 * File and image helpers for the scan feature, with every folder under a talralio directory inside
 * the app's internal files directory. The helpers convert dp to px, capture a ScrollView as a
 * bitmap, and write JPEG images, text files and multi-page A4 PDFs. They also start a UCrop
 * session into a fixed temp file. saveScanBean writes the full image to the scan folder and a
 * thumbnail to the share folder, fills a ScanIdentifyBean, and inserts or updates it through
 * BeanRepository. On success it posts a sticky refresh event. createPdf, saveTempBitmap,
 * saveTextFile, saveScanRecord and saveScanResult forward unchanged to the earlier methods.
 * saveBitmap adds a null check and a test that the file exists.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.print.PrintAttributes;
import android.text.TextUtils;
import android.widget.ScrollView;

import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.model.ScanIdentifyBean;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.MyApplication;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ScanFileHelper {
    /**
     * Computed when the class loads, so MyApplication.getAppInstance must return the application
     * before this class is first used.
     */
    public static final String APP_DIR = MyApplication.getAppInstance().getFilesDir().getAbsolutePath() + "/talralio";

    public static final String TEMP_DIR = APP_DIR + "/iLead/scan_identify/temp";

    /**
     * SCAN_DIR and SHARE_DIR end with a slash because they are joined to names by plain
     * concatenation. TEMP_DIR has no trailing slash.
     */
    public static final String SCAN_DIR = APP_DIR + "/iLead/scan_identify/";

    public static final String SHARE_DIR = APP_DIR + "/iLead/share/";

    /**
     * dp转px
     */
    public static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10 dp at
        // density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) (dp * scale + 0.5f);
    }

    //截屏控件截图
    public static Bitmap captureScrollView(ScrollView scrollView) {

        // The height is the sum of all children's heights, so content scrolled out of view is
        // included. The width is the ScrollView's own width. A zero width or height makes
        // createBitmap throw IllegalArgumentException.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);

        return bitmap;
    }

    //创建需要保存的图
    public static File createScanFile(String fileName) {
        // Appends the .jpeg suffix. saveScanBean passes a name with a timestamp prefix, so
        // repeated saves of the same file name get separate files.
        File file = new File(SCAN_DIR, String.format("%s.jpeg", fileName));
        FileUtils2.deleteFile(file);//先删除
        FileUtils2.createFile(file);//再创建
        return file;
    }

    //创建裁剪图
    public static File createCropTempFile() {
        // Uses a fixed name, so each crop writes to the same file and replaces the previous
        // result. Unlike createScanFile, nothing is deleted first.
        File file = new File(SCAN_DIR, "crop_temp_name.jpg");
        FileUtils2.createFile(file);
        return file;
    }

    //分享图片保存
    public static Uri saveShareImage(Bitmap bitmap, String fileName) {
        // Share images use the .jpg suffix, while scan files use .jpeg.
        String needDeletePath = SHARE_DIR + fileName + ".jpg";

        File needDeleteFile = new File(needDeletePath);
        FileUtils2.deleteFile(needDeleteFile);

        ImageUtils.saveBitmapToPath(bitmap, needDeletePath, Bitmap.CompressFormat.JPEG);
        File mFile = new File(needDeletePath);

        // The Uri is built from the path whether or not the write succeeded.
        return Uri.fromFile(mFile);
    }

    //将截图保存到PDF中，并且返回保存的文件
    public static File exportPdf(List<Bitmap> bitmapList, String pdfPath, String fileName) {
        PdfDocument document = new PdfDocument();
        //A4宽度(千分之一英寸)换算为PDF点(1/72英寸)
        int scaledWidth = PrintAttributes.MediaSize.ISO_A4.getWidthMils() * 72 / 1000;
        // The scale and page height come from the first bitmap only. An empty list throws
        // IndexOutOfBoundsException, and later bitmaps of other sizes are drawn at the same scale
        // onto same-sized pages. For A4's 8268 mils the width is 595 points. A first bitmap 1190
        // px wide then gives a scale of 0.5, so a 2000 px height makes a 1000-point page.
        float scaleFactor = scaledWidth / (float) bitmapList.get(0).getWidth();
        int scaledHeight = (int) (bitmapList.get(0).getHeight() * scaleFactor);

        Matrix matrix = new Matrix();
        matrix.postScale(scaleFactor, scaleFactor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        for (int i = 0; i < bitmapList.size(); i++) {
            // Page numbers start at 0 and follow the list index.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(scaledWidth, scaledHeight, i).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            page.getCanvas().drawBitmap(bitmapList.get(i), matrix, paint);
            document.finishPage(page);
        }

        File file = new File(pdfPath, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            document.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns null. The finally block still runs, closing the document and
            // the stream.
            return null;
        } finally {
            document.close();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }


    /**
     * 保存ScanIdentifyBean
     *
     * @param bitmap            图片资源
     * @param thumbnailBitmap   缩略图
     * @param fileName          文件名称
     * @param sharpenProgress   锐化强度
     * @param brightnessProgress 亮度强度
     * @param contrastProgress  对比度强度
     * @param scanIdentifyBean  如果之前操作过,创建的实例
     */
    public static ScanIdentifyBean saveScanBean(final Bitmap bitmap, final Bitmap thumbnailBitmap,
                                                final String fileName, String ocrTextData, final int scanCategory,
                                                final int eraser,final String languageType,final boolean isRename,
                                                int filterList,final int sharpenProgress,final int brightnessProgress,final int contrastProgress, ScanIdentifyBean scanIdentifyBean) {
        // A bean passed in is filled in place and returned, so the caller's object carries the new
        // fields.
        if (scanIdentifyBean == null) {
            scanIdentifyBean = new ScanIdentifyBean();
        }
        //存入到数据库
        EntityDao<ScanIdentifyBean> dao = BeanRepository.getInstance().getScanIdentifyCache();
        // currentTimeMillis is read separately for the image and the thumbnail, so the two names
        // can carry different timestamps.
        final File file = createScanFile(System.currentTimeMillis() + "_" + fileName);
        // The thumbnail is written before the full image, so it is already on disk even if the
        // image write fails.
        final Uri uri = saveShareImage(thumbnailBitmap, System.currentTimeMillis() + "_" + fileName);
        boolean state;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // 100 is the highest JPEG quality.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            scanIdentifyBean.setImgUrl(file.getPath());
            scanIdentifyBean.setFileName(fileName);
            scanIdentifyBean.setType(scanCategory);
            scanIdentifyBean.setTextSize(eraser);
            scanIdentifyBean.setThumbnailPath(uri.getPath());
            scanIdentifyBean.setLanguageType(languageType);
            scanIdentifyBean.setFilterId(filterList);
            scanIdentifyBean.setSharpenProgress(sharpenProgress);
            scanIdentifyBean.setBrightnessProgress(brightnessProgress);
            scanIdentifyBean.setContrastProgress(contrastProgress);

            if(TextUtils.isEmpty(ocrTextData)){//判空
                scanIdentifyBean.setOcrContent("");
            }else {
                scanIdentifyBean.setOcrContent(ocrTextData);
            }

            // An update keeps the bean's existing time. An insert stamps the current time first.
            if (isRename) {
                state = dao.update(scanIdentifyBean);
            } else {
                scanIdentifyBean.setTime(System.currentTimeMillis());
                state = dao.insert(scanIdentifyBean);
            }
            // The refresh event is posted only when the DAO reports success.
            if (state) {
                IEventBus.postSticky(0, "RefreshBitmapData");
            }
        } catch (Exception e) {
            // Any failure is only logged. The bean is still returned and may have fields set that
            // were never stored.
            e.printStackTrace();
        }
        return scanIdentifyBean;
    }

    // 将文本写入分享目录下的文件
    public static File writeTextFile(String textContent, String fileName) {
        File file = new File(SHARE_DIR, fileName);

        try {
            // createNewFile returns false for an existing file, and the stream then truncates it,
            // so an old file with this name is overwritten.
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // getBytes with no argument encodes using the platform default charset.
                fos.write(textContent.getBytes());
            } finally {
                fos.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    /**
     * 调起裁剪器
     *
     * @param activity        activity
     * @param path            源文件
     * @param reqCode         回调码
     * @param isFree          是否显示标题栏控件
     * @param hideBottomControls 是否隐藏控制条
     */
    public static String startCrop(Activity activity, String path, int reqCode, boolean isFree, boolean hideBottomControls) {
        // Builds Uris for both the source and the output from plain file paths.
        Uri imageUri = Uri.fromFile(new File(path));
        File crop = createCropTempFile();
        String cropImagePath = crop.getAbsolutePath();
        UCrop uCrop = UCrop.of(imageUri, Uri.fromFile(crop));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);
        options.setHideBottomControls(hideBottomControls);
        options.setFreeStyleCropEnabled(true);
        options.setShowTitleBarControls(isFree);
        // hideBottomControls both hides the standard bottom controls and switches on the custom
        // ones.
        options.setShowCustomBottomControls(hideBottomControls);

        uCrop.withOptions(options);
        uCrop.withAspectRatio(0, 0);
        uCrop.start(activity, reqCode);
        // Returns the output path at once. The cropped image is there only after the crop activity
        // returns a result for reqCode.
        return cropImagePath;
    }

    // ---- names the screens use ----

    /** Folder of exported PDFs. */
    public static final String pdfDir = APP_DIR + "/iLead/pdf/";

    public static File createPdf(List<Bitmap> bitmapList, String pdfPath, String fileName) {
        // Forwards unchanged to exportPdf and returns null in the same cases.
        return exportPdf(bitmapList, pdfPath, fileName);
    }

    public static Uri saveTempBitmap(Bitmap bitmap, String fileName) {
        return saveShareImage(bitmap, fileName);
    }

    /** Writes the bitmap as a share image; returns it when the file was written, else null. */
    public static Bitmap saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return null;
        }
        Uri uri = saveShareImage(bitmap, fileName);
        // saveShareImage deletes any old file of that name before writing, so a file that exists
        // here was written by this call.
        return new File(uri.getPath()).exists() ? bitmap : null;
    }

    public static File saveTextFile(String textContent, String fileName) {
        return writeTextFile(textContent, fileName);
    }

    public static ScanIdentifyBean saveScanRecord(Bitmap bitmap, Bitmap thumbnailBitmap, String fileName, String ocrTextData,
                                                  int scanCategory, int eraser, String languageType, boolean isRename, int filterList,
                                                  int sharpenProgress, int brightnessProgress, int contrastProgress, ScanIdentifyBean bean) {
        // This method and saveScanResult below make the same call with the same arguments.
        return saveScanBean(bitmap, thumbnailBitmap, fileName, ocrTextData, scanCategory, eraser, languageType, isRename,
                filterList, sharpenProgress, brightnessProgress, contrastProgress, bean);
    }

    public static ScanIdentifyBean saveScanResult(Bitmap bitmap, Bitmap thumbnailBitmap, String fileName, String ocrTextData,
                                                  int scanCategory, int eraser, String languageType, boolean isRename, int filterList,
                                                  int sharpenProgress, int brightnessProgress, int contrastProgress, ScanIdentifyBean bean) {
        return saveScanBean(bitmap, thumbnailBitmap, fileName, ocrTextData, scanCategory, eraser, languageType, isRename,
                filterList, sharpenProgress, brightnessProgress, contrastProgress, bean);
    }
}
