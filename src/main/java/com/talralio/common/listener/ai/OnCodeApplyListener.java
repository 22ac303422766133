/*
 * Callback that delivers code application data as one CodeApplyBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.CodeApplyBean;
import com.talralio.common.listener.IListener;

/**
 * @Des 编码应用回调
 */
public interface OnCodeApplyListener extends IListener {
    void onCodeApplyCallback(CodeApplyBean data);
}
