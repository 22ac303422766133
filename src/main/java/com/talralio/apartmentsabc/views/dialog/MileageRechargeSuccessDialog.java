/*
 * Non-cancelable dialog that shows values from a PlpPaperMileageDetailsBean supplied through
 * setMileageDetails before show. onCreate registers the dialog on the event bus and binds its
 * views, and dismiss unregisters it. show stretches the window to display width, makes it visible,
 * then fills the text fields. Either control closes the dialog.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.plp.PlpPaperMileageDetailsBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialog;

public class MileageRechargeSuccessDialog extends BaseDialog {
	@BindView(R.id.tvPaperMileage)
	TextView tvPaperMileage;
	@BindView(R.id.tvSendMileage)
	TextView tvSendMileage;
	@BindView(R.id.lvSendMileage)
	LinearLayout lvSendMileage;
	@BindView(R.id.tvSendbamboo)
	TextView tvSendbamboo;
	@BindView(R.id.tvAllMileage)
	TextView tvAllMileage;
	@BindView(R.id.tvUseMileage)
	TextView tvUseMileage;

	/**
	 * Read only in show. If it is still null there, the exception is caught and the texts keep
	 * their layout defaults.
	 */
	public PlpPaperMileageDetailsBean mileageDetails;

	@BindView(R.id.lvUseMileage)
	LinearLayout lvUseMileage;


	public MileageRechargeSuccessDialog(@NonNull Context context) {
		super(context);
	}

	@Override
	public void onCreate() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Registered here and unregistered in dismiss, so a dialog that is never dismissed stays
		// registered.
		IEventBus.register(this);
		ButterKnife.bind(this);
	}


	@Override
	public void dismiss() {
		super.dismiss();

		IEventBus.unRegister(this);
	}


	@Override
	public int getLayoutId() {
		return R.layout.layout_dialog_mileage_recharge_success;
	}

	public void setMileageDetails(PlpPaperMileageDetailsBean mileageDetails) {
		this.mileageDetails = mileageDetails;


	}

	@OnClick({R.id.tvClose, R.id.tvCheckling})

	public void onClick(View v) {
		// Both ids fall through to break, so every click ends in dismiss.
		switch (v.getId()) {
			case R.id.tvClose:
			case R.id.tvCheckling:
			default:
				break;
		}
		dismiss();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvenCallback(EventBusEntity entity) {
		String event = entity.getId();

		switch (event) {

			case "EVENT_QUERY_MILEAGE":
				break;
			default:
				break;

		}
	}

	@Override
	public void show() {
		// Unlike FingerCupBindSuccessDialog, getWindow() is not null-checked here.
		WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
		mLayoutParams.width = getContext().getResources().getDisplayMetrics().widthPixels;
		mLayoutParams.gravity = Gravity.CENTER;
		getWindow().setAttributes(mLayoutParams);
		super.show();

		// Text is filled after super.show(). Any exception, such as a null mileageDetails or an
		// unbound view, is printed and leaves the dialog open.
		try {
			tvPaperMileage.setText(mileageDetails.getMileage() + "mm");
			tvSendMileage.setText(mileageDetails.getExtra_mileage() + "mm");
			// Adding "" turns the coin value into a string for setText.
			tvSendbamboo.setText(mileageDetails.getCoin() + "");
			// Java evaluates + left to right, so two numeric values are summed before "mm" is
			// appended. For example, 500 and 100 give "600mm".
			tvAllMileage.setText(mileageDetails.getMileage() + mileageDetails.getExtra_mileage() + "mm");

			// 仅L1 机型 不显示 使用里程
			if (PrintManager2.getInstance().isL1Device() && !PrintManager2.getInstance().isP10OrP11Device()) {
				lvUseMileage.setVisibility(View.GONE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
