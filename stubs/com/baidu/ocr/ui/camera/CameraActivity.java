// Stand-in for Baidu OCR UI's CameraActivity (the app's customised copy): a camera screen with a
// language label. There is no camera here, so it shows the (empty) preview and the language;
// subclasses fill languageType/tvLanguage in initLanguage and start recognition from
// cropConfirm -> startUpload.
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CameraActivity extends Activity {
    protected String languageType = "CHN_ENG";
    protected TextView tvLanguage;
    protected CameraView cameraView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        cameraView = new CameraView(this);
        root.addView(cameraView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        tvLanguage = new TextView(this);
        root.addView(tvLanguage, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        initLanguage();
    }

    @Override
    protected void onStart() {
        super.onStart();
        cameraView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        cameraView.stop();
    }

    /** Sets languageType and its label. */
    public void initLanguage() {
    }

    /** The crop was confirmed: recognition starts. */
    public void cropConfirm() {
        startUpload();
    }

    public void startUpload() {
        getCount();
    }

    public void getCount() {
    }
}
