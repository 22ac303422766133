/*
 * Callback that delivers a single MaterialInfoV2 as the detail record.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MaterialInfoV2;

//素材详情
public interface OnGetMaterialDetailsListener {
    void onGetMaterialDetails(MaterialInfoV2 materialDetail);
}
