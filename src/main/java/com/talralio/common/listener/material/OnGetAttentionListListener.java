/*
 * Callback that delivers MaterialInfoV2 items with an isRefresh flag, which tells the implementer
 * whether the call was a refresh.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetAttentionListListener extends IListener {
    void onGetAttentionList(boolean isRefresh, List<MaterialInfoV2> list);
}
