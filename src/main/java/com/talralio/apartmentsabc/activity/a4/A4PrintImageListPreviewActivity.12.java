package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import unnamed.ThreadUtils;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

public class A4PrintImageListPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        IYinJiYunApi, IA4WifiApi {

    @BindView(R.id.tv_print)
    TextView mTvPrint;

    @BindView(R.id.tv_copies)
    TextView mTvCopies;
    @BindView(R.id.img_reduce)
    ImageView mImgReduce;
    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_fold_paper)
    TextView mTvFoldPaper;

    @BindView(R.id.tv_density_thin)
    TextView mTvDensityThin;
    @BindView(R.id.tv_density_medium)
    TextView mTvDensityMedium;
    @BindView(R.id.tv_density_rich)
    TextView mTvDensityRich;

    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;



    @BindView(R.id.rcy_data)
    RecyclerView mRcyData;

    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;


    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;

    @BindView(R.id.lv_two_sided_paper)
    LinearLayout mLvTwoSidedPaper;

    @BindView(R.id.rcy_data_roll_paper)
    RecyclerView mRcyDataRollPaper;

    @BindView(R.id.lv_fold_paper)
    LinearLayout lvFoldPaper;

    /**
     * Paper type: 0 is roll, 1 is fold, 3 is black-mark and 4 is two-sided fold.
     */
    private int mPaperType = 1;
    private int mDensityType = 1;
    /**
     * Number of copies, always kept between 1 and 99.
     */
    private int mCopiesNum = 1;


    private boolean mIsTextPrint = true;
    /**
     * True means physical length and false means A4 length. The two length options toggle this
     * value.
     */
    private boolean isPhysicalLength = true;


    private DevInfo curConnect;
    private List<Bitmap> mRollPaperBitmapList;
    private int mEditModel;
    private boolean isAgainPrint;


    @Override
    public int setLayoutId() {
        return R.layout.activity_a4_print_image_list_preview_t;
    }

    @OnClick({R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich,
            R.id.tv_a4_length, R.id.tv_physical_length})
    public void onViewClick(View v) {
        // Taps that arrive too quickly on the same view are ignored.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.img_reduce:
                // 份数减
                mTvCopies.setText(String.format("%d",
                        mCopiesNum == 1 ? 1 : --mCopiesNum));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgAdd.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                // After any decrement the count is below 99, so adding is always allowed again.
                // This call overrides the line above it.
                mImgAdd.setClickable(true);
                break;
            case R.id.img_add:
                // 份数加
                mTvCopies.setText("" + (mCopiesNum >= 99 ? 99 : ++mCopiesNum));
                mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1.0f);
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha(mCopiesNum < 99 ? 1.0f : 0.2f);
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            // Density is 0 for thin, 1 for medium and 2 for rich. Each choice is saved under the
            // CHROMA key with suffix "46".
            case R.id.tv_density_thin:
                // 稀疏
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_medium:
                // 中
                mDensityType = 1;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);
                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_density_rich:
                // 浓密
                mDensityType = 2;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);
                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                //保存
                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            case R.id.tv_a4_length:
                // A4长度
                if (isPhysicalLength) {
                    isPhysicalLength = false;
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                    setPrintContent();
                }
                break;
            case R.id.tv_physical_length:
                // 实际长度
                if (!isPhysicalLength) {
                    isPhysicalLength = true;
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    setPrintContent();
                }
                break;
        }
    }


    @OnClick({R.id.img_head_right, R.id.tv_print, R.id.tv_text_print, R.id.tv_pic_text_print, R.id.tv_roll_paper,
            R.id.tv_fold_paper, R.id.tv_black_paper, R.id.tv_two_sided_fold_pager})
    public void onViewAntiShakeClick(View view) {
        // Taps that arrive too quickly on the same view are ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_head_right:
                // 更多设置
                onMoreSettingsClick();
                break;
            case R.id.tv_print:
                // 打印
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                setPaperType7(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                         PrintManager2.getInstance().isB3Device() ,
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device()));
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : mTvBlackPaper.isSelected() ? "打孔卷纸" : mTvTwoSidedFoldPager.isSelected() ? "分页纸" : "卷纸");
                hashMap.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                EventTracker.getInstance().onEvent(mEditModel == 53 ? ("A4_图文编辑_打印") : "A4_错题打印_打印", hashMap);
                // The history event reuses the same map and adds a source key to it. Edit models
                // 56, 28, 62 and 53 have their own labels, and any other model is reported as
                // image printing.
                if (isAgainPrint) {
                    hashMap.put("来源", mEditModel == 56 ? "试卷打印" :
                            mEditModel == 28 ? "错题打印" : mEditModel ==
                                    62 ? "文档打印" :
                                    (mEditModel == 53 ? "图文编辑" :
                                            "图片打印"));
                    EventTracker.getInstance().onEvent("A4_打印历史_打印", hashMap);
                }


                mTvPrint.setClickable(false);

                // Behaviour model ID: 2 means text printing and 1 means picture-and-text printing.
                // On the next line, TH ID 1 means physical length and 2 means A4 length. These
                // values are stored before the event is posted so that receivers can read them.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID",
                        mIsTextPrint ? 2 : 1);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID",
                        mTvPhysicalLength.isSelected() ? 1 : 2);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                // The print button stays unclickable for 1.2 seconds, so repeated taps cannot
                // queue several print jobs. It is re-enabled just before printing starts, and the
                // null check covers a view that is no longer bound when the delayed task runs.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mTvPrint) {
                            mTvPrint.setClickable(true);
                        }
                        invokeDoClickPrint(A4PrintImageListPreviewActivity.this);
                    }
                }, 1200L);
                break;


            case R.id.tv_text_print:
                // 文字打印
                if (!mIsTextPrint) {
                    mIsTextPrint = true;
                    mTvTextPrint.setSelected(true);
                    mTvPicTextPrint.setSelected(false);
                    mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPicTextPrint.setTypeface(Typeface.DEFAULT);

                    // Only physical length together with a paper type outside 1, 2 and 3 takes the
                    // roll-paper rendering path. The old roll bitmaps are cleared first so that
                    // pages from the other mode are not kept.
                    if ((isPhysicalLength && !(mPaperType == 2 || mPaperType == 1 ||
                            mPaperType == 3))) {
                        showLoading(false);
                        mRollPaperBitmapList.clear();
                        canvasPhysicalBitmap();
                    } else {
                        mRcyData.setVisibility(View.VISIBLE);
                        mRcyDataRollPaper.setVisibility(View.GONE);
                        canvasBitmap();
                    }
                }
                break;
            case R.id.tv_pic_text_print:
                // 图文打印
                if (mIsTextPrint) {
                    mIsTextPrint = false;
                    mTvTextPrint.setSelected(false);
                    mTvPicTextPrint.setSelected(true);
                    mTvTextPrint.setTypeface(Typeface.DEFAULT);
                    mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                    // Unlike text printing, paper type 4 also uses the paged list here, so only
                    // types outside 1 to 4 render roll-paper bitmaps.
                    if ((isPhysicalLength && !(mPaperType == 2 || mPaperType == 1 ||
                            mPaperType == 3 || mPaperType == 4))) {
                        showLoading(false);
                        mRollPaperBitmapList.clear();
                        canvasPhysicalBitmap();
                    } else {
                        mRcyData.setVisibility(View.VISIBLE);
                        mRcyDataRollPaper.setVisibility(View.GONE);
                        showLoading(false);
                        canvasBitmap();
                    }
                }
                break;
            case R.id.tv_roll_paper:
                // 卷纸
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    return;
                }
                onRollPaperClick();
                break;
            case R.id.tv_fold_paper:
                // 折叠纸
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    return;
                }
                onFoldPaperClick();
                break;
            case R.id.tv_black_paper:
                // 黑标纸
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    return;
                }
                onBlackPaperClick();
                break;

            case R.id.tv_two_sided_fold_pager:
                // 双面折叠纸
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {

                    return;
                }
                onTwoSidedFoldPagerClick();
                break;
        }
    }


    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold-paper options are shown only when the connected device supports printing.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }


    public void updataSetPaperView() {
        // Roll paper is hidden on P85, P90, P91 and P93 devices.
        mTvRollPaper.setVisibility((PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device()) ? View.GONE : View.VISIBLE);
        // With no connected device, the visibility of the two-sided options stays unchanged.
        if (curConnect != null && PrintManager2.getInstance().isA40Series()) {
            mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);//A40系列显示双面折叠纸选择
            if (PrintManager2.getInstance().isP85Device())
                mTvRollPaper.setVisibility(View.GONE);
            mTvSinglePrint.setSelected(true);
            mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
            mLvTwoSidedPaper.setVisibility(View.GONE);
            // The two-sided paper options are shown only while paper type 4 is active.
            // Single-sided printing is preselected.
            if (mPaperType == 4) {
                mLvTwoSidedPaper.setVisibility(View.VISIBLE);
            }
        } else if (curConnect != null) {
            mTvTwoSidedFoldPager.setVisibility(View.GONE);
            mLvTwoSidedPaper.setVisibility(View.GONE);
        }
    }






    // Polls the print status every 6 seconds on message 1; message 2 stops polling
    public static class WifiPrintHandler extends Handler {

        public final WeakReference<A4PrintImageListPreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintImageListPreviewActivity ac) {
            activityRef = new WeakReference<>(ac);
        }


        /**
         * When the activity has been collected, message 1 is dropped without rescheduling, so
         * polling ends by itself. The weak reference keeps queued messages from holding the
         * activity in memory.
         */
        @Override
        public void handleMessage(Message msg) {
            final A4PrintImageListPreviewActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        try {
                            A4WifiClient wifiClient = new A4WifiClient(activity);
                            wifiClient.getPrintStatus(String.valueOf(A4PrintImageListPreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The next poll is scheduled even when the status request throws, so one
                        // failed request does not end polling. Only message 2 or losing the
                        // activity stops it.
                        sendEmptyMessageDelayed(1, 6000L);
                        break;
                    case 2:
                        // This drops every pending poll, including one queued for up to 6 seconds.
                        removeMessages(1);
                        break;
                }

            }
        }
    }


}
