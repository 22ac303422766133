/*
 * Lets the user pick an electronic invoice from one of two sources, turns the pick into a local
 * file or image, and hands it to a Flutter preview screen for printing. The select_index argument
 * chooses the sources. With index 1, the fragment launches a mini program inside the
 * com.tencent.mm package with a fresh task id, and onResume later resolves that id through HpApi
 * into a downloaded PDF. Any other index offers the photo album, whose image is compressed and
 * sent to an image preview, or a system document picker, whose PDF is copied into app storage.
 * Files meet in onDealFile, which previews PDFs directly and otherwise uploads them through
 * YinJiYunApiClient; that client's callbacks on this fragment continue the flow. The fields
 * mFilePath, mFile, mTaskId and mAvatarUrl carry state between these asynchronous steps.
 */
package com.talralio.apartmentsabc.fragment.hp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.hp.ElectronicInvoiceActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomDocumentPswPopup;
import com.talralio.apartmentsabc.views.dialog.CustomNotInstalledPopup;
import com.talralio.apartmentsabc.views.dialog.CustomOpenThridAppPopup;
import com.talralio.common.api.HpApi;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.CredentialsEntity;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.UploadDocBean;
import com.talralio.common.bean.box.UploadDocEntity;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnHpCommonListener;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DocumentPasswordChecker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class ElectronicInvoiceFragment extends LazyLoadFragment implements IYinJiYunApi {

    @BindView(R.id.img_step_one)
    ImageView mImgStepOne;
    @BindView(R.id.tv_step_one)
    TextView  mTvStepOne;
    @BindView(R.id.img_step_two)
    ImageView mImgStepTwo;
    @BindView(R.id.tv_step_two)
    TextView  mTvStepTwo;
    @BindView(R.id.tv_import_left)
    TextView  mTvImportLeft;
    @BindView(R.id.tv_import_right)
    TextView  mTvImportRight;

    /**
     * Copied from the select_index argument: 1 selects the mini-program flow for both buttons, any
     * other value selects the album and document flows.
     */
    private int mImportType;
    /**
     * Pending task id for a launched mini program; while non-empty, onResume fetches the document
     * for it and then clears it, so each id is fetched once.
     */
    private String     mTaskId;

    private ElectronicInvoiceActivity mActivity;

    /**
     * Request code for the document picker started by performFileSearch and matched in
     * onActivityResult.
     */
    private static final int READ_REQUEST_CODE = 1042;
    /**
     * Set by onDealFile from mFilePath and read again in the token and upload callbacks, so it
     * must not change while an upload is running.
     */
    private             File   mFile;
    /**
     * Local path of the document being processed; onDealFile needs it set first, either from the
     * picker copy or from a downloaded file.
     */
    private             String mFilePath;
    /**
     * Path of the picked album image; a non-empty value makes a 10001 result reprocess the image
     * instead of a file, and onDealPic empties it after opening the preview.
     */
    private String mAvatarUrl;
    /**
     * Password typed into the document password popup before the protected file is processed.
     */
    private String mDocumentPsw;

    private HpApi mHpApi;

    /**
     * Maps a path's extension, ignoring case, to the type number sent with uploads, for example
     * "a.DOCX" gives 210 and "a.pdf" gives 213; an unrecognised extension gives -1.
     */
    private int getFileTypeNo(String filePath) {
        if (filePath.toUpperCase().endsWith("doc".toUpperCase()) || filePath.toUpperCase().endsWith("docx".toUpperCase())) {
            return 210;
        }
        if (filePath.toUpperCase().endsWith("xls".toUpperCase()) || filePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
            return 211;
        }
        if (filePath.toUpperCase().endsWith("ppt".toUpperCase()) || filePath.toUpperCase().endsWith("pptx".toUpperCase())) {
            return 212;
        }
        if (filePath.toUpperCase().endsWith("pdf".toUpperCase())) {
            return 213;
        }
        if (filePath.toUpperCase().endsWith("txt".toUpperCase())) {
            return 214;
        }
        return -1;
    }

    /**
     * Builds the fragment with its two arguments; initData reads them back, so creating it any
     * other way leaves getArguments null.
     */
    public static ElectronicInvoiceFragment newInstance(int selectIndex, String taskId) {
        ElectronicInvoiceFragment pdfPrintFragment = new ElectronicInvoiceFragment();
        Bundle                    bundle           = new Bundle();
        bundle.putInt("select_index", selectIndex);
        bundle.putString("taskId", taskId);
        pdfPrintFragment.setArguments(bundle);
        return pdfPrintFragment;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        mImportType = bundle.getInt("select_index", 0);
        mTaskId = bundle.getString("taskId");
        if (mImportType == 1) {
            mImgStepOne.setImageResource(R.mipmap.iv_weixin_wenjian_guide_one);
            mImgStepTwo.setImageResource(R.mipmap.iv_pdf_guide_two);
            mTvStepOne.setText("点击从“微信文件”/“微信卡包”中上传发票pdf文件");
            mTvStepTwo.setText("选择完成后，预览文件并打印");
            mTvImportLeft.setText("微信文件");
            mTvImportRight.setText("微信卡包");
        } else {
            mImgStepOne.setImageResource(R.mipmap.iv_pdf_guide_one);
            mImgStepTwo.setImageResource(R.mipmap.iv_pdf_guide_two);
            mTvStepOne.setText("点击选择从“本地相册”/“本地文档”中上传发票pdf文件");
            mTvStepTwo.setText("选择完成后，预览文件并打印");
            mTvImportLeft.setText("本地相册");
            mTvImportRight.setText("本地文档");
        }
        // Created with mActivity, which onCreate has already set by the time this runs.
        mHpApi = new HpApi(mActivity);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for 10001 reprocesses; the album path wins when mAvatarUrl is set,
        // otherwise the stored mFilePath is sent through onDealFile.
        if (requestCode == 10001) {
            if (resultCode == Activity.RESULT_OK) {
                showLoading(false);
                if (!TextUtils.isEmpty(mAvatarUrl)) {
                    onDealPic(mAvatarUrl);
                } else {
                    DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                    onDealFile(devInfo);
                }
            }
        } else if (requestCode == READ_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Uri uri = data.getData();
                Logger2.i("Uri: " + uri);
                if (uri != null) {
                    String displayName = FileUtils3.resolveDisplayName(mActivity, uri);
                    // Only names ending in "pdf", ignoring case, go on; anything else stops here
                    // with a toast, before any copy is made.
                    if (!displayName.toLowerCase().endsWith("pdf")) {
                        showToast("当前功能不支持该文件类型");
                        return;
                    }
                    String uriStr = uri.toString();
                    // The archive subfolder depends on which app supplied the uri, e.g. a uri
                    // containing "com.tencent.mm" goes to "talralio/documents/wechat/", where
                    // FileUtils3.saveUriAsArchive puts the copy.
                    String share = "";
                    if (!TextUtils.isEmpty(uriStr)) {
                        if (uriStr.contains("com.tencent.mobileqq")) {
                            share = "mobileqq";
                        } else if (uriStr.contains("com.tencent.mm")) {
                            share = "wechat";
                        } else if (uriStr.contains("DingTalk")) {
                            share = "dingTalk";
                        } else {
                            share = "other";
                        }
                        share = "talralio/documents/" + share + "/";
                    } else {
                        share = "docprint/documents/";
                    }
                    // The target directory in app-specific external storage; its path plus the
                    // display name is where mFilePath is expected to point after the copy.
                    File archiveDir = mActivity.getExternalFilesDir(share);
                    // Rejects display names that would resolve outside the archive directory, for
                    // example "../x.pdf", before anything is written.
                    if (!isInsideDir(archiveDir, new File(archiveDir, displayName))) {
                        ToastUtils.show("文件导入失败");
                        return;
                    }
                    showLoading(false);
                    // The copy runs between showLoading and disLoading; a false result ends the
                    // import with a toast.
                    boolean result = FileUtils3.saveUriAsArchive(mActivity, uri, false);
                    disLoading();
                    if (!result) {
                        ToastUtils.show("文件导入失败");
                        return;
                    }
                    mFilePath = archiveDir.getPath() + "/" + displayName;

                    // TXT files (214) are capped at 50 MiB, that is 52,428,800 bytes, and other
                    // non-PDF types at 100 MiB, that is 104,857,600 bytes; PDFs (213) have no size
                    // check here.
                    int fileTypeNo = getFileTypeNo(mFilePath);
                    if (214 == fileTypeNo) {
                        File file = new File(mFilePath);
                        if (file.length() > 50 * 1024 * 1024) {// 文本超过50M，返回报错
                            ToastUtils.show("导入文件太大了,单个TXT文件不能超过50M");
                            return;
                        }
                    } else if (213 != fileTypeNo) {
                        File file = new File(mFilePath);
                        if (file.length() > 100 * 1024 * 1024) {// 文件超过100M，返回报错
                            ToastUtils.show("导入文件太大了,单个文件不能超过100M");
                            return;
                        }
                    }
                    if (!TextUtils.isEmpty(mFilePath) && new File(mFilePath).exists()) {
                        Logger2.d("filePath: " + mFilePath);
                        // A password-protected file waits for the popup: the password is stored
                        // and onDealFile runs only from the popup callback, so the return below
                        // skips the direct call.
                        boolean passwordRequired = DocumentPasswordChecker.getInstance().isPasswordRequired(mFilePath);
                        if (passwordRequired) {
                            CustomDocumentPswPopup popup = new CustomDocumentPswPopup(mActivity, new OnCustomItemClickListener<String>() {
                                @Override
                                public void onCustomItemClick(String s) {
                                    mDocumentPsw = s;
                                    DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    onDealFile(devInfo);
                                }
                            });
                            // The popup cannot be dismissed by back or outside touch, so the user
                            // must answer it.
                            new PopupFactory.PopupBuilder(mActivity)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setContentView(popup)
                                    .show();
                            return;
                        }
                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        onDealFile(devInfo);
                    } else {
                        ToastUtils.show("文件导入失败");
                    }
                }
            }
        }
    }

    /**
     * Compares canonical paths so that "..", "." and links are resolved first; the added separator
     * means the directory itself, or a sibling such as "docs2" next to "docs", does not count as
     * inside. Any IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.layout_pdf_print;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (ElectronicInvoiceActivity) getActivity();
    }

    @Override
    public void onErrorCallback(String errorStr) {
        showToast(TextUtils.isEmpty(errorStr) ? "文件转换失败" : errorStr);
        disLoading();
    }

    @Override
    public void onGetTokenCallback(CredentialsEntity data) {
        disLoading();
        String suffix = null;
        // The suffix is the text after the last dot, and only when the dot is neither first nor
        // last: "/a/b.pdf" gives "pdf", while "/a/b." leaves suffix null.
        int lastPos = mFile.getPath().lastIndexOf(".");
        if (lastPos > 0 && lastPos + 1 < mFile.getPath().length()) {
            suffix = mFile.getPath().substring(lastPos + 1);
        }
        if (!TextUtils.isEmpty(suffix) && suffix.equalsIgnoreCase("pdf")) {
            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
            int carType = AppHelper.getMachineType(mActivity);
            //1.打开预览页面
            if (carType == 8) {
                FlutterBoostRouter.openFilePreview(mActivity, mFile.getPath(), 0, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
            } else if (carType == 2) {
                //Flutter 保存的key
                PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", mFile.getPath());
                //文档预览
                FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFile.getPath(), null, 0, 0, "DZFPDY", "电子发票打印");
            }
            disLoading();
        } else {
            // Non-PDF files are uploaded for conversion; the result comes back in
            // onUploadDocCallback or onErrorCallback.
            showLoading(true);
            BindUserEntity volumeInfo = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
            YinJiYunApiClient client = new YinJiYunApiClient(mActivity);
            UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
            // With no bound user stored, the upload goes out with user id 0.
            bean.setUserId(volumeInfo != null ? volumeInfo.getEngi_uuid() : 0);
            bean.setFileTypeNo(getFileTypeNo(mFile.getPath()));
            // Spreadsheets (xls, xlsx) are sent with landscape false and slides (ppt, pptx) with
            // rotate true; every other type gets landscape true and rotate false.
            bean.setLandscape(!("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix)));
            bean.setSource(1);
            bean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
            client.uploadDocument(mFile, bean, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("onResume：mTaskId = " + mTaskId);
        if (!TextUtils.isEmpty(mTaskId)) {
            showLoading(false);
            mHpApi.getDocumentPath(mTaskId, new OnHpCommonListener() {
                @Override
                public void onGetDocumentPath(List<HpDocumentBean> list) {
                    // Cleared as soon as the answer arrives, so a later resume does not fetch the
                    // same task again, even when the list is empty.
                    mTaskId = "";
                    if (list != null && list.size() > 0) {
                        HpDocumentBean hpDocumentBean = list.get(0);
                        // Only the first document of the list is used. Its source file id is
                        // stored as an int, so a non-numeric id makes Integer.parseInt throw here.
                        PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", Integer.parseInt(hpDocumentBean.getSource_file_id()));
                        String url = hpDocumentBean.getFile_uri();
                        // Downloads the file as "_temp.pdf"; an empty returned path means failure
                        // and shows a toast, otherwise the path becomes mFilePath and goes through
                        // onDealFile.
                        DownloadUtils.downloadPdf(mActivity, "_temp.pdf", url, new OnPDFDownloadListener() {
                            @Override
                            public void onDownLoadCallBack(String s) {
                                try {
                                    disLoading();
                                    if (!TextUtils.isEmpty(s)) {
                                        mFilePath = s;
                                        DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                        onDealFile(devInfo);
                                    } else {
                                        showToast("文件下载失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } else {
                        disLoading();
                    }
                }
            });
        }
    }

    @Override
    public void onUploadDocCallback(UploadDocEntity uploadDocEntity) {
        try {
            DownloadUtils.downloadPdf(mActivity, "_temp.pdf", uploadDocEntity.getUrl(), new OnPDFDownloadListener() {
                @Override
                public void onDownLoadCallBack(String s) {
                    try {
                        if (!TextUtils.isEmpty(s)) {
                            DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);
                            int carType = AppHelper.getMachineType(mActivity);

                            // Spreadsheets also store the source file id and, for machine type 2,
                            // open the cloud preview with mode 2 instead of 0.
                            if (mFilePath.toUpperCase().endsWith("xls".toUpperCase()) || mFilePath.toUpperCase().endsWith("xlsx".toUpperCase())) {
                                PreferenceStore.putInt(mActivity, "KEY_NAME_2_PDF_SOURCEFILEID", uploadDocEntity.getSourceFileId());
                                if (carType == 8) {
                                    FlutterBoostRouter.openConvertedPdfPreview(mActivity, s, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
                                } else if (carType == 2) {
                                    //Flutter 保存的key
                                    PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", mFile.getPath());
                                    //文档预览
                                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFile.getPath(), uploadDocEntity.getFileIds(), 2, 0, "DZFPDY", "电子发票打印");
                                }
                            } else if (mFilePath.toUpperCase().endsWith("ppt".toUpperCase()) || mFilePath.toUpperCase().endsWith("pptx".toUpperCase())) {
                                //1.打开预览页面
                                if (carType == 8) {
                                    // Slides pass 1 as the fourth argument and all other types
                                    // pass 0; both use the downloaded PDF path s.
                                    FlutterBoostRouter.openPreviewWithPpt(mActivity, s, 0, 1, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
                                } else if (carType == 2) {
                                    //Flutter 保存的key
                                    PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", mFile.getPath());
                                    //文档预览
                                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFile.getPath(), uploadDocEntity.getFileIds(), 0, 0, "DZFPDY", "电子发票打印");
                                }
                            } else {
                                //1.打开预览页面
                                if (carType == 8) {
                                    FlutterBoostRouter.openPreviewWithPpt(mActivity, s, 0, 0, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
                                } else if (carType == 2) {
                                    //Flutter 保存的key
                                    PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", mFile.getPath());
                                    //文档预览
                                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFile.getPath(), uploadDocEntity.getFileIds(), 0, 0, "DZFPDY", "电子发票打印");
                                }
                            }
                        }
                        // Hides the loading indicator even when the download path is empty and no
                        // preview opened.
                        disLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
            });
        } catch (Exception e) {
            // Hides the loading indicator when starting the download throws, for example when
            // uploadDocEntity is null.
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    /**
     * Asks for permission with request type 2, then lets the user pick one image; a denied request
     * does nothing.
     */
    private void onAlbumClick() {
        PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
            @Override
            public void onCustomItemClick(boolean grant) {
                if (grant) {
                    PictureSelectorHelper.getInstance().openSingleImageFromFragment(ElectronicInvoiceFragment.this, new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> list) {
                            // Prefers the real path and falls back to getPath when it is empty;
                            // only the first selected item is read.
                            String imagePath = list.get(0).getRealPath();
                            if (TextUtils.isEmpty(imagePath)) {
                                imagePath = list.get(0).getPath();
                            }
                            // Remembers the image in mAvatarUrl so that a later 10001 result can
                            // process it again.
                            if (!imagePath.equals(mAvatarUrl)) {
                                mAvatarUrl = imagePath;
                            }
                            showLoading(false);
                            onDealPic(imagePath);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });
    }

    /**
     * Compresses the image through LuBanCompressor.compressTo2048 and opens the preview with a
     * one-element JSON array string holding the compressed path.
     */
    private void onDealPic(String avatarUrl) {
        LuBanCompressor.compressTo2048(mActivity, avatarUrl, new OnLunBanLoadListener() {
            @Override
            public void onLunBanLoad(boolean finish, File path) {
                // A null or empty result opens nothing, but the loading indicator is still hidden.
                if (path != null && !TextUtils.isEmpty(path.getPath())) {
                    DevInfo devInfo = PreferenceStore.getObjectAs(mActivity, "KEY_HP_DEVICE_INFO", DevInfo.class);

                    JSONArray arr = new JSONArray();
                    arr.put(path.getPath());
                    String imageStr = arr.toString();
                    int carType = AppHelper.getMachineType(mActivity);
                    //1.打开预览页面
                    if (carType == 8) {
                        FlutterBoostRouter.openImagePreview(mActivity, imageStr, 1, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
                    } else if (carType == 2) {
                        FlutterBoostRouter.openPhotoPrintPreview(mActivity, imageStr, "-1", "DZFPDY", "电子发票打印");
                    }
                    // Cleared after a preview opens, so a later 10001 result goes through
                    // onDealFile instead of this image again.
                    mAvatarUrl = "";
                }
                disLoading();
            }
        });
    }

    @OnClick({R.id.tv_import_left, R.id.tv_import_right})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        Map<String, Object> map = null;
        switch (view.getId()) {
            case R.id.tv_import_left:
                if (mImportType == 1) {
                    map = new HashMap<>();
                    map.put("laiyuan", "微信文件");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_dzfp", map);
                    // Emptied so that a 10001 result after the mini-program flow takes the file
                    // path instead of an earlier image.
                    mAvatarUrl = "";
                    //1.查看微信是否安装
                    if (PrinterHelper.getInstance().isPackageInstalled(mActivity, "com.tencent.mm")) {
                        if (PrinterHelper.getInstance().isPackageInTasks(mActivity, "com.tencent.mm")) {
                            mTaskId = PrinterHelper.getInstance().createTaskId();
                            // Builds for example "pages/index/index?taskStatus=3&taskId=abc"; the
                            // left button sends 3 and the right button 4, and the new id stays in
                            // mTaskId for onResume.
                            String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 3, mTaskId);
                            Logger2.d("path = " + path);
                            mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        } else {
                            CustomOpenThridAppPopup popup = new CustomOpenThridAppPopup(mActivity, 2, new OnCustomItemClickListener<Boolean>() {

                                @Override
                                public void onCustomItemClick(boolean grant) {
                                    // The confirm callback ignores its boolean and always creates
                                    // a new task id and launches.
                                    mTaskId = PrinterHelper.getInstance().createTaskId();
                                    String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 3, mTaskId);
                                    Logger2.d("path = " + path);
                                    mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                                }

                            });
                            new PopupFactory.PopupBuilder(mActivity)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setContentView(popup)
                                    .show();
                        }
                    } else {
                        CustomNotInstalledPopup popup = new CustomNotInstalledPopup(mActivity);
                        new PopupFactory.PopupBuilder(mActivity)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setContentView(popup)
                                .show();
                    }

                } else {
                    map = new HashMap<>();
                    map.put("laiyuan", "本地相册");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_dzfp", map);
                    onAlbumClick();
                }
                break;
            case R.id.tv_import_right:
                mAvatarUrl = "";
                if (mImportType == 1) {
                    map = new HashMap<>();
                    map.put("laiyuan", "微信卡包");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_dzfp", map);
                    //1.查看微信是否安装
                    if (PrinterHelper.getInstance().isPackageInstalled(mActivity, "com.tencent.mm")) {
                        if (PrinterHelper.getInstance().isPackageInTasks(mActivity, "com.tencent.mm")) {
                            mTaskId = PrinterHelper.getInstance().createTaskId();
                            String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 4, mTaskId);
                            Logger2.d("path = " + path);
                            mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                        } else {
                            CustomOpenThridAppPopup popup = new CustomOpenThridAppPopup(mActivity, 2, new OnCustomItemClickListener<Boolean>() {

                                @Override
                                public void onCustomItemClick(boolean grant) {
                                    mTaskId = PrinterHelper.getInstance().createTaskId();
                                    String path = String.format("%staskStatus=%d&taskId=%s", "pages/index/index?", 4, mTaskId);
                                    Logger2.d("path = " + path);
                                    mActivity.launchMiniProgram("YOUR_MINI_PROGRAM_ID", path);
                                }

                            });
                            new PopupFactory.PopupBuilder(mActivity)
                                    .setCancelable(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setContentView(popup)
                                    .show();
                        }
                    } else {
                        CustomNotInstalledPopup popup = new CustomNotInstalledPopup(mActivity);
                        new PopupFactory.PopupBuilder(mActivity)
                                .setCancelable(false)
                                .setCanceledOnTouchOutside(false)
                                .setContentView(popup)
                                .show();
                    }

                } else {
                    map = new HashMap<>();
                    map.put("laiyuan", "本地文档");
                    AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_dzfp", map);
                    performFileSearch();
                }
                break;
        }
    }

    public void performFileSearch() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf"});
        startActivityForResult(intent, READ_REQUEST_CODE);
    }

    private void onDealFile(DevInfo devInfo) {

        mFile = new File(mFilePath);
        BindUserEntity volumeInfo = PreferenceStore.getObjectAs(mActivity, "boxUserInfo", BindUserEntity.class);
        showLoading(false);
        // Without a bound user it first requests a token, and onGetTokenCallback then makes the
        // same PDF-or-upload choice.
        if (volumeInfo == null) {
            new YinJiYunApiClient(mActivity).fetchToken(this);
        } else {
            String suffix = null;
            int lastPos = mFile.getPath().lastIndexOf(".");
            if (lastPos > 0 && lastPos + 1 < mFile.getPath().length()) {
                suffix = mFile.getPath().substring(lastPos + 1);
            }
            if (!TextUtils.isEmpty(suffix) && "pdf".equalsIgnoreCase(suffix)) {
                int carType = AppHelper.getMachineType(mActivity);
                //1.打开预览页面
                if (carType == 8) {
                    FlutterBoostRouter.openFilePreview(mActivity, mFile.getPath(), 0, devInfo != null ? devInfo.getAddress() : "", "电子发票打印");
                } else if (carType == 2) {
                    //Flutter 保存的key
                    PreferenceStore.putString2(mActivity, "KEY_NAME_DOCUMENT_PATH", mFile.getPath());
                    //文档预览
                    FlutterBoostRouter.openCloudBoxFilePreview(mActivity, mFile.getPath(), null, 0, 0, "DZFPDY", "电子发票打印");
                }
                // The PDF preview opens synchronously, so the loading indicator is hidden right
                // here; the upload path hides it in its callbacks.
                disLoading();
            } else {
                YinJiYunApiClient client = new YinJiYunApiClient(mActivity);
                UploadDocBean.DataBean bean = new UploadDocBean.DataBean();
                bean.setUserId(volumeInfo.getEngi_uuid());
                bean.setFileTypeNo(getFileTypeNo(mFilePath));
                bean.setLandscape(!("xls".equalsIgnoreCase(suffix) || "xlsx".equalsIgnoreCase(suffix)));
                bean.setSource(1);
                bean.setRotate("ppt".equalsIgnoreCase(suffix) || "pptx".equalsIgnoreCase(suffix));
                client.uploadDocument(mFile, bean, this);
            }
        }
    }

    /**
     * Lets other code set the pending task id that onResume resolves on the next resume.
     */
    public void setmTaskId(String taskId) {
        mTaskId = taskId;
    }

    public String getmTaskId() {
        return mTaskId;
    }
}
