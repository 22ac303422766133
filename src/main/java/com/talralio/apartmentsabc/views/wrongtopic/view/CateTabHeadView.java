/*
 * Draws a two-tab header in which a tap on either tab restyles both tabs and reports the tapped
 * index to one registered listener. selectTab holds both the styling and the callback, so calling
 * it from code has the same effect as a tap.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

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

public class CateTabHeadView extends LinearLayout implements View.OnClickListener {
    public RelativeLayout secondTab;
    public RelativeLayout firstTab;
    public TextView secondText;
    public TextView firstText;
    public TextView secondIndicator;
    public OnCateBookTabClickListener tabListener;
    public TextView firstIndicator;

    public interface OnCateBookTabClickListener {
        void onCateBookTabClick(int index);
    }

    public CateTabHeadView(Context context) {
        super(context);
        initView(context);
    }

    public CateTabHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CateTabHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cate_tab_head_view, this);
        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);
        firstText = findViewById(R.id.first_text);
        secondText = findViewById(R.id.second_text);
        firstIndicator = findViewById(R.id.first_indicator);
        secondIndicator = findViewById(R.id.second_indicator);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
    }

    /**
     * Index 0 makes the first tab blue and bold with its indicator shown, and the second black and
     * normal with its indicator hidden. Every other index, not only 1, gives the reverse.
     * INVISIBLE rather than GONE keeps the hidden indicator's space, so the tabs do not shift.
     */
    public final void selectTab(int index) {
        Typeface tfBold = Typeface.defaultFromStyle(Typeface.BOLD);
        Typeface tfNormal = Typeface.defaultFromStyle(Typeface.NORMAL);
        int colorBlue = getResources().getColor(R.color.app_blue_3);
        int colorBlack = getResources().getColor(R.color.text_black);
        firstText.setTextColor(index == 0 ? colorBlue : colorBlack);
        secondText.setTextColor(index == 0 ? colorBlack : colorBlue);
        secondText.setTypeface(index == 0 ? tfNormal : tfBold);
        firstText.setTypeface(index == 0 ? tfBold : tfNormal);

        firstIndicator.setVisibility(index == 0 ? VISIBLE : INVISIBLE);
        secondIndicator.setVisibility(index == 0 ? INVISIBLE : VISIBLE);
        // The listener is told on every call, even when the index is already selected.
        if (tabListener != null) {
            tabListener.onCateBookTabClick(index);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps on the first and second tab containers map to indices 0 and 1.
        switch (v.getId()) {
            case R.id.first_tab:
                selectTab(0);
                break;
            case R.id.second_tab:
                selectTab(1);
                break;
            default:
                break;
        }
    }

    public void setOnCateBookTabClickListener(OnCateBookTabClickListener listener) {
        this.tabListener = listener;
    }
}
