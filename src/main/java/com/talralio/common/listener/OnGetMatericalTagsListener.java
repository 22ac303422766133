/*
 * Requires only onGetMateialTagList; the other inherited hooks default to empty, so a lambda fits.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.material.MateialTag;

import java.util.List;

public interface OnGetMatericalTagsListener extends IListener {

    void onGetMateialTagList(List<MateialTag> mateialTags);
}
