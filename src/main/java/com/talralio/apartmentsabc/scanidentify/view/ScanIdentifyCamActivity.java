/*
 * Runs a camera screen where the user takes a photo or picks one from the album, then passes the
 * image to FilterEditActivity with the current recognition settings. initView binds the views and
 * fills the mode picker according to AppHelper's machine type. initData restores the OCR language
 * code, loads the language list from MyApplication or through the onGetLanguage callback, and
 * starts the camera once permission 10 is granted. The mode, language code, accuracy flag and
 * image source live in fields shared by the click handlers and the event handler. When an event
 * with code 10071 carries a file path, onEvent opens OCRResultActivity or ScanResultActivity,
 * chosen by selectType, and deletes the temporary photo directory.
 */
package com.talralio.apartmentsabc.scanidentify.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.cut.FilterEditActivity;
import com.talralio.apartmentsabc.ar.listener.OnTakePhotoListener;
import com.talralio.apartmentsabc.ar.view.VideoRecordManager;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnLanguageSelectListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.LanguageSelectPopup;
import com.talralio.apartmentsabc.scanidentify.view.wiget.ScrollPickerView;
import com.talralio.apartmentsabc.scanidentify.view.wiget.StringScrollPicker;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FilePaths;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.system.OnGeLanguageListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArchiveFileScanner;
import unnamed.PictureResultParser;
import unnamed.ScanFileHelper;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

/**
 * Acts as its own click listener and as the callback target for the language list and integral
 * settings requests made through ServerApi.
 */
public class ScanIdentifyCamActivity extends MyActivity implements View.OnClickListener, OnGeLanguageListener, OnGetIntegralSettingListener {

    @BindView(R.id.rl_cam)
    RelativeLayout rl_cam;
    /**
     * Request code checked in onActivityResult; results under it go to ScanFileHelper.startCrop
     * rather than to FilterEditActivity.
     */
    private final int ONEP_ALBUM_CODE=1032;

