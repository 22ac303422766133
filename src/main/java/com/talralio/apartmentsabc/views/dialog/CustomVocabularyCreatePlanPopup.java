/*
 * Centred popup whose constructors take a context and, optionally, a device and an integer item
 * listener; each only hands the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.DevInfo;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomVocabularyCreatePlanPopup extends CenterPopupView {
    public CustomVocabularyCreatePlanPopup(Context context) {
        super(context);
    }

    public CustomVocabularyCreatePlanPopup(Context context, DevInfo device, OnCustomItemClickListener<Integer> listener) {
        super(context);
    }
}
