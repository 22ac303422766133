/*
 * Lets the user pick an end hour from a wheel of whole hours, 01:00 to 24:00, and on confirm
 * reports the choice only if it is later than the start hour. init binds and styles the wheel,
 * fills items, preselects the entry equal to endTime and registers a listener that keeps endTime
 * in step with the wheel. setData supplies the start hour and the callback, and show reselects
 * endTime each time the dialog appears. Cancel only closes it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayWheelAdapter;
import unnamed.BaseDialog;
import unnamed.ClickUtils;
import unnamed.ToastUtils;

public class CustomActionTrajectoryEndTimePopup extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.cv_view)
    WheelView mWheelView;
    /**
     * item数据
     */
    public List<String> items;
    /**
     * Holds an item string once the wheel moves; confirm reports this value, and only an exact
     * match with an item preselects the wheel.
     */
    public String endTime;
    public String startTime;
    public OnCustomItemClickListener<String> itemClickListener;

    public CustomActionTrajectoryEndTimePopup(@NonNull Context context, String startTime, String endTime) {
        super(context);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public boolean isCenterPopup() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.popup_custom_action_trajectory_end_time_layout;
    }

    @Override
    public void init() {

        ButterKnife.bind(this);

        mWheelView.setTextSize(22);
        mWheelView.setCyclic(false);
        mWheelView.setItemsVisibleCount(5);
        mWheelView.setTextColorCenter(getContext().getResources().getColor(R.color.pageTitleTextColor));
        mWheelView.setTextColorOut(getContext().getResources().getColor(R.color.divideLine));
        mWheelView.setLineSpacingMultiplier(3f);
        items = new ArrayList<>();
        // Example: i=1 gives "01:00", i=12 gives "12:00", and the last entry is "24:00", making 24
        // items with no "00:00".
        for (int i = 1; i < 25; i++) {
            if (i < 10) {
                items.add(String.format("0%d:00", i));
            } else {
                items.add(String.format("%d:00", i));
            }
        }
        mWheelView.setAdapter(new ArrayWheelAdapter<>(items));

        // If endTime matches no item, setCurrentItem is not called and the wheel keeps its own
        // position.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(endTime)) {
                mWheelView.setCurrentItem((i));
                break;
            }
        }
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endTime = items.get(index);
            }
        });
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // Only the text before the first colon is compared, so minutes are ignored; a
                // non-numeric hour makes parseInt throw NumberFormatException.
                String[] start = startTime.split(":");
                String[] end = endTime.split(":");
                int startHour = Integer.parseInt(start[0]);
                int endHour = Integer.parseInt(end[0]);
                // Example: start "08:00" with end "08:00" gives 8 >= 8, so the toast (start time
                // must be earlier than end time) appears and the dialog stays open; end "09:00"
                // passes.
                if (startHour >= endHour) {
                    ToastUtils.showToast("起点时间必须小于终点时间");
                    return;
                }
                if (itemClickListener != null) {
                    // Code 1 tags an end-time result; the start-time popup sends 0 for its own.
                    itemClickListener.onCustomItemClick(1, endTime);
                }
                dismiss();
                break;

        }
    }

    /**
     * 传递数据
     */
    public void setData(String startTime, OnCustomItemClickListener<String> itemClickListener) {
        // A result is delivered only if this has set a non-null listener before confirm.
        this.itemClickListener = itemClickListener;
        this.startTime = startTime;
    }


    @Override
    public void show() {
        super.show();
        try {
            // Any exception in this block is printed and swallowed, so show itself still returns
            // normally.
            mWheelView.setAdapter(new ArrayWheelAdapter<>(items));
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(endTime)) {
                    mWheelView.setCurrentItem((i));
                    break;
                }
            }
            mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    endTime = items.get(index);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
