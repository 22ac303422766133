/*
 * Callback with one method that receives a single OfficeHelpDoc object.
 */
package com.talralio.common.listener.system;

import com.talralio.common.bean.system.OfficeHelpDoc;

public interface OnGetOfficeHelpDocListener {
    void onGetOfficeHelpDoc(OfficeHelpDoc officeHelpDoc);
}
