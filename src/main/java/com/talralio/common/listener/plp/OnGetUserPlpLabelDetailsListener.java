/*
 * Callback, extending IListener, that receives one LaBelDetailBean for a user's label.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.LaBelDetailBean;
import com.talralio.common.listener.IListener;

public interface OnGetUserPlpLabelDetailsListener extends IListener {
    void onGetUserPlpLabelDetails(LaBelDetailBean laBelDetailBean);
}
