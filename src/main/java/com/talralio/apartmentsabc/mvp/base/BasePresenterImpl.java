/*
 * Holds the view a presenter serves; attachView sets it and detachView clears it to null.
 */
package com.talralio.apartmentsabc.mvp.base;

public abstract class BasePresenterImpl<V extends BaseView> implements BasePresenter<V> {
    public V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}
