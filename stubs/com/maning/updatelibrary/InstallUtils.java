// Stand-in for MNUpdateAPK's InstallUtils: hands a downloaded APK to the system package installer
// (installAPK). The file is shared through the app's FileProvider (<package>.updateFileProvider,
// else <package>.fileprovider).
package com.maning.updatelibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for an APK through a FileProvider URI from Android N on; onSuccess
 * means only that the installer was started, and any exception goes to onFail.
 */
public class InstallUtils {

    public interface InstallCallBack {
        void onSuccess();

        void onFail(Exception e);
    }

    public static void installAPK(Context context, String filePath, InstallCallBack callBack) {
        try {
            File apkFile = new File(filePath);
            if (!apkFile.exists()) {
                throw new IllegalArgumentException("apk file not found: " + filePath);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = providerUri(context, apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apkFile);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            if (callBack != null) {
                callBack.onSuccess();
            }
        } catch (Exception e) {
            if (callBack != null) {
                callBack.onFail(e);
            }
        }
    }

    private static Uri providerUri(Context context, File file) {
        try {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".updateFileProvider", file);
        } catch (IllegalArgumentException e) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
    }
}
