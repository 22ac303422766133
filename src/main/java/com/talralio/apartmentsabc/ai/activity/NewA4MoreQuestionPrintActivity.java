/*
 * Shows the questions held by PieceManager as a one- or two-column grid, lets the user pick the
 * column count and turn the answer area on or off, and sends the set to print. On load, a
 * background thread prepares each photo question in turn: it doubles the photo's size, runs OpenCV
 * processing, scales the result back and saves it, plus a plain local copy, onto the bean. Work
 * then returns to the main thread to fill the adapter and the NewA4AllMoreQuestionPrintView, which
 * renders the page as HTML or a PDF for the preview screens. mQuestionList, mRank, mIsAllImage and
 * the adapter field are shared by every path and read at call time. initView must run before
 * initData and initListener, because both use the adapter and the bound views.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.a4.A4SearchPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.view.MoreQuestionPrintView;
import com.talralio.apartmentsabc.activity.question.view.NewA4AllMoreQuestionPrintView;
import com.talralio.apartmentsabc.ai.adapter.NewA4MoreQuestionPrintAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.WrapHeightGridLayoutManager;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ai.SuperBean;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.baidu.netdisk.R;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.opencv.OpenCVUtils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.ArchiveFileScanner;
import unnamed.DensityUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.Popups;
import unnamed.PreferenceStore;
import unnamed.QuestionHtml;
import unnamed.Size2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * Its onDelete, onEdit and refresh callbacks below are separate from the inner
 * onItemClickListener, which is the listener actually handed to the adapter.
 */
