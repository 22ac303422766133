/*
 * Camera screen for capturing a question photo and sending it on to one of three follow-up flows.
 * OCR opens a text-result screen directly. Print compresses the photo to 2048, then opens
 * QuestionEditActivity with the capture and crop settings this screen inherits. Search compresses
 * the photo to 4096, logs analytics, and then opens the search-result screen. While the screen is
 * resumed, accelerometer readings are low-pass filtered into a gravity estimate. When the crop
 * panel is visible and the device is not held landscape, a direction popup appears and closes
 * itself after 3.5 seconds. The sensor listener is registered in onResume and removed in onPause,
 * onStop and onDestroy.
 */
package com.talralio.apartmentsabc.activity.question;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.ai.widget.CustomPhoneDirectionPopup;
import com.talralio.apartmentsabc.ar.utils.LuBanCompressor;
import com.talralio.apartmentsabc.ar.utils.OnLunBanLoadListener;
import com.talralio.apartmentsabc.scanidentify.util.OcrActionRouter;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.v2.dialog.OneButtonTipDialog;
import com.talralio.common.sp.SPKey;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;

public class QuestionCamActivity extends QuestionCamBaseActivity implements SensorEventListener {

	// 手机旋转方向
	private SensorManager sensorManager;
	private Sensor accelerometerSensor;

	/**
	 * Each new reading contributes 20 percent. Starting from 0, a steady reading of 9.8 gives 1.96
	 * after the first event.
	 */
	private final static float ALPHA = 0.8f; // 平滑因子
	/**
	 * Filtered gravity per axis, starting at all zeros and carried over between sensor events.
	 */
	private float[] gravity = new float[3];

	public static final int ORIENTATION_UNKNOWN = -1;
	public static final int ORIENTATION_PORTRAIT = 0;
	public static final int ORIENTATION_LANDSCAPE = 1;
	public static final int ORIENTATION_REVERSE_PORTRAIT = 2;
	public static final int ORIENTATION_REVERSE_LANDSCAPE = 3;

	private OneButtonTipDialog tipDialog;

	private CustomPhoneDirectionPopup customPhoneDirectionPopup;

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Starts a fresh instance of this screen with editModel set to 69. The Context argument only
	 * serves as the Intent's origin.
	 */
	public void onNewIntent(Context context){
		Intent intent = new Intent(context, QuestionCamActivity.class);
		intent.putExtra("editModel", 69);
		startActivity(intent);
	}

