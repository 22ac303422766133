/*
 * Callback, extending IListener, that receives a list of EditorFrameBean entries for label rims.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.EditorFrameBean;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetPlpLabelRimListener extends IListener {
    void onGetPlpLabelRim(List<EditorFrameBean> list);
}
