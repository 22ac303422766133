/*
 * Shows a centered popup with a cancel and a confirm button. Each button calls the optional
 * listener given at construction and then dismisses the popup, so the listener always runs before
 * the dismissal.
 */
package com.talralio.apartmentsabc.office.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.talralio.widget.listener.OnDialogClickListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomCancelPrintPopup extends CenterPopupView {
	private OnDialogClickListener mListener;

	public CustomCancelPrintPopup(@NonNull Context context, OnDialogClickListener l) {
		super(context);
		mListener = l;
	}

	@Override
	public int getImplLayoutId(){
		return R.layout.dialog_custom_cancel_print;
	}

	@Override
	public int getMaxWidth(){
		// Lets the popup grow to the full app width reported by XPopupUtils rather than a narrower
		// cap.
		return XPopupUtils.getAppWidth(getContext());
	}

	@Override
	public void onCreate(){
		super.onCreate();

		findViewById(R.id.dialogCancel).setOnClickListener(new NoDoubleClickListener(){
			@Override
			public void onViewClick(View v){
				if(mListener != null){
					mListener.onCancelClick();
				}
				// Dismissal happens whether or not a listener was supplied.
				CustomCancelPrintPopup.this.dismiss();
			}
		});

		findViewById(R.id.dialogSure).setOnClickListener(new NoDoubleClickListener(){
			@Override
			public void onViewClick(View v){
				if(mListener != null){
					mListener.onSureClick();
				}
				CustomCancelPrintPopup.this.dismiss();
			}
		});

	}
}
