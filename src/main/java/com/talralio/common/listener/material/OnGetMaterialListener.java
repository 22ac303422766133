/*
 * Callback that passes one CommentData object to onGetMaterialList; it extends IListener.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.CommentData;
import com.talralio.common.listener.IListener;

public interface OnGetMaterialListener extends IListener {
    void onGetMaterialList(CommentData commentDataV2List);
}
