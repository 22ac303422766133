/*
 * Static file helpers for existence checks, creating files and folders, copying or moving files,
 * deleting or emptying folders, reading streams into bytes, copying between content Uris and
 * files, saving a file into the public Downloads folder, and guessing a file's type. Most methods
 * report failure by returning false, null or -1 and only print exceptions. The String overloads go
 * through toFile, which turns an empty path into null, so the null checks in the File versions
 * also cover empty paths. The section at the end holds alias names that delegate to the main
 * methods.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;

import com.talralio.common.constant.Constant;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AppStoragePaths;
import unnamed.DataUtil;
import unnamed.IOUtils;
import unnamed.Logger2;
import unnamed.ToastUtils;

public class FileUtils2 {
    /**
     * Uppercase hexadecimal digits, where index n holds the digit for the value n (0 to 15).
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    private FileUtils2() {
        // Throwing here means the class is used only through its static members, even when reached
        // by reflection.
        throw new UnsupportedOperationException("u can't instantiate me...");
    }
    public static  byte[] readAllBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        // readStreamToBuffer closes the stream whatever happens, so the caller must not reuse it;
        // a read error gives null rather than partial data.
        ByteArrayOutputStream byteBuffer = readStreamToBuffer(inputStream);
        return byteBuffer == null ? null : byteBuffer.toByteArray();
    }
    public static boolean isRegularFile(File file) {
        return fileExists(file) && file.isFile();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean pathExists(String path) {
        return fileExists(toFile(path));
    }
    public static boolean moveFile(File src, File dest) {
        return copyOrMoveFile(src, dest, true);
    }
    public static boolean movePath(String src, String dest) {
        return moveFile(toFile(src), toFile(dest));
    }
    public static byte[] readFileBytes(File file) {
        if (file == null) {
            return null;
        }
        try {
            // The new stream is passed to readAllBytes, which closes it; a missing file gives
            // null.
            return readAllBytes(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void writeDebugFile(String message) throws Exception {
        //拿到sd卡的路径
        String fileName = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download/debug.txt";
        //判断sd卡是否挂在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //创建文件
            boolean isExists = createFileAt(fileName);
            if (isExists) {
                //创建文件成功后，写入内容到文件里
                BufferedWriter bw = null;
                try {
                    //字节输出流
                    FileOutputStream os = new FileOutputStream(fileName);
                    //装饰者
                    bw = new BufferedWriter(new OutputStreamWriter(os));
                    //写入文件
                    bw.write(message);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        //关闭文件
                        if (bw != null)
                            bw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Logger2.d("写入错误");
        }
        Logger2.log("Writer Status Success");

    }

    public static boolean writeStream(File file, InputStream inputStream, boolean append) {
        if (file == null || inputStream == null) {
            return false;
        }
        // Fails when the target exists as a folder or its parent can't be made, and still closes
        // the input stream, because the caller hands the stream over.
        if (!createFileIfAbsent(file)) {
            IOUtils.closeQuietly(inputStream);
            return false;
        }
        // 一次读写二进制
        int len;
        // The data is copied in 1024-byte chunks. With append false the file is truncated first;
        // with append true the new bytes go after the existing content.
        byte[] bytes = new byte[1024];
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file, append));
            while ((len = inputStream.read(bytes, 0, bytes.length)) != -1) {
                outputStream.write(bytes, 0, len);
            }
            // True only when the input has been read to its end; the finally block closes both
            // streams on every path.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream, outputStream);
        }
        return false;
    }
    public static void copyUriToFile(Context context, Uri uri, File dst) {
        copyUriToFileChecked(context, uri, dst);
    }

    private static boolean copyUriToFileChecked(Context context, Uri uri, File dst) {
        try {
            InputStream in;
            // A null stream from the resolver gives false without creating dst.
            if ((in = context.getContentResolver().openInputStream(uri)) == null) return false;
            OutputStream out;
            try {
                out = new FileOutputStream(dst);
            } catch (IOException e) {
                // If dst can't be opened, the input is closed here before the exception is
                // rethrown to the outer catch, which returns false.
                IOUtils.closeQuietly(in);
                throw e;
            }

            // copyStream already closes both streams, so the close calls after it act on streams
            // that are already closed.
            copyStream(in, out);
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    public static boolean copyFile(File src, File dest) {
        return copyOrMoveFile(src, dest, false);
    }
    public static boolean copyFilePath(String src, String dest) {
        return copyFile(toFile(src), toFile(dest));
    }
    public static boolean copyFile(String src, String dest) {
        return copyFilePath(src, dest);
    }

    public static boolean copyOrMoveFile(File src, File dest, boolean move) {
        // The source must be an existing regular file, otherwise the method returns false.
        if (src == null || dest == null
                || (src.exists() && src.isFile()) == false) {
            return false;
        }
        // 目标文件存在
        if ((dest.exists() && dest.isFile()) == true) {
            return false;
        }
        File destParent = dest.getParentFile();
        // 目标文件所在目录不存在
        if (ensureDirectory(destParent) == false) {
            return false;
        }
        // 复制文件
        try {
            if (writeStream(dest, new FileInputStream(src), false)) {
                // When moving, the source is deleted only after the copy succeeds. If that delete
                // fails the result is false, but the copy stays at dest.
                return move && !deleteFile(src) ? false : true;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean copyFileToUri(Context context, String filePath, Uri externalUri) {
        ContentResolver resolver = context.getContentResolver();
        OutputStream fos = null;
        InputStream is = null;
        try {
            fos = resolver.openOutputStream(externalUri);
            File file = new File(filePath);
            // When the file is missing, the output Uri has already been opened and the result is
            // false without any write.
            if (file.exists()) {
                is = new FileInputStream(file);
                byte[] buf = new byte[1024];
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    // The stream is flushed after every 1024-byte chunk, not only at the end.
                    fos.flush();
                }
                return true;
            }
        } catch (Exception e) {
            Logger2.d("11", "copy SandFile To ExternalUri. e = " + e.toString());
        } finally {
            try {
                if (fos != null)
                    fos.close();
                if (is != null)
                    is.close();
                Logger2.logWithTag("22", " input stream and output stream close successful.");
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.d("33", " input stream and output stream close fail. e = " + e.toString());
            }
        }
        return false;
    }
    public static int copyStream(InputStream in, OutputStream out) throws Exception, IOException {
        // Both streams are wrapped in 2048-byte buffers, and the return value is the byte count
        // copied, e.g. 5000 after reads of 2048, 2048 and 904 bytes.
        final int BUFFER_SIZE = 2048;
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream inStream = new BufferedInputStream(in, BUFFER_SIZE);
        BufferedOutputStream outStream = new BufferedOutputStream(out, BUFFER_SIZE);
        int bytesRead = -1;
        int totalRead = 0;
        try {
            while ((bytesRead = inStream.read(buffer, 0, BUFFER_SIZE)) != -1) {
                outStream.write(buffer, 0, bytesRead);
                totalRead += bytesRead;
            }

            outStream.flush();
        } finally {
            try {
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                inStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return totalRead;
    }

    public static File createCameraImageFile() {
        // The name is built from the current time in the default locale down to the second, so two
        // calls in the same second give the same path.
        String fileName = String.format("camera_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        File file = new File(Constant.CAMERA_DIR, fileName);
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String state = EnvironmentCompat.getStorageState(file);
        // Only a path is returned; the file itself is not created. When the folder's storage isn't
        // mounted, the result is null.
        return Environment.MEDIA_MOUNTED.equals(state) ? file : null;
    }
    public static boolean ensureDirectory(File file) {
        // An existing path counts only if it is a folder; a missing one is made together with its
        // parents.
        return file == null ? false : (file.exists() ? file.isDirectory() : file.mkdirs());
    }

    public static boolean createFileIfAbsent(File file) {
        if (file == null) {
            return false;
        }
        // 文件存在
        if (file.exists()) {
            // An existing file is kept as it is and counts as success; an existing folder with
            // that name gives false.
            return file.isFile();
        }
        // 文件所在目录不存在
        if (ensureDirectory(file.getParentFile()) == false) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean createFileAt(String path) {
        return createFileIfAbsent(toFile(path));
    }
    public static boolean deleteDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.exists() == false) {
            // A folder that is already gone counts as deleted.
            return true;
        }
        if (dir.isDirectory() == false) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            // A null listing, which File.listFiles gives on an I/O error, falls through to
            // deleting the folder itself.
            return dir.delete();
        }
        // The walk is depth-first and stops at the first failure, which can leave the folder
        // partly emptied.
        for (File file : files) {
            if (file.isFile()) {
                if (deleteFile(file) == false) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (deleteDirectory(file) == false) {
                    return false;
                }
            }
        }
        // 再删除自己
        return dir.delete();
    }

    public static boolean deleteDirectoryAt(String path) {
        return deleteDirectory(toFile(path));
    }
    public static boolean deleteFile(File file) {
        // A missing file counts as deleted; a folder is never removed here and gives false.
        return file != null && (!file.exists() || (file.isFile() && file.delete()));
    }
    public static boolean deleteFileAt(String path) {
        return deleteFile(toFile(path));
    }
    public static boolean clearDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.exists() == false) {
            return true;
        }
        if (dir.isDirectory() == false) {
            return false;
        }
        File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            // Unlike deleteDirectory, the folder itself is kept: only its contents are removed.
            return true;
        }
        for (File file : files) {
            if (file.isFile()) {
                if (deleteFile(file) == false) {
                    return false;
                }
            } else if (file.isDirectory()) {
                if (deleteDirectory(file) == false) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean clearDirectoryAt(String path) {
        return clearDirectory(toFile(path));
    }
    public static String ensureStorageDirectory() {
        String path = AppStoragePaths.DEFAULT_DIR;
        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if the folder could
            // not be made.
            file.mkdirs();
        }
        return path;
    }
    public static File toFile(String path) {
        // An empty path, as judged by DataUtil.isEmpty, becomes null, which every File-based
        // helper treats as failure.
        return DataUtil.isEmpty(path) ? null : new File(path);
    }

    public static long getFileSize(File file) {
        if (isRegularFile(file) == false) {
            // A size of -1 marks a null path, a missing path or a folder, so it can't be confused
            // with an empty file, whose size is 0.
            return -1;
        }
        return file.length();
    }
    public static long getFileSizeAt(String path) {
        return getFileSize(toFile(path));
    }
    public static String getFileNameFromUri(Uri uri) {
        if (null == uri) return null;
        String fileName = null;
        String path = uri.getPath();
        // The name is the last path segment: a path of /a/b/photo.jpg gives photo.jpg, a path with
        // no slash gives null, and a trailing slash gives an empty name.
        int index = path.lastIndexOf('/');
        if (index != -1) {
            fileName = path.substring(index + 1);
        }
        return fileName;
    }
    public static String copyUriToFilesDir(Context context, Uri uri) {
        File file = context.getFilesDir();
        String name = getFileNameFromUri(uri);
        if (!TextUtils.isEmpty(name)) {
            // The copy goes into the app's internal files folder under the Uri's own name, and a
            // file already there with that name is truncated and overwritten.
            File dst = new File(file + File.separator + name);
            if (!copyUriToFileChecked(context, uri, dst)) {
                return null;
            }
            return dst.getAbsolutePath();
        }
        return null;
    }

    public static int getFileTypeCode(String filePath) {
        // Matching ignores case and looks only at how the whole path ends, so report.DOCX gives
        // 210 and so does notes.mydoc, which also ends in doc.
        if (filePath.toUpperCase().endsWith("doc".toUpperCase())
                || filePath.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        } else if (filePath.toUpperCase().endsWith("xls".toUpperCase())
                || filePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        } else if (filePath.toUpperCase().endsWith("ppt".toUpperCase())
                || filePath.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        } else if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        } else if (filePath.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        } else {
            return -1;
        }
    }
    public static String getMimeType(String url) {
        String mime = "*/*";
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        if (url != null) {
            try {
                mmr.setDataSource(url);
                String extracted = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
                if (extracted != null) {
                    mime = extracted;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mime;
    }

    public static void saveFileToDownloads(Activity activity, File sandFile, Uri externalUri, boolean isShow) {
        // The display name is resolved on the calling thread from externalUri, and that Uri is not
        // used after this.
        String fileName = FileUtils3.resolveDisplayName(activity, externalUri);
        Logger2.d("sandFile", sandFile.toString());
        if (sandFile.exists()) {
            // The copy runs on a new thread, and the toast is posted back to the UI thread because
            // toasts must be shown there.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Uri newUri;
                    // Below API 29 the target is a plain file Uri in the public Downloads folder.
                    // From API 29 on, a MediaStore row is inserted with the Downloads relative
                    // path, and the new content Uri is the target.
                    if (Build.VERSION.SDK_INT < 29) {
                        Uri tmpExternalUri;
                        File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        String fullPath = downloadDir + File.separator + fileName;
                        tmpExternalUri = Uri.fromFile(new File(fullPath));
                        newUri = tmpExternalUri;
                    } else {
                        ContentResolver resolver = activity.getContentResolver();
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                        newUri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
                    }
                    //拷贝
                    boolean ret = FileUtils2.copyFileToUri(activity, sandFile.getAbsolutePath(), newUri);
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success is shown only when isShow is true and the copy worked; a
                            // failed copy shows nothing.
                            if (isShow && ret) {
                                ToastUtils.show("保存成功!");
                            }
                        }
                    });
                }
            }).start();
        } else {
            ToastUtils.show("保存文件失败，原因是：源文件不存在");
        }
    }

    public static ByteArrayOutputStream readStreamToBuffer(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        try {
            ByteArrayOutputStream buffers = new ByteArrayOutputStream();
            int bytesRead;
            byte[] chunk = new byte[1024];
            // The whole stream is held in memory in 1024-byte reads; the stream is closed in
            // finally, and an IOException gives null rather than partial data.
            while ((bytesRead = inputStream.read(chunk, 0, chunk.length)) != -1) {
                buffers.write(chunk, 0, bytesRead);
            }
            return buffers;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return null;
    }

    // ---- other names the callers use ----

    public static boolean isFileExist(String path) {
        return pathExists(path);
    }

    public static boolean isFileExists(File file) {
        return fileExists(file);
    }

    /** Makes the parent folders of the file; true when they exist afterwards. */
    public static boolean ensureParentDirs(File file) {
        File parent = file != null ? file.getParentFile() : null;
        // Unlike ensureDirectory, an existing parent counts as success even if it is a file; a
        // file with no parent gives false.
        return parent != null && (parent.exists() || parent.mkdirs());
    }

    public static File getFile(String path) {
        return toFile(path);
    }

    public static File getFileByPath(String path) {
        return toFile(path);
    }

    public static boolean createFile(File file) {
        return createFileIfAbsent(file);
    }

    public static boolean prepareFile(File file) {
        return createFileIfAbsent(file);
    }

    public static boolean createDirectory(String path) {
        // Unlike the toFile overloads, the File is built directly from the path, so a null path
        // throws NullPointerException here instead of returning false.
        return ensureDirectory(new File(path));
    }

    public static boolean prepareDir(String path) {
        return ensureDirectory(new File(path));
    }

    public static boolean deleteFile(String path) {
        return deleteFileAt(path);
    }

    public static boolean deleteDirectory(String path) {
        return deleteDirectoryAt(path);
    }

    public static boolean deleteDir(String path) {
        return deleteDirectoryAt(path);
    }

    public static boolean clearDirectory(String path) {
        return clearDirectoryAt(path);
    }

    public static boolean clearDir(String path) {
        return clearDirectoryAt(path);
    }

    public static File createImageFile() {
        return createCameraImageFile();
    }

    public static byte[] readBytes(File file) {
        return readFileBytes(file);
    }

    public static void writeLog(String message) {
        try {
            writeDebugFile(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getFileTypeNo(String path) {
        return getFileTypeCode(path);
    }

    /** The size of the file at the path, e.g. "1.5MB". */
    public static String formatSize(String path) {
        long size = getFileSizeAt(path);
        // A missing path has a size of -1, which gives "-1B". Otherwise, 1536 gives "1.5KB" and
        // 1572864 gives "1.5MB", with the decimal mark taken from the default locale.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.getDefault(), "%.1fKB", size / 1024f);
        }
        return String.format(Locale.getDefault(), "%.1fMB", size / 1024f / 1024f);
    }

    public static String getCompressDir() {
        // The folder is made if needed, but its path is returned even if that fails; this one ends
        // with a slash, while getImageDir's does not.
        String dir = AppStoragePaths.defaultDir + "/compress/";
        ensureDirectory(new File(dir));
        return dir;
    }

    public static String getImageDir() {
        String dir = AppStoragePaths.defaultDir + "/pic";
        ensureDirectory(new File(dir));
        return dir;
    }

    public static void shareFileWithUri(Activity activity, File file, Uri uri, boolean show) {
        // The Uri serves only to resolve the display name; the file is saved to Downloads, not to
        // that Uri.
        saveFileToDownloads(activity, file, uri, show);
    }
}
