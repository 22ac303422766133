/*
 * Shows a bottom sheet with a non-cyclic wheel of the numbers 1 to 10 and reports the picked
 * number through an OnSelectListener. The wheel's selection callback stores the number itself, not
 * its position, and the confirm button sends it. Tapping the background view reports -1 with
 * "bottom" instead, and cancel reports nothing. Every path dismisses, which unbinds the views and
 * drops the listener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;

public class CustomSelectedClassPopup extends BottomPopupView {


    private OnSelectListener onSelectListener;

    /**
     * Wheel values 1 to 10 in order, so position i holds i+1.
     */
    private List<Integer> mOptionsItems; // 选项数据
    private ArrayWheelAdapter mArrayWheelAdapter;
    /**
     * Holds the picked number, not its wheel position; it starts at 1, the first item, so
     * confirming without scrolling reports 1.
     */
    private int mSelectedIndex = 1; // 默认选中项

    public CustomSelectedClassPopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @BindView(R.id.mWheelView)
    WheelView mWheelView;


    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_selected_class_popup;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting unbinder to null keeps a repeated dismiss from calling unbind again, which would
        // throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        onSelectListener = null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        mWheelView.setCyclic(false);
        mWheelView.setTextSize(14);
        mWheelView.setTextColorCenter(getResources().getColor(R.color.color_333333));
        mWheelView.setTextColorOut(getResources().getColor(R.color.color_333333));
        // Both text colours are the same, so colour does not set the centred item apart.
        mWheelView.setLineSpacingMultiplier(2f);

        mOptionsItems = new ArrayList<>();
        mOptionsItems.add(1);
        mOptionsItems.add(2);
        mOptionsItems.add(3);
        mOptionsItems.add(4);
        mOptionsItems.add(5);
        mOptionsItems.add(6);
        mOptionsItems.add(7);
        mOptionsItems.add(8);
        mOptionsItems.add(9);
        mOptionsItems.add(10);

        mArrayWheelAdapter = new ArrayWheelAdapter(mOptionsItems);
        mWheelView.setAdapter(mArrayWheelAdapter);

        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Maps position to value; for example, position 3 gives 4.
                mSelectedIndex = mOptionsItems.get(index);
            }
        });
    }



    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.id_cancel, R.id.id_confirm, R.id.linerBg})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.id_cancel:
                dismiss();
                break;

            case R.id.id_confirm:{
                if (onSelectListener != null) {
                    // The label argument is the fixed text "right", so callers can tell confirm
                    // from the background tap by this string or by the -1 index.
                    onSelectListener.onSelect(mSelectedIndex, "right");
                }
                dismiss();
            }
            break;

            case R.id.linerBg:{
                if (onSelectListener != null) {
                    onSelectListener.onSelect(-1, "bottom");
                }
                dismiss();
            }
            break;
        }
    }
}
