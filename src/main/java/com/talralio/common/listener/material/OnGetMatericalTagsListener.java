/*
 * Callback that receives a list of the nested MateialTagBean.MateialTag type.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MateialTagBean;

import java.util.List;

public interface OnGetMatericalTagsListener {
    void onGetMatericalTags(List<MateialTagBean.MateialTag> list);
}
