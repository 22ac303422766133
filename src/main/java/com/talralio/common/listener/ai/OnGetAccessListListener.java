/*
 * Callback that delivers the access list as AccessListBean items.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.AccessListBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetAccessListListener extends IListener {
    void onGetAccessListCallback(List<AccessListBean> data);

}
