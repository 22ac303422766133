/*
 * Builds a tappable row with an icon and a name that works as a checkbox. Each tap flips the
 * checked flag, swaps the icon between the pressed and plain drawables, then tells one registered
 * listener. The name and starting state can come from XML attributes.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;

public class CheckBoxView extends LinearLayout {
    public boolean checked = false;
    public ImageView checkIcon;
    public TextView nameText;
    public OnCheckBoxClickListener clickListener;
    /**
     * The field initializer runs before the constructor body calls initView, so this handler is
     * already non-null when initView installs it on the row.
     */
    public OnClickListener clickHandler = new OnClickListener() {
        @Override
        public void onClick(View v) {
            checked = !checked;
            setCheckBoxBg(checked);
            if (clickListener != null) {
                clickListener.onCheckBoxClick(CheckBoxView.this);
            }
        }
    };

    public interface OnCheckBoxClickListener {
        void onCheckBoxClick(View checkBoxView);
    }

    public CheckBoxView(Context context) {
        super(context);
        initView(context, null);
    }

    public CheckBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CheckBoxView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void setCheckBoxBg(boolean isChecked) {
        checkIcon.setImageResource(isChecked ? R.drawable.cat_grey_select_pressed : R.drawable.cat_grey_select);
    }

    /**
     * Attribute index 1 is the name and index 0 the starting checked state (default false);
     * without attributes the row starts unchecked.
     */
    public final void initView(Context context, @Nullable AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.check_box_view_item_layout, this);
        checkIcon = findViewById(R.id.check_icon);
        nameText = findViewById(R.id.name_text);
        if(attrs!=null){
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBoxView);
            String name = ta.getString(1);
            if (!TextUtils.isEmpty(name)) {
                setItemName(name);
            }
            checked = ta.getBoolean(0, false);
            ta.recycle();
        }
        setOnClickListener(clickHandler);
        setSelect(checked);
    }

    public void setItemName(String name) {nameText.setText(name);}

    public void setOnCheckBoxClickListener(OnCheckBoxClickListener listener) {clickListener = listener;}

    /**
     * Sets the state and icon without calling the listener, so only taps produce callbacks.
     */
    public void setSelect(boolean select) {
        checked = select;
        setCheckBoxBg(checked);
    }
}
