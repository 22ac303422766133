/*
 * Lets the user photograph two pages of a household register, crop each one, upload each one, and
 * then submit both for a scan that opens a print screen. Tapping either image sets mType to 0 or 1
 * and opens a picker popup. The chosen photo goes to BoxCopyCropActivity, first through compress
 * when it is over 4 MB. onActivityResult reads back the cropped file and corner points, shows the
 * image and uploads it, and onUploadPictureCallback stores the returned URL. Callbacks read mType
 * when they arrive, so it ties each asynchronous result to a side.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.a4.A4PrintPreviewActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.dialog.CustomPictureSelectPopup;
import com.talralio.apartmentsabc.views.imagepicker.ImagePicker;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.YinJiYunApiClient;
import com.talralio.common.bean.box.BindUserEntity;
import com.talralio.common.bean.box.IdcardScanBean;
import com.talralio.common.bean.box.IdcardScanEntity;
import com.talralio.common.bean.box.UploadPictureEntity;
import com.talralio.common.listener.IYinJiYunApi;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PictureResultParser;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Implements IYinJiYunApi so that boxApi can report upload, scan and error results back to this
 * activity through the three callback methods below.
 */
public class BoxAccountBookCopyActivity extends MyActivity implements IYinJiYunApi {
    private YinJiYunApiClient boxApi;
    @BindView(R.id.mHeadView)
    HomeHeaderView mHeadView;
    @BindView(R.id.mIvPositive)
    ImageView mIvPositive;
    @BindView(R.id.mIvNegative)
    ImageView mIvNegative;
    @BindView(R.id.mTvUpload)
    TextView mTvUpload;

