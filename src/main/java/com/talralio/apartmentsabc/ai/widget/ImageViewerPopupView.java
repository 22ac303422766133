/*
 * An abstract centered XPopup view; subclasses build on CenterPopupView with a context.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import com.lxj.xpopup.core.CenterPopupView;

public abstract class ImageViewerPopupView extends CenterPopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
