/*
 * Inflates a three-segment tab strip, turns a click into an index, restyles the segments and
 * passes the index to an optional listener. setTabClick restyles without notifying, so outside
 * code such as a pager callback can sync the highlight without a click event.
 */
package com.talralio.apartmentsabc.activity.label;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class LabelHelpTabView extends LinearLayout implements View.OnClickListener {

    public TextView tabMiddle, tabRight, tabLeft;

    public OnLabelHelpTabClickListener clickListener;

    public LabelHelpTabView(Context context) {
        super(context);
        initViews(context);
    }

    public LabelHelpTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public LabelHelpTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * The selected segment gets background 0, which clears it, and white text; the others get
     * their drawable or white background and #3FAC33 text. For index 0, the left tab is cleared
     * with white text, and the middle tab gets a white background with green text.
     */
    private void setTabBg(int index) {
        tabLeft.setBackgroundResource(index == 0 ? 0 : R.drawable.shape_leftselect);
        tabMiddle.setBackgroundResource(index == 1 ? 0 : R.color.white);
        tabRight.setBackgroundResource(index == 1 ? 0 : R.drawable.shape_rightselect);
        tabLeft.setTextColor(index == 0 ? Color.WHITE : Color.parseColor("#3FAC33"));
        tabMiddle.setTextColor(index == 1 ? Color.WHITE : Color.parseColor("#3FAC33"));
        tabRight.setTextColor(index == 1 ? Color.WHITE : Color.parseColor("#3FAC33"));
    }

    /**
     * Final because every constructor calls it, so the inflate and lookups happen whichever
     * constructor the framework uses.
     */
    public final void initViews(Context context) {
        // The two-argument inflate attaches the layout to this view, which is why the following
        // findViewById calls find the tabs.
        LayoutInflater.from(context).inflate(R.layout.view_label_help_tab, this);
        tabMiddle = findViewById(R.id.tab_middle);
        tabRight = findViewById(R.id.tab_right);
        tabLeft = findViewById(R.id.tab_left);

        tabMiddle.setOnClickListener(this);
        tabRight.setOnClickListener(this);
        tabLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Stays 0 for an id that matches no case.
        int index = 0;
        switch (view.getId()) {
            case R.id.tab_left:
                index = 0;
                break;
            case R.id.tab_middle:
                index = 1;
                break;
            case R.id.tab_right:
                index = 1;
                break;
        }
        setTabBg(index);
        // With no listener set, a click only restyles the tabs.
        if (clickListener != null) {
            clickListener.onLabelHelpTabClick(index);
        }
    }

    public void setOnLabelHelpTabClickListener(OnLabelHelpTabClickListener onLabelHelpTabClickListener) {
        clickListener = onLabelHelpTabClickListener;
    }

    /**
     * Restyles only and deliberately skips the listener, so a caller reacting to a page change
     * does not trigger another page change.
     */
    public void setTabClick(int index) {
        setTabBg(index);
    }

    public interface OnLabelHelpTabClickListener {
        void onLabelHelpTabClick(int index);
    }

}
