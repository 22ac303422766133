package com.talralio.apartmentsabc.mvp.base;

import android.content.Context;
import android.os.Bundle;

import com.talralio.apartmentsabc.MyActivity;


/**
 * An activity with a presenter: the presenter class is the second type argument of the
 * subclass; it is made before onCreate runs the screen set-up and is attached to this activity
 * as its view, and detached when the activity is destroyed.
 */
public abstract class MVPBaseActivity<V extends BaseView, P extends BasePresenterImpl<V>> extends MyActivity implements BaseView {
    public P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        mPresenter = MVPBaseFragment.newPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
