/*
 * Read-only pair of a list of OriginalBean and one DetailOriginalBean.RawInfoBean, both from this
 * package, with getters only.
 */
package com.talralio.common.bean.ai;

import java.util.List;

public class StudentEntryRecordBean {

    private List<OriginalBean> original;
    private DetailOriginalBean.RawInfoBean raw_info;

    public List<OriginalBean> getOriginal() {
        return original;
    }

    public DetailOriginalBean.RawInfoBean getRaw_info() {
        return raw_info;
    }
}
