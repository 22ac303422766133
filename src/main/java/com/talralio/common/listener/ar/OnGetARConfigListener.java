/*
 * Callback that delivers one ARConfig object when the AR configuration is fetched.
 */
package com.talralio.common.listener.ar;

import com.talralio.common.bean.ar.ARConfig;

public interface OnGetARConfigListener {
    void onGetARConfig(ARConfig arConfig);
}
