/*
 * Bottom sheet that lets the user pick a number from 1 to 10 on a non-cyclic wheel and reports it
 * through an OnSelectListener. onCreate binds the views, fills the wheel and keeps mSelectedIndex
 * in step with scrolling. A click then either dismisses silently, or reports that value with
 * "right", or reports -1 with "bottom" for a tap on the empty area, and closes the popup.
 * onDestroy releases the bindings and the listener, so nothing is reported after destruction.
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

public class CustomBirthdatePopup extends BottomPopupView {
    private OnSelectListener onSelectListener;
    private Unbinder unbinder;
    @BindView(R.id.wheel_view)
    WheelView mWheelView;
    private ArrayWheelAdapter mArrayWheelAdapter;
    private List<Integer> mOptionsItems;
    /**
     * Holds the picked item's value rather than its wheel position. It starts at 1, the first
     * item's value, so pressing OK without scrolling reports 1.
     */
    private int mSelectedIndex =1;

    public CustomBirthdatePopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because destroy can run before onCreate has bound anything. Unbinding detaches
        // the wheel field and the three click listeners.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Dropping the listener means nothing more is reported once the popup is destroyed.
        onSelectListener = null;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_custom_birthdate;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to run before the wheel is configured, because it is what assigns
        // mWheelView. It also wires the three click targets to onViewClick.
        unbinder = ButterKnife.bind(this);
        mWheelView.setCyclic(false);
        mWheelView.setTextSize(14);
        mWheelView.setTextColorCenter(getResources().getColor(R.color.font_1));
        mWheelView.setTextColorOut(getResources().getColor(R.color.font_1));
        mWheelView.setLineSpacingMultiplier(2);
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
                // Maps the wheel position to its value; for example, position 3 becomes 4.
                mSelectedIndex = mOptionsItems.get(index);
            }
        });
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_btn_dismiss, R.id.tv_btn_ok, R.id.fl_empty})
    public void onViewClick(View v) {
        // tv_btn_dismiss closes without reporting. Only OK and the empty area call the listener,
        // and every branch ends in dismiss.
        switch (v.getId()) {
            case R.id.tv_btn_dismiss:
                dismiss();
                break;
            case R.id.tv_btn_ok:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(mSelectedIndex, "right");
                }
                dismiss();
                break;
            case R.id.fl_empty:
                if (onSelectListener != null) {
                    onSelectListener.onSelect(-1, "bottom");
                }
                dismiss();
                break;
        }
    }
}
