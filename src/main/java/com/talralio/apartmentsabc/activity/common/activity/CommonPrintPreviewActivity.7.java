package com.talralio.apartmentsabc.activity.common.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.talralio.apartmentsabc.activity.oral.dialog.AlgorithmPrintOptionDialog;
import com.talralio.apartmentsabc.ai.widget.CustomDailyA4PrintPopup;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils2;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnCommonListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.idlefish.flutterboost.FlutterBoost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.Logger2;
import unnamed.QuestionHtml;
import unnamed.ThreadUtils;

public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    private ArrayList<GalleryFragment> mGalleryFragments;
    private GalleryPagerAdapter mGalleryPagerAdapter;
    @BindView(R.id.fv_image_print_content)
    FrameLayout fvImagePrintContent;
    @BindView(R.id.fv_pdf_print_content)
    FrameLayout fvPdfPrintContent;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    @BindView(R.id.vp_print_content_pager)
    ViewPager vpPrintContentPager;
    @BindView(R.id.tv_image_index)
    TextView tvImageIndex;
    @BindView(R.id.print_tools_new_view)
    PrintToolsNewView printToolsNewView;
    private CustomDailyA4PrintPopup printPopup;
    private List<String> mCurrentImageList;

    private List<MaterialImage> mMaterialImageList;
    private int showIndex;//用于保存当前显示的图片位置
    private UserVipInfoBean userVip;//用于保存当前vip信息
    private int mRange;
    private String mPdfLocalPath;
    private String translateStr;
    private String translateOrg;
    private String html;
    private boolean onlyContent;
    private int wrongFontSize;
    public int editModel; //当前预览模式
    private Bitmap mPrintBitmap;
    //是否需要旋转图片，用于A4打印
    private boolean mShouldRotateForA4 = false;
    @BindView(R.id.wv_print_content)
    WebView wvPrintContent;
    @BindView(R.id.sv_web_print_content)
    NestedScrollView svWebPrintContent;
    @BindView(R.id.fl_web_print_content)
    FrameLayout flWebPrintContent;
    @BindView(R.id.fl_vdaily_print_content)
    FrameLayout flvDailyPrintContent;
    @BindView(R.id.lv_all_print_content)
    LinearLayout lvAllPrintContent;
    AlgorithmPrintOptionDialog mAlgorithmPrintIDialog = null;



    private void showMaterialImageViewList(List<String> materialImageList) {
        try {
            fvPdfPrintContent.setVisibility(View.GONE);
            fvImagePrintContent.setVisibility(View.VISIBLE);
            mCurrentImageList = materialImageList;

            // A4打印时需要旋转图片
            mShouldRotateForA4 = (editModel == 10001 && printToolsNewView.isA4Paper());

            mGalleryFragments = new ArrayList<>();
            for (String imagePath : materialImageList) {
                GalleryFragment galleryFragment = GalleryFragment.newInstance(imagePath, mShouldRotateForA4);
                mGalleryFragments.add(galleryFragment);
            }
            // A saved position past the end of the new list falls back to 0. For example, index 3
            // with 2 images becomes 0, so setCurrentItem and the "n/m" label stay in range. An
            // empty list also yields 0.
            showIndex = (materialImageList.size() <= showIndex) ? 0 : showIndex;
            mGalleryPagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager(), mGalleryFragments);
            vpPrintContentPager.setAdapter(mGalleryPagerAdapter);
            // The page limit is the page count with a floor of 5. For example, 3 images give 5 and
            // 8 images give 8, so every page stays created and none is rebuilt on swipe.
            vpPrintContentPager.setOffscreenPageLimit(Math.max(mGalleryFragments.size(), 5));

            tvImageIndex.setText(String.format("%s/%s", showIndex + 1, materialImageList.size()));
            tvImageIndex.setVisibility(materialImageList.size() > 1 ? View.VISIBLE : View.GONE);
            vpPrintContentPager.setCurrentItem(showIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网页转为pdf后显示
     */
    private void showPdfView() {
        try {
            // The WebView-to-PDF conversion starts 200 ms later on a Timer thread. The work is
            // posted back to the WebView's thread, because WebView must only be touched on the UI
            // thread. If the WebView is gone, only the loading indicator is dismissed.
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (wvPrintContent != null) {
                        wvPrintContent.post(new Runnable() {
                            @Override
                            public void run() {
                                callDealWebViewToPdf(CommonPrintPreviewActivity.this, new OnCommonListener() {
                                    @Override
                                    public void onConvertToPdf(String path) {
                                        // Loading is dismissed as soon as conversion reports back,
                                        // before the empty-path check. A conversion that returns
                                        // no path therefore also clears the indicator.
                                        wvPrintContent.post(() -> disLoading());

                                        if (!TextUtils.isEmpty(path)) {
                                            // In mode 1001 with system printing, the PDF goes to
                                            // the all-in-one popup and not the preview. If that
                                            // popup is already showing, it is neither shown again
                                            // nor given the new path. The WebView is hidden either
                                            // way, and the preview panels stay as they were.
                                            if (isDailyA4Content4System(CommonPrintPreviewActivity.this) && editModel == 1001) {
                                                //走系统打印了
                                                if (getAllInOneConnectPopup(CommonPrintPreviewActivity.this) != null && !getAllInOneConnectPopup(CommonPrintPreviewActivity.this).isShow()) {
                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).show();
                                                    getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(path, null);
                                                }
                                                wvPrintContent.setVisibility(View.GONE);
                                                return;
                                            }
                                            //判断是否有空白页
                                            final String finalPdfPath = (editModel == 100) ? callCheckAndRemoveBlankPdfPages(CommonPrintPreviewActivity.this, path) : path;

                                            callDealPdfFile(CommonPrintPreviewActivity.this, finalPdfPath, false);

                                            ThreadUtils.runOnMainThread(new Runnable() { //主线程
                                                @Override
                                                public void run() {
                                                    // The preview panels switch to the PDF area only
                                                    // when not printing through the system path. The
                                                    // switch is posted to pdfView so it runs after work
                                                    // already queued on that view.
                                                    if (!isDailyA4Content4System(CommonPrintPreviewActivity.this)) {
                                                        pdfView.post(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //显示在预览框
                                                                fvImagePrintContent.setVisibility(View.GONE);
                                                                fvPdfPrintContent.setVisibility(View.VISIBLE);
                                                                svWebPrintContent.setVisibility(View.GONE);
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        ThreadUtils.runOnMainThread(() -> {
                            disLoading();
                        });
                    }
                }
            };


            java.util.Timer timer = new Timer();//实例化Timer类
            timer.schedule(timerTask, 200);// 此处是毫秒
        } catch (Exception e) {
            // Scheduling failures are rethrown unchecked, unlike the other display methods, which
            // only print the stack trace.
            throw new RuntimeException(e);
        }
    }

    private void showPrintRankDialog() {
        // The third argument is 1 for mode 105 and 0 for every other mode.
        mAlgorithmPrintIDialog = new AlgorithmPrintOptionDialog(this, printToolsNewView.isA4Paper(), editModel == 105 ? 1 : 0, getAlgorithRank().getCurrentRank(), getAlgorithRank().getOriginalRank(), true);

        mAlgorithmPrintIDialog.hideHintLater();

        mAlgorithmPrintIDialog.setModeSelection(onlyContent);
        if (!mAlgorithmPrintIDialog.isShowing()) {
            mAlgorithmPrintIDialog.show();
        }
    }

    // 按模式切换各预览区域的显示
    private void showPrintView(int model) {
        // Mode 1001 swaps the whole preview layout for the daily area. A mode missing from every
        // list below hides the image, PDF and web panels together.
        if (model == 1001) {
            lvAllPrintContent.setVisibility(View.GONE);
            flvDailyPrintContent.setVisibility(View.VISIBLE);
        } else {
            lvAllPrintContent.setVisibility(View.VISIBLE);
            flvDailyPrintContent.setVisibility(View.GONE);
        }
        fvImagePrintContent.setVisibility(model == 100 || model == 10001 ? View.VISIBLE : View.GONE);
        fvPdfPrintContent.setVisibility(model == 9 ? View.VISIBLE : View.GONE);
        svWebPrintContent.setVisibility(model == 102 || model == 8 || model == 7 || model == 104 || model == 105
                || model == 103 || model == 101 ? View.VISIBLE : View.GONE);
    }

    private void showTranslatePrintView() {
        html = QuestionHtml.buildTranslateHtml(translateOrg, translateStr, printToolsNewView.getTranslateType());
        initWebView(html);
    }

    /**
     * The raw List is stored without checking that its elements are MaterialImage.
     */
    public static void setMaterialImageList(CommonPrintPreviewActivity activity, List materialImageList) {
        activity.mMaterialImageList = materialImageList;
    }

    public static void setPdfLocalPath(CommonPrintPreviewActivity activity, String pdfLocalPath) {
        activity.mPdfLocalPath = pdfLocalPath;
    }

    private void updateImageRotation(boolean shouldRotateForA4) {
        // This only acts when the flag actually changes and fragments exist. Before the gallery is
        // built, the flag is left alone and showMaterialImageViewList recomputes it.
        if (mShouldRotateForA4 != shouldRotateForA4 && mGalleryFragments != null) {
            mShouldRotateForA4 = shouldRotateForA4;
            for (GalleryFragment galleryFragment : mGalleryFragments) {
                galleryFragment.updateRotation(mShouldRotateForA4);
            }
        }
    }

    // 纸张尺寸变化后按模式刷新预览
    private void updatePaperSizeView() {
        printToolsNewView.post(new Runnable() {
            @Override
            public void run() {
                CommonPrintPreviewActivity activity = CommonPrintPreviewActivity.this;
                int model = editModel;
                // Modes 105 and 104 only refresh the rank text and redraw the algorithm view.
                // Modes 10001, 4003, 1001 and 9 skip the font adjustment; of these, only 10001
                // does anything, by updating image rotation.
                if (model != 105 && model != 104) {
                    if (model == 101) {
                        callShowChinesePrintView(activity);
                    } else if (model == 100) {
                        // On A4, the single formula image is rendered through HTML in the WebView.
                        // Otherwise it is shown as a one-item image gallery.
                        if (isA4Size(activity)) {
                            String imageHtml = QuestionHtml.buildImageHtml(getFormulaImage(activity));
                            callInitWebView(activity, imageHtml);
                        } else {
                            List<String> list = new ArrayList<>();
                            list.add(getFormulaImage(activity));
                            callShowImageViewList(activity, list);
                        }
                    } else if (model != 10001 && model != 4003 && model != 1001 && model != 9) {
                        wvPrintContent.post(() -> showLoading(true));
                        // A4 uses the A4 font size. Every other paper size uses the wrong-question
                        // font size.
                        callAdjustFontSize(activity, wvPrintContent,
                                isA4Size(activity) ? getA4FontSize(activity) : getWrongFontSize(activity));
                        // On A4, the PDF conversion later dismisses loading in its callback.
                        // Without A4, nothing else will, so it is dismissed here.
                        if (isA4Size(activity)) {
                            callShowPdfView(activity);
                        } else {
                            wvPrintContent.post(() -> disLoading());
                        }
                    } else if (model == 10001) {
                        boolean shouldRotate = printToolsNewView.isA4Paper();
                        Logger2.debug("onResume shouldRotate: " + shouldRotate);
                        callUpdateImageRotation(activity, shouldRotate);
                    }
                } else {
                    printToolsNewView.setRankText(callGetAlgorithRank(activity).getCurrentRank(),
                            callGetAlgorithRank(activity).getOriginalRank());
                    callShowAlgorithm(activity);
                }
            }
        });
    }

    private void uploadDocInBackground(String filePath, UploadDocBean.DataBean bean) {
        // The download runs in the background and the upload starts from onPostExecute on the main
        // thread. A null file, which any exception in the download produces, is reported through
        // onErrorCallback.
        new AsyncTask<Void, Void, File>() {
            @Override
            public File doInBackground(Void... voids) {
                try {
                    return getFile(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            public void onPostExecute(File pdfFile) {
                if (pdfFile != null) {
                    getBoxApi(CommonPrintPreviewActivity.this).uploadDocument(pdfFile, bean, CommonPrintPreviewActivity.this);
                } else {
                    onErrorCallback("File download failed");
                }
            }
        }.execute();
    }

    public static void setPrintBitmap(CommonPrintPreviewActivity activity, Bitmap printBitmap) {
        activity.mPrintBitmap = printBitmap;
    }

    public static void setRange(CommonPrintPreviewActivity activity, int range) {
        activity.mRange = range;
    }

    public static void setPrintPopup(CommonPrintPreviewActivity activity, CustomDailyA4PrintPopup printPopup) {
        activity.printPopup = printPopup;
    }

    public static void setUserVip(CommonPrintPreviewActivity activity, UserVipInfoBean userVip) {
        activity.userVip = userVip;
    }

    public static void setWrongFontSize(CommonPrintPreviewActivity activity, int wrongFontSize) {
        activity.wrongFontSize = wrongFontSize;
    }

    public void exportImage(String cachePath) {
        String sharePath = cachePath;
        // With no cached path, the image is captured from the web preview frame, but only when
        // that frame is visible. Otherwise the bitmap stays null and a toast is shown.
        if (TextUtils.isEmpty(cachePath)) {
            Bitmap bitmap = null;
            if (flWebPrintContent != null && flWebPrintContent.getVisibility() == View.VISIBLE) {
                bitmap = ImageUtils.captureViewPlain(flWebPrintContent);
            }
            if (bitmap == null) {
                showToast("生成图片失败");
                return;
            }
            try {
                String cacheDir = getCacheDir().getPath();
                // The timestamp in the name gives each share its own file, so a new export does
                // not overwrite one a receiving app may still be reading.
                String shareImagePath = cacheDir + "/share_" + System.currentTimeMillis() + ".png";
                FileOutputStream out = new FileOutputStream(new File(shareImagePath));
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                sharePath = shareImagePath;
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片保存失败");
                return;
            }
        }
        File file = new File(sharePath);
        if (!file.exists()) {
            showToast("图片文件不存在");
            return;
        }
        // The authority must equal the package name plus ".fileprovider" as declared for the
        // FileProvider, and the file must lie under a path that provider exposes. Otherwise
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(),
                MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        // Without this flag, the receiving app cannot read the content URI.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(Intent.createChooser(shareIntent, "图片分享"));
        } catch (Exception e) {
            showToast("没有可以处理该图片的应用");
        }
    }

    public void exportPdf(String mCurrentPath) {
        // HarmonyOS devices with a non-empty Android ID take a separate save path and never reach
        // the share intent below.
        if (AppHelper.isHarmonyOs(this) && !TextUtils.isEmpty(AppHelper.getAndroidId(this))) {
            doHarmonyOSSavePdf(mCurrentPath);
            return;
        }
        File file = new File(mCurrentPath);
        if (!file.exists()) {
            disLoading();
            showToast("PDF文件不存在");
            return;
        }
        Uri uri = FileProvider.getUriForFile(FlutterBoost.instance().currentActivity(),
                MyApplication.getAppInstance().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType(FileUtils2.getMimeType(file.getAbsolutePath()));
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // Loading is dismissed before the chooser opens and also when no app can take the
            // file, so both outcomes clear it.
            disLoading();
            startActivity(Intent.createChooser(shareIntent, "PDF分享"));
        } catch (Exception e) {
            disLoading();
            showToast("没有可以处理该PDF文件的应用");
        }
    }

    public File getFile(String imageUrl) throws Exception {
        // The suffix runs from the last "." to the end. For example, ".../a.pdf" gives ".pdf" and
        // ".../a.pdf?x=1" gives ".pdf?x=1". With no "." at all, lastIndexOf returns -1 and
        // substring throws to the caller.
        String hz = imageUrl.substring(imageUrl.lastIndexOf("."), imageUrl.length());
        File newFile = null;
        InputStream inn = null;
        OutputStream out = null;
        try {
            // The temp file goes in the default temp directory and is created before the
            // connection opens.
            newFile = File.createTempFile("net_url", hz);
            URL url = new URL(imageUrl);
            inn = url.openStream(); //连接并打开流
            out = new FileOutputStream(newFile); //打开输出流，准备写出
            byte[] block = new byte[8 * 1024];//创建缓冲区
            int length;
            // The copy uses 8 KB blocks and ends when read returns -1.
            while ((length = inn.read(block, 0, block.length)) != -1) {
                out.write(block, 0, length);//写出
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed in the finally block, output first, whichever step failed.
            try {
                if (out != null)
                    out.close(); //关闭输出流
                if (inn != null)
                    inn.close(); //关闭输入流
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return newFile;
    }
}
