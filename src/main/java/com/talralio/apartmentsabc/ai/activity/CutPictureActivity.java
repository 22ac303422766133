/*
 * Shows a picture in a crop view, crops it to a file when the user confirms, and then either hands
 * the cropped path back to the caller or compresses and uploads it. The picture can come from an
 * http URL, which is downloaded and saved locally first, from a local path or content URI, or from
 * a default numbered file. When the user confirms, storage permission is requested, an output file
 * is chosen and cropToUri is called. The result reaches onCropImageComplete, which either finishes
 * with the path or starts compression and upload. onUploadFile then either returns the uploaded
 * URI or updates the original record through AiApi, and OnModifyOriginalSuccess posts an EventBus
 * event. The recording type read in setLayoutId picks the layout, the output file and which of
 * these endings runs.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImage;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.common.api.AiApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.ai.EntryRecordReqBean;
import com.talralio.common.bean.ai.ModifyOriginalBean;
import com.talralio.common.bean.system.UploadFileInfo;
import com.talralio.common.listener.ai.OnModifyOriginalListener;
import com.talralio.common.listener.system.OnUploadFileListener;
import com.talralio.widget.listener.OnGetBitmapListener;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.DateUtil2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;

/**
 * 剪裁截图页面
 */
public class CutPictureActivity extends BaseActivity implements CropImageView.OnCropImageCompleteListener, OnUploadFileListener, OnModifyOriginalListener {
    //裁剪输出的Uri
    private Uri mOutputUri;
    /**
     * Bound by ButterKnife in initView and set to null again by unbind in onDestroy, which is why
     * the async bitmap callback checks it for null.
     */
    @BindView(R.id.mCropImageView)
    CropImageView mCropImageView;
    @BindView(R.id.mIvCropClose)
    ImageView mIvCropClose;
    @BindView(R.id.mIvCropSure)
    ImageView mIvCropSure;
    /**
     * Source path or URI from the intent; for http sources it is replaced by the path of the saved
     * local copy, so a later in-place crop overwrites that copy.
     */
    private String mStrUri;
    private Unbinder unbinder;
    //录题类型
    private int mRecordingType;
    /**
     * Both ids default to 0 when the extras are absent; a raw id of 0 is part of the condition
     * that returns type 2 crops directly.
     */
    private int mRawId;
    private int mOriginalId;
    /**
     * URI returned by the upload, kept so OnModifyOriginalSuccess can put it in the event.
     */
    private String mImgUrl;

    //裁剪宽度与原图宽度的比例
    public float scale = 1.0f;
    //原图宽度
    private int mSrcWidth;

    /**
     * api performs the file upload and aiApi the original-record update; both are created in
     * initView.
     */
    private ServerApi api;
    private AiApi aiApi;
    /**
     * Optional; when non-empty it makes the crop go to a timestamped file and routes type 2
     * uploads to the device-specific request.
     */
    private String deviceSn;

    /**
     * Without ids, original_id and raw_id read back as 0 and DEVICE_SN as null.
     */
    public static void newInstance(Context context, String uri, int recordingType) {
        Intent intent = new Intent(context, CutPictureActivity.class);
        intent.putExtra("photo_album_image_path", uri);
        intent.putExtra("recording_questions_type", recordingType);
        context.startActivity(intent);
    }

