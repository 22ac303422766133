/*
 * Callback extending IListener that delivers a list of FaqDatas entries.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.FaqDatas;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetFAQListListener extends IListener {
    void onGetFAQList(List<FaqDatas> faqs);
}
