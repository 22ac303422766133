/*
 * Builds storage paths under AppStoragePaths.defaultDir and hands out File objects for images,
 * stickers, fonts, video, voice and temporary output. Some are named by the current millisecond
 * and some are fixed names. Methods that call ensureFile also create the parent folders and an
 * empty file on disk; timed creates only the folder; the rest just build a path. Separately,
 * content Uris are copied into subfolders of the app's external files dir. The subfolder is chosen
 * from the MIME type and from substrings of the Uri string, and the file name comes from
 * resolveDisplayName. Every copy path checks isWithinDirectory before opening an output stream.
 */
package com.talralio.apartmentsabc.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.AppStoragePaths;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Every member is static; the class is used only as a holder of paths and helpers.
 */
public class FileUtils3 {
    /**
     * Each folder constant ends in a separator, so appending a bare name yields a path inside it,
     * as printPath does: picDir + "print" is a path named "print" inside pic/.
     */
    public static final String stickerDir = AppStoragePaths.defaultDir + "/sticker/";
    public static final String picDir = AppStoragePaths.defaultDir + "/pic/";
    public static final String arDir = AppStoragePaths.defaultDir + "/ar/";
    public static final String pdfDir = AppStoragePaths.defaultDir + "/pdf/";
    public static final String ttfDir = AppStoragePaths.defaultDir + "/ttf/";
    public static final String cropDir = AppStoragePaths.defaultDir + "/crop/";
    public static final String zipDir = AppStoragePaths.defaultDir + "/zip/";

    public static final String labelDir = AppStoragePaths.defaultDir + "/label/";
    public static final String materialDir = AppStoragePaths.defaultDir + "/material/";
    public static final String downloadDir = AppStoragePaths.defaultDir + "/download/";
    public static final String printPath = picDir + "print";
    public static final String videoDir = AppStoragePaths.defaultDir + "/video/";

    public static final String recordVideoPath = videoDir + "record.mp4";
    public static final String record2VideoPath = videoDir + "record2.mp4";
    public static final String trimVideoPath = videoDir + "trim.mp4";
    public static final String trimFramePath = videoDir + "trim_frame.jpeg";

    public static final String voiceDir = AppStoragePaths.defaultDir + "/voice/";
    public static final String pieceDir = AppStoragePaths.defaultDir + "/piece/";
    public static final String pieceHistoryDir = AppStoragePaths.defaultDir + "/piece_history/";
    public static final String boxHistoryDir = AppStoragePaths.defaultDir + "/box_history/";
    public static final String temporaryCropDir = AppStoragePaths.defaultDir + "/temporary_crop/";
    public static final String temporaryDir = AppStoragePaths.defaultDir + "/temporary/";
    public static final String stickerTemporaryDir = AppStoragePaths.defaultDir + "/sticker_temporary/";
    public static final String questionDir = AppStoragePaths.defaultDir + "/question/";
    public static final String moreDir = AppStoragePaths.defaultDir + "/more/";
    //图片恢复
    public static String pictureRecoveryDir = AppStoragePaths.defaultDir + "/talralio/pictruerecovery/";
    public static String draftDir = AppStoragePaths.defaultDir + "templates/draft/";

    /**
     * This differs from downloadDir only by letter case, so on case-sensitive storage the two are
     * separate folders.
     */
    public static final String downloadUpperDir = AppStoragePaths.defaultDir + "/Download/";
    /**
     * This resolves to the same string as arDir.
     */
    public static final String arSecondaryDir = AppStoragePaths.defaultDir + "/ar/";


    /**
     * Name is the millisecond time followed by the suffix: at time 1234 the result is
     * "1234template.png" in picDir. Nothing is created on disk.
     */
    public static File createTemplateImage() {
        long time = System.currentTimeMillis();
        return new File(FileUtils3.picDir, time + "template.png");
    }

    /**
     * type 3 gives "plp3.ttf" in ttfDir; the file is not created.
     */
    public static File createPlpFont(int type) {
        return new File(FileUtils3.ttfDir, String.format("plp%s.ttf", type));
    }

    public static File flutterPrintImage() {
        return new File(picDir, "flutterPrintImg.jpeg");
    }

    public static File shootingFile() {
        return new File(picDir, "shooting.st");
    }