    public static void newInstance(Context context, String uri, int recordingType, int original_id, int raw_id, String deviceSn) {
        Intent intent = new Intent(context, CutPictureActivity.class);
        intent.putExtra("photo_album_image_path", uri);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("original_id", original_id);
        intent.putExtra("DEVICE_SN", deviceSn);
        intent.putExtra("raw_id", raw_id);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above but without a device serial, so deviceSn stays null.
     */
    public static void newInstance(Context context, String uri, int recordingType, int original_id, int raw_id) {
        Intent intent = new Intent(context, CutPictureActivity.class);
        intent.putExtra("photo_album_image_path", uri);
        intent.putExtra("recording_questions_type", recordingType);
        intent.putExtra("original_id", original_id);
        intent.putExtra("raw_id", raw_id);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        // mRecordingType is only assigned here, so every later branch on it depends on this call;
        // the default is 1, type 1 gets activity_cut_picture and any other value the _one layout.
        mRecordingType = this.getIntent().getIntExtra("recording_questions_type", 1);
        return (mRecordingType == 1) ? R.layout.activity_cut_picture : R.layout.activity_cut_picture_one;
    }

    /**
     * Reached after a successful modifyOriginal or modifyOriginalRequest; hides loading,
     * broadcasts the uploaded URL with the updata_picture flag, and closes the page.
     */
    @Override
    public void OnModifyOriginalSuccess(ModifyOriginalBean modifyOriginalBean) {
        disLoading();
        Bundle bundle = new Bundle();
        bundle.putBoolean("updata_picture",true);
        bundle.putString("img_path",mImgUrl);
        EventBus.getDefault().post(new EventAyncObject("UPDATA_PICTURE_FRAME_QUESTIONS", bundle));
        finish();
    }

    @Override
    public void initData() {
        deviceSn = this.getIntent().getStringExtra("DEVICE_SN");
        mStrUri = this.getIntent().getStringExtra("photo_album_image_path");
        mOriginalId = this.getIntent().getIntExtra("original_id", 0);
        mRawId = this.getIntent().getIntExtra("raw_id", 0);
        // Http sources are shown straight from the downloaded bitmap, saved as a JPEG under a
        // timestamped name, and then reloaded from that local copy the same way a local path is.
        if (mStrUri.startsWith("http")) {
            ImageUtil.loadBitmap(this,mStrUri, new OnGetBitmapListener() {
                @Override
                public void onGetBitmap(Bitmap bitmap) {
                    // The download can finish after the page is gone and the views are unbound, so
                    // a null view or bitmap just ends the callback.
                    if (bitmap == null || mCropImageView == null) {
                        return;
                    }
                    mCropImageView.setImageBitmap(bitmap);
                    // The timestamp is computed once so that both namedOriginalFile calls name the
                    // same file.
                    String time = DateUtil2.formatFileTimestamp(System.currentTimeMillis());
                    if (ImageUtils.saveBitmapToFile(bitmap, FileUtils3.namedOriginalFile(time), Bitmap.CompressFormat.JPEG, false)) {
                        CutPictureActivity.setStrUri(CutPictureActivity.this, FileUtils3.namedOriginalFile(time).getPath());
                        if (TextUtils.isEmpty(CutPictureActivity.getStrUri(CutPictureActivity.this))) {
                            Uri uri = Uri.fromFile(FileUtils3.numberedOriginalFile(1));
                            mCropImageView.setImageUriAsync(uri);
                        } else {
                            // A null URI means the string could not be resolved, so the bitmap is
                            // decoded from the path directly.
                            Uri uri = ImageUtil.getImageUri(CutPictureActivity.this,CutPictureActivity.getStrUri(CutPictureActivity.this));
                            if (uri == null){
                                Bitmap decoded = ImageUtils.decodeBitmapFromPath(CutPictureActivity.getStrUri(CutPictureActivity.this));
                                // On Android Q and later the string is also tried as a content
                                // URI; if its _data column yields a path, that file's decode
                                // replaces the earlier one.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    //通过 _data 列查出文件路径再解码
                                    Uri fileUri = Uri.parse(CutPictureActivity.getStrUri(CutPictureActivity.this));
                                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                                    // managedQuery hands the cursor to the activity to manage, so
                                    // it is not closed here.
                                    Cursor cursor = managedQuery(fileUri,filePathColumn, null, null, null);
                                    if (cursor != null) {
                                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                        // An empty result makes moveToFirst false, leaving path
                                        // null and the earlier decode in place.
                                        String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
                                        if (path != null) {
                                            decoded = ImageUtils.decodeBitmapFromFile(new File(path));
                                        }
                                    }
                                }
                                mCropImageView.setImageBitmap(decoded);
                            }else{
                                mCropImageView.setImageUriAsync(uri);
                            }

                        }
                    }
                }
            });
        } else {
            // With no source path the default numbered original file 1 is loaded.
            if (TextUtils.isEmpty(mStrUri)) {
                Uri uri = Uri.fromFile(FileUtils3.numberedOriginalFile(1));
                mCropImageView.setImageUriAsync(uri);
            } else {
                // Same resolution order as the download branch: a resolvable URI loads
                // asynchronously, otherwise the bitmap is decoded and shown directly.
                Uri uri = ImageUtil.getImageUri(this,mStrUri);
                if (uri == null){
                    Bitmap bitmap = ImageUtils.decodeBitmapFromPath(mStrUri);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        //通过 _data 列查出文件路径再解码
                        Uri fileUri = Uri.parse(mStrUri);
                        String[] filePathColumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = managedQuery(fileUri,filePathColumn, null, null, null);
                        if (cursor != null) {
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            String path = cursor.moveToFirst() ? cursor.getString(column_index) : null;
                            if (path != null) {
                                bitmap = ImageUtils.decodeBitmapFromFile(new File(path));
                            }
                        }
                    }
                    mCropImageView.setImageBitmap(bitmap);
                }else{
                    mCropImageView.setImageUriAsync(uri);
                }

            }
        }
        // Registered in every branch so that any later cropToUri reports to onCropImageComplete.
        mCropImageView.setOnCropImageCompleteListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Must run before initData and the click handler, which use the bound views and the api
        // objects created here.
        unbinder = ButterKnife.bind(this);
        api = new ServerApi(this);
        aiApi = new AiApi(this);
    }

    @OnClick({R.id.mIvCropClose, R.id.mIvCropSure})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.mIvCropClose:
                finish();
                break;
            case R.id.mIvCropSure:
                // The crop only starts when the permission is granted; a denial leaves the page
                // unchanged.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            // Cleared first so a URI from an earlier crop cannot be mistaken for
                            // this one in onCropImageComplete.
                            mOutputUri = null;
                            File out;
                            // Types 4 and 100, and any page opened with a device serial, crop into
                            // a new timestamped file. Every other case writes the crop over the
                            // file at mStrUri, or over the numbered original file when it is empty.
                            if (mRecordingType == 4 || mRecordingType == 100 || !TextUtils.isEmpty(deviceSn)){
                                out = FileUtils3.timedOriginalFile(System.currentTimeMillis());
                            }else{
                                String strUri = CutPictureActivity.getStrUri(CutPictureActivity.this);
                                out = TextUtils.isEmpty(strUri) ? FileUtils3.numberedOriginalFile(1) : new File(strUri);
                            }
                            mOutputUri = Uri.fromFile(out);
                            // Cropping is asynchronous; the result arrives in onCropImageComplete.
                            mCropImageView.cropToUri(CutPictureActivity.getOutputUri(CutPictureActivity.this));
                        
                        }
                    }
                }, PermissionConstants.REQUEST_PERMISSIONS);

                break;
        }

    }

    @Override
    public void onCropImageComplete(CropImage.CropResult result) {
        // A missing result or an empty path is treated as a failed save: a toast is shown and
        // nothing else happens.
        if (result == null || result.uri == null || TextUtils.isEmpty(result.uri.getPath())){
            ToastUtils.showShort("裁剪失败，权限不足无法保持图片");
            return;
        }
        if (mCropImageView.getSrcBitmap() != null) {
            mSrcWidth = mCropImageView.getSrcBitmap().getWidth();
        }
        // The ratio of crop width to source width; for example, a 540-pixel crop of a 1080-pixel
        // source gives 0.5. If either width is 0, the previous value stays, starting at 1.0.
        if (result.width > 0 && mSrcWidth > 0){
            scale = (float) result.width/ mSrcWidth;
        }
        Uri uri = result.uri;
        // Without a source bitmap or an output URI the result is dropped silently.
        if (mCropImageView.getSrcBitmap() == null || mOutputUri == null){
            return;
        }
        //比对选择，或带设备的图片类录题（非网络图片），直接返回裁剪结果不压缩
        if (mRecordingType == 100
                || (mRecordingType == 2 && !TextUtils.isEmpty(deviceSn) && mRawId == 0 && !mStrUri.startsWith("http"))){
            Intent returnData = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("img_path", uri.getPath());
            returnData.putExtras(bundle);
            setResult(Activity.RESULT_OK, returnData);
            finish();
        }else{
            //否则压缩图片上传
            LuBanCompressor.compressTo2048(this, uri.getPath(), new OnLunBanLoadListener() {
                @Override
                public void onLunBanLoad(boolean success, File file) {
                    if (file == null || TextUtils.isEmpty(file.getPath())){
                        return;
                    }
                    // Loading and the upload call are posted to the UI thread because the
                    // compression callback's thread is not guaranteed.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLoading(false);
                            // The upload result comes back to onUploadFile on this activity.
                            CutPictureActivity.getApi(CutPictureActivity.this).uploadFile("solution",
                                    file.getPath(), CutPictureActivity.this);
                        }
                    });
                   
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null when initView never ran, so the check avoids a crash here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onUploadFile(boolean success, UploadFileInfo info) {
        // Results that arrive after the page is closing are ignored.
        if (isDestroyed() || isFinishing()){
            return;
        }
        if (null != info && success) {
            mImgUrl = info.getUri();
            // For type 1 the record is updated and loading stays visible until
            // OnModifyOriginalSuccess.
            if (mRecordingType == 1) {
                EntryRecordReqBean bean = new EntryRecordReqBean();
                bean.setRaw_id(mRawId);
                bean.setImage_uri(info.getUri());
                bean.setOriginal_id(mOriginalId);
                aiApi.modifyOriginal(bean, this);
            }else if (mRecordingType == 2 && !TextUtils.isEmpty(deviceSn)){
                EntryRecordReqBean bean = new EntryRecordReqBean();
                bean.setRaw_id(mRawId);
                bean.setImage_uri(info.getUri());
                bean.setOriginal_id(mOriginalId);
                bean.setDevice_sn(deviceSn);
                bean.setChild_id(deviceSn);
                aiApi.modifyOriginalRequest(bean,true ,this);
            }else{
                disLoading();
                Intent returnData = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("img_path", info.getUri());
                returnData.putExtras(bundle);
                setResult(Activity.RESULT_OK, returnData);
                finish();
            }
        }else{
            // On a failed upload, loading is hidden and the page stays open.
            disLoading();
        }

    }

    @Override
    public void onUploadProgress(long current, long total) {

    }

    /**
     * Static accessors give the anonymous callbacks above access to the activity's private state.
     */
    public static Uri getOutputUri(CutPictureActivity activity) {
        return activity.mOutputUri;
    }

    public static int getRecordingType(CutPictureActivity activity) {
        return activity.mRecordingType;
    }

    public static String getStrUri(CutPictureActivity activity) {
        return activity.mStrUri;
    }

    public static void setOutputUri(CutPictureActivity activity, Uri value) {
        activity.mOutputUri = value;
    }

    public static void setStrUri(CutPictureActivity activity, String uri) {
        activity.mStrUri = uri;
    }

    public static ServerApi getApi(CutPictureActivity activity) {
        return activity.api;
    }

    public static String getDeviceSn(CutPictureActivity activity) {
        return activity.deviceSn;
    }


    
}
