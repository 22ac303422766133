/*
 * Re-renders the question image with the chosen colour removal, brightness, contrast and OCR
 * options. OpenCVUtils processes the inherited source Mat on a background thread, and the result
 * is scaled to the original size and shown on the UI thread.
 */
package com.talralio.apartmentsabc.activity.question;

import android.graphics.Bitmap;

import com.talralio.widget.listener.OnGetQuestionBitmapListener;

import org.opencv.OpenCVUtils;

import unnamed.Logger2;

public class QuestionEditActivity extends QuestionEditBaseActivity {

	@Override
	public void setImgProcess(boolean isEdit, boolean removeBlue, boolean removeRed, int brightness, int contrast, boolean isOCR) {
		if (getSrcMat() != null) {
			showLandscapeLoading(true);
			Logger2.debug("getQuestionBinaryBitmap");
			// Both the brightness and contrast arguments go through convertBrightness.
			final double brightness2 = convertBrightness(brightness);
			final double contrast2 = convertBrightness(contrast);
			Logger2.debug("setImgProcess =  brightness:"+ brightness2 + ",contrasts:"+contrast2);
			// The processing call is synchronous, so it runs on its own thread to keep the UI
			// responsive.
			new Thread(new Runnable() {
				@Override
				public void run() {
					OpenCVUtils.processQuestionBitmapSync(QuestionEditActivity.this, getSrcMat(), isEdit, brightness2, contrast2, isOCR, removeRed, removeBlue, new OnGetQuestionBitmapListener() {
						@Override
						public void onGetBitmap(Bitmap bitmap) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Logger2.debug("getQuestionBinaryBitmap ok");
									if (bitmap != null && !bitmap.isRecycled()) {
										// The result is scaled back to the original dimensions and
										// the processed bitmap is recycled, because only the
										// scaled copy is displayed.
										Bitmap tempBitmap = Bitmap.createScaledBitmap(bitmap, originalWidth, originalHeight, true);
										bitmap.recycle();
										setImageBitmap(tempBitmap);
										Logger2.debug("setImageBitmap ok");
									}
									disLandscapeLoading();
								}
							});
						}
					});
				}
			}).start();
		} else {
			// With no source Mat there is nothing to process, so only the loading overlay is
			// cleared.
			disLandscapeLoading();
		}

	}

}
