/*
 * Draws a tab header of clickable item layouts, each with a title text and an indicator view, and
 * reports the chosen tab index to a single listener. initView wires the clicks and collects four
 * titles and four indicators into parallel arrays. onClick maps the tapped layout to an index,
 * redraws the highlight through setDynamicsTabBg, then notifies the listener. setDynamicsTabBg is
 * also called from outside to follow pager swipes, and initView must have filled the arrays before
 * it runs.
 */
package com.talralio.apartmentsabc.v2.activity.friend;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.head.MBaseView;

/**
 * v2 我的动态头部布局
 */
public class DynamicsTabView extends MBaseView implements View.OnClickListener {
    /**
     * Title views by tab position; setDynamicsTabBg styles entry i as selected when i equals the
     * index.
     */
    public TextView[] titles;
    /**
     * Indicator views by tab position; view_indicator2 is not included, so positions 1 to 3 use
     * indicators 3 to 5.
     */
    public TextView[] indicators;
    public OnDynamicsTabClickListener listener;

    public DynamicsTabView(Context context) {
        super(context);
    }

    public DynamicsTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicsTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamics_tab_c;
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        findViewById(R.id.item_collect_layout).setOnClickListener(this);
        findViewById(R.id.item_thumbs_up_layout).setOnClickListener(this);
        findViewById(R.id.item_dynamic_layout).setOnClickListener(this);
        findViewById(R.id.item_follow_layout).setOnClickListener(this);
        findViewById(R.id.item_home_tribute_up_layout).setOnClickListener(this);

        TextView view_indicator1 = findViewById(R.id.view_indicator1);
        TextView view_indicator2 = findViewById(R.id.view_indicator2);
        TextView view_indicator3 = findViewById(R.id.view_indicator3);
        TextView view_indicator4 = findViewById(R.id.view_indicator4);
        TextView view_indicator5 = findViewById(R.id.view_indicator5);
        TextView tv_collect = findViewById(R.id.tv_collect);
        TextView tv_thumbs_up = findViewById(R.id.tv_thumbs_up);

        titles = new TextView[]{tv_collect, (TextView) findViewById(2131368471), (TextView) findViewById(2131368472),
                (TextView) findViewById(2131368473)};
        indicators = new TextView[]{view_indicator1, view_indicator3, view_indicator4, view_indicator5};
    }


    @Override
    public void onClick(View v) {
        // Layouts not matched below, including the collect and thumbs-up layouts, leave the index
        // at 0.
        int currentIndex = 0;
        switch (v.getId()) {
            case R.id.item_home_tribute_up_layout:
                currentIndex = 3;
                break;
            case R.id.item_dynamic_layout:
                currentIndex = 1;
                break;
            case R.id.item_follow_layout:
                currentIndex = 2;
                break;
            default:
                break;
        }
        // The header is redrawn before the listener runs, so it is already updated even when no
        // listener is set.
        setDynamicsTabBg(currentIndex);
        if (listener != null) {
            listener.onDynamicsTabClick(currentIndex);
        }
    }


    public void setDynamicsTabBg(int index) {
        // Example: index 2 shows indicators[2] and hides the other three; an index outside 0 to 3
        // hides all of them.
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setVisibility(index == i ? View.VISIBLE : View.INVISIBLE);
        }
        int selected = getResources().getColor(R.color.pink_text);
        int normal = getResources().getColor(R.color.color_666666);
        // The selected title gets the pink colour and bold face, and every other title the grey
        // colour and normal face, which clears any previous selection.
        for (int i = 0; i < titles.length; i++) {
            titles[i].setTextColor(i == index ? selected : normal);
            titles[i].setTypeface(i == index ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    public void setOnDynamicsTabClickListener(OnDynamicsTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnDynamicsTabClickListener {
        void onDynamicsTabClick(int type);
    }
}
