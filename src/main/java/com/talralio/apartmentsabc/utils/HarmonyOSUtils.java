package com.talralio.apartmentsabc.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HarmonyOS PDF 保存工具类
 * <p>
 * 使用方法：HarmonyOSUtils.getInstance().downloadFile(context, url, fileName, callback);
 */
public class HarmonyOSUtils {

    /**
     * Created lazily by getInstance; every caller of getInstance shares this one object and its
     * pending fields.
     */
    public static HarmonyOSUtils instance;

    /**
     * listener, pendingData and pendingFileName are assigned only after the create-document picker
     * has been started; context is overwritten on every saveAndShare call.
     */
    public OnHarmonyOSListener listener;      // 最新监听器
    public byte[] pendingData;                // 待保存数据
    public String pendingFileName;            // 待保存文件名
    public Context context;                   // 上下文

    /**
     * Synchronized so two threads calling at once cannot both see null and each create an
     * instance.
     */
    public static synchronized HarmonyOSUtils getInstance() {
        if (instance == null) {
            instance = new HarmonyOSUtils();
        }
        return instance;
    }

    /**
     * Returns true as soon as any cgroup line contains one of the keywords. When no line matches
     * or the file cannot be read, it returns false, and read errors are only printed.
     */
    public final boolean isContainerEnvironment(Context context) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/self/cgroup"));
            String line;
            while ((line = reader.readLine()) != null) {
                // 检查 isulad、lxc、zhuoyi 等容器关键字
                if (line.contains("isulad") || line.contains("lxc") || line.contains("zhuoyi")) {
                    reader.close();
                    return true;
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Same as downloadFileWithProgress with no progress listener.
     */
    public void downloadFile(Context context, String fileUrl, String fileName, final OnHarmonyOSListener callback) {
        downloadFileWithProgress(context, fileUrl, fileName, null, callback);
    }

    /**
     * 下载文件并保存（推荐使用）
     * <p>
     * 自动处理逻辑：
     * 1. 检测是否为网络URL（http/https开头）
     * - 是：使用OkHttp下载文件内容
     * - 否：作为本地路径或 content:// URI 处理
     * 2. 未提供fileName时自动从URL或路径中提取
     * 3. 读取为字节数组后，根据运行环境保存到下载目录或通过系统分享保存
     *
     * @param context          上下文
     * @param fileUrl          文件URL（网络URL/本地路径）
     * @param fileName         保存的文件名（可选，为空时自动提取或生成）
     * @param progressListener 进度回调（当前未使用）
     * @param callback         回调
     */
    public void downloadFileWithProgress(Context context, String fileUrl, String fileName, final OnProgressListener progressListener, final OnHarmonyOSListener callback) {
        // These two argument checks call onFail directly on the caller's thread, unlike later
        // failures, which are posted to the main thread.
        if (context == null) {
            if (callback != null) {
                callback.onFail("上下文为空");
            }
            return;
        }

        if (TextUtils.isEmpty(fileUrl)) {
            if (callback != null) {
                callback.onFail("文件路径为空");
            }
            return;
        }

        // 判断 fileUrl 是否为网络 URL
        final boolean isNetworkUrl = fileUrl.startsWith("http://") || fileUrl.startsWith("https://");
        // Effectively final copy so the worker lambda can capture it.
        final String finalFileUrl = fileUrl;


        // 从 URL 或路径中提取文件名（如果未提供）
        String finalFileNameTemp = fileName;
        if (TextUtils.isEmpty(finalFileNameTemp)) {
            if (isNetworkUrl) {
                // 从网络 URL 中提取文件名（去除查询参数）
                int lastSlash = fileUrl.lastIndexOf('/');
                int queryStart = fileUrl.indexOf('?');
                if (lastSlash > 0) {
                    String extracted;
                    if (queryStart > lastSlash) {
                        extracted = fileUrl.substring(lastSlash + 1, queryStart);
                    } else {
                        extracted = fileUrl.substring(lastSlash + 1);
                    }
                    // A segment without a dot, such as "download", is rejected and falls through
                    // to the generated name.
                    if (!TextUtils.isEmpty(extracted) && extracted.contains(".")) {
                        finalFileNameTemp = extracted;
                    }
                }
            } else {
                // 从本地路径中提取文件名
                File srcFile = new File(fileUrl);
                if (srcFile.exists() && srcFile.isFile()) {
                    finalFileNameTemp = srcFile.getName();
                }
            }
        }

        // 生成最终的文件名（如果仍为空，使用时间戳）
        final String finalFileName = TextUtils.isEmpty(finalFileNameTemp)
                ? "document_" + System.currentTimeMillis() + ".pdf"
                : finalFileNameTemp;

        // 局部变量用于线程内引用
        final boolean isContainer = isContainerEnvironment(context);

        // 后台线程执行下载和保存
        new Thread(() -> {
            try {
                byte[] fileBytes = null;

                if (isNetworkUrl) {
                    // 从网络 URL 下载文件内容
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder()
                            .url(finalFileUrl)
                            .build();

                    Response response = client.newCall(request).execute();
                    // A non-2xx status or a missing body closes the response and reports the
                    // status code, e.g. "下载失败: 404".
                    if (response.isSuccessful() && response.body() != null) {
                        // 注意：OkHttp 的 body().bytes() 会等待全部下载完成，无法在这里获取进度

                        // 读取响应体为字节数组（等待完全下载）
                        byte[] allBytes = response.body().bytes();
                        fileBytes = allBytes;

                    } else {
                        response.close();
                        postFailure("下载失败: " + response.code(), callback);
                        return;
                    }
                } else {
                    // 处理本地文件路径
                    File srcFile;
                    if (finalFileUrl.startsWith("content://")) {
                        // ContentProvider URI，先读取内容
                        ContentResolver resolver = context.getContentResolver();
                        InputStream is = resolver.openInputStream(Uri.parse(finalFileUrl));
                        // openInputStream can return null for some providers, so this is reported
                        // as unreadable.
                        if (is == null) {
                            postFailure("无法读取源文件", callback);
                            return;
                        }

                        // 读取输入流为字节数组
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        try {
                            byte[] buffer = new byte[8192];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                bos.write(buffer, 0, len);
                            }
                        } finally {
                            is.close();
                        }
                        byte[] allBytes = bos.toByteArray();
                        fileBytes = allBytes;
                    } else {
                        // 普通文件路径
                        srcFile = new File(finalFileUrl);
                        if (!srcFile.exists()) {
                            postFailure("源文件不存在", callback);
                            return;
                        }
                        // 读取文件为字节数组
                        FileInputStream fis = new FileInputStream(srcFile);
                        byte[] allBytes;
                        try {
                            // The buffer is sized from available() and filled by a single read
                            // call.
                            allBytes = new byte[fis.available()];
                            fis.read(allBytes);
                        } finally {
                            fis.close();
                        }
                        fileBytes = allBytes;
                    }
                }

                // 调用统一的保存方法
                if (fileBytes != null && fileBytes.length > 0) {

                    // Container environments write straight to Downloads; all others take the
                    // picker-or-share path, which starts activities from this worker thread.
                    if (isContainer) {
                        // zhuoyi 环境，走保存到下载目录
                        invokeSaveToDownloads(context, fileBytes, finalFileName, callback);
                    } else {

                        invokeSaveAndShare(context, fileBytes, finalFileName, callback);
                    }
                } else {
                    postFailure("文件内容为空", callback);
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception is reported with its message, including network errors and
                // missing-provider errors from the save methods.
                postFailure("保存失败: " + e.getMessage(), callback);
            }
        }).start();
    }

    /**
     * 保存并分享（使用文件选择器或系统分享）
     * 流程：
     * 1. 创建临时文件
     * 2. 使用 FileProvider 生成 URI
     * 3. 让用户选择保存位置，失败时使用系统分享面板
     */
    public final void saveAndShare(Context context, byte[] fileBytes, String fileName, final OnHarmonyOSListener callback) {
        // Writes the bytes to a cache file, wraps it in a FileProvider URI, and then starts the
        // picker or the share chooser. Any exception reports "鸿蒙系统保存失败".
        try {
            this.context = context;
            // 1. 创建临时文件
            File tempDir = context.getExternalCacheDir();
            if (tempDir == null) {
                tempDir = context.getCacheDir();
            }
            // A cache file with the same name is overwritten.
            File tempFile = new File(tempDir, fileName);
            FileOutputStream fos = new FileOutputStream(tempFile);
            try {
                fos.write(fileBytes);
            } finally {
                fos.close();
            }

            // 2. 获取 URI
            Uri fileUri = FileProvider.getUriForFile(
                    context,
                    context.getPackageName() + ".fileprovider",
                    tempFile
            );

            // Only an Activity can receive the picker's result, so other contexts go straight to
            // sharing.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                try {
                    // 3. 使用 ACTION_CREATE_DOCUMENT 让用户选择保存位置
                    Intent saveIntent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
                    saveIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    // The MIME type is fixed to PDF whatever the file name.
                    saveIntent.setType("application/pdf");
                    saveIntent.putExtra(Intent.EXTRA_TITLE, fileName);
                    // The callback is not invoked on this branch. The three fields are set only
                    // after startActivityForResult returns, so if it throws they keep their
                    // previous values and the share fallback runs.
                    activity.startActivityForResult(saveIntent, REQ_CREATE_DOCUMENT);

                    this.listener = callback;
                    this.pendingData = fileBytes;
                    this.pendingFileName = fileName;

                } catch (Exception e) {
                    // 4. 使用 ACTION_SEND 分享给其他应用
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("application/pdf");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.startActivity(Intent.createChooser(shareIntent, "保存文件到"));
                    // Success is reported with the temp file path as soon as the chooser opens,
                    // not when the user picks a target.
                    postSuccess(tempFile.getAbsolutePath(), callback);
                }
            } else {
                // 非 Activity 上下文，使用普通分享
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                // NEW_TASK is required when starting an activity from a non-Activity context.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(Intent.createChooser(shareIntent, "保存文件"));
                postSuccess(tempFile.getAbsolutePath(), callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
            postFailure("鸿蒙系统保存失败: " + e.getMessage(), callback);
        }
    }

    /**
     * 创建文档的请求码
     */
    public static final int REQ_CREATE_DOCUMENT = 10001;

    /**
     * 保存文件到下载目录，根据系统版本采用不同方式
     * <p>
     * Android 10+ 使用 MediaStore API，无需权限，可被资源管理器发现
     * Android 9 及以下使用传统文件 API，需要 WRITE_EXTERNAL_STORAGE 权限
     */
    public final void saveToDownloads(Context context, byte[] fileBytes, String fileName, final OnHarmonyOSListener callback) {
        // Writes the bytes into the public Downloads folder and reports the destination path
        // through postSuccess, or reports a failure message through postFailure.
        try {
            File destFile;

            // Android 10 (API 29) 及以上，使用 MediaStore API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = context.getContentResolver();
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                String downloadDir = Environment.DIRECTORY_DOWNLOADS;
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, downloadDir);

                Uri insertUri = MediaStore.Files.getContentUri("external");
                Uri downloadUri = resolver.insert(insertUri, values);

                // A null insert or a null stream stops with a specific failure message, and no
                // success is posted.
                if (downloadUri != null) {
                    FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(downloadUri);
                    if (fos != null) {
                        try {
                            fos.write(fileBytes);
                        } finally {
                            fos.close();
                        }
                    } else {
                        postFailure("保存失败: 无法写入下载目录", callback);
                        return;
                    }
                } else {
                    postFailure("保存失败: 无法创建下载文件", callback);
                    return;
                }
                // The reported path is built from the public Downloads folder and the requested
                // name, not read back from the inserted row.
                destFile = new File(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS), fileName);
            } else {
                // Android 9 及以下，使用传统文件 API
                File downloadsDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS);
                // Below API 29 the file is written directly, and the folder is created first if
                // missing.
                destFile = new File(downloadsDir + File.separator + fileName);

                // 确保目录存在
                if (!downloadsDir.exists()) {
                    downloadsDir.mkdirs();
                }

                // 写入文件
                FileOutputStream fos = new FileOutputStream(destFile);
                try {
                    fos.write(fileBytes);
                } finally {
                    fos.close();
                }

                Uri.fromFile(destFile);
            }

