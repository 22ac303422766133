/*
 * Drives a document-copy flow. The user picks or captures a photo, which is compressed when large
 * and then cropped in BoxCopyCropActivity; the crop screen returns four corner points. The cropped
 * file is shown and uploaded, and the upload callback stores the returned URL and brightens the
 * upload button. Tapping upload sends the file and corner points to scanDocument, after a VIP
 * check on machine types 2 and 8. The scan result is routed by machine type to a Flutter preview
 * of a downloaded PDF, an A4 print preview, or print settings. mFile, mFilePoints,
 * mA4PictureBitmap and mUrl carry state between these steps, so the steps must run in that order.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPictureSelectPopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.DocScanBean;
import com.talralio.common.bean.box.DocScanEntity;
import com.talralio.common.bean.box.PhotoXeroxEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.a4.OnPDFDownloadListener;
import com.talralio.common.util.DownloadUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * 文件复印
 */

public class BoxFileCopyActivity extends MyActivity implements IYinJiYunApi {

    @BindView(R.id.head_view)
    HomeHeaderView  mHeadView;
    @BindView(R.id.iv_a4_picture)
    ImageView       mIvA4Picture;
    @BindView(R.id.tv_upload)
    TextView        mTvUpload;
    @BindView(R.id.item_vip_img)
    FrameLayout     mItemVipImg;
    private Unbinder mUnbinder;

    /**
     * Set only after a crop result is decoded. The upload tap refuses to run while it is null.
     */
    private Bitmap                mA4PictureBitmap;
    private String                mTitle;
    /**
     * Local path of the PDF downloaded after a scan, reused when request 10001 returns OK.
     */
    private String                mFileUrl;
    /**
     * URL returned by uploadPicture. The upload tap proceeds only once it is non-empty.
     */
    private String                mUrl;
    private YinJiYunApiClient       boxApi;
    private boolean               isA4Print;
    /**
     * Cropped image file chosen in onActivityResult. It is sent both to uploadPicture and to
     * scanDocument.
     */
    private File                  mFile;
    /**
     * Corner points of the crop, one Float[4] per corner, in clockwise order from top-left.
     */
    private List<Float[]> mFilePoints;