    /**
     * Set from the integral settings reply; only the value 1 lets the times label show when high
     * accuracy is toggled on.
     */
    private int highOcrFreeNumShow;
    @BindView(R.id.ss_picker_scan_identify)
    StringScrollPicker ss_picker_scan_identify;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_take_photo_scan_identify)
    ImageView iv_take_photo_scan_identify;

    @BindView(R.id.ll_flash_scan_identify)
    LinearLayout ll_flash_scan_identify;

    @BindView(R.id.iv_flash_scan_identify)
    ImageView iv_flash_scan_identify;
    @BindView(R.id.ll_flash_scan_identifys)
    LinearLayout ll_flash_scan_identifys;

    @BindView(R.id.iv_flash_scan_identifys)
    ImageView iv_flash_scan_identifys;
    @BindView(R.id.tv_album_scan_identify)
    LinearLayout tv_album_scan_identify;

    @BindView(R.id.mSurfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.tv_language_select)
    TextView tv_language_select;
    private VideoRecordManager recoder;

    private ImagePicker mImagePicker;

    /**
     * Labels fed to the mode picker; index 0 is text recognition and index 1, when present, is
     * scanning, matching selectType.
     */
    private List<String> mOptionsStrList;

    /**
     * Language list shared with MyApplication.languageList; entry i corresponds to ocrCode i+1.
     */
    private List<LanguageInfo.LanguageModel> languageModels;

    private static final int REQUEST_CODE_PICK_IMAGE = 140;

    /**
     * High-accuracy flag, toggled through mTvOcrType and forwarded as ocrType to the edit and
     * result screens.
     */
    private boolean mIsHeight = true;

    @BindView(R.id.mTvOcrType)
    TextView mTvOcrType;
    @BindView(R.id.mTvOcrTimes)
    TextView mTvOcrTimes;
    @BindView(R.id.mLayoutSwitch)
    RelativeLayout mLayoutSwitch;

    /**
     * Any non-zero value sends onEvent to ScanResultActivity instead of OCRResultActivity.
     */
    private int selectType;//0 文字识别 1扫描

    /**
     * Numeric language code held as a string; it defaults to "1" (the first list entry) and is
     * replaced from preferences or the language popup, so it must parse as an integer wherever the
     * list index is computed.
     */
    private String ocrCode = "1";

    /**
     * Source of the last image: false after a camera capture and true after an album result;
     * passed on to the result screens.
     */
    private boolean isAlbum;

    /**
     * Hides the language button for every position except 0, the only mode for which onEvent
     * forwards ocrCode.
     */
    private void changeUI(int position) {
        selectType = position;
        tv_language_select.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_scan_identify_cam;
    }

    @Override
    public void initView() {
        // Registration here is paired with the unregister call in onDestroy.
        IEventBus.register(this);
        // Fills the @BindView fields; every view access below depends on this running first.
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        int type = AppHelper.getMachineType(this);
        // Machine types 0 and 4, or a stored true hint flag, show the switch row and the first
        // flash button; all other cases show only the alternate flash button.
        boolean isWrongMachineHint = PreferenceStore.getBoolean(this,
                SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (type == 0|| type ==4||isWrongMachineHint) {
            mLayoutSwitch.setVisibility(View.VISIBLE);
            ll_flash_scan_identify.setVisibility(View.VISIBLE);
            ll_flash_scan_identifys.setVisibility(View.GONE);
        } else {
            mLayoutSwitch.setVisibility(View.GONE);
            ll_flash_scan_identify.setVisibility(View.GONE);
            ll_flash_scan_identifys.setVisibility(View.VISIBLE);
        }
        //初始化数据源
        mOptionsStrList = new ArrayList<>();
        mOptionsStrList.add("文字识别");

        // Types 8 and 2 hide the picker, and type 4 keeps it visible with one entry; for example,
        // type 0 gives both labels while type 4 gives only text recognition.
        if (type == 8||type==2) {
            ss_picker_scan_identify.setVisibility(View.INVISIBLE);
        } else {
            if (type != 4){
                mOptionsStrList.add("扫描");
            }
        }
        //没有html标签的数据源
        ss_picker_scan_identify.setData(mOptionsStrList);
        // This second ImmersionBar setup runs after the first one, so its status bar settings are
        // the last applied, and it offsets iv_close below the status bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(R.id.iv_close)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
        ss_picker_scan_identify.setColors(Color.WHITE, ContextCompat.getColor(this, R.color.font_statistical_chart_text));
        ss_picker_scan_identify.setOnSelectedListener(new ScrollPickerView.OnSelectedListener() {
            @Override
            public void onSelected(ScrollPickerView scrollPickerView, int position, boolean isSilentScroll) {
                changeUI(position);
            }
        });
    }

    /**
     * Attaches the recorder to mSurfaceView and installs the photo callback; it is only called
     * after a camera permission grant, and recoder stays null until then.
     */
    private void initCamera() {
        recoder = new VideoRecordManager(this);
        recoder.setDisplayView(mSurfaceView);
        recoder.initRecorder(this);
        recoder.setOnTakePhotoListener(new OnTakePhotoListener() {
            @Override
            public void onTakePhoto(final Bitmap bitmap) {
                isAlbum = false;
                // Saving and launching run on the UI thread; disLoading is reached even when the
                // bitmap is null or recycled, closing the loading view opened before takePhoto.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && !bitmap.isRecycled()) {
                            File dirFile = new File(ScanFileHelper.TEMP_DIR);
                            if (!dirFile.exists()) {
                                dirFile.mkdirs();
                            }
                            // Each capture gets a millisecond-timestamp name inside TEMP_DIR,
                            // which onEvent and onDestroy delete.
                            File file = new File(dirFile, System.currentTimeMillis() + ".jpg");
                            ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
                            // The album path in onActivityResult passes true in the same argument
                            // slot, in step with isAlbum.
                            FilterEditActivity.launch(ScanIdentifyCamActivity.this, 0, file.getPath(), mIsHeight, ocrCode, false, selectType);
                        }
                        disLoading();
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        ServerApi mServerApi = new ServerApi(this);
        languageModels = MyApplication.languageList;
        //语言标识
        String s = PreferenceStore.getStringWithDefault(this, SPKey.OCR_LANGUAGE.getKey(), "");
        //如果为空，使用默认值
        if (!TextUtils.isEmpty(s)) {
            ocrCode = s;
        }
        // The server is asked only when the app-wide cache is empty, and onGetLanguage then sets
        // the label; otherwise the label is set here directly.
        if (languageModels == null || languageModels.size() <= 0) {
            mServerApi.getLanguage(this);
        } else {
            // Converts the 1-based code to a list index and maps 0 or negative codes to 0: "3"
            // gives index 2 and "0" gives 0. The size check skips codes past the end of the list.
            int mCurrentStyle = Integer.valueOf(ocrCode) > 0 ? Integer.valueOf(ocrCode) - 1 : 0;
            if (languageModels != null && languageModels.size() > 0 && languageModels.size() - 1 >= mCurrentStyle) {
                tv_language_select.setText(languageModels.get(mCurrentStyle).getOcr());
            }
        }
        int type = getIntent().getIntExtra("type", 0);
        // The "type" extra is 1-based too: 2 selects picker position 1, while 0 (the default when
        // missing) and 1 both select position 0.
        ss_picker_scan_identify.setSelectedPosition(type > 0 ? type - 1 : type, false);
        OCRUtils.initAccessToken(this);

        // The camera starts only when permission request 10 is granted; after a denial recoder
        // stays null until a shutter tap is granted permission.
        PermissionRequester.getInstance().requestPermission(this, 10, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean result) {
                if (result){
                    initCamera();
                }
            }
        });

    }

    @Override
    public void initListener() {
        iv_close.setOnClickListener(this);
        tv_album_scan_identify.setOnClickListener(this);
        iv_take_photo_scan_identify.setOnClickListener(this);
        ll_flash_scan_identify.setOnClickListener(this);
        ll_flash_scan_identifys.setOnClickListener(this);
        tv_language_select.setOnClickListener(this);
        mTvOcrType.setOnClickListener(this);
        // The initial label and visibility follow mIsHeight (true) before any integral settings
        // have arrived.
        mTvOcrType.setText(mIsHeight ? "高精度识别" : "普通识别");
        mTvOcrTimes.setVisibility(mIsHeight ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_album_scan_identify://上传
                // After permission 2 is granted, the album, crop and compress directories are
                // cleared before the single-image picker opens; its result returns through
                // onActivityResult.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean result) {
                        if (result){
                            AnalyticsTracker.getInstance().onEvent(ScanIdentifyCamActivity.this, "ctj_wzsb_sctp", "文字识别_上传图片");
                            ArchiveFileScanner.clearDir(FilePaths.ALBUM_DIR);
                            ArchiveFileScanner.clearDir(FilePaths.CROP_DIR);
                            ArchiveFileScanner.clearDir(FilePaths.COMPRESS_DIR);
                            PictureSelectorHelper.getInstance().startSingleMedia(ScanIdentifyCamActivity.this, false, false);
                        }
                    }
                });
                break;
            case R.id.iv_take_photo_scan_identify://拍照
                PermissionRequester.getInstance().requestPermission(this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean result) {
                        if (result){
                            // With no recorder yet, the first tap only starts the camera and takes
                            // no photo; a later tap captures.
                            if (recoder == null) {
                                initCamera();
                                return;
                            }
                            // The loading view shown here is closed in the photo callback.
                            showLoading(false);
                            recoder.takePhoto();
                            AnalyticsTracker.getInstance().onEvent(ScanIdentifyCamActivity.this, "ctj_wzsb_pz", "文字识别_拍照");
                        }
                    }
                });
                break;
            case R.id.ll_flash_scan_identify:
            case R.id.ll_flash_scan_identifys:
                // Both flash icons flip together, so they stay in step whichever one is visible;
                // the recorder receives two calls and keeps the second icon's state.
                iv_flash_scan_identify.setSelected(!iv_flash_scan_identify.isSelected());
                iv_flash_scan_identify.setBackground(iv_flash_scan_identify.isSelected() ? ContextCompat.getDrawable(this, R.drawable.bg_shape_circle_red) : ContextCompat.getDrawable(this, R.drawable.bg_shape_circle_black2white));
                if (recoder != null) {
                    recoder.setFlashEnabled(iv_flash_scan_identify.isSelected());
                }
                iv_flash_scan_identifys.setSelected(!iv_flash_scan_identifys.isSelected());
                iv_flash_scan_identifys.setBackground(iv_flash_scan_identifys.isSelected() ? ContextCompat.getDrawable(this, R.drawable.bg_shape_circle_red) : ContextCompat.getDrawable(this, R.drawable.bg_shape_circle_black2white));
                if (recoder != null) {
                    recoder.setFlashEnabled(iv_flash_scan_identifys.isSelected());
                }
                break;
            case R.id.tv_language_select:
                LanguageSelectPopup popup=new LanguageSelectPopup(this, languageModels, new OnLanguageSelectListener() {
                    @Override
                    public void languageSelectListener(String name, String ocr) {
                        //标识存进SP
                        PreferenceStore.putString2(ScanIdentifyCamActivity.this, SPKey.OCR_LANGUAGE.getKey(),ocr);
                        //设置语言item
                        tv_language_select.setText(name);
                        ocrCode = ocr;
                    }
                });
                // The popup cannot be closed by the back button or by an outside touch, only
                // through its own controls.
                new PopupBuilder.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(popup).show();
                break;
            case R.id.mTvOcrType:
                mIsHeight = !mIsHeight;
                mTvOcrType.setText(mIsHeight ? "高精度识别" : "普通识别");

                // The times label shows only when high accuracy is on and highOcrFreeNumShow is 1.
                mTvOcrTimes.setVisibility(highOcrFreeNumShow == 1 ? (mIsHeight ? View.VISIBLE : View.GONE) : View.GONE);
                break;
        }
    }

    /**
     * Runs on the main thread; only code 10071 is handled, and its string value is the image path,
     * with empty paths ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10071) {
            String file = event.getStrValue();
            if (!TextUtils.isEmpty(file)) {
                Intent intent;
                // Only the text recognition branch passes the language code; both branches pass
                // the path, accuracy flag, mode and isAlbum.
                if (selectType == 0) {
                    intent = new Intent(this, OCRResultActivity.class);
                    intent.putExtra("image_url", file);
                    intent.putExtra("bitmapSourceType", -1l);
                    intent.putExtra("code", ocrCode);
                    intent.putExtra("ocrType", mIsHeight);
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("isAlbum", isAlbum);

                } else {
                    intent = new Intent(this, ScanResultActivity.class);
                    intent.putExtra("image_url", file);
                    intent.putExtra("bitmapSourceType", -1l);
                    intent.putExtra("ocrType", mIsHeight);
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("isAlbum", isAlbum);
                }
                jump(intent, true);
                // The temporary photos are removed once the result screen has been started.
                ArchiveFileScanner.deleteDir(ScanFileHelper.TEMP_DIR);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 188 carries the picker's selection; the first item's real path is preferred,
        // falling back to getPath when it is empty.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && data != null) {
                isAlbum = true;

                List<LocalMedia> selectList = PictureResultParser.obtainSelectedMedia(data);
                if (selectList.size() > 0) {
                    String path = selectList.get(0).getRealPath();
                    String url = TextUtils.isEmpty(path) ? selectList.get(0).getPath() : path;
                    FilterEditActivity.launch(this, 0, url, mIsHeight, ocrCode, true, selectType);
                }
            }
        } else if (requestCode == ONEP_ALBUM_CODE) {
            if (resultCode == RESULT_OK) {
                isAlbum = true;
                // The content Uri is resolved to a file path and sent to cropping with request
                // code 69 instead of the edit screen.
                if (data != null && data.getData() != null) {
                    Uri originUri = data.getData();
                    String imagePath = ArchiveFileScanner.getPathFromUri(this, originUri);
                    ScanFileHelper.startCrop(this, imagePath, 69, false, true);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the recorder, removes leftover temporary photos and unregisters from EventBus.
        if (recoder != null) {
            recoder.destroy();
        }
        ArchiveFileScanner.deleteDir(ScanFileHelper.TEMP_DIR);
        IEventBus.unRegister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Preview stops while the screen is paused and onResume resets it; both steps are skipped
        // when the camera never started.
        if (recoder != null) {
            recoder.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recoder != null) {
            recoder.resetRecording();
        }
        ServerApi    mServerApi = new ServerApi(this);
        // Settings are fetched again on each resume so the cost label refreshes; the reply arrives
        // in onGetIntegralSettingSearch.
        mServerApi.getIntegralSettingInfo(this);
    }

    @Override
    public void onGetLanguage(List<LanguageInfo.LanguageModel> models) {
        // Copies the server list into a new list and shares it through MyApplication so later
        // screens skip the fetch in initData; the label uses the same 1-based code mapping as
        // initData.
        List<LanguageInfo.LanguageModel> list = new ArrayList<>();
        list.addAll(models);
        MyApplication.languageList = list;

        this.languageModels = list;
        Logger2.d("language Models size =  " + languageModels.size());
        Logger2.d("language Models size current index =  " + ocrCode);
        int mCurrentStyle = Integer.valueOf(ocrCode) > 0 ? Integer.valueOf(ocrCode) - 1 : 0;
        if (languageModels != null && languageModels.size() > 0 && languageModels.size() - 1 >= mCurrentStyle) {
            tv_language_select.setText(languageModels.get(mCurrentStyle).getOcr());
        }
    }

    @Override
    public void onGetIntegralSettingSearch(IntegralSettingBean bean) {

        if (bean != null) {
            // With no free uses left, the label shows the coin cost and the flag becomes 1 without
            // changing visibility here; otherwise it shows the free count and the server's flag
            // sets visibility.
            if (bean.getOcr_free() == 0) {
                mTvOcrTimes.setText(bean.getOcr_coin() + "竹子");
                highOcrFreeNumShow = 1;
            } else {

                mTvOcrTimes.setText("免费"+bean.getOcr_free() + "次");
                highOcrFreeNumShow = bean.getHigh_ocr_free_num_show();
                mTvOcrTimes.setVisibility(highOcrFreeNumShow == 1 ? View.VISIBLE : View.GONE);
            }

        }
    }
}
