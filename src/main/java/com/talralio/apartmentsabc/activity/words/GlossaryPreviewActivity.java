/*
 * Shows a list of glossary entries received through the intent, lets the user hide or show words
 * and explanations, and prints a screenshot of the list one copy at a time. A print tap checks the
 * Wi-Fi and device state, captures the RecyclerView, sets the thickness, then onDocPrintComplete
 * sends one copy and decrements mPrints. Each progress event with count 0 and progress 100
 * recaptures and sends the next copy until mPrints reaches 0. Then the length is added to the
 * stored total and the completion popup may appear. The settings dialog reports back through a
 * 10075 MessageEvent, and the EventBus stays registered from initData to onDestroy.
 */
package com.talralio.apartmentsabc.activity.words;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.PrintCommonProblemActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.words.adapter.GlossaryPreviewRcyAdapter;
import com.talralio.apartmentsabc.activity.words.dialog.PrintSettingDialog;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.dialog.PrintProgressDialog;
import com.talralio.apartmentsabc.views.dialog.CustomA4wifiNotSupportPlpAndBoxPopup;
import com.talralio.apartmentsabc.views.dialog.CustomConnectBleTipPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.print.listener.OnSetThicknessListener;
import com.talralio.apartmentsabc.views.print.model.PrintPorgress;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.words.GlossaryBean;
import com.talralio.common.bean.words.PrintSettingBean;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BitmapProcessor;
import unnamed.DeviceStore;
import unnamed.ActivityStack;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupKit;
import unnamed.PreferenceStore;

public class GlossaryPreviewActivity extends MyActivity implements View.OnClickListener {

    /**
     * Static accessors read and write private state from outside instance code; the close listener
     * in showPrintDialog goes through setPrints, getPrintView and getProgressDialog.
     */
    public static int getCount(GlossaryPreviewActivity activity) {
        return activity.mCount;
    }

    public static RecyclerView getRcyData(GlossaryPreviewActivity activity) {
        return activity.mRcyData;
    }

    public static TextView getPaperLengthView(GlossaryPreviewActivity activity) {
        return activity.mTvPaperLength;
    }

    public static TextView getPrintView(GlossaryPreviewActivity activity) {
        return activity.mTvPrint;
    }

    public static float getPrintLength(GlossaryPreviewActivity activity) {
        return activity.printLength;
    }

    public static PrintProgressDialog getProgressDialog(GlossaryPreviewActivity activity) {
        return activity.progressDialog;
    }

    public static void setPrints(GlossaryPreviewActivity activity, int i) {
        activity.mPrints = i;
    }

    public static void setPrintItemLength(GlossaryPreviewActivity activity, float f) {
        activity.printItemLength = f;
    }

    public static void setPrintLength2(GlossaryPreviewActivity activity, float f) {
        activity.printLength = f;
    }

  private TextView mTvWords;
  private TextView mTvExplanation;
  private TextView mTvPrintSeeting;
  private TextView mTvPrint;
  private TextView mTvPaperLength;
  private RecyclerView mRcyData;
  private GlossaryPreviewRcyAdapter mRcyAdapter;
  private List<GlossaryBean.DataBean> mGlossaryBeanList;
  /**
   * Both visibility flags feed the adapter, so they decide what the captured bitmap contains.
   */
  private boolean mIsSelectWords = true;
  private boolean mIsSeletExplanation = true;
  private PrintSettingBean mInfo;

  /**
   * Thickness level 0, 1 or 2, which maps to the labels 低, 适中 and 高 in initView and onEvent.
   */
  private int mChroma = 1;
  /**
   * Number of copies chosen in the settings dialog; mPrints counts the copies still to send in the
   * current job.
   */
  private int mCount = 1;
  private int mType = 0;
  private PrintProgressDialog progressDialog;
  private int mPrints = 1;
  private Bitmap printBitmap;
  /**
   * Passed to printBitmapWithMode as the first-copy flag; set before the first send and cleared
   * after it.
   */
  private boolean isFirst;
  private int pagerW;
  private int pagerH;
  private int mFontSizePercent = 100;
  private float printItemLength; // 打印一张的长度
  private float printLength; // 打印全部的长度

