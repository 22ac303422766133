package com.talralio.apartmentsabc.activity.a4;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.A4WifiClient;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IYinJiYunApi;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.opencv.OpenCVUtils;
import unnamed.BitmapProcessor;

public class A4PrintCertificatePreviewActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, IYinJiYunApi, IA4WifiApi {
    private static final int WHAT_A4_WIFI_PRINT_STATUS = 1;
    private static final int WHAT_A4_WIFI_PRINT_STOP = 2;

    @BindView(2131365695)
    RelativeLayout mRlBox;

    private void canvasCertificateBitmap() {
        //A4画布
        mRlBox.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // onGlobalLayout fires on every layout pass, so the listener removes itself first
                // and the canvas is built only once. Without this, each relayout would reset both
                // lists and render again.
                mRlBox.getViewTreeObserver().removeOnGlobalLayoutListener(this); // 移除监听器
                setBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                setShowBitmapList(A4PrintCertificatePreviewActivity.this, new ArrayList<>());
                // rl_box的宽度即为A4画布的宽度
                float rl_box1Width = mRlBox.getWidth();
                //多少像素等于1毫米
                float pixelEqualsYiLiMi = rl_box1Width / 210;

                float rl_box_width = rl_box1Width;

                //打印纸张的宽度（毫米）换算成像素
                float draw_width = 297 * pixelEqualsYiLiMi;
                // Only paper types 0 and 4 change the width, and only when size-by-type is on.
                // Otherwise the width stays at 297 mm.
                if (PrintManager2.getInstance().isPaperSizeByType()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        draw_width = 288 * pixelEqualsYiLiMi;
                    } else if (getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        draw_width = 286 * pixelEqualsYiLiMi;
                    }
                }

