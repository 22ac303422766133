/*
 * Callback that receives a list of MaterialInfo entries, the non-V2 type; it extends IListener.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MaterialInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnMaterialsListListener extends IListener {
    void onMaterialDatas(List<MaterialInfo> list);
}
