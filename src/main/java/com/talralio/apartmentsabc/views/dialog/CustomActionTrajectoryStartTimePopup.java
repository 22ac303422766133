/*
 * Lets the user pick a start hour from a wheel of whole hours, 00:00 to 23:00, and on confirm
 * reports it only if it is earlier than the end hour. init builds and styles the wheel, preselects
 * the entry equal to startTime and registers a listener that keeps startTime in step with the
 * wheel. setData supplies the end hour and the callback. show reselects startTime each time the
 * dialog appears, reusing the adapter set in init. Cancel only closes it.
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

public class CustomActionTrajectoryStartTimePopup extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.cv_view)
    WheelView mWheelView;
    /**
     * item数据
     */
    public List<String> items;
    public String endTime;
    public String startTime;
    public OnCustomItemClickListener<String> itemClickListener;

    public CustomActionTrajectoryStartTimePopup(@NonNull Context context, String startTime, String endTime) {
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
        return R.layout.popup_custom_action_trajectory_start_time_layout;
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
        // Example: i=0 gives "00:00", i=9 gives "09:00" and i=23 gives "23:00", one hour earlier
        // at each position than the end popup's 01:00 to 24:00.
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                items.add(String.format("0%d:00", i));
            } else {
                items.add(String.format("%d:00", i));
            }
        }
        mWheelView.setAdapter(new ArrayWheelAdapter<>(items));

        // Exact string match only; a startTime not in the list leaves the wheel where it is.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(startTime)) {
                mWheelView.setCurrentItem((i));
                break;
            }
        }
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startTime = items.get(index);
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
                // Hours come from the text before the first colon, and minutes are never compared.
                String[] start = startTime.split(":");
                String[] end = endTime.split(":");
                int startHour = Integer.parseInt(start[0]);
                int endHour = Integer.parseInt(end[0]);
                // Example: start "22:00" with end "10:00" gives 22 >= 10, so the toast appears and
                // nothing is reported; start "09:00" passes.
                if (startHour >= endHour) {
                    ToastUtils.showToast("起点时间必须小于终点时间");
                    return;
                }
                if (itemClickListener != null) {
                    // Code 0 marks a start-time result, mirroring 1 in the end-time popup.
                    itemClickListener.onCustomItemClick(0, startTime);
                }
                dismiss();
                break;

        }
    }

    /**
     * 传递数据
     */
    public void setData(String endTime, OnCustomItemClickListener<String> itemClickListener) {
        // Replaces the end hour from the constructor, which the confirm check uses; with a null
        // listener, confirm only closes the dialog.
        this.itemClickListener = itemClickListener;
        this.endTime = endTime;
    }


    @Override
    public void show() {
        super.show();
        try {

            // The adapter is not set again here; any exception is printed and swallowed, and show
            // still returns normally.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).equals(startTime)) {
                    mWheelView.setCurrentItem((i));
                    break;
                }
            }
            mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    startTime = items.get(index);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
