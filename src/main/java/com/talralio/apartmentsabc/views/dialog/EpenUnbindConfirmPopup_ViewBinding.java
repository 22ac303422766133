/*
 * Connects EpenUnbindConfirmPopup's fields and its onClick handler to views found under a root
 * view, and undoes the links in unbind. The constructor looks up each view by id and assigns the
 * four TextView fields. It then routes clicks on mTvUnbind, mTvCancel and ivClose through
 * debouncing listeners to target.onClick. unbind clears the fields and listeners and may run only
 * once per binding.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EpenUnbindConfirmPopup_ViewBinding implements Unbinder {
	private EpenUnbindConfirmPopup target;

	/**
	 * The clickable views are kept here so that unbind can detach their listeners later.
	 */
	private View view7f0a176a;
	private View view7f0a1283;

	@UiThread
	public EpenUnbindConfirmPopup_ViewBinding(EpenUnbindConfirmPopup target) {
		// The popup is a View itself, so it also serves as the root that is searched for the child
		// ids.
		this(target, target);
	}

	@UiThread
	public EpenUnbindConfirmPopup_ViewBinding(final EpenUnbindConfirmPopup target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws if the id is missing from the layout or the view has a
		// different type. The quoted text names the field in that error.
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
		target.mTvTips = Utils.findRequiredViewAsType(source, R.id.mTvTips, "field 'mTvTips'", TextView.class);
		view = Utils.findRequiredView(source, R.id.mTvUnbind, "field 'mTvUnbind' and method 'onClick'");
		target.mTvUnbind = Utils.castView(view, R.id.mTvUnbind, "field 'mTvUnbind'", TextView.class);
		view7f0a176a = view;
		// DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvCancel, "field 'mTvCancel' and method 'onClick'");
		target.mTvCancel = Utils.castView(view, R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
		view7f0a1283 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// ivClose has no field on the popup, so only its click handler is wired.
		view = Utils.findRequiredView(source, R.id.ivClose, "method 'onClick'");
		view7f0a048e = view;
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
		EpenUnbindConfirmPopup target = this.target;
		// target is cleared first, so a second unbind call fails here instead of touching views
		// that were already released.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mTvTips = null;
		target.mTvUnbind = null;
		target.mTvCancel = null;

		view7f0a176a.setOnClickListener(null);
		view7f0a176a = null;
		view7f0a1283.setOnClickListener(null);
		view7f0a1283 = null;
		view7f0a048e.setOnClickListener(null);
		view7f0a048e = null;
	}

	/**
	 * Declared after the methods, but it is assigned in the constructor before unbind can read it.
	 */
	private View view7f0a048e;
}
