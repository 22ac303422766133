/*
 * Callback, extending IListener, that receives a list of MaterialTag entries.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MaterialTag;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnMaterialTagListener extends IListener {
    void onMaterialTagList(List<MaterialTag> list);
}
