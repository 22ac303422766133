// Stand-in for Baidu OCR UI's CameraView: the camera preview. The phone's camera is the image file
// named by the system property camera.image (the start command's `camera FILE`): takePicture writes
// that picture to the given file as a JPEG and hands it to the callback; with no image no picture is
// taken. start/stop have nothing to open.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
        String image = System.getProperty("camera.image");
        Bitmap picture = image == null ? null : BitmapFactory.decodeFile(image);
        if (picture == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        callback.onPictureTaken(picture);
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
