/*
 * Keeps one process-wide QuestionManager, created lazily on the first getInstance call. It holds a
 * bean list object, returned as stored by getBeanList, and a selected list bean that each
 * setSelectedBean call replaces.
 */
package com.talralio.apartmentsabc.activity.question;

import com.talralio.common.bean.ai.SuperBean;

public class QuestionManager {
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built object.
     */
    private static volatile QuestionManager instance;

    public static QuestionManager getInstance() {
        if (instance == null) {
            synchronized (QuestionManager.class) {
                // Checked again under the class lock so two threads that both saw null create only
                // one instance.
                if (instance == null) {
                    instance = new QuestionManager();
                }
            }
        }
        return instance;
    }

    private Object beanList;

    public Object getBeanList() {
        return beanList;
    }

    private SuperBean.ListBean selectedBean;

    public void setSelectedBean(SuperBean.ListBean selectedBean) {
        this.selectedBean = selectedBean;
    }
}
