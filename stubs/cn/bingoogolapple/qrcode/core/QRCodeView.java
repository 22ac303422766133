// Stand-in for BGA QRCode's QRCodeView: the camera scanning view. The phone's camera is the image
// file named by the system property camera.image (the start command's `camera FILE`): each startSpot
// reads the code in that picture (processBitmapData of the subclass) and hands it to the Delegate;
// with no image nothing is delivered.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;
    protected boolean mSpotAble;
    protected boolean mCameraOpen;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        mCameraOpen = false;
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        mCameraOpen = false;
    }

    public void startSpot() {
        mSpotAble = true;
        if (System.getProperty("camera.image") != null) {
            postDelayed(frame, 500);
        }
    }

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            String result = mSpotAble && mDelegate != null
                    ? processBitmapData(BitmapFactory.decodeFile(System.getProperty("camera.image"))) : null;
            if (result != null) {
                mDelegate.onScanQRCodeSuccess(result);
            }
        }
    };

    /** The text of the code in the picture, or null. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setShowRect(true);
    }

    public void stopSpot() {
        mSpotAble = false;
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        mScanBoxView.setShowRect(false);
    }

    public void openFlashlight() {
        // no camera, no flashlight
    }

    public void closeFlashlight() {
        // no camera, no flashlight
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
