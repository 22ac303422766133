// Stand-in for Baidu OCR UI's CameraView: the camera preview. There is no camera behind it here:
// start/stop do nothing and no picture is ever taken (the callbacks are not called).
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class CameraView extends FrameLayout {
    private final ICameraControl cameraControl = new ICameraControl() {
        private int flashMode = FLASH_MODE_OFF;
        private PermissionCallback permissionCallback;

        @Override
        public void setFlashMode(int mode) {
            flashMode = mode;
        }

        @Override
        public int getFlashMode() {
            return flashMode;
        }

        @Override
        public void setPermissionCallback(PermissionCallback callback) {
            permissionCallback = callback;
        }

        @Override
        public void refreshPermission() {
            // nothing to open
        }
    };
    private int maskType;
    private OnTakePictureCallback autoPictureCallback;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ICameraControl getCameraControl() {
        return cameraControl;
    }

    public void setMaskType(int maskType, Context context) {
        this.maskType = maskType;
    }

    public void setAutoPictureCallback(OnTakePictureCallback callback) {
        autoPictureCallback = callback;
    }

    public void takePicture(File file, OnTakePictureCallback callback) {
        // no camera: no picture
    }

    public void start() {
        // no camera
    }

    public void stop() {
        // no camera
    }

    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }
}
