/*
 * Provides a two-tab switcher: tapping a tab highlights it and reports its index, 0 or 1, to the
 * listener if one is set. setTabBg does only the highlighting. This lets initView and outside
 * callers select a tab without calling the listener.
 */
package com.talralio.apartmentsabc.views.stricker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class PicStickerTabView extends LinearLayout implements View.OnClickListener {
    public LinearLayout firstTab;
    public LinearLayout secondTab;
    public ImageView firstIcon;
    public ImageView secondIcon;
    public TextView firstLabel;
    public TextView secondLabel;
    public OnPicTabItemClickListener listener;

    /**
     * Both declared constructors take an AttributeSet, so the view cannot be built from a Context
     * alone.
     */
    public PicStickerTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PicStickerTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_pic_tab, this);
        firstTab = findViewById(R.id.first_tab);
        secondTab = findViewById(R.id.second_tab);
        firstIcon = findViewById(R.id.first_icon);
        secondIcon = findViewById(R.id.second_icon);
        firstLabel = findViewById(R.id.first_label);
        secondLabel = findViewById(R.id.second_label);
        firstTab.setOnClickListener(this);
        secondTab.setOnClickListener(this);
        // Tab 0 starts selected, and the listener is not called for this starting state.
        setTabBg(0);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.first_tab) {
            setTabBg(0);
            if (listener != null) {
                listener.onPicTabItemClick(0);
            }
        } else if (id == R.id.second_tab) {
            setTabBg(1);
            if (listener != null) {
                listener.onPicTabItemClick(1);
            }
        }
    }

    public void setOnPicTabItemClickListener(OnPicTabItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnPicTabItemClickListener {
        void onPicTabItemClick(int index);
    }

    /**
     * 根据选中的标签切换文字显示和图标颜色
     */
    public void setTabBg(int i) {
        // INVISIBLE, unlike GONE, keeps the hidden label's space, so switching tabs does not
        // change how much room the labels take. An index other than 0 or 1 hides both labels and
        // turns both icons grey.
        firstLabel.setVisibility(i == 0 ? VISIBLE : INVISIBLE);
        secondLabel.setVisibility(i == 1 ? VISIBLE : INVISIBLE);
        int primaryColor = getResources().getColor(R.color.primary);
        int gray51Color = getResources().getColor(R.color.gray_51);
        firstIcon.setColorFilter(i == 0 ? primaryColor : gray51Color);
        secondIcon.setColorFilter(i == 1 ? primaryColor : gray51Color);
    }
}
