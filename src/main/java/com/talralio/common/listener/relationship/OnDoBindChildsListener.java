/*
 * Callback extending IListener that reports an int status and a parent string.
 */
package com.talralio.common.listener.relationship;

import com.talralio.common.listener.IListener;

public interface OnDoBindChildsListener extends IListener {
    void onDoBindChilds(int status, String parent);
}
