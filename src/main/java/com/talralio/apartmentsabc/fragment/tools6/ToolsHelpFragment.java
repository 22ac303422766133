/*
 * Shows help pages for each machine type inside a tools tab: a horizontal RecyclerView lists
 * device types, and a child container shows one HelpFragment per type. On first visibility the ten
 * help fragments are created and the device list is loaded from PrinterHelper. The current machine
 * type from AppHelper then picks the matching help page, and after a 1000 ms delay the list
 * scrolls near that type. Tapping a device item reselects the page through initTopView, and
 * scrolling the list moves a three-dot indicator. Views come from ToolsHelpFragment_ViewBinding
 * and are null after unbind, so delayed work checks them first.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools6.DeviceItemAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.FeedBackActivity;
import com.talralio.apartmentsabc.v2.fragment.HelpFragment;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.user.SourceNaterialInfo;
import com.talralio.common.listener.user.OnGuardianListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.MachineTypeHelper;
import unnamed.ThreadUtils;

/**
 * 帮选-机型 帮助
 *
 */
public class ToolsHelpFragment extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity> {

    /**
     * 接口
     */
    private UserApi userApi;
    /**
     * Created in initData with mActivity as context and used only to record one event there.
     */
    private ServerApi api;
    /**
     * 当前展示的机型Type
     */
    private int mMachineType;
    @BindView(R.id.lItem_index)
    LinearLayout mLItemIndex;
    /**
     * 机型列表
     */
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;
    @BindView(R.id.img_three_index)
    ImageView imgThreeIndex;
    /**
     * 机型适配器
     */
    private DeviceItemAdapter mDeviceItemAdapter;
    /**
     * Set in onCreate by casting the host activity, so hosting this fragment in any other activity
     * fails with a ClassCastException.
     */
    private Main6Activity mActivity;
    private Unbinder mUnbinder;
    @BindView(R.id.img_point_message)
    ImageView mImgPointMessage;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private int mScrollDx;
    /**
     * Cast from getParentFragment in onCreate, so this fragment must be nested inside a
     * ToolsFragment6.
     */
    private ToolsFragment6 mParentFragment;

    /**
     * 各机型的帮助 Fragment
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    /**
     * The help fragment currently shown in fl_container, hidden again when another one is
     * selected.
     */
    private Fragment mFragmentContent;
    /**
     * Default passed to FeedBackActivity until initTopView finds an adapter item whose machine
     * type matches.
     */
    private String devName = "错题机";

    public static ToolsHelpFragment newInstance() {
        return new ToolsHelpFragment();
    }

