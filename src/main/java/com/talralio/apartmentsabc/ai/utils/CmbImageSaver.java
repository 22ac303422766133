/*
 * Uploads an image or document to a YiDong account through HpApi, gated by
 * PrintManager2.hasValidSn, a storage permission and, unless auto-save is on, a confirmation
 * popup. saveBitmap first writes a bitmap to a temp PNG, while saveImageUrl and saveFromUrl start
 * from an existing local file path. Successful paths lead to saveYiDongFile, which checks the
 * stored login record's age, verifies it with getYiDongUserInfo, copies or re-encodes the source
 * into a timestamped file and hands it to uploadFile. Loading indicators and toasts go to
 * whichever of four known activities is on top, through showLoading2, dismissLoading and
 * showToast2.
 */
package com.talralio.apartmentsabc.ai.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talralio.apartmentsabc.activity.cut.ImageCutPrintActivity;
import com.talralio.apartmentsabc.activity.hp.HpAuthWebActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.office.OfficePrintActivity;
import com.talralio.apartmentsabc.office.OfficeReadActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomCmbSaveHint4CancelAutoPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCmbSaveHintPopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import unnamed.PopupBuilder;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.DateUtil2;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

public class CmbImageSaver {
    public static CmbImageSaver instance = null;

    /**
     * Lazily creates the single shared instance. It is synchronized so that concurrent first calls
     * cannot create two instances. The class keeps no other state, so each call works only from
     * its arguments and stored preferences.
     */
    public static synchronized CmbImageSaver getInstance() {
        if (instance == null) {
            instance = new CmbImageSaver();
        }
        return instance;
    }

