/*
 * View contract exposing a Context, with no-op loading show and dismiss hooks.
 */
package com.talralio.apartmentsabc.mvp.base;

import android.content.Context;

public interface BaseView {
	Context getContext();

	default void showLoading(boolean cancelAble){

	}

	default void disLoading(){

	}
}
