/*
 * Delivers a list of SubjectData entries through one callback.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.SubjectData;

import java.util.List;

public interface OnGetJiaoCaiListener {

    void onGetJiaocai(List<SubjectData> subjectDataList);

}
