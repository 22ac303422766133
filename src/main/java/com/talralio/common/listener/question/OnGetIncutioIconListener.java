/*
 * Callback extending IListener that delivers a list of IncutioIcon items along with a videoAppcode
 * string.
 */
package com.talralio.common.listener.question;

import com.talralio.common.bean.question.IncutioIcon;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetIncutioIconListener extends IListener {
    void onGetIncutioIcon(List<IncutioIcon> mIncutioIconList, String videoAppcode);
}
