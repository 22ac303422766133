package com.talralio.apartmentsabc.activity.common.activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.material.GalleryFragment;
import com.talralio.apartmentsabc.activity.material.adapter.GalleryPagerAdapter;
import com.talralio.apartmentsabc.adapter.ChineseStrokeAdapter;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.chinese.WordDetailView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.SearchWordEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.box.PhotoXeroxBean;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.web.GushiDetail;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.sp.SPKey;
import com.talralio.common.util.DownloadUtils;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;

import unnamed.QuestionHtml;
import unnamed.PageInfo;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;

/**
 * 常规 "打印预览" 页面
 * <p>
 * 1. 古诗打印预览
 * <p>
 * 2. 汉字打印预览
 * <p>
 * 3. 英语词条打印预览
 * <p>
 * 4. 习题（逻辑与思维训练）打印预览
 * <p>
 * 5. 学习资料打印预览
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {

    @BindView(R.id.pdfView)
    PDFView pdfView;

    @BindView(R.id.vpPrintContentPager)
    ViewPager vpPrintContentPager;

    @BindView(R.id.tvImageIndex)
    TextView tvImageIndex;

    @BindView(R.id.vWordDetail)
    WordDetailView vWordDetail;

    @BindView(R.id.wvPrintContent)
    WebView wvPrintContent;

    @BindView(R.id.fvPdfPrintContent)
    FrameLayout fvPdfPrintContent;

    @BindView(R.id.fvImagePrintContent)
    FrameLayout fvImagePrintContent;

    @BindView(R.id.svWebPrintContent)
    NestedScrollView svWebPrintContent;

    @BindView(R.id.flWebPrintContent)
    FrameLayout flWebPrintContent;

    @BindView(R.id.lvWordPrintContent)
    LinearLayout lvWordPrintContent;

    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;

    private ServerApi mApi;


    private ChineseStrokeAdapter mAdapter;

    private String mFilePath;

    private String html;

    private String mCurrentName;

    private int mEndPage; // 结束页码

    @BindView(R.id.rvAlgorithm)
    RecyclerView rvAlgorithm;

    private int showIndex; // 当前显示的图片下标
    private GushiDetail mGushiDetail; // 古诗详情
    private String foreignQuery;
    private String foreignTrans;
    private SearchWordEntity searchWordEntity;

    private String mAlgorithmTitle; // 逻辑思维的标题

    public int editModel;

    private boolean onlyContent;

    private String mFileType;

    private int mType;

    ///////////////////////  Box 和学习资料的相关参数 ////////////////////////////
    private YinJiYunApiClient boxApi;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;

    private String mMbgcPdfPath;
    private String mOrgFilePath;

    BoxLearnWebEntity mEntity; // 学习资料实体

    private PageInfo mInfo = new PageInfo(1, 20, 2);
    private PageInfo mA4Info = new PageInfo(1, 20, 2);


    private void printLearnWeb() {
        String fileType;
        if (!TextUtils.isEmpty(mMbgcPdfPath)) {
            fileType = mMbgcPdfPath.substring(mMbgcPdfPath.lastIndexOf("/") + 1);
            mCurrentName = fileType;
            // The type is everything between the first and second dot of the file name, so
            // "/docs/plan.pdf" gives the name "plan.pdf" and the type "pdf". The name must contain
            // a dot.
            fileType = fileType.split("\\.")[1];
        } else if (mEntity != null) {
            mCurrentName = mEntity.getName();
            mFileType = mEntity.getType();
            fileType = mEntity.getType();
        } else {
            fileType = "pdf";
        }

        // Types are matched with and without a leading dot, because they can come from a file name
        // or from the entity.
        if (".jpg".equalsIgnoreCase(fileType)
                || ".png".equalsIgnoreCase(fileType)
                || "jpg".equalsIgnoreCase(fileType)
                || "png".equalsIgnoreCase(fileType)) {
            mCurrentName = "图片打印";
        }

        final BindUserEntity boxUserInfo = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);

        // With no bound box user, only a token request is made and this call stops. The print flow
        // is not resumed here.
        if (boxUserInfo == null) {
            showLoading(false);
            boxApi.fetchToken(this);
            return;
        }

        final boolean isPhoto =
                (".jpg".equalsIgnoreCase(fileType)) || ("jpg".equalsIgnoreCase(fileType)) || (".png".equalsIgnoreCase(fileType)) || "png".equalsIgnoreCase(fileType);

        // 一体机连接弹框正在显示时，直接交给弹框打印
        if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
            if (isPhoto) {
                DownloadUtils.downloadImage(this, mEntity != null ? mEntity.getUrl() : mMbgcPdfPath, new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        List<String> filePaths = new ArrayList<>();
                        filePaths.add(file.getPath());
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint("", filePaths);
                    }
                });
            } else {
                DownloadUtils.downloadPdf(this, mCurrentName, mEntity != null ? mEntity.getUrl() : mMbgcPdfPath, new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        setFilePath(CommonPrintPreviewActivity.this, path);
                        getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(path, null);
                    }
                });
            }
            return;
        }

        // When no device has been stored, the default of 3 sends the flow into the first branch,
        // since only 8 and 2 take the Flutter routes.
        final int lastConnect = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
        if (lastConnect != 8 && lastConnect != 2) {
            // When this hint flag is set, only the switch-machine popup is shown and nothing is
            // printed.
            if (PreferenceStore.getBoolean(this, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
                // 弹框提醒切换机型
                CustomSwitchMachinePopup switchMachinePopup = new CustomSwitchMachinePopup(this, 101, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean selected) {
                        CommonPrintPreviewActivity.this.showToast("已切换为A4纸宽模式");
                    }
                });
                new PopupBuilder.Builder(this).dismissOnTouchOutside(Boolean.FALSE)
                        .asCustom(switchMachinePopup).show();
            } else if (isPhoto) {
                // From here on mEntity is read directly, so these branches need a
                // learning-material entity, not just mMbgcPdfPath.
                mType = 3;
                final List<String> url = new ArrayList<>();
                url.add(mEntity.getUrl());
                PhotoXeroxBean.DataBean mPeintXerox = new PhotoXeroxBean.DataBean();
                mPeintXerox.setPicUrlList(url);
                mPeintXerox.setUserId(boxUserInfo.getEngi_uuid());
                mPeintXerox.setFileTypeNo(213);
                mPeintXerox.setSource(1);
                showLoading(false);
                boxApi.photoXerox(mPeintXerox, this);
            } else if (!".pdf".equalsIgnoreCase(fileType) && !"pdf".equalsIgnoreCase(fileType)) {
                mType = 2;
                // 1.上传文档
                if (mEntity.getType().contains(".")) {
                    try {
                        // Keeps only the part after the first dot, so ".docx" becomes "docx". If
                        // the split fails, mFileType keeps its earlier value.
                        mFileType = mEntity.getType().split("\\.")[1];
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showLoading(false);
                final UploadDocBean.DataBean mBean = new UploadDocBean.DataBean();
                mBean.setUserId(boxUserInfo.getEngi_uuid());
                mBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                mBean.setLandscape(true);
                mBean.setSource(1);
                try {
                    boxApi.uploadDocument(getFile(mEntity.getUrl()), mBean, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    // Reporting runs inside its own try, so a failed report does not stop the
                    // download below.
                    mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), 4);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, path);
                            // An empty path means the download produced no file. In that case only
                            // the loading indicator is dismissed.
                            if (!TextUtils.isEmpty(path)) {
                                // The cloud id is stored before the A4 preview is launched.
                                PreferenceStore.putInt(CommonPrintPreviewActivity.this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                                A4PrintPreviewActivity.launch(CommonPrintPreviewActivity.this, 61, getType(CommonPrintPreviewActivity.this), !TextUtils.isEmpty(getCurrentName(CommonPrintPreviewActivity.this)) ? getCurrentName(CommonPrintPreviewActivity.this) : getLearnWebTitle(CommonPrintPreviewActivity.this),
                                        !TextUtils.isEmpty(getFileType(CommonPrintPreviewActivity.this)) ? getFileType(CommonPrintPreviewActivity.this) : mEntity.getType(), "", 1, path, mEntity.getId(), "A4_learning_centre_entrance_print", "A4_学习中心_学习入口-打印", true);
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else if (isPhoto) {
            try {
                mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), lastConnect == 2 ? 3 : 8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 下载 - 转 "Flutter 打印" 页面
            showLoading(false);
            DownloadUtils.downloadImage(this, mEntity.getUrl(), new OnDownloadImgListener() {
                @Override
                public void onDownloadImg(File file) {
                    DevInfo hpInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    JSONArray datas = new JSONArray();
                    // The Flutter page takes the image paths as a JSON array string, for example
                    // ["/sdcard/x.jpg"].
                    datas.put(file.getPath());
                    final String data = datas.toString();
                    if (lastConnect == 8) {
                        // If no HP device info is stored, an empty address is passed.
                        FlutterBoostRouter.openHpPhotoPrint(CommonPrintPreviewActivity.this, data, 1, hpInfo != null ? hpInfo.getAddress() : "", "学习资料");
                    } else {
                        FlutterBoostRouter.openPhotoPrint(CommonPrintPreviewActivity.this, data, "-1", "XXZL", "学习资料");
                    }
                    disLoading();
                }
            });
        } else {
            mType = 2;
            if (mEntity.getType().contains(".")) {
                try {
                    mFileType = mEntity.getType().split("\\.")[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showLoading(false);
            if (!".pdf".equalsIgnoreCase(fileType) && !"pdf".equalsIgnoreCase(fileType)) {
                // 1.上传文档
                final UploadDocBean.DataBean mBean = new UploadDocBean.DataBean();
                mBean.setUserId(boxUserInfo.getEngi_uuid());
                mBean.setFileTypeNo(getFileTypeNo(mEntity.getType()));
                // Only device 8 gets per-type layout: spreadsheets are not landscape, and
                // presentations are rotated. Every other device gets landscape. These checks
                // compare the bare forms "xls", "ppt" and so on.
                if (lastConnect == 8) {
                    mBean.setLandscape(!"xls".equalsIgnoreCase(fileType) && !"xlsx".equalsIgnoreCase(fileType));
                    mBean.setRotate("ppt".equalsIgnoreCase(fileType) || "pptx".equalsIgnoreCase(fileType));
                } else {
                    mBean.setLandscape(true);
                }
                mBean.setSource(1);
                try {
                    uploadDocInBackground(mEntity.getUrl(), mBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    mApi.reportCloudPrint(1, mEntity.getCloud_id(), 1, mEntity.getId(), lastConnect == 2 ? 3 : 8);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DownloadUtils.downloadPdf(this, mEntity.getName(), mEntity.getUrl(), new OnPDFDownloadListener() {
                    @Override
                    public void onDownLoadCallBack(String path) {
                        try {
                            setFilePath(CommonPrintPreviewActivity.this, path);
                            if (!TextUtils.isEmpty(path)) {
                                if (lastConnect == 8) {
                                    DevInfo hpInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openHpDocumentPrint(CommonPrintPreviewActivity.this, path, 0, mEntity.getId(), mEntity.getCloud_id(),
                                            hpInfo != null ? hpInfo.getAddress() : "", "学习资料");
                                } else {
                                    // Only the non-HP document route stores the downloaded path in
                                    // preferences.
                                    PreferenceStore.putString(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", path);
                                    FlutterBoostRouter.openDocumentPrint(CommonPrintPreviewActivity.this, path, null, mEntity.getId(), mEntity.getCloud_id(), 0, 0, "XXZL", "学习资料");
                                }
                                disLoading();
                            } else {
                                disLoading();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public static void setEndPage(CommonPrintPreviewActivity activity, int endPage) {
        activity.mEndPage = endPage;
    }

    public static void setFilePath(CommonPrintPreviewActivity activity, String filePath) {
        // Download callbacks use this to record the downloaded file path on the activity.
        activity.mFilePath = filePath;
    }

    public static void setGushiDetail(CommonPrintPreviewActivity activity, GushiDetail gushiDetail) {
        activity.mGushiDetail = gushiDetail;
    }

    private void setAdapterData() {

        int lines = printToolsNewView.getlines();


        List<String> list = searchWordEntity.getStroke_order_img();
        // The stroke images are padded with blanks up to a multiple of 4, one grid row per 4. For
        // example, 10 images get 2 blanks and become 12.
        int num = list.size() % 4;
        if (num != 0) {
            int mun = 4 - list.size() % 4;
            for (int i = 0; i < mun; i++) {
                list.add("");
            }
        }

        final List<String> dataList = new ArrayList<>();

        // With the bottom option on, lines*4 blank cells follow every row of 4 images, and another
        // block follows the last row. For example, 8 images with lines = 2 give 4 + 8 + 4 + 8 = 24
        // items. With the option off, one block of lines*4 blanks follows all the images. An empty
        // list yields only the trailing blanks.
        if (printToolsNewView.getShowBottom()) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                if (i != 0 && i % 4 == 0) {
                    // 插入 "换行" 数据
                    for (int j = 0; j < lines * 4; j++) {
                        dataList.add("");
                    }
                }
                dataList.add(url);
            }
            // 添加最后一行
            for (int j = 0; j < lines * 4; j++) {
                dataList.add("");
            }

        } else {
            dataList.addAll(list);
            // 将线添加到ListView中
            for (int j = 0; j < lines * 4; j++) {
                dataList.add("");
            }
        }

        mAdapter.setList(dataList);

        // This dismisses the loading started in showChinesePrintView on the list path.
        disLoading();
    }

    private void setAlgorithmNumt(int num) {
        // The two page infos always receive the same count.
        mInfo.setCount(num);
        mA4Info.setCount(num);
    }

    private void showAlgorithm() {
        // 试题结果展示
        if (printToolsNewView.isA4Paper()) {
            html = QuestionHtml.buildAlgorithmPage(getAlgorith(), getAlgorithRank().getLevel(), getAlgorithRank().getCount(), onlyContent, mAlgorithmTitle);
            initWebView(html);
            fvPdfPrintContent.setVisibility(View.VISIBLE);
            flWebPrintContent.setVisibility(View.VISIBLE);
            rvAlgorithm.setVisibility(View.GONE);
        } else {
            showListView();
            svWebPrintContent.setVisibility(View.VISIBLE);
            fvPdfPrintContent.setVisibility(View.GONE);
            flWebPrintContent.setVisibility(View.GONE);
            rvAlgorithm.setVisibility(View.VISIBLE);
        }
    }

    private void showChinesePrintView() {
        // If searchWordEntity is null, nothing is built after the loading indicator is shown.
        showLoading(true);
        if (searchWordEntity != null) {
            if (printToolsNewView.isA4Paper()) {
                html = QuestionHtml.buildCharacterPage(searchWordEntity, printToolsNewView.getlines(), printToolsNewView.getShowBottom());
                lvWordPrintContent.setVisibility(View.GONE);
                initWebView(html);
            } else {
                lvWordPrintContent.setVisibility(View.VISIBLE);
                vWordDetail.setChineseInfo2(searchWordEntity);
                fvImagePrintContent.setVisibility(View.GONE);
                fvPdfPrintContent.setVisibility(View.GONE);
                svWebPrintContent.setVisibility(View.VISIBLE);
                wvPrintContent.setVisibility(View.GONE);
                lvWordPrintContent.setVisibility(View.VISIBLE);
                setAdapterData();
            }
        }
    }

    private void showForeignPrintView() {
        html = QuestionHtml.buildDictEntryPage(printToolsNewView.getWordType(), foreignQuery, foreignTrans);
        initWebView(html);
    }

    private void showGushiDetail() {
        // With no poem detail, the previous content stays on screen.
        if (mGushiDetail == null) return;
        html = QuestionHtml.buildPoemPage(mGushiDetail, printToolsNewView.isSrcSelected(), printToolsNewView.isTransSelected(), printToolsNewView.isNotesSelected());
        initWebView(html);
    }

    private void showImageViewList(List<String> images) {
        // Edit model 10001 uses the material image list instead of the gallery pager.
        if (editModel == 10001) {
            showMaterialImageViewList(images);
            return;
        }
        fvPdfPrintContent.setVisibility(View.GONE);
        fvImagePrintContent.setVisibility(View.VISIBLE);
        List<GalleryFragment> fragments = new ArrayList<>();
        for (String img : images) {
            fragments.add(new GalleryFragment().newInstance(img));
        }

        // 下标超出图片数量时从第一张开始
        showIndex = images.size() > showIndex ? showIndex : 0;
        vpPrintContentPager.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), fragments));
        // The limit is at least 5 and never below the page count, so every gallery page is kept
        // alive.
        vpPrintContentPager.setOffscreenPageLimit(Math.max(fragments.size(), 5));
        // The counter is one-based, for example "1/3". It is hidden when there is only one image.
        tvImageIndex.setText(String.format("%s/%s", (showIndex + 1), images.size()));
        tvImageIndex.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        vpPrintContentPager.setCurrentItem(showIndex);
    }

    private void showLearnBoxPdfView(String path, boolean isPrint) {
        // The original path is kept in mOrgFilePath before the file is handled.
        mOrgFilePath = path;
        // Swiping is off and the max and mid zoom are both 1.0, so the PDF stays at its base
        // scale.
        pdfView.setSwipeEnabled(false);
        pdfView.t(false);
        pdfView.b0(true);
        pdfView.setMaxZoom(1.0f);
        pdfView.setMidZoom(1.0f);
        pdfView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself on the first layout pass and does nothing
                        // else.
                        pdfView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        dealPdfFile(mOrgFilePath, isPrint);
    }

}
