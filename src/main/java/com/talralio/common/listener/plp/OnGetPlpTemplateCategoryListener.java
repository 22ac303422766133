/*
 * Callback that receives a list of TemplateCategoryBean entries; no IListener parent.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.TemplateCategoryBean;

import java.util.List;

public interface OnGetPlpTemplateCategoryListener {
    void onGetPlpTemplateCategory(List<TemplateCategoryBean> list);
}
