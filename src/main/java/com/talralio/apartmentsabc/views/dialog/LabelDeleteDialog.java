/*
 * Centered delete confirmation: the delete control notifies the listener through onSureClick and
 * then dismisses, while cancel only dismisses. The controls are found and wired in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.OnDialogSureClickListener;
import com.lxj.xpopup.core.CenterPopupView;

public class LabelDeleteDialog extends CenterPopupView {

	private OnDialogSureClickListener mListener;

	public LabelDeleteDialog(@NonNull Context context, OnDialogSureClickListener listener) {
		super(context);
		mListener = listener;
	}

	@Override
	public int getImplLayoutId() {
		return R.layout.layout_dialog_delete;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// findViewById has no null check here, so the layout must contain both mTvCancel and
		// tvDelete.
		TextView tv_cancel = findViewById(R.id.mTvCancel);
		TextView tv_delete = findViewById(R.id.tvDelete);
		tv_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		tv_delete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener, deleting just closes the popup.
				if (LabelDeleteDialog.this.mListener != null) {
					mListener.onSureClick();
				}
				dismiss();
			}
		});

		findViewById(R.id.mTvCancel).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}

	@Override
	public void onDismiss() {
		super.onDismiss();
	}

	@Override
	public void onShow() {
		super.onShow();
	}
}
