/*
 * Callback that reports a tapped question's list index and its topic data.
 */
package com.talralio.apartmentsabc.views.wrongtopic.adapter;

import com.talralio.common.bean.TopicData;

public interface OnQuestionItemClickListener {
    void onQuestionItemClick(int position, TopicData data);
}
