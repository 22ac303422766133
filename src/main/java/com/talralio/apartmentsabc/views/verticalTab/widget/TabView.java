/*
 * Base class for tab views: a checkable FrameLayout that implements ITabView and returns itself as
 * its tab view. Subclasses supply the icon and title views.
 */
package com.talralio.apartmentsabc.views.verticalTab.widget;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TabView extends FrameLayout implements Checkable, ITabView {

    public TabView(Context context) {
        super(context);
    }

    @Deprecated
    public abstract ImageView getIconView();

    public abstract TextView getTitleView();

    @Override
    public TabView getTabView() {
        return this;
    }
}
