/*
 * Callback, also an IListener, that delivers the ARHelpDoc once AR help content is fetched.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARHelpDoc;
import com.talralio.common.listener.IListener;

public interface OnGetARHelpDocListener extends IListener {
    void onGetARHelpDoc(ARHelpDoc arHelpDoc);
}
