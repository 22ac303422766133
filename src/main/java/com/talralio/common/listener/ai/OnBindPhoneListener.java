package com.talralio.common.listener.ai;

/**
 * @Des 绑定、校验回调
 */
public interface OnBindPhoneListener {
    /**
     * 绑定手机号成功
     */
    void onBindPhoneSuccess(String data);

    /**
     * 绑定手机号失败
     */
    default void onBindPhoneError(String error) {
    }


    /**
     * 绑定手机号失败
     */
    default void onBindPhoneError(int code, String data) {
    }

}
