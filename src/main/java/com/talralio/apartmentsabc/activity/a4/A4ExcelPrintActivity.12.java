package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintRangePopup;
import com.talralio.apartmentsabc.views.dialog.FileUploadDialog;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.integral.RedPackageUrlBean;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * Xls文档打印设置
 */
public class A4ExcelPrintActivity extends MyActivity implements IYinJiYunApi, IA4WifiApi, OnHpCommonListener {

    /**
     * Export step for an uploaded document. On success the returned file key becomes mOperationID
     * and the export request goes out for the current upload entity. On failure or any exception,
     * both dialogs are dismissed and the upload dialog reference is cleared.
     */
    @Override
    public void txDocExportCallback(boolean result, String filekey, String message) {
        try {
            if (result) {
                mOperationID = filekey;
                mHpApi.exportTxDocument(mUploadDocumentEntity.getID(), filekey, this);
            } else {
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                    mDocUploadingDialog.dismiss();

                mDocUploadingDialog = null;

                disLoading();

                // An empty failure message gives no toast, and an exception gives none either.
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();

            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                mDocUploadingDialog.dismiss();

            mDocUploadingDialog = null;

            disLoading();

            e.printStackTrace();
        }
    }

    private TxUploadDocumentEntity mUploadDocumentEntity;
    private String mOperationID;
    private File mFile;
    private HpApi mHpApi;
    @BindView(2131363606)
    ImageView mImgAdd;
    @BindView(2131363818)
    ImageView mImgReduce;
    @BindView(2131366740)
    TextView mTvDensityThin;
    @BindView(2131366737)
    TextView mTvDensityMedium;
    @BindView(2131366739)
    TextView mTvDensityRich;

    @BindView(2131366342)
    TextView mTvA4Length;
    @BindView(2131367315)
    TextView mTvPhysicalLength;
    @BindView(2131366872)
    TextView mTvFoldPaper;
    @BindView(2131366479)
    TextView mTvBlackPaper;

    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;

    @BindView(2131365051)
    LinearLayout lvFoldPaper;

    @BindView(2131365177)
    LinearLayout lvTwoFacePaperTip;

    @BindView(2131366185)
    Switch mSwitchWechat;

    @BindView(2131365123)
    LinearLayout lvRemoveWaterMark;
    @BindView(2131367470)
    TextView mTvRollPaper;
    @BindView(2131368011)
    TextView mTvCopies;
    @BindView(2131367609)
    TextView mTvSinglePrint;
    @BindView(2131367776)
    TextView mTvTwoSidedPrint;
    @BindView(2131367704)
    TextView mTvTextPrint;
    @BindView(2131367318)
    TextView mTvPicTextPrint;
    @BindView(2131368436)
    TextView mTvStartPage;
    @BindView(2131368088)
    TextView mTvEndPage;
    @BindView(2131368322)
    TextView mTvPrint;
    /**
     * The page range starts as 1 to 1 until the range popup writes new bounds.
     */
    private int mStartPage = 1;
    private int mEndPage = 1;

    /**
     * The paper guards below pair 0 with roll paper, 1 with fold paper, 3 with black paper and 4
     * with two-sided fold paper. A click on the type already active is ignored.
     */
    private int mPaperType = 0;

    private int mEditModel;
    private LoadingDialog2 mLoadingDialog;
    /**
     * 0 is thin, 1 is medium (the default) and 2 is rich. Each density click stores the value
     * under the CHROMA key plus "46".
     */
    private int mDensityType = 1;
    private int mRange;
    private int mCopiesNum = 1;

    private boolean mIsTextPrint = true;
    private FileUploadDialog mDocUploadingDialog;

    @Override
    public int setLayoutId() {
        return 2131558448;
    }

    @OnClick({2131363818, 2131363606, 2131366740, 2131366737, 2131366739, 2131366510})
    public void onViewClick(View view) {
        // Alpha for the add button once the count reaches 99.
        double dou = 0.2;
        switch (view.getId()) {
            case 2131366510: {
                showLoading(true);
                new ServerApi(this).getRedPackageInfo(10006, new OnLoginShopListener() {
                    @Override
                    public void onGetRedPackageSuccess(RedPackageUrlBean bean) {
                        disLoading();
                        if (bean == null || TextUtils.isEmpty(bean.getShop_uri())) {
                            return;
                        }
                        // HTML entities in the shop URI are replaced before the link is opened. An
                        // empty result shows a toast instead.
                        String url = bean.getShop_uri().replaceAll("&amp;", "&").replaceAll("&lt;", "<")
                                .replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\\");
                        if (!TextUtils.isEmpty(url)) {
                            YouZanShopActivity.newInstance(A4ExcelPrintActivity.this, url, "");
                        } else {
                            ToastUtils.show("链接失效啦!");
                        }
                    }
                });


                break;
            }
            case 2131363818: {
                // The copy count stays within 1..99. At 1 this leaves the count alone instead of
                // decrementing. For example, 2 becomes 1, the reduce button drops to alpha 0.2 and
                // stops taking clicks, and add is re-enabled.
                mTvCopies.setText(String.format("%d", (mCopiesNum == 1 ? mCopiesNum : --mCopiesNum)));
                mImgReduce.setAlpha((float) (mCopiesNum == 1 ? 0.2 : 1.0));
                mImgReduce.setClickable(mCopiesNum > 1);
                mImgAdd.setAlpha((float) (mCopiesNum < 99 ? 1.0 : dou));
                mImgAdd.setClickable(true);
                break;
            }
            case 2131363606: {
                // At 99 the count is not incremented. For example, 98 becomes 99, after which the
                // add button is dimmed and no longer clickable.
                mTvCopies.setText(mCopiesNum < 99 ? ("" + (++mCopiesNum)) : ("" + 99));
                mImgReduce.setAlpha((float) (mCopiesNum == 1 ? 0.2 : 1.0));
                mImgReduce.setClickable(true);
                mImgAdd.setAlpha((float) (mCopiesNum < 99 ? 1.0 : dou));
                mImgAdd.setClickable(mCopiesNum < 99);
                break;
            }
            case 2131366737: {
                mDensityType = 1;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(true);
                mTvDensityRich.setSelected(false);

                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
            case 2131366739: {
                mDensityType = 2;
                mTvDensityThin.setSelected(false);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(true);

                mTvDensityThin.setTypeface(Typeface.DEFAULT);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
            case 2131366740: {
                mDensityType = 0;
                mTvDensityThin.setSelected(true);
                mTvDensityMedium.setSelected(false);
                mTvDensityRich.setSelected(false);

                mTvDensityThin.setTypeface(Typeface.DEFAULT_BOLD);
                mTvDensityMedium.setTypeface(Typeface.DEFAULT);
                mTvDensityRich.setTypeface(Typeface.DEFAULT);

                PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "46", mDensityType);
                break;
            }
        }
    }

    @OnClick({2131366342, 2131368322, 2131367704, 2131367318, 2131364399, 2131367470, 2131366872, 2131367315, 2131366479, 2131367774, 2131367609, 2131367776, 2131367133, 2131364502})
    public void onViewAntiShakeClick(View view) {
        // Every click routed here is debounced, so a rapid second tap on the same view is dropped.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case 2131367133:
                onMoreSettingsClick();
                break;
            case 2131364502:
                mSwitchWechat.setChecked(!mSwitchWechat.isChecked());
                PreferenceStore.putBoolean(this, "KET_REMOVE_WATERMARK", mSwitchWechat.isChecked());
                break;
            case 2131367704:

                mIsTextPrint = true;
                mTvTextPrint.setSelected(true);
                mTvPicTextPrint.setSelected(false);
                mTvTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT);
                lvRemoveWaterMark.setVisibility(View.VISIBLE);

                break;

            case 2131367318:

                mIsTextPrint = false;
                mTvTextPrint.setSelected(false);
                mTvPicTextPrint.setSelected(true);
                mTvTextPrint.setTypeface(Typeface.DEFAULT);
                mTvPicTextPrint.setTypeface(Typeface.DEFAULT_BOLD);
                lvRemoveWaterMark.setVisibility(View.GONE);
                break;

            case 2131368322: {
                new ServerApi(this).reportClientId();
                Logger2.log("点击打印");
                Logger2.log("打印正在处理");
                // The text/picture mode is saved per edit model before printing, so each model
                // remembers its own choice.
                PreferenceStore.putBoolean(this, SPKey.A4MODULEPRINTMODE.getKey() + mEditModel, mIsTextPrint);
                // The paper type is reloaded from the CHROMA key plus "47" (default 0), with B3
                // and P85/P90 device flags passed to the read.
                setPaperType6(PreferenceStore.getIntWithFlags(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isB3Device(), (PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isP90Device())));

                Map<String, Object> map = new HashMap<>();
                // The paper label is picked in order: fold, black, two-sided fold, and otherwise
                // roll paper.
                map.put("zhizhang", mTvFoldPaper.isSelected() ? "黑标折叠纸" : mTvBlackPaper.isSelected() ? "打孔卷纸" : mTvTwoSidedFoldPager.isSelected() ? "分页纸" : "卷纸");
                map.put("changdu", mTvPhysicalLength.isSelected() ? "实际长度" : "A4长度");
                EventTracker.getInstance().onEvent("A4_文档打印_打印", map);
                EventTracker.getInstance().onEvent("A4_打印历史_打印", map);

                // The print button stays disabled until the delayed task runs, so repeated taps
                // cannot start several prints within that window.
                mTvPrint.setClickable(false);

                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_ID", 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_FT_ID", 4);
                // Model id 2 means text print and 1 means picture-and-text. Length id 1 means
                // physical length and 2 means A4 length.
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_MODEL_ID", mIsTextPrint ? 2 : 1);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_TH_ID", mTvPhysicalLength.isSelected() ? 1 : 2);
                PreferenceStore.putInt(this, "KEY_NAME_A4_BEHAVE_PRI_NUM", mCopiesNum);

                // This is posted after the behaviour prefs above are written, so listeners read
                // the values for this print.
                IEventBus.post(new EventBusEntity("EVENT_A4_BEHAVE"));

                // re-enable the print button and start printing after a short delay
                ThreadUtils.postDelayed(() -> {
                            // The task runs 1.2 s later, so the view is checked before it is
                            // touched.
                            if (mTvPrint != null) {
                                mTvPrint.setClickable(true);
                            }
                            clickPrint2(this);
                        }
                        , 1200L);
                break;
            }
            case 2131367609:
                // A tap on the option already selected does nothing, and the preference is written
                // only on an actual change.
                if (!mTvSinglePrint.isSelected()) {
                    mTvSinglePrint.setSelected(true);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvTwoSidedPrint.setSelected(false);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT);

