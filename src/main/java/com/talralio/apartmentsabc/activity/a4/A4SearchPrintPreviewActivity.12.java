package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.talralio.common.api.A4WifiClient;
import java.lang.ref.WeakReference;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class A4SearchPrintPreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {

  private DevInfo curConnect;

  @BindView(2131365051)
  LinearLayout lvFoldPaper;
  @BindView(R.id.img_add)
  ImageView mImgAdd;
  @BindView(R.id.img_reduce)
  ImageView mImgReduce;
  @BindView(2131364544)
  LinearLayout mLvTwoSidedPaper;
  @BindView(2131368011)
  TextView mTvCopies;
  @BindView(R.id.tv_density_medium)
  TextView mTvDensityMedium;
  @BindView(R.id.tv_density_rich)
  TextView mTvDensityRich;
  @BindView(R.id.tv_density_thin)
  TextView mTvDensityThin;
  @BindView(2131366872)
  TextView mTvFoldPaper;
  @BindView(2131367470)
  TextView mTvRollPaper;
  @BindView(2131367609)
  TextView mTvSinglePrint;
  @BindView(2131367774)
  TextView mTvTwoSidedFoldPager;

  @Override
  public int setLayoutId() {
    return R.layout.activity_a4_search_print_preview;
  }

  @OnClick({ R.id.img_reduce, R.id.img_add, R.id.tv_density_thin, R.id.tv_density_medium, R.id.tv_density_rich })
  public void onViewClick(View view) {
    if (ClickUtils.isFastClick(view)) {
      return;
    }
    switch (view.getId()) {
      case R.id.img_reduce:
        // The count never drops below 1. At 1 the text stays "1" and the field is not decremented.
        mTvCopies.setText(String.format("%d", mCopiesNum == 1 ? 1 : --mCopiesNum));
        mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1);
        mImgAdd.setClickable(mCopiesNum > 1);
        mImgAdd.setAlpha(mCopiesNum < 99 ? 1 : 0.2f);
        mImgAdd.setClickable(true);
        break;
      case R.id.img_add:
        // The count is capped at 99. At 99 the text stays "99" and the add button is dimmed and
        // made unclickable.
        mTvCopies.setText(mCopiesNum < 99 ? ("" + (++mCopiesNum)) : ("" + 99));
        mImgReduce.setAlpha(mCopiesNum == 1 ? 0.2f : 1);
        mImgReduce.setClickable(true);
        mImgAdd.setAlpha(mCopiesNum < 99 ? 1 : 0.2f);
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
        // Density is stored as 0 thin, 1 medium, 2 rich, under the chroma key with "46" appended.
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
      case R.id.tv_density_medium:
        mDensityType = 1;
        mTvDensityThin.setSelected(false);
        mTvDensityMedium.setSelected(true);
        mTvDensityRich.setSelected(false);
        mTvDensityThin.setTypeface(Typeface.DEFAULT);
        mTvDensityMedium.setTypeface(Typeface.DEFAULT_BOLD);
        mTvDensityRich.setTypeface(Typeface.DEFAULT);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
      case R.id.tv_density_rich:
        mDensityType = 2;
        mTvDensityThin.setSelected(false);
        mTvDensityMedium.setSelected(false);
        mTvDensityRich.setSelected(true);
        mTvDensityThin.setTypeface(Typeface.DEFAULT);
        mTvDensityMedium.setTypeface(Typeface.DEFAULT);
        mTvDensityRich.setTypeface(Typeface.DEFAULT_BOLD);
        PreferenceStore.putInt(this, SPKey.CHROMA.getKey()+ "46",mDensityType);
        break;
    }
  }

  private int mPaperType = 1;
  /**
   * Defaults to 1 (medium) until a density button is clicked.
   */
  private int mDensityType = 1;//浓度,默认中
  private int mCopiesNum = 1;// 默认1份

  public static class WifiPrintHandler extends Handler {
    public final WeakReference<A4SearchPrintPreviewActivity> activityRef;

    public WifiPrintHandler(A4SearchPrintPreviewActivity activity) {
      activityRef = new WeakReference<>(activity);
    }


    @Override
    public void handleMessage(Message msg) {
      // The handler holds the activity weakly, so it can outlive the activity without keeping it
      // alive. Once the activity is collected, messages are dropped and polling ends.
      A4SearchPrintPreviewActivity activity = activityRef.get();
      if (null == activity) {
        return;
      }
      int pt = msg.what;
      switch (pt) {
        case 1:
          // 重复获取
          try {
            A4WifiClient a4WifiClient = new A4WifiClient(activity);
            a4WifiClient.getPrintStatus(String.valueOf(A4SearchPrintPreviewActivity.getSendPrintEntity(activity).getPpPrintDetailId()), activity);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // Polling repeats every 6000 ms even when the status request throws. Only a message with
          // what == 2 stops it.
          this.sendEmptyMessageDelayed(1, 6000);
          break;
        case 2:
          // Cancels the pending delayed poll. Both cases run on the handler's thread, so no poll
          // can be midway through rescheduling itself.
          this.removeMessages(1);
          break;
      }
    }
  }


  /**
   * 设置黑标折叠纸文字及其显示
   */
  public void setFoldPaperText(){

    mTvFoldPaper.setText("黑标折叠纸");
    // The fold paper row follows device support and is shown only when the device reports it can
    // print.
    if(PrintManager2.getInstance().isDeviceSupportedForPrint(PrintManager2.getInstance().getDevInfo2())) {
      lvFoldPaper.setVisibility(View.VISIBLE);
    }else {
      lvFoldPaper.setVisibility(View.GONE);
    }
  }


  /**
   * 设置纸张界面
   */
  public void updataSetPaperView(){
    // Roll paper is hidden for P90, P91, P93 and P85 devices, whether or not anything is
    // connected.
    mTvRollPaper.setVisibility(PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP91Device() || PrintManager2.getInstance().isP93Device() || PrintManager2.getInstance().isP85Device() ? View.GONE : View.VISIBLE);
    // With no connection, only the roll paper visibility above is updated and the sided-paper
    // views keep their state.
    if(curConnect != null && PrintManager2.getInstance().isA40Series()){/*如果是A40设备*/
      if(PrintManager2.getInstance().isP85Device()){
        mTvRollPaper.setVisibility(View.GONE);
      }
      mTvTwoSidedFoldPager.setVisibility(View.VISIBLE);
      mLvTwoSidedPaper.setVisibility(View.GONE);
      mTvSinglePrint.setSelected(true);
      mTvSinglePrint.setTypeface(Typeface.DEFAULT_BOLD);
      // The two-sided paper row shows only when paper type 4 is selected. Otherwise it stays
      // hidden.
      if(mPaperType == 4){
        mLvTwoSidedPaper.setVisibility(View.VISIBLE);
      }
    }else if(curConnect != null){
      mTvTwoSidedFoldPager.setVisibility(View.GONE);
      mLvTwoSidedPaper.setVisibility(View.GONE);
    }
  }

}
