/*
 * Shows an app-update prompt and runs the download chosen by the `UpdateBean`. `bindUpdateInfo`
 * must be called before `show`: it calls `create()`, stores the bean, and sets the version,
 * description, rating and mode-dependent views. The update button chooses a path: a third-party
 * APK URL opens in the browser. Otherwise, once the permission request succeeds, upgrade mode 3
 * downloads inside the dialog, and progress and the result arrive through `OnDownloadApkListener`.
 * Other modes dismiss the dialog and hand the download to `UpdateNotification`, whose success is
 * routed back into `onDownloadResult`. Mode 3 also blocks the back key and hides the "not today"
 * option.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.UpdateNotification;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.UpdateBean;
import com.talralio.common.listener.system.OnDownloadApkListener;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.io.File;

import unnamed.BaseDialog;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class UpdateDialog extends BaseDialog implements OnDownloadApkListener {
    public UpdateBean updateBean;
    public ServerApi serverApi;
    public TextView updateButton;
    public TextView progressText;
    public TextView notUpdateTodayCheck;
    public ProgressBar progressBar;
    public Activity activity;
    public UpdateNotification updateNotification;
    public TextView notUpdateTodayText;
    public RatingBar ratingBar;
    public OnApkDownLoadListener apkDownLoadListener;
    /**
     * Set when an in-dialog download starts and cleared in `onDownloadResult`. It stops a second
     * tap from starting a parallel download.
     */
    public boolean isDownloading = false;

    public UpdateDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.update_dialog;
    }

    @Override
    public void initView() {

        // Records the time of each prompt setup under "upgradeHintTime".
        PreferenceStore.putLong(getContext(), "upgradeHintTime", System.currentTimeMillis());

        serverApi = new ServerApi(getContext());
        updateButton = findViewById(R.id.btn_update);
        progressText = findViewById(R.id.btn_progress_text);
        progressBar = findViewById(R.id.pb_progress);
        notUpdateTodayText = findViewById(R.id.not_update_today_tv);
        ratingBar = findViewById(R.id.rb_star);
        notUpdateTodayCheck = findViewById(R.id.tv_not_update_today);

        boolean temporarilyNotUpdate = PreferenceStore.getBoolean(
                getContext(),
                "temporarilyNotUpdate",
                false
        );

        // The selection state of the check mirrors the stored "temporarilyNotUpdate" flag. It is
        // only written back when the "not today" text is tapped.
        notUpdateTodayCheck.setSelected(temporarilyNotUpdate);

        updateButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {
                String google_uri = null;
                if (updateBean != null) {
                    google_uri = updateBean.getGoogle_uri();
                }
                // A third-party APK URL takes priority over every other path and skips the
                // permission request.
                if (updateBean != null && !TextUtils.isEmpty(updateBean.getThird_apk_url())) {
                    Uri uri = Uri.parse(updateBean.getThird_apk_url());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                } else if (updateBean != null) {
                    PermissionRequester.getInstance().request(
                            getContext(),
                            2,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean success) {
                                    if (success) {
                                        // Checked inside the callback, so repeated taps during a
                                        // mode-3 download are ignored.
                                        if (isDownloading) return;
                                        // Mode 3 swaps the button for a progress bar and downloads
                                        // in place. `UpdateDialog` itself receives the progress
                                        // and result callbacks.
                                        if (updateBean.getUpgrade_mode() == 3) {
                                            notUpdateTodayCheck.setVisibility(View.GONE);
                                            updateButton.setVisibility(View.GONE);
                                            progressText.setVisibility(View.VISIBLE);
                                            progressBar.setVisibility(View.VISIBLE);
                                            serverApi.downloadApk(getContext(), updateBean, UpdateDialog.this);
                                            isDownloading = true;
                                        } else {
                                            String url = updateBean.getUrl();
                                            // Only the substrings "apk" or "APK" match. A URL like
                                            // ".Apk" or one without either substring leaves the
                                            // dialog unchanged.
                                            if (url.contains("apk") || url.contains("APK")) {
                                                // The dialog is dismissed before the background
                                                // download starts. On success, `UpdateNotification`
                                                // calls `onDownloadResult`, which forwards the file
                                                // to `apkDownLoadListener`.
                                                UpdateDialog.this.dismiss();
                                                if (updateNotification == null) {
                                                    // Created once, on the application instance, and
                                                    // reused on later taps.
                                                    updateNotification = new UpdateNotification(MyApplication.getAppInstance());
                                                }
                                                updateNotification.setOnApkDownLoadListener(new UpdateNotification.OnApkDownLoadListener() {
                                                    @Override
                                                    public void onApkDownLoadSuccess(File apkFile) {
                                                        onDownloadResult(apkFile);
                                                    }
                                                });
                                                updateNotification.startUpdate(updateBean);
                                                ToastUtils.show("已在下载新版，稍后提示安装～");
                                            }
                                        }
                                    }
                                }
                            }
                    );
                } else {
                    // Reached only when no `UpdateBean` is bound. It opens a store page in the
                    // system viewer.
                    Uri uri = Uri.parse(TextUtils.isEmpty(google_uri) ?"https://play.google.com/store/apps/details?id=com.talralio.apartmentsabc" :google_uri );
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    getContext().startActivity(intent);
                    if (updateBean != null && updateBean.getUpgrade_mode() != 3) {
                        dismiss();
                    }

                }
            }
        });

        notUpdateTodayCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only the on-screen state. It is saved only by the listener below.
                notUpdateTodayCheck.setSelected(!notUpdateTodayCheck.isSelected());
            }
        });
        notUpdateTodayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the check state, notifies the listener, and closes the prompt.
                PreferenceStore.putBoolean(getContext(), "temporarilyNotUpdate", notUpdateTodayCheck.isSelected());
                if (apkDownLoadListener != null) {
                    apkDownLoadListener.onNotUpdate();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDownloadProgress(int percent) {
        // Example: a `percent` of 42 shows "42%" and sets the bar to 42.
        progressText.setText(percent + "%");
        progressBar.setProgress(percent);
    }

    @Override
    public void onDownloadResult(File file) {
        // Runs for both a successful and a failed download. The listener is told only when the
        // file exists, but the button comes back either way, so the user can retry.
        isDownloading = false;
        if (file != null && file.exists()) {
            if (apkDownLoadListener != null) {
                apkDownLoadListener.onApkDownLoadSuccess(file);
            }
        }
        updateButton.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 强制更新时点击返回按钮不生效
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key in mode 3 stops the user from leaving a forced update. Other keys
        // and modes keep the default behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (updateBean != null && updateBean.getUpgrade_mode() == 3) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives the downloaded APK and the "not today" choice.
     */
    public void setOnApkDownLoadListener(OnApkDownLoadListener apkDownLoadListener) {
        this.apkDownLoadListener = apkDownLoadListener;
    }

    public void bindUpdateInfo(Activity activity, UpdateBean UpdateBean) {
        // Needed so that the views found below already exist before `show`.
        create(); // callers bind before show(): the layout and views must exist first
        this.updateBean = UpdateBean;
        this.activity = activity;
        TextView version = findViewById(R.id.version_tv);
        TextView describe = findViewById(R.id.describe_tv);
        version.setText(String.format("V%s", UpdateBean.getAppVersion()));
        describe.setText(UpdateBean.getDescribe());
        // The rating is the upgrade mode plus 2. Example: mode 3 gives 5 stars, and mode 1 gives
        // 3.
        ratingBar.setRating(UpdateBean.getUpgrade_mode() + 2);
        setCanceledOnTouchOutside(false);
        // In mode 3 the "not today" text and check are hidden and the separator line is shown. In
        // other modes the reverse applies.
        notUpdateTodayText.setVisibility(this.updateBean.getUpgrade_mode() == 3 ? View.GONE : View.VISIBLE);
		notUpdateTodayCheck.setVisibility(this.updateBean.getUpgrade_mode() == 3 ? View.GONE : View.VISIBLE);
		findViewById(R.id.temporarily_line).setVisibility(this.updateBean.getUpgrade_mode() == 3 ? View.VISIBLE : View.GONE);
    }

    public interface OnApkDownLoadListener {
        /**
         * Called only with a file that exists after a completed download.
         */
        void onApkDownLoadSuccess(File file);

        /**
         * Called when the user taps the "not today" text, before the dialog closes.
         */
        void onNotUpdate();
    }

}
