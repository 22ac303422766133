/*
 * Routes clicks on mTvCancel and mTvSettings of ImageSelectorPermissionPopup to its onClick, and
 * detaches them in unbind. No fields are assigned, because the popup looks up its only other view
 * itself.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ImageSelectorPermissionPopup_ViewBinding implements Unbinder {
	private ImageSelectorPermissionPopup target;

	private View view7f0a1283;
	private View view7f0a168b;

	@UiThread
	public ImageSelectorPermissionPopup_ViewBinding(ImageSelectorPermissionPopup target) {
		// The popup is a View, so it is its own search root.
		this(target, target);
	}

	@UiThread
	public ImageSelectorPermissionPopup_ViewBinding(final ImageSelectorPermissionPopup target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout.
		view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onClick'");
		view7f0a1283 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.mTvSettings, "method 'onClick'");
		view7f0a168b = view;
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
		// A second unbind throws, because target was cleared by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target = null;


		view7f0a1283.setOnClickListener(null);
		view7f0a1283 = null;
		view7f0a168b.setOnClickListener(null);
		view7f0a168b = null;
	}
}
