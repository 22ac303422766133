/*
 * Shows a bottom sheet with a non-cyclic wheel of twelve fixed grade labels and reports the chosen
 * label through an OnSelectListener. The wheel callback stores the label at the current position,
 * and confirm sends it, using the first label when the wheel has not reported a pick. Cancel
 * reports nothing. Both paths dismiss, which unbinds the views and drops the listener.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.text.TextUtils;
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

/**
 * Description: <选择年级>
 */
public class CustomSelectedGradePopup extends BottomPopupView {


    private OnSelectListener onSelectListener;

    /**
     * Twelve labels in wheel order; position 0 is the fallback that confirm sends.
     */
    private List<String> mOptionsItems; // 选项名称
    private ArrayWheelAdapter mArrayWheelAdapter;
    /**
     * Holds the picked label text, not a position; it stays null until the wheel reports a
     * selection.
     */
    private String mSelectedIndex; // 选中项

    public CustomSelectedGradePopup(@NonNull Context context, OnSelectListener onSelectListener) {
        super(context);
        this.onSelectListener = onSelectListener;
    }

    @BindView(R.id.mWheelView)
    WheelView mWheelView;


    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_selected_grade_popup;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Setting unbinder to null keeps a repeated dismiss from reaching unbind twice, which
        // throws.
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
        mWheelView.setLineSpacingMultiplier(2f);

        mOptionsItems = new ArrayList<>();
        mOptionsItems.add("一");
        mOptionsItems.add("二");
        mOptionsItems.add("三");
        mOptionsItems.add("四");
        mOptionsItems.add("五");
        mOptionsItems.add("六");
        mOptionsItems.add("七");
        mOptionsItems.add("八");
        mOptionsItems.add("九");
        mOptionsItems.add("高一");
        mOptionsItems.add("高二");
        mOptionsItems.add("高三");

        // The adapter is built from mOptionsItems, and the selection callback indexes that same
        // list by wheel position.
        mArrayWheelAdapter = new ArrayWheelAdapter(mOptionsItems);
        mWheelView.setAdapter(mArrayWheelAdapter);

        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Example: scrolling to position 9 stores the tenth label.
                mSelectedIndex = mOptionsItems.get(index);
            }
        });
    }



    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.id_cancel, R.id.id_confirm})
    public void onViewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.id_cancel:
                dismiss();
                break;

            case R.id.id_confirm:{
                if (onSelectListener != null) {
                    // The position argument is always 1 here, so only the label carries the
                    // choice; TextUtils.isEmpty treats the unset null as empty.
                    onSelectListener.onSelect(1, TextUtils.isEmpty(mSelectedIndex) ? mOptionsItems.get(0): mSelectedIndex);
                }
                dismiss();
            }
            break;
        }
    }
}
