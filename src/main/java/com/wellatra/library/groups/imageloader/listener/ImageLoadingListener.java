package com.wellatra.library.groups.imageloader.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import unnamed.LoadedImage;

/**
 * 图片加载监听器
 *
 */
public interface ImageLoadingListener {

	/**
	 * 图片加载开始
	 *
	 * @param imageUri
	 * @param view
	 */
	public void onLoadingStarted(String imageUri, View view);

	/**
	 * 图片加载失败
	 *
	 * @param imageUri
	 * @param view
	 */
	public void onLoadingFailed(String imageUri, View view);

	/**
	 * 图片加载完成
	 *
	 * @param imageUri
	 * @param view
	 * @param loadedImage
	 */
	public void onLoadingComplete(String imageUri, View view, LoadedImage loadedImage);

	/**
	 * 图片加载完成
	 *
	 * @param imageUri
	 * @param view
	 * @param loadedDrawable
	 */
	public void onLoadingComplete(String imageUri, View view, Drawable loadedDrawable);

	/**
	 * 图片加载进度更新
	 *
	 * @param imageUri
	 * @param view
	 * @param current
	 * @param total
	 */
	public void onLoadingProgressUpdate(String imageUri, View view, float current, float total);
}
