/*
 * Centred popup that only hands its context to CenterPopupView.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomVocabularyCardListPopupView extends CenterPopupView {
    public CustomVocabularyCardListPopupView(Context context) {
        super(context);
    }
}
