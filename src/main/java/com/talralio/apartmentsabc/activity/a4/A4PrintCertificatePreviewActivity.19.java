package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.adapter.a4.A4PrintImageListAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

/**
 * 证件照A4打印
 */

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(2131368011)
    TextView mTvCopies;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(2131368322)
    TextView mTvPrint;
    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.rl_box)
    RelativeLayout mRlBox;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(R.id.tv_new)
    TextView mTvNew;
    @BindView(R.id.tv_old)
    TextView mTvOld;
    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;
    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;
    private A4PrintImageListAdapter mAdapter;
    /**
     * These are cached rendered pages for the A4-length view. The list below caches the
     * physical-length view.
     */
    private List<Bitmap> mShowBitmapList = new ArrayList<>();
    private List<Bitmap> mPhysicalBitmapList = new ArrayList<>();
    private int mEditModel;
    /**
     * Paper type codes used by the click checks: 0 roll, 1 fold, 3 black, 4 two-sided fold.
     */
    private int mPaperType = 0;
    /**
     * Density defaults to 1, which is medium.
     */
    private int mDensityType = 1;
    private int mCopiesNum = 1;
    /**
     * Set to the size of the page list shown in the adapter.
     */
    private int mEndPage = 1;
    private int mPrintType;
    private boolean isAgainPrint;//是否再次打印
    private boolean mIsTextPrint = true;
    private int mSumPage = 1;
    private UserVipInfoBean userVip;
    private boolean isSuportTwoSidedPrint;

    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold paper row is shown only when PrintManager2 reports that the connected device is
        // supported.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int setLayoutId() {
        return 2131558462;
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich,
            2131366510, 2131363586})
    public void onViewClick(View view) {

        // Taps that fall inside the ClickUtils fast-click window are ignored.
        if (ClickUtils.isFastClick(view))
            return;

        switch (view.getId()) {
            case 2131363586:
                PrinterHelper.open().openVipSheet(this);
                break;
            case R.id.img_reduce:
                // The copy count never drops below 1. At 1 the text stays "1" and the counter is
                // not decremented. For example, going from 2 to 1 dims the minus button to alpha
                // 0.2.
                mTvCopies.setText(String.format("%d", mCopiesNum == 1 ? 1 : --mCopiesNum));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgAdd.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(true);
                break;
            case R.id.img_add:
                // The copy count is capped at 99. At 99 the counter stays put, and the plus button
                // is dimmed and made unclickable.
                mTvCopies.setText((mCopiesNum < 99 ? ++mCopiesNum : 99) + "");
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            case R.id.tv_density_thin:
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                // The density choice is stored under the CHROMA key with the "46" suffix: 0 thin,
                // 1 medium, 2 rich.
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_medium:

                mDensityType = 1;

                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_rich:
                mDensityType = 2;

                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case 2131366510:
                // The loading indicator is dismissed in the success callback, before the link is
                // checked.
                showLoading(true);
                new ServerApi(this).getRedPackageInfo(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean uri) {
                        A4PrintCertificatePreviewActivity.this.disLoading();
                        if (null != uri && !TextUtils.isEmpty(uri.getShop_uri())) {

                            String url = uri.getShop_uri();

                            // The shop link may arrive HTML-escaped, so entities are unescaped
                            // before it is opened. "&nbsp;" is removed rather than turned into a
                            // space.
                            url = url.replaceAll("&amp;", "&");
                            url = url.replaceAll("&lt;", "<");
                            url = url.replaceAll("&gt;", ">");
                            url = url.replaceAll("&nbsp;", "");
                            url = url.replaceAll("&quot;", "\"");

                            // The URL is checked a second time because unescaping can empty it.
                            // For example, a link consisting only of "&nbsp;" becomes "".
                            if (!TextUtils.isEmpty(url)) {
                                YouZanShopActivity.newInstance(A4PrintCertificatePreviewActivity.this, url, "");
                            } else {
                                ToastUtils.show("链接失效啦!");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @OnClick({2131367133, 2131368322, R.id.tv_roll_paper, R.id.tv_fold_paper, R.id.lv_fold_paper,
            R.id.tv_black_paper, R.id.tv_a4_length, R.id.tv_physical_length, R.id.tv_text_print, R.id.tv_pic_text_print,
            R.id.tv_two_sided_fold_pager, 2131367609, R.id.tv_two_sided_print, R.id.tv_old, R.id.tv_new})
    public void onViewAntiShakeClick(View view) {
        if (ClickUtils.isFastClick(view))
            return;

        switch (view.getId()) {
            case 2131367133:
                onMoreSettingsClick();
                break;
            case R.id.tv_new:
                if (!mTvNew.isSelected()) {
                    mTvOld.setSelected(false);
                    mTvNew.setSelected(true);
                    mRlBox.setVisibility(View.GONE);
                    mRlBox.setVisibility(View.VISIBLE);
                    canvasBitmap();
                }

                break;
            case R.id.tv_old:
                if (!mTvOld.isSelected()) {
                    mTvOld.setSelected(true);
                    mTvNew.setSelected(false);
                    mRlBox.setVisibility(View.GONE);
                    mRlBox.setVisibility(View.VISIBLE);
                    canvasBitmap();
                }

                break;
            case R.id.tv_roll_paper:
                // Tapping the paper type that is already active does nothing. The handler runs
                // only when the type or its selection differs.
                if (!((mPaperType == 0) && mTvRollPaper.isSelected())) {
                    onRollPaperClick();
                }
                break;
            case R.id.lv_fold_paper:
            case R.id.tv_fold_paper:
                if (!((mPaperType == 1) && mTvFoldPaper.isSelected())) {
                    onFoldPaperClick();
                }
                break;
            case R.id.tv_black_paper:
                if (!((mPaperType == 3) && mTvBlackPaper.isSelected())) {
                    onBlackPaperClick();
                }
                break;
            case R.id.tv_two_sided_fold_pager:
                if (!((mPaperType == 4) && mTvTwoSidedFoldPager.isSelected())) {
                    onTwoSidedFoldPagerClick();
                }
                break;
            case R.id.tv_a4_length:
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    mAdapter.setPhysical(false);

                    // Print types 203 and 266 rebuild the preview on a worker thread through
                    // refreshUI. All other types reuse the cached pages.
                    if (mPrintType == 203 || mPrintType == 266) {

                        showLoading(true);

                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(A4PrintCertificatePreviewActivity.this);
                            }
                        });

                    } else {

                        // The preview is redrawn only when the A4-length cache is empty. Types 200
                        // to 202 use the certificate layout.
                        if (mShowBitmapList == null || mShowBitmapList.size() == 0) {
                            if (mPrintType == 200 || mPrintType == 202 || mPrintType == 201) {
                                canvasCertificateBitmap();
                            } else {
                                canvasBitmap();
                            }
                        } else {
                            // The page count always follows the list currently shown.
                            mEndPage = mShowBitmapList.size();
                            mAdapter.setList(mShowBitmapList);
                        }
                    }

                }
                break;
            case R.id.tv_physical_length:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    mAdapter.setPhysical(true);
                    //实际长度
                    if (mPrintType == 203) {
                        showLoading(true);
                        ThreadUtils.execute(new Runnable() {
                            @Override
                            public void run() {
                                refreshUI(A4PrintCertificatePreviewActivity.this);
                            }
                        });
                    } else {
                        // A non-empty physical-length cache is reused instead of being redrawn.
                        if (mPhysicalBitmapList != null && mPhysicalBitmapList.size() != 0) {
                            mEndPage = mPhysicalBitmapList.size();
                            mAdapter.setList(mPhysicalBitmapList);
                        } else {
                            canvasPhysicalBitmap();
                        }

                    }
                }
                break;
            case R.id.tv_text_print:
                showLoading(false);
                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                // The text or picture-and-text mode is saved per edit model, so each model keeps
                // its own choice.
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        // This runs off the main thread. Models 74, 77 and 73 are redrawn through
                        // invokeCanvasBitmap, and all others through refreshUI.
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 74 || getEditModel(A4PrintCertificatePreviewActivity.this) == 77 || getEditModel(A4PrintCertificatePreviewActivity.this) == 73) {
                            invokeCanvasBitmap(A4PrintCertificatePreviewActivity.this);
                        } else {
                            refreshUI(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });
                break;
            case R.id.tv_pic_text_print:
                showLoading(false);
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);

                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (getEditModel(A4PrintCertificatePreviewActivity.this) == 74 || getEditModel(A4PrintCertificatePreviewActivity.this) == 77 || getEditModel(A4PrintCertificatePreviewActivity.this) == 73) {
                            invokeCanvasBitmap(A4PrintCertificatePreviewActivity.this);
                        } else {
                            refreshUI(A4PrintCertificatePreviewActivity.this);
                        }
                    }
                });

                break;
            case 2131367609:
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);
                    // The single or two-sided choice is stored under one key for all edit models.
                    PreferenceStore.putBoolean(this, "is_single_face_print", true);
                    lvTwoFacePaperTip.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_two_sided_print:
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    PreferenceStore.putBoolean(this, "is_single_face_print", false);
                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                }
                break;
            case 2131368322:

                new ServerApi(this).reportClientId();
                String limitPrintVipJson = PreferenceStore.getString(this, "KEY_LIMIT_PRINT_USER_VIP", "");

                // For edit model 70, a stored VIP limit that the current user does not match opens
                // the VIP sheet. Printing then stops before any event is reported or any setting
                // is saved.
                if (mEditModel == 70 && !TextUtils.isEmpty(limitPrintVipJson) && !AppHelper.isVipMatchDocument(limitPrintVipJson, userVip)) {
                    PrinterHelper.open().openVipSheet(this);
                    return;
                }

                Map<String, Object> params = new HashMap<>();

                String paperType = "";

                // The chroma passed to setPaperType6 is read under the "47" suffix, together with
                // the device-type flags.
                int chroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isB3Device(), PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());

                setMoreSettingsContent();

                if (mTvRollPaper.isSelected()) {
                    paperType = mTvA4Length.isSelected() ? "A4长度" : "实际长度";
                    params.put("长度选项", paperType);
                }

                params.put("数量", mSumPage);

                if (mEditModel == 74) {
                    EventTracker.getInstance().onEvent("图片打印_排版方式", params);
                } else if (mEditModel == 73) {

                    String printSideType = "";
                    // Two-sided is reported only when all three hold: selectTwoFace(), the
                    // two-sided button is selected, and the device supports it. In every other
                    // case the report says single-sided.
                    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
                        printSideType = "双面";
                    } else {
                        printSideType = "单面";
                    }

                    params.put("打印类型", printSideType);


                    String mDensityTip = "";

                    if (mDensityType == 2) {

                        mDensityTip = "高";

                    } else if (mDensityType == 0) {

                        mDensityTip = "低";

                    } else {
                        mDensityTip = "中";

                    }

                    params.put("浓度", mDensityTip);

                    String mode = "";
                    if (mIsTextPrint) {
                        mode = "文本";
                    } else {
                        mode = "图文";
                    }

                    params.put("模式", mode);

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("纸张类型", paperTypes);


                    EventTracker.getInstance().onEvent("A4_新图片打印_自由布局_打印", params);
                }


                if (!TextUtils.isEmpty(PreferenceStore.getString(this, "KEY_TEMPLATE_ID", ""))) {

                    final int mMachineType = AppHelper.getMachineType(this);

                    new ServerApi(this).reportTemplateMode(this, mMachineType);
                    new ServerApi(this).reportTemplateId(this);
                }


                if (mEditModel == 56 || mEditModel == 70) {
                    // The map is cleared so this event does not carry the keys added above for
                    // other models.
                    params.clear();

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("zhizhang", paperTypes);

                    params.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                    EventTracker.getInstance().onEvent(mEditModel == 70 ? "A4_模板打印_打印" : "A4_证件打印_打印", params);
                }


                if (isAgainPrint) {
                    // The map is cleared again, so the history event holds only its own keys, even
                    // when the model 56/70 block also ran.
                    params.clear();

                    String paperTypes = "";
                    if (mTvFoldPaper.isSelected()) {
                        paperTypes = "黑标折叠纸";
                    } else if (mTvBlackPaper.isSelected()) {
                        paperTypes = "打孔卷纸";
                    } else if (mTvTwoSidedFoldPager.isSelected()) {
                        paperTypes = "分页纸";
                    } else {
                        paperTypes = "卷纸";
                    }

                    params.put("zhizhang", paperTypes);

                    params.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                    String laiyuan = "";

                    if (mEditModel == 56) {
                        laiyuan = "试卷打印";
                    } else if (mEditModel == 28) {
                        laiyuan = "错题打印";
                    } else if (mEditModel == 62) {
                        laiyuan = "文档打印";
                    } else if (mEditModel == 53) {
                        laiyuan = "图文编辑";
                    } else {
                        laiyuan = "图片打印";
                    }

                    params.put("来源", laiyuan);

                    EventTracker.getInstance().onEvent("A4_打印历史_打印", params);
                }

                setPaperType6(chroma);

                // The print button stays unclickable for the 1200 ms before the delayed task runs,
                // so a second tap cannot queue another print job.
                mTvPrint.setClickable(false);

                //用户行为数据上报功能

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);

                // The behaviour values are stored as codes. Model id is 2 for text mode and 1 for
                // picture-and-text mode. This id is 1 for physical length and 2 for A4 length.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                // The event is posted only after all three behaviour values are written, so any
                // receiver reads the current values.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // The view is checked because the activity may already be torn down
                            // when the delayed task fires.
                            if (mTvPrint != null) {
                                // The button is re-enabled before printing starts, so an exception
                                // thrown by callDoClickPrint cannot leave it disabled.
                                mTvPrint.setClickable(true);
                            }
                            callDoClickPrint(A4PrintCertificatePreviewActivity.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }, 1200L);

                break;
        }
    }

    /**
     * Holds the activity only through a weak reference, so queued poll messages never keep a
     * closed screen alive. Message 1 polls the print status and re-posts itself every 6000 ms, and
     * message 2 stops that loop.
     */
    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // This is null once the activity has been collected. The message is then dropped and
            // nothing is re-posted, so polling ends by itself.
            A4PrintCertificatePreviewActivity activity = activityRef.get();

            if (null != activity) {
                switch (msg.what) {
                    case 1:
                        // 轮询打印状态
                        try {
                            // A failure while building or sending the status request is only
                            // logged. The next poll below is still scheduled.
                            new A4WifiClient(activity).getPrintStatus(String.valueOf(getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Re-posting here keeps polling every 6 s until a message 2 arrives.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    case 2:
                        // Both messages run on this handler's thread, so after the queued poll is
                        // removed no poll can re-post itself.
                        removeMessages(1);
                        break;
                }

            }
        }

    }
}
