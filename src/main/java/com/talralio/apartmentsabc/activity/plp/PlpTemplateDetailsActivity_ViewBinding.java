/*
 * Wires PlpTemplateDetailsActivity's layout to its fields: each view is looked up by id, checked
 * for type and stored into the activity. Five of the views also forward clicks to onViewClick. Two
 * of these (tv_buy_template and tv_print) get a listener but no field. The five clickable views
 * are also kept in fields here, so that unbind can detach their listeners. unbind then nulls every
 * field and may run only once.
 */
package com.talralio.apartmentsabc.activity.plp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.views.main.fragment.home.INestedScrollView;
import com.talralio.apartmentsabc.views.main.fragment.plp.view.PLpDetailsConner;
import com.yc.video.R;

public class PlpTemplateDetailsActivity_ViewBinding implements Unbinder{
	/**
	 * Bound activity. It becomes null in unbind, which is how a second unbind is detected.
	 */
	private PlpTemplateDetailsActivity target;

	/**
	 * Kept only so that unbind can remove this view's click listener; the four fields below serve
	 * the same purpose.
	 */
	private View view7f0a017e;

	private View view7f0a054b;

	private View view7f0a138e;

	private View view7f0a126d;

	private View view7f0a15b7;

	@UiThread
	public PlpTemplateDetailsActivity_ViewBinding(PlpTemplateDetailsActivity target) {
		// Searches from the window's decor view, so the activity's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PlpTemplateDetailsActivity_ViewBinding(final PlpTemplateDetailsActivity target, View source) {
		this.target = target;
		// findRequiredView throws when the id is missing, using the given description in the
		// message.
		target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
		View view;
		view = Utils.findRequiredView(source, R.id.img_close, "field 'mImClose' and method 'onViewClick'");
		// castView throws when the found view is not the expected type.
		target.mImClose = Utils.castView(view, R.id.img_close, "field 'mImClose'", ImageView.class);
		view7f0a017e = view;
		// The debouncing listener filters rapid repeat clicks before onViewClick, which applies
		// its own isFastClick check as well.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.img_share, "field 'mImShare' and method 'onViewClick'");
		target.mImShare = Utils.castView(view, R.id.img_share, "field 'mImShare'", ImageView.class);
		view7f0a054b = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", INestedScrollView.class);
		target.mBanner = Utils.findRequiredViewAsType(source, R.id.plp_details_banner, "field 'mBanner'", PLpDetailsConner.class);
		target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mImgThumb'", ImageView.class);
		target.mImgTheme = Utils.findRequiredViewAsType(source, R.id.img_theme, "field 'mImgTheme'", ImageView.class);
		target.mTvBgColor = Utils.findRequiredViewAsType(source, R.id.tv_bg_color, "field 'mTvBgColor'", TextView.class);
		target.mTvBgNorm = Utils.findRequiredViewAsType(source, R.id.tv_bg_norm, "field 'mTvBgNorm'", TextView.class);
		target.mTvLabelType = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'mTvLabelType'", TextView.class);
		target.mImgCreateImg = Utils.findRequiredViewAsType(source, R.id.img_create_icon, "field 'mImgCreateImg'", ImageView.class);
		target.mTvCreateName = Utils.findRequiredViewAsType(source, R.id.tv_create_name, "field 'mTvCreateName'", TextView.class);
		target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClick'");
		target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
		view7f0a138e = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
		// No field exists for this view; only its listener is attached and remembered.
		view = Utils.findRequiredView(source, R.id.tv_buy_template, "method 'onViewClick'");
		view7f0a126d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_print, "method 'onViewClick'");
		view7f0a15b7 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PlpTemplateDetailsActivity target = this.target;
		// A second call throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		// Every bound field is nulled, so the activity no longer references its views after
		// onDestroy.
		target.mRootActionbar = null;
		target.mImClose = null;
		target.mImShare = null;
		target.mScrollView = null;
		target.mBanner = null;
		target.mImgThumb = null;
		target.mImgTheme = null;
		target.mTvBgColor = null;
		target.mTvBgNorm = null;
		target.mTvLabelType = null;
		target.mImgCreateImg = null;
		target.mTvCreateName = null;
		target.mTvCreateTime = null;
		target.mTvTitle = null;
		target.mTvDesc = null;
		target.mTvEdit = null;
		target.mRecyclerView = null;
		// Detaches each stored listener, then drops the view reference.
		view7f0a017e.setOnClickListener(null);
		view7f0a017e = null;
		view7f0a054b.setOnClickListener(null);
		view7f0a054b = null;
		view7f0a138e.setOnClickListener(null);
		view7f0a138e = null;
		view7f0a126d.setOnClickListener(null);
		view7f0a126d = null;
		view7f0a15b7.setOnClickListener(null);
		view7f0a15b7 = null;
	}
}
