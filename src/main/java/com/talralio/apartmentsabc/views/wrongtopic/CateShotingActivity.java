/*
 * Camera screen that captures a photo, saves it as a PNG to one fixed file under
 * AppStoragePaths.rootDir and opens ImageCrowActivity with that file's path under the key
 * "wrong_topic". initView must run before initListener, because the click handler is attached to
 * views that initView looks up. onClick routes the four buttons: back finishes, album asks for
 * permission and opens the system picker, shutter captures, and light toggles the flash. The
 * camera preview runs only between onResume and onPause.
 */
package com.talralio.apartmentsabc.views.wrongtopic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.camera.CameraThreadPool;
import com.baidu.ocr.ui.camera.CameraView;
import com.baidu.ocr.ui.camera.PermissionCallback;

import java.io.File;

import unnamed.AppStoragePaths;
import unnamed.PermissionRequester;

public class CateShotingActivity extends BaseActivity implements View.OnClickListener {
    private Handler handler = new Handler();
    private CameraView cameraView;
    private ImageView ivBack,ivAlbum,ivTakePhoto,ivLight;


    private File outputFile;   // 照片保存路径
    private static final int PERMISSIONS_EXTERNAL_STORAGE = 801;    // 存储权限申请请求码
    private static final int PERMISSIONS_REQUEST_CAMERA = 800;
    private static final int REQUEST_CODE_PICK_IMAGE = 100; // 相册选取


    /**
     * Handed to the camera control in initView; when the camera needs access it asks the system
     * for CAMERA with request code 800.
     */
    private PermissionCallback permissionCallback = new PermissionCallback() {
        @Override
        public boolean onRequestPermission() {
            ActivityCompat.requestPermissions(
                    CateShotingActivity.this,
                    new String[]{Manifest.permission.CAMERA},
                    PERMISSIONS_REQUEST_CAMERA);
            return false;
        }
    };

    @Override
    public void initData() {
        // Every capture uses this same path, so a new photo replaces the previous one; it is both
        // the target given to takePicture and the path passed on to the crop screen.
        outputFile = new File(AppStoragePaths.rootDir, "shooting");
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);
        ivTakePhoto.setOnClickListener(this);
        ivLight.setOnClickListener(this);
    }

    @Override
    public void initView() {
        cameraView = (CameraView) findViewById(R.id.camera_view);
        // Lets the camera control raise its permission request through this activity.
        cameraView.getCameraControl().setPermissionCallback(permissionCallback);
        cameraView.setMaskType(0,this);
        cameraView.setAutoPictureCallback(autoTakePictureCallback);
        ivBack = findViewById(R.id.iv_camera_back);
        ivAlbum = findViewById(R.id.iv_camera_album);
        ivTakePhoto = findViewById(R.id.iv_camera_take_photo);
        ivLight = findViewById(R.id.iv_light);
    }




    /**
     * 拍照回调
     */
    public CameraView.OnTakePictureCallback autoTakePictureCallback = new CameraView.OnTakePictureCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            CameraThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };


    /**
     * Used by the shutter button in onClick; receives the captured bitmap and drives the
     * save-then-open step.
     */
    private CameraView.OnTakePictureCallback takePictureCallback = new CameraView.OnTakePictureCallback() {
        @Override
        public void onPictureTaken(final Bitmap bitmap) {
            // The handler was created with the activity, so saving and navigating run on the main
            // thread. If anything throws, the stack trace is printed, the loading is dismissed and
            // no screen is opened.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImageUtils.saveBitmap(bitmap,outputFile, Bitmap.CompressFormat.PNG);
                        Intent intent = new Intent(CateShotingActivity.this, ImageCrowActivity.class);
                        // The next screen gets the file path, not the bitmap, which is why saving
                        // has to come first.
                        intent.putExtra("wrong_topic",outputFile.getPath());
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The loading shown before the capture is dismissed on success and on failure.
                    disLoading();

                }
            });
        }
    };

    /**
     * Two-state toggle: mode 0 becomes 1, and any other value, such as 1, becomes 0.
     */
    private void updateFlashMode() {
        // 根据当前的闪光灯状态，更新闪光灯模式
        if (cameraView.getCameraControl().getFlashMode() == 0) {
            cameraView.getCameraControl().setFlashMode(1);
        } else {
            cameraView.getCameraControl().setFlashMode(0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_camera_back:
                finish();
                break;
            case R.id.iv_camera_album:
                // The picker opens only when the requester reports true; on false the tap does
                // nothing more.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean bool) {

                        if (bool) {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            // The picked image comes back through onActivityResult with request
                            // code 100.
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                        }

                    }
                });
                break;
            case R.id.iv_camera_take_photo:
                // Loading is shown before the capture starts and is dismissed in
                // takePictureCallback once the save attempt ends.
                showLoading(true);
                cameraView.takePicture(outputFile, takePictureCallback);
                break;
            case R.id.iv_light:
                updateFlashMode();

                break;

        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_shoting;
    }




    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera while the screen is in the background; onResume starts it again.
        cameraView.stop();
    }


    @Override
    public void onResume() {
        super.onResume();
        cameraView.start();
    }


}
