package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintRangePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.github.barteksc.pdfviewer.PDFView;
import java.util.HashMap;
import java.util.Map;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.EventTracker;

/**
 * Preview screen for A4 document printing. Option choices live in the views' selected flags and
 * are mirrored into PreferenceStore so later screens and prints can read them.
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi, HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {

    private boolean isA3PaperRatio;

    @BindView(R.id.ll_wechat1)
    LinearLayout lvRemoveWaterMark;

    @BindView(R.id.tv_a4_length)
    TextView mTvA4Length;
    @BindView(R.id.tv_physical_length)
    TextView mTvPhysicalLength;

    @BindView(R.id.tv_black_paper)
    TextView mTvBlackPaper;
    @BindView(R.id.tv_remove_pager)
    TextView mTvFoldPaper;
    @BindView(R.id.tv_roll_paper)
    TextView mTvRollPaper;
    @BindView(R.id.tv_single_print)
    TextView mTvSinglePrint;
    @BindView(R.id.tv_two_sided_print)
    TextView mTvTwoSidedPrint;

    @BindView(R.id.ll_minimo)
    LinearLayout llMinimo;
    @BindView(R.id.ll_minimo1)
    LinearLayout llMinimo1;
    @BindView(R.id.ll_minimo2)
    LinearLayout llMinimo2;
    @BindView(R.id.ll_minimo3)
    LinearLayout llMinimo3;

    @BindView(R.id.ll_a3_minimo)
    LinearLayout llA3Minimo;
    @BindView(R.id.ll_a3_minimo1)
    LinearLayout llA3Minimo1;
    @BindView(R.id.ll_a3_minimo2)
    LinearLayout llA3Minimo2;

    @BindView(R.id.tv_text_print)
    TextView mTvTextPrint;
    @BindView(R.id.tv_pic_text_print)
    TextView mTvPicTextPrint;
    @BindView(R.id.tv_two_sided_fold_pager)
    TextView mTvTwoSidedFoldPager;

    @BindView(R.id.tv_start_page)
    TextView mTvStartPage;
    @BindView(R.id.tv_end_page)
    TextView mTvEndPage;

    private int mRange;
    private int mEditModel;
    private String mEvenDescribe;
    private String mFileName;
    private String mFileType;
    private UserVipInfoBean userVip;
    private int mPaperType = 0;
    private int mCopiesNum = 1;
    private int mStartPage = 1;
    private int mEndPage = 1;
    private boolean mIsTextPrint = true;

    @BindView(R.id.tv_print)
    TextView mTvPrint;

    @BindView(R.id.lv_two_face_paper_tip)
    LinearLayout lvTwoFacePaperTip;

    @BindView(R.id.switch_wechat1)
    Switch mSwitchWechat;
    @BindView(R.id.pdfview)
    PDFView pdfview;

    private boolean isAgainPrint;

    @OnClick({R.id.tv_more_options, R.id.tv_print, R.id.tv_text_print, R.id.tv_pic_text_print,
            R.id.tv_page_select, R.id.tv_roll_paper, R.id.tv_remove_pager,
            R.id.tv_a4_length, R.id.tv_physical_length, R.id.tv_black_paper, R.id.tv_two_sided_fold_pager,
            R.id.tv_single_print, R.id.tv_two_sided_print, R.id.ll_minimo1, R.id.ll_minimo2, R.id.ll_minimo3,
            R.id.ll_a3_minimo1, R.id.ll_a3_minimo2, R.id.ll_wechat})
    public void onViewAntiShakeClick(View view) {
        // Rapid repeat taps on any bound view are dropped before dispatch.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_more_options:
                onMoreSettingsClick();
                return;
            case R.id.tv_print:
                new ServerApi(A4PrintPreviewActivity.this).reportClientId();

                String limitVipInfo = PreferenceStore.getStringWithDefault(this, "KEY_LIMIT_PRINT_USER_VIP", "");
                //限制VIP打印类型时，需要判断用户VIP信息是否匹配
                if (mEditModel == 70 && !TextUtils.isEmpty(limitVipInfo)) {
                    if (!AppHelper.isVipMatchDocument(limitVipInfo, userVip)) {
                        //限制VIP模块打印时，VIP不匹配则弹窗
                        PrinterHelper.getInstance().openVipSheet(this);
                        return;
                    }
                }

                Map<String, Object> map = new HashMap<>();
                String leixing = "";
                // mFileType and mFileName must be non-null when printing. Suffixes are compared
                // case-sensitively, and any unmatched type is reported as "txt".
                if (mFileType.endsWith("doc") || mFileType.endsWith("docx")) {
                    leixing = "word";
                } else if (mFileType.endsWith("ppt") || mFileType.endsWith("pptx")) {
                    leixing = "ppt";
                } else if (mFileType.endsWith("xls") || mFileType.endsWith("xlsx")) {
                    leixing = "excel";
                } else if (mFileType.endsWith("pdf")) {
                    leixing = "pdf";
                } else {
                    leixing = "txt";
                }
                map.put("leixing", leixing);
                EventTracker.getInstance().track(mEditModel == 71 ? "A4_网页打印_打印" : "A4_文档打印_打印", map);

                Logger2.log("点击打印");
                Logger2.log("打印正在处理");

                //保存打印模式
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);

                //读取浓度
                int chroma = PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0,
                        PrintManager2.getInstance().isB3Device(),
                        PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device());
                // The same map is reused. The first event carried only the file type, and this one
                // carries paper and length.
                map.clear();
                // Fold paper takes precedence over black-mark paper, then two-sided paper.
                // Anything else is reported as roll paper.
                map.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : (mTvBlackPaper.isSelected() ? "打孔卷纸" :
                        (selectTwoFace() ? "分页纸" : "卷纸")));
                map.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");

                EventTracker.getInstance().track(mEditModel == 71 ? "A4_网页打印_打印" : "A4_文档打印_打印", map);
                // The map still holds the paper and length entries here. Models not listed below
                // are reported as image printing.
                if (isAgainPrint) {
                    String laiyuan = "图片打印";
                    if (mEditModel == 56) {
                        laiyuan = "试卷打印";
                    } else if (mEditModel == 28) {
                        laiyuan = "错题打印";
                    } else if (mEditModel == 62) {
                        laiyuan = "文档打印";
                    } else if (mEditModel == 53) {
                        laiyuan = "图文编辑";
                    }
                    map.put("来源", laiyuan);
                    EventTracker.getInstance().track("A4_打印历史_打印", map);
                }
                // Template reports are sent only when a template id has been stored.
                if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_TEMPLATE_ID", ""))) {
                    int machineType = AppHelper.getMachineType(A4PrintPreviewActivity.this);
                    new ServerApi(A4PrintPreviewActivity.this).reportTemplateMode(A4PrintPreviewActivity.this, machineType);
                    new ServerApi(A4PrintPreviewActivity.this).reportTemplateId(A4PrintPreviewActivity.this);
                }

                setPaperType6(chroma);
                // The print button stays disabled for the 1200 ms delay below, so a second tap
                // cannot start another print in that window.
                mTvPrint.setClickable(false);

                // Set only when not reprinting from history. Otherwise the stored value is left as
                // it was.
                if (!("A4-历史-再次打印-打印").equals(mEvenDescribe)) {
                    PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 2);
                }

                //文件类型 ID KEY_NAME_A4_BEHAVE_FT_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", mFileName.toLowerCase().endsWith("pdf") ? 2 :
                        (mFileName.toLowerCase().endsWith("ppt") || mFileName.toLowerCase().endsWith("pptx") ? 5 :
                                (mFileName.toLowerCase().endsWith("txt") ? 6 : 3)));

                //打印模式ID KEY_NAME_A4_BEHAVE_MODEL_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);

                //打印纸张TH ID KEY_NAME_A4_BEHAVE_TH_ID
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);

                //打印份数 KEY_NAME_A4_BEHAVE_PRI_NUM
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                //单双面与缩印方式
                PrinterHelper.getInstance().clearOtherActions();
                // Other actions are cleared first and then added in a fixed order: sides label
                // first, shrink label second.
                PrinterHelper.getInstance().addOtherAction((mTvTwoSidedPrint.isSelected() ? "双面打印" : "单面打印"));
                // The shrink label comes from whichever panel is currently shown. With the A3
                // panel hidden, and with neither llMinimo2 nor llMinimo3 selected (including when
                // the panel is hidden), it falls back to one page per sheet.
                PrinterHelper.getInstance().addOtherAction(llA3Minimo.isShown() ? (llA3Minimo2.isSelected() ? "分割2张A4纸打印" : "缩小到1张A4纸上") :
                        (llMinimo2.isSelected() ? "缩印(2页/张)" : (llMinimo3.isSelected() ? "缩印(4页/张)" : "缩印(1页/张)")));
                // Posted only after every KEY_NAME_A4_BEHAVE_* value is written, so anything
                // reading them sees this print's values.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is null-checked because the runnable runs 1.2 s later on its
                        // own schedule.
                        if (mTvPrint != null) {
                            mTvPrint.setClickable(true);
                        }

                        A4PrintPreviewActivity.continuePrint(A4PrintPreviewActivity.this);
                    }
                }, 1200L);
                return;
            case R.id.tv_text_print:
                mIsTextPrint = true;

                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);

                // The watermark-removal row exists only in text print mode and is hidden in
                // picture-and-text mode.
                lvRemoveWaterMark.setVisibility(View.VISIBLE);

                return;
            case R.id.tv_pic_text_print:
                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);

                lvRemoveWaterMark.setVisibility(View.GONE);
                return;
            case R.id.tv_page_select:
                CustomA4PrintRangePopup popup = new CustomA4PrintRangePopup(this, mRange, mStartPage, mEndPage, new CustomA4PrintRangePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(int start, int end) {
                        mStartPage = start;
                        mEndPage = end;
                        mTvStartPage.setText(String.format("%d", mStartPage));
                        mTvEndPage.setText(String.format("%d", mEndPage));
                    }
                });
                // The popup cannot be dismissed with Back or by touching outside it, so the range
                // changes only through its own callback.
                new PopupBuilder(this)
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .autoOpenSoftInput(false)
                        .moveUpToKeyboard(Boolean.TRUE)
                        .moveUpToKeyboard(Boolean.TRUE)
                        .asCustom(popup)
                        .show();
                return;
            case R.id.tv_roll_paper:
                // A repeat tap on the paper type already active is ignored. mPaperType is 0 for
                // roll, 1 for fold, 3 for black-mark and 4 for two-sided fold paper.
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    return;
                }

                onRollPaperClick();

                return;
            case R.id.tv_remove_pager:
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    return;
                }

                onFoldPaperClick();

                return;
            case R.id.tv_a4_length:
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);
                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);

                    // Shrink options appear only with A4 length, single-sided printing and no
                    // Wi-Fi device online. A3-ratio documents get the split-or-shrink pair; all
                    // others get the 1/2/4 pages-per-sheet trio.
                    if (!mTvTwoSidedPrint.isSelected() && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        if (isA3PaperRatio) {
                            boolean show = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                            llMinimo.setVisibility(View.GONE);
                            llA3Minimo.setVisibility(View.VISIBLE);
                            // A stored true means the split-into-two-A4 option was chosen last
                            // time. False, or no stored value, selects shrink-to-one-sheet.
                            llA3Minimo1.setSelected(!show);
                            llA3Minimo2.setSelected(show);
                        } else {
                            llMinimo.setVisibility(View.VISIBLE);
                            llA3Minimo.setVisibility(View.GONE);
                            // A missing value defaults to 1, so the one-page-per-sheet option is
                            // selected.
                            int minimoType = PreferenceStore.getInt(this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            llMinimo1.setSelected(minimoType == 1);
                            llMinimo2.setSelected(minimoType == 2);
                            llMinimo3.setSelected(minimoType == 4);
                        }
                    } else {
                        llA3Minimo.setVisibility(View.GONE);
                        llMinimo.setVisibility(View.GONE);
                    }
                }
                return;
            case R.id.tv_physical_length:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);
                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                    // Physical length never offers shrink options, so both panels are hidden.
                    llA3Minimo.setVisibility(View.GONE);
                    llMinimo.setVisibility(View.GONE);
                }
                return;
            case R.id.tv_black_paper:
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    return;
                }

                onBlackPaperClick();

                return;
            case R.id.tv_two_sided_fold_pager:
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {
                    return;
                }

                onTwoSidedFoldPagerClick();

                return;
            case R.id.tv_single_print:
                // The tip is updated before the selection check, so it is correct even when the
                // tapped option is already selected.
                lvTwoFacePaperTip.setVisibility(View.GONE);
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);

                    PreferenceStore.putBoolean(this, "is_single_face_print", true);

                    if (mTvA4Length.isSelected() && !PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
                        if (isA3PaperRatio) {
                            boolean show = PreferenceStore.getBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                            llMinimo.setVisibility(View.GONE);
                            llA3Minimo.setVisibility(View.VISIBLE);
                            llA3Minimo1.setSelected(!show);
                            llA3Minimo2.setSelected(show);
                            // The path effect is turned on only when the A3 split option is
                            // active. Every other branch here turns it off.
                            pdfview.setShowPathEffect(true);
                        } else {
                            llMinimo.setVisibility(View.VISIBLE);
                            llA3Minimo.setVisibility(View.GONE);
                            int minimoType = PreferenceStore.getInt(this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                            llMinimo1.setSelected(minimoType == 1);
                            llMinimo2.setSelected(minimoType == 2);
                            llMinimo3.setSelected(minimoType == 4);
                            pdfview.setShowPathEffect(false);
                        }
                    } else {
                        llA3Minimo.setVisibility(View.GONE);
                        llMinimo.setVisibility(View.GONE);
                        pdfview.setShowPathEffect(false);
                    }
                }
                return;
            case R.id.tv_two_sided_print:
                // The path effect is cleared even on a repeat tap, because two-sided printing
                // never shows the A3 split preview.
                lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                pdfview.setShowPathEffect(false);
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);

                    PreferenceStore.putBoolean(this, "is_single_face_print", false);

                    // Two-sided printing hides both shrink panels, whatever the length setting is.
                    llA3Minimo.setVisibility(View.GONE);
                    llMinimo.setVisibility(View.GONE);
                }
                return;
            case R.id.ll_minimo1:
                if (!llMinimo1.isSelected()) {
                    llMinimo1.setSelected(true);
                    llMinimo2.setSelected(false);
                    llMinimo3.setSelected(false);

                    // Stored values are pages per sheet, not row positions. llMinimo1 stores 1,
                    // llMinimo2 stores 2 and llMinimo3 stores 4, matching the checks used when the
                    // panel is restored.
                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 1);
                }
                return;
            case R.id.ll_minimo2:
                if (!llMinimo2.isSelected()) {
                    llMinimo1.setSelected(false);
                    llMinimo2.setSelected(true);
                    llMinimo3.setSelected(false);

                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 2);
                }
                return;
            case R.id.ll_minimo3:
                if (!llMinimo3.isSelected()) {
                    llMinimo1.setSelected(false);
                    llMinimo2.setSelected(false);
                    llMinimo3.setSelected(true);

                    PreferenceStore.putInt(A4PrintPreviewActivity.this, "KEY_NAME_SHOW_A4_MINIMO_TYPE", 4);
                }
                return;
            case R.id.ll_a3_minimo1:
                if (!llA3Minimo1.isSelected()) {
                    llA3Minimo1.setSelected(true);
                    llA3Minimo2.setSelected(false);

                    PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);
                    pdfview.setShowPathEffect(false);
                }
                return;
            case R.id.ll_a3_minimo2:
                if (!llA3Minimo2.isSelected()) {
                    llA3Minimo1.setSelected(false);
                    llA3Minimo2.setSelected(true);

                    PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", true);
                    pdfview.setShowPathEffect(true);
                }
                return;
            case R.id.ll_wechat:
                // The switch is flipped first, and the resulting state is what gets persisted.
                mSwitchWechat.setChecked(!mSwitchWechat.isChecked());
                PreferenceStore.putBoolean(this, "KET_REMOVE_WATERMARK", mSwitchWechat.isChecked());
                break;

        }
    }

}
