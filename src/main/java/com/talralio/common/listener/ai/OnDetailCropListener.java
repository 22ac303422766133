/*
 * Crop detail callback that delivers the detail as a list of OriginalBean.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.OriginalBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des 获取剪辑详情回调
 */
public interface OnDetailCropListener extends IListener {
    void OnDetailCropSuccess(List<OriginalBean> data);
}
