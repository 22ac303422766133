package com.talralio.apartmentsabc.activity.a4;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.dialog.CustomA4TwoSidedPrintTipPopup;
import com.talralio.apartmentsabc.views.dialog.DeviceDoublePrintDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import unnamed.UserManager;
import unnamed.ThreadUtils;
import unnamed.TempFileUtils;
import unnamed.JsonUtils;
import unnamed.AppStoragePaths;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.AnalyticsTracker;
import unnamed.PreferenceStore;

public class A4PrintPreviewActivity extends MyActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener,
        OnHpCommonListener {

    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;
    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;

    @BindView(R.id.tv_twosided_print)
    TextView mTvTwoSidedPrint;
    @BindView(R.id.tv_twosided_fold_pager)
    TextView mTvTwoSidedFoldPager;
    private CustomA4TwoSidedPrintTipPopup a4TwoSidedPrintTipPopup;
    private int mStartPage = 1;
    private int mEndPage = 1;

    private boolean isCancelTwoFacePrint;
    private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
    private PaperPrintBean mPaperPrintBean;

    private boolean frontLastIsEmptyBitmap;
    private boolean isFront = true;

    private DeviceDoublePrintDialog mDoublePrintDialog;

    /**
     * 点击打印事件
     */
    private void doClickPrint() {
        isCancelTwoFacePrint = false;
        // Failures in analytics or temp-file cleanup are only logged, so printing still goes
        // ahead.
        try {
            // The event is sent only when a user source is set.
            if (!TextUtils.isEmpty(UserManager.getInstance()
                    .getSource())) {
                List<String> eventName = new ArrayList<>();
                List<String> eventAttribute = new ArrayList<>();
                eventName.add("laiyuan");
                eventName.add("zhizhang");
                eventName.add("changdu");
                eventAttribute.add(UserManager.getInstance().getSource());

                String sztList = "A4纸";
                // Paper type mapping: 0 is roll, 1 or 3 is black-mark folded, 4 is paged; any
                // other value keeps the "A4纸" label.
                int mpaperType = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isA4Device(),
                        PrintManager2.getInstance().supportsDuplex() || PrintManager2.getInstance().supportsAutoDuplex());
                if (mpaperType == 0) {
                    sztList = "卷纸";
                } else if (mpaperType == 1 || mpaperType == 3) {
                    sztList = "黑标折叠纸";
                } else if (mpaperType == 4) {
                    sztList = "分页纸";
                }
                eventAttribute.add(sztList);
                String lenght = "A4长度";
                // "A4长度" is reported only when neither length view is selected.
                if (mTvA4Length.isSelected() || mTvPhysicalLength.isSelected()) {
                    lenght = "实际长度";
                }
                eventAttribute.add(lenght);

                AnalyticsTracker.getInstance().trackEvent(this,
                        "A4_dayin_A4", eventName, eventAttribute);
            }
            // The a4wifi folder under the base directory is cleared before each new job.
            TempFileUtils.deleteFile(new File(AppStoragePaths.baseDir + "/a4wifi"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCreateBusinessNumEntityList = new ArrayList<>();

        // The two-sided path needs both views bound, selectTwoFace() true, two-sided selected and
        // at least two pages (mEndPage greater than mStartPage); a single page, e.g. 3 to 3,
        // always prints one-sided.
        if (mTvTwoSidedFoldPager != null
                && selectTwoFace()
                && mTvTwoSidedPrint != null
                && mTvTwoSidedPrint
                .isSelected()
                && mEndPage - mStartPage > 0) {
            // Start the duplex job on the front side with no blank last page recorded.
            isFront = true;
            frontLastIsEmptyBitmap = false;

            PreferenceStore.putBoolean(A4PrintPreviewActivity.this,
                    "is_twosided_print", true);
            // 判断是否首次弹出对打提示
            if (PreferenceStore.getBoolean(this, "is_first_search_twosided_tip", true)) {
                if (PrintManager2.getInstance().supportsDuplex()
                        || PrintManager2.getInstance().supportsAutoDuplex()) {
                    // The dialog is reused while the field holds it; on dismiss null is passed to
                    // setDoublePrintDialog, so a later click builds a new one.
                    if (mDoublePrintDialog == null) {
                        mDoublePrintDialog = new DeviceDoublePrintDialog(this, new DeviceDoublePrintDialog.OnPrintListener() {
                            @Override
                            public void onPrint() {
                                if (getPaperType(A4PrintPreviewActivity.this) != 4) {
                                    applyPaperType(A4PrintPreviewActivity.this, 4);
                                }
                                // Printing starts 500 ms after the paper type switch, not in the
                                // same call.
                                ThreadUtils.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        invokeDoPrint(A4PrintPreviewActivity.this, true);
                                    }
                                }, 500L);
                            }
                        });
                        mDoublePrintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                setDoublePrintDialog(A4PrintPreviewActivity.this, null);
                            }
                        });
                    }
                    if (!mDoublePrintDialog.isShowing()) {
                        mDoublePrintDialog.show();
                    }
                } else {
                    // A new popup is built on each click and destroyed on dismiss.
                    a4TwoSidedPrintTipPopup = new CustomA4TwoSidedPrintTipPopup(this, new CustomA4TwoSidedPrintTipPopup.OnPrintListener() {
                        @Override
                        public void onPrint() {
                            // 非分页纸时切换为分页纸
                            if (getPaperType(A4PrintPreviewActivity.this) != 4) {
                                applyPaperType(A4PrintPreviewActivity.this, 4);
                            }
                            ThreadUtils.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    invokeDoPrint(A4PrintPreviewActivity.this, true);
                                }
                            }, 500L);
                        }
                    });
                    new PopupBuilder.Builder(this)
                            .dismissOnBackPressed(Boolean.TRUE)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .hasShadowBg(Boolean.TRUE)
                            .destroyOnDismiss(true)
                            .asCustom(a4TwoSidedPrintTipPopup)
                            .show();
                }
            } else {
                doPrint(true);
            }
        } else {
            // Record one-sided mode so the stored flag matches this job.
            PreferenceStore.putBoolean(A4PrintPreviewActivity.this,
                    "is_twosided_print", false);
            doPrint(false);
        }

        // 上传
        if (mPaperPrintBean != null) {
            Logger2.d("uploadPaperPrintRecord" + JsonUtils.toJson(mPaperPrintBean));
            new ServerApi(this).reportPrintRecord(mPaperPrintBean);
        }
    }
}
