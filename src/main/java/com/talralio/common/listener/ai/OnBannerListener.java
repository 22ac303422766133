/*
 * Callback that delivers the AI banner entries as a BannerBean list.
 */
package com.talralio.common.listener.ai;

import com.talralio.common.bean.ai.BannerBean;
import com.talralio.common.listener.IListener;

import java.util.List;

/**
 * @Des AI banner回调
 */
public interface OnBannerListener extends IListener {
    void onBannerCallback(List<BannerBean> banner);
}