  @Override
  public int setLayoutId() {
    return R.layout.activity_glossary_preview;
  }

  @Override
  public void initView() {
    View statusBar = findViewById(R.id.statusBarView);
    ImmersionBar.with(this).statusBarColor(R.color.color_F5F6F8).titleBar(statusBar).statusBarDarkFont(true).fitsSystemWindows(true)
          .init();
    mRcyData = findViewById(R.id.rcy_data);
    mTvPaperLength = findViewById(R.id.tv_paper_length);
    mTvWords = findViewById(R.id.tv_words);
    mTvExplanation = findViewById(R.id.tv_explanation);
    mTvPrintSeeting = findViewById(R.id.tv_print_setting);
    mTvPrint = findViewById(R.id.tv_print);

    // Same preference key that onEvent writes, so the chosen thickness survives restarts; default
    // 1 gives 适中.
    mChroma = PreferenceStore.getInt(this, SPKey.CHROMA.getKey() + 36, 1);
    String str = "适中";
    // Any stored value other than 0 or 1 is labelled 高.
    if (mChroma == 0) {
      str = "低";
    } else if (mChroma == 1) {
      str = "适中";
    } else {
      str = "高";
    }
    mInfo = new PrintSettingBean(str, mChroma, mFontSizePercent);
    // The copies part is fixed at 1 here because mCount starts at 1.
    mTvPrintSeeting.setText(str + "、1份");

  }

  @Override
  public void initData() {
    IEventBus.register(this);
    // Defaults to false when the extra is absent, replacing the field's initial true.
    mIsSeletExplanation = getIntent()
          .getBooleanExtra("show_words_explanationobj", false);

    mGlossaryBeanList = new ArrayList<>();
    // Replaces the empty list just created; the adapter gets whatever the extra holds.
    mGlossaryBeanList = (List<GlossaryBean.DataBean>) getIntent()
          .getSerializableExtra("words_list");

    mRcyAdapter = new GlossaryPreviewRcyAdapter(null);
    mRcyData.setLayoutManager(new LinearLayoutManager(this));
    mRcyData.setAdapter(mRcyAdapter);
    mRcyAdapter.setList(mGlossaryBeanList);
    // Keeps the remaining-copies counter equal to the copy count before any print starts.
    mPrints = mCount;

    mTvWords.setSelected(mIsSelectWords);
    mTvExplanation.setSelected(mIsSeletExplanation);
    mRcyAdapter.setExplainVisibility(mIsSeletExplanation);
    // The length is only known after layout, so this registers a one-shot layout listener rather
    // than reading sizes now.
    setPrintLength();
  }

