/*
 * Centered popup with two choices, each reported through the nested listener before the popup
 * dismisses, and a toggle image whose state is stored under KEY_NO_REMIND_CHECKBOX_DEFAULT.
 * onCreate binds the click handlers, restores the toggle from the preference and installs its own
 * click listener. onDismiss releases the ButterKnife bindings. Because the toggle reads and writes
 * the preference directly, its value outlasts the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

public class ImageSelectorPermissionPopup extends CenterPopupView {
	private Unbinder unbinder;
	private final OnImageSelectorPermissionListener mListener;
/**
 * Implementers receive exactly one of these calls per choice, and the popup dismisses right after.
 */
public interface OnImageSelectorPermissionListener {

	//设置
	void onSettingsClick();
	//不需要了
	void onCancelClick();

}
	public ImageSelectorPermissionPopup(@NonNull Context context,OnImageSelectorPermissionListener mListener) {
		super(context);
		this.mListener = mListener;
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.layout_pop_image_selector_permission;
	}

	@Override
	public int getMaxWidth() {
		return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
	}


	@OnClick({
			R.id.mTvCancel,
			R.id.mTvSettings
	})
	public void onClick(View view) {

		// Other ids are ignored, so the popup stays open for them.
		switch (view.getId()) {
			case R.id.mTvCancel:
				if (mListener != null) {
					mListener.onCancelClick();
				}
				dismiss();
				break;

			case R.id.mTvSettings:
				if (mListener != null) {
					mListener.onSettingsClick();
				}
				dismiss();
				break;
			default:
				break;
		}

	}


	@Override
	public void onCreate() {
		super.onCreate();
		unbinder = ButterKnife.bind(this);
		// The toggle is looked up by hand rather than bound, so a layout without imgNoRemindToday
		// returns null and the toggle setup is skipped.
		ImageView imgNoRemindToday = findViewById(R.id.imgNoRemindToday);
		boolean notSelector = PreferenceStore.getBoolean(getContext(), "KEY_NO_REMIND_CHECKBOX_DEFAULT", false);
		if (imgNoRemindToday != null) {
			imgNoRemindToday.setSelected(notSelector);
			imgNoRemindToday.setImageResource(notSelector? R.mipmap.ic_select_selected:R.mipmap.ic_select_normal);
			imgNoRemindToday.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The stored value, not the view, is the source of truth. For example, a
					// stored false becomes true, the view is selected and ic_select_selected is
					// shown.
					boolean mCheckBoxDefaultValue = PreferenceStore.getBoolean(
							getContext(), "KEY_NO_REMIND_CHECKBOX_DEFAULT", false);
					PreferenceStore.putBoolean(getContext(), "KEY_NO_REMIND_CHECKBOX_DEFAULT",
							!mCheckBoxDefaultValue);
					imgNoRemindToday.setSelected(!mCheckBoxDefaultValue);
					imgNoRemindToday.setImageResource(!mCheckBoxDefaultValue? R.mipmap.ic_select_selected:R.mipmap.ic_select_normal);
				}
			});
		}
	}

	@Override
	public void onDismiss() {
		super.onDismiss();
		// unbinder is null if onCreate never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

}
