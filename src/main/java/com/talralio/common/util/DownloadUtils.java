/*
 * Downloads files over HTTP with OkGo into app-private or external storage folders and reports
 * each outcome to a listener built for that kind of file. Most download methods choose a target
 * directory by Android version: the app's internal files or cache directory on Android 10 and
 * later, and a folder under the external storage root before that. Each one builds a GET request
 * tagged with the given context and passes OkGo a FileCallback that writes the response body under
 * a chosen file name. The path helpers firmwareFile, getTtfFile and getPlpTtfFile compute the same
 * locations that the firmware and font downloads write to, so callers can check for a finished
 * file before starting a download. Font downloads first land under a timestamp name and are then
 * moved to an id-based name through renameFileSafely.
 */
package com.talralio.common.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talralio.common.bean.system.Ttf;
import com.talralio.common.listener.OnDownLoadListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnBaiduDownloadListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.listener.ar.OnARVideoDownloadListener;
import com.talralio.common.listener.system.OnDownloadFirmwareListener;
import com.talralio.common.listener.system.OnDownloadTTfListener;
import com.talralio.common.sp.SPKey;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.io.File;

import unnamed.ApiUrls;
import unnamed.FileOps;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 功能：下载工具类
 */
public class DownloadUtils {
    /**
     * Read once when the class loads and used as the root for the pre-Android-10 folders, for
     * example externalStoragePath + "/talralio/ar/".
     */
    public static final String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 重命名文件
     */
    public static boolean renameFile(File fromFile, String toFileName) {
        // Same rules as renameFileSafely: it returns false on a null or missing source, an empty
        // name or an existing target, and true without touching disk when the name is unchanged.
        return renameFileSafely(fromFile, toFileName);
    }

