/*
 * Keeps one lazily created, process-wide holder whose getBeanList returns its list of selected
 * beans as it is stored.
 */
package com.talralio.apartmentsabc.activity.question;

import com.talralio.common.bean.ai.SuperBean;
import java.util.List;

public class SelectedQuestionManager {
    private static volatile SelectedQuestionManager instance;

    public static SelectedQuestionManager getInstance() {
        if (instance == null) {
            synchronized (SelectedQuestionManager.class) {
                // Checked a second time under the lock, so concurrent first calls still build a
                // single instance.
                if (instance == null) {
                    instance = new SelectedQuestionManager();
                }
            }
        }
        return instance;
    }

    private List<SuperBean.ListBean> beanList;

    public List<SuperBean.ListBean> getBeanList() {
        return beanList;
    }
}
