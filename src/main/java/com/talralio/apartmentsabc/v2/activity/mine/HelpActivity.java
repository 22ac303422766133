/*
 * Shows a help screen with a horizontal strip of device types above a content area that holds one
 * help fragment per model. initView builds the ten fragments, fills the strip from PrinterHelper,
 * selects the stored machine type and, after one second, scrolls the strip toward it. Tapping a
 * strip item goes through initTopView, which swaps the visible fragment and records the device
 * name that is later passed to feedback. A scroll listener switches two indicator dots, and
 * onResume shows or hides a marker on the feedback entry from a server query.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.tools6.DeviceItemAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.fragment.HelpFragment;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.listener.user.OnGuardianListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceListHelper;
import unnamed.Logger2;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;

public class HelpActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, View.OnClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity> {

    @BindView(R.id.a_help_headView_left)
    RelativeLayout headViewLeft;
    @BindView(R.id.a_help_rv_devices)
    RecyclerView mRvDevicesType;
    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;
    @BindView(R.id.ll_bottom)
    View llBottom;
    @BindView(R.id.right_title)
    TextView tvRightTitle;
    @BindView(R.id.iv_point_message)
    ImageView ivPointMessage;

    /**
     * Last machine type selected; it is also handed to the adapter so the adapter can mark the
     * current item.
     */
    private int mMachineType;
    private DeviceItemAdapter mDeviceItemAdapter;
    private Unbinder mUnbinder;
    private Fragment mFragmentContent;
    /**
     * Help fragments in slot order; initTopView turns machine types into indices into this list,
     * so it must be filled before initTopView runs.
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();//装模块父参数类Fragment类
    private ServerApi api;
    /**
     * Device name sent with feedback; it keeps its initial value when no strip entry has the
     * selected machine type.
     */
    private String devName = "错题机";
    /**
     * Running sum of horizontal scroll deltas since the listener was attached, used to pick which
     * indicator dot is highlighted.
     */
    private int mScrollDx;

    /**
     * Static accessors let the anonymous runnables below reach this instance's fields.
     */
    public static DeviceItemAdapter getDeviceItemAdapter(HelpActivity helpActivity){
        return helpActivity.mDeviceItemAdapter;
    }

    public static int getScrollDx(HelpActivity helpActivity){
        return helpActivity.mScrollDx;
    }

    public static void setScrollDx(HelpActivity helpActivity,int value){
        helpActivity.mScrollDx=value;
    }

    /**
     * Waits delay ms, then picks a scroll target from where the machine type sits in the adapter
     * data, compared with the last visible item. A visible position of 1, 2 or 3 scrolls to 0, and
     * any other visible position is kept. A hidden position of 5 goes to 4, and any other hidden
     * position goes to the last index. For example, with items 0–4 visible in a ten-item list,
     * position 2 scrolls to 0 and position 7 scrolls to 9.
     */
    private void doDeviceIndexMove(int machineType, long delay) {
        ThreadUtils.runDelayed(new Runnable() {
            @Override
            public void run() {
                // The cast relies on initView having installed a LinearLayoutManager before this
                // runnable fires.
                int findLastVisibleItemPosition = ((LinearLayoutManager) mRvDevicesType.getLayoutManager()).findLastVisibleItemPosition();
                Logger2.d("findLastVisibleItemPosition" + findLastVisibleItemPosition);
                int mDevicePosition = DeviceListHelper.getInstance().findMachineTypeIndex(machineType,getDeviceItemAdapter(HelpActivity.this).getData());
                Logger2.d("mDevicePosition" + mDevicePosition);
                final int finalScollPosition;
                if (mDevicePosition <= findLastVisibleItemPosition) {
                    finalScollPosition = mDevicePosition == 1 || mDevicePosition == 2 || mDevicePosition == 3 ? 0 : mDevicePosition;
                } else {
                    finalScollPosition = mDevicePosition == 5 ? 4 : getDeviceItemAdapter(HelpActivity.this).getData().size() - 1;
                }
                // Skips the scroll when the adapter has no items; otherwise the scroll and redraw
                // are queued on the view's message queue.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            mRvDevicesType.smoothScrollToPosition(finalScollPosition);
                            // Redraws every item so the adapter's current-machine highlight
                            // matches the type set in initTopView.
                            getDeviceItemAdapter(HelpActivity.this).notifyDataSetChanged();
                        }
                    });
                }
            }
        }, delay);
    }

    /**
     * Maps a machine type to a fragment index, shows that fragment, then stores the type and
     * copies the matching strip entry's name into devName. For example, type 3 selects index 1,
     * which is the fragment built with argument 2. Types not listed, such as 9, fall back to index
     * 0.
     */
    private void initTopView(int machineType) {
        switch (machineType) {
            case 1:
                setViewPagerCenterCurrentItem(2);
                break;
            case 2:
                setViewPagerCenterCurrentItem(4);
                break;
            case 3:
                setViewPagerCenterCurrentItem(1);
                break;
            case 4:
                setViewPagerCenterCurrentItem(3);
                break;
            case 5:
                setViewPagerCenterCurrentItem(5);
                break;
            case 6:
                setViewPagerCenterCurrentItem(6);
                break;
            case 7:
                setViewPagerCenterCurrentItem(7);
                break;
            case 8:
                setViewPagerCenterCurrentItem(8);
                break;
            case 15:
                setViewPagerCenterCurrentItem(9);
                break;
            default:
                setViewPagerCenterCurrentItem(0);
                break;
        }
        mMachineType = machineType;
        mDeviceItemAdapter.setCurrentMachineType(mMachineType);
        // If several entries share the type, the last match in the data wins.
        for (ToolsDeviceItemEntity toolsDeviceItemEntity : mDeviceItemAdapter.getData()) {
            if (machineType == toolsDeviceItemEntity.getMachineType()) {
                devName = toolsDeviceItemEntity.getName();
            }
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    //显示指定位置的机型页面
    private void setViewPagerCenterCurrentItem(int mPosition) {
        // showMachineView fills indices 0–9, which covers every index used in initTopView. An
        // exception from the lookup or the transaction is only printed, and the current fragment
        // stays in place.
        try {
            showMachineFragment(mModelFragments.get(mPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the visible fragment and shows the target in R.id.main, adding it the first time it is
     * used; asking for the fragment already shown does nothing. commitAllowingStateLoss lets the
     * switch go through even after the activity's state was saved, but the change is then not part
     * of that saved state.
     */
    private void showMachineFragment(Fragment to) {
        FragmentManager fm = HelpActivity.this.getSupportFragmentManager();
        //如果已有的fragment和即将的fragment为一个则不进行切换
        if (mFragmentContent != to) {
            FragmentTransaction transaction = fm.beginTransaction();
            //隐藏已有的fragment
            if (mFragmentContent != null) {
                transaction.hide(mFragmentContent);
            }
            //置为已有正在加载的fragment
            mFragmentContent = to;
            //如果这个Fragment没被添加过，则添加
            if (!to.isAdded()) {
                transaction.add(R.id.main, to).show(to).commitAllowingStateLoss();
            } else {
                //直接显示
                transaction.show(to).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Each list index is what initTopView selects, while the argument is what
     * HelpFragment.newInstance receives; for example, index 4 holds newInstance(6).
     */
    private void showMachineView() {
        mModelFragments.add(HelpFragment.newInstance(0));
        mModelFragments.add(HelpFragment.newInstance(2));
        mModelFragments.add(HelpFragment.newInstance(1));
        mModelFragments.add(HelpFragment.newInstance(3));
        mModelFragments.add(HelpFragment.newInstance(6));
        mModelFragments.add(HelpFragment.newInstance(4));
        mModelFragments.add(HelpFragment.newInstance(5));
        mModelFragments.add(HelpFragment.newInstance(10));
        mModelFragments.add(HelpFragment.newInstance(8));
        mModelFragments.add(HelpFragment.newInstance(15));
    }

    @Override
    public int setLayoutId() {
        return R.layout.a_help;
    }

    @Override
    public void initData() {
        // api is only created in initView, so this call depends on initView having run first.
        api.recordEvent("owner", "800000000");
    }

    @Override
    public void initListener() {
        tvRightTitle.setOnClickListener(this);
        headViewLeft.setOnClickListener(this);
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        findViewById(R.id.a_help_ll_feedback).setOnClickListener(this);
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // These branches only log.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.log("SCROLL_STATE_IDLE=" + (newState == 0));
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        Logger2.log( "到达底部");
                    } else if (!mRvDevicesType.canScrollVertically(-1)) {
                        Logger2.log( "到顶了");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mScrollDx+=dx;
                Logger2.log("mScrollDx = "+mScrollDx+"，dx = "+dx+"，dy = "+dy);
                // Between 10 and 30 neither branch runs, so the dots keep their last state. For
                // example, a total of 20 reached from 0 leaves the first dot selected until the
                // sum passes 30.
                if (mScrollDx<10){
                    mImgFirstIndex.setImageResource(R.drawable.icon_home_device_index_selected);
                    mImgSecondIndex.setImageResource(R.drawable.icon_home_device_index);
                }else if (mScrollDx>30){
                    mImgFirstIndex.setImageResource(R.drawable.icon_home_device_index);
                    mImgSecondIndex.setImageResource(R.drawable.icon_home_device_index_selected);
                }
            }
        });
    }

    @Override
    public void initView() {
        // Binding must come first, because every @BindView field is null until this call.
        mUnbinder = ButterKnife.bind(this);
        api =new ServerApi(this);
        // The fragment list and the adapter are both built before initTopView, which reads both of
        // them.
        showMachineView();
        List<ToolsDeviceItemEntity> machineList = PrinterHelper.getInstance().getToolsDeviceListCompact(this);
        mDeviceItemAdapter = new DeviceItemAdapter(machineList);
        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(mLayoutManager1);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
        // The one-second delay gives the strip time to lay out before its visible positions are
        // measured.
        int machineType = AppHelper.getMachineType(this);
        initTopView(machineType);
        doDeviceIndexMove(machineType, 1000);
    }

    @Override
    public void onClick(View v) {
        // Both feedback entries need a non-empty user id; without one, a toast asks the user to
        // log in and nothing opens.
        if (v.getId() == R.id.a_help_ll_feedback) {//问题反馈
            if (TextUtils.isEmpty(getUsrId())) {
                ToastUtils.show("请登录");
                return;
            }
            // devName holds the name of the device type most recently chosen in initTopView.
            FeedBackActivity.launch(this, devName);
        }
        if (v.getId() == R.id.a_help_headView_left) {
            onLeftClick();
        }
        if (v.getId() == R.id.right_title) {//我的反馈
            if (TextUtils.isEmpty(getUsrId())) {
                ToastUtils.show("请登录账号后再进行查看");
                return;
            }
            MyFeedbackActivity.launch(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击的是返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // finish() runs here, and the key event is still passed on to the superclass
            // afterwards.
            onLeftClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity item) {
        // A strip tap changes the fragment and the device name but does not scroll the strip.
        int machineType = item.getMachineType();
        initTopView(machineType);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The marker is shown when the reported answer-feedback count is above zero; INVISIBLE
            // keeps its layout space when hidden. Only exceptions thrown while starting the
            // request are caught here.
            new UserApi(this).getReleaseSourceInfo(new OnGuardianListener() {
                @Override
                public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceInfo) {
                    ivPointMessage.setVisibility(sourceInfo.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