public class NewA4MoreQuestionPrintActivity extends MyActivity implements MoreQuestionPrintView.OnItemClickListener {
    private int editPosition;
    /**
     * Re-read from PieceManager in several places; the background loop in initData writes
     * processed image paths into its beans.
     */
    private ArrayList<SuperBean.ListBean> mQuestionList;
    /**
     * True when QuestionHtml.allItemsHaveImages holds for the current list; it gates the
     * two-per-row layout and picks the HTML-table print path in onPrintClick.
     */
    private boolean mIsAllImage;
    @BindView(R.id.rv_root_view)
    RelativeLayout rvRootView;
    /**
     * Set only by setRank and passed to each new adapter in refreshAdapter.
     */
    private int itemWidth;
    /**
     * Questions per row, 1 or 2, persisted under KEY_A4_MOEW_QUES_PRINT and used as the grid span
     * count.
     */
    private int mRank = 1;
    /**
     * Replaced with a fresh instance by refreshAdapter, so callbacks must read this field rather
     * than keep an earlier reference.
     */
    private NewA4MoreQuestionPrintAdapter adapter;
    private GridLayoutManager layoutManager;
    private Unbinder unbinder;
    @BindView(R.id.head_view)
    HomeHeaderView mHeadview;
    @BindView(R.id.lv_deal_content)
    LinearLayout lvDealContent;
    @BindView(R.id.tv_set_num)
    TextView tvSetNum;
    @BindView(R.id.lv_set_num)
    LinearLayout lvSetNum;
    @BindView(R.id.tv_add)
    TextView tvAgainAdd;
    @BindView(R.id.lv_layout)
    LinearLayout lvLayout;
    @BindView(R.id.tv_1)
    TextView tv_one;
    @BindView(R.id.tv_2)
    TextView tv_two;
    @BindView(R.id.lv_print)
    LinearLayout lvPrint;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.switch_answer)
    Switch mSwitchAnswer;
    @BindView(R.id.rv_all_question)
    RecyclerView rvAllQuestion;
    @BindView(R.id.all_question)
    NewA4AllMoreQuestionPrintView allQuestion;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewA4MoreQuestionPrintActivity.class));
    }

    @Override
    public int setLayoutId() {
        return 2131558702;
    }

    @OnClick({R.id.lv_print, R.id.tv_add, R.id.tv_set_num, R.id.tv_1, R.id.tv_2})
    public void initClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_1:
                // Tapping the layout that is already active returns early, which avoids a full
                // adapter rebuild and loading spinner.
                if (mRank == 1) {
                    return;
                }
                setRank(1);
                PreferenceStore.putInt(this, "KEY_A4_MOEW_QUES_PRINT", 1);
                break;
            case R.id.tv_2:
                // Two per row is refused with a toast unless every question is an image; the check
                // comes before the rank check, so it fires even when rank is already 2.
                if (!mIsAllImage) {
                    ToastUtils.show("拍搜题目暂不支持设置该布局");
                    return;
                }
                if (mRank == 2) {
                    return;
                }
                setRank(2);
                PreferenceStore.putInt(this, "KEY_A4_MOEW_QUES_PRINT", 2);
                break;
            case R.id.tv_set_num:
                // The selected state of tvSetNum doubles as the open or closed flag of the
                // settings panel.
                tvSetNum.setSelected(!tvSetNum.isSelected());
                refreshUI(tvSetNum.isSelected());
                break;
            case R.id.lv_print:
                // Analytics payload records the source, the current rows layout and whether the
                // answer area is on.
                Map<String, Object> map = new HashMap<>();
                map.put("laiyuan", "超级错题本");
                map.put("leixing", mRank == 1 ? "每行1题" : "每行2题");
                map.put("gongneng", mSwitchAnswer.isChecked() ? "开启答题区" : "关闭答题区");
                EventTracker.getInstance().track("A4_错题打印_多题打印_打印", map);

                int machineType = AppHelper.getMachineType(this);
                // Machine types 8 and 2 always go straight to PDF rendering; other types do so
                // only when the Wi-Fi device is online, and otherwise go through onDealPrint's
                // device checks first.
                if (machineType == 8 || machineType == 2) {
                    getA4PrintQuesBitmap();
                } else {
                    if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        getA4PrintQuesBitmap();
                    } else {
                        onDealPrint();
                    }
                }
                break;
            case R.id.tv_add:
                // Caps the set at six questions; below the cap the screen closes with RESULT_OK
                // and an empty intent.
                if (PieceManager.getInstance().getBeanList() != null && PieceManager.getInstance().getBeanList().size() >= 6) {
                    ToastUtils.show("最多可同时打印6道题");
                    return;
                }
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /**
     * Opens the HTML print preview; the answer-area extra comes from the switch's selected state,
     * which the switch listener keeps equal to its checked state.
     */
    private void doA4Print(String html) {
        Intent intent = new Intent();
        intent.setClass(this, A4SearchPrintPreviewActivity.class);
        intent.putExtra("question_result_info", html);
        intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
        intent.putExtra("QUESTION_PRINT_TYPE", true);
        intent.putExtra("editModel", 51);
        intent.putExtra("EDIT_SHOW_SIZE", false);
        intent.putExtra("EDIT_QUESTION_ANSWER", mSwitchAnswer.isSelected());
        startActivity(intent);
    }

    /**
     * Re-reads the list first; a null or empty list does nothing at all, and no loading state is
     * touched.
     */
    private void getA4PrintQuesBitmap() {
        mQuestionList = PieceManager.getInstance().getBeanList();
        if (mQuestionList != null && mQuestionList.size() > 0) {
            allQuestion.getViewPdf(new NewA4AllMoreQuestionPrintView.OnItemGetBitmapsListener() {
                @Override
                public void getPdf(String pdfUrl) {
                    // The adapter's printing flag is cleared before any preview opens, whether or
                    // not the PDF file exists.
                    adapter.setPrintting(false);
                    File file = new File(pdfUrl);
                    // If the rendered path has no file, no preview opens and no message is shown.
                    if (file.exists()) {
                        int machineType = AppHelper.getMachineType(NewA4MoreQuestionPrintActivity.this);
                        if (machineType == 8) {
                            // For type 8 the stored device info supplies the address, with an
                            // empty string when none has been saved.
                            DevInfo info = PreferenceStore.getObjectAs(NewA4MoreQuestionPrintActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            FlutterBoostRouter.openFilePreview(NewA4MoreQuestionPrintActivity.this, pdfUrl, 0, info != null ? info.getAddress() : "", "超级错题本");
                        } else if (machineType == 2) {
                            FlutterBoostRouter.openCloudBoxFilePreview(NewA4MoreQuestionPrintActivity.this, pdfUrl, null, 0,0, "CJCTB","超级错题本");
                        } else {
                            // Launched from FlutterBoost's current activity, not this one, with
                            // the PDF path among the fixed preview arguments.
                            A4PrintPreviewActivity.launch(FlutterBoost.instance().currentActivity(), 51, true, 1, "多题打印", "pdt", "", 1, pdfUrl, "a4_click_document_print", "首页-文档打印-打印", true);
                        }
                    }
                }

                @Override
                public void getPdfHtml(String html) {
                    Intent intent = new Intent();
                    intent.setClass(NewA4MoreQuestionPrintActivity.this, A4SearchPrintPreviewActivity.class);
                    intent.putExtra("question_result_info", html);
                    intent.putExtra("QUESTION_PRINT_ONLY_TITLE", true);
                    intent.putExtra("QUESTION_PRINT_TYPE", true);
                    intent.putExtra("editModel", 51);
                    startActivity(intent);
                }

                @Override
                public void saveCancel() {
                    ToastUtils.show("系统拼题出错!");
                }

                @Override
                public void saveFaild() {
                    ToastUtils.show("拼题失败!");
                }
            });
        }
    }

    private Semaphore mSemaphore;
    private Semaphore semaphore;

    @Override
    public void initData() {
        refreshView();
        if (mQuestionList != null && mQuestionList.size() > 0) {
            showLoading(true);
            try {
                ThreadUtils.runOnBackground(new Runnable() {
                    @Override
                    public void run() {
                        // Zero permits with fair ordering, so each acquire below blocks until the
                        // image callback releases, keeping at most one image in flight.
                        semaphore = new Semaphore(0, true);
                        try {
                            for (int i = 0; i < mQuestionList.size(); i++) {
                                SuperBean.ListBean bean = mQuestionList.get(i);
                                String pic = bean.getImage_uri();
                                // Skipped: empty URIs, the scan_search_question marker, image_type
                                // 2 and category 30000; those beans keep their existing image
                                // fields.
                                if (!TextUtils.isEmpty(pic) && !pic.equals("scan_search_question") && (bean.getImage_type() != 2) && bean.getCategory() != 30000) {
                                    // Target for the processed image, allocated before the fetch
                                    // so the callback can write to it.
                                    File file = FileUtils3.pieceStickerFile();
                                    try {
                                        ImageUtil.fetchUrlBitmap(NewA4MoreQuestionPrintActivity.this, pic, new OnGetBitmapListener() {
                                            @Override
                                            public void onGetBitmap(Bitmap b) {
                                                // A mutable copy is processed and later saved as the
                                                // local image, leaving the fetched bitmap untouched.
                                                Bitmap copy = b.copy(b.getConfig(), true);
                                                int showW = copy.getWidth();
                                                int showH = copy.getHeight();
                                                Mat mat = OpenCVUtils.bitmapToMat(copy);
                                                // Doubles both sides before processing, for example
                                                // 400x300 becomes 800x600; the result is scaled back
                                                // to showW by showH, so the saved processed image
                                                // matches the source size.
                                                Size2 size = new Size2(mat.cols() * 2, mat.rows() * 2);
                                                Mat resizedMat = new Mat();
                                                Imgproc.resize(mat, resizedMat, size);
                                                Bitmap bitmap = OpenCVUtils.processQuestionBitmapSync(FlutterBoost.instance().currentActivity(), resizedMat, true, 0.5, 0.55, false,  false, false, null);
                                                // Mats hold native memory, so both are released as
                                                // soon as processing has produced its bitmap.
                                                mat.release();
                                                resizedMat.release();
                                                // When processing returns null or a recycled bitmap,
                                                // the processed URI is left unchanged but the local
                                                // copy is still saved below.
                                                if (bitmap != null && !bitmap.isRecycled()) {
                                                    Bitmap newB = Bitmap.createScaledBitmap(bitmap, showW, showH, true);
                                                    if (ImageUtils.saveBitmapToFile(newB, file, Bitmap.CompressFormat.JPEG, true)) {
                                                        bean.setThreshold_image_uri(file.getPath());
                                                    }
                                                }
                                                // A second file from the same factory keeps the
                                                // plain copy apart from the processed one.
                                                File localFile = FileUtils3.pieceStickerFile();
                                                if (ImageUtils.saveBitmapToFile(copy, localFile, Bitmap.CompressFormat.JPEG, true)) {
                                                    bean.setLocal_image_uri(localFile.getPath());
                                                }
                                                semaphore.release();
                                            }
                                        });
                                        // wait until the image has been processed before handling the next one
                                        semaphore.acquire();
                                    } catch (Exception ex) {
                                        // No callback ran for this image, so no permit is owed.
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // An error outside the per-image try adds one permit before the
                            // finally block refreshes the view.
                            semaphore.release();
                        }finally {
                            // Runs whether the loop finished or failed, so the list is shown and
                            // loading is hidden either way.
                            refreshPrintView();
                        }
                    }
                });
            } catch (Exception e) {
                // If scheduling the background work throws, the list is still pushed to the views
                // so the spinner does not stay up.
                refreshPrintView();
            }
        }
    }

    @Override
    public void initListener() {
        // The header's back action mirrors onKeyDown: it finishes with RESULT_OK and an empty
        // intent.
        mHeadview.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mSwitchAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checked state is copied into the selected state, which is what the rest of
                // the class reads as the answer-area setting and what gets persisted.
                mSwitchAnswer.setSelected(mSwitchAnswer.isChecked());
                PreferenceStore.putBoolean(NewA4MoreQuestionPrintActivity.this, "KEY_A4_PIECE_OPEN_ANSWER", mSwitchAnswer.isSelected());
                if (mSwitchAnswer.isSelected()) {
                    adapter.showAnswerContent(true);
                } else {
                    adapter.showAnswerContent(false);
                }
                // The full-page view is re-rendered with the new answer setting so the next print
                // matches the on-screen grid.
                allQuestion.renderWithSelection(NewA4MoreQuestionPrintActivity.this, mSwitchAnswer.isSelected());
            }
        });
        allQuestion.setOnItemQuesTypeListener(new NewA4AllMoreQuestionPrintView.OnItemQuesTypeListener() {
            @Override
            public void onQuesAllImage(boolean isAll) {
                mIsAllImage = isAll;
                if (!mIsAllImage) {
                    if (mRank == 2) {
                        setRank(1);
                        PreferenceStore.putInt(NewA4MoreQuestionPrintActivity.this, "KEY_A4_MOEW_QUES_PRINT", 1);
                    }
                }
            }
        });
    }

    @Override
    public void initView() {
        // Views must be bound before anything below touches them, and EventBus registration here
        // is undone in onDestroy.
        unbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        ArchiveFileScanner.scanDirectory(FileUtils3.moreDir);
        mQuestionList = PieceManager.getInstance().getBeanList();
        // Computed from the list before the adapter and page view are configured, since both take
        // it as a setting.
        mIsAllImage = QuestionHtml.allItemsHaveImages(mQuestionList);
        adapter = new NewA4MoreQuestionPrintAdapter(null);
        adapter.setAllImage(mIsAllImage);
        allQuestion.setAllImage(mIsAllImage);
        // Defaults to one per row when nothing has been saved; this becomes the initial span
        // count.
        mRank = PreferenceStore.getInt(this, "KEY_A4_MOEW_QUES_PRINT", 1);
        // Predictive item animations are turned off, and children are kept rather than recycled on
        // detach, on each layout pass.
        layoutManager = new WrapHeightGridLayoutManager(this, mRank) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                setRecycleChildrenOnDetach(false);
                super.onLayoutChildren(recycler, state);
            }
        };
        rvAllQuestion.setLayoutManager(layoutManager);
        // The grid is laid out right to left.
        rvAllQuestion.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // The answer area defaults to on; checked and selected are both set so the switch and the
        // selected-state readers agree from the start.
        boolean editAnswerSwitch = PreferenceStore.getBoolean(this, "KEY_A4_PIECE_OPEN_ANSWER", true);
        mSwitchAnswer.setSelected(editAnswerSwitch);
        mSwitchAnswer.setChecked(editAnswerSwitch);
        adapter.showAnswerContent(editAnswerSwitch);
        initAdapterListener();
        // The settings panel starts open.
        tvSetNum.setSelected(true);
        allQuestion.setSelectAnswer(editAnswerSwitch);
        refreshUI(tvSetNum.isSelected());
        // Same colour and background choice as in setRank, applied here because setRank is not
        // called for the stored rank.
        tv_one.setTextColor(mRank == 1 ? getResources().getColor(2131099871) : getResources().getColor(2131099977));
        tv_two.setTextColor(mRank == 2 ? getResources().getColor(2131099871) : getResources().getColor(2131099977));
        tv_one.setBackgroundResource(mRank == 1 ? 2131233491 : 2131233116);
        tv_two.setBackgroundResource(mRank == 2 ? 2131233491 : 2131233116);
    }

    /**
     * Shows or hides the settings panel and swaps the tab and container backgrounds to match.
     */
    private void refreshUI(boolean isShow) {
        tvSetNum.setBackgroundColor(getResources().getColor(isShow ? 2131099802 : R.color.white));
        lvSetNum.setVisibility(isShow ? View.VISIBLE : View.GONE);
        lvDealContent.setBackgroundResource(isShow ? 2131233043 : 2131232794);
    }

    private void setRank(int rank) {
        itemWidth = rvRootView.getWidth();
        // Before layout the root width is 0, so a fixed dimension is used as the fallback width.
        int maxW = rvRootView.getWidth() > 0 ? rvRootView.getWidth() : (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._335dp);
        // The threshold grows with rank: 48dp for one per row, 58dp for two. For example, maxW
        // 1080 px and rank 2 gives itemWidth 540; at or below the threshold itemWidth stays the
        // raw root width.
        if (maxW > DensityUtils.dpToPx(NewA4MoreQuestionPrintActivity.this, rank * 10 + 38)) {
            itemWidth = maxW / rank;
        }
        mRank = rank;
        tv_one.setTextColor(mRank == 1 ? getResources().getColor(2131099871) : getResources().getColor(2131099977));
        tv_two.setTextColor(mRank == 2 ? getResources().getColor(2131099871) : getResources().getColor(2131099977));
        tv_one.setBackgroundResource(mRank == 1 ? 2131233491 : 2131233116);
        tv_two.setBackgroundResource(mRank == 2 ? 2131233491 : 2131233116);
        // Loading is shown here and hidden by refreshPrintView at the end of refreshAdapter.
        showLoading(true);
        refreshAdapter();
    }

    /**
     * Handed to every adapter instance; unlike the activity's own onDelete, its onDelete does not
     * recompute mIsAllImage, and its onEdit asks for permission request 1 before editing.
     */
    NewA4MoreQuestionPrintAdapter.OnItemClickListener onItemClickListener = new NewA4MoreQuestionPrintAdapter.OnItemClickListener() {

        @Override
        public void onRefreshAll() {
            refreshView();
        }

        @Override
        public void onRefreshAllAnalysis() {
            adapter.setShowAnalysis();
        }

        @Override
        public void onDelete(int position, int index) {
            refreshView();
            IEventBus.post(new EventBusEntity("EVENT_REFERSH_MORE_QUES_PRINT_SEL", index));
        }

        @Override
        public void onEdit(int position, SuperBean.ListBean bean) {
            PermissionRequester.getInstance().request(NewA4MoreQuestionPrintActivity.this, 1, new OnCustomItemClickListener<Boolean>() {
                @Override
                public void onCustomItemClick(Boolean isClick) {
                    if (isClick) {
                        NewA4MoreQuestionPrintActivity.this.onEdit(position, bean);
                    }
                }
            });
        }
    };

    /**
     * Re-sets the all-image flag and attaches the adapter; refreshAdapter calls it for each new
     * instance.
     */
    private void initAdapterListener() {
        adapter.setOnItemClickListener(onItemClickListener);
        adapter.setAllImage(mIsAllImage);
        rvAllQuestion.setAdapter(adapter);
    }

    private void refreshAdapter() {
        // The span count is changed before the new adapter is attached, so the grid is laid out
        // with the new column count.
        layoutManager.setSpanCount(mRank);
        adapter = null;
        rvAllQuestion.removeAllViews();
        // A fresh adapter is built rather than reused; analysis, answer visibility, rank and width
        // are set before it is attached, and its list arrives through refreshPrintView.
        adapter = new NewA4MoreQuestionPrintAdapter(null);
        adapter.setShowAnalysis();
        adapter.showAnswerContent(mSwitchAnswer.isSelected());
        adapter.setRankAndItemWidth(mRank, itemWidth);
        initAdapterListener();
        refreshPrintView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity == null) return;
        String id = entity.getId();
        switch (id) {
            case "EVENT_REFERSH_MORE_QUES_PRINT":
                showLoading(true);
                refreshAdapter();
                allQuestion.render(this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns RESULT_OK, like the header's back button, instead of the default cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK, new Intent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // Unregistering stops events reaching a destroyed activity; ButterKnife bindings are
        // released after it.
        super.onDestroy();
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles request 10001 only when it succeeded. If printing is allowed, a non-cancelable
        // machine-switch popup opens, type 100 for machine type 3 and 102 otherwise; if not,
        // device availability is checked before onDealPrint.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int type;
                if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                    type = 100;
                } else {
                    type = 102;
                }
                CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(this, type);
                new Popups.PopupBuilder(this).setCancelable(Boolean.FALSE).setCustomView(pop).show();
            } else {
                if (!PrinterHelper.getInstance().checkDeviceAvailable(this)) {
                    return;
                }
                onDealPrint();
            }
        }
    }

    private void onDealPrint() {
        // Device check with flag 5; the callback ignores its boolean and prints only if
        // PrintManager2 reports the printer ready.
        PrinterHelper.getInstance().checkPrintDeviceWithFlag(this, null, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean bean) {
                if (PrintManager2.getInstance().checkPrintReady(NewA4MoreQuestionPrintActivity.this)) {
                    onPrintClick();
                }
            }
        }, 5);
    }

    private void onPrintClick() {
        // On A4-capable printers, a set hint preference only logs a warning. Otherwise all-image
        // sets are sent as an HTML table with mRank columns, and mixed sets go through PDF
        // rendering.
        if (PrintManager2.getInstance().isA4Supported()) {
            if (PreferenceStore.getBoolean(NewA4MoreQuestionPrintActivity.this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                Logger2.warn("仅支持A4 打印");
            } else {
                if (mIsAllImage) {
                    String printHtml = QuestionHtml.buildImageTable(mQuestionList, mRank, false, mSwitchAnswer.isSelected());
                    doA4Print(printHtml.trim());
                } else {
                    getA4PrintQuesBitmap();
                }
            }
        } else if (PrintManager2.getInstance().isOtherModel()) {
            CustomSwitchMachinePopup pop = new CustomSwitchMachinePopup(NewA4MoreQuestionPrintActivity.this, 102);
            new Popups.PopupBuilder(NewA4MoreQuestionPrintActivity.this).setCancelable(Boolean.FALSE).setCustomView(pop).show();
        } else {
            Logger2.warn("仅支持A4 打印");
        }
    }

    public void refreshView() {
        // Re-reads the list and rebuilds the page HTML; with exactly one question, item 0 is
        // redrawn as well.
        mQuestionList = PieceManager.getInstance().getBeanList();
        if (mQuestionList != null && mQuestionList.size() > 0) {
            allQuestion.buildHtml(mQuestionList, this, false);
            if (mQuestionList.size() == 1) {
                adapter.notifyItemChanged(0);
            }
        }
    }

    private void refreshPrintView() {
        // Posted to the main thread because initData calls it from its background thread.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Adapter list, page HTML and loading state are updated together so the grid and
                // the printable page show the same list.
                adapter.setList(mQuestionList);
                allQuestion.buildHtml(mQuestionList, NewA4MoreQuestionPrintActivity.this, false);
                disLoading();
            }
        });
    }

    @Override
    public void onDelete(int position, int index) {
        // Recomputed before refreshing, because removing a question can make every remaining one
        // an image.
        mIsAllImage = QuestionHtml.allItemsHaveImages(mQuestionList);
        allQuestion.setAllImage(mIsAllImage);
        adapter.setAllImage(mIsAllImage);
        refreshView();
        IEventBus.post(new EventBusEntity("EVENT_REFERSH_MORE_QUES_PRINT_SEL", index));
    }

    @Override
    public void onEdit(int position, SuperBean.ListBean bean) {
        // Loads the question image and saves it to a sticker file, then marks the bean as selected
        // and opens the camera screen in type 4 with that file; a null or recycled bitmap, or a
        // failed save, leaves the screen unchanged.
        editPosition = position;
        ImageUtils.loadBitmapAsync(this, bean.getImage_uri(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                if (  bitmap != null && !bitmap.isRecycled()) {
                    File file = FileUtils3.printStickerFile();
                    if (ImageUtils.saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG)) {
                        PieceManager.getInstance().setSelectedBean(bean);
                        Intent intent = new Intent(NewA4MoreQuestionPrintActivity.this, QuestionCamActivity.class);
                        intent.putExtra("question_piece_select", true);
                        intent.putExtra("question_cam_type", 4);
                        intent.putExtra("question_image", file.getPath());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void onRefreshAll() {
        // Like refreshView, but it never redraws adapter item 0.
        mQuestionList = PieceManager.getInstance().getBeanList();
        if (mQuestionList != null && mQuestionList.size() > 0) {
            allQuestion.buildHtml(mQuestionList, this, false);
        }
    }

    @Override
    public void onRefreshAllAnalysis() {
        adapter.setShowAnalysis();
    }
}
