/*
 * Centred popup whose constructors take a context and, optionally, a boolean item listener; each
 * only hands the context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomVocabularyUnbindPopup extends CenterPopupView {
    public CustomVocabularyUnbindPopup(Context context) {
        super(context);
    }

    public CustomVocabularyUnbindPopup(Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
    }
}
