/*
 * Three-tab segmented control inflated from a layout, with left, middle and right text views as
 * the tabs. A tap maps the view id to a tab index, restyles the tabs and notifies the listener if
 * one is set, but only when that index differs from currentTab. setTabClick restyles from code
 * without notifying anyone. Both paths go through setTabBg, which stores the index in currentTab.
 */
package com.talralio.apartmentsabc.activity.doc.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.ocr.ui.R;

public class DocTabView extends LinearLayout implements View.OnClickListener {

    public final int tabLeft = 0;
    public final int tabMiddle = 1;
    public final int tabRight = 2;
    public TextView leftTabView;
    public TextView middleTabView;
    public TextView rightTabView;


    /**
     * Last index styled by setTabBg. It stays at 0 until setTabBg first runs, so before
     * setTabClick is called a first tap on the left tab counts as no change.
     */
    public int currentTab;
    /**
     * Index from the most recent tap; onClick overwrites it before comparing with currentTab.
     */
    public int selectedTab = 1;
    public OnDocTabClickListener listener;

    public DocTabView(Context context) {
        super(context);
        initView(context);
    }

    public DocTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DocTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The chosen tab loses its background (resource 0 clears it) and gets white text, while the
     * other two get their normal shapes and black text. An index outside 0 to 2 leaves all three
     * unselected but is still stored in currentTab.
     */
    private void setTabBg(int selectedTab) {
        currentTab = selectedTab;
        leftTabView.setBackgroundResource(selectedTab == tabLeft ? 0 : R.drawable.shape_btn_tab_left_normal);
        middleTabView.setBackgroundResource(selectedTab == tabMiddle ? 0 : R.drawable.shape_btn_tab_center_normal);
        rightTabView.setBackgroundResource(selectedTab == tabRight ? 0 : R.drawable.shape_btn_tab_right_normal);
        leftTabView.setTextColor(selectedTab == tabLeft ? Color.WHITE : Color.BLACK);
        middleTabView.setTextColor(selectedTab == tabMiddle ? Color.WHITE : Color.BLACK);
        rightTabView.setTextColor(selectedTab == tabRight ? Color.WHITE : Color.BLACK);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_label_and_template_tab, this);

        leftTabView = findViewById(R.id.id_tab_left);
        middleTabView = findViewById(R.id.id_tab_middle);
        rightTabView = findViewById(R.id.id_tab_right);

        middleTabView.setOnClickListener(this);
        leftTabView.setOnClickListener(this);
        rightTabView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id matching none of the three tabs leaves selectedTab at its previous value.
        final int i = v.getId();
        if (i == R.id.id_tab_middle) {
            selectedTab = tabMiddle;
        } else if (i == R.id.id_tab_left) {
            selectedTab = tabLeft;
        } else if (i == R.id.id_tab_right) {
            selectedTab = tabRight;
        }
        if (currentTab != selectedTab) {
            setTabBg(selectedTab);
            if (listener != null)
                listener.onDocTabClick(selectedTab);
        }
    }

    public void setOnDocTabClickListener(OnDocTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * currentTab is updated here too, so a later tap on this same tab fires no listener call.
     */
    public void setTabClick(int tab) {
        setTabBg(tab);
    }

    public interface OnDocTabClickListener {
        void onDocTabClick(int tab);
    }
}
