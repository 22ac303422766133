/*
 * Callback that hands one WikiGrade.WikiGradeChildren value to its implementer.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.common.bean.wiki.WikiGrade;

public interface GradeSettingDialog$OnGradeSetListener {
	void onGradeSetting(WikiGrade.WikiGradeChildren bean);
}
