package com.talralio.apartmentsabc.activity.common.activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.activity.box.BoxPrintSettingActivity;
import com.talralio.apartmentsabc.activity.oral.adapter.AlgorithmDetailRcvAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.v2.activity.print.PrintToolsNewView;
import com.talralio.apartmentsabc.views.dialog.CustomAllInOneConnectPopup;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.MaterialImage;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.box.BoxLearnWebEntity;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Preview screen that saves or shares the current content as an image and routes an uploaded
 * document to a print flow by the last connected device type.
 */
public class CommonPrintPreviewActivity extends MyActivity implements IYinJiYunApi, OnCustomItemClickListener<String> {
    @BindView(R.id.vp_print_content_pager)
    ViewPager vpPrintContentPager;
    @BindView(R.id.printToolsNewView)
    PrintToolsNewView printToolsNewView;
    @BindView(R.id.fl_web_print_content)
    FrameLayout flWebPrintContent;
    private List<MaterialImage> mMaterialImageList;
    private int mType;
    private String mLearnWebTitle;
    private String mFileType;
    private String mCurrentName;
    private boolean printLearnWebImage;
    @BindView(R.id.fl_share)
    FrameLayout mFlShare;

    private ServerApi mApi;

    /**
     * 按当前编辑模式生成图片，然后分享或保存到相册
     */
    public void onSaveOrShare(boolean share) {
        // Any editModel not listed in these branches does nothing.
        if (editModel == 9
                || editModel == 4003) {
            // This branch acts only when printLearnWebImage is set. Mode 9 downloads mEntity's URL
            // and 4003 downloads the template probe image.
            if (printLearnWebImage) {
                // Loading stays visible until the download callback runs.
                showLoading(false);
                DownloadUtils.downloadTemporaryImage(this, editModel == 9 ? mEntity.getUrl() : templateProbe.getImage_uri(), new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        disLoading();
                        if (share) {
                            exportImage(file.getPath());
                        } else {
                            saveImage(file.getPath());
                        }
                    }
                });
            }
        } else if (editModel == 104
                || editModel == 105
                || editModel == 101
                || editModel == 8) {
            // On A4 paper nothing is captured. A failed capture or PNG write also ends here with
            // no toast.
            if (!printToolsNewView.isA4Paper()) {
                Bitmap mBitmap = ImageUtils.captureView(flWebPrintContent);
                if (mBitmap != null) {
                    String filePath = TempFileUtils.createShareTempFile().getPath();
                    if (ImageUtils.saveBitmapToPath(mBitmap, filePath, Bitmap.CompressFormat.PNG)) {
                        if (share) {
                            exportImage(filePath);
                        } else {
                            saveImage(filePath);
                        }
                    }
                }
            }
        } else if (editModel == 10001) {
            // This guards against a null list and against a pager position past the end of the
            // list.
            if (mMaterialImageList != null && mMaterialImageList.size() > vpPrintContentPager.getCurrentItem()) {
                MaterialImage materialImage = mMaterialImageList.get(vpPrintContentPager.getCurrentItem());
                showLoading(false);
                DownloadUtils.downloadTemporaryImage(this, materialImage.getImage_uri(), new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        disLoading();
                        if (share) {
                            exportImage(file.getPath());
                        } else {
                            saveImage(file.getPath());
                        }
                    }
                });
            }
        } else if (editModel == 1001) {
            Bitmap mBitmap = ImageUtils.captureView(mFlShare);
            if (mBitmap != null) {
                String filePath = TempFileUtils.createShareTempFile().getPath();
                if (ImageUtils.saveBitmapToPath(mBitmap, filePath, Bitmap.CompressFormat.PNG)) {
                    if (share) {
                        exportImage(filePath);
                    } else {
                        saveImage(filePath);
                    }
                }
            }
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        // A null upload result only hides the loading indicator.
        if (uploadDocEntity != null) {
            String url = uploadDocEntity.getUrl();
            try {
                // The recorded name prefers mCurrentName and falls back to mLearnWebTitle when it
                // is null or empty.
                PrinterHelper.getInstance().recordDocument(this, url, !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mLearnWebTitle);
                // With nothing stored, the device type defaults to 3, which takes the A4 preview
                // path.
                int lastConnectedDeviceType = PreferenceStore.getInt(this, "KEY_LAST_CONNECTED_DEVICE_INFO", 3);
                int totalPages = uploadDocEntity.getTotalPage();
                // While the all-in-one popup is showing, the PDF goes to the popup and no other
                // route runs. This return also skips the disLoading call at the end.
                if (mAllInOneConnectPopup != null && mAllInOneConnectPopup.isShow()) {
                    DownloadUtils.downloadPdf(this, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String mFilePath) {
                            getAllInOneConnectPopup(CommonPrintPreviewActivity.this).setPrintPdfPathOrImageListWithSystemPrint(mFilePath, null);
                        }
                    });
                    return;
                }
                // Only device types 8 and 2 download the PDF here. Type 3 and any other value pass
                // the server URL on instead.
                if (lastConnectedDeviceType == 8 || lastConnectedDeviceType == 2) {
                    DownloadUtils.downloadPdf(CommonPrintPreviewActivity.this, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String mFilePath) {
                            try {
                                // An empty path opens nothing but still hides loading.
                                if (!TextUtils.isEmpty(mFilePath)) {
                                    // The spreadsheet test reads the entity's type, while the
                                    // presentation test below reads getFilePath. Both compare
                                    // suffixes case-insensitively, so "XLSX" also matches.
                                    if (mEntity.getType().toUpperCase().endsWith("xls".toUpperCase())
                                            || mEntity.getType().toUpperCase().endsWith("xlsx".toUpperCase())) {
                                        // The source file id is stored before either Flutter page
                                        // opens.
                                        PreferenceStore.putInt(CommonPrintPreviewActivity.this, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                        if (lastConnectedDeviceType == 8) {
                                            DevInfo mDevInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            // Without a stored device info, an empty address is
                                            // passed.
                                            FlutterBoostRouter.openPdfEditPreview(CommonPrintPreviewActivity.this, mFilePath, mDevInfo != null ? mDevInfo.getAddress() : "", "学习资料");
                                        } else {
                                            PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, mFilePath, uploadDocEntity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 2, 0
                                                    , "XXZL", "学习资料");
                                        }
                                    } else {
                                        boolean type;
                                        // A ppt or pptx path sends 1 to
                                        // openPrintPreviewWithCloudId, and anything else sends 0.
                                        if (getFilePath(CommonPrintPreviewActivity.this).toUpperCase().endsWith("ppt".toUpperCase()) ||
                                                getFilePath(CommonPrintPreviewActivity.this).toUpperCase().endsWith("pptx".toUpperCase())) {
                                            type = true;
                                        } else {
                                            type = false;
                                        }
                                        if (lastConnectedDeviceType == 8) {
                                            DevInfo mDevInfo = PreferenceStore.getObjectAs(CommonPrintPreviewActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                            FlutterBoostRouter.openPrintPreviewWithCloudId(CommonPrintPreviewActivity.this, mFilePath, 0
                                                    , mEntity.getId(), mEntity.getCloud_id(), type ? 1 : 0, mDevInfo != null ? mDevInfo.getAddress() : "", "学习资料");
                                        } else {
                                            PreferenceStore.putString2(CommonPrintPreviewActivity.this, "KEY_NAME_DOCUMENT_PATH", mFilePath);
                                            FlutterBoostRouter.openCloudBoxFilePreviewWithId(CommonPrintPreviewActivity.this, mFilePath, uploadDocEntity.getFileIds(), mEntity.getId(), mEntity.getCloud_id(), 0, 0
                                                    , "XXZL", "学习资料");
                                        }
                                    }
                                }
                                disLoading();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (lastConnectedDeviceType == 3) {
                    try {
                        // An empty file id list throws here. The catch keeps a failed report from
                        // blocking the preview launch below.
                        mApi.reportCloudPrint(1, mEntity.getCloud_id(), totalPages, uploadDocEntity.getFileIds().get(0), 4);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The cloud id is written before the A4 preview is launched.
                    PreferenceStore.putInt(this, "KEY_NAME_LEARN_DOCUMENT_CLOUND_ID", mEntity.getCloud_id());
                    // The file type falls back to the entity's type when mFileType is empty.
                    A4PrintPreviewActivity.launch(this, 61, mType,
                            !TextUtils.isEmpty(mCurrentName) ? mCurrentName : mLearnWebTitle, !TextUtils.isEmpty(mFileType) ? mFileType : mEntity.getType(),
                            "", totalPages, uploadDocEntity.getUrl(), mEntity.getId(), "A4_learning_centre_entrance_print", "A4_学习中心_学习入口-打印", true);
                } else {
                    // Without a user id, only the login popup is shown and nothing is reported or
                    // launched.
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                    } else {
                        try {
                            mApi.reportCloudPrint(1, mEntity.getCloud_id(), totalPages, uploadDocEntity.getFileIds().get(0), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BoxPrintSettingActivity.launch(CommonPrintPreviewActivity.this, mLearnWebTitle, totalPages, 210, 1, uploadDocEntity.getFileIds(), uploadDocEntity.getUrl(),
                                "hz_click_learn_print", "首页-学习中心-文件-打印");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs on every path except the popup return. In the 8/2 branch it runs before the
        // download ends, and the callback calls disLoading again.
        disLoading();
    }

    public void saveImage(String filePath) {
        // A file is built here only when no path was passed in, and the capture needs the web
        // content to be visible.
        if (TextUtils.isEmpty(filePath)) {
            Bitmap bitmap = null;
            //没有图片路径时，仅在 flWebPrintContent 可见时对其截图
            if (flWebPrintContent != null && flWebPrintContent.getVisibility() == View.VISIBLE) {
                bitmap = ImageUtils.captureViewPlain(flWebPrintContent);
            }
            if (bitmap == null) {
                showToast("生成图片失败");
                return;
            }
            try {
                // Each save gets a millisecond timestamp in the cache dir, so repeated saves get
                // distinct names.
                filePath = getCacheDir().getPath() + "/share_" + System.currentTimeMillis() + ".png";
                File imageFile = new File(filePath);
                FileOutputStream fos = new FileOutputStream(imageFile);
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                showToast("图片保存失败");
                return;
            }
        }
        //保存图片到系统相册
        File imageFile = new File(filePath);
        // A path that was passed in but no longer exists ends here with a toast.
        if (!imageFile.exists()) {
            showToast("图片文件不存在");
            return;
        }
        // 其次把文件插入到系统图库
        String photoPath = imageFile.getAbsolutePath();
        String photoName = imageFile.getName();
        // The file is decoded into a bitmap and inserted as a new gallery image, and the file
        // itself stays where it is.
        MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeFile(photoPath), photoName
                , null);
        // The scan broadcast names the source file's own path.
        Intent localIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        // 最后通知图库更新
        Uri uri = Uri.fromFile(imageFile);
        localIntent.setData(uri);
        sendBroadcast(localIntent);
        showToast("保存成功");
    }

    BoxLearnWebEntity mEntity;
    private CustomAllInOneConnectPopup mAllInOneConnectPopup;

    @Override
    public int setLayoutId() {
        return R.layout.activity_print_test_new;
    }


    private View mAlgorithmHead;
    private AlgorithmDetailRcvAdapter mAlgorithmDetailRcvAdapter;
    private GridLayoutManager mGridLayoutManager;
    @BindView(R.id.rv_algorithm)
    RecyclerView rvAlgorithm;
    private boolean onlyContent;

    public void showListView() {

        rvAlgorithm.setVisibility(View.VISIBLE);
        // A null getAlgorith result leaves the adapter's previous list and span count unchanged.
        if (getAlgorith() != null) {
            // mGridLayoutManager and mAlgorithmDetailRcvAdapter must be set before this is called.
            mGridLayoutManager.setSpanCount(getAlgorithRank().getSpanCount());
            mAlgorithmDetailRcvAdapter.setList(getAlgorith());
        }
        // onlyContent drops the header. Otherwise the header is attached again.
        if (onlyContent) {
            mAlgorithmDetailRcvAdapter.removeHeaderView(mAlgorithmHead);
        } else {
            mAlgorithmDetailRcvAdapter.setHeaderView(mAlgorithmHead);
        }
        // Each call scrolls back to the first row, which is the header when one is attached.
        rvAlgorithm.smoothScrollToPosition(0);
    }

    private TemplateProbeEntity templateProbe;
    /**
     * This selects the source that onSaveOrShare captures or downloads from.
     */
    public int editModel;
}
