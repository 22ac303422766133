/*
 * Callback that hands over the AI home page data as one AiHomeBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.AiHomeBean;
import com.talralio.common.listener.IListener;

/**
 * @Des AI 首页数据回调
 */
public interface OnAiHomeListener extends IListener {
    void onAiHomeCallback(AiHomeBean data);
}
