/*
 * Shows a tip dialog that cannot be cancelled. Its type and hint texts depend on which printer
 * model the bound DevInfo matches, and tapping OK stores the checkbox choice for that device name.
 * The OK handler reads devInfo and skips saving while it is null, so bindDevInfo should run before
 * the user taps OK.
 */
package com.talralio.apartmentsabc.office.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class CutTipDialog extends Dialog {

	public DevInfo devInfo;

	public CutTipDialog(@NonNull Context context){
		super(context, R.style.MyDialogTheme);
		initView(context);
	}

	public void initView(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_cut_tip, null);
		setContentView(view);
		// Back presses and outside touches are both disabled, so the OK button is the only way to
		// close the dialog.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		CheckBox checkBox = view.findViewById(R.id.cb);
		view.findViewById(R.id.tvOk).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				if(devInfo != null){
					// The stored value is the inverse of the checkbox: checked saves false and
					// unchecked saves true, under a key built from the device name.
					PreferenceStore.putBoolean(getContext(), SPKey.OFFICE_SHOW_CUT.getKey(devInfo.getName()), !checkBox.isChecked());
				}
				dismiss();
			}
		});
	}

	public void bindDevInfo(DevInfo info){
		devInfo = info;
		String devName = devInfo.getName();
		TextView tvState = findViewById(R.id.tvState);
		TextView tvHint = findViewById(R.id.tvHint);
		// With an empty device name the labels keep their layout defaults, but devInfo is still
		// stored for the OK handler.
		if(TextUtils.isEmpty(devName)){
			return;
		}
		// Checks run in this order and the first matching model wins. The A4 and A4 Pro branches
		// set identical texts, and any device that matches nothing falls back to the default type
		// with the A1 hint.
		if(PrintManager2.getInstance().isA4Printer(info)){
			tvState.setText(R.string.a4_type);
			tvHint.setText(R.string.a4_should_one_sheet);
		}else if(PrintManager2.getInstance().isA4ProPrinter(info)){
			tvState.setText(R.string.a4_type);
			tvHint.setText(R.string.a4_should_one_sheet);
		}else if(PrintManager2.getInstance().isA1Printer(info)){
			tvState.setText(R.string.a1_type);
			tvHint.setText(R.string.a1_should_one_sheet);
		}else if(PrintManager2.getInstance().isA9Printer(info)){
			tvState.setText("\u661f\u5149A9\u6b3e");
			tvHint.setText(R.string.a4_should_one_sheet);
		}else if(PrintManager2.getInstance().isA4LitePrinter(info)){
			tvState.setText("\u661f\u5149A4\u6b3e");
			tvHint.setText(R.string.a1_should_one_sheet);
		}else if(PrintManager2.getInstance().isH2Printer(info)){
			tvState.setText("\u661f\u5149H2\u6b3e");
			tvHint.setText(R.string.a4_should_one_sheet);
		}else{
			tvState.setText(R.string.default_type);
			tvHint.setText(R.string.a1_should_one_sheet);
		}
	}
}