                //画布高
                float rl_box_height;
                if (PrintManager2.getInstance().isPaperSizeByType()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 0) {
                        rl_box_height = 288 * pixelEqualsYiLiMi;
                    } else if (getPaperType(A4PrintCertificatePreviewActivity.this) == 4) {
                        rl_box_height = 286 * pixelEqualsYiLiMi;
                    } else {
                        rl_box_height = 291 * pixelEqualsYiLiMi;
                    }
                } else {
                    rl_box_height = 291 * pixelEqualsYiLiMi;
                }
                // This check runs after the paper-size branch, so for type 1 it overrides whatever
                // height was chosen above.
                if (PrintManager2.getInstance().isReducedPaperHeight()) {
                    if (getPaperType(A4PrintCertificatePreviewActivity.this) == 1) {
                        rl_box_height = 289.6f * pixelEqualsYiLiMi;
                    }

                }

                // The height is scaled by box width over print width. With 5 px/mm, 297 mm and 291
                // mm this gives (1050 / 1485) * 1455 ≈ 1029 px, which becomes the bitmap width
                // below.
                float draw_height = (rl_box_width / draw_width) * rl_box_height;

                //证件图片块的宽高
                float innerBlockWidth;
                float innerBlockHeight;
                if (getPrintType(A4PrintCertificatePreviewActivity.this) == 200) {
                    //身份证打印模式，用于宽  高
                    innerBlockWidth = 85.6f * pixelEqualsYiLiMi;
                    innerBlockHeight = 54 * pixelEqualsYiLiMi;
                } else if (getPrintType(A4PrintCertificatePreviewActivity.this) == 202) {
                    innerBlockWidth = 88 * pixelEqualsYiLiMi;
                    innerBlockHeight = 60 * pixelEqualsYiLiMi;
                } else {
                    innerBlockWidth = 143 * pixelEqualsYiLiMi;
                    innerBlockHeight = 105 * pixelEqualsYiLiMi;
                }

                int canvasHeight = (int) rl_box_height;
                // Both sizes are truncated to int here.
                Bitmap bitmap = Bitmap.createBitmap((int) draw_height, canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Color.WHITE);
                showLoading(false);
                for (int i = 0; i < getImagePaths(A4PrintCertificatePreviewActivity.this).size(); i++) {
                    Bitmap bitmap1 = ImageUtils.decodeBitmapFromPath((String) getImagePaths(A4PrintCertificatePreviewActivity.this).get(i));
                    // Width and height are scaled separately, so each image is stretched to fill
                    // the block exactly and its aspect ratio is not kept.
                    float scaleWidth = ((float) innerBlockWidth / (float) bitmap1.getWidth());
                    float scaleHeight = ((float) innerBlockHeight / (float) bitmap1.getHeight());
                    Matrix matrix = new Matrix();
                    matrix.postScale(scaleWidth, scaleHeight);

                    Bitmap result = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);

                    //居中
                    float left = bitmap.getWidth() / 2 - result.getWidth() / 2;
                    //第一张放在上半部分，其余放在下半部分
                    float top = i == 0 ? canvasHeight / 4 - result.getHeight() / 2
                            : canvasHeight / 2 + canvasHeight / 4 - result.getHeight() / 2;
                    canvas.drawBitmap(result, left, top, null);


                }

                Bitmap finalBitmap = bitmap;
                // Image processing runs on a worker thread. The result is posted back with
                // runOnUiThread because the lists and the adapter are changed there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BitmapProcessor.processBitmap(finalBitmap, false, new OpenCVUtils.OnGetBitmapListener() {
                            @Override
                            public void onGetBitmap(Bitmap bitmap) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getBitmapList(A4PrintCertificatePreviewActivity.this).add(bitmap);

                                        // The stored bitmap is kept as processed. The preview
                                        // works on a mutable copy, so resizing it does not change
                                        // what is kept in the bitmap list.
                                        Bitmap cloneNewBitmap = bitmap.copy(bitmap.getConfig(), true);

                                        if (PrintManager2.getInstance().isCustomHeightEnabled()) {
                                            //按参考比例换算出预览图的高度，宽度不变
                                            float referenceScale = BitmapProcessor.getReferenceScale();
                                            // This equals customHeight * height / referenceScale.
                                            // For example, 200 * 1000 / 400 = 500 px.
                                            float targetHeight = PrintManager2.getInstance().getCustomHeight() / (referenceScale / cloneNewBitmap.getHeight());
                                            cloneNewBitmap = OpenCVUtils.t0(cloneNewBitmap, cloneNewBitmap.getWidth(), (int) targetHeight);
                                        }
                                        getShowBitmapList(A4PrintCertificatePreviewActivity.this).add(cloneNewBitmap);

                                        // The end page follows the number of preview bitmaps.
                                        setEndPage(A4PrintCertificatePreviewActivity.this, getShowBitmapList(A4PrintCertificatePreviewActivity.this).size());
                                        callSetMoreSettingsContent(A4PrintCertificatePreviewActivity.this);
                                        getAdapter(A4PrintCertificatePreviewActivity.this).setList(getShowBitmapList(A4PrintCertificatePreviewActivity.this));
                                        setOpenCvBitmapNum(A4PrintCertificatePreviewActivity.this, 0);
                                        disLoading();
                                    }
                                });

                            }
                        });


                    }
                }).start();


            }
        });

    }

    /**
     * The handler is static and holds the activity weakly, so delayed messages do not keep it
     * alive. Once the activity is gone, messages are ignored.
     */
    public static class WifiPrintHandler extends Handler {
        public final WeakReference<A4PrintCertificatePreviewActivity> activityRef;

        public WifiPrintHandler(A4PrintCertificatePreviewActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            A4PrintCertificatePreviewActivity mActivity = activityRef.get();
            if (mActivity != null) {
                switch (msg.what) {
                    case WHAT_A4_WIFI_PRINT_STATUS:
                        //定时监查打印状态
                        try {
                            A4WifiClient a4WifiClient = new A4WifiClient(mActivity);
                            a4WifiClient.getPrintStatus(String.valueOf(A4PrintCertificatePreviewActivity.getSendPrintEntity(mActivity).getPpPrintDetailId()), mActivity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The status message posts itself again every 6 s, even after an
                        // exception. Polling goes on until STOP removes the queued message.
                        sendEmptyMessageDelayed(WHAT_A4_WIFI_PRINT_STATUS, 6 * 1000);
                        break;
                    case WHAT_A4_WIFI_PRINT_STOP:
                        //停止查询打印状态
                        removeMessages(WHAT_A4_WIFI_PRINT_STATUS);
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
