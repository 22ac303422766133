/*
 * Tag chip whose selected style is white text on a red rounded background, and whose unselected
 * style is grey text on white. Each constructor paints the unselected style. setSelect only stores
 * the flag and setTextBg only paints, so callers must call both to keep the look and the flag in
 * step.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talralio.apartmentsabc.R;

/**
 * 标签选择控件
 */
public class MTagTextView extends AppCompatTextView {

    public MTagTextView(Context context) {
        super(context);
        init();
    }

    public MTagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MTagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Already false when init runs after super, so every new chip starts in the unselected style.
     */
    private boolean isSelect = false;

    private void init() {
        setTextBg(isSelect);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        // Does not repaint; setTextBg has to be called to change how the chip looks.
        isSelect = select;
    }

    /**
     * Uses its argument rather than the stored flag: true gives white on red, false gives grey on
     * white.
     */
    public void setTextBg(boolean isSelect){
        if (isSelect){
            setTextColor(getResources().getColor(R.color.white));
            setBackgroundResource(R.drawable.tagtv_radius_bg_red);
        }else {
            setTextColor(getResources().getColor(R.color.item_content_color));
            setBackgroundResource(R.drawable.tagtv_radius_bg_white);
        }
    }
}
