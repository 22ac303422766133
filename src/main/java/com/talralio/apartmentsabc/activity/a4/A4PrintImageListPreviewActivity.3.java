package com.talralio.apartmentsabc.activity.a4;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.dialog.CustomA4PrintPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.ImageModel;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import java.util.ArrayList;
import java.util.List;
import org.opencv.OpenCVUtils;
import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.ActivityStack;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;

/**
 * Preview screen that renders the selected images into bitmaps at the printer's page width and
 * sets the paper type from the connected device.
 */
public class A4PrintImageListPreviewActivity extends MyActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    private DevInfo curConnect;
    private boolean isDealProgressing;
    private boolean isOutPaper;
    private CustomA4PrintPopup mCustomA4PrintPopup;
    @BindView(R.id.llContinuousPaper)
    LinearLayout mLlContinuousPaper;
    @BindView(2131364364)
    LinearLayout mLlPaperA4;
    @BindView(2131365623)
    RecyclerView mRcyData;
    @BindView(2131365624)
    RecyclerView mRcyDataRollPaper;
    @BindView(2131365695)
    RelativeLayout mRlBox;
    @BindView(R.id.tvBlackPaper)
    TextView mTvBlackPaper;
    @BindView(R.id.tvFoldPaper)
    TextView mTvFoldPaper;
    @BindView(R.id.tvFoldPaperP90)
    TextView mTvFoldPaperP90;
    @BindView(R.id.tvMoreSettings)
    TextView mTvMoreSettings;
    @BindView(R.id.tvRollPaper)
    TextView mTvRollPaper;
    @BindView(2131367774)
    TextView mTvTwoSidedFoldPager;

    private List<String> mPrintPages = new ArrayList<>();
    /**
     * Paper type code. dealConnectedView keeps 1, 3 and 4 and turns any other value into 0.
     */
    private int mPaperType = 1;
    private int mEndPage = 1;
    private int mSumPage = 1;

    private void canvasPhysicalBitmap() {
        try {
            mRlBox.setVisibility(View.GONE);
            // Hiding and then showing the box forces a new layout pass, so the listener below is
            // sure to fire.
            mRlBox.setVisibility(View.VISIBLE);
            mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed at once so rendering runs only once, not on every later layout
                    // change.
                    mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The scale is 2520 / 210 = 12 px per unit.
                    float screenWidth = 2520;
                    float m_of_px_scale = screenWidth / 210.0F;
                    float page_height = 297.0F;
                    if (PrintManager2.getInstance().isCurrentDeviceCapable()) {
                        if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                            page_height = 288.0F;
                        } else if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 4) {
                            page_height = 286.0F;
                        }
                    }
                    // With page_height 297, w = 297 * 12 = 3564.
                    float w = page_height * m_of_px_scale;

                    float page_width = 286.0F;
                    if (PrintManager2.getInstance().isCurrentDeviceCapable()) {
                        if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 0) {
                            page_width = 288.0F;
                        } else if (getSelectedPaperType(A4PrintImageListPreviewActivity.this) != 4) {
                            page_width = 291.0F;
                        }
                    } else {
                        page_width = 291.0F;
                    }
                    // With the default page_width 291, h = 291 * 12 = 3492.
                    float h = page_width * m_of_px_scale;
                    // h1 becomes the canvas width. For example, 2520 / 3564 * 3492 ≈ 2469. For a
                    // connected P81 on paper type 1 it is 2520 / 3564 * (12 * 289.6) ≈ 2457.
                    float h1 = screenWidth / w * (PrintManager2.getInstance().isP81Connected()
                            && getSelectedPaperType(A4PrintImageListPreviewActivity.this) == 1
                            ? m_of_px_scale * 289.6F : h);

                    showLoading(false);
                    ThreadUtils.runOnBackground(new Runnable() {
                        @Override
                        public void run() {
                            // Modes 1 and 2 render only the first image, taken from its original
                            // path. Other modes render every image.
                            for (int i = 0; i < ((getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                    || getPrintMode(A4PrintImageListPreviewActivity.this) == 2)
                                    ? 1 : getImageModels(A4PrintImageListPreviewActivity.this).size()); i++) {
                                ImageModel imageModel = (ImageModel) getImageModels(A4PrintImageListPreviewActivity.this).get(i);
                                String localTempPath;
                                if (getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 2) {
                                    localTempPath = imageModel.getOriginalPath();
                                } else {
                                    localTempPath = imageModel.getLocalTempPath();
                                }

                                // An empty path falls back to the model's local path.
                                if (localTempPath.isEmpty()) {
                                    localTempPath = imageModel.getLocal_path();
                                }

                                //高分辨率图片
                                Bitmap bitmapHigh = ImageUtils.decodeBitmap(localTempPath);
                                // The OpenCV filter is applied only to images with no model set.
                                if (imageModel.getModel() == null) {
                                    if (isFilterModeEnabled(A4PrintImageListPreviewActivity.this)) {
                                        bitmapHigh = OpenCVUtils.m(bitmapHigh);
                                    } else {
                                        bitmapHigh = OpenCVUtils.y(bitmapHigh);
                                    }
                                }

                                //缩放到2520分辨率
                                float bitmap2520Width = screenWidth / mRlBox.getWidth();
                                Bitmap bitmapScaleHigh = ImageUtils.scaleBitmap(bitmapHigh, bitmap2520Width, bitmap2520Width, false);
                                // Capped at 1.0 so an image is only shrunk to fit h1, never
                                // enlarged.
                                float dst_scale = Math.min(1.0F, h1 / bitmapScaleHigh.getWidth());
                                bitmapScaleHigh = ImageUtils.scaleBitmap(bitmapScaleHigh, dst_scale, dst_scale, false);

                                // White canvas h1 wide and as tall as the image, with the image
                                // centred horizontally. The vertical offset is always 0 because
                                // the heights match.
                                Bitmap bitmapCannvas = Bitmap.createBitmap((int) h1, bitmapScaleHigh.getHeight(), Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmapCannvas);
                                canvas.drawColor(Color.WHITE);
                                canvas.drawBitmap(bitmapScaleHigh, Math.abs(bitmapCannvas.getWidth() - bitmapScaleHigh.getWidth()) / 2, Math.abs((bitmapCannvas.getHeight() - bitmapScaleHigh.getHeight()) / 2), null);
                                float ratio = (float) bitmapCannvas.getWidth() / bitmapCannvas.getHeight();
                                // Keeps the canvas aspect ratio at the printer page width. For
                                // example, a 2469x3000 canvas at a 384 px page width gives a
                                // height of 384 / 0.823 ≈ 466.
                                float mPageWidth = PrintManager2.getInstance().getPageWidth() / ratio;
                                Bitmap mPrinter1Bitmap = ImageUtils.resizeBitmap(bitmapCannvas, (int) PrintManager2.getInstance().getPageWidth(), (int) mPageWidth);

                                getRollPaperBitmaps(A4PrintImageListPreviewActivity.this).add(mPrinter1Bitmap);

                                // The UI is updated once, after the last image is rendered, or
                                // after the single image in modes 1 and 2.
                                if (i == getImageModels(A4PrintImageListPreviewActivity.this).size() - 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 1
                                        || getPrintMode(A4PrintImageListPreviewActivity.this) == 2) {
                                    A4PrintImageListPreviewActivity activity = A4PrintImageListPreviewActivity.this;
                                    // The end page equals the number of roll-paper bitmaps
                                    // collected.
                                    setEndPage(activity, getRollPaperBitmaps(activity).size());
                                    ThreadUtils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Settings are not refreshed while the more-settings
                                            // panel is selected.
                                            if (!mTvMoreSettings.isSelected()) {
                                                refreshPreviewSettings(A4PrintImageListPreviewActivity.this);
                                            }
                                            getRollPaperAdapter(A4PrintImageListPreviewActivity.this)
                                                    .setList(getRollPaperBitmaps(A4PrintImageListPreviewActivity.this));
                                            // Switches the preview from the image list to the
                                            // rendered roll-paper list.
                                            mRcyData.setVisibility(View.GONE);
                                            mRcyDataRollPaper.setVisibility(View.VISIBLE);
                                            disLoading();
                                        }
                                    });
                                }
                            }
                        }

                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getEndPage(A4PrintImageListPreviewActivity activity) {
        return activity.mEndPage;
    }

    public static String getTextContent(A4PrintImageListPreviewActivity activity, boolean withDetail) {
        return activity.setTextContent(withDetail);
    }

    /**
     * Configures paper views for a connected A4 device. Otherwise it shows a non-cancelable
     * switch-machine popup.
     */
    private void dealConnectedView() {
        boolean mHasTipWrongMachine = PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        // Runs only when an A4 device is connected and the wrong-machine hint flag is unset.
        if (PrintManager2.getInstance().isA4Connected() && !mHasTipWrongMachine) {
            if (PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus() || PrintManager2.getInstance().isBlackMarkModel()) {
                mTvFoldPaperP90.setVisibility(View.VISIBLE);
                mLlPaperA4.setVisibility(View.GONE);

                mTvFoldPaperP90.setSelected(true);
                mTvFoldPaperP90.setTypeface(Typeface.DEFAULT_BOLD);
                mTvFoldPaperP90.setText(PrintManager2.getInstance().isBlackMarkModel() ? "黑标折叠纸" : "分页纸");

                // Paged models also select two-sided fold paper. Black-mark models do not.
                if (PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus()) {
                    mTvTwoSidedFoldPager.performClick();
                }
            } else {
                mTvFoldPaperP90.setVisibility(View.GONE);
                mLlPaperA4.setVisibility(View.VISIBLE);
            }
            setFoldPaperText();

            curConnect = PrintManager2.getInstance().getCurrentDevice();
            //装纸
            mPaperType = PreferenceStore.getPaperType(this, SPKey.CHROMA.getKey() + "47", 0, PrintManager2.getInstance().isBlackMarkModel(), PrintManager2.getInstance().isPagedModel() || PrintManager2.getInstance().isPagedModelPlus());

            // Stores the chosen type on the device and the print manager, then saves the device so
            // the choice persists.
            if (curConnect != null) {
                curConnect.setA9576(mPaperType);
                PrintManager2.getInstance().setPaperType(mPaperType);
                PrintManager2.getInstance().setLastPaperType(mPaperType);
                DeviceStore.saveDevice(this, curConnect);
            }

            if (mPaperType == 1) {
                mTvFoldPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 3) {
                mTvBlackPaper.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else if (mPaperType == 4 && curConnect != null && PrintManager2.getInstance().supportsTwoSidedFold()) {
                mTvTwoSidedFoldPager.performClick();
                mLlContinuousPaper.setVisibility(View.GONE);
            } else {
                // Any other value falls back to roll paper. Only this case shows the
                // continuous-paper layout.
                mPaperType = 0;
                mTvRollPaper.performClick();
                mLlContinuousPaper.setVisibility(View.VISIBLE);
            }
        } else {
            // 101 when the hint flag is set, 103 when no A4 device is connected.
            int hintCode = mHasTipWrongMachine ? 101 : 103;
            CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, hintCode);
            new PopupHelper.Builder(this).cancelable(Boolean.FALSE).custom(popup).show();
        }
        // Runs after both branches, so the views refresh even when the popup is shown.
        updataSetPaperView();
        setPrintContent();

        setMoreSettingsContent();

        PrinterHelper.getInstance().checkDeviceAvailable(this);
    }

    /**
     * 卷纸打印完成：弹窗
     */
    private void dealRollPaperOutPaper() {
        // Pages remain, so the popup shows the printed count. For example, 5 total with 2 left
        // gives 3.
        if (!mPrintPages.isEmpty()) {
            isDealProgressing = true;
            mCustomA4PrintPopup.setOutPaperTypeHint(mSumPage - mPrintPages.size());
            if (isOutPaper) {
                showStatusDialog(2, null);
            }
        } else {
            // No pages left means printing is finished, so the completion popup replaces the
            // progress popup.
            dealPrintFinish();
            mCustomA4PrintPopup.dismiss();
        }
        // The in-progress flag clears 1 second later in both branches.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                setDealProgressing(A4PrintImageListPreviewActivity.this, false);
            }
        }, 1000L);
    }

    private void dealPrintFinish() {
        Logger2.log("打印完成");
        try {
            showA4PrintCompletePopup(4, new OnCustomItemClickListener() {
                @Override
                public void onCustomItemClick(int position) {
                    // Position 0 returns to the main screen and position 2 opens the assistant web
                    // page. Other positions do nothing.
                    if (position == 0) {
                        ActivityStack.getInstance().finishToActivity(Main6Activity.class);
                    } else if (position == 2) {
                        Intent intent = new Intent(A4PrintImageListPreviewActivity.this, BaseWebActivity.class);
                        intent.putExtra("activity_title", "A4打印助手");
                        intent.putExtra("web_url", "https://www.printer-vendor.example/download/app/printingAssistant6.17.4.html");
                        intent.putExtra("SHOW_SHARE", false);
                        intent.putExtra("SHOW_LINK_SERVICE", true);
                        startActivity(intent);
                    }
                }
            }, new PopupDismissListener() {
                @Override
                public void onDismiss(BasePopupView popupView) {
                    super.onDismiss(popupView);
                    // After the completion popup closes, the status dialog is shown only when
                    // requested.
                    if (shouldShowStatusAfterPrint(A4PrintImageListPreviewActivity.this)) {
                        showStatusDialog(2, null);
                    }
                }
            });
        } catch (Exception e) {
            // Only the exception message is logged.
            Logger2.logError(e.getMessage());
        }
    }
}