  @Override
  public void initListener() {
    findViewById(R.id.iv_back).setOnClickListener(this);
    mTvWords.setOnClickListener(this);
    mTvExplanation.setOnClickListener(this);
    mTvPrintSeeting.setOnClickListener(this);
    mTvPrint.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      onBackClick();
    } else if (id == R.id.tv_print_setting) {
      new PopupKit.PopupBuilder(this).setDismissOnBackPressed(Boolean.TRUE)
            .setDismissOnTouchOutside(Boolean.FALSE).setDraggable(false)
            .asCustom(new PrintSettingDialog(this, mInfo)).show();

    } else if (id == R.id.tv_words) {
      // Each toggle changes row content and so the list height; the length label is recomputed
      // after the next layout.
      mIsSelectWords = !mIsSelectWords;
      mTvWords.setSelected(mIsSelectWords);
      mRcyAdapter.setWordsVisibility(mIsSelectWords);
      setPrintLength();
    } else if (id == R.id.tv_explanation) {
      mIsSeletExplanation = !mIsSeletExplanation;
      mTvExplanation.setSelected(mIsSeletExplanation);
      mRcyAdapter.setExplainVisibility(mIsSeletExplanation);
      setPrintLength();
    } else if (id == R.id.tv_print) {
      new ServerApi(this).reportClientId();
      mPrints = mCount;
      // A Wi-Fi device being online always ends the tap here with a popup; printing goes on only
      // when no Wi-Fi device is online.
      boolean isWifiOnline = PrinterHelper.getInstance().isWifiDeviceOnline(this);
      if (isWifiOnline) {
        int machineType = AppHelper.getMachineType(this);
        if (machineType != 1 && machineType != 2) {// 机型 1、2 以外提示连接蓝牙
          CustomConnectBleTipPopup tipPopup = new CustomConnectBleTipPopup(
                this, new CustomConnectBleTipPopup.OnClickListener() {
            @Override
            public void onConnect() {
              // Permission request 9 must succeed before the device list opens for a result with
              // code 10001.
              PermissionRequester.getInstance()
                    .request(GlossaryPreviewActivity.this,
                          9,
                          new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean b) {
                              if (b) {
                                Intent intent = new Intent();
                                intent.setClass(
                                      GlossaryPreviewActivity.this,
                                      DeviceAll6Activity.class);
                                intent.putExtra("deviceConnect", 1);
                                intent.putExtra("show_isalert_pop", true);
                                startActivityForResult(intent,
                                      10001);
                              }
                            }
                          });
            }
          });
          new PopupKit.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(
                tipPopup).show();
          return;
        }
        CustomA4wifiNotSupportPlpAndBoxPopup tipPopup = new CustomA4wifiNotSupportPlpAndBoxPopup(
              this);
        new PopupKit.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(
              tipPopup).show();
        return;
      }
      // A supported model that needs a machine switch gets the switch popup instead of printing.
      if (PrintManager2.getInstance().checkPrintReady(this)) {
        if (PrintManager2.getInstance().isCurrentModelSupported()
              && PrintManager2.getInstance().needsMachineSwitch()) {
          CustomSwitchMachinePopup tipPopup = new CustomSwitchMachinePopup(
                this, 100);
          new PopupKit.PopupBuilder(this).setDismissOnTouchOutside(Boolean.FALSE).asCustom(
                tipPopup).show();
          return;
        }
        // Marks the first copy of the new job for onDocPrintComplete.
        isFirst = true;
        print(mChroma, mPrints, mType);
      }
    }
  }

  /**
   * Sets the thickness before every copy; only on success does it send the copy via
   * onDocPrintComplete, otherwise a failure toast is shown and the job stops.
   */
  private synchronized void delaPrint(int concentration) {
    PrintManager2.getInstance()
          .setThickness(concentration, new OnSetThicknessListener() {
            @Override
            public void onSetThickness(boolean success, int code) {
              if (success) {
                onDocPrintComplete();
              } else {
                showToast("打印失败");
              }

            }
          });
  }

  /**
   * Recaptures the list on every call, so each copy reflects the current visibility and font size;
   * if capture or preparation yields no usable bitmap, nothing is sent and no message appears.
   */
  private void print(int chroma, int prints, int mode) {
    Logger2.log(
          "--------------------------------------------------------------------------------");
    Logger2.log(
          "打印：浓度：" + chroma + "， 文本模式：" + mode + "， 打印份数：" + prints);

    Bitmap printBiu = ImageUtils.captureViewPlain(mRcyData);
    if (printBiu != null) {
      // Size of the raw capture, recorded before conversion for printing.
      pagerW = printBiu.getWidth();
      pagerH = printBiu.getHeight();
      printBitmap = BitmapProcessor.prepareForPrint(
            printBiu);
      if (printBitmap != null && !printBitmap.isRecycled()) {
        delaPrint(chroma);
      }
    }

  }

  /**
   * Shows the completion popup; any pending out-of-paper status is shown first, then the chosen
   * button decides where to go.
   */
  private void printComplete() {
    showPrintCompletePopup(36, new OnCustomItemClickListener<Integer>() {
      @Override
      public void onCustomItemClick(int value) {
        if (isDelayOutPaper) {
          showStatusDialog(2, null);
          isDelayOutPaper = false;
        }
        if (value == 0) {// 打印完成弹窗 返回首页
          try {
            ActivityStack.getInstance()
                  .returnTo(Main6Activity.class);
          } catch (Exception e) {
            e.printStackTrace();
          }

        } else if (value == 1) {// 打印完成弹窗 关闭
          finish();
        } else if (value == 2) {// 打印完成弹窗 疑难解答
          PrintCommonProblemActivity.launch(GlossaryPreviewActivity.this, false);
        }
      }
    });
  }

  /**
   * Registers a listener that removes itself on its first call, so each call measures once after
   * the next layout pass.
   */
  private void setPrintLength() {
    mRcyData.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              mRcyData.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
              // Converts the measured list width and height, together with the copy count, into
              // the total paper length in centimetres.
              printLength = DeviceStore.scaleSpacing(
                    mRcyData.getWidth(),
                    mRcyData.getHeight(), mCount, 1);
              // Per-copy length, for example a total of 12.0 with 3 copies gives 4.0, and the
              // label reads 长≈12.0cm.
              printItemLength = printLength / mCount;
              mTvPaperLength.setText(
                    String.format("长≈%.1fcm", printLength));
            }
          });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    IEventBus.unRegister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(MessageEvent event) {
    // Event 10075 carries the settings dialog's result as a PrintSettingBean.
    if (event.getEventCode() == 10075) {
      PrintSettingBean info = (PrintSettingBean) event.getMessage();
      mInfo = info;
      String concentration = info.getConcentration();
      mTvPrintSeeting.setText(concentration + '、' + info.getCopies() + "份");
      // A concentration string matching none of the three labels leaves mChroma unchanged, and the
      // old value is stored again.
      if ("低".equals(concentration)) {
        mChroma = 0;
      } else if ("适中".equals(concentration)) {
        mChroma = 1;
      } else if ("高".equals(concentration)) {
        mChroma = 2;
      }
      PreferenceStore
            .putInt(this, SPKey.CHROMA.getKey() + 36, mChroma);
      // Copies and font size take effect on the next print. The paper length label is
      // recomputed after the next layout.
      mCount = mInfo.getCopies();
      mPrints = mCount;
      // Only stored here; the adapter's font size is changed by the
      // EVENT_ACTION_WORDS_DETAILS_FONT_SIZE event.
      mFontSizePercent = mInfo.getFontSizePercent();
      setPrintLength();
      // Forces a layout so the listener just registered by setPrintLength fires and refreshes the
      // length.
      mRcyData.requestLayout();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(EventBusEntity event) {
    if (event.getId().equals("EVENT_PRINT_BITMAP_TO_BYTE_COMPLETE")) {// 打印 图片转完byte数组 开始走进度
      Logger2.log("bitmap to byte 完成 开始走进度");
    } else if (event.getId().equals("EVENT_PRINT_PROGRESS")) {// 打印 进度
      PrintPorgress data = (PrintPorgress) event.getData();
      if (data == null) {
        return;
      }
      // Count 0 marks progress of a new send; only such events at progress 100 advance the job.
      boolean isNewProgress = data.getCount() == 0 ? true : false;
      if (isNewProgress) {
        if (data.getProgress() == 100) {
          // Starts the next copy; when mPrints is already 0 this still captures and sets the
          // thickness, and onDocPrintComplete then only dismisses the progress dialog.
          print(mChroma, mPrints, mType);
          if (mPrints == 0) {
            // Lets a later out-of-paper status be deferred until the completion popup is closed.
            printComplete = true;

            int machineType = AppHelper.getMachineType(this);
            // Only machine type 0 adds this job's length to the stored running total.
            if (machineType == 0) {
              // 累计打印长度
              float nowLength = PreferenceStore.getFloat(this,
                    SPKey.NOW_ALL_LENGTH.getKey(), 0);
              PreferenceStore.putFloat(this, SPKey.NOW_ALL_LENGTH.getKey(),
                    nowLength + printLength);
              nowLength = nowLength + printLength;
              // The task is reported when the running total reaches or passes 15.0 with this job.
              // For example, 10.0 plus 5.0 reports, and so does 9.8 plus 5.3 (15.1).
              if (nowLength >= 15.0f && nowLength - printLength < 15.0f) {
                UserApi userApi = new UserApi(this);
                userApi.doTaskSilently("printe_cm", "" + nowLength);
              }
            }

            // The completion popup appears only when the printer is ready, is not an L1 device and
            // has no valid serial number.
            if (PrintManager2.getInstance().isPrinterReady()) {
              if (!PrintManager2.getInstance().isL1Device()) {
                if (!PrintManager2.getInstance().hasValidSn()) {
                  printComplete();
                }
              }
            }
          }

        }
      }
    } else if (event.getId().equals("EVENT_CONNECT_FAILED")) {// 打印 连接失败
      // A connection failure clears the loading indicator and leaves the screen.
      disLoading();
      finish();
    } else if (event.getId().equals("EVENT_START_OR_STOPSEND")) {// 打印 开始打印或停止打印
      String data = (String) event.getData();
      // 0x01 ends the job through the print manager and stops printing; 0x02 closes the progress
      // dialog and clears the printing flag.
      if ("0x01".equals(data)) {
        disLoading();
        PrintManager2.getInstance().finishPrintJob();
        stopPrint();

      } else if ("0x02".equals(data)) {
        if (progressDialog != null && progressDialog.isShowing()) {
          progressDialog.dismiss();// 关闭进度弹窗
        }
        disLoading();
        PrintManager2.getInstance().setPrinting(false);
      }
    } else if (event.getId()
          .equals("EVENT_ACTION_WORDS_DETAILS_FONT_SIZE")) {
      // A percent of 0 falls back to the value saved from the settings dialog; setting the list
      // again redraws rows at the new size.
      int percent = (int) event.getData();

      if (percent == 0) {
        mRcyAdapter.setFontSizePercent(mFontSizePercent);
      } else {
        mRcyAdapter.setFontSizePercent(percent);
      }
      mRcyAdapter.setList(mGlossaryBeanList);
    } else if (event.getId().equals("EVENT_DEV_STATUS")) {
      int statusCode = (int) event.getData();
      // Status 2 after a finished job is held until the completion popup is closed, where the
      // status dialog is shown with code 2.
      if (statusCode == 2) {
        if (printComplete) {
          Logger2.log("打印完成缺纸");
          isDelayOutPaper = true;
        }
      }
    }

  }

  /**
   * Creates the progress dialog once and reuses it; the page info is refreshed on every copy.
   */
  private void showPrintDialog() {
    if (progressDialog == null) {
      progressDialog = new PrintProgressDialog(this);
    }
    // The total length shown is the measured length for all copies, recomputed on
    // every call.
    progressDialog.setPageInfo(mCount, printLength,
          printItemLength);

    progressDialog
          .setOnCloseSendPortListener(new PrintProgressDialog.OnCloseSendPortListener() {
            @Override
            public boolean onCloseSendPort() {
              // Cancelling sets the remaining copies to 0, so the next onDocPrintComplete
              // dismisses the dialog instead of sending, and it hides the print button and the
              // cancel button.
              setPrints(GlossaryPreviewActivity.this, 0);

              getPrintView(GlossaryPreviewActivity.this)
                    .setVisibility(View.GONE);
              if (getProgressDialog(GlossaryPreviewActivity.this) != null) {
                getProgressDialog(GlossaryPreviewActivity.this).hideCancelButton();
              }
              return false;
            }
          });

    if (!progressDialog.isShowing()) {
      progressDialog.show();
    }
  }

  /**
   * Sends one copy per call while copies remain; each later copy is triggered by a progress event,
   * not by a loop here.
   */
  public void onDocPrintComplete() {
    if (mPrints > 0) {
      showPrintDialog();
      printComplete = false;

      // 打印份数，设置打印尺寸
      if (progressDialog != null) {
        // Shows the remaining count before it is decremented below.
        progressDialog.updateRemaining(mPrints);
        progressDialog.setTotalPagesAndScale(mCount
              , printBitmap.getWidth(), printBitmap.getHeight());
      }

      // Flags only the final copy of the job, for example with mCount 3 the values 3, 2 and 1 give
      // remainders 2, 1 and 0, so only the third send is last.
      boolean isLastOne = ((mPrints - 1) % mCount) == 0;
      PrintManager2.getInstance().printBitmapWithMode(isFirst, isLastOne, printBitmap);

      isFirst = false;
      mPrints--;
    } else {
      if (progressDialog != null) {
        progressDialog.dismiss();
      }
    }
  }
}
