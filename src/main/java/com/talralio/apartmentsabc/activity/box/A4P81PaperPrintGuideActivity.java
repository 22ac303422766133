/*
 * Entry screen for the paper-print flow. It takes one image, either from the import picker or from
 * the picker opened by the camera button, turns that choice into a local file path, compresses it,
 * and opens A4P81CropActivity with the compressed file. The static launch overloads carry a title,
 * a task type and an IsUserBamboo flag as intent extras; initView reads them, and compress later
 * forwards the flag and task type to the crop screen. Picker results arrive through
 * onActivityResult for request code 188 and through a result callback for the camera button. A
 * loading indicator is shown from the start of compression until the compressor reports success,
 * error or rejection.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.UserApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.ToastUtils;

/**
 * 试卷打印
 */
public class A4P81PaperPrintGuideActivity extends MyActivity {
    /**
     * These views are filled by ButterKnife.bind in initView; they are null before that and after
     * unbind.
     */
    @BindView(R.id.headView)
    HomeHeaderView headView;
    @BindView(R.id.lvImport)
    LinearLayout lvImport;
    @BindView(R.id.lvCamera)
    LinearLayout lvCamera;

    private Unbinder mUnbinder;
    private String mTitle;

    /**
     * Read from the IsUserBamboo extra, false when it is absent, and passed unchanged to the crop
     * screen.
     */
    private boolean isUserBamboo;

    /**
     * Read from the task_type extra; null when the launching overload did not set it, and
     * forwarded as-is to the crop screen.
     */
    private String mTaskType;

    public static void launch(Context context, String title, boolean isA4) {
        Intent intent = new Intent(context, A4P81PaperPrintGuideActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4);
        context.startActivity(intent);
    }

    /**
     * Sets no flags, so the screen sees IsUserBamboo as false and a null task type.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, A4P81PaperPrintGuideActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    /**
     * The only overload that sets IsUserBamboo; the task type stays null.
     */
    public static void launch(Context context, String title, boolean isA4, boolean isUserBamboo) {
        Intent intent = new Intent(context, A4P81PaperPrintGuideActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4);
        intent.putExtra("IsUserBamboo", isUserBamboo);
        context.startActivity(intent);
    }

    /**
     * Sets task_type but not IsUserBamboo, so that flag reads false.
     */
    public static void launch(Context context, String title, boolean isA4, String taskType) {
        Intent intent = new Intent(context, A4P81PaperPrintGuideActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4);
        intent.putExtra("task_type", taskType);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return 2131558456;
    }

    @Override
    public void initView() {
        // Binding must come before anything touches headView, lvImport or lvCamera; the Unbinder
        // is kept so onDestroy can release it.
        mUnbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        // initData reads mTitle, so these extras must be read here before initData runs.
        mTitle = intent.getStringExtra("TITLE");
        mTaskType = intent.getStringExtra("task_type");

        isUserBamboo = intent.getBooleanExtra("IsUserBamboo", false);
    }

    @Override
    public void initData() {
        // Falls back to the default paper-print title when the extra is missing or empty.
        headView.setTitle(!TextUtils.isEmpty(mTitle) ? mTitle : "试卷打印");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears FileUtils3.PICTURE_RECOVERY_DIR on every destroy, including recreation after a
        // configuration change, before the bindings are released.
        FileUtils2.clearDirectory(FileUtils3.PICTURE_RECOVERY_DIR);
        // mUnbinder is null if initView never ran, and unbind itself throws if called twice, so it
        // is called at most once here.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new UserApi is built on every resume, so loadCameraType runs each time the screen
        // returns to the foreground, not just once.
        UserApi userApi = new UserApi(this);
        userApi.loadCameraType();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picture selector result
        if (requestCode == 188 && resultCode == RESULT_OK) {
            // Null data or an empty parsed list ends silently; only a chosen item whose file
            // cannot be found gets a toast.
            if (data != null) {
                List<LocalMedia> list = PictureResultParser.parseResult(data);
                if (list == null || list.isEmpty()) {
                    return;
                }
                // Only the first selected item is used.
                LocalMedia media = list.get(0);
                String avatarUrl = media.getRealPath();
                if (TextUtils.isEmpty(avatarUrl)) {
                    avatarUrl = media.getPath();
                }
                if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("content://")) {
                    avatarUrl = AppHelper.resolveImagePath(A4P81PaperPrintGuideActivity.this, avatarUrl);
                }
                if (!TextUtils.isEmpty(avatarUrl) && new File(avatarUrl).exists()) {
                    try {
                        Logger2.info("avatarUrl: " + avatarUrl);
                        // isFrontCheck is false on this path and true on the camera-button path;
                        // compress passes it through to the crop screen.
                        compress(this, avatarUrl, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger2.error("error msg===>" + e.getMessage());
                    }
                } else {
                    Logger2.info("avatarUrl is empty or file not exists");
                    ToastUtils.show("找不到选择的图片");
                }
            }
        }
    }

