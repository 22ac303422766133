/*
 * Callback that receives a list of CollectMaterial entries through its only method; it extends
 * IListener.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.CollectMaterial;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMaterialCollectListener extends IListener {

    void onGetMaterialCollect(List<CollectMaterial> list);
}
