/*
 * Extends IListener and delivers a list of WikiSubject items through one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetWikiSubjectListLitener extends IListener {

    void onGetWikiSubjectList(List<WikiSubject> subjectList);

}
