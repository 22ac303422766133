/*
 * Non-cancelable dialog that, when shown, stretches to screen width and sends a tracking event
 * whose "shebei" value depends on the PrintManager2 device checks. Each of its three controls
 * reports an integer code to the listener and then closes the dialog. Every dismiss, whichever
 * path causes it, writes false to the preference KEY_NAME_CUP_BIND_PROGRSS. The listener can be
 * set with setOnCustomItemClickListener or through the public field.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.BaseDialog2;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class FingerCupBindSuccessDialog extends BaseDialog2 {

	public OnCustomItemClickListener<Integer> listener;
	@BindView(R.id.mTvAddService)
	TextView mTvAddService;
	@BindView(R.id.mCvOperaVideo)
	CardView mCvOperaVideo;

	public FingerCupBindSuccessDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		// Back presses and taps outside cannot close the dialog, so it ends only through its
		// controls or a call to dismiss.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		ButterKnife.bind(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.pop_finger_cup_bind_success;
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Runs after every dismissal, including each click branch below, so the stored flag is
		// reset whichever control was used.
		PreferenceStore.putBoolean(getContext(), "KEY_NAME_CUP_BIND_PROGRSS", false);
	}

	@OnClick({R.id.ivClose, R.id.mTvGoAddService, R.id.mLayoutOperaVideo})
	public void onClick(View v) {
		// A click that ClickUtils.isFastClick flags is ignored entirely. This check comes on top
		// of the debouncing in the binding class.
		if (ClickUtils.isFastClick(v)) {
			return;
		}
		// Codes sent to the listener: mLayoutOperaVideo gives 1, mTvGoAddService gives 2, ivClose
		// gives 3.
		switch (v.getId()) {
			case R.id.mTvGoAddService:
				if (listener != null) listener.onCustomItemClick(2);
				dismiss();
				break;
			case R.id.ivClose:
				if (listener != null) listener.onCustomItemClick(3);
				dismiss();
				break;
			case R.id.mLayoutOperaVideo:
				if (listener != null) listener.onCustomItemClick(1);
				dismiss();
				break;
		}
	}

	public void setOnCustomItemClickListener(OnCustomItemClickListener<Integer> listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		// getWindow() can be null, in which case the default size is kept and the dialog is still
		// shown.
		if (null != getWindow()) {
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
			// The first element of the array from ScreenUtils.getScreenSize is used as the width.
			layoutParams.width = ScreenUtils.getScreenSize(getContext(), true)[0];
			layoutParams.gravity = Gravity.CENTER;
			getWindow().setAttributes(layoutParams);
		}
		Map<String, Object> mapTrack = new HashMap<>();
		// The Ultra check comes first, so a device that passes both checks is tagged "4G版". A
		// device that passes neither is tagged "蓝牙版".
		mapTrack.put("shebei", PrintManager2.getInstance().isPC20UltraDevice() ? "4G版" :
				PrintManager2.getInstance().isPc20ProDevice() ? "WiFi版" : "蓝牙版"
		);
		// The event is sent on every call to show, before the dialog becomes visible.
		EventTracker.getInstance().track("拍印机_绑定成功", mapTrack);
		super.show();
	}
}
