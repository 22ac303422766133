/*
 * Delivers a WikiGrade list together with a review string.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.WikiGrade;

import java.util.List;

public interface OnGetWikiGradeListener {

    void onGetGrade(List<WikiGrade> grade, String review);

}
