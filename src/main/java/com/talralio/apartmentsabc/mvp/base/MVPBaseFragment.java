package com.talralio.apartmentsabc.mvp.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.BaseFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A fragment with a presenter: the presenter class is the second type argument of the subclass;
 * it is made in onCreate, attached to this fragment as its view and detached in onDestroy.
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseFragment implements BaseView {
    public P mPresenter;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = newPresenter(getClass());
        if (mPresenter != null) {
            mPresenter.attachView((V) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /** Makes the presenter named by the second type argument of the nearest generic superclass. */
    @SuppressWarnings("unchecked")
    static <T> T newPresenter(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) t).getActualTypeArguments();
                if (args.length > 1 && args[1] instanceof Class) {
                    try {
                        return (T) ((Class<?>) args[1]).getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("cannot make presenter " + args[1], e);
                    }
                }
            }
        }
        return null;
    }
}
