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

    public void initWidth(int p0) {
    }

    private boolean hasAnimation;

    public void setHasAnimation(boolean p0) {
        this.hasAnimation = p0;
    }

    private boolean closeInNewLine;

    public void setCloseInNewLine(boolean p0) {
        this.closeInNewLine = p0;
    }

    private int openSuffixColor;

    public void setOpenSuffixColor(int p0) {
        this.openSuffixColor = p0;
    }

    private int closeSuffixColor;

    public void setCloseSuffixColor(int p0) {
        this.closeSuffixColor = p0;
    }

    private String originalText;

    public void setOriginalText(String p0) {
        this.originalText = p0;
    }
}
