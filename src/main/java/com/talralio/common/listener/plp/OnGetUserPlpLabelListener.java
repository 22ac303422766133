/*
 * Callback, extending IListener, that receives a list of GetUserPlpLabelBean entries.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.GetUserPlpLabelBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetUserPlpLabelListener extends IListener {
    void onGetUserPlpLabel(List<GetUserPlpLabelBean> list);
}
