/*
 * Builds popups through a PopupBuilder chain, either only building them or building and showing
 * them at once. Every method starts a new PopupBuilder.Builder from the given Context, applies
 * four switches (background, close button, outside touch, keyboard) and then calls
 * build(basePopupView). The fixed variants turn all four switches off, and the option variants
 * pass them through. The callback variants either hand the listener to setCallback directly or
 * wrap it so the builder's own dismiss handling runs first. The methods after showPopupWithFlag
 * only forward to the earlier ones, so a change to a base method changes every alias that calls
 * it.
 */
package com.talralio.apartmentsabc.utils;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;

/**
 * Popup辅助类，用于统一管理弹窗配置
 */
public class PopupHelper {

    /**
     * 统一设置Popup配置 - 标准取消配置
     */
    public static void buildPopup(Context context, BasePopupView basePopupView) {
        // The result of build is not kept and show() is not called, so this prepares the popup
        // without displaying it.
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setOutsideTouchEnabled(false)
                .setKeyboardEnabled(false)
                .build(basePopupView);
    }

    /**
     * 统一设置Popup配置 - 带回调版本
     */
    public static void buildPopupWithCallback(Context context, BasePopupView basePopupView, PopupDismissListener callback) {
        // The listener goes to setCallback exactly as given, unlike the showing callback variants
        // below, which wrap it.
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setCallback(callback)
                .setOutsideTouchEnabled(false)
                .setKeyboardEnabled(false)
                .build(basePopupView);
    }

    /**
     * 统一设置Popup配置 - 立即显示版本
     */
    public static void showPopup(Context context, BasePopupView basePopupView) {
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setOutsideTouchEnabled(false)
                .setKeyboardEnabled(false)
                .build(basePopupView)
                .show();
    }

    /**
     * 统一设置Popup配置 - 立即显示版本（带回调）
     */
    public static void showPopupWithCallback(Context context, BasePopupView basePopupView, PopupDismissListener callback) {
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setCallback(new PopupDismissListener() {
                    // The wrapper calls super.onDismiss before the caller's listener, so the base
                    // dismiss handling always runs first.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        // callback is called without a null check when the popup closes, so it
                        // must not be null.
                        callback.onDismiss(popupView);
                    }
                })
                .setOutsideTouchEnabled(false)
                .setKeyboardEnabled(false)
                .build(basePopupView)
                .show();
    }

    /**
     * 统一设置Popup配置 - 自定义版本
     */
    public static void showPopupWithOptions(Context context, BasePopupView basePopupView,
                                           boolean enableBackground,
                                           boolean enableCloseButton,
                                           boolean enableOutsideTouch,
                                           boolean enableKeyboard) {
        // Each argument goes straight to its setter; for example true, false, false, false turns
        // on only the background switch, and the popup is shown at once.
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(enableBackground)
                .setCloseButtonEnabled(enableCloseButton)
                .setOutsideTouchEnabled(enableOutsideTouch)
                .setKeyboardEnabled(enableKeyboard)
                .build(basePopupView)
                .show();
    }

    /**
     * 统一设置Popup配置 - 自定义版本（带回调）
     */
    public static void showPopupWithOptionsAndCallback(Context context, BasePopupView basePopupView,
                                           boolean enableBackground,
                                           boolean enableCloseButton,
                                           boolean enableOutsideTouch,
                                           boolean enableKeyboard,
                                           PopupDismissListener callback) {
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(enableBackground)
                .setCloseButtonEnabled(enableCloseButton)
                .setCallback(new PopupDismissListener() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        // As in showPopupWithCallback, the base onDismiss runs first and then the
                        // caller's listener, which must not be null.
                        super.onDismiss(popupView);
                        callback.onDismiss(popupView);
                    }
                })
                .setOutsideTouchEnabled(enableOutsideTouch)
                .setKeyboardEnabled(enableKeyboard)
                .build(basePopupView)
                .show();
    }

    /**
     * 统一设置Popup配置 - 立即显示版本（带附加开关）
     */
    public static void showPopupWithFlag(Context context, BasePopupView basePopupView, boolean flag) {
        // Only setFlag takes the caller's value; the four other switches stay false.
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setOutsideTouchEnabled(false)
                .setFlag(flag)
                .setKeyboardEnabled(false)
                .build(basePopupView)
                .show();
    }

    public static void buildPopupWithFlag(Context context, BasePopupView basePopupView, boolean enableKeyboard) {
        // The boolean goes to setKeyboardEnabled, not to setFlag, and the popup is built but not
        // shown.
        new PopupBuilder.Builder(context)
                .setBackgroundEnabled(false)
                .setCloseButtonEnabled(false)
                .setOutsideTouchEnabled(false)
                .setKeyboardEnabled(enableKeyboard)
                .build(basePopupView);
    }

    /**
     * Same effect as showPopupWithOptions, with the same argument order.
     */
    public static void show(Context context, BasePopupView basePopupView,
                            boolean enableBackground,
                            boolean enableCloseButton,
                            boolean enableOutsideTouch,
                            boolean enableKeyboard) {
        showPopupWithOptions(context, basePopupView, enableBackground, enableCloseButton, enableOutsideTouch, enableKeyboard);
    }

    /**
     * A second name for showPopupWithOptions, with identical behaviour.
     */
    public static void showCustomPopup(Context context, BasePopupView basePopupView,
                                       boolean enableBackground,
                                       boolean enableCloseButton,
                                       boolean enableOutsideTouch,
                                       boolean enableKeyboard) {
        showPopupWithOptions(context, basePopupView, enableBackground, enableCloseButton, enableOutsideTouch, enableKeyboard);
    }

    /**
     * The overload without switches behaves like showPopup, with all four switches off.
     */
    public static void show(Context context, BasePopupView basePopupView) {
        showPopup(context, basePopupView);
    }

    /**
     * Forwards to showPopup, so the popup is shown, not only built as in buildPopup.
     */
    public static void attach(Context context, BasePopupView basePopupView) {
        showPopup(context, basePopupView);
    }

    /**
     * The flag reaches setFlag through showPopupWithFlag.
     */
    public static void showDialog(Context context, BasePopupView basePopupView, boolean flag) {
        showPopupWithFlag(context, basePopupView, flag);
    }
}
