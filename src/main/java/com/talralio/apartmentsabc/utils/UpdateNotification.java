/*
 * Downloads an app update through ServerApi while showing its progress as an ongoing notification.
 * startUpdate creates the notification channel on Android 8.0 and later, shows a 0% notification,
 * then updates the same notification with id 1 on each progress callback. When the download ends,
 * the notification is removed and the file is posted on the default EventBus as a "DOWNLOAD_APK"
 * event. showProgressNotification must run before any progress callback, because it fills the
 * builder and notificationManager fields that the callbacks reuse.
 */
package com.talralio.apartmentsabc.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.listener.system.OnDownloadApkListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过通知栏显示版本更新
 */
public class UpdateNotification {
    public NotificationManager notificationManager;
    public Notification.Builder builder;
    public Context context;
    public ServerApi apkDownloader;
    public OnApkDownLoadListener downloadListener;
    public UpdateNotification(Context context) {
        this.context = context;
        // 初始化下载的API
        this.apkDownloader = new ServerApi(context);
    }
    /**
     * 配置通知栏
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannelGroup(new NotificationChannelGroup("talralio", "TALRALIO_NOTIFI"));
        NotificationChannel notificationChannel = new NotificationChannel("TALRALIO_2019", "TALRALIO_NOTIFI", NotificationManager.IMPORTANCE_MIN);
        notificationChannel.enableVibration(false);
        notificationChannel.setVibrationPattern(new long[]{0});
        notificationManager.createNotificationChannel(notificationChannel);
    }

    public void showProgressNotification(Context context, String progress) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Before Android 8.0 channels do not exist, so the builder is made without a channel id.
        builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, "TALRALIO_2019")
                : new Notification.Builder(context);
        // The progress bar's maximum is 100, so later progress values are read as percentages; the
        // build() result here is discarded and the builder is kept for the updates.
        builder.setSmallIcon(R.mipmap.home_logo).setNumber(3).setContentTitle(progress).setVibrate(new long[]{0}).setProgress(100, 0, false).build();

        Notification notification = builder.build();
        // ONLY_ALERT_ONCE keeps repeated updates from alerting again, and NO_CLEAR keeps the
        // notification from being dismissed by clearing all notifications.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
        notification.flags |= Notification.FLAG_NO_CLEAR;
        // Id 1 is reused so each update replaces this notification and cancel(1) removes it.
        notificationManager.notify(1, notification);

    }

    /**
     * 通过通知显示版本的升级
     */
    public void startUpdate(UpdateBean versionBean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }
        showProgressNotification(context, 0 + "%");
        apkDownloader.downloadApk(context, versionBean, new OnDownloadApkListener() {
            @Override
            public void onDownloadProgress(int progress) {
                // A progress value of 42 shows a bar 42% full and the title "42%".
                builder.setProgress(100, progress, false);
                builder.setContentTitle(progress + "%");
                Notification notification = builder.build();
                notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
                notification.flags |= Notification.FLAG_NO_CLEAR;
                notificationManager.notify(1, notification);
            }

            @Override
            public void onDownloadResult(File file) {
                // The progress notification is removed before the downloaded file is posted for
                // the install step to handle.
                notificationManager.cancel(1);
                EventBus.getDefault().post(new EventBusEntity("DOWNLOAD_APK", file));

            }
        });
    }

    public interface OnApkDownLoadListener {
        void onApkDownLoadSuccess(File file);
    }

    public void setOnApkDownLoadListener(OnApkDownLoadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
