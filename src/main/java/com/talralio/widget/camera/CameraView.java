// Stand-in for the camera preview widget: there is no camera device behind it here. It keeps the
// flash mode and scan flag it is given; no picture is ever taken (the callback is not called).
package com.talralio.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;

public class CameraView extends FrameLayout {

    public interface OnTakePictureCallback {
        void onPictureTaken(Bitmap bitmap);
    }

    private final ICameraControl mCameraControl = new ICameraControl() {
        private int mFlashMode = FLASH_MODE_OFF;

        @Override
        public void setFlashMode(int mode) {
            mFlashMode = mode;
        }

        @Override
        public int getFlashMode() {
            return mFlashMode;
        }

        @Override
        public void refreshPermission() {
            // no camera to open
        }
    };
    private boolean mEnableScan;
    private boolean mRunning;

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
        return mCameraControl;
    }

    public void setEnableScan(boolean enableScan) {
        mEnableScan = enableScan;
    }

    public boolean isEnableScan() {
        return mEnableScan;
    }

    /** No camera: no picture is taken, {@code file} is left untouched. */
    public void takePicture(File file, OnTakePictureCallback callback) {
        // no camera: no picture
    }

    public void resume() {
        mRunning = true;
    }

    public void pause() {
        mRunning = false;
    }

    public boolean isRunning() {
        return mRunning;
    }
}
