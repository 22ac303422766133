/*
 * Shows a grid of arithmetic practice items and lets the user resize, refresh, share or print
 * them. The items are either fetched from MateApi for a question id or passed in through the
 * intent as a saved collection. initView picks the column count and header layout from
 * printer-model checks and stored preferences. initData sets the titles and starts the first
 * fetch, and results come back through OnGetMateOption into refreshView. A settings MessageEvent
 * replaces mInfo and reloads the list. Printing runs through machine-type and connection checks
 * before onDealPrint snapshots the RecyclerView and sends it to an A4 HTML preview or to the
 * bitmap PrintActivity.
 */
package com.talralio.apartmentsabc.activity.oral;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.activity.oral.dialog.AlgorithmPrintDialog;
import com.talralio.apartmentsabc.ai.utils.PaperUtils;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportHpPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotSupportP80PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.MateApi;
import com.talralio.common.bean.system.AlgorithmDetailHeadInfo;
import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.talralio.common.listener.oral.OnGetMateOptionListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.DateUtil2;
import unnamed.PageInfo;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;
import unnamed.QuestionHtml;
import unnamed.TempFileUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;
import unnamed.WebViewHelper;

/**
 * 口算式详情
 */
public class AlgorithmDetailActivity extends MyActivity
        implements OnGetMateOptionListener, View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;//口算适配器
    private AlgorithmPrintDialog mAlgorithmPrintIDialog;
    private TextView tv_title;
    private TextView tv_subject;
    private TextView tv_subject_num;
    private TextView tv_rank;
    private AlgorithmDetailHeadInfo mDetailHeadInfo;//口算信息头部
    /**
     * Page settings read through getSubjectNum, getColumn and getHeaderMode. They drive the fetch
     * size, the rank label and the grid span, and the settings event replaces the whole object.
     */
    private PageInfo mInfo = new PageInfo(1, 20, 2);
    /**
     * 0 fetches items from MateApi and allows pull-to-refresh. 1 shows the list passed in the
     * intent and hides refresh. Every branch below checks one of these two values.
     */
    private int mType;
    /**
     * Question count handed to the print dialog and to QuestionHtml.build. In collection mode it
     * is set to the size of the passed list, not to a stored value.
     */
    private int mSubjectNum = 20;
    private int mZoo = 40;
    private MateApi api;
    private List<Object> mAlgorithmDetailInfoEntity;
    private List<MultiItemEntity> mMultiItemEntity;
    private int mQuestionID;
    private int mGrade;
    /**
     * Inflated header view, kept so onEvent can add it to the adapter or remove it again.
     */
    private View inflate;
    private String mTitle;
    private String mPaperTitle;
    private WebView wvContent;
    /**
     * True once the header has been removed. onDealPrint passes it to QuestionHtml.build so the
     * printed page leaves out the heading block.
     */
    boolean onlyContent;
    private int mSubjectColumn = 2;
    private String mEditModel;
    /**
     * Decides the A4 layout: the stored column count, the stored question count and the A4 header
     * layout instead of the plain one.
     */
    private boolean a4Dev;
    /**
     * Copy of the collection passed in the intent, reused whenever a settings event rebuilds the
     * grid in type 1.
     */
    private ArrayList<AlgorithmDetailInfo> detailInfos;
    /**
     * Whatever list refreshView last received, including null. onDealPrint builds the A4 HTML from
     * it.
     */
    private List<AlgorithmDetailInfo> currentDetailInfos;

    @Override
    public int setLayoutId() {
        return R.layout.activity_algorithm_detail;
    }

    @Override
    public void initView() {
        // Registration lets onEvent receive settings changes on the main thread.
        IEventBus.register(this);
        // The edit model string is recorded through UserManager just before the A4 print preview
        // opens.
        mEditModel = getIntent() != null ? getIntent().getStringExtra("EDIT_MODEL_STRING") : "练口算";
        mType = getIntent().getIntExtra("algorithm_detail_type", 0);
        api = new MateApi(this);

        tv_title = findViewById(R.id.tv_title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.rcv);

        // When this stored flag is true, A4 behaviour is switched off even on a supported printer
        // model.
        boolean noSuportA42 = PreferenceStore.getBoolean(this,SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
        // A4 applies when the current model is supported or the machine type equals 3, and only
        // while the flag above is false.
        a4Dev = (PrintManager2.getInstance().isCurrentModelSupported() || AppHelper.getMachineType(this) == 3) && !noSuportA42;
        if(a4Dev){
            // The stored count falls back to whatever mInfo currently holds. The stored column
            // count falls back to 4.
            mSubjectNum = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_NUM", mInfo.getSubjectNum());
            //A4列数默认为4
            mSubjectColumn = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", 4);
            mInfo.setColumn(mSubjectColumn);
            mInfo.setSubjectNum(mSubjectNum);
        }
        // The span must match mSubjectColumn before the adapter is attached. Outside A4 mode it
        // keeps the initial value of 2.
        gridLayoutManager = new GridLayoutManager(this, mSubjectColumn);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mAlgorithmDetailRcvAdapter = new AlgorithmDetailRcvAdapter(this, new ArrayList<>(),a4Dev);
        // A4 mode uses a different header layout. Both layouts must contain tv_subject and
        // tv_subject_num, because both views are looked up on the inflated header.
        int headerId = a4Dev ? R.layout.head_algorithm_rcv :R.layout.head_content_rcv;
        inflate = getLayoutInflater().inflate(headerId, null);
        tv_subject =  inflate.findViewById(R.id.tv_subject);
        tv_subject_num =  inflate.findViewById(R.id.tv_subject_num);
        mAlgorithmDetailRcvAdapter.setHeaderView(inflate);
        mRecyclerView.setAdapter(mAlgorithmDetailRcvAdapter);

        tv_rank = findViewById(R.id.tv_rank);
        // Example: with a stored count of 30 and 4 columns, the label reads "30题、4列".
        tv_rank.setText(String.format("%s题、%s列", mInfo.getSubjectNum(), mInfo.getColumn()));
        if (mType == 1) {
            //口算收藏
            findViewById(R.id.tv_refresh).setVisibility(View.GONE);
            detailInfos = new ArrayList();
            // The extra must hold a serialized List of AlgorithmDetailInfo. It is copied into a
            // new ArrayList so later rebuilds reuse the same items.
            detailInfos.addAll((List<AlgorithmDetailInfo>)getIntent().getSerializableExtra("algorithm_detail"));
            // This condition is the exact negation of the a4Dev test. Non-A4 collections are fixed
            // at 2 columns, and A4 collections read the stored column count.
            if((!PrintManager2.getInstance().isCurrentModelSupported() && AppHelper.getMachineType(this) != 3) || noSuportA42){
                //规定2列
                mSubjectColumn = 2;
                mInfo.setColumn(mSubjectColumn);
            }else{
                mSubjectColumn = PreferenceStore.getInt(this, "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", 4);
                mInfo.setColumn(mSubjectColumn);
            }
            // In a collection the question count is always the list size. For example, 12 saved
            // items show "12题" whatever count is stored.
            mSubjectNum = detailInfos.size();
            tv_rank.setText(String.format("%s题、%s列", detailInfos.size(), mSubjectColumn));
            tv_subject_num.setText(String.format("题目数量：%s", detailInfos.size()));
            // Collections are shown at once, with no network request.
            refreshView(detailInfos);
        }
    }

    @Override
    public void initData() {
        mTitle = getIntent().getStringExtra("algorithm_detail_title");
        mQuestionID = getIntent().getIntExtra("algorithm_detail_id", 0);
        mGrade = getIntent().getIntExtra("algorithm_detail_grade", 0);
        tv_title.setText(mTitle);
        // Grade labels indexed by mGrade - 1. The check admits grades 1 through 6. Example: grade
        // 3 with title "X" gives "三年级-X". Grade 0, the default when the extra is missing, uses the
        // bare title.
        String[] strings = new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
        if(mGrade >= 1 && 6 > mGrade -1) {
            mPaperTitle = String.format("%s-%s", strings[mGrade - 1],mTitle);
            tv_subject.setText(String.format("%s-%s", strings[mGrade - 1],mTitle));
        }else{
            mPaperTitle = mTitle;
            tv_subject.setText(mTitle);
        }
        // Collections override the grade-based title with a string resource, both on screen and in
        // the printed paper title.
        if(mType == 1){
            mPaperTitle =  getString(R.string.algorithm_collection);
            tv_subject.setText(getString(R.string.algorithm_collection));
        }
        // Only fetch mode requests items. The list arrives later in OnGetMateOption, and
        // refreshView then hides the loading indicator.
        if (mType == 0) {
            api.getMateOption(mInfo.getSubjectNum(), mQuestionID, this);
        }
    }

    @Override
    public void initListener() {
        // Pull-to-refresh is wired only in fetch mode. Load-more stays off because each fetch
        // replaces the whole list.
        mRefreshLayout.setEnableRefresh(mType != 1);
        if(mType != 1){
            mRefreshLayout.setOnRefreshListener(this);
        }
        mRefreshLayout.setEnableLoadMore(false);
        tv_rank.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_printing).setOnClickListener(this);
        findViewById(R.id.tv_refresh).setOnClickListener(this);
        findViewById(R.id.tv_big).setOnClickListener(this);
        findViewById(R.id.tv_small).setOnClickListener(this);

    }

    /**
     * Event code 10000 carries a new PageInfo. The grid span is updated first so the reloaded
     * items lay out with the new column count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getEventCode() == 10000) {
            mInfo = (PageInfo) event.getMessage();
            gridLayoutManager.setSpanCount(mInfo.getColumn());
            // Fetch mode adopts the new count and columns and refetches with that count.
            if(mType == 0){
                mSubjectColumn = mInfo.getColumn();
                mSubjectNum = mInfo.getSubjectNum();
                tv_rank.setText(String.format("%s题、%s列", mInfo.getSubjectNum(), mInfo.getColumn()));
                api.getMateOption(mInfo.getSubjectNum(), mQuestionID, this);
            }
            // This label uses the event's count. Collection mode then overwrites it with the list
            // size.
            tv_subject_num.setText(String.format("题目数量：%s", mInfo.getSubjectNum()));
            // Collection mode keeps its own items and count and only rebuilds the grid with the
            // new column count.
            if(mType == 1){
                mSubjectColumn = mInfo.getColumn();
                mSubjectNum = detailInfos.size();
                refreshView(detailInfos);
                tv_rank.setText(String.format("%s题、%s列", detailInfos.size(), mInfo.getColumn()));
                tv_subject_num.setText(String.format("题目数量：%s", detailInfos.size()));
            }
            // Header mode 1 shows the header. Any other value removes it and sets onlyContent,
            // which changes the printed HTML.
            if(mInfo.getHeaderMode() == 1){
                mAlgorithmDetailRcvAdapter.setHeaderView(inflate);
                onlyContent = false;
            }else{
                mAlgorithmDetailRcvAdapter.removeHeaderView(inflate);
                onlyContent = true;
            }
            // autoRefresh shows the refresh animation. In fetch mode the refresh listener calls
            // onRefresh, and refreshView ends the animation once items arrive.
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void OnGetMateOption(List<AlgorithmDetailInfo> infoList) {
        refreshView(infoList);
    }

    /**
     * Shared by the API callback and collection mode. A null list is still stored as
     * currentDetailInfos but is not pushed to the adapter, so the grid keeps its previous items.
     */
    public void refreshView(List<AlgorithmDetailInfo> multiItemEntity) {
        currentDetailInfos = multiItemEntity;
        mRecyclerView.setVisibility(View.VISIBLE);
        if(multiItemEntity != null) {
            mAlgorithmDetailRcvAdapter.setList(multiItemEntity);
        }
        // Scrolls back to the top and ends the refresh animation and loading indicator, whichever
        // path started them.
        mRecyclerView.smoothScrollToPosition(0);
        mRefreshLayout.finishRefresh();
        disLoading();
    }

    /**
     * Builds the share image on a worker thread. A 1500x3192 white canvas gets the background
     * resource, then a snapshot of the RecyclerView scaled to 1372 px wide and drawn at (64,160).
     * The result is saved as JPEG and passed to share.
     */
    private void drawShareBitmap(){
        showLoading(true);
        // The list gets a plain white background while it is captured. share restores the drawable
        // on the UI thread afterwards.
        mRecyclerView.setBackgroundResource(R.color.whiteColor);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The temp directory must exist before createTempImageFile writes into it.
                FileUtils2.prepareDir(FileUtils3.temporaryDir);
                try {
                    Bitmap bitmap = Bitmap.createBitmap(1500, 3192, Bitmap.Config.ARGB_8888);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.BLACK);
                    paint.setTextAlign(Paint.Align.LEFT);
                    paint.setTextSize(getResources().getDimension(R.dimen._14sp));
                    Canvas canvas = new Canvas(bitmap);
                    //填充背景
                    canvas.drawColor(Color.WHITE);
                    //绘制背景
                    Bitmap bg = ImageUtils.loadBitmapResource(getResources(),R.mipmap.algorithm_detail_bg);
                    bg = ImageUtils.scaleToSize(bg, 1500, 3192, false);
                    if(bg != null){
                        canvas.drawBitmap(bg,0,0, paint);
                    }

                    Bitmap listBitmap = ImageUtils.getViewBitmap(mRecyclerView);
                    // If the list cannot be captured, the background-only image is still saved and
                    // shared rather than failing outright.
                    if(listBitmap == null){
                        File file = FileUtils3.createTempImageFile();
                        boolean b = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                        share(b ? file : null);
                        return;
                    }
                    // Scale factor for a 1372 px content width. Example: a 686 px wide snapshot
                    // gives sc = 2.0, and its right edge lands at 64 + 1372 = 1436, leaving a 64
                    // px margin.
                    float sc = 1372.f / listBitmap.getWidth();
                    Bitmap scaledListBitmap = ImageUtils.scaleByRatio(listBitmap, sc, sc, false);
                    if(scaledListBitmap == null){
                        File file = FileUtils3.createTempImageFile();
                        boolean b = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                        share(b ? file : null);
                        return;
                    }
                    // Height is capped at 2500 px. Example: a 1400 px snapshot scaled by 2.0 is
                    // 2800 px, so it is clipped to 2500 and ends at 160 + 2500 = 2660, inside the
                    // 3192 px canvas.
                    if(scaledListBitmap.getHeight() >2500){
                        Bitmap clippedListBitmap = ImageUtils.clip(scaledListBitmap, 0, 0, scaledListBitmap.getWidth(), 2500, false);
                        if(clippedListBitmap != null){
                            canvas.drawBitmap(clippedListBitmap,64, 160, paint);
                        }
                    }else{
                        canvas.drawBitmap(scaledListBitmap,64, 160, paint);
                    }

                    File file = FileUtils3.createTempImageFile();
                    boolean b = ImageUtils.save(bitmap, file, Bitmap.CompressFormat.JPEG, false);
                    share(b ? file : null);
                }catch (OutOfMemoryError | Exception error){
                    error.printStackTrace();
                    share(null);
                }
            }
        }).start();
    }

    /**
     * Called from the worker thread, so every view change and the chooser are posted to the UI
     * thread. A null file means generation failed.
     */
    private void share(File file){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                disLoading();
                mRecyclerView.setBackgroundResource(R.drawable.algorithm_detail_bg);
                if(file == null){
                    showToast("分享图生存失败");
                    return;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                Uri uriFile = null;
                // Apps targeting Android N or later must share a content URI. The FileProvider
                // authority is the package name plus ".fileprovider" and must match the provider
                // declared for the app.
                if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N) {
                    uriFile = FileProvider.getUriForFile(MyApplication.getAppInstance(), MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
                }else{
                    uriFile = Uri.fromFile(file);
                }
                if(uriFile != null){
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uriFile);
                    shareIntent.setType("image/*");
                    startActivity(Intent.createChooser(shareIntent, "分享到："));
                }
            }
        });
    }

    /**
     * The dialog is built once and reused. The constructor choice and the count and column values
     * are fixed at first creation, so later changes to the flag or to mSubjectNum do not rebuild
     * it.
     */
    private void showPrintDialog(){
        boolean noSuportA42 = PreferenceStore.getBoolean(this,SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
        if(mAlgorithmPrintIDialog == null){
            if((PrintManager2.getInstance().isCurrentModelSupported() || AppHelper.getMachineType(this) == 3) && !noSuportA42){
                mAlgorithmPrintIDialog = new AlgorithmPrintDialog(this,mType,mSubjectNum,mSubjectColumn);
            }else{
                mAlgorithmPrintIDialog = new AlgorithmPrintDialog(this,mType);
            }
            mAlgorithmPrintIDialog.hideHintLater();
        }
        if(!mAlgorithmPrintIDialog.isShowing()){
            mAlgorithmPrintIDialog.show();
        }
    }

    /**
     * 处理打印以及后续操作
     */
    private void onDealPrint(){
        // The snapshot is taken first because both print paths need it.
        Bitmap bitmap = ImageUtils.getRecyclerViewBitmap(mRecyclerView);
        boolean noSuportA42 = PreferenceStore.getBoolean(this,SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),false);
        // Unlike a4Dev, this test ignores machine type 3. Such a machine without a supported model
        // goes down the bitmap path.
        if (PrintManager2.getInstance().isCurrentModelSupported() && !noSuportA42) {
            UserManager.getInstance().recordEditModel(mEditModel);
            // The A4 path prints from HTML built from the current items, count, columns, header
            // choice and paper title. The snapshot only serves as the preview image.
            String resultInfo = QuestionHtml.build(currentDetailInfos,mSubjectNum, mSubjectColumn, onlyContent, mPaperTitle);
            Intent myIntent = new Intent();
            myIntent.setClass(this, A4SearchPrintPreviewActivity.class);
            myIntent.putExtra("question_result_info", resultInfo);
            myIntent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
            myIntent.putExtra("editModel", 17);
            myIntent.putExtra("EDIT_SHOW_SIZE", true);
            if(bitmap != null) {
                // The manager is cleared before the new preview is stored, so no bitmap from an
                // earlier print is left in it.
                PrintBitmapManager.getInstance().clear();
                PrintBitmapManager.getInstance().setPreviewBitmap(bitmap,true);
            }
            startActivity(myIntent);
        }else {
            // The bitmap path launches only when the snapshot succeeded. Otherwise nothing happens
            // and no message is shown.
            if(bitmap != null) {
                // The original is kept as a separate mutable copy, so whatever PrintActivity does
                // to the print bitmap does not alter the stored original.
                PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true),false);
                PrintBitmapManager.getInstance().setPrintBitmap(bitmap,true);
                Intent intent = new Intent(this, PrintActivity.class);
                intent.putExtra("flyod_type", 1);
                intent.putExtra("threshold_type", 4);
                intent.putExtra("editModel", 17);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
            case R.id.tv_rank:
                showPrintDialog();
                break;
            case R.id.tv_refresh:
                // Goes through autoRefresh, so onRefresh performs the actual fetch.
                if (mInfo != null) {
                    mRefreshLayout.autoRefresh();
                }
                break;
            case R.id.tv_share:
                // Permission request 2 must be granted before the share image is drawn. A denial
                // does nothing.
                PermissionRequester.getInstance()
                        .request(this, 2,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(boolean result) {
                                        if(result){
                                            drawShareBitmap();
                                        }
                                    }
                                });
                break;
            case R.id.tv_printing: {
                /*打印*/
                int machineType = AppHelper.getMachineType(this);
                // Machine type 8 stops printing here with a popup that cannot be dismissed by
                // tapping outside or pressing back.
                if (machineType == 8) {
                    CustomNotSupportHpPopup notSupportHpPopup = new CustomNotSupportHpPopup(this);
                    new PopupBuilder.Builder(this)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .asCustom(notSupportHpPopup)
                            .show();
                    break;
                }
                // Without a printer connection, types 1 and 2 get the not-supported popup. Every
                // other type gets a connect prompt.
                if (PrinterHelper.getInstance().isNotConnected(this)) {
                    if (machineType != 1 && machineType != 2) {
                        CustomConnectBleTipPopup popup = new CustomConnectBleTipPopup(this,
                                new CustomConnectBleTipPopup.OnClickListener() {
                                    @Override
                                    public void onConnect() {
                                        /*去连接蓝牙*/
                                        PermissionRequester.getInstance().request(AlgorithmDetailActivity.this, 9, new OnCustomItemClickListener<Boolean>() {

                                            @Override
                                            public void onCustomItemClick(boolean result) {

                                                // After permission request 9 is granted, the device
                                                // screen opens with request code 10001.
                                                // onActivityResult continues the print flow from
                                                // there.
                                                if(result) {
                                                    Intent intent = new Intent();
                                                    intent.setClass(AlgorithmDetailActivity.this, DeviceAll6Activity.class);
                                                    intent.putExtra("deviceConnect", 1);
                                                    intent.putExtra("show_isalert_pop", true);
                                                    AlgorithmDetailActivity.this.startActivityForResult(intent, 10001);
                                                }
                                            }
                                        });
                                    }
                                });
                        PopupBuilder.Builder builder = new PopupBuilder.Builder(this);
                        builder.setDismissOnTouchOutside(false).asCustom(popup).show();
                        break;
                    }
                    /*A4wifi仪器不支持多题打印、一题多打弹框提示*/
                    CustomA4wifiNotSupportPlpAndBoxPopup notSupportPlpAndBoxPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(this);
                    new PopupBuilder.Builder(this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(notSupportPlpAndBoxPopup)
                            .show();
                    break;
                }
                // The callback's Boolean is not read. Readiness comes from checkPrintReady
                // instead.
                PrinterHelper.getInstance().checkBeforePrint(this, null, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean result) {
                        if (PrintManager2.getInstance().checkPrintReady(AlgorithmDetailActivity.this)) {
                            // When needSwitchMachine reports true for 104, a switch popup opens
                            // instead of printing. Its type is 100 when the head type is 3 and 102
                            // otherwise.
                            boolean needReadHeadImg = PrinterHelper.getInstance().needSwitchMachine(AlgorithmDetailActivity.this, 104);
                            if (needReadHeadImg) {
                                int currentTemp = PrinterHelper.getInstance().getCurrentHeadType(AlgorithmDetailActivity.this);
                                boolean isNumModel = currentTemp == 3;
                                int popupType = isNumModel ? 100 : 102;
                                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(AlgorithmDetailActivity.this, popupType);
                                new PopupBuilder.Builder(AlgorithmDetailActivity.this)
                                        .setDismissOnTouchOutside(false)
                                        .asCustom(switchMachinePopup)
                                        .show();
                            } else {
                                onDealPrint();
                            }
                        }
                    }
                });
                break;
            }
            case R.id.tv_big:
                // Font size changes happen inside the adapter. Nothing is refetched.
                mAlgorithmDetailRcvAdapter.setTextSize(true);
                break;
            case R.id.tv_small:
                mAlgorithmDetailRcvAdapter.setTextSize(false);
                break;
        }

    }

    /**
     * WebViewHelper.init may return a different instance, so wvContent is reassigned before its
     * settings are changed.
     */
    private void initWebview() {
        wvContent = findViewById(R.id.wvContent);
        wvContent.setClickable(false);
        wvContent.setFocusable(false);
        wvContent = WebViewHelper.init(this, wvContent);
        WebSettings webSettings = wvContent.getSettings();
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // Overview mode together with a wide viewport makes the page fit the WebView width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        wvContent.getSettings().setJavaScriptEnabled(true);
        /* 设置使用dom */
        wvContent.getSettings().setDomStorageEnabled(true);
        int mix = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        wvContent.getSettings().setMixedContentMode(mix);

        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
        });
    }

    /**
     * 网页转pdf 然后预览打印
     */
    public void dealWebViewToPdf() {
        // The file name joins the title, a seconds-resolution timestamp and "_temp.pdf". The
        // directory is created first so the PDF writer has a place to write.
        String PDF_FILE_PATH = TempFileUtils.getImageDirectory() + mTitle +
                DateUtil2.formatNow("yyyyMMddHHmmss") + "_temp" + ".pdf";
        TempFileUtils.ensureDirectory(PDF_FILE_PATH);
        PaperUtils.printWebViewToPdf(ActivityStack.getInstance().getTopActivity(), wvContent,
                PDF_FILE_PATH, new PaperUtils.OnSaveSuccessListener() {
                    @Override
                    public void saveSuccess() throws IOException {
                        // The file is checked again after success is reported. The preview opens
                        // only if the PDF really exists, and a toast is shown otherwise.
                        if (new File(PDF_FILE_PATH).exists()) {
                            A4PrintPreviewActivity
                                    .launch(AlgorithmDetailActivity.this,
                                            19, true, 2, "多题打印",
                                            "pdf", "",
                                            1, PDF_FILE_PATH, "",
                                            "", true, false);
                        } else {
                            ToastUtils.show("转pdf失败");
                        }
                    }

                    @Override
                    public void saveFaild() {
                        ToastUtils.show("转pdf保存失败");
                    }

                    @Override
                    public void saveCancel() {
                        ToastUtils.show("转pdf保存取消");
                    }
                });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(mType != 1){
            api.getMateOption(mInfo.getSubjectNum(), mQuestionID, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the connect screen opened from the print button. Only RESULT_OK resumes the
        // print flow.
        if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                boolean needReadHeadImg = PrinterHelper.getInstance().needSwitchMachine(this, 104);
                // After connecting, a printer that needs switching but is already ready and usable
                // gets a non-dismissable popup and printing stops. Otherwise the switch popup uses
                // the same type rule as the print button.
                if (needReadHeadImg) {
                    if (PrintManager2.getInstance().checkPrintReady(this) && PrintManager2.getInstance().isDeviceUsable()) {
                        CustomNotSupportP80PrintPopup p80PrintPopup = new CustomNotSupportP80PrintPopup(this, 1);
                        new PopupBuilder.Builder(this)
                                .setDismissOnTouchOutside(false)
                                .setDragEnabled(false)
                                .setAutoDismiss(false)
                                .asCustom(p80PrintPopup)
                                .show();
                        return;
                    }
                    int currentTemp = PrinterHelper.getInstance().getCurrentHeadType(this);
                    boolean isNumModel = currentTemp == 3;
                    int popupType = isNumModel ? 100 : 102;
                    CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, popupType);
                    new PopupBuilder.Builder(this)
                            .setDismissOnTouchOutside(false)
                            .asCustom(switchMachinePopup)
                            .show();
                } else {
                    // Without the permission from checkPermission, the method returns before
                    // onDealPrint captures anything.
                    if(!PrinterHelper.getInstance().checkPermission(this)){
                        return;
                    }
                    onDealPrint();
                }
            }
        }
    }

}