    @OnClick({R.id.lvImport, R.id.lvCamera})
    public void onViewClick(View view) {
        // A fast repeated click is dropped here, on top of the listener-level debounce.
        if (ClickUtils.isFastClick(view))
            return;
        switch (view.getId()) {
            case R.id.lvImport: {
                // Permission request type 2 guards the import picker; if the callback reports
                // false, nothing happens.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureSelectorHelper.getInstance().startSingleMedia(A4P81PaperPrintGuideActivity.this, false, false);
                        }
                    }
                });
                break;
            }
            case R.id.lvCamera: {
                // Camera button: request type 7 with PermissionConstants.PERMISSIONS. Once
                // granted, the picker reports through the callback below.
                PermissionRequester.getInstance().requestPermission(this, 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureSelectorHelper.getInstance().openPicker(A4P81PaperPrintGuideActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    try {
                                        // Same path resolution as in onActivityResult, but a null
                                        // first item or an unresolved path returns silently
                                        // instead of showing a toast.
                                        if (result != null && !result.isEmpty()) {
                                            LocalMedia media = result.get(0);
                                            if (media == null)
                                                return;
                                            String avatarUrl = media.getRealPath();
                                            if (TextUtils.isEmpty(avatarUrl)) {
                                                avatarUrl = media.getPath();
                                            }
                                            if (!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("content://")) {
                                                avatarUrl = AppHelper.resolveImagePath(A4P81PaperPrintGuideActivity.this, avatarUrl);
                                            }
                                            if (TextUtils.isEmpty(avatarUrl))
                                                return;

                                            // The gallery is refreshed with the file before
                                            // checking that the file exists, so the refresh
                                            // happens even when compression is then skipped.
                                            ImagePicker.refreshGallery(A4P81PaperPrintGuideActivity.this, new File(avatarUrl));
                                            if (new File(avatarUrl).exists()) {
                                                compressPicture(A4P81PaperPrintGuideActivity.this, A4P81PaperPrintGuideActivity.this, avatarUrl, true);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception is printed and swallowed, so the user gets
                                        // no feedback.
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                }, PermissionConstants.PERMISSIONS);
                break;
            }
        }
    }

    /**
     * Static bridge into the private compress of the given activity instance. mContext is the
     * Context used for compression and for launching the crop screen, and the camera callback
     * passes the same activity for both.
     */
    public static void compressPicture(A4P81PaperPrintGuideActivity context, Context mContext, String avatarUrl, boolean isFrontCheck) {
        context.compress(mContext, avatarUrl, isFrontCheck);
    }

    private void compress(final Context context, String avatarUrl, boolean isFrontCheck) {
        // The loading indicator is dismissed in each of the three callbacks, so it stays up unless
        // the compressor calls one of them.
        showLoading(true);
        ImageUtils.compressForTrPaper(context, avatarUrl, new ImageUtils.TrPaperCompressListener() {
            @Override
            public void onSuccess(String avatarUrl) {
                disLoading();
                Logger2.info("compressForTrPaper success: " + avatarUrl);
                // The compressed path, not the original, goes to the crop screen, along with
                // isUserBamboo, mTaskType and isFrontCheck as they stand when the callback runs.
                A4P81CropActivity.launch(context, avatarUrl, false, isUserBamboo, mTaskType, isFrontCheck);
            }

            @Override
            public void onError(String msg) {
                disLoading();
                Logger2.error("compressForTrPaper error: " + msg);
                ToastUtils.show(msg);
            }

            @Override
            public void onReject(String msg) {
                // Rejection and error look the same to the user, a toast of the message, and
                // differ only in the log level.
                disLoading();
                Logger2.info("compressForTrPaper reject: " + msg);
                ToastUtils.show(msg);
            }
        });
    }
}