    /**
     * 保存Bitmap
     */
    public void saveBitmap(Context context, HpApi hpApi, String startName, Bitmap bitmap, OnCustomItemClickListener<Boolean> customItemClickListener) {
        // Nothing happens, and the listener is not called, unless PrintManager2 reports a valid
        // serial. The same gate guards saveFromUrl.
        boolean validSn = PrintManager2.getInstance().hasValidSn();
        if (validSn) {
            // KEY_NAME_AUTO_SAVE_CMB defaults to false, so the confirmation path is taken until
            // the setting has been stored as true. saveFromUrl reads the same key.
            boolean autoSave = PreferenceStore.getBoolean(context, "KEY_NAME_AUTO_SAVE_CMB", false);
            if (autoSave) {
                // Auto-save writes a temp PNG and uploads with no prompt or permission request. A
                // failed write shows a toast and reports false to the listener.
                File tempFileName = TempFileUtils.createPhotoOperationTempFile(startName);
                boolean saved = ImageUtils.saveBitmap(bitmap, tempFileName, Bitmap.CompressFormat.PNG);
                if (saved) {
                    saveYiDongFile(context, hpApi, false, tempFileName.getPath(), startName, false, true, customItemClickListener);
                } else {
                    showToast2("保存失败");
                    customItemClickListener.onCustomItemClick(false);
                }
            } else {
                // Without auto-save, the user confirms first, then storage permission is
                // requested, and only then is the bitmap written. Declining either step ends the
                // flow without calling the listener.
                CustomCmbSaveHintPopup customCmbSaveHintPopup = new CustomCmbSaveHintPopup(context, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean confirm) {
                        if (confirm) {
                            PermissionRequester.getInstance().request(context, 2, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean authorize) {
                                    if (authorize) {
                                        File tempFileName = TempFileUtils.createPhotoOperationTempFile(startName);
                                        boolean saved = ImageUtils.saveBitmap(bitmap, tempFileName, Bitmap.CompressFormat.PNG);
                                        if (saved) {
                                            // Confirmed saves pass isShowToast true, so the upload
                                            // result is toasted. isSave receives the permission
                                            // flag, which is true at this point.
                                            saveYiDongFile(context, hpApi, false, tempFileName.getPath(), startName, true, authorize, customItemClickListener);
                                        } else {
                                            // A failed write here is only logged, while the
                                            // auto-save branch toasts and reports false.
                                            Logger2.d("保存失败");
                                        }
                                    }
                                }
                            }, PermissionConstants.PERMISSION_WRITE_STORAGE);
                        }
                    }
                });
                // Back press, outside touch and drag are all disabled, so the popup closes only
                // through its own controls.
                new PopupBuilder.Builder(context)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .enableDrag(false)
                        .asCustom(customCmbSaveHintPopup)
                        .show();
            }
        }
    }

    /**
     * 从url保存到邑动
     */
    public void saveImageUrl(Context context, HpApi hpApi, String startName, String filePath, OnCustomItemClickListener<Boolean> customItemClickListener) {
        // Delegates with isDocumentFile false, so the file at the path is decoded as an image and
        // re-encoded as PNG before upload.
        saveFromUrl(context, hpApi, false, startName, filePath, customItemClickListener);
    }

    /**
     * avatarUrl is used as a local file path. When isDocumentFile is true, saveYiDongFile copies
     * it as is; otherwise it decodes it as an image. Unlike saveBitmap, storage permission is
     * requested before the auto-save setting is read, so both modes need it.
     */
    public void saveFromUrl(Context context, HpApi hpApi, boolean isDocumentFile, String startName, String avatarUrl, OnCustomItemClickListener<Boolean> customItemClickListener) {
        boolean validSn = PrintManager2.getInstance().hasValidSn();
        if (validSn) {
            PermissionRequester.getInstance().request(context, 2, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(boolean authorize) {
                    if (authorize) {
                        boolean autoSave = PreferenceStore.getBoolean(context, "KEY_NAME_AUTO_SAVE_CMB", false);
                        if (autoSave) {
                            // Auto-save passes isShowToast false, so saveYiDongFile shows the
                            // self-closing auto-save hint popup and success is only logged.
                            saveYiDongFile(context, hpApi, isDocumentFile, avatarUrl, startName, false, true, customItemClickListener);
                        } else {
                            CustomCmbSaveHintPopup customCmbSaveHintPopup = new CustomCmbSaveHintPopup(context, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean confirm) {
                                    if (confirm) {
                                        // confirm is true here, so isSave is always true on this
                                        // path.
                                        saveYiDongFile(context, hpApi, isDocumentFile, avatarUrl, startName, true, confirm, customItemClickListener);
                                    }
                                }
                            });
                            new PopupBuilder.Builder(context)
                                    .dismissOnBackPressed(Boolean.FALSE)
                                    .dismissOnTouchOutside(Boolean.FALSE)
                                    .enableDrag(false)
                                    .asCustom(customCmbSaveHintPopup)
                                    .show();
                        }
                    }
                }
            }, PermissionConstants.PERMISSION_WRITE_STORAGE);
        }
    }

    /**
     * Hides the loading indicator on the top activity if it is one of four known screens; any
     * other top activity is left untouched. Class names are matched by substring in the same order
     * as showToast2, which explains why that order matters.
     */
    private void dismissLoading() {
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String className = runningTaskInfos.get(0).topActivity.getShortClassName();
        //部分界面有loading
        if (className.contains("ImageCutPrintActivity")) {
            ((ImageCutPrintActivity) ActivityStack.getInstance().getActivity(ImageCutPrintActivity.class)).disLoading();
        } else if (className.contains("OfficeReadActivity")) {
            ((OfficeReadActivity) ActivityStack.getInstance().getActivity(OfficeReadActivity.class)).disLoading();
        } else if (className.contains("OfficePrintActivity")) {
            ((OfficePrintActivity) ActivityStack.getInstance().getActivity(OfficePrintActivity.class)).disLoading();
        } else if (className.contains("PrintActivity")) {
            ((PrintActivity) ActivityStack.getInstance().getActivity(PrintActivity.class)).disLoading();
        }
    }

    /**
     * Uploads in two steps. requestUploadUrl returns a key and a token for a file titled with the
     * formatted prefix plus startName, then uploadYiDongFile sends the file with them. If either
     * value is empty, the upload stops with a toast.
     */
    private void uploadFile(File file, HpApi hpApi, String startName, YiDongInfoBean yiDongInfoBean, boolean isShowToast) {
        hpApi.requestUploadUrl(file, String.format("示例打印-%s", startName), yiDongInfoBean.getAccessToken(), new OnHpCommonListener() {
            @Override
            public void onUploadUrlRequest(String key, String token) {
                try {
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(token)) {
                        hpApi.uploadYiDongFile(token, key, file, new OnHpCommonListener() {
                            @Override
                            public void onUploadYiDongFilesCallback(boolean success, String msg) {
                                try {
                                    if (success) {
                                        // Failures are toasted with the server message in both
                                        // modes; only the success message depends on isShowToast.
                                        if (isShowToast) {
                                            showToast2("操作成功");
                                        } else {
                                            Logger2.d("操作成功");
                                        }
                                    } else {
                                        showToast2(msg);
                                    }
                                    // Each completed callback, success or failure, clears the
                                    // loading indicator started in saveYiDongFile. The catch
                                    // blocks do the same, so an exception in the toast code cannot
                                    // leave the indicator showing.
                                    dismissLoading();
                                } catch (Exception e) {
                                    dismissLoading();
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        showToast2("获取上传地址失败");
                        dismissLoading();
                    }
                } catch (Exception e) {
                    dismissLoading();
                    e.printStackTrace();

                }
            }

        });
    }

    /**
     * Checks the stored login record locally, then verifies it online before writing the upload
     * file. A missing record, an out-of-range age or a null user-info reply each report false to
     * the listener and open HpAuthWebActivity with request code 10004, passing isSave along.
     */
    private void saveYiDongFile(Context context, HpApi hpApi, boolean isDocumentFile, String avatarUrl, String startName, boolean isShowToast, boolean isSave, OnCustomItemClickListener<Boolean> customItemClickListener) {
        YiDongInfoBean yiDongInfoBean = PreferenceStore.getObjectAs(context, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
        Logger2.d("yiDongInfo = " + yiDongInfoBean);
        if (yiDongInfoBean != null) {
            long currentTimeMillis = System.currentTimeMillis();
            // The comparison below needs expiresIn in milliseconds, the same unit as timeDiff.
            long saveTime = yiDongInfoBean.getSaveTime();
            long expiresIn = yiDongInfoBean.getExpiresIn();
            long timeDiff = currentTimeMillis - saveTime;
            Logger2.d("时间差距：" + DateUtil2.formatDurationChinese(timeDiff / 1000) + "，过期时间：" + DateUtil2.formatDurationChinese(expiresIn / 1000));
            Logger2.d("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + timeDiff + "，时间差距：" + DateUtil2.formatDurationChinese(timeDiff / 1000) + "，expiresIn = " + expiresIn);
            // The record is valid only when it is strictly older than now and no older than
            // expiresIn. Example: saved at 1,000,000 with expiresIn 7,200,000, a now of 1,600,000
            // gives 600,000 and passes, while a now of 9,000,000 gives 8,000,000 and fails. A zero
            // or negative difference, such as after the clock is set back, counts as expired.
            if (timeDiff > 0 && timeDiff <= expiresIn) {
                // Loading starts only after the local check passes. Each branch of the callback
                // below dismisses it, either directly or once uploadFile finishes.
                showLoading2();
                hpApi.getYiDongUserInfo(yiDongInfoBean, new OnHpCommonListener() {
                    @Override
                    public void onYiDongUserInfoCallback(YiDongInfoBean yiDongInfo, String msg) {
                        try {
                            if (yiDongInfo != null) {
                                // When isSave is false, the call only verifies the login and
                                // closes the loading indicator, without uploading.
                                if (isSave) {
                                    try {
                                        // In auto-save mode, the loading indicator is replaced by
                                        // a hint popup that closes itself after 4000 ms. An
                                        // exception while showing it is swallowed, so the upload
                                        // still proceeds.
                                        if (!isShowToast) {
                                            dismissLoading();
                                            CustomCmbSaveHint4CancelAutoPopup customCmbSaveHintPopup = new CustomCmbSaveHint4CancelAutoPopup(context);
                                            new PopupBuilder.Builder(context)
                                                    .dismissOnBackPressed(Boolean.FALSE)
                                                    .dismissOnTouchOutside(Boolean.FALSE)
                                                    .enableDrag(false)
                                                    .asCustom(customCmbSaveHintPopup)
                                                    .show();
                                            customCmbSaveHintPopup.delayDismiss(4000);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (isDocumentFile) {
                                        // Documents are copied into a timestamped temp file named
                                        // from startName, and the upload uses that copy rather
                                        // than the source path.
                                        File docFile = TempFileUtils.createTimestampedFile(startName);
                                        try {
                                            FileUtils.copyFile(avatarUrl, docFile.getPath());
                                            uploadFile(docFile, hpApi, startName, yiDongInfoBean, isShowToast);
                                        } catch (IOException e) {
                                            dismissLoading();
                                            showToast2("保存失败");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // Images are decoded and re-encoded as PNG into a
                                        // timestamped file, so the uploaded file is always PNG
                                        // whatever format it was read from.
                                        File fileName = TempFileUtils.createTimestampedPngFile(startName);
                                        Bitmap bitmap = ImageUtil.decodeBitmapFile(avatarUrl);
                                        boolean saved = ImageUtils.saveBitmap(bitmap, fileName, Bitmap.CompressFormat.PNG);
                                        if (saved) {
                                            uploadFile(fileName, hpApi, startName, yiDongInfoBean, isShowToast);
                                        } else {
                                            dismissLoading();
                                            showToast2("保存失败");
                                        }
                                    }
                                } else {
                                    dismissLoading();
                                }
                            } else {
                                // A null user-info reply is handled like an expired login: the
                                // listener gets false, a toast is shown and authorisation is
                                // reopened.
                                customItemClickListener.onCustomItemClick(false);
                                showToast2("登录已过期，请重新登录授权");
                                dismissLoading();
                                HpAuthWebActivity.launch(context, 10004, isSave);
                            }
                        } catch (Exception e) {
                            dismissLoading();
                            e.printStackTrace();
                        } finally {
                            // This runs on every outcome, including a started upload, so the
                            // listener gets false as soon as the user-info reply is handled,
                            // before any upload result arrives.
                            customItemClickListener.onCustomItemClick(false);
                        }
                    }
                });
            } else {
                // An expired or future-dated record triggers only the re-login prompt, with no
                // network call and no loading indicator.
                customItemClickListener.onCustomItemClick(false);
                showToast2("登录已过期，请重新登录授权");
                HpAuthWebActivity.launch(context, 10004, isSave);
            }
        } else {
            // With no stored login record at all, the flow goes straight to authorisation without
            // a toast.
            customItemClickListener.onCustomItemClick(false);
            HpAuthWebActivity.launch(context, 10004, isSave);
        }
    }

    /**
     * 获取顶层界面activity显示loading
     */
    private void showLoading2() {
        // The top activity is matched the same way as in dismissLoading, so the indicator is shown
        // and hidden on the same screen as long as the top activity has not changed between the
        // two calls.
        ActivityManager manager = (ActivityManager)
                MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String className = runningTaskInfos.get(0).topActivity.getShortClassName();
        //部分界面有loading
        if (className.contains("ImageCutPrintActivity")) {
            ((ImageCutPrintActivity) ActivityStack.getInstance().getActivity(ImageCutPrintActivity.class)).showLoading(false);
        } else if (className.contains("OfficeReadActivity")) {
            ((OfficeReadActivity) ActivityStack.getInstance().getActivity(OfficeReadActivity.class)).showLoading(false);
        } else if (className.contains("OfficePrintActivity")) {
            ((OfficePrintActivity) ActivityStack.getInstance().getActivity(OfficePrintActivity.class)).showLoading(false);
        } else if (className.contains("PrintActivity")) {
            ((PrintActivity) ActivityStack.getInstance().getActivity(PrintActivity.class)).showLoading(false);
        }
    }

    /**
     * 获取顶层界面activity显示toast
     */
    private void showToast2(String content) {
        ActivityManager manager = (ActivityManager)
                MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        String className = runningTaskInfos.get(0).topActivity.getShortClassName();
        // ImageCutPrintActivity and OfficePrintActivity both contain PrintActivity, so they must
        // be tested before the plain PrintActivity check, or they would be cast to the wrong
        // class. A top activity outside these four gets no toast.
        if (className.contains("ImageCutPrintActivity")) {
            ((ImageCutPrintActivity) ActivityStack.getInstance().getActivity(ImageCutPrintActivity.class)).showToast(content);
        } else if (className.contains("OfficeReadActivity")) {
            ((OfficeReadActivity) ActivityStack.getInstance().getActivity(OfficeReadActivity.class)).showToast(content);
        } else if (className.contains("OfficePrintActivity")) {
            ((OfficePrintActivity) ActivityStack.getInstance().getActivity(OfficePrintActivity.class)).showToast(content);
        } else if (className.contains("PrintActivity")) {
            ((PrintActivity) ActivityStack.getInstance().getActivity(PrintActivity.class)).showToast(content);
        }
    }
}
