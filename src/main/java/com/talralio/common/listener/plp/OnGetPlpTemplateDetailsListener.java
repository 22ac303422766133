/*
 * Callback that receives one TemplateDetailsBean; no IListener parent.
 */
package com.talralio.common.listener.plp;

import com.talralio.common.bean.plp.TemplateDetailsBean;

public interface OnGetPlpTemplateDetailsListener {
    void onGetPlpTemplateDetails(TemplateDetailsBean templateDetailsBean);
}
