/*
 * Base for portrait camera screens that also use OpenCV. onResume locks portrait orientation,
 * loads OpenCV in-process or falls back to asynchronous loading, then resumes the camera view, and
 * onPause pauses it. Subclasses assign mCameraView and iCamera; both may stay null, and every use
 * checks for that. getBinaryBitmap turns a bitmap into a black-and-white image, and setFlash
 * toggles the flash between modes 0 and 1.
 */
package com.talralio.apartmentsabc.activity;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.widget.camera.CameraView;
import com.talralio.widget.camera.ICameraControl;

import org.opencv.android.BaseLoaderCallback;
import org.opencv.android.OpenCVLoader;
import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import unnamed.CvConstants;
import unnamed.Logger2;
import unnamed.Size2;

public abstract class BaseCameraActivity extends MyActivity {
    public CameraView mCameraView;
    public ICameraControl iCamera;
    private BaseLoaderCallback mLoaderCallback = new BaseLoaderCallback(this) {
        @Override
        public void onManagerConnected(int status) {
            // Status 0 is handled here with only a log line; any other status goes to the
            // library's default handling.
            if (status != 0) {
                super.onManagerConnected(status);
            } else {
                Logger2.log("OpenCV oaded successfully");
            }
        }
    };

    /**
     * The result is a new ARGB_8888 bitmap with the same width and height; the input bitmap is
     * only read.
     */
    public Bitmap getBinaryBitmap(Bitmap bitmap) {
        Mat src = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvConstants.BITMAP_MAT_TYPE);
        Utils.bitmapToMat(bitmap, src);
        Imgproc.cvtColor(src, src, Imgproc.COLOR_BGR2GRAY);
        // Each pixel becomes 255 if it exceeds the mean of its 25x25 neighbourhood minus 10,
        // otherwise 0, which evens out uneven lighting across the image.
        Imgproc.adaptiveThreshold(src, src, 255, Imgproc.ADAPTIVE_THRESH_MEAN_C, Imgproc.THRESH_BINARY, 25, 10);
        Imgproc.blur(src, src, new Size2(1.5, 1.5));
        Bitmap bmp = Bitmap.createBitmap(src.cols(), src.rows(), Bitmap.Config.ARGB_8888);
        Utils.matToBitmap(src, bmp);
        return bmp;
    }

    public void setFlash() {
        if (iCamera != null) {
            // Any mode other than 0 switches back to 0, so repeated calls only alternate between 0
            // and 1.
            if (iCamera.getFlashMode() == 0) {
                iCamera.setFlashMode(1);
            } else {
                iCamera.setFlashMode(0);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCameraView != null) mCameraView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // initDebug tries to load the bundled native libraries. If that fails, the asynchronous
        // loader takes over and reports back through mLoaderCallback. On success the callback is
        // called directly with status 0, so both paths end the same way.
        if (!OpenCVLoader.initDebug()) {
            OpenCVLoader.initAsync("3.0.0", this, mLoaderCallback);
        } else {
            mLoaderCallback.onManagerConnected(0);
        }

        try {
            // Exceptions from resuming the camera are printed and swallowed so the activity still
            // finishes resuming.
            if (mCameraView != null) mCameraView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
