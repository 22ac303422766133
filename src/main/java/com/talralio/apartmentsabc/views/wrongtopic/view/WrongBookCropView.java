/*
 * A crop panel built around a CropImageView, with close, rotate and save buttons. Save asks the
 * crop view to write the cropped image to the file from FileUtils3.ensureShootingFile. When the
 * crop view reports completion with a usable Uri, that Uri goes to the OnImageCropListener. Close
 * only hides the panel, so it can be shown again with its current image.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.widget.view.cropper.CropImageView;
import com.talralio.widget.view.cropper.result.CropResult;

public class WrongBookCropView extends RelativeLayout implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {

    public CropImageView cropView;

    public ImageView closeButton;
    public ImageView rotateButton;
    public ImageView saveButton;

    /**
     * If this is null, finished crops are dropped without notice.
     */
    public OnImageCropListener listener;

    public WrongBookCropView(Context context) {
        super(context);
        initView(context);
    }

    public WrongBookCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WrongBookCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.home_homework_corp_view, this);
        cropView = (CropImageView) findViewById(R.id.cv_crop_image);
        closeButton = (ImageView) findViewById(R.id.img_cropImage_close);
        rotateButton = (ImageView) findViewById(R.id.img_cropImage_rotate);
        saveButton = (ImageView) findViewById(R.id.img_cropImage_save);

        saveButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Registering this view as the completion listener is what routes save results to
        // onCropImageComplete.
        cropView.setOnCropImageCompleteListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_cropImage_close) {
            // Hides rather than removes the panel, so setVisibility can bring it back without
            // re-inflating.
            this.setVisibility(GONE);
        } else if (id == R.id.img_cropImage_rotate) {
            cropView.rotate();
        } else if (id == R.id.img_cropImage_save) {
            Uri croppedUri = Uri.fromFile(FileUtils3.ensureShootingFile());
            // The result is not returned here; it arrives through onCropImageComplete.
            cropView.saveCroppedImage(croppedUri);
        }
    }

    @Override
    public void onCropImageComplete(CropResult result) {
        // A null result, a null Uri or an empty path is ignored.
        if (result != null && result.uri != null && !TextUtils.isEmpty(result.uri.getPath())) {
            Uri uri = result.uri;
            if (listener != null) {
                listener.onImageCrop(uri);
            }
        }
    }

    public void setImageBitmap(Bitmap bitmap){
        // A null bitmap is ignored, so the previously set image stays in place.
        if(bitmap!=null){
            cropView.setImageBitmap(bitmap);
        }
    }

    public void setOnImageCropListener(OnImageCropListener listener) {
        this.listener = listener;
    }

    public interface OnImageCropListener {
        void onImageCrop(Uri uri);
    }
}
