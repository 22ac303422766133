/*
 * Shows a fixed list of six device categories and lets the user mark one as current. initView
 * builds the DeviceModel list, flags the entry whose type equals AppHelper.getMachineType, and
 * hands the list to the adapter. initData asks the server for machine images, and
 * OnGetMachineImage writes each image URL onto the entry with the matching type. Tapping a row
 * moves the current flag to that row, in memory only. initListener dereferences modelListAdapter,
 * so initView must run before it.
 */
package com.talralio.apartmentsabc.activity.device;

import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.DeviceModelListAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DeviceModel;
import com.talralio.common.bean.MachineImageBean;
import com.talralio.common.listener.OnGetMachineImageListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;

public class DeviceManageActivity extends BaseActivity implements  View.OnClickListener , OnGetMachineImageListener {
    @BindView(R.id.title_bar)
    View mTitleBar;
    @BindView(R.id.rv_dev_model)
    RecyclerView mRvDevModel;

    private Unbinder unbinder;

    /**
     * The same deviceModels list is given to the adapter here and again through setList. Row taps
     * and image callbacks both edit its entries in place.
     */
    protected DeviceModelListAdapter modelListAdapter;
    protected List<DeviceModel> deviceModels;

    @Override
    public int setLayoutId() {
        return R.layout.activity_device_manage;
    }

    @Override
    public void initView() {
        // Registers for event bus delivery. onEvent's switch has no cases, so received events
        // currently change nothing.
        IEventBus.register(this);
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleBar)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
        // Six entries are added with types 0 to 5 in order, so each entry's index equals its type.
        // Worked example: if getMachineType returns 3, only the A4 entry at index 3 starts flagged
        // current. A value outside 0 to 5 leaves no entry flagged.
        deviceModels = new ArrayList<>();

        DeviceModel deviceModel1 = new DeviceModel();
        deviceModel1.setmDevType(0);
        deviceModel1.setCurreentDev(AppHelper.getMachineType(this) == 0);
        deviceModel1.setDevName("错题机系列");
        deviceModels.add(deviceModel1);

        DeviceModel deviceModel12 = new DeviceModel();
        deviceModel12.setmDevType(1);
        deviceModel12.setCurreentDev(AppHelper.getMachineType(this) == 1);
        deviceModel12.setDevName("标签打印机");
        deviceModels.add(deviceModel12);

        DeviceModel deviceModel13 = new DeviceModel();
        deviceModel13.setmDevType(2);
        deviceModel13.setCurreentDev(AppHelper.getMachineType(this) == 2);
        deviceModel13.setDevName("智能云盒");
        deviceModels.add(deviceModel13);

        DeviceModel deviceModel14 = new DeviceModel();
        deviceModel14.setmDevType(3);
        deviceModel14.setCurreentDev(AppHelper.getMachineType(this) == 3);
        deviceModel14.setDevName("A4打印机");
        deviceModels.add(deviceModel14);

        DeviceModel deviceModel15 = new DeviceModel();
        deviceModel15.setmDevType(4);
        deviceModel15.setCurreentDev(AppHelper.getMachineType(this) == 4);
        deviceModel15.setDevName("迷你彩色打印机");
        deviceModels.add(deviceModel15);

        DeviceModel deviceModel16 = new DeviceModel();
        deviceModel16.setmDevType(5);
        deviceModel16.setCurreentDev(AppHelper.getMachineType(this) == 5);
        deviceModel16.setDevName("全科辅导笔");
        deviceModels.add(deviceModel16);


        modelListAdapter = new DeviceModelListAdapter(deviceModels);
        mRvDevModel.setLayoutManager(new LinearLayoutManager(this));

        mRvDevModel.setAdapter(modelListAdapter);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after calling onBackClick, so the default key
        // handling is skipped for it. Every other key falls through to super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackClick();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void initData() {
        ServerApi serverApi = new ServerApi(this);
        // The response arrives through this activity's OnGetMachineImage, because the activity is
        // passed as the listener.
        serverApi.getMachineImage(this);
    }

    @Override
    public void initListener() {
        modelListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                for (int j = 0; j < deviceModels.size(); j++) {
                    deviceModels.get(j).setCurreentDev(false);
                }
                deviceModels.get(i).setCurreentDev(true);
                modelListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
    }

    @OnClick({R.id.iv_add_dev})
    public void onClickListener(View v) {
        // isFastClick drops rapid repeat taps before the id check. Only iv_add_dev is wired here,
        // and it closes the screen through onBackPressed.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_add_dev) {
            onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity busEntity) {
        switch (busEntity.getId()) {
        }
    }

    @Override
    public void OnGetMachineImage(MachineImageBean machineImageBean) {
        // A null bean leaves the list untouched. Otherwise every entry is checked against all six
        // types, and an entry with a type outside 0 to 5 gets no image.
        if (machineImageBean != null) {
            for (int i = 0; i < deviceModels.size(); i++) {
                if (deviceModels.get(i).getmDevType() == 0) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getApp_bimg_uri());
                }
                if (deviceModels.get(i).getmDevType() == 1) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getLabel_bimg_uri());
                }
                if (deviceModels.get(i).getmDevType() == 2) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getCloud_bimg_uri());
                }
                if (deviceModels.get(i).getmDevType() == 3) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getCloud_bimga4_uri());
                }
                if (deviceModels.get(i).getmDevType() == 4) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getCloud_mbrush_uri());
                }
                if (deviceModels.get(i).getmDevType() == 5) {
                    deviceModels.get(i).setImgUrl(machineImageBean.getElectron_bimg_uri());
                }
            }
            // Hands the same updated list back so the adapter redraws the rows with the new image
            // URLs.
            modelListAdapter.setList(deviceModels);
        }

    }
}