                    lvTwoFacePaperTip.setVisibility(View.GONE);
                    PreferenceStore.putBoolean(this, "is_single_face_print", true);
                }
                break;

            case 2131367776:
                if (!mTvTwoSidedPrint.isSelected()) {
                    mTvSinglePrint.setSelected(false);
                    mTvSinglePrint.setTypeface(Typeface.DEFAULT);
                    mTvTwoSidedPrint.setSelected(true);
                    mTvTwoSidedPrint.setTypeface(Typeface.DEFAULT_BOLD);

                    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
                    PreferenceStore.putBoolean(this, "is_single_face_print", false);
                }
                break;
            case 2131364399: {
                CustomA4PrintRangePopup popup = new CustomA4PrintRangePopup(this, mRange, mStartPage, mEndPage, new CustomA4PrintRangePopup.OnSelectListener() {
                    @Override
                    public void onSelectClick(int startPage, int endPage) {
                        // The bounds are stored first and then read back for display, so the
                        // labels show what was saved rather than the raw popup values.
                        setStartPage(A4ExcelPrintActivity.this, startPage);
                        setEndPage(A4ExcelPrintActivity.this, endPage);
                        mTvStartPage.setText(String.format("%d", getStartPage(A4ExcelPrintActivity.this)));
                        mTvEndPage.setText(String.format("%d", getEndPage(A4ExcelPrintActivity.this)));
                    }
                });
                new PopupBuilder.Builder(this).shadowBackground(false).statusBarShadow(false).draggable(false).dismissible(true).dismissible(true).asCustom(popup).show();
                break;
            }
            case 2131366479:
                // Skipped when black paper is already both the current type and the selected
                // label, which avoids redoing the switch.
                if (mPaperType == 3 && mTvBlackPaper.isSelected()) {
                    break;
                }
                onBlackPaperClick();
                break;
            case 2131367774:
                if (mPaperType == 4 && mTvTwoSidedFoldPager.isSelected()) {
                    break;
                }
                onTwoSidedFoldPagerClick();
                break;
            case 2131366872:
                if (mPaperType == 1 && mTvFoldPaper.isSelected()) {
                    break;
                }
                onFoldPaperClick();
                break;
            case 2131366342:
                // Only one of A4 length and physical length is selected at a time. Tapping the
                // active one is a no-op.
                if (!mTvA4Length.isSelected()) {
                    mTvA4Length.setSelected(true);
                    mTvPhysicalLength.setSelected(false);

                    mTvA4Length.setTypeface(Typeface.DEFAULT_BOLD);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT);
                }
                break;
            case 2131367315:
                if (!mTvPhysicalLength.isSelected()) {
                    mTvA4Length.setSelected(false);
                    mTvPhysicalLength.setSelected(true);

                    mTvA4Length.setTypeface(Typeface.DEFAULT);
                    mTvPhysicalLength.setTypeface(Typeface.DEFAULT_BOLD);
                }
                break;
            case 2131367470:
                if (mPaperType == 0 && mTvRollPaper.isSelected()) {
                    break;
                }
                onRollPaperClick();
                break;
        }
    }

    @Override
    public void preUploadDocument(String uid, File document, String docTID, String docHash) {
        try {
            // The upload goes ahead only while the upload dialog is still showing. A dismissed
            // dialog counts as abandoned, and the reference is just cleared.
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mHpApi.uploadDocumentToCos(uid, document.getName(), docTID, docHash, document, this);
            } else {
                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing()) {
                mDocUploadingDialog.dismiss();
            }

            mDocUploadingDialog = null;

            e.printStackTrace();
        }
    }

    private String mFileUrl;

    @Override
    public void onUploadDocCallback(UploadDocEntity entity) {
        try {
            if (null != entity) {
                // A non-empty stored document password means this upload unlocked a protected
                // file, so the user is told it succeeded.
                if (!TextUtils.isEmpty(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PASSWORD", ""))) {
                    ToastUtils.show("密码正确，已解锁文档");
                }
                // The extension comes from the last dot in the path. It is kept only when the dot
                // is not the first character and is followed by text. For example,
                // "/sdcard/a.xlsx" gives "xlsx", while "/sdcard/a." gives "" and "xls" is used
                // below.
                int lastIndex = mFile.getPath().lastIndexOf(".");
                String format = "";
                if (lastIndex > 0 && lastIndex + 1 < mFile.getPath().length()) {
                    format = mFile.getPath().substring(lastIndex + 1);
                }


                mFileUrl = entity.getUrl();

                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                // The dialog reference is dropped before launching, so a later preUploadDocument
                // call sees no dialog and does not upload again.
                mDocUploadingDialog = null;

                // When the file name is empty, a fixed label is used as the title. This screen
                // then closes via finish().
                launch(this, 1, !TextUtils.isEmpty(mFile.getName()) ? mFile.getName() : ("线上文档打印"),
                        TextUtils.isEmpty(format) ? "xls" : format, "", entity.getTotalPage(), entity.getUrl(),
                        "a4_click_document_print", true, true);
                finish();

            } else {
                // A null entity means the upload failed. All dialogs are closed and nothing is
                // launched.
                if (mLoadingDialog != null && mLoadingDialog.isShowing())
                    mLoadingDialog.dismiss();

                if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                    mDocUploadingDialog.dismiss();

                mDocUploadingDialog = null;
            }
        } catch (Exception e) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing())
                mLoadingDialog.dismiss();

            if (mDocUploadingDialog != null && mDocUploadingDialog.isShowing())
                mDocUploadingDialog.dismiss();

            mDocUploadingDialog = null;

            e.printStackTrace();
        }
    }

    public void setFoldPaperText() {
        mTvFoldPaper.setText("黑标折叠纸");
        // The fold paper row is shown only when the connected device's info passes the print
        // support check.
        lvFoldPaper.setVisibility(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2()) ? View.VISIBLE : View.GONE);
    }
}
