/*
 * Callback extending IListener that delivers a list of ParentsAndChildsBean entries.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetParentsChildsListener extends IListener {
    void onGetParentsChilds(List<ParentsAndChildsBean> beans);
}
