/*
 * Reports a portrait upload as a success flag and a portrait path string.
 */
package com.talralio.common.listener.user;

public interface OnUploadPortraitListener {

    void onUploadPortrait(boolean isSuccess, String portraitPath);

}
