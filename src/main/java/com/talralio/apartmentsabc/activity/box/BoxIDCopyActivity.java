/*
 * Lets the user capture or pick the front and back of an identity card, crop each one, upload it,
 * and then send both uploaded images for a scan that leads to a print screen. A tap on either card
 * image sets mType and opens a camera/album popup. Album picks over 4 MB, and every request code
 * 188 result, go through compress first; each image then reaches BoxCopyCropActivity with request
 * code 102. The crop result brings four corner points and a file index, from which that side's
 * points, preview and upload are produced, and onUploadPictureCallback stores the returned URL for
 * the side mType names at that moment. The print tap proceeds only once both bitmaps and both URLs
 * exist and a stored user is found; it then calls idcardScan, whose callback opens either the A4
 * preview or the box print settings screen.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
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
import com.talralio.apartmentsabc.utils.luBan.ImageCompressor;
import com.talralio.apartmentsabc.utils.luBan.OnCompressListener;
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
import unnamed.PermissionRequester;
import unnamed.PictureResultParser;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.TempFileUtils;

/**
 * Implements IYinJiYunApi so this activity receives the callbacks of both boxApi requests;
 * onErrorCallback handles failures of either one.
 */
public class BoxIDCopyActivity extends MyActivity implements IYinJiYunApi {

    @BindView(R.id.mHeadView)
    HomeHeaderView mHeadView;
    @BindView(R.id.mIvPositive)
    ImageView mIvPositive;
    @BindView(R.id.mIvNegative)
    ImageView mIvNegative;
    @BindView(R.id.mTvUpload)
    TextView mTvUpload;

    private Unbinder mUnbinder;

    /**
     * Set on tap before the popup opens and read again when the crop result and the upload
     * callback arrive, so it decides which side's fields those results write.
     */
    private int mType = 0; //0：正面照  1：反面照
    /**
     * Decoded crop results, kept in their original orientation; a non-null pair is the first
     * condition for printing.
     */
    private Bitmap mPositiveBitmap, mNegativeBitmap;
    /**
     * Most recent cropped file, which is the file that gets uploaded.
     */
    private File mFile;
    /**
     * Uploaded URLs per side, reset to null whenever a new crop for that side arrives, so printing
     * waits for the new upload.
     */
    private String mPositiveUrl, mNegativeUrl;
    private YinJiYunApiClient boxApi;
    /**
     * Four corners per side in top-left, top-right, bottom-right, bottom-left order, each stored
     * as {x, y, null, null} and sent with the scan request.
     */
    private List<Float[]> mPositivePoints, mNegativePoints;
    /**
     * Static entry point used by the album callback; it only forwards to compress on the given
     * activity.
     */
    public static void compressFile(BoxIDCopyActivity activity, String path) {
        activity.compress(path);
    }

