/*
 * Shows a centered popup that lists saved devices, read from a JSON array stored in preferences
 * under Scan_add_c1_device. The user can open a device, delete devices or add a new one. onCreate
 * builds the RecyclerView and its adapter, loads the stored list and connects item taps to
 * C1DevInfoActivity and delete taps to deleteDev. deleteDev rewrites the stored JSON without the
 * removed device, refreshes the adapter and posts EVENT_MBRUSH_DELETE_DEVICE on the event bus. The
 * tvDeleteDev toggle switches the adapter's delete mode, and the toggle is hidden whenever the
 * list becomes empty.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.C1DevInfoActivity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.adapter.C1DeviceListAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c1.C1DevInfo;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.JsonUtils;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class CustomMbrushListPopupView extends CenterPopupView {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tvDeleteDev)
    TextView tvDeleteDev;
    /**
     * This adapter is created in onCreate; deleteDev and onClick both read it, so they rely on
     * onCreate having run.
     */
    private C1DeviceListAdapter mAdapter;

    /**
     * This button lives inside the adapter's empty view, not in the popup layout, so it is found
     * by hand instead of bound.
     */
    private TextView tvAddDev;
    private Unbinder unbinder;


    public CustomMbrushListPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131558988;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // The popup's height stays between 30% and 45% of the screen height; on a 2000 px screen
        // that is 600 to 900 px, with the int cast cutting off any fraction.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .45f);
    }

    @Override
    public int getMinimumHeight() {
        return (int) (com.lxj.xpopup.util.XPopupUtils.getScreenHeight(getContext()) * .3f);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The empty view is inflated with no parent; the adapter shows it while it has no items,
        // and it carries the add button.
        View empty = LayoutInflater.from(getContext()).inflate(2131559230, null);
        // The adapter starts with no data, and the stored list is set a few lines below.
        mAdapter = new C1DeviceListAdapter(null);
        mAdapter.setEmptyView(empty);
        mRecyclerView.setAdapter(mAdapter);
        this.tvAddDev = (TextView) empty.findViewById(R.id.tvAddDev);

        // This is the same preference key that deleteDev reads and rewrites.
        String devE = PreferenceStore.getString(getContext(), "Scan_add_c1_device");


        if (!TextUtils.isEmpty(devE)) {
            // Parse errors are caught and printed, which leaves the list empty, so bad stored JSON
            // shows the empty view instead of crashing the popup.
            try {


                List<C1DevInfo> c1DevInfos = JsonUtils.fromJsonList(devE, C1DevInfo.class);
                mAdapter.setList(c1DevInfos);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no devices the delete toggle is hidden, since there is nothing to delete.
        if (mAdapter.getData().size() == 0) {
            tvDeleteDev.setVisibility(View.GONE);
        }
        mAdapter.setOnItemClickListener(new C1DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(C1DevInfo devInfo, View view) {
                // Tapping a row opens the detail screen and leaves the popup showing.
                C1DevInfoActivity.start(getContext(), devInfo);
            }

            @Override
            public void onItemDelete(C1DevInfo devInfo, View view) {
                // Delete taps go through deleteDev, which removes the device from preferences as
                // well as from the list.
                deleteDev(devInfo);
            }
        });
        tvAddDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This listener is set by hand rather than through ButterKnife, so this 1500 ms
                // window is its only guard against repeated taps.
                if (ClickUtils.isFastClickWithin(v, 1500)) {
                    return;
                }

                // The popup is dismissed and the device-adding screen is opened only when the
                // callback reports true; any other result leaves the popup open.
                PermissionRequester.getInstance().requestPermission(getContext(), 7, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean isPermission) {
                        if (isPermission) {
                            dismiss();
                            DeviceAll6Activity.launch(getContext());

                            // The analytics event is sent only after permission is granted and the
                            // screen is launched.
                            AnalyticsTracker.getInstance().onEvent(getContext(), "c1_sb_tianjia", "C1_设备管理_扫码添加设备");

                        }

                    }
                });


            }
        });
    }

    /**
     * Reads the stored list fresh instead of using the adapter's data, keeps every entry whose
     * SSID differs from devInfo's, and writes the rest back. All entries that share the SSID go:
     * stored [A(x), B(y), C(x)] with an x device deleted leaves [B]. Nothing is written or
     * refreshed when the stored string is empty or parses to a null or empty list.
     */
    public void deleteDev(C1DevInfo devInfo) {

        List<C1DevInfo> homeDevInfo = new ArrayList<>();
        String devE = PreferenceStore.getString(getContext(), "Scan_add_c1_device");
        if (!TextUtils.isEmpty(devE)) {
            List<C1DevInfo> c1DevInfos = JsonUtils.fromJsonList(devE, C1DevInfo.class);
            if (c1DevInfos != null && c1DevInfos.size() > 0) {

                for (int i = 0; i < c1DevInfos.size(); i++) {
                    // The stored entry's SSID is the receiver of equals and devInfo's SSID is the
                    // argument.
                    if (!c1DevInfos.get(i).getSsid().equals(devInfo.getSsid())) {
                        homeDevInfo.add(c1DevInfos.get(i));
                    }

                }

                // The list is saved before the adapter is refreshed, so readers of the key see the
                // new list by the time the event below is posted.
                PreferenceStore.putString2(getContext(), "Scan_add_c1_device", JsonUtils.toJson(homeDevInfo));


                mAdapter.setList(homeDevInfo);
                mAdapter.notifyDataSetChanged();
                // The toggle is hidden once the last device is gone.
                if (mAdapter.getData().size() == 0) {
                    tvDeleteDev.setVisibility(View.GONE);
                }
                // Posting the event lets other listeners on the event bus react to the deletion
                // after the stored list has changed.
                IEventBus.post(new EventBusEntity("EVENT_MBRUSH_DELETE_DEVICE"));
            }
        }
    }


    @OnClick(R.id.tvDeleteDev)
    public void onClick(View view) {
        if (view.getId() == R.id.tvDeleteDev) {
            // The toggle does nothing when the list is empty.
            if (mAdapter.getData().size() == 0) {
                return;
            }

            // The view's selected state serves as the delete-mode flag: selected means the delete
            // controls are showing.
            tvDeleteDev.setSelected(!tvDeleteDev.isSelected());

            if (tvDeleteDev.isSelected()) {

                // In delete mode the toggle shows a cancel label and a different color.
                tvDeleteDev.setText("取消");
                tvDeleteDev.setTextColor(getContext().getResources().getColor(2131100130));

                mAdapter.showDelete(true);
            } else {
                // Leaving delete mode restores the original label and color and hides the per-item
                // delete controls.
                tvDeleteDev.setTextColor(getContext().getResources().getColor(2131100163));

                tvDeleteDev.setText("删除设备");
                mAdapter.showDelete(false);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
