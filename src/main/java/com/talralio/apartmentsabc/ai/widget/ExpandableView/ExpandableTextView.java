/*
 * An AppCompatTextView that stores settings named hasAnimation, closeInNewLine, openSuffixColor,
 * closeSuffixColor and originalText through plain setters. None of the setters redraws the view or
 * changes its shown text.
 */
package com.talralio.apartmentsabc.ai.widget.ExpandableView;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatTextView;

public class ExpandableTextView extends AppCompatTextView {
    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initWidth(int width) {
    }

    private boolean hasAnimation;

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    private boolean closeInNewLine;

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    private int openSuffixColor;

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
    }

    private int closeSuffixColor;

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
    }

    private String originalText;

    /**
     * Storing the text does not change what the view shows; that still comes from setText.
     */
    public void setOriginalText(String originalText) {
        this.originalText = originalText;
    }
}