    public static File questionOriginalFile() {
        return new File(questionDir, "question_original.jpg");
    }

    /**
     * ensureFile creates pieceHistoryDir and an empty file. Its boolean is ignored, so the File is
     * returned even if creation failed. Two calls in the same millisecond get the same path.
     */
    public static File newPieceFile() {
        final long time = System.currentTimeMillis();
        final File piece_file = new File(pieceHistoryDir, time + "_piece.jpeg");
        FileUtils3.ensureFile(piece_file);
        return piece_file;
    }

    public static File pieceStickerFile() {
        final long time = System.currentTimeMillis();
        return new File(pieceHistoryDir, time + "_piece_sticker.jpeg");
    }

    public static File questionStickerFile() {
        return new File(questionDir, System.currentTimeMillis() + "question_sticker.jpg");
    }

    public static File questionStickerSaveFile() {
        return new File(questionDir, "question_sticker_save.jpg");
    }

    /**
     * Only the video folder is made. The returned string names a file that does not exist yet, for
     * example ".../video/1234.mp4".
     */
    public static String newVideoPath() {
        File file = new File(FileUtils3.videoDir);
        FileUtils3.ensureDirectory(file);
        return FileUtils3.videoDir + System.currentTimeMillis() + ".mp4";
    }

    public static File newQuestionStickerSaveFile() {
        final File rtn = new File(questionDir, "new_question_sticker_save.jpg");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    /**
     * The caller supplies the timestamp, so the same name can be rebuilt later from a stored time.
     */
    public static File timedQuestionStickerSaveFile(final long time) {
        return new File(questionDir, time + "new_question_sticker_save.jpg");
    }

    public static File searchImageFile() {
        final File rtn = new File(picDir, "search.png");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    public static File stickerImageFile() {
        final File rtn = new File(picDir, "sticker.png");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    public static File temporaryStickerFile() {
        final long time = System.currentTimeMillis();
        final File rtn = new File(stickerTemporaryDir, time + "_temporary.jpeg");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    /**
     * index 5 gives "5.ttf", without the "plp" prefix that createPlpFont adds.
     */
    public static File ttfFile(final int index) {
        return new File(ttfDir, String.format("%s.ttf", index));
    }


    public static File temporaryCropFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(temporaryCropDir, time + "_temporary.jpeg");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    public static File temporaryImageFile() {
        final long time = System.currentTimeMillis();
        final File rtn = new File(temporaryDir, time + "_temporary.jpeg");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    public static File temporaryPdfFile() {
        final long time = System.currentTimeMillis();
        final File rtn = new File(temporaryDir, time + "_temporary.pdf");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    public static File coverTempFile() {
        return new File(picDir, "cover_temp.jpeg");
    }

    public static File videoFrameFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(videoDir, time + "_frame.jpeg");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    /**
     * The id is used verbatim as the base name: "ab" gives "ab.mp3". No file is created.
     */
    public static File voiceFile(final String id) {
        return new File(voiceDir, id + ".mp3");
    }

    public static File shotCropFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(picDir, time + "shot_crop.png");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    public static File shotEditFile() {
        final File rtnFile = new File(picDir, "shot_edit.png");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    /**
     * This is the same path as shootingFile, but the empty file and its folders are created first.
     */
    public static File ensureShootingFile() {
        final File rtn = new File(picDir, "shooting.st");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }


    /**
     * 将Uri指向的文件复制到应用外部存储目录
     *
     * @param context
     * @param urlFile  被复制的文件
     */
    public static boolean saveUriToDocuments(final Context context, final Uri urlFile) {
        // An empty MIME type never matches the audio branch, so the copy lands in a documents
        // subfolder, and a dot-less name gets ".txt".
        return saveUriToStorage(context, urlFile, "", false);
    }


    /**
     * This is the non-archive routing: "audio/x-mpeg" goes to the audio folder, and anything else
     * goes to a documents subfolder chosen by the Uri string.
     */
    public static boolean saveUriWithMime(final Context context, final Uri urlFile, final String mimeType) {
        return saveUriToStorage(context, urlFile, mimeType, false);
    }


    /**
     * Copies the content behind urlFile into a subfolder of the app's external files dir and
     * returns true only after the whole copy finishes. A name without a dot gets an extension from
     * extensionForMime, so an unknown or empty mimeType yields ".txt". With isSave the target is
     * under "talralio/zip/", and mimeType does not affect the folder. Without it, "audio/x-mpeg"
     * goes to "talralio/audio/" and everything else to "talralio/documents/". The subfolder is picked
     * by substring matches on the URI string.
     */
    public static boolean saveUriToStorage(final Context context, final Uri urlFile, final String mimeType, boolean isSave) {
        //输入流对象
        InputStream inputStream = null;

        String addressName = "talralio/documents/";

        try {
            // The MIME type is consulted only for a name with no dot: "report" with
            // "application/pdf" becomes "report.pdf", while "a.b" is kept as is.
            String fileName = resolveDisplayName(context, urlFile);
            if (!fileName.contains(".")) {
                String extension = extensionForMime(mimeType);
                fileName += extension;
            }
            if (isSave) {
                addressName = "talralio/zip/";
                if (urlFile != null) {
                    inputStream = context.getContentResolver().openInputStream(urlFile);
                    // The first substring that matches wins, so the order of these checks decides
                    // the folder when a Uri contains several; a Uri with none of them goes to
                    // zip/other/.
                    String str = urlFile.toString();
                    //手动获取包名
                    if (str.contains("com.tencent.mobileqq")) {
                        addressName = "talralio/zip/mobileqq/";
                    } else if (str.contains("com.tencent.mm")) {
                        addressName = "talralio/zip/wechat/";
                    } else if (str.contains("DingTalk")) {
                        addressName = "talralio/zip/dingTalk/";
                    } else {
                        addressName = "talralio/zip/other/";
                    }
                }
            } else {
                if (null != urlFile) {
                    inputStream = context.getContentResolver().openInputStream(urlFile);
                    String urlStr = urlFile.toString();
                    // The MIME check comes before the Uri checks, so audio always goes to
                    // talralio/audio/ whatever app it came from.
                    if ("audio/x-mpeg".equals(mimeType)) {
                        addressName = "talralio/audio/";
                    } else if (urlStr.contains("com.tencent.mobileqq")) {
                        addressName = "talralio/documents/mobileqq/";
                    } else if (urlStr.contains("com.tencent.mm")) {
                        addressName = "talralio/documents/wechat/";
                    } else if (urlStr.contains("DingTalk")) {
                        addressName = "talralio/documents/dingTalk/";
                    } else {
                        addressName = "talralio/documents/other/";
                    }
                }
            }
            // Android's getExternalFilesDir creates the folder if needed and returns null when
            // external storage is unavailable; in that case nothing is written.
            File directory = context.getExternalFilesDir(addressName);
            if (inputStream != null && directory != null) {
                final File outputFile = new File(directory.getPath() + "/" + fileName);
                // Canonical resolution catches names such as "../x" that would step out of the
                // chosen folder; those return false before any output file is opened.
                if (!isWithinDirectory(directory, outputFile)) {
                    return false;
                }

                // 输出流对象
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                inputStream = new BufferedInputStream(inputStream);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                try {

                // Copies in 1024-byte chunks until read returns -1 at end of stream. A read error
                // is rethrown so that the outer catch returns false.
                byte[] bytes = new byte[1024];
                int count = 0;
                try {
                    count = inputStream.read(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

                while (count > 0) {
                    bufferedOutputStream.write(bytes, 0, count);
                    bufferedOutputStream.flush();

                    count = inputStream.read(bytes);
                }
                } finally {
                // These closes run even when a read fails; the input stream is closed separately
                // by the outer finally.
                bufferedOutputStream.close();
                outputStream.close();
                }
                // The toast is posted to the UI thread because the copy may run elsewhere. It is
                // skipped for machine types 2, 6 and 8.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int type = AppHelper.getMachineType(context);
                        if (type != 6 && type != 8 && type != 2) {
                            ToastUtils.show("操作成功");
                        }
                    }
                });
                // true is returned before the posted toast has necessarily run.
                return true;
            }
            // Reaching here means either no stream was opened or no folder was available; both
            // cases report false.
            if (null == inputStream) {
                return false;
            }
            inputStream.close();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // inputStream may by now be the BufferedInputStream wrapper; closing it also closes
            // the stream it wraps.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * An empty MIME type means dot-less names get ".txt"; isSave alone chooses between the zip and
     * documents trees.
     */
    public static boolean saveUriAsArchive(final Context context, final Uri urlFile, boolean isSave) {
        return saveUriToStorage(context, urlFile, "", isSave);
    }


    /**
     * The caller's fileName is used as given; unlike saveUriToStorage, no extension is added.
     */
    public static boolean saveDocument(final Context context, final Uri urlFile, final String mimeType, final String fileName) {
        //输入流对象
        InputStream inputStream = null;

        String addressName = "talralio/documents/";


        try {
            int machineType = AppHelper.getMachineType(context);
            // Only machine types 8 and 2 test the document MIME list first; every other type uses
            // the same routing as the non-archive path of saveUriToStorage.
            if (machineType == 8 || machineType == 2) {
                if ("application/pdf".equals(mimeType) || "text/plain".equals(mimeType) || "application/vnd.ms-xpsdocument".equals(mimeType)
                        || "application/msword".equals(mimeType) || "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mimeType)
                        || "application/vnd.ms-excel".equals(mimeType) || "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType)
                        || "application/vnd.ms-powerpoint".equals(mimeType) || "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mimeType)) {
                    addressName = "talralio/zip/";
                } else if (null != urlFile) {
                    inputStream = context.getContentResolver().openInputStream(urlFile);
                    String urlStr = urlFile.toString();
                    if ("audio/x-mpeg".equals(mimeType)) {
                        addressName = "talralio/audio/";
                    } else if (urlStr.contains("com.tencent.mobileqq")) {
                        addressName = "talralio/documents/mobileqq/";
                    } else if (urlStr.contains("com.tencent.mm")) {
                        addressName = "talralio/documents/wechat/";
                    } else if (urlStr.contains("DingTalk")) {
                        addressName = "talralio/documents/dingTalk/";
                    } else {
                        addressName = "talralio/documents/other/";
                    }
                }
            } else {
                if (null != urlFile) {
                    inputStream = context.getContentResolver().openInputStream(urlFile);
                    String urlStr = urlFile.toString();
                    if ("audio/x-mpeg".equals(mimeType)) {
                        addressName = "talralio/audio/";
                    } else if (urlStr.contains("com.tencent.mobileqq")) {
                        addressName = "talralio/documents/mobileqq/";
                    } else if (urlStr.contains("com.tencent.mm")) {
                        addressName = "talralio/documents/wechat/";
                    } else if (urlStr.contains("DingTalk")) {
                        addressName = "talralio/documents/dingTalk/";
                    } else {
                        addressName = "talralio/documents/other/";
                    }
                }
            }


            // The folder lookup, containment check and chunked copy below match saveUriToStorage
            // step for step.
            File directory = context.getExternalFilesDir(addressName);
            if (inputStream != null && directory != null) {
                final File outputFile = new File(directory.getPath() + "/" + fileName);
                if (!isWithinDirectory(directory, outputFile)) {
                    return false;
                }

                // 输出流对象
                FileOutputStream outputStream = new FileOutputStream(outputFile);
                inputStream = new BufferedInputStream(inputStream);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(outputStream);
                try {

                byte[] bytes = new byte[1024];
                int count = 0;
                try {
                    count = inputStream.read(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }

                while (count > 0) {
                    bufferedOutputStream.write(bytes, 0, count);
                    bufferedOutputStream.flush();

                    count = inputStream.read(bytes);
                }
                } finally {
                bufferedOutputStream.close();
                outputStream.close();
                }
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success toast is suppressed only for machine type 6, a narrower rule
                        // than in saveUriToStorage.
                        if (AppHelper.getMachineType(context) != 6) {
                            ToastUtils.show("复制文件成功");
                        }
                    }
                });
                return true;
            }
            if (null == inputStream) {
                return false;
            }
            inputStream.close();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Returns true only when the path ends up as a directory. An existing regular file at that
     * path gives false, and null gives false.
     */
    public static boolean ensureDirectory(final File directory) {
        if (null == directory) {
            return false;
        }
        if (directory.exists()) {
            return directory.isDirectory();
        }
        return directory.mkdirs();
    }

    /**
     * An existing regular file returns true and keeps its content, while an existing directory
     * returns false. Otherwise parents are made first, then an empty file. createNewFile returns
     * false if something created the file in between, and an IOException also ends in false.
     */
    public static boolean ensureFile(final File file) {
        if (null == file) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        boolean parentResult = ensureDirectory(file.getParentFile());
        if (!parentResult) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * getCanonicalPath resolves ".." and symbolic links. Appending the separator stops a sibling
     * folder with a longer name from passing: with base /a/docs, the target /a/docs2/x fails, and
     * so does /a/docs itself. Path resolution errors propagate as IOException.
     */
    private static boolean isWithinDirectory(final File directory, final File file) throws IOException {
        String base = directory.getCanonicalPath();
        String target = file.getCanonicalPath();
        return target.startsWith(base + File.separator);
    }

    /**
     * This returns only a path string; no file or folder is created.
     */
    public static String a4PieceStickerPath() {
        long time = System.currentTimeMillis();
        return new File(pieceHistoryDir, time + "_a4_piece_sticker.jpeg").getPath();
    }

    /**
     * id 7 gives "7_ar.jpeg" in picDir, not in arDir.
     */
    public static File arImageFile(final int id) {
        return new File(FileUtils3.picDir, id + "_ar.jpeg");
    }

    public static File aiShareTempFile() {
        return new File(picDir, "aiShareTemp.jpeg");
    }

    public static File billMiddleFile() {
        final File rtnFile = new File(FileUtils3.picDir, "bill_middle.st");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    public static File boxTempFile() {
        return new File(picDir, "box_temp.jpeg");
    }

    public static File boxTempTimestampFile() {
        final long time = System.currentTimeMillis();
        return new File(boxHistoryDir, time + "_box_temp.jpeg");
    }

    /**
     * At time 1234 the name is "crop_1234.st"; the file and cropDir are created.
     */
    public static File cropFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(cropDir, String.format("crop_%s.st", time));
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    /**
     * Download目录下的文件
     *
     * @return 文件地址
     */
    public static File getDownloadFile(final String fileName) {
        // The name is joined as given to the capitalised Download folder; nothing is created.
        return new File(downloadUpperDir, fileName);
    }

    /**
     * 下载文件
     *
     * @return 文件地址
     */
    public static File getDownloadedFile(final String fileName) {
        // The empty file is created if absent, so callers always receive an existing path in the
        // lower-case download folder.
        final File inputFile = new File(FileUtils3.downloadDir, fileName);
        FileUtils3.ensureFile(inputFile);
        return inputFile;
    }




    /*
     * 根据Uri获取文件名
     */
    public static String resolveDisplayName(final Context context, final Uri uri) {
        // The current millisecond time is the fallback name. It is kept when a content query
        // returns a null cursor or no rows, so an unnamed entry becomes for example "1234".
        String fileName = String.valueOf(System.currentTimeMillis());
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            fileName = uri.getLastPathSegment();
        } else {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                // Only the first row is read. getColumnIndexOrThrow throws
                // IllegalArgumentException when the provider has no display-name column, and the
                // finally still closes the cursor.
                fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
            }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return fileName;
    }

    public static File labelFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(labelDir, time + "_label.st");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    public static File materialFile() {
        final long time = System.currentTimeMillis();
        final File rtnFile = new File(picDir, time + "_material.st");
        FileUtils3.ensureFile(rtnFile);
        return rtnFile;
    }

    /**
     * description:根据mediaType获取文件后缀名
     */
    public static String extensionForMime(final String mediaType) {
        //doc
        if ("application/vnd.ms-xpsdocument".equals(mediaType) ||
                "application/msword".equals(mediaType) ||
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(mediaType)) {
            // Matching is exact and case-sensitive, and the first match wins. The three document
            // types, including the newer XML word type, all map to ".doc"; the same collapsing
            // applies to spreadsheets and slides below.
            return ".doc";
        }
        //pdf
        if ("application/pdf".equals(mediaType)) {
            return ".pdf";
        }
        //xls
        if ("application/vnd.ms-excel".equals(mediaType) ||
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mediaType)) {
            return ".xls";
        }
        //ppt
        if ("application/vnd.ms-powerpoint".equals(mediaType) ||
                "application/vnd.openxmlformats-officedocument.presentationml.presentation".equals(mediaType)) {
            return ".ppt";
        }
        //application/zip
        if ("application/zip".equals(mediaType) || "application/x-zip-compressed".equals(mediaType)) {
            return ".zip";
        }

        if ("application/rar".equals(mediaType) || "application/x-rar-compressed".equals(mediaType)) {
            return ".rar";
        }

        if ("application/x-7z-compressed".equals(mediaType)) {
            return ".7z";
        }

        if ("application/x-tar".equals(mediaType)) {
            return ".tar";
        }

        if ("application/gzip".equals(mediaType)) {
            return ".gz";
        }


        //其他格式  直接返回.txt
        else {
            // Any unlisted type, null or an empty string ends here: "image/png" gives ".txt".
            return ".txt";
        }

    }

    public static File printStickerFile() {
        final long time = System.currentTimeMillis();
        // The file is created in moreDir, unlike the other sticker files.
        final File rtn = new File(moreDir, time + "_print_sticker.jpeg");
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    /**
     * This fixed name is reused by every caller and is not created on disk.
     */
    public static File originalFile() {
        final File rtn = new File(questionDir, "original.jpg");
        return rtn;
    }

    public static File numberedOriginalFile(final int index) {
        // index 2 gives "original2.jpg" in questionDir.
        final File rtn = new File(questionDir, "original" + index + ".jpg");
        return rtn;
    }

    public static File timedOriginalFile(final long time) {
        final File rtn = new File(questionDir, "original" + time + ".jpg");
        return rtn;
    }

    public static File namedOriginalFile(final String name) {
        // The name is inserted as given: "x" gives "originalx.jpg".
        final File rtn = new File(questionDir, "original" + name + ".jpg");
        return rtn;
    }

    public static File pictureRecoveryOriginalFile() {
        // The timestamp comes before a hyphenated suffix: at 1234 the name is "1234-original.jpg";
        // the file is not created.
        final File rtn = new File(pictureRecoveryDir, System.currentTimeMillis() + "-original.jpg");
        return rtn;
    }



    // ---- other names the callers use ----

    public static final String QUESTION_DIR = questionDir;
    /**
     * Static fields initialise in textual order, so these copies read the values already assigned
     * above. TEMPORARY_DIR and TEMP_DIR are the same folder.
     */
    public static final String TEMPORARY_DIR = temporaryDir;
    public static final String TEMP_DIR = temporaryDir;
    /**
     * pictureRecoveryDir is not final; these two copies keep the value it had at class
     * initialisation and do not follow later reassignment.
     */
    public static final String RECOVERY_DIR = pictureRecoveryDir;
    public static final String PICTURE_RECOVERY_DIR = pictureRecoveryDir;
    /**
     * This points at temporary_crop/, not at temporary/.
     */
    public static final String CACHE_DIR = temporaryCropDir;
    public static final String STICKER_DIR = stickerDir;
    public static final String imageCacheDir = picDir;
    public static final String questionSaveDir = questionDir;
    public static final String arVideoDir = arDir;

    /**
     * The folder is made if missing (the mkdirs result is ignored), but the file is not created.
     * timed(picDir, "_photo.jpg") at time 1234 gives ".../pic/1234_photo.jpg".
     */
    private static File timed(String dir, String suffix) {
        File d = new File(dir);
        if (!d.exists()) {
            d.mkdirs();
        }
        return new File(d, System.currentTimeMillis() + suffix);
    }

    /**
     * The fixed question_original.jpg is created before being returned.
     */
    public static File questionImageFile() {
        final File rtn = questionOriginalFile();
        FileUtils3.ensureFile(rtn);
        return rtn;
    }

    /**
     * These three return the same kind of path; only the string versus File return type differs.
     */
    public static String newTempImagePath() {
        return timed(temporaryDir, ".jpg").getAbsolutePath();
    }

    public static File newTempImageFile() {
        return timed(temporaryDir, ".jpg");
    }

    public static File createTempImageFile() {
        return timed(temporaryDir, ".jpg");
    }

    public static File newCacheFile() {
        return timed(temporaryDir, ".jpg");
    }

    public static File processedImageFile() {
        return timed(picDir, "_processed.jpg");
    }

    /**
     * This forwards to cropFile, so the crop file is created on disk, unlike the timed variants.
     */
    public static File createCropFile() {
        return cropFile();
    }

    public static File tempCropFile() {
        return temporaryCropFile();
    }

    public static File tempCropOutputFile() {
        return timed(temporaryCropDir, "_crop.jpg");
    }

    public static File printTempFile() {
        return timed(temporaryDir, "_print.jpg");
    }

    public static File hpPrintTempFile() {
        return timed(temporaryDir, "_hp_print.jpg");
    }

    public static File printImageFile() {
        return timed(picDir, "_print.jpg");
    }

    public static File newPrintFile() {
        return timed(picDir, "_print.png");
    }

    public static File previewImageFile() {
        return timed(picDir, "_preview.jpg");
    }

    /**
     * Adding the thread id separates calls from different threads in the same millisecond: time
     * 1234 on thread 7 gives "1234_7.jpg".
     */
    public static File getQuestionThreadFile() {
        return timed(questionDir, "_" + Thread.currentThread().getId() + ".jpg");
    }

    public static File getSearchImageFile() {
        return searchImageFile();
    }

    public static File createImageFile() {
        return timed(picDir, ".jpg");
    }

    /**
     * Unlike the no-argument overload, this returns questionDir/original<time>.jpg instead of a
     * file in picDir.
     */
    public static File createImageFile(long time) {
        return timedOriginalFile(time);
    }

    public static File newPhotoFile() {
        return timed(picDir, "_photo.jpg");
    }

    /**
     * This and getImageFile both return questionDir/original<name>.jpg, not created on disk.
     */
    public static File createFile(String name) {
        return namedOriginalFile(name);
    }

    public static File getImageFile(String name) {
        return namedOriginalFile(name);
    }

    public static File getFontFile(int index) {
        return ttfFile(index);
    }

    public static String getFileName(Context context, Uri uri) {
        return resolveDisplayName(context, uri);
    }

    /** Copies a picked document into the app's documents folder of the app it came from, under its own name (where LoadFileThread lists it). */
    public static boolean copyFileToSandbox(Context context, Uri uri, boolean overwrite) {
        // With overwrite false, an existing file of the same name counts as success and the Uri is
        // not read again.
        return copyInto(context, uri, context.getExternalFilesDir("talralio/documents/" + sourceFolder(uri) + "/"), overwrite);
    }

    /** The folder of the app that a document's Uri comes from. */
    private static String sourceFolder(Uri uri) {
        // The first matching substring decides, in the same order as saveUriToStorage; a Uri with
        // none of them maps to "other".
        String url = uri.toString();
        return url.contains("com.tencent.mobileqq") ? "mobileqq" : url.contains("com.tencent.mm") ? "wechat"
                : url.contains("DingTalk") ? "dingTalk" : "other";
    }

    private static boolean copyInto(Context context, Uri uri, File dir, boolean overwrite) {
        // A null folder means external storage is unavailable, and nothing is copied.
        if (dir == null) {
            return false;
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The output is named by resolveDisplayName, so a nameless provider entry is saved under a
        // millisecond timestamp.
        File out = new File(dir, resolveDisplayName(context, uri));
        try {
            // A display name that resolves outside dir, or one whose path cannot be resolved,
            // returns false before any stream is opened.
            if (!isWithinDirectory(dir, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // This shortcut runs before the Uri is opened, so an existing copy is reported as success
        // without any I/O.
        if (out.exists() && !overwrite) {
            return true;
        }
        // Both streams are closed by try-with-resources, including on the early return and on
        // exceptions. The output stream replaces any existing file of that name.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
            if (in == null) {
                return false;
            }
            byte[] buf = new byte[8192];
            int n;
            // Copies in 8192-byte chunks until read returns -1.
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies a shared document into the documents folder of the app that shared it, where OfficeHomeActivity reads it. */
    public static boolean copyToAppStorage(Context context, Uri uri, String type) {
        // This always overwrites, into the same per-source documents folder that copyFileToSandbox
        // uses.
        return copyInto(context, uri, context.getExternalFilesDir("talralio/documents/" + sourceFolder(uri) + "/"), true);
    }
}
