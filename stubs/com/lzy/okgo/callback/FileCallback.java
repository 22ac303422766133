// Stand-in for OkGo 3's FileCallback: streams the response body into destFileDir/destFileName,
// reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileName) {
        this(null, destFileName);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String dirPath = destFileDir;
        if (dirPath == null || dirPath.length() == 0) {
            dirPath = Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator;
        }
        String fileName = destFileName;
        if (fileName == null || fileName.length() == 0) {
            // Only the URL path names the file here; OkGo 3 first looks for a file name in the
            // Content-Disposition header.
            String path = response.request().url().encodedPath();
            fileName = path.substring(path.lastIndexOf('/') + 1);
            if (fileName.length() == 0) {
                fileName = "download_" + System.currentTimeMillis();
            }
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, fileName);
        if (file.exists()) {
            //noinspection ResultOfMethodCallIgnored
            file.delete();
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.fileName = fileName;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        InputStream in = null;
        FileOutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            long lastReport = 0;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                progress.currentSize += len;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300 || progress.currentSize == progress.totalSize) {
                    lastReport = now;
                    postProgress(progress);
                }
            }
            out.flush();
        } finally {
            if (in != null) {
                in.close();
            }
            if (out != null) {
                out.close();
            }
            response.close();
        }
        return file;
    }

    private void postProgress(Progress progress) {
        final Progress copy = new Progress(progress.currentSize, progress.totalSize);
        copy.url = progress.url;
        copy.fileName = progress.fileName;
        copy.filePath = progress.filePath;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(copy);
            }
        });
    }
}
