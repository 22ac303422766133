/*
 * Callback receiving a list of RecordsBean items through its one success method.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.RecordsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetRecordsListener extends IListener {
    void onGetRecordsSuccess(List<RecordsBean> recordsBeanList);
}