    /**
     * Without the flag, initView reads IsA4Print as false.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, BoxFileCopyActivity.class);
        intent.putExtra("TITLE", title);
        context.startActivity(intent);
    }

    public static void launch(Context context, String title, boolean isA4Print) {
        Intent intent = new Intent(context, BoxFileCopyActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("IsA4Print", isA4Print);
        context.startActivity(intent);
    }

    /**
     * Compresses the image at path and, on success, opens the crop screen with the compressed file
     * under request code 102. The uncompressed path uses that same request code, so
     * onActivityResult handles both alike. A failure only shows a toast, and no crop screen opens.
     */
    private void compress(final String path) {
        ImageCompressor.with(BoxFileCopyActivity.this)
                .ignoreBy(4096)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        final String imgPath = file.getPath();
                        Intent intent = new Intent(BoxFileCopyActivity.this, BoxCopyCropActivity.class);
                        intent.putExtra("box_copy_title", mHeadView.getTitle());
                        intent.putExtra("box_copy_path", imgPath);
                        startActivityForResult(intent, 100 + 2);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("图片压缩失败");
                    }
                }).launch();
    }

    @Override
    public void initData() {
        boxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Must run before any @BindView field is used. It fills mHeadView, mIvA4Picture, mTvUpload
        // and mItemVipImg, and keeps the Unbinder so onDestroy can release the bindings.
        mUnbinder = ButterKnife.bind(this);
        mTitle = getIntent().getStringExtra("TITLE");
        mHeadView.setTitle(mTitle);
        isA4Print = getIntent().getBooleanExtra("IsA4Print", false);
        // Type 8 gets the black button style. The VIP badge shows for types 8 and 2, the same
        // types that go through the VIP check on upload.
        int machineType = AppHelper.getMachineType(this);
        mTvUpload.setBackgroundResource(machineType == 8 ? R.drawable.vip_custom_black_btn_bg : R.drawable.bg_submit);
        mItemVipImg.setVisibility(machineType == 8 || machineType == 2 ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.iv_a4_picture, R.id.tv_upload})
    public void onViewClick(View v) {
        // Drops a rapid second tap on the same view before any popup or request starts.
        if (ClickUtils.isFastDoubleClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_a4_picture:
                CustomPictureSelectPopup customPopup = new CustomPictureSelectPopup(this,
                        position -> {
                            switch (position) {
                                case 0:
                                    // Requests permission code 2 first, and opens the picker only
                                    // if it is granted.
                                    PermissionRequester.getInstance().request(this, 2, b -> {
                                        if (b) {
                                            PictureSelectorHelper.getInstance().startSingleMedia(this, false,
                                                    false);
                                        }
                                    });
                                    break;
                                case 1:
                                    PermissionRequester.getInstance().request(this, 10, b -> {
                                        if (b) {
                                            // This branch gets its result through the callback
                                            // rather than through onActivityResult.
                                            PictureSelectorHelper.getInstance().openPicker(BoxFileCopyActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(ArrayList<LocalMedia> result) {
                                                    // Prefers the real path and falls back to getPath
                                                    // when that is empty.
                                                    String path = result.get(0).getRealPath();
                                                    if (TextUtils.isEmpty(path)) {
                                                        path = result.get(0).getPath();
                                                    }

                                                    ImagePicker.addToGallery(BoxFileCopyActivity.this, new File(path));
                                                    // files larger than 4 MB are compressed before cropping
                                                    long fileSize = new File(path).length();
                                                    // 4194304 is 4096 × 1024 bytes. A file of exactly
                                                    // that size is not compressed and goes straight to
                                                    // cropping.
                                                    if (fileSize > 4194304L) {
                                                        compress(path);
                                                    } else {
                                                        Intent intent = new Intent(BoxFileCopyActivity.this, BoxCopyCropActivity.class);
                                                        intent.putExtra("box_copy_title", mHeadView.getTitle());
                                                        intent.putExtra("box_copy_path", path);
                                                        startActivityForResult(intent, 100 + 2);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {
                                                }
                                            });
                                        }

                                    });
                                    break;
                                default:
                                    break;
                            }
                        });

                new PopupBuilder.Builder(this)
                        .asCustom(customPopup)
                        .show();
                break;
            case R.id.tv_upload:
                // A picture exists only after a crop has been decoded.
                if (mA4PictureBitmap == null) {
                    showToast("请选择文件复印");
                    return;
                }
                // With no uploaded URL yet, such as while the upload is still running or after it
                // returned an empty URL, the tap does nothing.
                if (!TextUtils.isEmpty(mUrl)) {
                    // The bound user is read from stored preferences. Without one, the login popup
                    // shows instead of scanning.
                    BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                    if (userEntity == null) {
                        loginPopup();
                        return;
                    }
                    int machineType = AppHelper.getMachineType(this);
                    if (machineType == 2 || machineType == 8) {
                        // Only a status of 1 lets the scan proceed; any other value opens the VIP
                        // sheet.
                        PrinterHelper.getInstance().checkVipStatus(this, type -> {
                            if (type == 1) {
                                DocScanBean.DataBean bean = new DocScanBean.DataBean();
                                bean.setUserId(userEntity.getEngi_uuid());
                                bean.setSource(1);
                                bean.setPoints(mFilePoints);
                                showLoading(false);
                                boxApi.scanDocument(mFile, bean, BoxFileCopyActivity.this);
                            } else {
                                PrinterHelper.getInstance().openVipSheet(this);
                            }
                        });
                    } else {
                        // Other machine types skip the VIP check and build the same request
                        // directly.
                        DocScanBean.DataBean bean = new DocScanBean.DataBean();
                        bean.setUserId(userEntity.getEngi_uuid());
                        bean.setSource(1);
                        bean.setPoints(mFilePoints);
                        showLoading(false);
                        boxApi.scanDocument(mFile, bean, BoxFileCopyActivity.this);
                    }
                }
                break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_file_copy;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a crop result with code 1004 and non-null data is handled here; any other result
        // for request 102 is ignored.
        if (resultCode == 1004 && data != null && requestCode == 100 + 2) {
            // The crop result must carry extra_result_items as an Integer. A value of -1 selects a
            // fresh temp file; any other value picks the box file at that position.
            int position = (int) data.getSerializableExtra("extra_result_items");
            Point mLfPoints0 = (Point) data.getExtras().get("box_copy_bitmap_point_top_left");
            Point mPoints1 = (Point) data.getExtras().get("box_copy_bitmap_point_top_right");
            Point mPoints2 = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_left");
            Point mPoints3 = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_right");
            // The list order is top-left, top-right, bottom-right, bottom-left, clockwise around
            // the page. This differs from the order in which the extras are read.
            List<Point> points = new ArrayList<>();
            points.add(mLfPoints0);
            points.add(mPoints1);
            points.add(mPoints3);
            points.add(mPoints2);

            if (position == -1) {
                mFile = TempFileUtils.createBoxTempFile();
            } else {
                mFile = TempFileUtils.createBoxFile(position);
            }
            // If the file is missing nothing changes, so an earlier picture and URL stay in place.
            if (mFile.exists()) {
                mFilePoints = new ArrayList<>();
                for (Point point : points) {
                    // four slots, only x and y are filled in
                    Float[] coordinates = new Float[4];
                    // The other two slots stay null, since a new Float array holds null elements.
                    coordinates[0] = (float) point.x;
                    coordinates[1] = (float) point.y;
                    mFilePoints.add(coordinates);
                }
                mA4PictureBitmap = ImageUtils.decodeBitmapFromFile(mFile);
                mIvA4Picture.setImageBitmap(mA4PictureBitmap);
                // The picture is shown even when no user is bound; only the upload waits for
                // login.
                BindUserEntity userEntity = PreferenceStore.getObjectAs(this, "boxUserInfo", BindUserEntity.class);
                if (userEntity == null) {
                    loginPopup();
                    return;
                }
                showLoading(false);
                // onUploadPictureCallback or onErrorCallback later hides the loading indicator.
                boxApi.uploadPicture(mFile, userEntity.getEngi_uuid(), this);
            }
        } else if (requestCode == 10001) {
            if (resultCode == RESULT_OK) {
                switch (AppHelper.getMachineType(this)) {
                    case 8://惠普打印机
                        DevInfo devInfo = PreferenceStore.getObjectAs(this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                        FlutterBoostRouter.openScanCopyPreview(this, mFileUrl, 0, devInfo != null ? devInfo.getAddress() : "", "文件扫描复印");
                        break;
                    default:
                        break;
                }
            }
        }else if (requestCode == 100+88){
            if (resultCode == RESULT_OK && data != null) {
                List<LocalMedia> selectList = PictureResultParser.obtainResult(data);
                if (selectList.size() > 0) {
                    String path = selectList.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = selectList.get(0).getPath();
                    }
                    try {
                        compress(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bindings. The Unbinder throws if unbind is called a second time, which the
        // null check alone does not prevent.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onErrorCallback(String message) {
        // Both steps are guarded separately, so the loading indicator is hidden even if the toast
        // throws.
        try {
            showToast(message);
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPhotoXeroxCallback(PhotoXeroxEntity entity) {
        if (entity != null) {
            // Copies the returned ids into a new list for the print settings screen.
            List<Integer> fileIds = new ArrayList<>();
            fileIds.addAll(entity.getFileIds());
            int machineType = AppHelper.getMachineType(this);
            // Type 3 opens the A4 preview with both the uploaded image URL and the returned URL;
            // every other type opens print settings.
            if (machineType == 3) {
                A4PrintPreviewActivity.launch(this, 65, 3, mHeadView.getTitle(), "img", mUrl, 0, entity.getUrl(),
                        "A4_document_scanning_print", "A4_文件复印_打印", false);
            } else {
                BoxPrintSettingActivity.launch(this, mHeadView.getTitle(), 1, 210, 2, fileIds, entity.getUrl(), "hz_click_file_print", "首页-文件复印-打印");
            }
        }
        // Runs for a null entity too, so loading ends whenever the method completes normally.
        disLoading();
    }

    @Override
    public void onUploadPictureCallback(UploadPictureEntity entity) {
        try {
            if (entity != null) {
                mUrl = entity.getAliyunUrl();
                // The button is drawn at full opacity once a URL exists and faded to 0.34
                // otherwise, which matches whether the upload tap will act.
                if (!TextUtils.isEmpty(mUrl)) {
                    mTvUpload.setAlpha(1f);
                } else {
                    mTvUpload.setAlpha(0.34f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override public void onDocScanCallback(DocScanEntity entity) {
        try {
            if (entity != null ) {
                List<Integer> fileIds = new ArrayList<>();
                // The scan returns a single file id, which is wrapped in a list for print
                // settings.
                fileIds.add(Integer.valueOf(entity.getFileId()));
                int machineType = AppHelper.getMachineType(this);
                if (machineType == 8 || machineType == 2) {
                    // Types 8 and 2 first download the result as _temp.pdf. The preview opens from
                    // the downloaded path, not from the remote URL.
                    DownloadUtils.downloadPdf(this, "_temp.pdf", entity.getFileUrl(), new OnPDFDownloadListener() {
                        @Override
                        public void onDownLoadCallBack(String path) {
                            try {
                                // Kept so that request 10001 can reopen the same file later.
                                mFileUrl = path;
                                if (machineType == 8) {
                                    DevInfo devInfo = PreferenceStore.getObjectAs(BoxFileCopyActivity.this, "KEY_HP_DEVICE_INFO", DevInfo.class);
                                    FlutterBoostRouter.openScanCopyPreview(BoxFileCopyActivity.this, mFileUrl, 0, devInfo != null ? devInfo.getAddress() : "", "文件扫描复印");
                                } else if (machineType == 2) {
                                    FlutterBoostRouter.openCloudBoxFilePreview(BoxFileCopyActivity.this, mFileUrl, null, 0, 0, "WJSMFY", "文件扫描复印");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else if (machineType == 3) {
                    A4PrintPreviewActivity.launch(this, 65, 3, mHeadView.getTitle(),
                            "img", mUrl, 0, entity.getFileUrl(),
                            "A4_document_scanning_print",
                            "A4_文件复印_打印", false);
                } else {
                    BoxPrintSettingActivity.launch(this, mHeadView.getTitle(), 1, 210, 2, fileIds, entity.getFileUrl(), "hz_click_file_print", "首页-文件复印-打印");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block hides loading when this method returns and does not wait for the
            // PDF download callback.
            try {
                disLoading();
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
        }
    }
}