    /**
     * 下载ar配置视频
     *
     * @param videoUrl    视频路径
     * @param videoName   重命名的视频名称
     * @param videoListener 下载监听回调接口OnARVideoDownloadListener
     */
    public static void downloadArVideo(Context context, String videoName, String videoUrl, OnARVideoDownloadListener videoListener) {
        // The folder has to match the one any later existence check looks at, because an existing
        // file there is treated as already downloaded.
        String path;
        //路径前缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            path = context.getFilesDir().getAbsolutePath() + "/talralio/ar/";
        } else {
            path = externalStoragePath + "/talralio/ar/";
        }
        // The video name is the file name on disk, so the same name passed again finds the earlier
        // download.
        File file = new File(path, videoName);
        // A file already at this path counts as a success, and the listener gets true without any
        // network request. A partial file left by an earlier failed transfer would also pass this
        // check.
        if (file.exists()) {
            if (videoListener != null) {
                videoListener.onDownLoadCallBack(true);
            }
            return;
        }
        GetRequest<File> request = OkGo.get(videoUrl);
        // Tagging with the context lets OkGo cancel every request with that tag together, for
        // example when the screen that started it closes.
        request.tag(context)//context 为当前界面的 Activity或者fragment的引用
                .execute(new FileCallback(path, file.getName()) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Progress is only logged here; the listener hears nothing until the
                        // transfer ends.
                        Logger2.info("totalSize:" + progress.totalSize + " currentSize: " + progress.currentSize + "fraction:" + progress.fraction);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // super.onError runs first so FileCallback's own error handling still
                        // happens before the listener gets false.
                        super.onError(response);
                        Logger2.info("downloadARVideo: onError");
                        if (videoListener != null) {
                            videoListener.onDownLoadCallBack(false);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (videoListener != null) {
                            videoListener.onDownLoadCallBack(true);
                        }
                        Logger2.info("downloadARVideo: onSuccess");
                    }
                });
    }

    /**
     * 下载远程临时图片
     *
     * @param image 图片地址
     */
    public static void downloadImage(Context context, String image,
                                     @NonNull OnDownloadImgListener listener) {
        // Unlike the other image downloads, this one always uses the internal files directory,
        // whatever the Android version.
        String path = context.getFilesDir().getAbsolutePath() + "/talralio/temporary/";
        GetRequest<File> request = OkGo.get(image);
        request.tag(context)
                .execute(new FileCallback(path, String.format("%s.jpg", System.currentTimeMillis())) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger2.info("downloadPDF: onError");
                        if (listener != null) {
                            // A failed download is reported as a null file, the same signal used
                            // below when a success carries no body.
                            listener.onDownloadImg(null);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Callers always get exactly one callback: the downloaded file, or null
                        // when the response or its body is missing.
                        if (response == null || response.body() == null) {
                            listener.onDownloadImg(null);
                        } else {
                            listener.onDownloadImg(response.body());
                        }
                    }
                });
    }

    /**
     * 升级固件
     */
    public static void downloadFirmware(Context context, String path, @NonNull OnDownloadFirmwareListener listener) {
        // The output path is the same file that firmwareFile returns, so callers can find the
        // result through that helper as well.
        File output = firmwareFile(context);
        // An old firmware file is removed before the request starts so the new download never
        // mixes with or sits behind stale data. Any exception from the delete is only printed and
        // the download goes ahead.
        if (output.exists()) {
            try {
                //noinspection ResultOfMethodCallIgnored
                output.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The request goes to the URL that ApiUrls.getUploadUrl builds from the given path, not to
        // the path itself.
        String url = ApiUrls.getUploadUrl(path);
        // The destination directory and the name "firmware.PRTU" used below together rebuild
        // exactly the path of output.
        String destFileDir = output.getParent();
        GetRequest<File> request = OkGo.get(url);
        // Accept-Encoding identity asks the server not to compress the body, so the bytes written
        // are the file as served and the reported sizes count those bytes.
        request.tag(context)//context 为当前界面的 Activity或者fragment的引用
                .headers("Accept-Encoding", "identity")
                .execute(new FileCallback(destFileDir, "firmware.PRTU") {

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        // downloadLength holds the total size and totalLength holds the bytes
                        // received so far.
                        long downloadLength = progress.totalSize;
                        long totalLength = progress.currentSize;

                        Logger2.debug("total：" + downloadLength + "，current：" + totalLength);
                        float progressPercent;
                        // A total of -1 gives 0 percent instead of being divided by. Otherwise 250
                        // received of 1000 gives 250 / 1000 * 100 = 25.0.
                        if (downloadLength == -1) {
                            progressPercent = 0f;
                        } else {
                            progressPercent = (float) totalLength / downloadLength * 100;
                        }
                        // The listener gets the total size and the percentage, not the bytes
                        // received so far.
                        listener.onDownloadFirmwareProgress(downloadLength, progressPercent);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        listener.onDownloadFirmwareFailed();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // A success with no response or no file body calls no listener method at
                        // all.
                        if (response != null && response.body() != null) {
                            File file = response.body();
                            listener.onDownloadFirmwareSuccess(file);
                        }
                    }
                });
    }

    /**
     * 下载录音文件
     *
     * @param audioFile 录音文件
     * @param audioUrl  下载地址
     */
    public static void downloadVoice(Context context, File audioFile, String audioUrl, OnDownLoadListener listener) {
        // The voice folder is chosen by the same version rule as the other downloads; only the
        // file name comes from audioFile.
        String path;
        //路径前缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            path = context.getFilesDir().getAbsolutePath() + "/talralio/voice/";
        } else {
            path = externalStoragePath + "/talralio/voice/";
        }
        GetRequest<File> request = OkGo.get(audioUrl);
        request.tag(context)//context 为当前界面的 Activity或者fragment的引用
                .execute(new FileCallback(path, audioFile.getName()) {
                    // Only success is forwarded; errors and progress use FileCallback's default
                    // handling and never reach the listener.
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (listener != null) {
                            listener.onDownLoadCompleted();
                        }
                    }
                });
    }

    /**
     * 下载pdf
     */
    public static void downloadPdf(Context context, String fileName, String url, OnPDFDownloadListener listener) {
        // Unlike the other version-based folders, PDFs go under the cache directory on Android 10
        // and later.
        String path;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            path = context.getCacheDir().getAbsolutePath() + "/talralio/pdf/";
        } else {
            path = externalStoragePath + "/talralio/pdf/";
        }
        // The full path is built up front because it is the same path FileCallback writes to, and
        // onSuccess hands it to the listener.
        File file = new File(path, fileName);
        GetRequest<File> request = OkGo.get(url);
        request.tag(context)//context 为当前界面的 Activity或者fragment的引用
                .execute(new FileCallback(path, file.getName()) {

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Logger2.info("totalSize:" + progress.totalSize + "，currentSize: " + progress.currentSize + "，fraction:" + progress.fraction);

                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger2.info("downloadPDF: onError");
                        if (listener != null) {
                            // Failure is reported as an empty string in place of a path.
                            listener.onDownLoadCallBack("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (listener != null) {
                            // Success reports the precomputed path rather than response.body().
                            listener.onDownLoadCallBack(file.getPath());
                        }
                        Logger2.info("downloadPDF: onSuccess");
                    }
                });
    }

    /**
     * 下载ppt、word、excel、txt等百度文档格式
     *
     * @param context      上下文
     * @param documentPath 文档子目录
     * @param fileName     文件名称
     * @param url          路径地址
     * @param listener     下载监听回调接口
     */
    public static void downloadDocument(Context context, String documentPath, String fileName, String url, OnBaiduDownloadListener listener) {
        // Documents go to a subfolder of the app-specific external files directory, named after
        // documentPath, for every Android version.
        String path = context.getExternalFilesDir("talralio/documents/" + documentPath + "/").getPath();
        File file = new File(path, fileName);
        // The target file is passed to FileOps.prepareFile before the request is built.
        FileOps.prepareFile(file);

        GetRequest<File> request = OkGo.get(url);
        request.tag(context)
                .execute(new FileCallback(path, file.getName()) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        Logger2.info("download: onStart");
                        if (null != listener) {
                            listener.onDownloadStartCallBack();
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        if (listener != null) {
                            // As with PDFs, success reports the path computed before the request,
                            // and failure below reports an empty string.
                            listener.onDownLoadCallBack(file.getPath());
                        }
                        Logger2.info("downloadPDF: onSuccess");
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger2.info("downloadPDF: onError");
                        if (listener != null) {
                            listener.onDownLoadCallBack("");
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        Logger2.info("totalSize:" + progress.totalSize + "，currentSize: "
                                + progress.currentSize + "，fraction:" + progress.fraction);
                        if (listener != null) {
                            // The raw Progress object is forwarded, so the listener sees
                            // totalSize, currentSize and fraction together.
                            listener.onDownloadProgressCallBack(progress);
                        }
                    }
                });
    }

    /**
     * 下载TTF字体文件
     */
    public static void downloadTtf(Context context, Ttf ttf,
                                   @NonNull OnDownloadTTfListener listener) {
        // The Ttf bean supplies the remote path and its numeric id, turned into a string because
        // downloadTtfFile takes a string id.
        downloadTtfFile(context, ttf.getFile_ttf(), String.valueOf(ttf.getId()), listener);
    }

    /**
     * 下载TTF字体文件
     */
    public static void downloadTtfFile(Context context, String path, String id,
                                       @NonNull OnDownloadTTfListener listener) {
        // The stored machine value, read with a default of 3, decides the local name. Only the
        // value 1 selects the plp-prefixed name: id "12" gives plp12.ttf, and any other value
        // gives 12.ttf.
        int releaseMachine = PreferenceStore.getInt(context,
                SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3);
        File output;
        if (releaseMachine == 1) {
            // Integer.parseInt requires id to be a decimal integer. A non-numeric id throws here,
            // before any request is made.
            output = getPlpTtfFile(context, Integer.parseInt(id));
        } else {
            output = getTtfFile(context, Integer.parseInt(id));
        }
        // A font already present on disk is reported as a success at once, inside this call, and
        // no request is made.
        if (output.exists()) {
            listener.onDownloadTTfSuccess(output);
            return;
        }

        String url = ApiUrls.getUploadUrl(path);
        // This directory matches the one used by getTtfFile and getPlpTtfFile, so after the rename
        // the font sits at output.
        String destFileDir;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            destFileDir = context.getFilesDir().getAbsolutePath() + "/talralio/ttf/";
        } else {
            destFileDir = externalStoragePath + "/talralio/ttf/";
        }
        GetRequest<File> request = OkGo.get(url);
        request.tag(context)//context 为当前界面的 Activity或者fragment的引用
                .headers("Accept-Encoding", "identity")
                .execute(new FileCallback(destFileDir, String.format("%s.ttf",
                        System.currentTimeMillis())) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // A success with no file body returns without calling the listener.
                        if (response == null || response.body() == null) {
                            return;
                        }

                        String filename;
                        // The preference is read again here, so the final name follows the value
                        // current when the download finishes, which can differ from the one used
                        // to choose output.
                        if (PreferenceStore.getInt(context,
                                SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 3) == 1) {
                            filename = String.format("plp%s.ttf", id);
                        } else {
                            filename = String.format("%s.ttf", id);
                        }
                        //重命名
                        boolean renameResult = renameFile(response.body(), filename);
                        // Either branch reports success. A successful rename reports output, and a
                        // failed one reports the file still under its timestamp name.
                        if (renameResult) {
                            //output filename currentTimeMillis.ttf -> id.ttf
                            listener.onDownloadTTfSuccess(output);
                        } else {
                            //rename fail
                            listener.onDownloadTTfSuccess(response.body());
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);

                        long downloadLength = progress.totalSize;
                        long totalLength = progress.currentSize;

                        float progressPercent;
                        // Same percentage rule as the firmware download: a total of -1 gives 0
                        // percent, otherwise received bytes / total * 100.
                        if (downloadLength == -1) {
                            progressPercent = 0f;
                        } else {
                            progressPercent = (float) totalLength / downloadLength * 100;
                        }
                        listener.onDownloadTTfProgress(downloadLength, progressPercent);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        listener.onDownloadTTfFail();
                    }
                });
    }

    /**
     * 下载远程临时图片
     *
     * @param image 图片地址
     */
    public static void downloadTemporaryImage(Context context, String image,
                                              @NonNull OnDownloadImgListener listener) {
        // The same timestamp-named temporary folder as downloadImage, except that the folder
        // depends on the Android version here.
        String path;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            path = context.getFilesDir().getAbsolutePath() + "/talralio/temporary/";
        } else {
            path = externalStoragePath + "/talralio/temporary/";
        }
        GetRequest<File> request = OkGo.get(image);
        request.tag(context)
                .execute(new FileCallback(path, String.format("%s.jpg",
                        System.currentTimeMillis())) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger2.info("downloadPDF: onError");
                        if (listener != null) {
                            listener.onDownloadImg(null);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // Exactly one callback per download: the file on success with a body, and
                        // null on a missing body or an error.
                        if (response == null || response.body() == null) {
                            listener.onDownloadImg(null);
                        } else {
                            listener.onDownloadImg(response.body());
                        }
                    }
                });
    }

    /**
     * 下载远程图片
     *
     * @param image 图片地址
     */
    public static void downloadImageByName(Context context, String image,
                                           @NonNull OnDownloadImgListener listener) {
        String path;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //android10 Environment.getExternalStorageDirectory() 被弃用
            path = context.getFilesDir().getAbsolutePath() + "/talralio/temporary/";
        } else {
            // This folder is shared with the timestamp-named temporary images, so a name taken
            // from a URL could match an earlier download.
            path = externalStoragePath + "/talralio/temporary/";
        }
        GetRequest<File> request = OkGo.get(image);
        request.tag(context)
                .execute(new FileCallback(path, image.substring(image.lastIndexOf(
                        "/") + 1)) {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        Logger2.info("downloadPDF: onError");
                        if (listener != null) {
                            listener.onDownloadImg(null);
                        }
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // As in the other image downloads, the listener receives the file or null.
                        if (response == null || response.body() == null) {
                            listener.onDownloadImg(null);
                        } else {
                            listener.onDownloadImg(response.body());
                        }
                    }
                });
    }

    /**
     * 返回下载固件存储地址
     */
    public static File firmwareFile(Context context) {
        String path;
        // Android 10 (API level 29, Build.VERSION_CODES.Q) and later use the internal files
        // directory; earlier versions use the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = context.getFilesDir().getAbsolutePath() + "/talralio/firmware/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/talralio/firmware/";
        }
        // Only the path is computed here; the file may or may not exist, and nothing is created.
        return new File(path, "firmware.PRTU");
    }

    /**
     * 返回Plp字体存储地址
     * /storage/emulated/0/talralio/ttf/plp%s.ttf
     */
    public static File getPlpTtfFile(Context context, int ttfId) {
        String path;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = context.getFilesDir().getAbsolutePath() + "/talralio/ttf/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/talralio/ttf/";
        }
        // A font with ttfId 7 maps to plp7.ttf. This is the name downloadTtfFile chooses when the
        // stored machine value is 1.
        return new File(path, String.format("plp%s.ttf", ttfId));
    }

    /**
     * 返回字体存储地址
     * /storage/emulated/0/talralio/ttf/%s.ttf
     */
    public static File getTtfFile(Context context, int ttfId) {
        String path;
        //路径前缀 /storage/emulated/0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = context.getFilesDir().getAbsolutePath() + "/talralio/ttf/";
        } else {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() +
                    "/talralio/ttf/";
        }
        // A font with ttfId 7 maps to 7.ttf, the name used for every machine value other than 1.
        return new File(path, String.format("%s.ttf", ttfId));
    }

    /**
     * 重命名文件
     *
     * @param fromFile   目标文件
     * @param toFileName 重命的文件名，包含扩展名，例如：hello.txt
     * @return true命名成功
     */
    public static boolean renameFileSafely(File fromFile, String toFileName) {
        // Each check that fails returns false before any file is touched.
        if (fromFile == null) {
            return false;
        }

        if (!fromFile.exists()) {
            return false;
        }

        if (TextUtils.isEmpty(toFileName)) {
            return false;
        }

        // Renaming to the current name counts as success without any disk operation.
        if (toFileName.equals(fromFile.getName())) {
            return true;
        }

        // The new file stays in the source's parent directory; only the name changes.
        File toFile = new File(fromFile.getParent() + File.separator + toFileName);
        // An existing target is never overwritten. If it exists, the result is false and the
        // source keeps its name; otherwise the result is whatever File.renameTo reports.
        return !toFile.exists() && fromFile.renameTo(toFile);
    }
}
