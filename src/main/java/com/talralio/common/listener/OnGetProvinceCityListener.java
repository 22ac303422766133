/*
 * Callback that receives the requested province and city list as ProvinceCityBean items.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.ProvinceCityBean;

import java.util.List;

/**
 * 请求的省市回调
 */
public interface OnGetProvinceCityListener extends IListener {
    void onGetProvinceCity(List<ProvinceCityBean> data);
}
