/*
 * Crop overlay for the OCR flow. It inflates a layout with a CropImageView, a close button, a
 * submit button and a language picker, and reports the saved crop together with the chosen
 * language code. The starting language comes from MyApplication.getDefaultMode through the
 * language_type array, and the language_name entry at the same index is shown as the label; the
 * picker can later overwrite languageType. Submit saves the crop to FileUtils3.tempCropFile, and
 * onCropImageComplete forwards the saved Uri to the OnImageCropListener.
 */
package com.talralio.apartmentsabc.activity.ocr;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;
import com.baidu.ocr.ui.crop.LanguageAdapter;

import unnamed.CropHelper;

public class OCRCorpView extends RelativeLayout implements CropImageView.OnImageTouchListener, View.OnClickListener, CropImageView.OnCropImageCompleteListener {
    public ImageView closeButton;
    public CropImageView cropImageView;
    public LinearLayout languageLayout;
    public LinearLayout languageSwitch;
    public TextView languageText;
    public ListView languageList;

    /**
     * This fallback is kept when getDefaultMode matches no case in initLanguage.
     */
    public String languageType = "CHN_ENG";
    public LanguageAdapter languageAdapter;

    public OnImageCropListener cropListener;


    public OCRCorpView(Context context) {
        super(context);
        initView(context);
    }

    public OCRCorpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OCRCorpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    /**
     * All three constructors call this, so the child views exist as soon as the view is built.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.activity_ocr_correction, this);
        closeButton = (ImageView) findViewById(R.id.mIvClose);
        cropImageView = (CropImageView) findViewById(R.id.mCropImageView);
        languageLayout = (LinearLayout) findViewById(R.id.layout_language);
        languageSwitch = (LinearLayout) findViewById(R.id.language_switch);
        languageList = (ListView) findViewById(R.id.list_language);
        languageText = (TextView) findViewById(R.id.mTvUmsImgLanguage);
        languageSwitch.setOnClickListener(this);
        findViewById(R.id.mTvSubmit).setOnClickListener(this);
        closeButton.setOnClickListener(this);
        cropImageView.setOnCropImageCompleteListener(this);
        // initLanguage writes to languageText, so it runs after that view has been found.
        initLanguage();
        cropImageView.setOnImageTouchListener(this);

    }

    public void initLanguage() {

        // The two arrays are read in parallel: language_name[i] is the label for language_type[i].
        // Mode 7 reads entry 6, so language_type needs at least seven entries.
        String[] languageTypes = getResources().getStringArray(R.array.language_type);
        String[] languageName = getResources().getStringArray(R.array.language_name);
        // Several modes share an entry: -1 and 1 both pick entry 1, 0 and 4 pick entry 0, and
        // modes 5 to 7 pick entries 4 to 6. Any other mode leaves languageType unchanged.
        switch (MyApplication.getDefaultMode()) {
            case -1:
                languageType = languageTypes[1];
                break;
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
        }

        // Finds the label for the chosen code; for example, mode 2 picks entry 2, so
        // languageName[2] is shown. If no entry matches, the label stays as the layout set it.
        for (int i = 0; i < languageTypes.length; i++) {
            if (languageType.equals(languageTypes[i])) {
                languageText.setText(languageName[i]);
                break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Close only hides this view; the image it holds is kept.
        if (id == R.id.mIvClose) {
            setVisibility(View.GONE);
        } else if (id == R.id.mTvSubmit) {
            CropHelper.prepare(getContext());
            // The crop is saved to the temp crop file, whose folder CropHelper.prepare makes, and
            // onCropImageComplete hands it on.
            Uri uri = Uri.fromFile(FileUtils3.tempCropFile());
            cropImageView.saveCroppedImage(uri);
        } else if (id == R.id.language_switch) {
            // Toggles the list and matches the switch background to its new state.
            languageLayout.setVisibility(languageLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            languageSwitch.setBackgroundResource(languageLayout.getVisibility() == View.VISIBLE
                    ? R.drawable.bg_language_switch_pressed : R.drawable.bg_language_switch);
            if (languageLayout.getVisibility() == View.VISIBLE) {
                // The adapter is built once, but its listener and the list's adapter are set again
                // every time the list opens.
                if (languageAdapter == null) {
                    languageAdapter = new LanguageAdapter(getContext());
                }
                languageAdapter.setOnLanguageListener(new LanguageAdapter.OnLanguageListener() {
                    @Override
                    public void onLanguageSelect(String language, String content) {
                        // A pick updates languageType, so the next submit uses it, and it
                        // collapses the list.
                        languageType = language;
                        languageText.setText(content);
                        languageLayout.setVisibility(View.GONE);
                        languageSwitch.setBackgroundResource(languageLayout.getVisibility() == View.VISIBLE
                                ? R.drawable.bg_language_switch_pressed : R.drawable.bg_language_switch);
                    }
                });
                languageList.setAdapter(languageAdapter);
            }
        }
    }


    @Override
    public void onCropImageComplete(CropResult completeEvent) {
        if (completeEvent != null) {
            Uri uri = completeEvent.uri;
            // A result with no uri or an empty path is dropped, and nothing reaches the listener.
            if (uri != null && !TextUtils.isEmpty(uri.getPath())) {
                // unCorrectUri is the same Uri as uri.
                Uri unCorrectUri = completeEvent.uri;
                if (cropListener != null) {
                    cropListener.onImageCrop(languageType, unCorrectUri);
                }
            }
        }
    }

    @Override
    public void onImageTouch() {
        // Touching the image collapses the language list and resets the switch background.
        languageLayout.setVisibility(View.GONE);
        languageSwitch.setBackgroundResource(R.drawable.bg_language_switch);
    }


    public void setImageBitmap(Bitmap bitmap) {
        // A null bitmap is ignored, and the previous image stays in place.
        if (bitmap != null) {
            cropImageView.setImageBitmap(bitmap);
        }
    }

    public void setOnImageCropListener(OnImageCropListener listener) {
        this.cropListener = listener;
    }

    /**
     * OCRCameraActivity implements this and receives the language code and the saved crop Uri.
     */
    public interface OnImageCropListener {
        void onImageCrop(String languageType, Uri unCorrectUri);
    }
}
