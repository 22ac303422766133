/*
 * Lets the user pick or take a page image, crops it in A4CopyCropActivity and shows a binarized
 * version. It can swap to a handwriting-removed version made by the server, then print or save
 * whichever version is showing. The selected state of mTvRecevery is the mode switch: selected
 * means the recovery image, unselected the original, and every action picks its file from the
 * matching fields. Edits from the rotate and eraser screens come back as bus events and are stored
 * per mode. Recovery runs as a chain: optional integral check, compress, upload, then
 * getReceveryInfo, whose result arrives in OnGetReceveryInfoSuccess.
 */
package com.talralio.apartmentsabc.activity.box;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.a4.A4PhotoEraserActivity;
import com.talralio.apartmentsabc.activity.a4.A4PhotoRotateActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintCertificatePreviewActivity;
import com.talralio.apartmentsabc.ai.widget.dialog.CustomCoinTipDialog;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPictureSelectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.BoxApiClient;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.ReceveryFileBean;
import com.talralio.common.bean.integral.IntegralSettingBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.a4.OnGetReceveryInfoListener;
import com.talralio.common.listener.integral.OnGetIntegralSettingListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.common.sp.SPKey;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.opencv.OpenCVUtils;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.ViewUtils;

/**
 * Acts as the listener for two ServerApi callbacks, since this activity is passed to both calls:
 * getIntegralSettingInfo reports to onGetIntegralSettingSearch and getReceveryInfo reports to
 * OnGetReceveryInfoSuccess.
 */
public class A4FileCopyActivity extends MyActivity implements OnGetReceveryInfoListener, OnGetIntegralSettingListener {