    /**
     * Compresses the image at path and, on success, opens the crop screen on the compressed file
     * with request code 102, the same way an uncompressed album pick does.
     */
    private void compress(String path) {
        // onError shows a toast, and a failed compression opens no crop screen.
        ImageCompressor.with(this)
                .ignoreBy(4096)
                .load(new File(path))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        String newPath = file.getPath();
                        Intent intent = new Intent(BoxIDCopyActivity.this, BoxCopyCropActivity.class);
                        intent.putExtra("box_copy_title", mHeadView.getTitle());
                        intent.putExtra("box_copy_path", newPath);
                        startActivityForResult(intent, 102);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast("图片压缩失败");
                    }
                }).launch();
    }


    public static void launch(Context context) {
        context.startActivity(new Intent(context, BoxIDCopyActivity.class));
    }

    @Override
    public void initData() {
        boxApi = new YinJiYunApiClient(this);
    }

    @Override
    public void initView() {
        // Keeps the Unbinder so onDestroy can release the bound views and their click listeners.
        mUnbinder = ButterKnife.bind(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_box_idcopy;
    }

    @OnClick({R.id.mIvPositive, R.id.mIvNegative, R.id.mTvUpload})
    public void onViewClick(View v) {
        // Drops rapid repeat taps, on top of the debouncing listeners set up by the binding class.
        if (ClickUtils.isFastDoubleClick(v)) return;
        switch (v.getId()) {
            case R.id.mIvPositive: //正面
                mType = 0;
                showDialog();
                break;
            case R.id.mIvNegative: //反面
                mType = 1;
                showDialog();
                break;
            case R.id.mTvUpload: //打印
                // With at least one side missing, the toast names what is missing: only the front
                // missing asks for the portrait side, only the back missing asks for the emblem
                // side, and both missing gives the generic prompt.
                if (mPositiveBitmap == null || mNegativeBitmap == null) {
                    if (mPositiveBitmap == null && mNegativeBitmap != null) {
                        showToast("请选择身份证人像面照片");
                    } else if (mPositiveBitmap != null && mNegativeBitmap == null) {
                        showToast("请选择身份证国徽面照片");
                    } else {
                        showToast("请选择身份证照片");
                    }
                } else {
                    // Both images are chosen, but an upload that has not returned or has failed
                    // leaves that side's URL empty; the tap then does nothing, which matches the
                    // dimmed button state set in onUploadPictureCallback.
                    if (TextUtils.isEmpty(mPositiveUrl) || TextUtils.isEmpty(mNegativeUrl)) {
                        return;
                    }
                    // With no stored user, a login prompt takes the place of the scan request.
                    BindUserEntity bindUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (bindUserEntity == null) {
                        loginPopup();
                        return;
                    }
                    IdcardScanBean.DataBean scanBean = new IdcardScanBean.DataBean();
                    scanBean.setFrontPhoto(mPositiveUrl);
                    scanBean.setBackPhoto(mNegativeUrl);
                    scanBean.setFrontPoints(mPositivePoints);
                    scanBean.setBackPoints(mNegativePoints);
                    scanBean.setType(1);
                    scanBean.setSource(1);
                    scanBean.setUserId(bindUserEntity.getEngi_uuid());
                    // The loading indicator stays up until onIdcardScanCallback or onErrorCallback
                    // dismisses it.
                    showLoading(false);
                    boxApi.idcardScan(scanBean, this);
                }
                break;
        }
    }

    private void showDialog() {
        // Each popup option first asks PermissionRequester with its own request value and
        // continues only when the result is true.
        CustomPictureSelectPopup selectPopup = new CustomPictureSelectPopup(this, new CustomPictureSelectPopup.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                switch (index) {
                    case 0: //相机
                        PermissionRequester.getInstance().request(BoxIDCopyActivity.this, 2, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean result) {
                                if (result) {
                                    PictureSelectorHelper.getInstance().startSingleMedia(BoxIDCopyActivity.this, false, false);
                                }
                            }
                        });
                        break;
                    case 1: //相册
                        PermissionRequester.getInstance().request(BoxIDCopyActivity.this, 10, new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean result) {
                                if (result) {
                                    PictureSelectorHelper.getInstance().openPicker(BoxIDCopyActivity.this, new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            // Only the first selected item is used; an empty real
                                            // path falls back to getPath.
                                            String path = result.get(0).getRealPath();
                                            if (TextUtils.isEmpty(path)) {
                                                path = result.get(0).getPath();
                                            }
                                            ImagePicker.galleryAddPic(BoxIDCopyActivity.this, new File(path));
                                            long length = new File(path).length();
                                            // Files over 4 MB (4,194,304 bytes) are compressed
                                            // before cropping; for example, a 5,000,000-byte photo
                                            // goes to compressFile, while a 3,000,000-byte one
                                            // goes straight to the crop screen.
                                            if (length > 1024 * 1024 * 4) {
                                                compressFile(BoxIDCopyActivity.this, path);
                                            } else {
                                                Intent intent = new Intent(BoxIDCopyActivity.this, BoxCopyCropActivity.class);
                                                intent.putExtra("box_copy_title", mHeadView.getTitle());
                                                intent.putExtra("box_copy_path", path);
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
        new PopupBuilder.Builder(this)
                .asCustom(selectPopup)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 188 results are parsed as picture-selector output and are always
        // compressed, whatever their size, before the crop screen opens.
        if (requestCode == 188) {
            if (resultCode == RESULT_OK && null != data) {
                List<LocalMedia> selectList = PictureResultParser.obtainSelectedMedia(data);
                if (selectList.size() > 0) {
                    String path = selectList.get(0).getRealPath();
                    if (TextUtils.isEmpty(path)) {
                        path = selectList.get(0).getPath();
                    }
                    try {
                        // Exceptions thrown while starting compression are only printed, and the
                        // screen stays as it was.
                        compress(path);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Only result code 1004 together with request code 102 counts as a finished crop; any
        // other combination is ignored here.
        if (resultCode == 1004 && data != null) {
            if (requestCode == 102) {
                // The extra is cast to int, so it must hold an Integer.
                int index = (int) data.getSerializableExtra("extra_result_items");
                Point mPointTopLeft = (Point) data.getExtras().get("box_copy_bitmap_point_top_left");
                Point mPointTopRight = (Point) data.getExtras().get("box_copy_bitmap_point_top_right");
                Point mPointBottomLeft = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_left");
                Point mPointBottomRight = (Point) data.getExtras().get("box_copy_bitmap_point_bottom_right");
                // Corners are listed clockwise from top-left, so bottom-right comes before
                // bottom-left.
                List<Point> points = new ArrayList<>();
                points.add(mPointTopLeft);
                points.add(mPointTopRight);
                points.add(mPointBottomRight);
                points.add(mPointBottomLeft);
                // Index -1 selects the temporary box file; any other value selects the numbered
                // box file.
                if (index == -1) {
                    mFile = TempFileUtils.createBoxTempFile();
                } else {
                    mFile = TempFileUtils.createBoxFile(index);
                }
                // If the file does not exist, nothing is updated and no upload starts.
                if (mFile.exists()) {
                    if (mType == 0) {
                        mPositivePoints = new ArrayList<>();
                        // Clearing the URL invalidates this side's previous upload until the new
                        // one returns.
                        mPositiveUrl = null;
                        for (Point item : points) {
                            mPositivePoints.add(new Float[]{(float) item.x, (float) item.y, null, null});
                        }
                        mPositiveBitmap = ImageUtils.decodeBitmapFromFile(mFile);
                        if (mPositiveBitmap != null) {
                            // Portrait bitmaps are displayed rotated by -90 degrees; for example,
                            // a crop 800 wide and 1200 high is shown 1200 wide and 800 high, while
                            // the stored bitmap and the uploaded file keep their original
                            // orientation.
                            if (mPositiveBitmap.getHeight() > mPositiveBitmap.getWidth()) {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(-90);
                                final int w = mPositiveBitmap.getWidth();
                                final int h = mPositiveBitmap.getHeight();
                                final Bitmap rotated = Bitmap.createBitmap(mPositiveBitmap, 0, 0, w, h, matrix, true);
                                Drawable drawable = new BitmapDrawable(rotated);
                                mIvPositive.setImageDrawable(drawable);
                            } else {
                                mIvPositive.setImageBitmap(mPositiveBitmap);
                            }
                        }
                    }
                    // mType is only ever 0 or 1, so at most one of these two branches runs.
                    if (mType == 1) {
                        mNegativePoints = new ArrayList<>();
                        mNegativeUrl = null;
                        for (Point item : points) {
                            mNegativePoints.add(new Float[]{(float) item.x, (float) item.y, null, null});
                        }
                        mNegativeBitmap = ImageUtils.decodeBitmapFromFile(mFile);
                        if (mNegativeBitmap != null) {
                            if (mNegativeBitmap.getHeight() > mNegativeBitmap.getWidth()) {
                                Matrix matrix = new Matrix();
                                matrix.setRotate(-90);
                                final int w = mNegativeBitmap.getWidth();
                                final int h = mNegativeBitmap.getHeight();
                                final Bitmap rotated = Bitmap.createBitmap(mNegativeBitmap, 0, 0, w, h, matrix, true);
                                Drawable drawable = new BitmapDrawable(rotated);
                                mIvNegative.setImageDrawable(drawable);
                            } else {
                                mIvNegative.setImageBitmap(mNegativeBitmap);
                            }
                        }
                    }
                    // The new crop is already shown before the user check, so an unbound user sees
                    // the image but gets a login prompt instead of an upload.
                    BindUserEntity bindUserEntity = PreferenceStore.getObject(this, "boxUserInfo", BindUserEntity.class);
                    if (bindUserEntity == null) {
                        loginPopup();
                        return;
                    }
                    showLoading(false);
                    // The upload result goes to onUploadPictureCallback or onErrorCallback, and
                    // either one hides the loading indicator.
                    boxApi.uploadPicture(mFile, bindUserEntity.getEngi_uuid(), this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Unbinder is null only if initView never ran; unbinding clears the views and their
        // click listeners.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public void onUploadPictureCallback(UploadPictureEntity entity) {
        if (entity != null) {
            if (mType == 0) {
                mPositiveUrl = entity.getAliyunUrl();
            }
            if (mType == 1) {
                mNegativeUrl = entity.getAliyunUrl();
            }
            if (TextUtils.isEmpty(mPositiveUrl) || TextUtils.isEmpty(mNegativeUrl)) {
                mTvUpload.setAlpha(0.34f);
            } else {
                mTvUpload.setAlpha(1f);
            }
        }
        disLoading();
    }

    @Override
    public void onIdcardScanCallback(IdcardScanEntity entity) {
        if (entity != null) {
            final List<Integer> fileIds = new ArrayList<>();
            fileIds.add(Integer.valueOf(entity.getFileId()));
            if (AppHelper.getMachineType(this) == 3) {//A4
                A4PrintPreviewActivity.launch(this, 64, 3, mHeadView.getTitle(), "img", mPositiveUrl, 0, entity.getFileUrl(), "a4_click_identity-card_print", "首页-身份证复印-打印", false);
            } else {
                BoxPrintSettingActivity.launch(this, mHeadView.getTitle(), 1, 200, 2, fileIds, entity.getFileUrl(), "hz_click_identity-card_print", "首页-身份证复印-打印");
            }
        }
        disLoading();
    }

    @Override
    public void onErrorCallback(String desc) {
        showToast(desc);
        disLoading();
    }
}
