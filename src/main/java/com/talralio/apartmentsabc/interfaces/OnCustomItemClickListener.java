/*
 * Generic item-click callback with many overloads, where T is the item type each user binds. Every
 * method defaults to an empty body, so an implementer overrides just the signature its caller
 * invokes; others are silently ignored.
 */
package com.talralio.apartmentsabc.interfaces;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Switch;

import com.talralio.common.bean.a4.CreateBusinessNumEntity;

import java.util.List;

/**
 * 自定义条目点击的数据传递
 */
@SuppressWarnings("unused")
public interface OnCustomItemClickListener<T> {
    default void onCustomItemClick() {
    }

    default void onCustomItemClick(int num) {
    }

    default void onCustomItemClick(int position, int num, int num2) {
    }

    default void onCustomItemClick(int position, int num, T t) {
    }



    default void onCustomItemClick(int position, Switch simpleSwitch, T t) {
    }


    default void onCustomItemClick(String message, T t) {
    }

    default void onCustomItemClick(String message, T t, int num, int num2) {
    }

    default void onCustomItemClick(boolean isLogin) {
    }

    default void onCustomItemClick(int position, boolean isCanShop) {
    }

    default void onCustomItemClick(int position, boolean b, View t) {
    }

    /**
     * Overloads resolve at compile time. A primitive boolean second argument selects the (int,
     * boolean) variant, even when T is Boolean, because that variant needs no boxing.
     */
    default void onCustomItemClick(int position, T s) {
    }

    default void onCustomItemClick(T t) {
    }

    default void onCustomItemClick(View v, T t) {
    }

    default void onCustomItemClick(boolean b, Animation animation) {
    }

    /**
     * With a boolean first argument, the static type of the second argument decides between this
     * variant and the Animation one.
     */
    default void onCustomItemClick(boolean isEdit, T t) {
    }

    default void onCustomItemLongClick(boolean isEdit) {
    }

    default void onCustomItemClick(int position, T t, List<CreateBusinessNumEntity> list) {
    }

}
