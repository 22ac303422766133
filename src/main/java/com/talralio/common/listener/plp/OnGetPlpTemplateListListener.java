/*
 * Callback that receives a list of TemplateListBean entries; no IListener parent.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.TemplateListBean;

import java.util.List;

public interface OnGetPlpTemplateListListener {
    void onGetPlpTemplateList(List<TemplateListBean> list);
}