            // 保存成功
            postSuccess(destFile.getAbsolutePath(), callback);

        } catch (Exception e) {
            e.printStackTrace();
            postFailure("保存失败: " + e.getMessage(), callback);
        }
    }


    /**
     * 回调接口
     */
    public interface OnHarmonyOSListener {
        /**
         * Receives the saved file's absolute path; on the share paths this is the temporary cache
         * file.
         */
        void onSuccess(String path);

        /**
         * Receives a readable message; worker failures arrive on the main thread, while the early
         * argument checks call it on the caller's thread.
         */
        void onFail(String error);
    }

    /**
     * 文件下载进度回调
     */
    public interface OnProgressListener {
        /**
         * Receives the download progress value.
         */
        void onProgress(int progress);
    }

    /**
     * Does nothing for a null callback; otherwise it posts onFail to the main looper, so it is
     * safe to call from the worker thread.
     */
    public final void postFailure(final String msg, final OnHarmonyOSListener callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(msg));
    }

    /**
     * Same as postFailure but delivers onSuccess with the path.
     */
    public final void postSuccess(final String path, final OnHarmonyOSListener callback) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(path));
    }

    /**
     * Private wrapper the worker thread calls; it forwards unchanged to saveToDownloads.
     */
    private void invokeSaveToDownloads(Context context, byte[] bytes, String name, OnHarmonyOSListener cb) {
        saveToDownloads(context, bytes, name, cb);
    }

    /**
     * Private wrapper the worker thread calls; it forwards unchanged to saveAndShare.
     */
    private void invokeSaveAndShare(Context context, byte[] bytes, String name, OnHarmonyOSListener cb) {
        saveAndShare(context, bytes, name, cb);
    }

}
