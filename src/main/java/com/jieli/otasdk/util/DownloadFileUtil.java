/*
 * Downloads a URL into a local file and reports its course through DownloadEvent objects passed to
 * a caller's callback. download queues a DownloadTask on one shared single-thread executor, but
 * the task only builds the request and enqueues it with OkHttp. The body is therefore read, and
 * every event delivered, on OkHttp's callback thread. A response yields onStart, any number of
 * onProgress and then onStop, or onStart then onError if reading fails. A failed call yields a
 * lone onError.
 */
package com.jieli.otasdk.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件工具类
 */
public class DownloadFileUtil {
    /**
     * A single thread runs task setup in submission order, but since each task only enqueues an
     * asynchronous call, downloads themselves can overlap.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * 回调
     */
    public interface DownloadFileCallback{
        void onEvent(DownloadEvent event);
    }

    /**
     * 下载事件
     */
    public static class DownloadEvent{
        public String type;
        /**
         * Set only on onProgress events: a whole percentage from 0 to 100 stored as a Float.
         */
        public Float progress = null;
        /**
         * Set to -1 on onError events and left null otherwise.
         */
        public Integer code = null;
        public String message = null;

    }

    /**
     * 下载文件
     * @param url 文件网络路径
     * @param filePath 本地路径
     */
    public static void download(String url,String filePath, DownloadFileCallback callback){
        // Once the executor is shut down the request is dropped and the callback never hears of
        // it.
        if(!executor.isShutdown()){
            executor.submit(new DownloadTask(url,filePath,callback));
        }
    }

    public static class DownloadTask extends Thread {
        public final String url;
        public final String filePath;
        public final DownloadFileCallback callback ;

        public DownloadTask(String url,String filePath,DownloadFileCallback callback) {
            this.callback = callback;
            this.filePath = filePath;
            this.url = url;
        }

        @Override
        public void run() {
            super.run();
            final long startTime = System.currentTimeMillis();
            new StringBuilder().append("startTime=").append(startTime);
            // A new client per download, so no connection pool or settings are shared between
            // tasks.
            OkHttpClient okHttpClient = new OkHttpClient();
            final Request request = new Request.Builder()
                    .url(url)
                    .build();
            Call call = okHttpClient.newCall(request);
            // enqueue returns at once, so run ends here and the executor thread is free before any
            // bytes arrive.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    e.printStackTrace();
                    DownloadEvent event = new DownloadEvent();
                    event.type = "onError";
                    event.code = -1;
                    event.message = e.getMessage();
                    // Connection-level failures end here without a preceding onStart event.
                    callback.onEvent(event);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    long total;

                    DownloadEvent event = null;

                    InputStream is = null;
                    int len = 0;
                    FileOutputStream fos = null;

                    // onStart is sent before the HTTP status is checked, so a non-2xx response
                    // still gives onStart followed by onError.
                    event = new DownloadEvent();
                    event.type = "onStart";
                    callback.onEvent(event);

                    byte[] buf = new byte[2048];

                    try {
                        is = Objects.requireNonNull(response.body()).byteStream();
                        // The throw goes to the catch block, and because the body stream is
                        // already open, finally still closes it.
                        if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                        // contentLength is -1 when the server sends no length, which turns off the
                        // progress events below.
                        final long totalByte = response.body().contentLength();
                        File file = new File(filePath);
                        // Truncates any existing file at filePath; a missing parent directory
                        // makes this throw and report onError.
                        fos = new FileOutputStream(file);
                        total = 0;

                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            total += len;
                            // The bytes are already written, so an unknown or zero length only
                            // skips the event.
                            if (totalByte <= 0) continue;
                            // One event per read of up to 2048 bytes when the length is known. For example, 1024 of 4096
                            // bytes gives 25.
                            final int progress = (int) ((total * 1.0f / totalByte) * 100);
                            event = new DownloadEvent();
                            event.type = "onProgress";
                            event.progress = Float.valueOf(progress);
                            new StringBuilder().append("progress: ").append(progress);
                            callback.onEvent(event);
                        }
                        // The file stream is still open when onStop is sent; both streams are
                        // closed in finally afterwards.
                        fos.flush();

                        event = new DownloadEvent();
                        event.type = "onStop";
                        callback.onEvent(event);

                        final long totalTime = System.currentTimeMillis() - startTime;
                        new StringBuilder().append("totalTime=").append(totalTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                        event = new DownloadEvent();
                        event.type = "onError";
                        event.code = -1;
                        event.message = e.getMessage();
                        callback.onEvent(event);
                    } finally {
                        // Close errors are swallowed so one failing stream still lets the other be
                        // closed.
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) { }
                        }
                        if (fos != null) {
                            try {
                                fos.close();
                            } catch (IOException e) { }
                        }
                    }
                }
        });
            }
    }
}
