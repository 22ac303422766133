/*
 * Callback, extending IListener, that receives a list of EditorBGBean entries for label paper.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.EditorBGBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPlpLabelPaperListener extends IListener {
    void onGetPlpLabelPaper(List<EditorBGBean> list);
}
