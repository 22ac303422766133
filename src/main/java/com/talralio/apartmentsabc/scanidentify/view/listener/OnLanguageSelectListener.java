/*
 * Callback that reports a chosen language's code and its id as strings.
 */
package com.talralio.apartmentsabc.scanidentify.view.listener;

public interface OnLanguageSelectListener {
    void languageSelectListener(String mCode, String mId);
}
