/*
 * Requires only onGetMaterials; the inherited IListener hooks all have defaults, so a lambda fits.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.material.MaterialInfoV2;

import java.util.List;

public interface OnGetMaterialsListListener extends IListener{

    void onGetMaterials(List<MaterialInfoV2> list);
}