    @BindView(R.id.head_view)
    TextView mHeadView;
    @BindView(R.id.iv_a4_picture)
    ImageView mIvA4Picture;
    @BindView(R.id.tv_paper_print_tip)
    TextView mTvPaperPrintTip;
    @BindView(R.id.tv_select_pictrue)
    TextView mTvSelectPictrue;
    @BindView(R.id.iv_print)
    ImageView mIvPrint;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_recevery)
    TextView mTvRecevery;
    @BindView(R.id.iv_selected_img)
    ImageView mIvSelectedImg;
    @BindView(R.id.lv_selected_img)
    LinearLayout mLvSelectedImg;
    /**
     * Shown only for machine types 8 and 2 in initView. These are the same types that route
     * printing through FlutterRouter.
     */
    @BindView(R.id.item_vip_img)
    ImageView itemVipImg;
    @BindView(R.id.iv_save_picture)
    TextView tvSavePicture;

    @BindView(R.id.lv_recevery)
    LinearLayout mLvRecevery;

    /**
     * Edit row holding rotate, eraser and save. It is visible only while a cropped file is loaded,
     * and tv_close uses its visibility to choose between resetting the page and finishing.
     */
    @BindView(R.id.lv_img_editor)
    LinearLayout mLvImgEditor;

    /**
     * Set once by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * Created in initView. It serves the integral lookup, the upload and the recovery request; the
     * last two report back to this activity.
     */
    private ServerApi mApi;
    private String mTitle;
    /**
     * Cropped source file, rebuilt in onActivityResult from the crop result. Print, recovery and
     * save all require it to exist.
     */
    private File mFile;
    private boolean isRotate;

    /**
     * Binarized copy of mFile, shown in original mode. The type 8/2 print path may write it to a
     * temporary JPEG.
     */
    private Bitmap mA4PictureBitmap;
    /**
     * Read from the IsUserBamboo extra, with a default of false. On the non-8/2 print path it
     * chooses between checkPrintWithMachineType and checkPrintReady.
     */
    private boolean isUserBamboo;

    /**
     * JPEG written from the server's recovery bitmap. It stays null until a recovery write
     * succeeds, and it is cleared on every reset.
     */
    private File mFileRecovery;
    /**
     * Decoded recovery result. A non-null, unrecycled value works as a cache, so later toggles
     * show it without a new upload.
     */
    private Bitmap tempReceveryBitmap;

    /**
     * True once an eraser or rotate result has been decoded. The per-mode edited paths are
     * preferred over the unedited sources only while this is set.
     */
    private boolean isDealImage;
    /**
     * Path delivered by the latest bus event, held until onDealImage files it under the active
     * mode.
     */
    private String mTempDealImagePath;
    /**
     * Edited image for recovery mode. Rotate, eraser, print and save prefer it over mFileRecovery.
     */
    private String mReceveryDealImagePath;
    /**
     * Edited image for original mode. Rotate, eraser, print and save prefer it over mFile.
     */
    private String mOriginalDealImagePath;
    /**
     * Task type forwarded to the print preview. An absent value is sent as an empty string.
     */
    private String mTaskType;


    /**
     * Minimal launch with only the title. IsUserBamboo then defaults to false and no task type is
     * passed.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, A4FileCopyActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    /**
     * This is the only overload that sets IsUserBamboo, which selects the bamboo print check.
     */
    public static void launch(Context context, String title, boolean isA4Print, boolean isUserBamboo) {
        Intent intent = new Intent(context, A4FileCopyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4Print);
        intent.putExtra("IsUserBamboo", isUserBamboo);
        context.startActivity(intent);
    }

    public static void launch(Context context, String title, boolean isA4Print) {
        Intent intent = new Intent(context, A4FileCopyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4Print);
        context.startActivity(intent);
    }

    /**
     * Carries task_type, which ends up in A4PrintCertificatePreviewActivity.launch.
     */
    public static void launch(Context context, String title, boolean isA4Print, String taskType) {
        Intent intent = new Intent(context, A4FileCopyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4Print);
        intent.putExtra("task_type", taskType);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.box_file_copy_activity;
    }

    @Override
    public void initView() {
        // Binding must come before any view field below is touched. Registering on the bus lets
        // onEvent receive the results of the rotate and eraser screens.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        mTitle = getIntent().getStringExtra("TITLE");
        mTaskType = getIntent().getStringExtra("task_type");//任务类型
        isUserBamboo = getIntent().getBooleanExtra("IsUserBamboo",false);
        mHeadView.setText(mTitle);
        mTvPaperPrintTip.setText(mTitle);
        mApi = new ServerApi(this);
        // Starts in the empty state: no handwriting toggle, print button or edit row until a crop
        // result arrives.
        mTvRecevery.setVisibility(View.GONE);
        mIvPrint.setVisibility(View.GONE);
        mLvImgEditor.setVisibility(View.GONE);
        int machineType = AppHelper.getMachineType(this);

        if (machineType == 8 || machineType == 2) {
            itemVipImg.setVisibility(View.VISIBLE);
        } else {
            itemVipImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        boxApi = new BoxApiClient(this);
        // Fetches whether one-step restore is enabled. That flag later decides whether the
        // handwriting toggle is shown.
        getShowRecevery();
    }

    @Override
    public void initListener() {
    }

    /**
     * Stores the server flag under show_img_recevery. The value is first forced to true, so a null
     * bean or a thrown exception leaves the toggle enabled; only a bean whose one_restore_enable
     * is not 1 turns it off. onActivityResult reads the flag with default true, so a reply that
     * arrives after the crop result only affects the next crop.
     */
    private void getShowRecevery() {
        QuestionApi questionApi = new QuestionApi(this);
        questionApi.fetchQuestionBasic(new OnResultListsner(){
            @Override
            public void onResult(QuestionBasic bean, String msg) {
                try {
                    PreferenceStore.putBoolean(A4FileCopyActivity.this, "show_img_recevery", true);
                    if(bean!=null) {
                        if(bean.getOne_restore_enable()==1) {
                            PreferenceStore.putBoolean(A4FileCopyActivity.this, "show_img_recevery", true);
                        }else {
                            PreferenceStore.putBoolean(A4FileCopyActivity.this, "show_img_recevery", false);
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * Decodes mTempDealImagePath synchronously between showLoading and disLoading; the finally
     * block closes the loader even if decoding throws. Only a successfully decoded bitmap sets
     * isDealImage and is filed under the mode active now. This way an edit made in recovery mode
     * never replaces the original-mode path.
     */
    private void onDealImage(boolean isEraser) {
        try {
            showLoading(false);
            Bitmap mImageBitmap = ImageUtils.decodeBitmapFromPath(mTempDealImagePath);
            if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
                isDealImage = true;
                if (mTvRecevery.isSelected()) {
                    mReceveryDealImagePath = mTempDealImagePath;
                } else {
                    mOriginalDealImagePath = mTempDealImagePath;
                }
                mIvA4Picture.setImageBitmap(mImageBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }


    @OnClick({R.id.img_one, R.id.iv_a4_picture, R.id.tv_pic_select, R.id.tv_face_unrase, R.id.tv_roated
            , R.id.tv_upload, R.id.iv_print, R.id.tv_recevery, R.id.tv_close, R.id.tv_select_pictrue
            , R.id.iv_save_picture})
    public void onViewClick(View view) {
        // Drops repeated taps made in quick succession, so a double tap cannot open two screens or
        // start two uploads.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_one:
                // Home button: returns to Main6Activity through ActivityStack.
                ActivityStack.getInstance().backToActivity(Main6Activity.class);
                break;
            // Rotate uses the active mode's edited image when isDealImage is set and that path is
            // non-empty; otherwise it uses the recovery file or mFile. Recovery mode passes 2000L
            // and original mode 3000L. If the edited path is set but its file is gone, nothing
            // opens and there is no fallback to the unedited file.
            case R.id.tv_roated:
                if (mTvRecevery.isSelected()) {
                    if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                        if (!TextUtils.isEmpty(mReceveryDealImagePath) && new File(mReceveryDealImagePath).exists()) {
                            A4PhotoRotateActivity.launch(this, mReceveryDealImagePath, true, 2000L);
                        }
                    } else if (mFileRecovery != null && mFileRecovery.exists()) {
                        A4PhotoRotateActivity.launch(this, mFileRecovery.getPath(), true, 2000L);
                    }
                } else {
                    if (isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)) {
                        if (!TextUtils.isEmpty(mOriginalDealImagePath) && new File(mOriginalDealImagePath).exists()) {
                            A4PhotoRotateActivity.launch(this, mOriginalDealImagePath, true, 3000L);
                        }
                    } else if (mFile != null && mFile.exists()) {
                        A4PhotoRotateActivity.launch(this, mFile.getPath(), true, 3000L);
                    }
                }
                break;
            // The eraser picks its source file the same way rotate does and passes the same 2000L
            // and 3000L values.
            case R.id.tv_face_unrase:
                if (mTvRecevery.isSelected()) {
                    if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                        if (!TextUtils.isEmpty(mReceveryDealImagePath) && new File(mReceveryDealImagePath).exists()) {
                            A4PhotoEraserActivity.launch(this, mReceveryDealImagePath, true, 2000L);
                        }
                    } else if (mFileRecovery != null && mFileRecovery.exists()) {
                        A4PhotoEraserActivity.launch(this, mFileRecovery.getPath(), true, 2000L);
                    }

                } else {
                    if (isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)) {
                        if (!TextUtils.isEmpty(mOriginalDealImagePath) && new File(mOriginalDealImagePath).exists()) {
                            A4PhotoEraserActivity.launch(this, mOriginalDealImagePath, true, 3000L);
                        }
                    } else if (mFile != null && mFile.exists()) {
                        A4PhotoEraserActivity.launch(this, mFile.getPath(), true, 3000L);
                    }
                }
                break;
            case R.id.tv_pic_select:
            case R.id.iv_a4_picture:
            case R.id.tv_select_pictrue:
                // Option 0 requests permission with code 2, then opens single capture through
                // PictureSelectorHelper. Option 1 requests code 10, then opens the picker with the
                // callback below. A denied request does nothing.
                CustomPictureSelectPopup customPictureSelectPopup = new CustomPictureSelectPopup(A4FileCopyActivity.this, new CustomPictureSelectPopup.OnSelectListener() {
                    @Override
                    public void onSelect(int position) {
                        switch (position) {
                            case 0:
                                PermissionRequester.getInstance().request(A4FileCopyActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean allow) {
                                        if (allow) {
                                            PictureSelectorHelper.getInstance().startSingleMedia(A4FileCopyActivity.this, false, false);
                                        }
                                    }
                                });
                                break;
                            case 1:
                                PermissionRequester.getInstance().request(A4FileCopyActivity.this, 10, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean isHasPermission) {
                                        if (isHasPermission) {
                                            PictureSelectorHelper.getInstance().openPicker(A4FileCopyActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    // Prefers the real path of the first result and
                                                    // falls back to getPath when it is empty.
                                                    String selectPath = result.get(0).getRealPath();
                                                    if (TextUtils.isEmpty(selectPath)) {
                                                        selectPath = result.get(0).getPath();
                                                    }
                                                    ImagePicker.notifyMediaScanner(A4FileCopyActivity.this, new File(selectPath));
                                                    // Files above 4 MiB (1024*1024*4 = 4,194,304 bytes)
                                                    // are compressed first, and compress then opens the
                                                    // crop screen with the output. Smaller files go to
                                                    // the crop screen unchanged. Both use request code
                                                    // 102, which onActivityResult handles.
                                                    if (new File(selectPath).length() > 1024 * 1024 * 4) {
                                                        compress(selectPath);
                                                    } else {
                                                        Intent intent = new Intent(A4FileCopyActivity.this, A4CopyCropActivity.class);
                                                        intent.putExtra("box_copy_title", mHeadView.getText().toString());
                                                        intent.putExtra("box_copy_path", selectPath);
                                                        startActivityForResult(intent, 102);
                                                    }
                                                }

                                                @Override

                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
                new PopupBuilder.Builder(this).asCustom(customPictureSelectPopup).show();
                break;
            case R.id.iv_print:
            case R.id.tv_upload:
                // Printing needs a cropped file; without one, a toast asks the user to pick a
                // picture.
                if (mFile == null || !mFile.exists()) {
                    showToast("请选择图片");
                    return;
                }
                int machineType = AppHelper.getMachineType(this);
                // Machine types 8 and 2 pass a JSON array of paths to FlutterRouter instead of
                // using PrintManager2.
                if (machineType == 8 || machineType == 2) {
                    DevInfo devInfo = PreferenceStore.getObject(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    JSONArray imageData = new JSONArray();
                    // In recovery mode the array gets the edited recovery path or the recovery
                    // file, but only while the recovery bitmap is cached and its file exists.
                    // Otherwise the array stays empty and is sent as [].
                    if (mTvRecevery.isSelected()) {
                        if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                            if (mFileRecovery != null && mFileRecovery.exists()) {
                                if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                                    imageData.put(mReceveryDealImagePath);
                                } else {
                                    imageData.put(mFileRecovery.getPath());
                                }
                            }
                        }
                    } else {
                        // Original mode prefers any non-empty edited path. Next it saves the
                        // binarized bitmap as a JPEG into a box file keyed by the current time in
                        // milliseconds. It falls back to the raw mFile when that save fails or no
                        // bitmap is held.
                        if (!TextUtils.isEmpty(mOriginalDealImagePath)) {
                            imageData.put(mOriginalDealImagePath);
                        } else if (mA4PictureBitmap != null && !mA4PictureBitmap.isRecycled()) {
                            File alphaPngFile = TempFileUtils.createBoxFileForId(System.currentTimeMillis());
                            if (ImageUtils.saveBitmapToFile(mA4PictureBitmap, alphaPngFile, Bitmap.CompressFormat.JPEG, false)) {
                                imageData.put(alphaPngFile.getPath());
                            } else {
                                imageData.put(mFile.getPath());
                            }
                        } else {
                            imageData.put(mFile.getPath());
                        }
                    }
                    String imgData = imageData.toString();
                    // Type 2 opens box print with fixed arguments. Type 8 opens device print with
                    // the address of the device stored under KEY_HP_DEVICE_INFO, or an empty
                    // string when none is stored.
                    if (machineType == 2) {
                        FlutterRouter.openBoxPrint(this, imgData,"-1","SJHY","试卷还原");
                    } else {
                        FlutterRouter.openDevicePrint(this, imgData, 1, devInfo != null ? devInfo.getAddress() : "","试卷还原");

                    }
                } else {
                    // For other machine types, IsUserBamboo chooses checkPrintWithMachineType with
                    // 3; otherwise checkPrintReady is used. Both branches then run the same logic,
                    // and a failed check ends the click with nothing shown here.
                    if (isUserBamboo) {
                        if (PrintManager2.getInstance().checkPrintWithMachineType(this, 3)) {
                            if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                // When the stored wrong-machine hint flag is true, popup 101 is
                                // shown instead of printing. Outside taps are disabled, so the
                                // user has to act inside the popup.
                                boolean isHintNotice = PreferenceStore.getBoolean(A4FileCopyActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                if (isHintNotice) {
                                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4FileCopyActivity.this, 101);
                                    new PopupBuilder.Builder(A4FileCopyActivity.this)
                                            .dismissOnTouchOutside(Boolean.FALSE)
                                            .asCustom(customSwitchMachinePopup)
                                            .show();
                                } else {
                                    // Uses the same per-mode file choice as the other actions. In
                                    // recovery mode nothing launches unless the recovery bitmap is
                                    // cached and its file exists.
                                    if (mTvRecevery.isSelected()) {
                                        if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                                            if (mFileRecovery != null && mFileRecovery.exists()) {
                                                ArrayList<String> listPic = new ArrayList<>();
                                                if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                                                    listPic.add(mReceveryDealImagePath);
                                                } else {
                                                    listPic.add(mFileRecovery.getPath());
                                                }
                                                // The preview gets a one-item list, fixed numeric
                                                // arguments and tracking keys. An absent task type
                                                // is sent as an empty string.
                                                A4PrintCertificatePreviewActivity.launch(A4FileCopyActivity.this
                                                        , 203, 56, 3, mHeadView.getText().toString()
                                                        , "img", 0, listPic
                                                        , "A4_document_scanning_print"
                                                        , "A4_文件复印_打印", true
                                                        , TextUtils.isEmpty(mTaskType) ? "" : mTaskType);
                                            }
                                        }
                                    } else {
                                        ArrayList<String> listPic = new ArrayList<>();
                                        if (isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)) {
                                            listPic.add(mOriginalDealImagePath);
                                        } else {
                                            listPic.add(mFile.getPath());
                                        }
                                        A4PrintCertificatePreviewActivity.launch(A4FileCopyActivity.this
                                                , 203, 56, 3, mHeadView.getText().toString()
                                                , "img", 0, listPic
                                                , "A4_document_scanning_print"
                                                , "A4_文件复印_打印", true
                                                , TextUtils.isEmpty(mTaskType) ? "" : mTaskType);
                                    }
                                }
                            } else {
                                // When the current model is not supported, popup 103 is shown
                                // instead of printing.
                                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4FileCopyActivity.this, 103);
                                new PopupBuilder.Builder(A4FileCopyActivity.this)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        .asCustom(customSwitchMachinePopup)
                                        .show();
                            }
                        }

                    } else {
                        // Mirrors the bamboo branch above and differs only in the readiness check.
                        if (PrintManager2.getInstance().checkPrintReady(this)) {
                            if (PrintManager2.getInstance().isCurrentModelSupported()) {
                                boolean isHintNotice = PreferenceStore.getBoolean(A4FileCopyActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                if (isHintNotice) {
                                    CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4FileCopyActivity.this, 101);
                                    new PopupBuilder.Builder(A4FileCopyActivity.this)
                                            .dismissOnTouchOutside(Boolean.FALSE)
                                            .asCustom(customSwitchMachinePopup)
                                            .show();
                                } else {
                                    if (mTvRecevery.isSelected()) {
                                        if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                                            if (mFileRecovery != null && mFileRecovery.exists()) {
                                                ArrayList<String> listPic = new ArrayList<>();
                                                if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                                                    listPic.add(mReceveryDealImagePath);
                                                } else {
                                                    listPic.add(mFileRecovery.getPath());
                                                }
                                                A4PrintCertificatePreviewActivity.launch(A4FileCopyActivity.this
                                                        , 203, 56, 3, mHeadView.getText().toString()
                                                        , "img", 0, listPic
                                                        , "A4_document_scanning_print"
                                                        , "A4_文件复印_打印", true
                                                        ,  TextUtils.isEmpty(mTaskType) ? "" : mTaskType);
                                            }
                                        }
                                    } else {
                                        ArrayList<String> listPic = new ArrayList<>();
                                        if (isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)) {
                                            listPic.add(mOriginalDealImagePath);
                                        } else {
                                            listPic.add(mFile.getPath());
                                        }
                                        A4PrintCertificatePreviewActivity.launch(A4FileCopyActivity.this
                                                , 203, 56, 3, mHeadView.getText().toString()
                                                , "img", 0, listPic
                                                , "A4_document_scanning_print"
                                                , "A4_文件复印_打印", true
                                                ,  TextUtils.isEmpty(mTaskType) ? "" : mTaskType);
                                    }
                                }
                            } else {
                                CustomSwitchMachinePopup customSwitchMachinePopup = new CustomSwitchMachinePopup(A4FileCopyActivity.this, 103);
                                new PopupBuilder.Builder(A4FileCopyActivity.this)
                                        .dismissOnTouchOutside(Boolean.FALSE)
                                        .asCustom(customSwitchMachinePopup)
                                        .show();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_close:
                // With an image loaded, close returns the page to its empty layout and drops all
                // recovery and edit state. With no image loaded, it finishes the activity.
                if(mLvImgEditor.getVisibility() == View.VISIBLE) {
                    mTvRecevery.setVisibility(View.GONE);
                    mIvPrint.setVisibility(View.GONE);
                    mLvImgEditor.setVisibility(View.GONE);
                    mIvA4Picture.setImageResource(2131693158);
                    mTvPaperPrintTip.setVisibility(View.VISIBLE);
                    mTvSelectPictrue.setVisibility(View.VISIBLE);
                    mLvSelectedImg.setVisibility(View.GONE);
                    mIvSelectedImg.setVisibility(View.VISIBLE);
                    isDealImage = false;
                     mFileRecovery = null;
                     tempReceveryBitmap = null;
                     mTempDealImagePath = null;
                     mReceveryDealImagePath = null;
                     mOriginalDealImagePath = null;
                    mA4PictureBitmap = null;
                    // Alpha 0.34 dims the upload control; a successful crop restores it to 1.0 in
                    // onActivityResult.
                    mTvUpload.setAlpha(0.34F);
                } else {
                    finish();
                }
                break;
            case R.id.tv_recevery:
                // Recovery needs network and a user id. The analytics event is sent before the id
                // check, so it fires even when loginPopup is then called and the click ends.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastHelper.show(this, getResources().getString(R.string.no_network));
                    return;
                }
                AnalyticsTracker.getInstance().onEvent(this, "A4_sjdy_qbj", "A4_试卷打印_去笔迹");
                String usrId = getUsrId();
                if (TextUtils.isEmpty(usrId)) {
                    loginPopup();
                    return;
                }
                // The toggle flips only once a cropped file exists, so mFile existed when any of
                // the requests below started.
                if (mFile == null || !mFile.exists()) {
                    return;
                }
                int machineTypeCopy = AppHelper.getMachineType(this);
                // Flips the mode first, then updataView restyles the button. Every failure path
                // below calls updataView(false) to flip it back.
                mTvRecevery.setSelected(!mTvRecevery.isSelected());
                updataView(mTvRecevery.isSelected());

                if (mTvRecevery.isSelected()) {
                    // A cached recovery bitmap is shown without a new request. The edited recovery
                    // image takes priority while its file still exists.
                    if (tempReceveryBitmap != null && !tempReceveryBitmap.isRecycled()) {
                        if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)&&new File(mReceveryDealImagePath).exists()) {
                            mIvA4Picture.setImageBitmap(ImageUtils.decodeBitmapFromPath(mReceveryDealImagePath));
                        } else {
                            mIvA4Picture.setImageBitmap(tempReceveryBitmap);
                        }
                    } else if (mFile != null && mFile.exists()) {
                        // Type 8 compresses and uploads at once. Other types first fetch the
                        // integral settings so the cost can be confirmed, and continue in
                        // onGetIntegralSettingSearch.
                        if (machineTypeCopy == 8) {
                            showLoading(false);
                            LuBanCompressor.compress(A4FileCopyActivity.this, mFile.getPath(),new OnLunBanLoadListener() {
                                @Override
                                public void onLunBanLoad(boolean isSuccess, File file) {
                                    if (file != null && !TextUtils.isEmpty(file.getPath())) {
                                        uploadOSSFile(file.getPath());
                                    } else {
                                        updataView(false);
                                        disLoading();
                                    }
                                }
                            });

                        } else {
                            showLoading(false);
                            mApi.getIntegralSettingInfo(this);
                        }
                    }
                } else {
                    // Switching back shows the edited original if its file exists; otherwise it
                    // shows the binarized bitmap, when one is held.
                    if(isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)&&new File(mOriginalDealImagePath).exists()) {
                        mIvA4Picture.setImageBitmap(ImageUtils.decodeBitmapFromPath(mOriginalDealImagePath));
                    }else {
                        if (mA4PictureBitmap != null && !mA4PictureBitmap.isRecycled()) {
                            mIvA4Picture.setImageBitmap(mA4PictureBitmap);
                        }
                    }
                }

                break;
            case R.id.iv_save_picture:
                // Picks the file for the active mode and tracks which kind is saved under jieguo:
                // "去笔迹图" for the recovery image, "原图" for the original. It then stores the file in
                // the gallery. The toast appears only when a file was found, and exceptions are
                // caught and printed.
                try{
                    File bitmapFile = null;
                    Map<String, Object> mapParam = new HashMap();
                    if (mTvRecevery.isSelected()) {
                        mapParam.put("jieguo", "去笔迹图");
                        if (isDealImage && !TextUtils.isEmpty(mReceveryDealImagePath)) {
                            if (!TextUtils.isEmpty(mReceveryDealImagePath) && new File(mReceveryDealImagePath).exists()) {
                                bitmapFile = new File(mReceveryDealImagePath);
                            }
                        } else {
                            if (mFileRecovery != null && mFileRecovery.exists()) {
                                bitmapFile = mFileRecovery;
                            }
                        }
                    } else {
                        mapParam.put("jieguo", "原图");
                        if (isDealImage && !TextUtils.isEmpty(mOriginalDealImagePath)) {
                            if (!TextUtils.isEmpty(mOriginalDealImagePath) && new File(mOriginalDealImagePath).exists()) {
                                bitmapFile = new File(mOriginalDealImagePath);
                            }
                        } else {
                            if (mFile != null && mFile.exists()) {
                                bitmapFile = mFile;
                            }
                        }
                    }
                    EventTracker.getInstance().track("A4_试卷还原_保存", mapParam);
                    if (bitmapFile != null && bitmapFile.exists()) {
                        // insertImage decodes the whole file into a bitmap and adds a gallery
                        // entry named after the file. The broadcast then asks the media scanner to
                        // index the source file.
                        MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(bitmapFile.getAbsolutePath()), bitmapFile.getName(), null);
                        Intent scanMediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = Uri.fromFile(bitmapFile);
                        scanMediaIntent.setData(contentUri);
                        sendBroadcast(scanMediaIntent);
                        showToast("已保存到手机相册");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

        }
    }

    /**
     * Compresses one file with ImageCompressor and, on success, opens the crop screen with the
     * output using request code 102, just like the uncompressed path. Both success and error call
     * disLoading to close the loader that a caller may have opened.
     */
    private void compress(String selectPath) {
        ImageCompressor.with(this)
                .ignoreBy(4096)
                .load(new File(selectPath))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        Logger2.debug("Luban 开始压缩");
                    }

                    @Override
                    public void onSuccess(File file) {
                        String outputPath = file.getPath();
                        disLoading();
                        Intent intent = new Intent(A4FileCopyActivity.this, A4CopyCropActivity.class);
                        intent.putExtra("box_copy_title", mHeadView.getText().toString());
                        intent.putExtra("box_copy_path", outputPath);
                        startActivityForResult(intent, 102);

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger2.debug("Luban 压缩错误");
                        disLoading();
                    }
                }).launch();
    }

    /**
     * The single place that styles the handwriting toggle. Selected shows "显示笔迹" (show
     * handwriting) with the alternate colour and icon; unselected shows "去除笔迹" (remove
     * handwriting). It also sets the selected state, which every action reads as the mode flag.
     */
    private void updataView(boolean isSelect) {
        mTvRecevery.setSelected(isSelect);
        mTvRecevery.setTextColor(getResources().getColor(isSelect ? 2131099819 : 2131099903));
        mTvRecevery.setText(isSelect ? "显示笔迹" : "去除笔迹");
        ViewUtils.setCompoundDrawable(this, isSelect ? 2131693166 : 2131693163, mTvRecevery);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop result: only request 102 with resultCode 1004 and non-null data counts. Type 8
        // sends a Long id for createBoxFileForId. Other types send an Integer index, where -1
        // selects the box temp file and any other value a numbered box file.
        if (resultCode == 1004 && data != null && requestCode == 102) {
            int machineTypeCopyPage = AppHelper.getMachineType(A4FileCopyActivity.this);
            if (machineTypeCopyPage == 8) {
                mFile = TempFileUtils.createBoxFileForId((Long) data.getSerializableExtra("extra_result_items"));
            } else {
                int index = (Integer) data.getSerializableExtra("extra_result_items");
                if (index == -1) {
                    mFile = TempFileUtils.createBoxTempFile();
                } else {
                    mFile = TempFileUtils.createBoxFile(index);
                }
            }
            isRotate = data.getBooleanExtra("extra_result_rotate", false);
            // Default true, so the toggle shows unless getShowRecevery has stored false.
            boolean isShowImageRecevery = PreferenceStore.getBoolean(this,"show_img_recevery",true);
            if (null != mFile && mFile.exists()) {
                // A new source file invalidates every recovery and edit result from the previous
                // image.
                isDealImage = false;
                mFileRecovery = null;
                tempReceveryBitmap = null;
                mTempDealImagePath = null;
                mReceveryDealImagePath = null;
                mOriginalDealImagePath = null;

                Bitmap bitmap = ImageUtils.decodeBitmapFromFile(mFile);
                // The binarized bitmap is what original mode displays and what the type 8/2 print
                // path may save. The cropped file on disk stays as it was.
                Bitmap A4Picture = OpenCVUtils.adaptiveBinarizeDefault(bitmap);
                mA4PictureBitmap = A4Picture;
                mTvRecevery.setSelected(false);
                mIvA4Picture.setImageBitmap(A4Picture);
                mIvPrint.setVisibility(View.VISIBLE);
                mTvUpload.setVisibility(View.GONE);
                mLvImgEditor.setVisibility(View.VISIBLE);
                mTvPaperPrintTip.setVisibility(View.GONE);
                mTvSelectPictrue.setVisibility(View.GONE);
                updataView(false);
                mTvUpload.setAlpha(1.0F);
                mLvSelectedImg.setVisibility(View.VISIBLE);
                mIvSelectedImg.setVisibility(View.GONE);
                // Removes the click handler from the preview, so tapping it no longer opens the
                // picture chooser once an image is loaded.
                mIvA4Picture.setOnClickListener(null);
                mTvRecevery.setVisibility(isShowImageRecevery ? View.VISIBLE : View.GONE);
            } else {
                // If the crop file is missing, the same state reset runs but the page keeps its
                // empty layout.
                isDealImage = false;
                mFileRecovery = null;
                tempReceveryBitmap = null;
                mTempDealImagePath = null;
                mReceveryDealImagePath = null;
                mOriginalDealImagePath = null;
                mA4PictureBitmap = null;
                mTvUpload.setAlpha(0.34F);
                mIvPrint.setVisibility(View.GONE);
                mLvImgEditor.setVisibility(View.GONE);
                mLvSelectedImg.setVisibility(View.GONE);
                mIvSelectedImg.setVisibility(View.VISIBLE);
                mTvRecevery.setVisibility(isShowImageRecevery ? View.VISIBLE : View.GONE);
            }
        } else if (requestCode == 188 && resultCode == Activity.RESULT_OK && null != data) {
            List<LocalMedia> selectList = PictureResultParser.obtainResult(data);
            if (selectList.size() > 0) {
                String cutPath = selectList.get(0).getRealPath();
                // 图片选择结果回调
                String selectPath = TextUtils.isEmpty(cutPath) ? selectList.get(0).getPath() : cutPath;
                try {
                    showLoading(false);
                    compress(selectPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Unregisters from the bus and unbinds the views so later events do not reach this destroyed
     * page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    /**
     * Runs on the main thread because onDealImage updates views. The eraser event carries the path
     * in getData and the rotate event in getMessage. Other ids and non-String payloads are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entityEvent) {
        if(entityEvent == null) {
            return;
        }
        String id = entityEvent.getId();
        if("ACTION_A4_PHOTO_ERASER".equals(id)) {
            Object object = entityEvent.getData();
            if(object instanceof String) {
                mTempDealImagePath = (String) object;
                onDealImage(true);
            }
        }else if("ACTION_A4_PHOTO_ROTATE".equals(id)) {
            Object object = entityEvent.getMessage();
            if(object instanceof String) {
                mTempDealImagePath = (String) object;
                onDealImage(true);
            }
        }
    }

    private BoxApiClient boxApi;
    private CustomCoinTipDialog customCoinTipDialog;

    @Override
    public void OnGetReceveryInfoSuccess(int code, ReceveryFileBean bean, String msg) {
        disLoading();
        if (code == 1 && bean != null) {
            Bitmap tempBitmap = ImageUtil.decodeBase64Bitmap(bean.getReturn_image_data());
            if(isDestroyed()) {
                return;
            }
            if (tempBitmap != null && !tempBitmap.isRecycled()) {
                tempReceveryBitmap = tempBitmap;
                //保存去笔迹图片
                if (!tempReceveryBitmap.isRecycled()) {
                    File outputFile = FileUtils3.pictureRecoveryOriginalFile();
                    if (ImageUtils.saveBitmapToFile(tempReceveryBitmap, outputFile, Bitmap.CompressFormat.JPEG, false)) {
                        mFileRecovery = outputFile;
                    }
                }
                mIvA4Picture.setImageBitmap(tempReceveryBitmap);
            } else {
                updataView(false);
            }
        } else {
            updataView(false);
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg);
            }
        }
    }

    @Override
    public void onGetIntegralSettingSearch(IntegralSettingBean bean) {
        if (bean != null) {

            if(bean.getRestore_free()>0&&bean.getOne_restore_free_num_show()==0) {
                LuBanCompressor.compress(A4FileCopyActivity.this, mFile.getPath(),new OnLunBanLoadListener() {
                    @Override
                    public void onLunBanLoad(boolean isSuccess, File file) {
                        if (file != null && !TextUtils.isEmpty(file.getPath())) {
                            uploadOSSFile(file.getPath());
                        } else {
                            updataView(false);
                            disLoading();
                        }
                    }
                });

            } else {
                // The loader closes while the dialog waits. Confirming reopens it before
                // compressing, and cancelling only resets the toggle.
                disLoading();
                String content = "";
                if (bean.getRestore_free() == 0) {
                    content = "需要消耗" + bean.getRestore_coin() + "竹子，请确认是否继续？";
                } else {
                    content = "需要消耗1次免费次数，剩余" + bean.getRestore_free() + "次，请确认是否继续？";
                }
                String mLeftButton = (bean.getRestore_free()==0?"竹子消耗":"消耗免费次数");
                customCoinTipDialog = new CustomCoinTipDialog(A4FileCopyActivity.this, content, mLeftButton);
                customCoinTipDialog.setOnClickListener(new CustomCoinTipDialog.OnClickListener() {
                    @Override
                    public void onClickTrue() {
                        showLoading(false);
                        LuBanCompressor.compress(A4FileCopyActivity.this, mFile.getPath(),new OnLunBanLoadListener() {
                            @Override
                            public void onLunBanLoad(boolean isSuccess, File file) {
                                if (file != null && !TextUtils.isEmpty(file.getPath())) {
                                    uploadOSSFile(file.getPath());
                                } else {
                                    updataView(false);
                                    disLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onClickCancel() {
                        updataView(false);
                    }
                });
                // The dialog closes only through its buttons, because back, drag and outside taps
                // are disabled.
                new PopupBuilder.Builder(A4FileCopyActivity.this)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .enableDrag(false)
                        .hasShadowBg(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(customCoinTipDialog)
                        .show();
            }
        } else {
            // Without settings, reverts the toggle and closes the loader.
            updataView(false);
            disLoading();
        }


    }

    /**
     * 图片上传至服务器
     */
    private void uploadOSSFile(String path) {
        mApi.uploadFile("one_restore", path, new OnUploadFileListener() {

            @Override
            public void onUploadFile(boolean isSuccess, UploadFileInfo uploadFileInfo) {

                if (isDestroyed()) {
                    disLoading();
                    return;
                }
                if (isSuccess && uploadFileInfo != null && !TextUtils.isEmpty(uploadFileInfo.getUri())) {
                    mApi.getReceveryInfo(uploadFileInfo.getUri(), A4FileCopyActivity.this);
                } else {
                    updataView(false);
                    disLoading();
                    showToast("上传缩略图失败");
                }
            }

            @Override
            public void onUploadProgress(long total, long curSize) {
                // Skips reports where the uploaded size exceeds the total, which would give more
                // than 100 percent. For example, total 2,000,000 and curSize 500,000 logs 25.
                if (total < curSize) {
                    return;
                }
                int percent = (int) ((float) curSize / total * 100);
                Logger2.log("上传进度：total：" + total + " curSize：" + curSize + " percent：" + percent);
            }
        });
    }
}
