package com.talralio.apartmentsabc.activity.a4;

import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.PaperPrintBean;
import com.talralio.common.bean.a4.CacheRecordBean;
import com.talralio.common.bean.a4.CreateBusinessNumEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import java.util.ArrayList;
import java.util.List;
import unnamed.DeviceStore;
import unnamed.JsonUtils;
import unnamed.LoadingDialog2;
import unnamed.Logger2;
import unnamed.PdfCore;
import unnamed.PreferenceStore;
import unnamed.TimeFormatter;
import unnamed.ViewUtils;

/**
 * 打印预览页
 */
public class A4PrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi,
        HomeHeaderView.OnHomeHeadRightClickListener, OnHpCommonListener {
  @BindView(R.id.ll_more_setting)
  LinearLayout mLlMoreSetting;
  @BindView(R.id.tv_roll_paper)
  TextView mTvRollPaper;
  @BindView(R.id.tv_fold_paper_bold)
  TextView mTvFoldPaper;
  @BindView(R.id.tv_new_fold_paper)
  TextView tvFoldPaperTip;
  @BindView(R.id.tv_black_paper)
  TextView mTvBlackPaper;
  @BindView(R.id.tv_two_sided_fold_pager)
  TextView mTvTwoSidedFoldPager;
  @BindView(com.talralio.apartmentsabc.R.id.ll_two_sided_paper)
  LinearLayout mLvTwoSidedPaper;
  @BindView(R.id.ll_continuous_paper)
  LinearLayout mLlContinuousPaper;
  @BindView(com.talralio.apartmentsabc.R.id.tv_more_settings)
  TextView mTvMoreSettings;
  @BindView(com.talralio.apartmentsabc.R.id.two_face_paper_tip_lv)
  LinearLayout lvTwoFacePaperTip;
  @BindView(com.talralio.apartmentsabc.R.id.v_split_line)
  View mVSplitLine;
  @BindView(R.id.tv_two_sided_print)
  TextView mTvTwoSidedPrint;
  @BindView(R.id.tv_fold_paper_p90)
  TextView mTvFoldPaperP90;
  private PdfCore mMuPDFCore;//显示pdf
  private LoadingDialog2 mLoadingDialog;
  private PaperPrintBean mPaperPrintBean;
  private CacheRecordBean mCacheRecordBean;
  private int mFileTabType;
  private String mFileName;
  private int mRange;
  private String mEvenId;
  private String mEvenDescribe;
  private String mFileUrl;
  private String mFileImgUrl;
  private String mFileType;
  private List<CreateBusinessNumEntity> mCreateBusinessNumEntityList;
  private boolean isFromSuportTwoFacePrint; //是否为文件解析的支持双面打印：实际文件
  private int mEditModel;
  /**
   * 0 roll paper, 1 folded paper, 3 black-mark paper, 4 paged paper. The same value is saved to
   * preferences and to the device.
   */
  private int mPaperType = 0; //纸张类型
  /**
   * 0 low, 1 medium, any other value high.
   */
  private int mDensityType = 1; //浓度类型
  private int mCopiesNum = 1; //打印份数
  /**
   * 1-based and inclusive, like mEndPage.
   */
  private int mStartPage = 1; //开始页码
  private int mEndPage = 1; //结束页码
  private int mSumPage = 1; //总页码数
  /**
   * 0-based page indices as strings, repeated once per copy.
   */
  private List<String> mPrintPages = new ArrayList<>();
  private boolean isSaveHistory = true; //是否需要存储历史
  /**
   * 是否是从含有模板页码进入
   */
  private boolean isMoudelPrint;
  private boolean mIsTextPrint = true; //预览是否为文字打印
  private boolean isSuportTwoSidedPrint; //预览是否支持双面打印
  /**
   * 保存双面打印当前打印的是正面还是反面
   */
  private boolean isFront = true;

  /**
   * 点击卷纸视图
   */
  private void onRollPaperClick() {
    mTvRollPaper.setSelected(true);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.VISIBLE);
    mLvTwoSidedPaper.setVisibility(View.GONE);
    lvTwoFacePaperTip.setVisibility(View.GONE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // The device is updated only for a known model and only when the type actually changes from
    // non-roll. The final assignment and the preference write below run on every click.
    if (null != devInfo && PrintManager2.getInstance().isKnownModel(devInfo.getName()) && mPaperType != 0) {
      mPaperType = 0;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(A4PrintPreviewActivity.this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(A4PrintPreviewActivity.this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    }
    mPaperType = 0;
    updateSetPaperView(false);
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 点击折叠纸视图
   */
  private void onFoldPaperClick() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(true);
    tvFoldPaperTip.setSelected(true);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    lvTwoFacePaperTip.setVisibility(View.GONE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // A connected device gets the folded type whenever the current type is not already 1.
    if (devInfo != null && 1 != mPaperType) {
      mPaperType = 1;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(this, devInfo);
    }
    mPaperType = 1;
    updateSetPaperView(false);
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 刷新为黑标纸视图
   */
  private void refreshBlackPaperView() {
    // The refresh methods only change the views and mPaperType. Unlike the click handlers, they
    // write no preference and send nothing to the device.
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(true);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mPaperType = 3;
    updateSetPaperView(false);
  }

  /**
   * 点击分页纸视图
   */
  private void onTwoSidedFoldPagerClick() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setSelected(false);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setSelected(true);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
    lvTwoFacePaperTip.setVisibility(View.VISIBLE);
    DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
    // A connected device gets the paged type whenever the current type is not already 4.
    if (devInfo != null && (4 != mPaperType)) {
      mPaperType = 4;
      devInfo.setA9576(mPaperType);
      PrintManager2.getInstance().setPaperType(mPaperType);
      PrintManager2.getInstance().saveDevicePaperType(mPaperType);
      DeviceStore.updateDeviceA9576(A4PrintPreviewActivity.this, devInfo);
    } else if (PrinterHelper.getInstance().isWifiDeviceOnline(this) && mPaperType != 0) {
      DevInfo lastConnectDevInfo = PreferenceStore.getObjectAs(this, "KEY_A4_WIFI_DEVICE_INFO", DevInfo.class);
      mPaperType = 0;
      if (null != lastConnectDevInfo) {
        lastConnectDevInfo.setA9576(mPaperType);
      }
      PrintManager2.getInstance().setPaperType(mPaperType);
      DeviceStore.updateDeviceA9576(this, devInfo);
    }
    mPaperType = 4;
    updateSetPaperView(true);
    // Only the paged type passes true to updateSetPaperView and shows the two-sided tip.
    PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
  }

  /**
   * 点击更多设置
   */
  private void onMoreSettingsClick() {
    if (!mTvMoreSettings.isSelected()) {
      mTvMoreSettings.setSelected(true);
      mLlMoreSetting.setVisibility(View.VISIBLE);
      mTvMoreSettings.setText("收起");
      ViewUtils.setRightDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689480, mTvMoreSettings);
      mVSplitLine.setVisibility(View.VISIBLE);
      // While a Wi-Fi device is online, opening the panel re-runs the click handler for the
      // current paper type. This refreshes the selection views and may push the type to the device
      // again.
      if (PrinterHelper.getInstance().isWifiDeviceOnline(this)) {
        if (mPaperType == 1) {//折叠纸
          onFoldPaperClick();
        } else if (mPaperType == 3) {//标签纸
          onBlackPaperClick();
        } else if (mPaperType == 4) {//分页纸
          onTwoSidedFoldPagerClick();
        } else {//卷纸
          onRollPaperClick();
        }
      }
    } else {
      mTvMoreSettings.setSelected(false);
      mLlMoreSetting.setVisibility(View.GONE);
      setMoreSettingsContent();
      ViewUtils.setRightDrawable(this, (int) getResources().getDimension(R.dimen._5dp), 2131689478, mTvMoreSettings);
      mPrintPages.clear();
      // Two-sided printing needs at least two pages in the range: pages 3..3 gives false, pages
      // 3..4 gives true.
      isSuportTwoSidedPrint = mEndPage - mStartPage > 0;
      List<String> sizePages = new ArrayList<>();
      // mStartPage and mEndPage are 1-based and inclusive, while the stored pages are 0-based. In
      // two-sided mode each pass consumes two pages: the front pass keeps the first page of each
      // pair and the back pass keeps the second. For pages 1..4 that gives "0","2" for the front
      // and "1","3" for the back.
      for (int i = mStartPage - 1; i < mEndPage; i++) {
        if (selectTwoFace() && mTvTwoSidedPrint != null && mTvTwoSidedPrint.isSelected() && isSuportTwoSidedPrint) {
          if (isFront) {
            sizePages.add(String.valueOf(i));
            i++;
          } else {
            sizePages.add(String.valueOf(i + 1));
            i++;
          }
        } else {
          sizePages.add(String.valueOf(i));
        }
      }
      // The whole page sequence repeats once per copy, and mSumPage is the total. For pages 1..3
      // with 2 copies this gives "0","1","2","0","1","2" and mSumPage 6. If mCopiesNum is 0 the
      // list stays empty and mSumPage keeps its old value.
      for (int i = 0; i < mCopiesNum; i++) {
        mPrintPages.addAll(sizePages);
        mSumPage = mPrintPages.size();
      }
      mVSplitLine.setVisibility(isMoudelPrint ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * true 选中选中折叠纸或者分页纸
   */
  private boolean selectTwoFace() {
    // This is true for a P90 device even when neither two-sided paper view is selected.
    return (mTvTwoSidedFoldPager != null && mTvTwoSidedFoldPager.isSelected())
            || (mTvFoldPaperP90 != null && mTvFoldPaperP90.isSelected())
            || PrintManager2.getInstance().isP90Device();
  }

  /**
   * 保存到历史记录
   */
  private void saveHistory() {
    if (!isSaveHistory) {
      return;
    }
    if (selectTwoFace() && mTvTwoSidedPrint.isSelected() //折叠纸或者分页纸且选中双面打印
            && isSuportTwoSidedPrint) {//支持双面打印
      // In a two-sided job only the front pass writes a record, so the job appears once in the
      // history.
      if (!isFront) { //反面不需要保存历史记录
        return;
      }
    }
    String recordHistory = PreferenceStore.getStringWithDefault(this, SPKey.PRINTRECORD.getKey(), "");
    List<CacheRecordBean> list = JsonUtils.parseList(recordHistory, CacheRecordBean.class);
    if (list == null) list = new ArrayList<>();
    if (mCacheRecordBean != null) {
      // An existing record with the same id is removed before a new one is appended, so reprinting
      // the same record moves it to the end instead of duplicating it.
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i).getId() == mCacheRecordBean.getId()) {
          list.remove(i);
          break;
        }
      }
    }
    CacheRecordBean recordBean = new CacheRecordBean();
    final long recordTime = System.currentTimeMillis();
    // The new id is one more than the last record's id, or 1 for an empty list. For ids 1, 2, 5
    // the next id is 6.
    recordBean.setId(list.size() == 0 ? 1 : list.get(list.size() - 1).getId() + 1);
    recordBean.setRecordTime(TimeFormatter.formatTime(recordTime));
    recordBean.setGroupType("File");
    recordBean.setType(mFileTabType);
    recordBean.setTitle(mFileName);
    recordBean.setDocType(mFileType);
    recordBean.setImgUrl(mFileImgUrl);
    recordBean.setUrl(mFileUrl);
    recordBean.setRange(mRange);
    recordBean.setEvenId(mEvenId);
    recordBean.setEvenDescribe(mEvenDescribe);
    // mCreateBusinessNumEntityList must be non-null here. Only its first entry's serial number is
    // stored, and an empty list stores "".
    recordBean.setCreateBusinessNum(mCreateBusinessNumEntityList.size() > 0 ? mCreateBusinessNumEntityList.get(0).getBusinessSerialNum() : "");
    recordBean.setFromSuportTwoFacePrint(isFromSuportTwoFacePrint);
    recordBean.setEditModel(mEditModel);
    recordBean.setPath(PreferenceStore.getStringWithDefault(this, "KEY_NAME_DOCUMENT_PATH", ""));
    list.add(recordBean);
    PreferenceStore.putString2(this, SPKey.PRINTRECORD.getKey(), JsonUtils.toJson(list));
    // This is queued on the current thread's looper, so afterSaveHistory runs only after this
    // method and the preference write have returned.
    new Handler().post(this::afterSaveHistory);
  }

  /**
   * 设置打印浓度
   */
  private void setThickness() {
    PrintManager2.getInstance().setThickness(mDensityType, new OnSetThicknessListener() {
      @Override
      public void onSetThickness(boolean isSuccess, int num) {
        // A successful density setting continues the print through onDocPrintComplete. A failure
        // closes the popup and the loading dialog and clears the printing flag, so another print
        // can be started.
        if (isSuccess) {
          onDocPrintComplete();
        } else {
          if (getCustomA4PrintPopup(A4PrintPreviewActivity.this) != null) {
            getCustomA4PrintPopup(A4PrintPreviewActivity.this).dismiss();
          }
          showToast(AppHelper.getErrorMessage(num));
          //关闭浓度loading
          disLoading();
          setPrinting(A4PrintPreviewActivity.this, false);
        }
      }
    });
  }

  /**
   * These static accessors pass private state and calls straight through without any checks.
   */
  public static boolean isTextPrint(A4PrintPreviewActivity activity) {
    return activity.mIsTextPrint;
  }

  public static void callDoClickPrint(A4PrintPreviewActivity activity) {
    activity.doClickPrint();
  }

  public static LoadingDialog2 getLoadingDialog(A4PrintPreviewActivity activity) {
    return activity.mLoadingDialog;
  }

  public static void callDoPrint(A4PrintPreviewActivity activity, boolean isTwoSidedPrint) {
    activity.doPrint(isTwoSidedPrint);
  }

  public static PdfCore getMuPDFCore(A4PrintPreviewActivity activity) {
    return activity.mMuPDFCore;
  }

  public static void callDownPDF(A4PrintPreviewActivity activity, String url) {
    activity.downPDF(url);
  }

  public static PaperPrintBean getPaperPrintBean(A4PrintPreviewActivity activity) {
    return activity.mPaperPrintBean;
  }

  public static void callOnDealFile(A4PrintPreviewActivity activity) {
    activity.onDealFile();
  }

  /**
   * 刷新为折叠纸视图
   */
  private void refreshFoldPaperView() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(true);
    tvFoldPaperTip.setSelected(true);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mPaperType = 1;
    updateSetPaperView(false);
  }

  /**
   * 刷新为卷纸视图
   */
  private void refreshRollPaperView() {
    mTvRollPaper.setSelected(true);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(false);
    mTvRollPaper.setTypeface(Typeface.DEFAULT_BOLD);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.VISIBLE);
    mLvTwoSidedPaper.setVisibility(View.GONE);
    mPaperType = 0;
    updateSetPaperView(false);
  }

  /**
   * 刷新为分页纸视图
   */
  private void refreshSidedFoldPagerView() {
    mTvRollPaper.setSelected(false);
    mTvFoldPaper.setSelected(false);
    tvFoldPaperTip.setSelected(false);
    mTvBlackPaper.setSelected(false);
    mTvTwoSidedFoldPager.setSelected(true);
    mTvRollPaper.setTypeface(Typeface.DEFAULT);
    mTvFoldPaper.setTypeface(Typeface.DEFAULT);
    mLlContinuousPaper.setVisibility(View.GONE);
    mTvBlackPaper.setTypeface(Typeface.DEFAULT);
    mTvTwoSidedFoldPager.setTypeface(Typeface.DEFAULT_BOLD);
    mLvTwoSidedPaper.setVisibility(View.VISIBLE);
    mPaperType = 4;
    updateSetPaperView(true);
  }

  /**
   * 缓存纸张类型并同步到设备
   */
  private void setCaChePaperType(int paperType) {
    try {
      // The preference is written even when no known device is connected. The device copy is
      // updated only for a known model.
      mPaperType = paperType;
      PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
      DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
      if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
        devInfo.setA9576(mPaperType);
        PrintManager2.getInstance().setPaperType(mPaperType);
        PrintManager2.getInstance().saveDevicePaperType(mPaperType);
        DeviceStore.updateDeviceA9576(this, devInfo);
      }
      setTextContent(false);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 收起时显示纸张、浓度和份数
   */
  private void setMoreSettingsContent() {
    // Types 1 and 3 share one label, and any type other than 0, 1, 3 or 4 shows as A4. Any density
    // other than 0 or 1 shows as high. A typical result is "卷纸、适中、1份  |  更多设置".
    String paperName = mPaperType == 0 ? "卷纸"
            : mPaperType == 1 || mPaperType == 3 ? "黑标折叠纸"
            : mPaperType == 4 ? "分页纸" : "A4纸";
    String densityName = mDensityType == 0 ? "低" : mDensityType == 1 ? "适中" : "高";
    mTvMoreSettings.setText(String.format("%s、%s、%d份  |  更多设置", paperName, densityName, mCopiesNum));
  }

  /**
   * 设置纸张类型并同步到设备
   */
  private void setPaperType6(int paperType) {
    try {
      // This matches setCaChePaperType except that it calls setTextContent with no argument.
      mPaperType = paperType;
      PreferenceStore.putInt(this, SPKey.CHROMA.getKey() + "47", mPaperType);
      DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
      if (devInfo != null && PrintManager2.getInstance().isKnownModel(devInfo.getName())) {
        devInfo.setA9576(mPaperType);
        PrintManager2.getInstance().setPaperType(mPaperType);
        PrintManager2.getInstance().saveDevicePaperType(mPaperType);
        DeviceStore.updateDeviceA9576(this, devInfo);
      }
      setTextContent();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 页面未关闭时才执行弹窗，窗口失效时忽略
   */
  private void showPopupSafely(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // The window can go away between this check and the popup, so BadTokenException is caught and
    // only logged. A null runnable does nothing.
    if (!isFinishing() && !isDestroyed()) {
      try {
        runnable.run();
      } catch (WindowManager.BadTokenException e) {
        Logger2.d("弹窗附加窗口失败（页面已销毁），已忽略: " + e.getMessage());
      }
      return;
    }
    Logger2.d("A4PrintPreviewActivity 已关闭/销毁，跳过弹窗展示");
  }
}