    /**
     * Side being worked on: 0 is the positive side and 1 is the negative side. It is set on tap,
     * then read by onActivityResult and onUploadPictureCallback.
     */
    private int mType = 0;
    /**
     * Decoded from the cropped file. A non-null value means a crop for that side came back, and
     * the upload button checks both.
     */
    private Bitmap mPositiveBitmap;
    private Bitmap mNegativeBitmap;
    private File mFile;
    /**
     * URL from the upload callback. It is reset to null on each new crop of that side, so points
     * from a new crop are never sent with an old upload's URL.
     */
    private String mPositiveUrl;
    private String mNegativeUrl;
    /**
     * Corner points in the order top-left, top-right, bottom-right, bottom-left. Each Float[]
     * holds x at index 0 and y at index 1.
     */
    private List<Float[]> mPositivePoints;
    private List<Float[]> mNegativePoints;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxAccountBookCopyActivity.class));
    }

    /**
     * Assigned in initView and released in onDestroy.
     */
    private Unbinder mUnbinder;


    /**
     * 压缩图片
     */
    private void compress(String picUrl) {
        // The output file is sent to the crop screen with the same extras and request code 102 as
        // the uncompressed path, so onActivityResult treats both cases the same way. If
        // compression fails, the crop screen is not opened.
        ImageCompressor.with(this)
                .ignoreBy(4096)
                .load(new File(picUrl))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        String path = file.getPath();
                        Intent intent = new Intent(BoxAccountBookCopyActivity.this, BoxCopyCropActivity.class);
                        intent.putExtra("box_copy_title", mHeadView.getTitle());
                        intent.putExtra("box_copy_path", path);
                        startActivityForResult(intent, 102);
                    }


                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();

    }

    private void showDialog() {
        CustomPictureSelectPopup customPictureSelectPopup = new CustomPictureSelectPopup(this, new CustomPictureSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // Each position first asks PermissionRequester for access and does nothing if it
                // is refused. Position 0 calls startSingleMedia and gets no result in this
                // callback. Position 1 opens the picker, which returns its result through
                // OnResultCallbackListener.
                switch (position) {
                    case 0:
                        PermissionRequester.getInstance().request(BoxAccountBookCopyActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean isAccess) {
                                if (isAccess) {
                                    PictureSelectorHelper.getInstance().startSingleMedia(BoxAccountBookCopyActivity.this, false, false);
                                }
                            }
                        });
                        break;
                    case 1:
                        PermissionRequester.getInstance().request(BoxAccountBookCopyActivity.this, 10, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(Boolean isAccess) {
                                if (isAccess) {
                                    PictureSelectorHelper.getInstance().openPicker(BoxAccountBookCopyActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            String picUrl;
                                            // Prefers the real path and falls back to getPath when
                                            // the real path is empty.
                                            if (!TextUtils.isEmpty(result.get(0).getRealPath())) {
                                                picUrl = result.get(0).getRealPath();
                                            } else {
                                                picUrl = result.get(0).getPath();
                                            }
                                            ImagePicker.addToGallery(BoxAccountBookCopyActivity.this, new File(picUrl));
                                            // The limit is 1024*1024*4 = 4,194,304 bytes. A 5 MB
                                            // photo goes through compressPicture before cropping,
                                            // while a 3 MB photo goes straight to
                                            // BoxCopyCropActivity.
                                            if(new File(picUrl).length()> 1024 *1024 *4){
                                                compressPicture(BoxAccountBookCopyActivity.this,picUrl);
                                            }else {
                                                Intent intent = new Intent(BoxAccountBookCopyActivity.this, BoxCopyCropActivity.class);
                                                intent.putExtra("box_copy_title", mHeadView.getTitle());
                                                intent.putExtra("box_copy_path", picUrl);
                                                startActivityForResult(intent, 102);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                                }
                            }
                        });
                        break;
                }
            }
        });
        // The popup is shown through PopupBuilder, and the selection arrives in onSelect above.
        new PopupBuilder.Builder(this)
                .setContentPopup(customPictureSelectPopup)
                .show();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_account_book_copy;
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        boxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void initListener() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 carries a picker result parsed by PictureResultParser. The first item,
        // using its real path or else its path, is always compressed here with no size check,
        // unlike the picker branch in showDialog.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    List<LocalMedia> selectList = PictureResultParser.parseResult(data);
                    if (selectList.size() > 0) {
                        String picUrl = selectList.get(0).getRealPath();
                        if (TextUtils.isEmpty(picUrl)) {
                            picUrl = selectList.get(0).getPath();
                        }
                        try {
                            compress(picUrl);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else {
            // The crop result comes back with result code 1004 for request 102. Its type extra
            // selects the temp file, and four extras give the crop corners.
            if (resultCode == 1004) {
                if (data != null && requestCode == 102) {
                    int type = (int) data.getSerializableExtra("extra_result_items");
                    Point bitmapPointTopLeft = (Point) data.getExtras().get("box_copy_bitmap_point_top_left");
                    Point bitmapPointTopRight = (Point) data.getExtras().get("box_copy_bitmap_point_top_right");
                    Point bitmapPointBottomLeft = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_left");
                    Point bitmapPointBottomRight = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_right");
                    // Builds the points clockwise (top-left, top-right, bottom-right,
                    // bottom-left), which is not the order the extras are read in.
                    List<Point> mPoints = new ArrayList<>();
                    mPoints.add(bitmapPointTopLeft);
                    mPoints.add(bitmapPointTopRight);
                    mPoints.add(bitmapPointBottomRight);
                    mPoints.add(bitmapPointBottomLeft);
                    // Type -1 selects the default temp file, and any other value selects the file
                    // for that type.
                    if (type == -1) {
                        mFile = TempFileUtils.getDefaultFile();
                    } else {
                        mFile = TempFileUtils.getFile(type);
                    }
                    // If the temp file is missing, nothing is shown, stored or uploaded.
                    if (mFile.exists()) {
                        // Only the side named by mType is updated. Its points are rebuilt and its
                        // URL is cleared until the new upload returns.
                        if (mType == 0) {
                            mPositivePoints = new ArrayList<>();
                            mPositiveUrl = null;
                            for (Point bitmapPoint : mPoints) {
                                Float[] floats = new Float[4];
                                floats[0] = (float) bitmapPoint.x;
                                floats[1] = (float) bitmapPoint.y;
                                mPositivePoints.add(floats);
                            }
                            mPositiveBitmap = ImageUtils.fileToBitmap(mFile);
                            // A portrait bitmap is rotated by -90 degrees for display only. For
                            // example, a 1000x1500 crop is shown as 1500x1000, while
                            // mPositiveBitmap and the uploaded file keep their original
                            // orientation.
                            if (mPositiveBitmap.getHeight() > mPositiveBitmap.getWidth()) {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(-90);
                                int bmWidth = mPositiveBitmap.getWidth();
                                int bmHeight = mPositiveBitmap.getHeight();
                                Bitmap newBitmap = Bitmap.createBitmap(mPositiveBitmap, 0, 0, bmWidth, bmHeight, matrix, true);
                                BitmapDrawable drawable = new BitmapDrawable(newBitmap);
                                mIvPositive.setImageDrawable(drawable);
                            } else {
                                mIvPositive.setImageBitmap(mPositiveBitmap);
                            }
                        }
                        if (mType == 1) {
                            mNegativePoints = new ArrayList<>();
                            mNegativeUrl = null;
                            for (Point bitmapPoint : mPoints) {
                                Float[] floats = new Float[4];
                                floats[0] = (float) bitmapPoint.x;
                                floats[1] = (float) bitmapPoint.y;
                                mNegativePoints.add(floats);
                            }
                            mNegativeBitmap = ImageUtils.fileToBitmap(mFile);
                            // Same display-only rotation as for the positive side.
                            if (mNegativeBitmap.getHeight() > mNegativeBitmap.getWidth()) {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(-90);
                                int bmWidth = mNegativeBitmap.getWidth();
                                int bmHeight = mNegativeBitmap.getHeight();
                                Bitmap newBitmap = Bitmap.createBitmap(mNegativeBitmap, 0, 0, bmWidth, bmHeight, matrix, true);
                                BitmapDrawable drawable = new BitmapDrawable(newBitmap);
                                mIvNegative.setImageDrawable(drawable);
                            } else {
                                mIvNegative.setImageBitmap(mNegativeBitmap);
                            }
                        }
                        // The login check happens after the image is displayed. Without stored
                        // user info the image stays visible but is not uploaded, so its URL stays
                        // null and the upload button returns early.
                        BindUserEntity boxUserInfo = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                        if (boxUserInfo == null) {
                            loginPopup();
                            return;
                        }
                        showLoading(false);
                        // The result comes back in onUploadPictureCallback, or in onErrorCallback
                        // on failure. Either one hides the loading indicator.
                        boxApi.uploadPicture(mFile, boxUserInfo.getEngi_uuid(), this);
                    }
                }
            }
        }
    }

    @OnClick({R.id.mIvPositive,R.id.mIvNegative,R.id.mTvUpload})
    public void onViewClick(View view){
        // Clicks that ClickUtils reports as too fast are ignored.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()){
            case R.id.mIvPositive:
                mType = 0;
                showDialog();
                break;

            case R.id.mIvNegative:
                mType = 1;
                showDialog();
                break;

            case R.id.mTvUpload:
                // The toast depends on which bitmap is missing: one message for each single
                // missing side, and a general one when both are missing.
                if (mPositiveBitmap ==null ||mNegativeBitmap ==null){
                    if(mPositiveBitmap ==null && mNegativeBitmap !=null){
                        showToast("请选择户口簿户主页照片");
                        return;
                    }else if(mPositiveBitmap !=null && mNegativeBitmap ==null){
                        showToast("请选择户口簿本人页照片");
                        return;
                    }else {
                        showToast("请选择户口本簿照片");
                        return;
                    }
                }
                // Returns without a message while either URL is empty, for example when an upload
                // is still pending or has failed.
                if(TextUtils.isEmpty(mPositiveUrl)|| TextUtils.isEmpty(mNegativeUrl)){
                    return;
                }
                BindUserEntity boxUserInfo = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                if (boxUserInfo == null) {
                    loginPopup();
                    return;
                }
                // Builds the scan request with the positive side as the front photo and points and
                // the negative side as the back. The user id comes from the stored user info, and
                // the result goes to onIdcardScanCallback.
                IdcardScanBean.DataBean dataBean = new IdcardScanBean.DataBean();
                dataBean.setFrontPhoto(mPositiveUrl);
                dataBean.setBackPhoto(mNegativeUrl);
                dataBean.setFrontPoints(mPositivePoints);
                dataBean.setBackPoints(mNegativePoints);
                dataBean.setType(2);
                dataBean.setSource(1);
                dataBean.setUserId(boxUserInfo.getEngi_uuid());
                showLoading(false);
                boxApi.idcardScan(dataBean, this);
                break;
            default:break;

        }
    }

    /**
     * Delegates to compress. The picker callback in showDialog calls it when a file is over 4 MB.
     */
    public static void compressPicture(BoxAccountBookCopyActivity activity, String path) {
        activity.compress(path);
    }

    @Override
    public void onUploadPictureCallback(UploadPictureEntity uploadPictureEntity) {
        if(uploadPictureEntity!=null){
            // Assigns the URL to whichever side mType names when the callback arrives, not when
            // the upload started.
            if (mType == 0) {
                mPositiveUrl = uploadPictureEntity.getAliyunUrl();
            }
            if (mType == 1) {
                mNegativeUrl = uploadPictureEntity.getAliyunUrl();
            }
            // Dims the upload button to 0.34 alpha until both URLs are set. This is only visual,
            // because onViewClick checks the URLs again.
            if (TextUtils.isEmpty(mPositiveUrl) || TextUtils.isEmpty(mNegativeUrl)) {
                mTvUpload.setAlpha(0.34f);
            } else {
                mTvUpload.setAlpha(1f);
            }
        }
        // The loading indicator is dismissed even when the entity is null.
        disLoading();
    }

    @Override
    public void onIdcardScanCallback(IdcardScanEntity idcardScanEntity) {
        if (idcardScanEntity != null) {
            List<Integer> fileIdList = new ArrayList<>();
            fileIdList.add(idcardScanEntity.getFileId());
            // Device type 3 goes to A4PrintPreviewActivity with the positive URL and the scan file
            // URL. Other device types go to BoxPrintSettingActivity with a one-item list of the
            // returned file id.
            if (AppHelper.getDeviceType(this) == 3) {
                //A4
                A4PrintPreviewActivity.launch(this, 67, 3,
                        mHeadView.getTitle(), "img", mPositiveUrl,
                        0, idcardScanEntity.getFileUrl(), "a4_click_residence-booklet_print", "首页-户口本复印-打印",false);
            } else {
                BoxPrintSettingActivity.launch(this, mHeadView.getTitle(), 1, 201,
                        2, fileIdList, idcardScanEntity.getFileUrl(), "hz_click_residence-booklet_print", "首页-户口本复印-打印");
            }
        }
        disLoading();
    }

    @Override
    public void onErrorCallback(String error) {
        // Any error from boxApi is shown as a toast, and the loading indicator is hidden.
        showToast(error);
        disLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where the activity is destroyed before initView ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
