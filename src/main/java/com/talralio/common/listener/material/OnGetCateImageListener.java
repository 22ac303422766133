/*
 * Callback that receives a list of CateImgInfo entries; it does not extend IListener.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.CateImgInfo;

import java.util.List;

public interface OnGetCateImageListener {

    void onGetCateImage(List<CateImgInfo> list);
}
