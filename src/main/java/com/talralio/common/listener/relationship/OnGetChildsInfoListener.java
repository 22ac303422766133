/*
 * Callback extending IListener that delivers a single ScanChildInfoBean via onGetParentsChilds.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.bean.relationship.ScanChildInfoBean;
import com.talralio.common.listener.IListener;

public interface OnGetChildsInfoListener extends IListener {
    void onGetParentsChilds(ScanChildInfoBean beans);
}
