/*
 * Builds File paths under the AppStoragePaths folders for drafts, PLP pages, stickers, A4 prints,
 * shares and other images, and adds helpers that write bytes, delete trees and clean file names.
 * Most creators make the parent folder with mkdirs or pass the file to FileUtils3.ensureFile, then
 * return the File without writing to it; a few only build the path. Names come from a caller's id
 * or number, the current time in milliseconds or seconds, or a fixed name that each call reuses.
 * Creators that branch on SDK level use a formatted date string up to API 29 and the raw
 * millisecond count above it.
 */
package unnamed;

import android.os.Build;

import com.talralio.apartmentsabc.utils.FileUtils3;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Holds only static members; its one piece of state is cachePath, which getImageDirectory
 * overwrites on each call.
 */
public class TempFileUtils {


    /**
     * Set as a side effect of getImageDirectory to pdfDir plus a trailing slash; nothing else in
     * this class reads it.
     */
    public static String cachePath;

    public static File createPngFileByTime(long time) {
        File file;
        // Up to API 29 (Q) each draft gets its own folder named after the formatted time, holding
        // a png of the same name; above it the file lies directly in draftDir as '<time>.png', so
        // time 1500 gives '1500.png'.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            // DateFormat.format(Object) takes the boxed long as epoch milliseconds in the default
            // time zone; the pattern yields a name with a space and colons, and the fixed locale
            // keeps it apart from the device locale.
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.draftDir + File.separator + str + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.draftDir + File.separator, time + ".png");
        }
        // The File goes through FileUtils3.ensureFile before it is returned, so callers get it
        // after that step rather than as a bare path.
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Gives the same paths as createPngFileByTime for the same number; only the parameter name
     * differs.
     */
    public static File createPngFileByDate(long date) {
        File file;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(date);
            file = new File(AppStoragePaths.draftDir + File.separator + str + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.draftDir + File.separator, date + ".png");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Only the plpTemp/temp folder is made here; the returned 'temp<date>.png' is not created, and
     * the mkdirs result is not checked.
     */
    public static File createPlpTempImageFile(long date) {

        String tempPath = AppStoragePaths.plpDraftDir;

        File f = new File(tempPath + "/plpTemp/temp");
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(tempPath + "/plpTemp/temp/" + "temp" + date + ".png");
        return file;

    }

    /**
     * Named 'plpTempLabel<number>.png' directly in plpDraftDir, so number 3 gives
     * 'plpTempLabel3.png'; getTempLabelFile uses the same name pattern but in plpLabelDir.
     */
    public static File createPlpLabelFile(int number) {

        String tempPath = AppStoragePaths.plpDraftDir;

        File f = new File(tempPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(tempPath + "/" + "plpTempLabel" + number + ".png");
        return file;

    }

    public static File createPlpThumbFile(long date) {

        String tempPath = AppStoragePaths.plpDraftDir;

        File f = new File(tempPath + "/plpTemp/thumb");
        if (!f.exists()) {
            f.mkdirs();
        }
        // Thumbnails sit beside the temp images under plpTemp, in a thumb folder, as
        // 'thumb<date>.png'.
        File file = new File(tempPath + "/plpTemp/thumb/" + "thumb" + date + ".png");
        return file;

    }

    /**
     * The name is fixed, so every call returns the same plpTemp.png and a new write replaces the
     * previous one.
     */
    public static File createPlpTempFile() {

        String tempPath = AppStoragePaths.plpDraftDir;

        File f = new File(tempPath);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(tempPath + "/" + "plpTemp.png");
        return file;

    }

    /**
     * Unlike the draft creators, the formatted branch adds no per-time folder: both branches put
     * the png straight into plpDraftDir.
     */
    public static File createPlpFileByTime(long time) {
        File file;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.plpDraftDir + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.plpDraftDir + File.separator, time + ".png");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Text file named by the caller's id in a4Dir/a4wifi, the same folder the jpg overloads of
     * createPrintFile use; createFile delegates here.
     */
    public static File createA4WifiTxtFile(String Id) {

        String tempPath = AppStoragePaths.a4Dir;

        File f = new File(tempPath + "/a4wifi");
        if (!f.exists()) {
            f.mkdirs();
        }
        File file = new File(tempPath + "/a4wifi" + "/" + Id + ".txt");
        return file;

    }

    /**
     * Sticker images in stickerDir are named from the current millisecond: the folder is made
     * first, then the file goes through FileUtils3.ensureFile. Two calls in the same millisecond
     * produce the same path.
     */
    public static File createJpegFile() {
        File f = new File(AppStoragePaths.stickerDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file;
        long time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.stickerDir + File.separator, str + ".jpeg");
        } else {
            file = new File(AppStoragePaths.stickerDir + File.separator, time + ".jpeg");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Uses the same naming as createJpegFile with the '.st' extension, so a jpeg and an .st file
     * made in one millisecond share a base name.
     */
    public static File createStFile() {
        File f = new File(AppStoragePaths.stickerDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        File file;
        long time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.stickerDir + File.separator, str + ".st");
        } else {
            file = new File(AppStoragePaths.stickerDir + File.separator, time + ".st");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Builds the path only: neither the wrongPrint folder nor the file is made here.
     */
    public static File createWrongPrintFile(String time) {
        //存放路径
        return new File(AppStoragePaths.a4Dir + "/wrongPrint" + "/" + time + ".png");
    }

    /**
     * Emoji images are named by the current millisecond; createGCacheFile does the same in ocrDir.
     */
    public static File createCacheFile() {

        String path = AppStoragePaths.emojiDir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        //存放路径
        return new File(path + "/" + System.currentTimeMillis() + ".png");
    }

    public static File createGCacheFile() {

        String path = AppStoragePaths.ocrDir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        //存放路径
        return new File(path + "/" + System.currentTimeMillis() + ".png");
    }

    /**
     * The name is fixed, so each call returns the same copyDir/boxTemp.png.
     */
    public static File createBoxTempFile() {
        String path = AppStoragePaths.copyDir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        //存放路径
        return new File(path + "/" + "boxTemp.png");
    }

    /**
     * createBoxFile and createBoxFileForId return the same copyDir/<time>.png path for the same
     * number.
     */
    public static File createBoxFile(long time) {
        String path = AppStoragePaths.copyDir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        //存放路径
        return new File(path + "/" + time + ".png");
    }


    public static File createBoxFileForId(long time) {
        String path = AppStoragePaths.copyDir;
        File f = new File(path);
        if (!f.exists()) {
            f.mkdirs();
        }
        //存放路径
        return new File(path + "/" + time + ".png");
    }

    /**
     * Pictures go under a4Dir/img with the same SDK split as the draft files, but without a
     * per-file folder.
     */
    public static File createImgFile(long time) {
        //存放路径
        File file;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.a4Dir + "/img", str + ".png");
        } else {
            file = new File(AppStoragePaths.a4Dir + "/img", time + ".png");
        }

        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * Screenshots go to billDir, named from the current time; this method calls no mkdirs itself.
     */
    public static File createScreenshotFile() {


        File file;
        long time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(time);
            file = new File(AppStoragePaths.billDir + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.billDir + File.separator, time + ".png");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * The id is used as the whole file name, with no extension added, and no folder is made.
     */
    public static File createPhotoTempFile(String id) {
        //存放路径
        return new File(AppStoragePaths.a4Dir + "/photoTempImg" + "/" + id);
    }

    public static File createPhotoOperationFile(String id) {
        //存放路径
        return new File(AppStoragePaths.a4Dir + "/photoOperationTempImg" + "/" + id);
    }

    /**
     * Differs from createPhotoOperationFile only by appending '.png' to the id.
     */
    public static File createPhotoOperationTempFile(String id) {
        //存放路径
        return new File(AppStoragePaths.a4Dir + "/photoOperationTempImg" + "/" + id + ".png");
    }

    public static File createTimestampedPngFile(String id) {
        //存放路径
        String name = String.format("%s-%d.png", id, System.currentTimeMillis() / 1000);
        return new File(AppStoragePaths.mobileDir, name);
    }

    public static File createTimestampedFile(String id) {
        // Splits on literal dots: 'photo.jpg' gives 'photo-<secs>.jpg' and 'a.b.jpg' keeps only
        // 'a' and 'b', giving 'a-<secs>.b'. A name without a dot leaves one element, so spList[1]
        // throws ArrayIndexOutOfBoundsException.
        String[] spList = id.split("\\.");

        //存放路径
        String name = String.format("%s-%d.%s", spList[0], System.currentTimeMillis() / 1000, spList[1]);
        File file = new File(AppStoragePaths.mobileDir, name);
        FileUtils3.ensureFile(file);
        return file;
    }

    /**
     * 判断路径是否存在，不存在就创建
     */
    /** A paper title as a file name: each character that a file name can't hold becomes "_". */
    public static String safeFileName(String name) {
        // String.valueOf turns null into 'null' instead of throwing; each of \ / : * ? " < > |
        // becomes '_', so 'a/b:c' becomes 'a_b_c'.
        return String.valueOf(name).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Makes every missing level with mkdirs; an existing path, even a plain file, is left as it
     * is.
     */
    public static void ensureDirectory(String filepath) {
        File f = new File(filepath);
        if (!f.exists()) {
            f.mkdirs();
        }

    }

    /**
     * bytes转换为文件
     *
     * @param content
     * @param filename
     */
    public static boolean writeBytesToFile(String filename, byte[] content) {
        //文件写入
        boolean result = false;
        // FileOutputStream truncates an existing file and fails when the parent folder is missing;
        // try-with-resources closes the channel and the stream in either case.
        try (FileOutputStream fileOutputStream = new FileOutputStream(filename);
             FileChannel fc = fileOutputStream.getChannel()) {
            ByteBuffer buffer = ByteBuffer.wrap(content);
            fc.write(buffer);
            result = true;
            // result is set before force(true) flushes content and metadata to the device; if
            // force throws, the catch resets it to false, so true means both steps finished.
            fc.force(true);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public static void deleteRecursively(File f) {
        try {
            // Children are deleted first because File.delete does not remove a folder that still
            // has entries.
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                // listFiles can return null; the loop then throws NullPointerException, the catch
                // below prints it, and the folder stays.
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                f.delete();
            } else if (f.exists()) {
                f.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getImageDirectory() {
        cachePath = AppStoragePaths.pdfDir + "/";
        File dir = new File(cachePath);
        if (!dir.exists()) {
            // mkdir makes only the last level, so the folder is not made when pdfDir's parent is
            // missing; the absolute path with a trailing slash is returned either way.
            dir.mkdir();// 创建文件夹
        }
        return dir.getAbsolutePath() + "/";
    }

    /**
     * The course, shop share and daily share creators each reuse one fixed temp.png in their own
     * tempDir subfolder; createShareTempFile adds the millisecond to keep its names apart.
     */
    public static File createCourseTempFile() {
        File f = new File(AppStoragePaths.tempDir + "/Course", "temp.png");
        FileUtils3.ensureFile(f);
        return f;
    }

    public static File createShopShareTempFile() {
        File f = new File(AppStoragePaths.tempDir + "/shopShare", "temp.png");
        FileUtils3.ensureFile(f);
        return f;

    }

    public static File createDailyShareTempFile() {
        File f = new File(AppStoragePaths.tempDir + "/dailyShare", "temp.png");
        FileUtils3.ensureFile(f);
        return f;
    }

    public static File createShareTempFile() {
        File f = new File(AppStoragePaths.tempDir + "/share", System.currentTimeMillis() + "_temp.png");
        FileUtils3.ensureFile(f);
        return f;
    }

    /**
     * Uses the same naming as createPngFileByTime, with the draft id as the time value on both
     * branches.
     */
    public static File createPngFileByLong(long localDraftId) {
        File file;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(localDraftId);
            file = new File(AppStoragePaths.draftDir + File.separator + str + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.draftDir + File.separator, localDraftId + ".png");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    public static File createPuzzleViewFile() {
        long currentTimeMillis = System.currentTimeMillis();
        File file = new File(AppStoragePaths.a4Dir + "/puzzleViewImg", currentTimeMillis + ".png");
        FileUtils3.ensureFile(file);
        return file;
    }

    public static File createPngFileByTwoTimes(long localDraftId, long mCurTimeMillis) {
        File file;
        // Up to API 29 the folder is named by the raw draft id and the file by the formatted time,
        // so draft 7 gives draftDir/7/<formatted>.png; above it the draft id is not used and the
        // path is draftDir/<mCurTimeMillis>.png.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String format = "yyyy-MM-dd HH:mm:ss:SSS";
            String str = new SimpleDateFormat(format, Locale.CHINA).format(mCurTimeMillis);
            file = new File(AppStoragePaths.draftDir + File.separator + localDraftId + File.separator, str + ".png");
        } else {
            file = new File(AppStoragePaths.draftDir + File.separator, mCurTimeMillis + ".png");
        }
        FileUtils3.ensureFile(file);
        return file;
    }

    public static File createImageTemporaryFile(String extName) {
        long curTime = System.currentTimeMillis();
        // extName is passed without the dot: 'jpg' at 1234 ms yields '1234.jpg' in
        // a4Dir/imageTemporary.
        File imgFile = new File(AppStoragePaths.a4Dir + "/imageTemporary/", "" + String.format("%d.%s", curTime, extName));
        FileUtils3.ensureFile(imgFile);
        return imgFile;
    }

    // ---- names the screens use ----

    private static File inDir(String dir, String name) {
        // Used by the methods below: makes the folder if needed, ignoring whether mkdirs succeeds,
        // and returns the child File without creating it.
        File d = new File(dir);
        if (!d.exists()) d.mkdirs();
        return new File(d, name);
    }

    /** A4 print file (wifi upload) named after the time stamp. */
    public static File createPrintFile(long timeStamp) {
        // Shares a4Dir/a4wifi with createA4WifiTxtFile, so a print image and its text file can use
        // the same base name.
        return inDir(AppStoragePaths.a4Dir + "/a4wifi", timeStamp + ".jpg");
    }

    public static File createPrintFile(String name) {
        return inDir(AppStoragePaths.a4Dir + "/a4wifi", name + ".jpg");
    }

    public static File createFile(String name) {
        return createA4WifiTxtFile(name);
    }

    public static File getTempFile(String name) {
        // getTempFile and createTempFile return the same tempDir/<name> path, and neither creates
        // the file.
        return inDir(AppStoragePaths.tempDir, name);
    }

    public static File createTempFile(String name) {
        return getTempFile(name);
    }

    public static File getShareImageFile() {
        return inDir(AppStoragePaths.tempDir, "share.png");
    }

    public static File getTempImageFile() {
        return inDir(AppStoragePaths.tempDir, "temp_image.png");
    }

    public static File getLabelImageFile(long time) {
        // For one time stamp, the label image and its background sit side by side in labelDir as
        // '<time>.png' and '<time>_bg.png'.
        return inDir(AppStoragePaths.labelDir, time + ".png");
    }

    public static File getLabelBackgroundFile(long time) {
        return inDir(AppStoragePaths.labelDir, time + "_bg.png");
    }

    /** Temporary PLP label page; PlpEditorActivity finds them again in plpLabelDir by name. */
    public static File getTempLabelFile(int index) {
        return inDir(AppStoragePaths.plpLabelDir, "plpTempLabel" + index + ".png");
    }

    public static File getPrintImageFile(long time) {
        // Print copies go to a print subfolder of labelDir as jpg.
        return inDir(AppStoragePaths.labelDir + "/print", time + ".jpg");
    }

    /** Box copy page file for a page type (-1: the default one). */
    public static File getDefaultFile() {
        // Returns copyDir/boxTemp.png, while getFile puts typed pages in baseDir/box as
        // 'boxTemp<type>.png', so the default page and the typed pages live in different folders.
        return createBoxTempFile();
    }

    public static File getFile(int type) {
        return inDir(AppStoragePaths.baseDir + "/box", "boxTemp" + type + ".png");
    }

    public static boolean writeFile(String path, byte[] data) {
        // writeFile and writeBytes both delegate to FileUtils.writeBytes, not to writeBytesToFile
        // above.
        return FileUtils.writeBytes(path, data);
    }

    public static boolean writeBytes(String path, byte[] data) {
        return FileUtils.writeBytes(path, data);
    }

    public static boolean deleteFile(File file) {
        // Delegates to ArchiveFileScanner and returns its result unchanged.
        return ArchiveFileScanner.deleteFile(file);
    }

    /** Empties the folder (the folder itself stays). */
    public static void deleteAllFiles(File dir) {
        // A null folder is skipped; otherwise its path goes to ArchiveFileScanner.clearDir.
        if (dir != null) ArchiveFileScanner.clearDir(dir.getPath());
    }
}
