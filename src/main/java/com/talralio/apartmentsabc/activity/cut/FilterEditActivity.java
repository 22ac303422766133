/*
 * Shows a photo for cropping and rotation, then saves the cropped region to a new file and passes
 * its path on through an event before closing. The launch overloads pack rotation, image path and
 * OCR flags into the intent. initView binds the views and reads most extras, and initData loads
 * the bitmap into the crop view. Pressing complete either saves at once or first runs the
 * "high_ocr" task, whose result in onDoTheTask either saves or shows a popup, and each save ends
 * in onCropImageComplete. updateOcr picks accurate or general recognition from the server's OCR
 * count and opens a Flutter page with the recognized text.
 */
package com.talralio.apartmentsabc.activity.cut;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ai.widget.CustomInteragerNotEnoughPopup;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.listener.integral.OnDoTheTaskListener;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.PopupHelper;
import unnamed.UserManager;
import unnamed.PreferenceStore;

public class FilterEditActivity extends MyActivity implements View.OnClickListener,
        CropImageView.OnCropImageCompleteListener, CropImageView.OnCropChangeListener, OnDoTheTaskListener {

    public CropImageView cropImageView;
    private String url;
    /**
     * Initial rotation from the intent. The return button restores the crop view to it, undoing
     * rotations made with the rotate button.
     */
    private int rotate = 0x0;
    private Uri uri;
    boolean isAlbum;
    private TextView tv_return;
    private boolean mIsHeight;
    private boolean mIsGoFlutter;
    private int selectType;

    private ServerApi api;
    /**
     * This initializer is overwritten in initView by the intent's "ocrCode" extra. That extra is
     * null when the screen is started through the three-argument launch.
     */
    private String ocrCode = "1";
    private OCRUtils ocr;
    private LinearLayout ll_crop;

    /**
     * Starts the screen without OCR extras, so mIsHeight reads false and the complete button saves
     * without running the "high_ocr" task.
     */
    public static void launch(Context context, int rotate, String url) {
        Intent mIntent = new Intent(context, FilterEditActivity.class);
        mIntent.putExtra("rotate", rotate);
        mIntent.putExtra("img_path", url);
        mIntent.putExtra("type", false);
        context.startActivity(mIntent);
    }

    public static void launch(Context context, int rotate, String url, Boolean isHeight, String ocrCode) {
        Intent mIntent = new Intent(context, FilterEditActivity.class);
        mIntent.putExtra("rotate", rotate);
        mIntent.putExtra("img_path", url);
        mIntent.putExtra("ocrType", isHeight);
        mIntent.putExtra("ocrCode", ocrCode);
        context.startActivity(mIntent);
    }

    /**
     * Also passes isAlbum, which chooses between the album and camera analytics events, and
     * selectType, which must be 0 for the extra analytics on complete to fire.
     */
    public static void launch(Context context, int rotate, String url, Boolean isHeight, String ocrCode, boolean isAlbum, int selectType) {
        Intent mIntent = new Intent(context, FilterEditActivity.class);
        mIntent.putExtra("rotate", rotate);
        mIntent.putExtra("img_path", url);
        mIntent.putExtra("ocrType", isHeight);
        mIntent.putExtra("ocrCode", ocrCode);
        mIntent.putExtra("isAlbum", isAlbum);
        mIntent.putExtra("selectType", selectType);
        context.startActivity(mIntent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.crop_layout;
    }

    @Override
    public void initData() {
        // Depends on initView having already bound ll_crop and tv_return, since both are
        // dereferenced here.
        url = getIntent().getStringExtra("img_path");
        rotate = getIntent().getIntExtra("rotate", 0x0);
        // With no path the crop area stays hidden and nothing is loaded. onResume checks this
        // visibility before it re-adds the crop view.
        if (uri != null || url != null) {
            ll_crop.setVisibility(View.VISIBLE);
            showLoading(true);
            // The loading shown above is dismissed in the callback even when the bitmap is null or
            // recycled, and in that case the crop view stays empty.
            ImageUtil.fetchUrlBitmap(this, url, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    disLoading();
                    if (null != bitmap && !bitmap.isRecycled()) {
                        cropImageView.setImageBitmap(bitmap);
                    }
                }
            });
            // The return button starts disabled because there is no rotation or crop change to
            // undo yet.
            tv_return.setClickable(false);
        }
    }

    @Override
    public void initListener() {
        tv_return.setOnClickListener(this);
        findViewById(R.id.rotate_image_view).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_complete).setOnClickListener(this);
        cropImageView.setOnCropChangeListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.ervyBlack).statusBarDarkFont(false).init();
        ocr = new OCRUtils();
        ocr.initAccessToken(this);
        api = new ServerApi(this);
        ll_crop = (LinearLayout) findViewById(R.id.ll_crop);
        cropImageView = (CropImageView) findViewById(R.id.crop);
        tv_return = (TextView) findViewById(R.id.tv_return);
        // Absent extras default to false for isAlbum and mIsHeight and to 0 for selectType.
        isAlbum = getIntent().getBooleanExtra("isAlbum", false);
        selectType = getIntent().getIntExtra("selectType", 0);
        mIsHeight = getIntent().getBooleanExtra("ocrType", false);
        ocrCode = getIntent().getStringExtra("ocrCode");
        // Only the three-argument launch sets "type" (to false). The other launches leave it out,
        // so this reads true.
        mIsGoFlutter = getIntent().getBooleanExtra("type", true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each tap turns the image a further -90 degrees and enables the return button.
            case R.id.rotate_image_view:
                cropImageView.rotateImage(-90);
                tv_return.setAlpha(1f);
                tv_return.setClickable(true);
                break;
            case R.id.tv_return:
                if (uri != null || url != null) {
                    // restoreRotation goes back to the launch rotation. The button is then dimmed
                    // and disabled until the next change.
                    cropImageView.restoreRotation(rotate);
                    tv_return.setAlpha(0.2f);
                    tv_return.setClickable(false);
                }
                break;
            case R.id.iv_complete:
                // Loading is dismissed in onCropImageComplete, or in
                // onDoTheTask.
                showLoading( true);
                // machineType and the stored hint flag decide whether the task runs first. For
                // example, machineType 2 with the flag unset saves the crop directly even when
                // mIsHeight is true. machineType 0 with mIsHeight true runs the task and waits for
                // onDoTheTask.
                int machineType = AppHelper.getMachineType(this);
                boolean isUse = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if (!(machineType == 0 || machineType == 4 || isUse)) {
                    if (machineType == 4) {
                        Uri dst = Uri.fromFile(FileUtils3.createCropFile());
                        cropImageView.saveCroppedImageAsync(dst);
                    } else {
                        Uri dst = Uri.fromFile(FileUtils3.createCropFile());
                        cropImageView.saveCroppedImageAsync(dst);
                    }
                } else if (mIsHeight) {
                    UserApi api = new UserApi(this);
                    api.doTask("high_ocr", "", this);
                }else {
                    Uri dst = Uri.fromFile(FileUtils3.createCropFile());
                    cropImageView.saveCroppedImageAsync(dst);
                }

                // Analytics fire as soon as the save or task request is started, before it
                // finishes, so they are sent whatever the outcome.
                if (isAlbum) {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_wzsb_sctp_ocr", "文字识别_拍照_ocr识别");
                } else {
                    AnalyticsTracker.getInstance().trackEvent(this, "ctj_wzsb_pz_ocr", "文字识别_拍照_ocr识别");
                }
                // The parameterized events fire only for user type 0 with selectType 0. The A4M
                // event also needs machineType 3 and the stored hint flag set.
                if (UserManager.getInstance().getUserType() == 0 && selectType == 0) {
                    Map<String, Object> map = AnalyticsTracker.getInstance().newParams();
                    map.put("laiyuan", isAlbum ? "相册" : "拍照");
                    map.put("gongneng", "文字识别");
                    if (AppHelper.getMachineType(this) == 3 && isUse) {
                        AnalyticsTracker.getInstance().trackEventWithParams(this, "A4M_wenzi_ocr", map);
                    }
                    if (AppHelper.getMachineType(this) == 0) {
                        AnalyticsTracker.getInstance().trackEventWithParams(this, "ctj_wenzi_ocr", map);
                    }
                }
                break;
            case R.id.iv_back:
                onBackClick();
                break;
            default:
                break;
        }
    }

    /**
     * Any change of the crop box makes the return button active again.
     */
    @Override
    public void onCropChange() {
        tv_return.setAlpha(1f);
        tv_return.setClickable(true);
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        if (result != null) {
            // A null result or an empty path keeps the screen open, dismisses loading and shows a toast.
            if (null != result.uri && !TextUtils.isEmpty(result.uri.getPath())) {
                disLoading();
                //返回裁剪后的文件路径
                IEventBus.postSticky(10071, result.uri.getPath());
                // Returning here skips the failure toast below, so the screen closes only when the
                // output path is non-empty.
                onBackClick();
                return;
            }
        }
        disLoading();
        showToast("裁剪失败");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running before initView has bound cropImageView.
        if (cropImageView != null)
            cropImageView.release();

    }

    @Override
    public void onDoTheTask(int code, String message) {
        // Code 1 lets the crop be saved, and that save ends in onCropImageComplete. Any other code
        // shows the popup instead.
        disLoading();
        switch (code) {
            case 1:
                Uri dst = Uri.fromFile(FileUtils3.createCropFile());
                cropImageView.saveCroppedImageAsync(dst);
                break;
            default:
                CustomInteragerNotEnoughPopup popup = new CustomInteragerNotEnoughPopup(this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(boolean isConfirm) {
                        if (isConfirm) {
                            // Confirming with a user id opens the Flutter page "paradiseHomePage"
                            // with request parameters for the current printer, and without one the
                            // login popup is shown. Cancelling does nothing.
                            if (!TextUtils.isEmpty(getUsrId())) {

                                HashMap<String, Object> map = AppHelper.buildRequestParams(FilterEditActivity.this,
                                        PrinterHelper.getInstance().getCurrentPrinter(FilterEditActivity.this));
                                FlutterBoost.instance().open("paradiseHomePage", map);

                            } else
                                loginPopup();

                        }
                    }
                });
                // The popup can only be closed through its own buttons, because back presses and
                // outside touches are ignored.
                new PopupHelper.PopupBuilder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .destroyOnDismiss(false)
                        .hasShadowBg(false)
                        .asCustom(popup)
                        .show();
                break;

        }
    }

    /**
     * Maps a language index to an entry of the language_code array. -1, 1 and 4 share entry 1,
     * indexes 5 to 7 shift down by one (6 gives entry 5), and any other index falls back to
     * "CHN_ENG". The array needs at least seven entries.
     */
    private String initLanguage(Context context, int index) {
        String[] language_code = context.getResources().getStringArray(R.array.language_code);
        String[] languages = context.getResources().getStringArray(R.array.languages);
        String str;
        switch (index) {
            case -1:
                str = language_code[1];
                break;
            case 0:
                str = language_code[0];
                break;
            case 1:
                str = language_code[1];
                break;
            case 2:
                str = language_code[2];
                break;
            case 3:
                str = language_code[3];
                break;
            case 4:
                str = language_code[1];
                break;
            case 5:
                str = language_code[4];
                break;
            case 6:
                str = language_code[5];
                break;
            case 7:
                str = language_code[6];
                break;
            default:
                str = "CHN_ENG";
                break;
        }
        return str;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The crop view is detached while paused, and onResume attaches it again.
        ll_crop.removeAllViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        //重新添加onPause中移除的裁剪视图
        if (ll_crop != null && ll_crop.getVisibility() == View.VISIBLE && cropImageView != null) {
            // Clearing first keeps addView from failing when cropImageView still has this parent,
            // since a view can have only one parent.
            ll_crop.removeAllViews();
            ll_crop.addView(cropImageView);
        }
    }

    /**
     * Shows loading, resolves the language code, then asks the server for the OCR count before
     * recognizing. str is passed unchanged to whichever recognizer runs.
     */
    private void updateOcr(int index, String str) {
        Logger2.log("!!!==ocr:" + ocrCode);
        showLoading( false);
        final String languageStr = initLanguage(this, index);

        api.getOCRCount(new OnSearchCountListener() {
            @Override
            public void onSearchCount(int count) {
                // Accurate recognition needs both a positive count and mIsHeight. For example,
                // count 3 with mIsHeight false still takes the general path.
                if (count>0 && isHeight(FilterEditActivity.this)) {

                    getOcr(FilterEditActivity.this).recognizeAccurate(FilterEditActivity.this,languageStr, str, new OCRUtils.OnOCRResultListener() {
                        @Override
                        public void onOCRResult(int recordType, String message, String data) {
                            //记录使用OCR
                            getApi(FilterEditActivity.this).recordModuleUsage(recordType, 5);

                            // Usage is recorded before the empty check, so failed recognitions are
                            // recorded too.
                            disLoading();
                            if (TextUtils.isEmpty(data)) {
                                showToast("无法识别");
                                return;
                            }
                            HashMap<String, Object> map;
                            map = AppHelper.buildWebRequestParams(FilterEditActivity.this,
                                    PrinterHelper.getInstance().getCurrentPrinter(FilterEditActivity.this));
                            // Opens the Flutter page "mBrushPage" with type 2 and the recognized
                            // text as content.
                            map.put("type", 2);
                            map.put("content",data);
                            FlutterBoost.instance().open("mBrushPage",map);
                        }
                    });
                } else {
                    getOcr(FilterEditActivity.this).recognizeGeneral(FilterEditActivity.this,languageStr, str, new OCRUtils.OnOCRResultListener() {
                        @Override
                        public void onOCRResult(int recordType, String message, String data) {
                            // Only the general path moves its handling onto the UI thread with
                            // runOnUiThread. The accurate path runs it directly inside its
                            // callback.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    //记录使用OCR
                                    getApi(FilterEditActivity.this).recordModuleUsage(recordType, 5);
                                    disLoading();
                                    if (TextUtils.isEmpty(data)) {
                                        showToast("无法识别");
                                        return;
                                    }
                                    HashMap<String, Object> map;
                                    map = AppHelper.buildWebRequestParams(FilterEditActivity.this,
                                            PrinterHelper.getInstance().getCurrentPrinter(FilterEditActivity.this));
                                    map.put("type", 2);
                                    map.put("content",data);
                                    FlutterBoost.instance().open("mBrushPage",map);
                                }
                            });

                        }
                    });

                }
            }
        });
    }

    /**
     * Static accessors that read fields of the given activity. The anonymous listeners in
     * updateOcr reach api, mIsHeight and ocr through them.
     */
    public static ServerApi getApi(FilterEditActivity obj){
        return obj.api;
    }

    public static boolean isHeight(FilterEditActivity obj){
        return obj.mIsHeight;
    }

    public static OCRUtils getOcr(FilterEditActivity obj){
        return obj.ocr;
    }

}
