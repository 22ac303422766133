/*
 * Single required callback delivering a list of FeedbackBean; usable as a lambda.
 */
package com.talralio.common.listener;

import com.talralio.common.bean.FeedbackBean;

import java.util.List;

public interface OnGetMyFeedbackListListener{

    void onGettMyFeedback(List<FeedbackBean> retList);
}
