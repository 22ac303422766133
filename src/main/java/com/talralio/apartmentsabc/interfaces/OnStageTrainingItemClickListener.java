/*
 * Reports a click on a StageTrainingBean item together with its list position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.StageTrainingBean;

public interface OnStageTrainingItemClickListener {
    void onStageTrainingItemClick(StageTrainingBean itemBean, int poistion);
}
