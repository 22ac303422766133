/*
 * Extends IListener and delivers a list of QuesInfo, the same type the analyze listener hands back
 * singly.
 */
package com.talralio.common.listener.wiki;

import com.talralio.common.bean.wiki.QuesInfo;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetSampleListener extends IListener {

    void onGetSample(List<QuesInfo> quesList);

}
