/*
 * Fills seven view fields of MileageRechargeSuccessDialog from a root view and routes clicks on
 * tvClose and tvCheckling through debouncing listeners to its onClick. unbind nulls those fields
 * and detaches both listeners, and it fails if it is called a second time. The dialog's show
 * method writes to these fields, so binding must happen before show fills them.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MileageRechargeSuccessDialog_ViewBinding implements Unbinder {
	private MileageRechargeSuccessDialog target;

	private View view7f0a1478;
	private View view7f0a163e;

	@UiThread
	public MileageRechargeSuccessDialog_ViewBinding(MileageRechargeSuccessDialog target) {
		// The window's decor view is the search root, so the dialog's window must exist when this
		// runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MileageRechargeSuccessDialog_ViewBinding(final MileageRechargeSuccessDialog target, View source) {
		this.target = target;

		View view;
		// Each lookup throws if its id is missing or the view has another type, which stops
		// binding at the first mismatch.
		target.tvPaperMileage = Utils.findRequiredViewAsType(source, R.id.tvPaperMileage, "field 'tvPaperMileage'", TextView.class);
		target.tvSendMileage = Utils.findRequiredViewAsType(source, R.id.tvSendMileage, "field 'tvSendMileage'", TextView.class);
		target.lvSendMileage = Utils.findRequiredViewAsType(source, R.id.lvSendMileage, "field 'lvSendMileage'", LinearLayout.class);
		target.tvSendbamboo = Utils.findRequiredViewAsType(source, R.id.tvSendbamboo, "field 'tvSendbamboo'", TextView.class);
		target.tvAllMileage = Utils.findRequiredViewAsType(source, R.id.tvAllMileage, "field 'tvAllMileage'", TextView.class);
		target.tvUseMileage = Utils.findRequiredViewAsType(source, R.id.tvUseMileage, "field 'tvUseMileage'", TextView.class);
		target.lvUseMileage = Utils.findRequiredViewAsType(source, R.id.lvUseMileage, "field 'lvUseMileage'", LinearLayout.class);
		// tvClose and tvCheckling have no fields on the dialog; only their clicks are bound.
		view = Utils.findRequiredView(source, R.id.tvClose, "method 'onClick'");
		view7f0a1478 = view;
		// Repeat taps arriving in quick succession are dropped before onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tvCheckling, "method 'onClick'");
		view7f0a163e = view;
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
		MileageRechargeSuccessDialog target = this.target;
		// The check runs before any cleanup, so a repeated call leaves nothing half-cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After these assignments the dialog holds no view references. A later show would reach
		// its try block with null views.
		target.tvPaperMileage = null;
		target.tvSendMileage = null;
		target.lvSendMileage = null;
		target.tvSendbamboo = null;
		target.tvAllMileage = null;
		target.tvUseMileage = null;
		target.lvUseMileage = null;

		// The views are released only after their listeners are detached.
		view7f0a1478.setOnClickListener(null);
		view7f0a1478 = null;
		view7f0a163e.setOnClickListener(null);
		view7f0a163e = null;
	}
}
