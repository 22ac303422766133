/*
 * Callback extending IListener that delivers a single LabelHelpDoc object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.LabelHelpDoc;
import com.talralio.common.listener.IListener;

public interface OnGetLabelHelpListener extends IListener {
    void onGetLabelHelp(LabelHelpDoc labelHelpDoc);
}
