package com.talralio.apartmentsabc.scanidentify.base;

/**
 * Values run from 0.1f to 1f; every name but NON_CLICKABLE is a clickable state.
 */
public interface Constant$ClickStatus {

    /**
     * 不可点击 浅灰
     */
    float NON_CLICKABLE=0.1f;
    /**
     * 可以点击 深灰
     */
    float CLICKABLE_DEEP=0.85f;
    /**
     * 可以点击 浅白
     */
    float CLICKABLE_LIGHT=0.4f;
    /**
     * 可以点击 浅白2
     */
    float CLICKABLE_LIGHT_2=0.3f;
    /**
     * 可以点击 全透明
     */
    float CLICKABLE_ALL=1f;
}
