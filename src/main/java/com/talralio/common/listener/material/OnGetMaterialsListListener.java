/*
 * Callback that delivers MaterialInfoV2 items and an isRefresh flag, the same shape as the
 * attention-list callback.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetMaterialsListListener extends IListener {

    void onGetMaterialsList(boolean isRefresh, List<MaterialInfoV2> list);
}
