/*
 * Two-tab switcher inflated into this LinearLayout. Taps on the left and right tabs become
 * positions 0 and 1. selectTab bolds the active label, shows only its indicator and then notifies
 * the listener. No tab is styled until selectTab is first called.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

/**
 * 收藏标签切换控件
 */
public class MateCollectTabView extends LinearLayout implements View.OnClickListener {

    public RelativeLayout tabFirst, tabSecond;
    public TextView firstLabel, secondLabel;
    public TextView firstIndicator, secondIndicator;
    public OnCollectTabClickListener tabListener;

    public MateCollectTabView(Context context) {
        super(context);
        initView(context);
    }

    public MateCollectTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MateCollectTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // With this as the root, the inflated children are attached to this view. The lookups
        // below search the returned root.
        View root = LayoutInflater.from(context).inflate(R.layout.me_collect_tabview_layout, this);
        tabFirst = root.findViewById(R.id.r_left);
        tabSecond = root.findViewById(R.id.r_right);
        firstLabel = root.findViewById(R.id.tv_left_data);
        secondLabel = root.findViewById(R.id.tv_right_data);
        firstIndicator = root.findViewById(R.id.tv_line_left);
        secondIndicator = root.findViewById(R.id.tv_line_right);

        tabFirst.setOnClickListener(this);
        tabSecond.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.r_left) {
            selectTab(0);
        } else if (i == R.id.r_right) {
            selectTab(1);
        }
    }

    /**
     * Any pos other than 0 selects the second tab; for example, 2 styles the right tab and passes
     * 2 to the listener.
     */
    public final void selectTab(int pos) {
        Typeface bold = Typeface.defaultFromStyle(Typeface.BOLD);
        Typeface normal = Typeface.defaultFromStyle(Typeface.NORMAL);

        firstLabel.setTypeface(pos == 0 ? bold : normal);
        secondLabel.setTypeface(pos != 0 ? bold : normal);

        firstIndicator.setVisibility(pos == 0 ? VISIBLE : INVISIBLE);
        secondIndicator.setVisibility(pos == 0 ? INVISIBLE : VISIBLE);

        // The listener is called on every call, including code calls and taps on a tab that is
        // already selected.
        if (tabListener != null) {
            tabListener.onCollectTabClick(pos);
        }
    }

    /**
     * Holds a single listener; a new one replaces it, and null stops notifications.
     */
    public void setOnCollectTabClickListener(OnCollectTabClickListener listener) {
        tabListener = listener;
    }

    public interface OnCollectTabClickListener {
        /**
         * pos is the value given to selectTab: 0 for the left tab and 1 for the right when the
         * user taps.
         */
        void onCollectTabClick(int pos);
    }
}
