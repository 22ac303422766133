package com.talralio.apartmentsabc.ai.widget;

import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TagContainerLayout extends FrameLayout {
    public TagContainerLayout(Context context) {
        super(context);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface TagListener {
        void onTagClick(int p0);
        void removeTag(int p0);
    }

    private boolean enableCross;

    public void setEnableCross(boolean p0) {
        this.enableCross = p0;
    }

    private boolean clickAble;

    public void setClickAble(boolean p0) {
        this.clickAble = p0;
    }

    public Object isSelect(int p0) {
        return null;
    }

    public void unSelect(int p0) {
    }

    private int select;

    public void setSelect(int p0) {
        this.select = p0;
    }

    public void removeTag(int p0) {
    }

    private TagListener onTagListener;

    public void setOnTagListener(TagListener p0) {
        this.onTagListener = p0;
    }

    private List<String> tags;

    public void setTags(List<String> p0) {
        this.tags = p0;
    }
}
