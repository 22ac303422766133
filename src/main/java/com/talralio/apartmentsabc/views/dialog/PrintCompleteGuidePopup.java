/*
 * Centered popup that reports which of three buttons was tapped: the listener gets 0, 1 or 2, and
 * then the popup closes. Views are bound with ButterKnife in onCreate(). If a previous dismissal
 * released them, onShow() binds them again, and onDismiss() unbinds them, so the popup can be
 * shown more than once.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;

public class PrintCompleteGuidePopup extends CenterPopupView {
	@BindView(R.id.ivBg)
	ImageView ivBg;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tvSubtitle)
	TextView tvSubtitle;
	@BindView(R.id.tvBad)
	TextView tvBad;
	@BindView(R.id.tvGood)
	TextView tvGood;
	@BindView(R.id.tvReprint)
	TextView tvReprint;
	@BindView(R.id.tvCheckEmpty)
	TextView tvCheckEmpty;

	private Unbinder unbinder;
	/**
	 * May be null; the clicks then only dismiss.
	 */
	private OnCustomItemClickListener<Integer> listener;

	@Override
	public int getMaxWidth() {
		// Leaves 32dp of margin in total; for example, on a 1080px-wide screen at density 3.0 the
		// width is 1080 - 96 = 984px.
		return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) - com.lxj.xpopup.util.XPopupUtils.dp2px(getContext(), 32.0F);
	}

	public PrintCompleteGuidePopup(@NonNull Context context, OnCustomItemClickListener<Integer> listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public int getImplLayoutId() {
		return 2131560532;
	}

	@OnClick({R.id.tvBad, R.id.tvGood, R.id.tvReprint})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvBad:
				if (null != listener) {
					listener.onCustomItemClick(0);
				}
				dismiss();
				break;
			case R.id.tvGood:
				if (null != listener) {
					listener.onCustomItemClick(1);
				}
				dismiss();
				break;
			case R.id.tvReprint:
				if (null != listener) {
					listener.onCustomItemClick(2);
				}
				dismiss();
				break;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		unbinder = ButterKnife.bind(this);
		if (null != tvReprint) {
			// The underline is set on the Paint itself, so it covers the whole text without any
			// span.
			tvReprint.getPaint().setUnderlineText(true);
			tvReprint.invalidate();
		}
	}

	@SuppressLint("ResourceType")
	@Override
	public void onShow() {
		super.onShow();
		// onDismiss() unbinds and nulls unbinder, so a popup shown again after a dismissal needs
		// this binding before ivBg is used.
		if (null == unbinder) {
			unbinder = ButterKnife.bind(this);
		}
		// The background image is chosen on each show from whether the current device is the
		// secondary one.
		ivBg.setImageResource(PrintManager2.getInstance().isCurrentDeviceSecondary() ?
				2131691328 : 2131691327
		);
	}

	@Override
	public void onDismiss() {
		super.onDismiss();
		// Releasing the binding here and nulling unbinder is what makes onShow() bind again on the
		// next show.
		if (null != unbinder) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
