/*
 * Centered popup that asks for confirmation and reports the answer to its listener as a Boolean,
 * then dismisses itself. ButterKnife binds the views and click handler in onCreate, and the
 * Unbinder it returns is released in onDismiss. Clicks therefore reach onClick only between those
 * two calls.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class EpenUnbindConfirmPopup extends CenterPopupView {
	private Unbinder unbinder;
	@BindView(R.id.mTvTitle)
	TextView mTvTitle;
	@BindView(R.id.mTvTips)
	TextView mTvTips;
	@BindView(R.id.mTvUnbind)
	TextView mTvUnbind;
	@BindView(R.id.mTvCancel)
	TextView mTvCancel;

	private OnCustomItemClickListener<Boolean> mListener;

	public EpenUnbindConfirmPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
		super(context);
		mListener = listener;
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.layout_pop_epen_unbind_confirm;
	}

	@Override
	public int getMaxWidth() {
		// Caps the popup at the full app width, so the layout can stretch edge to edge instead of
		// using the library's narrower default.
		return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
	}


	@OnClick({R.id.ivClose, R.id.mTvUnbind, R.id.mTvCancel})
	public void onClick(View view) {
		// Only mTvUnbind counts as consent, so ivClose and mTvCancel both send false.
		if (view.getId() == R.id.mTvUnbind) {
			if (mListener != null) mListener.onCustomItemClick(true);
		} else {
			if (mListener != null) mListener.onCustomItemClick(false);
		}
		dismiss();
	}


	@Override
	public void onCreate() {
		super.onCreate();
		unbinder = ButterKnife.bind(this);
	}

	@Override
	public void onDismiss() {
		super.onDismiss();
		// The unbinder is still null if onCreate never ran, so it is checked before unbinding.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

}
