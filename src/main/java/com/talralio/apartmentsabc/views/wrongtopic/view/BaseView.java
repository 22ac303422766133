/*
 * A LinearLayout base for these panels that adds getUsrId. Each call reads the current user id
 * from the UserManager singleton, so the result is not cached and follows whoever is logged in at
 * that moment.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import unnamed.UserManager;

public class BaseView extends LinearLayout {
	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public String getUsrId(){
		return UserManager.getInstance().getUserId();
	}
}
