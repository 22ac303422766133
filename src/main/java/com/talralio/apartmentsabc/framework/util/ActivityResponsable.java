/*
 * Declares the dialog and message operations an implementer must provide: two alert variants,
 * where the longer one adds a flag for whether the dialog closes after a button is tapped, a
 * progress dialog shown with or without a cancel listener and closed by a separate call, and a
 * short text message.
 */
package com.talralio.apartmentsabc.framework.util;

import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;

/**
 * 活动响应器：提供接口，响应活动对话框生成
 * 
 */
public interface ActivityResponsable {
	/** 显示提示对话框 */
	public void alert(String title, String message, String positiveButton,
                      OnClickListener positiveListener, String negativeButton,
                      OnClickListener negativeListener);

	/** 显示提示对话框，可选点击某按钮后对话框是否消失 */
	public void alert(String title, String message, String positiveButton,
                      OnClickListener positiveListener, String negativeButton,
                      OnClickListener negativeListener, Boolean autoDismiss);

	/** 显示进度对话框 */
	void showProgressDialog(String msg, boolean cancelable,
                            OnCancelListener mOnCancelListener);

	/** 显示进度对话框 */
	public void showProgressDialog(String msg);

	/** 取消进度对话框 */
	public void dismissProgressDialog();

	/**
	 * Shows a short text message; the method takes no listener and returns nothing, so callers are
	 * not told when it ends.
	 */
	public void toast(String msg);

}
