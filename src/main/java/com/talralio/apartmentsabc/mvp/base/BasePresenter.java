/*
 * Lets a presenter hold a typed view between attachView and detachView.
 */
package com.talralio.apartmentsabc.mvp.base;

public interface BasePresenter<V extends BaseView> {

	void attachView(V view);

	void detachView();
}
