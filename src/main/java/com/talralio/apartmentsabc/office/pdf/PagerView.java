/*
 * Displays one rendered page. It shows a progress spinner until a bitmap arrives, then rotates the
 * bitmap a quarter turn when orientation is 1. It scales the bitmap to fit the size given by
 * setViewSize and swaps the spinner for the image. Every display pass posts
 * EVENT_OFFICE_FINISH_LOADING on the default EventBus, including the pass that shows the spinner.
 */
package com.talralio.apartmentsabc.office.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

public class PagerView extends LinearLayout {

	public ImageView imageView;
	public ProgressBar progressBar;
	public Bitmap bitmap;
	public int viewWidth;
	public int viewHeight;
	public int orientation = 0;

	public PagerView(Context context){
		super(context);
		initViews(context);
	}

	public final void initViews(Context context){
		setGravity(Gravity.CENTER);
		imageView = new ImageView(context);
		progressBar = new ProgressBar(context);
		addView(progressBar);
	}

	public Bitmap getBitmap(){
		return bitmap;
	}

	public int getmOrientation(){
		return orientation;
	}

	public void recycleBitmap(){
		imageView.setImageBitmap(null);
		if(bitmap != null && !bitmap.isRecycled()){
			bitmap.recycle();
		}
		bitmap = null;
	}

	/**
	 * 首先判断图片是否需要旋转
	 * 再者判断图片大小，缩放至最佳大小
	 */
	public void displayPage(){
		// post moves the work to the UI thread, since DocumentPageAdapter calls setPageBitmap from
		// its worker thread.
		post(new Runnable(){
			@Override
			public void run(){
				removeAllViews();
				if(bitmap == null || bitmap.isRecycled()){
					imageView.setImageBitmap(null);
					addView(progressBar);
				}else{
					if(getmOrientation() == 1){
						bitmap = ImageUtils.rotateBitmap(bitmap, 90, true);
					}
					float imgWidth = bitmap.getWidth();
					float imgHeight = bitmap.getHeight();
					// Fit-inside scale factor: a 690 by 920 bitmap in a 1080 by 1600 view takes
					// min(1.565, 1.739) = 1.565.
					float s = Math.min(viewWidth * 1.0f / imgWidth, viewHeight * 1.0f / imgHeight);
					bitmap = ImageUtils.scaleBitmapWithRecycle(bitmap, s, s, true);
					imageView.setImageBitmap(bitmap);
					addView(imageView);
				}
				EventBus.getDefault().post(new EventBusEntity("EVENT_OFFICE_FINISH_LOADING"));
			}
		});
	}

	public void setPageBitmap(Bitmap bitmap, int orientation){
		this.bitmap = bitmap;
		setmOrientation(orientation);
		displayPage();
	}

	public void setViewSize(int width, int height){
		this.viewWidth = width;
		this.viewHeight = height;
		// The image view takes the full view size. A new ImageView has no layout params yet, so
		// they are created on the first call.
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		if(params == null){
			params = new ViewGroup.LayoutParams(width, height);
		}else{
			params.width = width;
			params.height = height;
		}
		imageView.setLayoutParams(params);
	}

	public void setmOrientation(int orientation){
		this.orientation = orientation;
	}
}