    @BindView(R.id.tv_customerService)
    TextView tvCustomerService;

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_help6;
    }

    @Override
    public void initData() {
        // mActivity must already be set by onCreate, since ServerApi and UserApi are both built
        // from it.
        api = new ServerApi(mActivity);
        api.recordEvent("owner", "800000000");
        userApi = new UserApi(mActivity);
    }

    @Override
    public void initListener() {
        // Item taps come back to onCustomItemClick, so mDeviceItemAdapter must be created in
        // initView before this runs.
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only logs whether the list stopped at its end or its start; it changes no state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.info("SCROLL_STATE_IDLE=" + (newState == RecyclerView.SCROLL_STATE_IDLE));
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        Logger2.info("到达底部");
                    } else if (!mRvDevicesType.canScrollVertically(-1)) {
                        Logger2.info("到顶了");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // The return value is discarded; only the last visible position drives the
                    // indicator.
                    layoutManager.findFirstVisibleItemPosition();
                    final int lastPosition = layoutManager.findLastVisibleItemPosition();
                    // The last visible position selects one of three dots: for example 3 gives dot
                    // 1, 6 gives dot 2 and 9 gives dot 3.
                    if (lastPosition < 5) {//这里直接计算lastposition
                        updateIndicator(ToolsHelpFragment.this, 1);
                    } else if (lastPosition >= 5 && lastPosition <= 7) {
                        updateIndicator(ToolsHelpFragment.this, 2);
                    } else {
                        updateIndicator(ToolsHelpFragment.this, 3);
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        mUnbinder = ButterKnife.bind(this, view);
        IEventBus.register(this);
        // Starts with no data; onFragmentFirstVisible and onFragmentVisibleChange fill it from
        // PrinterHelper.
        mDeviceItemAdapter = new DeviceItemAdapter(null, true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(mLayoutManager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
    }

    /**
     * Runs before the view is created, so the activity and parent references are ready for
     * initData, initView and the listeners.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsFragment6) getParentFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration happens in initView, but this unregisters only in onDestroy, so events keep
        // arriving while the fragment object lives.
        IEventBus.unRegister(this);
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * Delivered on the main thread, so getMessagePoint may touch the message dot directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE":
                try {
                    getMessagePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Must run before initTopView, because setViewPagerCenterCurrentItem indexes into the list
        // this fills.
        showMachineView();
        List<ToolsDeviceItemEntity> datas = PrinterHelper.getInstance().getToolsDeviceListCompact(mActivity);
        // The list is loaded before initTopView so its loop can find a name for the current type.
        mDeviceItemAdapter.setList(datas);
        int machineType = AppHelper.getMachineType(mActivity);
        initTopView(machineType);
        doDeviceIndexMove(machineType, 1000L);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // Repeats the first-visible setup each time the fragment becomes visible again,
            // without rebuilding mModelFragments.
            List<ToolsDeviceItemEntity> datas = PrinterHelper.getInstance().getToolsDeviceListCompact(mActivity);
            mDeviceItemAdapter.setList(datas);
            int machineType = AppHelper.getMachineType(mActivity);
            initTopView(machineType);
            doDeviceIndexMove(machineType, 1000L);
            // The message dot is fetched only when getUsrId returns a non-empty id.
            if (!TextUtils.isEmpty(getUsrId())) {
                getMessagePoint();
            }
        }

    }

    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity entity) {
        // Switches the help page and the highlighted item only; the stored machine type from
        // AppHelper is not changed here.
        initTopView(entity.getMachineType());
    }

    /**
     * 当有机型选择时，module需要更改对应的机型逻辑业务
     */
    private void initTopView(int machineType) {
        // Maps a machine type to a position in mModelFragments: type 1 goes to index 2
        // (HelpFragment.newInstance(1)), type 2 goes to index 4 (newInstance(6)), type 15 goes to
        // index 9, and any unlisted type goes to index 0.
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
        mDeviceItemAdapter.setCurrentMachineType(machineType);
        // Scans every item without stopping, so when several items share the type the last one's
        // name wins; with no match devName stays as it was.
        for (ToolsDeviceItemEntity entity : mDeviceItemAdapter.getData()) {
            if (machineType == entity.getMachineType()) {
                devName = entity.getName();
            }
        }
    }

    @OnClick({R.id.tv_feedback, R.id.tv_customerService, R.id.service_type})
    public void onViewClick(View view) {
        // Returns early when ClickUtils.isFastClick reports the tap, on top of the debouncing done
        // by the binding's listeners.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tv_feedback:
                // Feedback needs a user id; without one the login popup is shown and no activity
                // starts.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                FeedBackActivity.launch(mActivity, devName);
                break;
            case R.id.tv_customerService://联系客服
                EventTracker.getInstance().onEvent("帮助_在线客服");
                PrinterHelper.getInstance().showCustomerService(mActivity);
                break;
            case R.id.service_type://服务类型
                // The fixed argument 1 is passed through unchanged to PrinterHelper.
                PrinterHelper.getInstance().showCustomerServiceOfType(mActivity, 1);
                break;
        }
    }

    /**
     * Static forwarders let the anonymous listener and Runnable classes reach the adapter and
     * indicator through an explicit instance.
     */
    public static DeviceItemAdapter getDeviceItemAdapter(ToolsHelpFragment that) {
        return that.mDeviceItemAdapter;
    }

    public static void updateIndicator(ToolsHelpFragment that, int i) {
        that.shouIndicator(i);
    }

    /**
     * 显示 {@link #mModelFragments} 中指定位置的 Fragment
     */
    private void setViewPagerCenterCurrentItem(int currentItem) {
        // If mModelFragments is still empty, for example when an item is tapped before first
        // visibility, get throws, the exception is printed and no page changes.
        try {
            showMachineFragment(mModelFragments.get(currentItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 机型列表滑动时更新Indicator
     */
    private void shouIndicator(final int suppose) {
        // Exactly one of the three dots is selected for values 1 to 3; any other value clears all
        // of them.
        mImgFirstIndex.setSelected(suppose == 1);
        mImgSecondIndex.setSelected(suppose == 2);
        imgThreeIndex.setSelected(suppose == 3);
    }

    /**
     * {@link #mModelFragments} 机型Fragment切换
     */
    private void showMachineFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        // Selecting the fragment that is already shown does nothing, so no empty transaction is
        // committed.
        if (mFragmentContent != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mFragmentContent != null) {
                transaction.hide(mFragmentContent);
            }
            mFragmentContent = fragment;
            if (!fragment.isAdded()) {
                // commitAllowingStateLoss lets this run after the state is saved without throwing
                // an IllegalStateException, at the cost of the change being lost on restore.
                transaction.add(R.id.fl_container, fragment).show(fragment).commitAllowingStateLoss();
            } else {
                transaction.show(fragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * 加载各机型的帮助 Fragment
     */
    private void showMachineView() {
        // The order sets the index seen by initTopView: index 0 holds newInstance(0), index 4
        // holds newInstance(6) and index 9 holds newInstance(15). Each call appends ten more
        // entries.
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

    /**
     * 延迟后将机型列表滚动到当前机型附近
     */

    private void doDeviceIndexMove(final int machineType, long delay) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delay can outlast the view; after unbind this field is null, so the callback
                // stops here.
                if (mRvDevicesType == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDevicesType.getLayoutManager();
                final int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();//获得RecyclerView可见的最后一个item
                Logger2.debug("findLastVisibleItemPosition" + findLastVisibleItemPosition);
                int mDevicePosition = MachineTypeHelper.getInstance().findMachineTypeIndex(machineType, mDeviceItemAdapter.getData());
                Logger2.debug("mDevicePosition" + mDevicePosition);
                int scollPosition;
                // Trace: with the last visible item at 4, a device at 2 scrolls to 0 and a device
                // at 4 stays at 4. A device at 5 scrolls to 4, and a device at 8 scrolls to the
                // final item, size - 1.
                if (mDevicePosition <= findLastVisibleItemPosition) {
                    if (mDevicePosition == 1 || mDevicePosition == 2 || mDevicePosition == 3) {
                        scollPosition = 0;
                    } else {
                        scollPosition = mDevicePosition;
                    }
                } else {
                    if (mDevicePosition == 5) {
                        scollPosition = 4;
                    } else {
                        scollPosition = mDeviceItemAdapter.getData().size() - 1;
                    }
                }
                final int finalScollPosition = scollPosition;
                // With an empty adapter no scroll is posted, because a target position would not
                // exist.
                if (null != mRvDevicesType.getAdapter() && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    //post 到 RecyclerView 的消息队列后再滚动并刷新
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRvDevicesType == null) {
                                return;
                            }
                            mRvDevicesType.smoothScrollToPosition(finalScollPosition);
                            // Rebinds every item after scrolling so the adapter's current machine
                            // type is redrawn.
                            getDeviceItemAdapter(ToolsHelpFragment.this).notifyDataSetChanged();
                        }
                    });
                }
            }
        }, delay);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the message dot on each resume, but only for a non-empty user id.
        if (!TextUtils.isEmpty(getUsrId())) getMessagePoint();
    }

    /**
     * 获取消息
     */
    private void getMessagePoint() {
        try {
            // Created lazily because an event may arrive before initData has set userApi.
            if (userApi == null) userApi = new UserApi(getContext());
            userApi.getReleaseSourceInfo(new OnGuardianListener() {
                @Override
                public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                    try {
                        // A positive feedback count shows the dot; otherwise INVISIBLE hides it
                        // but keeps its layout space. The try also catches the
                        // NullPointerException thrown when the callback arrives after unbind.
                        mImgPointMessage.setVisibility(sourceNaterialInfo.getAnswer_feedback() > 0 ? View.VISIBLE : View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
