/*
 * Reports a click on a SynTrainBean item and its position.
 */
package com.talralio.apartmentsabc.interfaces;

import com.talralio.common.bean.hp.SynTrainBean;

public interface OnSynTrainItemClickListener {
    void onSynTrainItemClick(SynTrainBean itemBean, int position);
}