	@Override
	public void onOCRClick(Uri photoUri) {
		if (AppHelper.getMachineType(this) == 0) {
			unnamed.AnalyticsTracker.getInstance().trackEvent(this,
					"ctj_dyct_pt_wbsb",
					"错题机_打印错题_拍题_文本识别");
		}
		// The -1L, "1" and true arguments are passed as fixed values. The loading state is cleared
		// right after the result screen is launched.
		OcrActionRouter.getInstance().openOcrTextResult(this, photoUri.getPath(), -1L, "1", true);
		disLoading();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onPrintClick(Uri photoUri) {
		if (AppHelper.getMachineType(this) == 0) {
			unnamed.AnalyticsTracker.getInstance().trackEvent(this,
					"ctj_dyct_pt_dyct",
					"打印错题_拍题_打印错题");
		}
		// If compression gives no file or an empty path, nothing is opened, but both loading
		// indicators are still dismissed.
		LuBanCompressor.compressTo2048Launch(this, photoUri.getPath(), new OnLunBanLoadListener() {
			@Override
			public void onLunBanLoad(boolean success, File resultFile) {
				if (resultFile != null && !TextUtils.isEmpty(resultFile.getPath())) {
					Intent intent = new Intent(QuestionCamActivity.this, QuestionEditActivity.class);
					intent.putExtra("img_url", resultFile.getPath());
					// These values are fields inherited from QuestionCamBaseActivity and carry the
					// capture state into the edit screen.
					intent.putExtra("question_cam_type", cam_type);
					intent.putExtra("QUESTION_EDIT", isPieceEdit);
					intent.putExtra("question_crop_scale", scale);
					intent.putExtra("editModel", mEditModel);
					// The source image is attached only when it exists on disk, and the rank only
					// when it is positive.
					if (srcFile != null && srcFile.exists()) {
						intent.putExtra("question_src_image", srcFile.getPath());
					}
					if (mRank > 0) {
						intent.putExtra("QUESTION_RANK", mRank);
					}

					startActivity(intent);
				}

				disLoading();
				disLandscapeLoading();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (sensorManager != null && accelerometerSensor != null) {
			sensorManager.registerListener(this,
					accelerometerSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	@Override
	public void onSearchClick(Uri photoUri) {

		if (AppHelper.getMachineType(this) == 0) {
			unnamed.AnalyticsTracker.getInstance().trackEvent(this,
					"ctj_dyct_pt_ctjx",
					"错题机_打印错题_拍题_错题解析");
		}

		LuBanCompressor.compressTo4096(this, photoUri.getPath(), new OnLunBanLoadListener() {
			@Override
			public void onLunBanLoad(boolean success, File resultFile) {

				int type = AppHelper.getMachineType(QuestionCamActivity.this);
				// When the study-mode key for the current version name is set, one event is logged
				// with a device label chosen by machine type. Otherwise only types 0 and 3 log
				// anything. Analytics run even if compression failed.
				if (PreferenceStore.getBoolean(
						QuestionCamActivity.this,
						SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(QuestionCamActivity.this)),
						false)) {
					boolean isXiaoZhi = PreferenceStore.getBoolean(QuestionCamActivity.this,
							SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
					Map<String, Object> map = new HashMap<>();
					map.put("设备", type == 8 ? "惠普打印机" : type == 2 ? "智能云盒" : type == 3 ? (isXiaoZhi ? "小纸宽" : "A4纸宽")
							: "错题机");
					EventTracker.getInstance().logEvent("学习_错题解析", map);
				} else {
					Map<String, Object> map = new HashMap<>();
					map.put("laiyuan", "拍摄页");
					if (type == 0) {
						EventTracker.getInstance().logEvent("错题机_错题解析", map);
					} else if (type == 3) {
						if (PreferenceStore.getBoolean(QuestionCamActivity.this,
								SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false)) {
							EventTracker.getInstance().logEvent("A4_错题解析_小纸宽", map);
						} else {
							EventTracker.getInstance().logEvent("A4_错题解析", map);
						}
					}


				}

				// The search screen opens only when compression produced a file with a non-empty
				// path.
				if (resultFile != null && !TextUtils.isEmpty(resultFile.getPath())) {
					Intent intent = new Intent(QuestionCamActivity.this, QuestionSearchResultActivity.class);
					intent.putExtra("question_image", resultFile.getPath());
					startActivity(intent);
				}

				disLoading();
			}
		});
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// 低通滤波过程，isolate gravity
			gravity[0] = ALPHA * gravity[0] + (1 - ALPHA) * event.values[0];
			gravity[1] = ALPHA * gravity[1] + (1 - ALPHA) * event.values[1];
			gravity[2] = ALPHA * gravity[2] + (1 - ALPHA) * event.values[2];

			int orientation = calculateOrientationFromGravity(gravity);
			// The flag is set before the popup is shown, so later events during the same tilt do
			// not show another popup. A queued task closes the popup after 3500 ms.
			if (orientation != ORIENTATION_LANDSCAPE && llCrop.getVisibility() == View.VISIBLE && !isShowTipDialog) {
				isShowTipDialog = true;
				showTipDialog();
				llCrop.postDelayed(() -> {
					dismissTipDialog();
				}, 3500);
			}
			// Turning to landscape closes the popup immediately rather than waiting for the delay.
			if (orientation == ORIENTATION_LANDSCAPE) {
				dismissTipDialog();
			}
		}
	}

	/**
	 * Reuses a single dialog, and its confirm button clears the loading state.
	 */
	private void showTip(String content) {
		if (tipDialog == null) {
			tipDialog = new OneButtonTipDialog(this);
		}
		tipDialog.setMessage(content);
		tipDialog.setOnTipClickListener(new OneButtonTipDialog.OnTipClickListener() {
			@Override
			public void onSureClick() {
				disLoading();
			}
		});
		tipDialog.show();
	}

	private void showTipDialog() {
		// A new popup is built on each call, and any visible toast is cancelled first.
		customPhoneDirectionPopup = new CustomPhoneDirectionPopup(this);
		ToastHelper.cancel();
		PopupHelper.showPopupWithFlag(this, customPhoneDirectionPopup, false);
	}

	@Override
	public void onStop() {
		super.onStop();
		// 取消注册 SensorEventListener
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	/**
	 * Only x and y are used, and the result is 0 to 3, never ORIENTATION_UNKNOWN. For example, x=0
	 * and y=9.8 give 90 degrees with isLandscape false, so 2. x=-9.8 and y=0 give 180 degrees with
	 * isLandscape true, so 1. The all-zero start gives angle 0 with isLandscape false, so 0.
	 */
	private int calculateOrientationFromGravity(float[] gravity) {
		float x = gravity[0];
		float y = gravity[1];
		// Determine orientation
		double angle = Math.atan2(y, x) * (180 / Math.PI);
		int screenOrientation;
		// Convert angle to orientation
		boolean isLandscape = Math.abs(x) > Math.abs(y);
		if (Math.abs(angle) < 45 || Math.abs(angle) > 135) {
			screenOrientation = isLandscape ? 1 : 0;
		} else {
			screenOrientation = isLandscape ? 3 : 2;
		}
		return screenOrientation;
	}

	private void dismissTipDialog() {
		// 关闭引导蒙层
		if (customPhoneDirectionPopup != null && customPhoneDirectionPopup.isShow()) {
			customPhoneDirectionPopup.dismiss();
		}
	}
}
