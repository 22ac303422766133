/*
 * Callback for collect, like and follow operations; each method reports whether the request
 * succeeded, plus the isCollect, isLike or isFollow state.
 */
package com.talralio.common.listener.material;

public interface OnMaterialOperateListener {

    void onUserCollect(boolean isSuccess, boolean isCollect);

    void onUserLike(boolean isSuccess, boolean isLike);

    void onUserFollow(boolean isSuccess, boolean isFollow);

}
