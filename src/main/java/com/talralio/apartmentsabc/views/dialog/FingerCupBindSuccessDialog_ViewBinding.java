/*
 * Assigns FingerCupBindSuccessDialog's card and text fields from a root view and routes clicks on
 * ivClose, mTvGoAddService and mLayoutOperaVideo to the dialog's onClick. unbind nulls the fields
 * and detaches each listener, and it fails if it is called twice.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class FingerCupBindSuccessDialog_ViewBinding implements Unbinder {
	private FingerCupBindSuccessDialog target;

	private View view7f0a048e;
	private View view7f0a16cf;
	private View view7f0a08cd;

	@UiThread
	public FingerCupBindSuccessDialog_ViewBinding(FingerCupBindSuccessDialog target) {
		// The root is the window's decor view, so the dialog's window must exist and already hold
		// its layout when this runs. ButterKnife.bind(this) in onCreate reaches this constructor.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FingerCupBindSuccessDialog_ViewBinding(final FingerCupBindSuccessDialog target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing or the view is not of the requested
		// class.
		target.mCvOperaVideo = Utils.findRequiredViewAsType(source, R.id.mCvOperaVideo, "field 'mCvOperaVideo'", CardView.class);
		target.mTvAddService = Utils.findRequiredViewAsType(source, R.id.mTvAddService, "field 'mTvAddService'", TextView.class);
		// These three views carry no fields; only their click handlers are bound.
		view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
		view7f0a048e = view;
		// Clicks first pass this debouncing listener and then ClickUtils.isFastClick in the
		// dialog.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvGoAddService, "method 'onClick'");
		view7f0a16cf = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mLayoutOperaVideo, "method 'onClick'");
		view7f0a08cd = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		FingerCupBindSuccessDialog target = this.target;
		// target is nulled before cleanup, so a repeated call throws instead of clearing views
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCvOperaVideo = null;
		target.mTvAddService = null;

		// Detaching the listeners drops their references to the dialog held by the views.
		view7f0a048e.setOnClickListener(null);
		view7f0a048e = null;
		view7f0a16cf.setOnClickListener(null);
		view7f0a16cf = null;
		view7f0a08cd.setOnClickListener(null);
		view7f0a08cd = null;
	}
}
