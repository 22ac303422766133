/*
 * Subclass of the flow-layout library's TagFlowLayout that adds no behaviour of its own; each of
 * its three constructors passes its arguments to the matching superclass constructor, so the view
 * can be inflated from XML or built in code.
 */
package com.talralio.apartmentsabc.activity.wiki.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.view.flowlayout.TagFlowLayout;

public class TagLayout extends TagFlowLayout {


    public TagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagLayout(Context context) {
        super(context);
    }
}
