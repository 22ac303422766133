/*
 * Draws a two-tab header and reports which tab the user picks. The tab containers, labels and
 * indicators go into three parallel arrays, and index 0 or 1 ties them together. A click bolds the
 * chosen label, shows its indicator, resets the other tab and passes the index to the listener.
 * setTabBg applies the same styling without calling the listener.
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

public class MaterialHeadView extends LinearLayout implements View.OnClickListener {

    public interface OnMaterialTabClickListener {

        void onMatericalTabClick(int position);
    }

    public RelativeLayout firstTabLayout, secondTabLayout;

    public TextView firstTabText, firstTabIndicator;

    public TextView secondTabText, secondTabIndicator;

    public RelativeLayout[] tabLayouts;

    public TextView[] tabTexts;

    public TextView[] tabIndicators;

    public OnMaterialTabClickListener tabClickListener;


    public MaterialHeadView(Context baseContext) {
        super(baseContext);
        initViews(baseContext);
    }

    public MaterialHeadView(Context baseContext, @Nullable AttributeSet attrs) {
        super(baseContext, attrs);
        initViews(baseContext);
    }

    public MaterialHeadView(Context baseContext, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(baseContext, attrs, defStyleAttr);
        initViews(baseContext);
    }

    public final void initViews(Context baseContext) {
        LayoutInflater.from(baseContext).inflate(R.layout.view_material_head, this);

        firstTabLayout = (RelativeLayout) findViewById(R.id.latest_pst_rl);
        secondTabLayout = (RelativeLayout) findViewById(R.id.hot_pst_rl);

        firstTabText = (TextView) findViewById(R.id.latest_pst_tv);
        secondTabText = (TextView) findViewById(R.id.hot_pst_tv);

        firstTabIndicator = (TextView) findViewById(R.id.latest_pst_indicator_tv);
        secondTabIndicator = (TextView) findViewById(R.id.hot_pst_indicator_tv);

        // The three arrays must stay in the same order, because one index selects a tab's
        // container, label and indicator and is the position reported to the listener.
        tabLayouts = new RelativeLayout[] { firstTabLayout, secondTabLayout };
        tabTexts = new TextView[] { firstTabText, secondTabText };
        tabIndicators = new TextView[] { firstTabIndicator, secondTabIndicator };

        for (RelativeLayout layout : tabLayouts) {
            layout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // 判断当前选择的tab下标
        for (int i = 0; i < tabLayouts.length; i++) {
            if (tabLayouts[i].getId() == viewId) {
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabIndicators[i].setVisibility(VISIBLE);
                // 执行tab点击回调
                if (tabClickListener != null) {
                    tabClickListener.onMatericalTabClick(i);
                }
            } else {
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // INVISIBLE rather than GONE keeps the unselected indicator's space reserved.
                tabIndicators[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void setOnMaterialTabClickListener(OnMaterialTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    /**
     * Use this for selection set from code; a position outside 0..1 leaves both tabs unselected.
     */
    public void setTabBg(int position) {
        for (int i = 0; i < tabLayouts.length; i++) {
            if (i == position) {
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tabIndicators[i].setVisibility(VISIBLE);
            } else {
                tabTexts[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tabIndicators[i].setVisibility(INVISIBLE);
            }
        }
    }
}
