/*
 * Shows one saved question's images in a refreshable list and lets the user search, recognize
 * text, make a sticker or print from the main image, or move the question to another category.
 * initData reads the intent and triggers autoRefresh, and onRefresh loads the detail and lists the
 * main image first, then any extend images. The four actions run operate, then the permission
 * request, OperateCallback, DelayedScrollRunnable and compress, which branches by type. srcBitmap,
 * widthScale, lvImage and mAdapter are package-private because those helper classes read or set
 * them. Tapping an image opens a viewer whose menu saves, stickers or prints it through mPath.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionImgListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.scanidentify.view.OCRResultActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.v2.dialog.OneButtonTipDialog;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.dialog.CustomImageViewerPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.question.QuestionImage;
import com.talralio.common.bean.question.QuestionInfo;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.talralio.common.listener.question.OnGetQuestionDetaiListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiUrls;
import unnamed.AnalyticsTracker;
import unnamed.ArchiveFileScanner;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;

public class QuestionDetailActivity extends MyActivity implements View.OnClickListener, HomeHeaderView.OnHomeHeadLeftClickListener,
        OnRefreshListener, OnCustomItemClickListener<QuestionImage> {

    HomeHeaderView headView;
    SmartRefreshLayout swipeLayout;
    /**
     * Package-private so OperateCallback can scroll it and post the delayed runnable on it.
     */
    RecyclerView lvImage;
    /**
     * Set to null in onDestroy, which is why later callbacks check it; DelayedScrollRunnable reads
     * item 0's image view from it.
     */
    @Nullable
    QuestionImgListAdapter mAdapter;
    private TextView tvAnswer;
    /**
     * Category the question is in, from the intent or -1 if absent; it is the source category when
     * moving and is updated after a successful move.
     */
    private int cate_id;
    /**
     * -1 when the intent lacks it, in which case onRefresh loads nothing.
     */
    int question_id;
    private QuestionApi api;
    private OneButtonTipDialog tipDialog;
    /**
     * Operation codes carried by OperateCallback into compress; search and OCR pass through
     * compression first, while sticker and print do not.
     */
    private final int TYPE_SEARCH = 1;
    private final int TYPE_OCR = 2;
    private final int TYPE_STICKER = 3;
    private final int TYPE_PRINT = 4;
    ServerApi mApi;
    View imgSearch;
    /**
     * Cached main-image bitmap filled by DelayedScrollRunnable, which rebuilds it only when it is
     * null or recycled, so one bitmap serves later operations.
     */
    Bitmap srcBitmap;
    /**
     * Set by DelayedScrollRunnable from the main image's proportions and passed on to
     * QuestionEditActivity by printEdit.
     */
    float widthScale = 1;

    @Nullable
    QuestionInfo mInfo;

    public QuestionDetailActivity() {
    }

    /**
     * Sent as the OCR result screen's code extra; a non-empty stored OCR language preference
     * replaces it.
     */
    private String ocrCode = "1";

    @Override
    public int setLayoutId() {
        return R.layout.activity_question_detail;
    }

    @Override
    public void initData() {
        mApi = new ServerApi(this);
        Intent it = getIntent();
        // Without an intent nothing is loaded, but the OCR token below is still initialized.
        if (it != null) {
            String title = it.getStringExtra("activity_title");
            // An empty or missing title extra falls back to the default title.
            title = TextUtils.isEmpty(title) ? "详情" : title;
            headView.setTitle(title);
            boolean all = it.getBooleanExtra("question_all", false);
            cate_id = it.getIntExtra("question_cate_id", -1);
            question_id = it.getIntExtra("question_id", -1);
            // When question_all is true, the subject and answer buttons are hidden.
            findViewById(R.id.tv_subject).setVisibility(all ? View.GONE : View.VISIBLE);
            tvAnswer.setVisibility(all ? View.GONE : View.VISIBLE);
            // autoRefresh triggers onRefresh, which loads the question; headView, tvAnswer and
            // swipeLayout must already be assigned by initView.
            swipeLayout.autoRefresh();
        }
        OCRUtils.initAccessToken(this);
    }

    @Override
    public void initListener() {
        headView.setOnHomeHeadLeftClickListener(this);
        mAdapter.setOnCustomItemClickListener(this);
        findViewById(R.id.tv_print).setOnClickListener(this);
        findViewById(R.id.tv_subject).setOnClickListener(this);
        tvAnswer.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
        findViewById(R.id.tv_ocr).setOnClickListener(this);
        findViewById(R.id.tv_sticker).setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        // The whole image list comes from one detail request, so there is nothing to page.
        swipeLayout.setEnableLoadMore(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (question_id != -1) {
            showLoading(true);
            // The detail arrives asynchronously, and mAdapter is checked because the activity may
            // be destroyed by then.
            api.getQuestionDetail(question_id, new OnGetQuestionDetaiListener() {
                @Override
                public void onGetQuestionDetail(QuestionInfo info, String error) {
                    if (info != null) {
                        mInfo = info;
                        List<QuestionImage> questionImages = new ArrayList<>();
                        // The main image goes first, flagged true, and DelayedScrollRunnable
                        // relies on it being at position 0. Extend images follow, flagged false;
                        // two extras give three items.
                        QuestionImage questionImage = new QuestionImage(true, question_id, info.getId(), info.getImage_uri());
                        questionImages.add(questionImage);
                        if (info.getExtend() != null && info.getExtend().size() > 0) {
                            for (QuestionInfo.OtherImage img : info.getExtend()) {
                                QuestionImage image = new QuestionImage(false, question_id, img.getId(), img.getImage_uri());
                                questionImages.add(image);
                            }
                        }
                        if (mAdapter != null) {
                            mAdapter.setList(questionImages);
                        }
                        disLoading();
                    } else {
                        disLoading();
                        showToast(error);
                    }
                    // Runs on both outcomes so the refresh indicator stops.
                    swipeLayout.finishRefresh();
                }
            });
        }
    }

    @Override
    public void initView() {
        headView = findViewById(R.id.head_view);
        swipeLayout = findViewById(R.id.swipe_layout);
        lvImage = findViewById(R.id.lv_img);
        tvAnswer = findViewById(R.id.tv_ans);
        imgSearch = findViewById(R.id.img_search);
        lvImage.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the empty view shows until onRefresh supplies the list.
        mAdapter = new QuestionImgListAdapter(this, null);
        lvImage.setAdapter(mAdapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.layout_answer_empty, null);
        mAdapter.setEmptyView(empty);
        // Paired with unRegister in onDestroy; events arrive in onEvent.
        IEventBus.register(this);
        // Request code 2; the callback ignores the result.
        PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(Boolean granted) {

            }
        });
        showLoading(true);
        api = new QuestionApi(this);
        api.questionBasic(new OnGetQuestionBasicListener() {
            @Override
            public void onGetQuestionBasic(QuestionBasic questionBasic, String error) {
                if (questionBasic != null) {
                    //是否允许搜题：0:不允许 1:允许
                    if (questionBasic.getSearch_enable() == 1) {
                        imgSearch.setVisibility(View.VISIBLE);
                    } else {
                        imgSearch.setVisibility(View.GONE);
                    }
                } else {
                    showToast(error);
                }
                // Loading is dismissed on either outcome; on failure the search button keeps its
                // layout visibility.
                disLoading();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On success for request 10001, if isPrintAllowed is true a non-cancelable machine-switch
        // popup opens: type 100 for machine type 3, otherwise 102. Otherwise print() runs when a
        // device is available.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int machineType = PrinterHelper.getInstance().getMachineType(this);
                int type = machineType == 3 ? 100 : 102;
                CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(this, type);
                new Popups.PopupBuilder(this).setCancelable(false).asCustom(popupView).show();
            } else if (PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                print();
            }
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ans:
                if (mAdapter != null) {
                    // The count includes the main image, so 4 items means three supplementary
                    // answers already exist, the limit the toast states.
                    if (mAdapter.getData().size() >= 4) {
                        showToast("补充作答最多只能3个！");
                        return;
                    }
                }
                Intent intent = new Intent(this, QuestionCamActivity.class);
                intent.putExtra("question_cam_type", 2);
                intent.putExtra("question_id", question_id);
                startActivity(intent);
                break;
            case R.id.tv_subject:
                startActivity(new Intent(this, QuestionSubjectSelectActivity.class));
                break;
            case R.id.img_search:
                operate(TYPE_SEARCH);
                break;
            case R.id.tv_print:
                // Both branches print; machine type 3 also logs two analytics events first.
                int machineType = AppHelper.getMachineType(this);
                if (machineType == 4) {
                    operate(TYPE_PRINT);
                } else {
                    if (machineType == 3) {
                        AnalyticsTracker.getInstance().trackEvent(this, "A4_wrong_book_print", "A4_云端错题本-打印");
                        AnalyticsTracker.getInstance().trackEvent(this, "A4_search_questions_print", "A4_拍照搜题_打印");
                    }
                    operate(TYPE_PRINT);
                }
                break;
            case R.id.tv_ocr:
                operate(TYPE_OCR);
                break;
            case R.id.tv_sticker:
                operate(TYPE_STICKER);
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches a prepared file by operation type. Sticker and print use the file directly. OCR
     * and search first get a LuBan-compressed copy, and the callback's file, not the original, is
     * what they receive.
     */
    void compress(final int type, File file) {
        if (type == TYPE_STICKER) {
            insertSticker(file);
        } else if (type == TYPE_PRINT) {
            // Machine type 4 opens the Flutter preview with the file path and dismisses loading
            // here. Other machines go to printEdit, which also sends widthScale.
            if (AppHelper.getMachineType(this) == 4) {
                FlutterBoostRouter.openPreviewWithPath(FlutterBoost.instance().currentActivity(), 1, "", file.getPath());
                disLoading();
            } else {
                printEdit(file);
            }
        } else {
            LuBanCompressor.compressTo4096(this, file.getPath(), new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean success, final File file) {
                    if (type == TYPE_OCR) {
                        ocr(file);
                    } else if (type == TYPE_SEARCH) {
                        search(file);
                    }
                }
            });
        }
    }

    /***
     * 贴图
     */
    private void insertSticker(File file) {
        // The copy under STICKER_DIR keeps the source file's name. Nothing opens if copying fails,
        // but loading is dismissed either way.
        File temp = new File(FileUtils3.STICKER_DIR, file.getName());
        if (ArchiveFileScanner.copyFile(file, temp)) {
            if (AppHelper.getMachineType(this) == 4) {
                // Machine type 4 opens the Flutter page with the original file path, while
                // StickerActivity below gets the copy.
                HashMap<String, Object> params = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                params.put("type", 1);
                params.put("content", file.getPath());
                FlutterBoost.instance().open("mBrushPage", params);
            } else {
                Intent intent = new Intent(this, StickerActivity.class);
                intent.putExtra("sticker_input_image", temp.getPath());
                startActivity(intent);
            }
        }
        disLoading();
    }

    /***
     * OCR处理
     */
    private void ocr(final File file) {
        // OCR needs a logged-in user; otherwise only the login popup appears.
        if (TextUtils.isEmpty(getUsrId())) {
            loginPopup();
        } else {
            // Machine type 4 opens OCRResultActivity directly with the file path, a
            // bitmapSourceType of -1 and ocrCode.
            if (AppHelper.getMachineType(this) == 4) {
                String ocrLanguage = PreferenceStore.getStringWithDefault(this, SPKey.OCR_LANGUAGE.getKey(), "");
                if (!TextUtils.isEmpty(ocrLanguage)) {
                    ocrCode = ocrLanguage;
                }
                Intent intent = new Intent(this, OCRResultActivity.class);
                intent.putExtra("image_url", file.getPath());
                long bitmapSourceType = -1;
                intent.putExtra("bitmapSourceType", bitmapSourceType);
                intent.putExtra("code", ocrCode);
                startActivity(intent);
                disLoading();
            } else {
                // Otherwise the server's OCR count picks the engine: a positive count uses
                // recognizeAccurate, and zero or less uses recognizeGeneral. Both pass CHN_ENG and
                // handle the result identically.
                mApi.getOCRCount(new OnSearchCountListener() {
                    @Override
                    public void onSearchCount(int result) {
                        if (result > 0) {
                            OCRUtils.recognizeAccurate(QuestionDetailActivity.this, "CHN_ENG", file.getPath(), new OCRUtils.OnOCRResultListener() {
                                @Override
                                public void onOCRResult(int accurate, String error, String result) {
                                    // Moves to the UI thread before showing dialogs or starting
                                    // activities.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // An empty result shows the error in a tip, and
                                            // loading is dismissed when the tip is confirmed.
                                            if (TextUtils.isEmpty(result)) {
                                                showTip(error);
                                                return;
                                            }
                                            // Records usage with the returned accurate value and
                                            // module 3. It then stores font size 17 under this
                                            // screen's key before StickerActivity opens with the
                                            // text.
                                            mApi.recordModuleUsage(accurate, 3);
                                            String key = SPKey.FONT_SIZE.getKey(QuestionDetailActivity.class.getSimpleName());
                                            PreferenceStore.putInt(QuestionDetailActivity.this, key, 17);
                                            Intent intent = new Intent(QuestionDetailActivity.this, StickerActivity.class);
                                            intent.putExtra("ocr_text", result);
                                            startActivity(intent);
                                            disLoading();
                                        }
                                    });
                                }
                            });
                        } else {
                            OCRUtils.recognizeGeneral(QuestionDetailActivity.this, "CHN_ENG", file.getPath(), new OCRUtils.OnOCRResultListener() {
                                @Override
                                public void onOCRResult(int accurate, String error, String result) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (TextUtils.isEmpty(result)) {
                                                showTip(error);
                                                return;
                                            }
                                            mApi.recordModuleUsage(accurate, 3);
                                            String key = SPKey.FONT_SIZE.getKey(QuestionDetailActivity.class.getSimpleName());
                                            PreferenceStore.putInt(QuestionDetailActivity.this, key, 17);
                                            Intent intent = new Intent(QuestionDetailActivity.this, StickerActivity.class);
                                            intent.putExtra("ocr_text", result);
                                            startActivity(intent);
                                            disLoading();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the data and drops the adapter, so later asynchronous callbacks see null and skip
        // list updates.
        if (mAdapter != null) {
            mAdapter.setList(null);
            mAdapter = null;
        }
        IEventBus.unRegister(this);
    }

    @Override
    public void onCustomItemClick(View view, QuestionImage data) {
        // The cast requires the clicked view to be an ImageView.
        onImgResourcesClick((ImageView) view, data);
    }

    /**
     * Full URL of the last tapped image; print() reads it and does nothing while it is null or
     * empty.
     */
    String mPath;

    private void onImgResourcesClick(ImageView view, QuestionImage data) {
        Popups.PopupBuilder builder = new Popups.PopupBuilder(this);
        com.lxj.xpopup.util.SmartGlideImageLoader mImageLoader = new com.lxj.xpopup.util.SmartGlideImageLoader();
        // Overwritten on each tap, so the menu actions and print() act on the most recently tapped
        // image.
        mPath = ApiUrls.getUploadUrl(data.getImg_url());
        // Shadows the field; this is the tapped item's question id and names the saved file.
        int question_id = data.getQuestion_id();
        ImageViewerPopupView imageViewerPopupView = new CustomImageViewerPopup(this, new OnCustomItemClickListener() {
            @Override
            public void onCustomItemClick(int position) {
                // Each menu choice fetches the bitmap again, and a null bitmap ends the action
                // silently.
                ImageUtil.fetchUrlBitmap(QuestionDetailActivity.this, mPath, new OnGetBitmapListener() {
                    @Override
                    public void onGetBitmap(final Bitmap bitmap) {
                        if (bitmap == null) {
                            return;
                        }
                        // Position 0 saves to the gallery, 1 opens the sticker editor and 2
                        // prints.
                        switch (position) {
                            case 0:
                                // E.g. question 42 saves as question_42.jpg.
                                File file = FileUtils3.getDownloadedFile(String.format("question_%s.jpg", question_id));
                                if (ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, false)) {
                                    showToast("保存成功");
                                    // Besides writing the file, the image is inserted into
                                    // MediaStore and a scan broadcast is sent for it.
                                    MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(file.getAbsolutePath()), file.getName(), null);
                                    // 通知图库更新
                                    Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                    scannerIntent.setData(Uri.fromFile(file));
                                    sendBroadcast(scannerIntent);
                                }
                                break;
                            case 1:
                                File boxImgFile = FileUtils3.stickerImageFile();
                                if (ImageUtils.saveBitmapToFile(bitmap, boxImgFile, Bitmap.CompressFormat.JPEG, false)) {
                                    Intent intent = new Intent(QuestionDetailActivity.this, StickerActivity.class);
                                    intent.putExtra("sticker_input_image", boxImgFile.getPath());
                                    startActivity(intent);
                                }
                                break;
                            case 2:
                                // Only when checkPrintReady passes: the switch popup opens as in
                                // onActivityResult, otherwise print() runs.
                                if (PrintManager2.getInstance().checkPrintReady(QuestionDetailActivity.this)) {
                                    if (PrinterHelper.getInstance().isPrintAllowed(QuestionDetailActivity.this)) {
                                        int machineType = PrinterHelper.getInstance().getMachineType(QuestionDetailActivity.this);
                                        int type = machineType == 3 ? 100 : 102;
                                        CustomSwitchMachinePopup popupView = new CustomSwitchMachinePopup(QuestionDetailActivity.this, type);
                                        new Popups.PopupBuilder(QuestionDetailActivity.this).setCancelable(false).asCustom(popupView).show();
                                    } else {
                                        print();
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Single-image viewer with no indicator, placeholder or built-in save button; saving goes
        // through the custom menu instead.
        imageViewerPopupView.setSingleSrcView(view, mPath);
        imageViewerPopupView.setXPopupImageLoader(mImageLoader);
        imageViewerPopupView.isShowIndicator(false);
        imageViewerPopupView.isShowPlaceholder(false);
        imageViewerPopupView.isShowSaveButton(false);
        builder.asCustom(imageViewerPopupView).show();
    }

    /***
     * 操作系列事件
     */
    private void operate(final int type) {
        // Request code 1; OperateCallback continues only if permission is granted.
        PermissionRequester.getInstance().request(this, 1, new OperateCallback(QuestionDetailActivity.this, type));
    }

    /**
     * Prints the last tapped image: it fetches the image from mPath and computes its own width
     * scale with the same thresholds as DelayedScrollRunnable, leaving the widthScale field
     * untouched. It then opens QuestionEditActivity.
     */
    void print() {
        if (!TextUtils.isEmpty(mPath)) {
            ImageUtil.fetchUrlBitmap(this, mPath, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(final Bitmap bitmap) {
                    if (bitmap == null) {
                        return;
                    }
                    int bitmapWidth = bitmap.getWidth();
                    int bitmapHeight = bitmap.getHeight();
                    // E.g. 1000x2200 gives 2.2 and a width scale of 0.8; ratios above about 2.83
                    // hit the 0.16667 floor.
                    float scale = (float) bitmapHeight / bitmapWidth;
                    float widthScale = 1f;
                    if (scale <= 2) {
                        widthScale = 1;
                    } else if (scale <= 3) {
                        widthScale = Math.max((float) (1 - (scale - 2)), 0.16667f);
                    } else {
                        widthScale = 0.16667f;
                    }
                    File file = FileUtils3.printTempFile();
                    // The editor opens only when the JPEG was saved.
                    if (ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, false)) {
                        Logger2.log("widthScale:" + widthScale);
                        Intent intent = new Intent(QuestionDetailActivity.this, QuestionEditActivity.class);
                        intent.putExtra("img_url", file.getPath());
                        intent.putExtra("question_crop_scale", widthScale);
                        QuestionDetailActivity.this.startActivity(intent);
                    }
                }
            });
        }
    }

    /***
     * 编辑打印
     */
    private void printEdit(File file) {
        // Uses the widthScale that DelayedScrollRunnable computed for the same file.
        Intent intent = new Intent(this, QuestionEditActivity.class);
        intent.putExtra("img_url", file.getPath());
        intent.putExtra("question_crop_scale", widthScale);
        startActivity(intent);
        disLoading();
    }

    /***
     * 搜题
     */
    void search(File file) {
        Intent intent = new Intent(this, QuestionSearchResultActivity.class);
        intent.putExtra("question_image", file.getPath());
        startActivity(intent);
        disLoading();
    }

    private void showTip(String msg) {
        // One dialog is reused, and its message and listener are reset on each call.
        if (tipDialog == null) {
            tipDialog = new OneButtonTipDialog(this);
        }
        tipDialog.setMessage(msg);
        tipDialog.setOnTipClickListener(new OneButtonTipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {
                disLoading();
            }
        });
        tipDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Event 10063 just reloads. Event 10064 carries the target QuestionSort and moves this
        // question from cate_id into it.
        if (event.getEventCode() == 10063) {
            swipeLayout.autoRefresh();
        } else if (event.getEventCode() == 10064) {
            final QuestionSort sort = (QuestionSort) event.getMessage();
            if (sort != null) {
                // Shadows the field: this local is the target category, and this.cate_id is the
                // source.
                final int cate_id = sort.getId();
                showLoading(true);
                int[] ids = {question_id};
                api.moveQuestionsToCategory(this.cate_id, cate_id, ids, new OnResultListsner() {
                    @Override
                    public void onResult(boolean success, String error) {
                        disLoading();
                        if (success) {
                            // After success it posts 10065, adopts the target as the current
                            // category, shows the category's name as the title and reloads.
                            IEventBus.postSticky(10065);
                            QuestionDetailActivity.this.cate_id = cate_id;
                            headView.setTitle(sort.getCate_name());
                            swipeLayout.autoRefresh();
                        } else {
                            showToast(error);
                        }
                    }
                });
            }
        }
    }
}
