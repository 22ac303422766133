/*
 * A camera screen for capturing question photos. The image comes either from the shutter or from a
 * single album pick. It is binarized and placed in a crop view, and when the user finishes
 * cropping, the path of the shooting file is sent to WrongTopicDealActivity and this screen
 * closes. A camera shot is binarized directly in the callback. An album image is processed in a
 * BinarizeTask on a background thread, which also runs the OpenCV preprocessing step. The camera
 * view and its control are inherited fields, assigned in initView, which must run before
 * initListener.
 */
package com.talralio.apartmentsabc.activity.box.book;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.BaseCameraActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.apartmentsabc.utils.pictureSelector.PictureSelectorHelper;
import com.talralio.apartmentsabc.views.wrongtopic.WrongTopicDealActivity;
import com.talralio.apartmentsabc.views.wrongtopic.view.WrongBookCropView;
import com.talralio.widget.camera.CameraView;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.opencv.OpenCVUtils;

import unnamed.PermissionRequester;
import unnamed.PictureResultParser;

/**
 * desc :错题拍题页面
 */
public class WrongBookCameraActivity extends BaseCameraActivity implements WrongBookCropView.OnImageCropListener, View.OnClickListener, CameraView.OnTakePictureCallback {
    private ImageView ivBack;
    private ImageView ivAlbum;
    private ImageView ivTakePhoto;
    private ImageView ivLight;
    private WrongBookCropView cropView;

    /**
     * This is the album-image task currently running, if any. Any earlier task is cancelled before
     * a new one starts.
     */
    private BinarizeTask task;

    @Override
    public int setLayoutId() {
        return R.layout.activity_wrong_book_camera;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        mCameraView.setEnableScan(true);
        ivBack.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivLight.setOnClickListener(this);
        cropView.setOnImageCropListener(this);
    }

    @Override
    public void initView() {
        mCameraView = findViewById(R.id.mCameraView);
        ivBack = findViewById(R.id.ivBack);
        ivAlbum = findViewById(R.id.ivAlbum);
        ivTakePhoto = findViewById(R.id.ivTakePhoto);
        ivLight = findViewById(R.id.ivLight);
        cropView = findViewById(R.id.cropView);

        // iCamera is the inherited camera control, taken from the view just found.
        iCamera = mCameraView.getCameraControl();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the picture selector's request code is handled. A cancel or
        // any other request is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<LocalMedia> resultList = PictureResultParser.parseResult(data);
                if (resultList.size() > 0) {
                    LocalMedia imageMedia = resultList.get(0);
                    String url = imageMedia.getRealPath();
                    // This falls back to getPath when the media has no real path.
                    if (TextUtils.isEmpty(url)) {
                        url = resultList.get(0).getPath();
                    }
                    try {
                        // Cancelling the earlier task first keeps two background results from
                        // racing to fill the crop view.
                        if (task != null && !task.isCancelled()) {
                            task.cancel(true);
                        }
                        task = new BinarizeTask(url);
                        task.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivAlbum:
                // The picker opens only when the permission request reports true.
                PermissionRequester.getInstance().request(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean item) {
                        if (item) {
                            PictureSelectorHelper.getInstance().startSingleMedia(WrongBookCameraActivity.this, false, false);
                        }
                    }
                });
                break;
            case R.id.ivTakePhoto:
                // The photo is written to the shooting file, and the result arrives in
                // onPictureTaken.
                mCameraView.takePicture(FileUtils3.ensureShootingFile(), this);
                break;
            case R.id.ivLight:
                setFlash();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
        }
    }

    @Override
    public void onImageCrop(Uri uri) {
        // The path sent is always that of the shooting file under the key "wrong_topic". Finishing
        // afterwards keeps back navigation from returning to the camera.
        Intent intent = new Intent(this, WrongTopicDealActivity.class);
        intent.putExtra("wrong_topic", FileUtils3.ensureShootingFile().getPath());
        startActivity(intent);
        finish();
    }

    @Override
    public void onPictureTaken(Bitmap bitmap) {
        try {
            // A mutable copy is made so the original can be recycled. The copy is saved as PNG to
            // the shooting file before it is binarized, so the deal screen receives the
            // unbinarized photo.
            Bitmap copyBitmap = bitmap.copy(bitmap.getConfig(), true);
            ImageUtils.saveBitmapToFile(copyBitmap, FileUtils3.ensureShootingFile(), Bitmap.CompressFormat.PNG, false);
            Bitmap fbitmap = getBinaryBitmap(copyBitmap);
            cropView.setVisibility(View.VISIBLE);
            cropView.setImageBitmap(fbitmap);
            // Both source bitmaps are recycled only after the binarized bitmap has been made and
            // handed to the crop view. Any exception is only logged, and the crop view then stays
            // as it was.
            bitmap.recycle();
            copyBitmap.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The class is non-static so it can reach cropView and the loading methods of the enclosing
     * activity. A bitmap given to the constructor takes priority over a path.
     */
    public class BinarizeTask extends AsyncTask<Void, Void, Bitmap> {
        public Bitmap bitmap;
        public String path;

        public BinarizeTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public BinarizeTask(String path) {
            this.path = path;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            Bitmap result = null;
            if (bitmap != null) {
                result = getBinaryBitmap(bitmap);
            } else if (!TextUtils.isEmpty(path)) {
                bitmap = ImageUtils.decodeBitmapFromPath(path);
                result = getBinaryBitmap(bitmap);
            }
            // A null result, for example from a failed decode, skips the OpenCV step and reaches
            // onPostExecute as null.
            if (result != null) {
                result = OpenCVUtils.preprocessAndBinarize(result);
            }
            if (bitmap != null)
                bitmap.recycle();
            return result;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                cropView.setVisibility(View.VISIBLE);
                cropView.setImageBitmap(result);
            }
            disLoading();
        }
    }
}
