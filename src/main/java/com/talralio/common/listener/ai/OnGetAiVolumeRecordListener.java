/*
 * Volume record callback that delivers the fetched records as a RecordsBean list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.RecordsBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/***********
 * 回调数据
 */
public interface OnGetAiVolumeRecordListener extends IListener {
    void onGetRecordsSuccess(List<RecordsBean> data);
}
