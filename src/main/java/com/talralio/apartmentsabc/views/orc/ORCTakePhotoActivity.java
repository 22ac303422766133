/*
 * Extends the camera screen so a confirmed crop leads to text recognition and then to
 * StickerActivity with the recognized text. startUpload calls getCount, which asks the server for
 * an OCR count unless a request is in progress; onSearchCount picks accurate recognition for a
 * positive count and general otherwise, both reading the photo at getSaveFile with the
 * languageType set in initLanguage. A non-empty result records usage, stores a font size, opens
 * StickerActivity and finishes this screen; an empty result shows a tip dialog. The isLoading flag
 * is shared by these steps to block overlapping uploads.
 */
package com.talralio.apartmentsabc.views.orc;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.OCRUtils;
import com.talralio.apartmentsabc.v2.dialog.OneButtonTipDialog;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.listener.OnSearchCountListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.io.File;

import unnamed.PreferenceStore;
import unnamed.SharePreferenceUtil;
import unnamed.UserManager;

public class ORCTakePhotoActivity extends CameraActivity implements OnSearchCountListener{


    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }

    @Override
    public void initLanguage() {

        // Maps the app's default mode to an index into languageTypes: 0 and 4 use index 0, 1 and
        // -1 use 1, 2 and 3 keep their own index, and 5 to 7 shift down by one, so mode 6 picks
        // index 5. Any other mode leaves languageType unchanged, and the array needs at least
        // seven entries.
        String[] languageTypes = getResources().getStringArray(R.array.languageTypes);
        String[] languageTitles = getResources().getStringArray(R.array.languageTitles);
        int defaulty = MyApplication.getDefaultMode();

        switch (defaulty){
            case 0:
                languageType = languageTypes[0];
                break;
            case 1:
                languageType = languageTypes[1];
                break;
            case 2:
                languageType = languageTypes[2];
                break;
            case 3:
                languageType = languageTypes[3];
                break;
            case 4:
                languageType = languageTypes[0];
                break;
            case 5:
                languageType = languageTypes[4];
                break;
            case 6:
                languageType = languageTypes[5];
                break;
            case 7:
                languageType = languageTypes[6];
                break;
            case -1:
                languageType = languageTypes[1];
                break;
        }

        // languageTitles is read by the same index, so both arrays must stay parallel; the first
        // matching type wins, and with no match the label keeps its text.
        for(int count = 0; count<languageTypes.length; count++){
            if(languageType.equals(languageTypes[count])){
                tvLanguage.setText(languageTitles[count]);
                break;
            }
        }
    }

    @Override
    public void cropConfirm() {

        SharePreferenceUtil.IsHasUploadPic(ORCTakePhotoActivity.this);
        super.cropConfirm();
    }

    /**
     * Both recognition calls read the image from this fixed file in internal storage.
     */
    public File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    @Override
    public void startUpload() {
        getCount();
    }

    @Override
    public void getCount(){
        // Set here and cleared only in an OCR callback or on tip confirmation, so repeated taps
        // while waiting send no second count request.
        if(!isLoading) {
            isLoading = true;
            // Created once and reused for later count requests.
            if (api == null)
                api = new ServerApi(this);
            api.getOCRCount(this);
        }
    }

    @Override
    public void onSearchCount(int count) {
        // A positive count chooses accurate recognition; zero or negative falls back to general,
        // so count 0 runs recognizeGeneral with the same file and language.
        if (count > 0) {
            OCRUtils.recognizeAccurate(this, languageType, getSaveFile(getApplicationContext()).getAbsolutePath(), new OCRUtils.OnOCRResultListener() {
                @Override
                public void onOCRResult(final int requestCode, final String errorMsg, final String result) {
                    // Handling is posted to the UI thread because it shows a dialog and starts an
                    // activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(TextUtils.isEmpty(result)) {
                                // isLoading is reset when the tip dialog is confirmed
                                showTip(errorMsg);
                                // Returning skips the reset below, so a failed recognition keeps
                                // further uploads blocked until the tip is confirmed.
                                return;
                            }else{

                                ServerApi api = new ServerApi(ORCTakePhotoActivity.this);
                                api.recordModuleUsage(requestCode, 3);

                                // Navigation is skipped for a closing screen, but isLoading is
                                // still cleared below.
                                if(!isDestroyed() && !isFinishing()) {
                                    String key = SPKey.FONT_SIZE.getKey(ORCTakePhotoActivity.class.getSimpleName());
                                    // Stores 17 under the font-size key built from this class's
                                    // simple name before the sticker screen opens.
                                    PreferenceStore.putInt(ORCTakePhotoActivity.this, key, 17);
                                    Intent intent = new Intent(ORCTakePhotoActivity.this, StickerActivity.class);
                                    intent.putExtra("ocr_text", result);
                                    startActivity(intent);
                                    // Finishing removes the camera screen from the back stack once
                                    // the text is handed over.
                                    finish();
                                }
                            }
                            isLoading = false;
                        }
                    });
                }
            });
        } else {
            // Mirrors the accurate branch step for step; only the recognition call differs.
            OCRUtils.recognizeGeneral(this, languageType, getSaveFile(getApplicationContext()).getAbsolutePath(), new OCRUtils.OnOCRResultListener() {
                @Override
                public void onOCRResult(final int requestCode, final String errorMsg, final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(TextUtils.isEmpty(result)) {
                                // isLoading is reset when the tip dialog is confirmed
                                showTip(errorMsg);
                                return;
                            }else{

                                ServerApi api = new ServerApi(ORCTakePhotoActivity.this);
                                api.recordModuleUsage(requestCode, 3);

                                if(!isDestroyed() && !isFinishing()) {
                                    String key = SPKey.FONT_SIZE.getKey(ORCTakePhotoActivity.class.getSimpleName());
                                    PreferenceStore.putInt(ORCTakePhotoActivity.this, key, 17);
                                    Intent intent = new Intent(ORCTakePhotoActivity.this, StickerActivity.class);
                                    intent.putExtra("ocr_text", result);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                            isLoading = false;
                        }
                    });
                }
            });
        }
    }


    private void record(){
    }

    /**
     * Reuses one dialog, replacing its message and listener on each call; confirming it clears
     * isLoading.
     */
    private void showTip(String msg){

        if(tipDialog==null)
            tipDialog = new OneButtonTipDialog(this);
        tipDialog.setMessage(msg);
        tipDialog.setOnTipClickListener(new OneButtonTipDialog.OnTipClickListener() {
            @Override
            public void onSureClick() {

                isLoading = false;
            }
        });

        tipDialog.show();
    }

    private OneButtonTipDialog tipDialog;
    private ServerApi api;
    boolean isLoading = false;
}
