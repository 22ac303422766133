/*
 * Shows a help screen with a horizontal list of device types on top and, below it, one help
 * fragment per device type swapped into a content container. initData builds eleven HelpFragment
 * instances in a fixed order, fills the list adapter, reads the current machine type, shows its
 * fragment and, after a delay, scrolls the list toward that device. Tapping a list item goes
 * through onCustomItemClick to initTopView, which maps the machine type to a fragment index, marks
 * the type in the adapter and picks devName for the feedback page. Scrolling moves a three-image
 * indicator, and event-bus messages and onResume refresh a message dot from a server call.
 */
package com.talralio.apartmentsabc.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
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
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.DeviceListHelper;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.ThreadUtils;

/**
 * Implements the item-click listener so the device list adapter can hand taps back to initTopView.
 */
public class Help7Activity extends MyActivity implements OnCustomItemClickListener<ToolsDeviceItemEntity> {

    @BindView(R.id.mRvDevicesType)
    RecyclerView mRvDevicesType;
    @BindView(R.id.mImgFirstIndex)
    ImageView mImgFirstIndex;
    @BindView(R.id.mImgSecondIndex)
    ImageView mImgSecondIndex;
    @BindView(R.id.imgThreeIndex)
    ImageView imgThreeIndex;
    @BindView(R.id.mImgPointMessage)
    ImageView mImgPointMessage;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tvCustomerService)
    TextView tvCustomerService;
    @BindView(R.id.mLItemIndex)
    LinearLayout mLItemIndex;
    private Unbinder mUnbinder;
    private DeviceItem7Adapter mDeviceItemAdapter;
    /**
     * Filled only by showMachineView; the position in this list is the index initTopView chooses,
     * not the machine type itself.
     */
    private ArrayList<Fragment> mModelFragments = new ArrayList<>();
    /**
     * Fragment now shown in the content container; null until the first switch, and compared by
     * identity in showMachineFragment.
     */
    private Fragment mFragmentContent;
    private UserApi userApi;
    private ServerApi api;
    /**
     * Name passed to the feedback page; initTopView overwrites it with the name of the adapter
     * entry whose machine type matches.
     */
    private String devName = "错题机";
    private int mMachineType;
    private int mScrollDx;

    /**
     * Only switches the help fragment and names; unlike initData it does not scroll the list.
     */
    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity toolsDeviceItemEntity) {
        int machineType = toolsDeviceItemEntity.getMachineType();
        initTopView(machineType);
    }

    /**
     * Starts this screen with no extras; all content is loaded in initData.
     */
    public static void launcher(Context context) {
        Intent intent = new Intent(context, Help7Activity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return com.talralio.apartmentsabc.R.layout.activity_help7;
    }

    @Override
    public void initView() {
        ImmersionBar.with(this)
                .titleBar(R.id.ll_title).statusBarDarkFont(true).init();
        // Binding must come before any use of the view fields below, which are null until then.
        mUnbinder = ButterKnife.bind(this);
        IEventBus.register(this);
        // Starts with no data; the device list is set in initData.
        mDeviceItemAdapter = new DeviceItem7Adapter(null, true);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(manager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
    }

    /**
     * Order matters: fragments must exist before initTopView indexes them, and the adapter needs
     * its list before initTopView looks up devName and before doDeviceIndexMove reads getData.
     */
    @Override
    public void initData() {
        api = new ServerApi(this);
        api.recordEvent("owner", "800000000");
        userApi = new UserApi(this);
        showMachineView();
        List<ToolsDeviceItemEntity> data = PrinterHelper.getInstance().getToolsDeviceListCompact(this);
        mDeviceItemAdapter.setList(data);
        int machineType = AppHelper.getMachineType(this);
        initTopView(machineType);
        // Waits 1000 ms before reading the list's visible positions and scrolling.
        doDeviceIndexMove(machineType, 1000);
    }

    @Override
    public void initListener() {
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //newState是当前RecyclerView滑动状态
                //RecyclerView.SCROLL_STATE_IDLE静止状态;
                //RecyclerView.SCROLL_STATE_DRAGGING：拖动状态;
                //RecyclerView.SCROLL_STATE_SETTLING：自然沉降状态(即手放开屏幕,靠惯性继续滑动状态)
                super.onScrollStateChanged(recyclerView, newState);
                // SCROLL_STATE_IDLE是当前屏幕停止滚动
                boolean isStop = newState == RecyclerView.SCROLL_STATE_IDLE;
                if (isStop) {
                    Logger2.log("SCROLL_STATE_IDLE=" + isStop);
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        //此时已经到达底部了
                        Logger2.log("到达底部");
                    } else if (!mRvDevicesType.canScrollVertically(-1)) {
                        //此时已经到达顶部了
                        Logger2.log("到顶了");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    layoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                    // Picks an indicator from the last visible position: below 5 lights the first,
                    // 5 to 7 the second, 8 or more the third; e.g. last visible 6 lights the
                    // second, and -1 when nothing is visible falls into the first.
                    if (lastVisibleItem < 5) {
                        selectIndicator(Help7Activity.this, 1);
                    } else if (lastVisibleItem >= 5 && lastVisibleItem <= 7) {
                        selectIndicator(Help7Activity.this, 2);
                    } else {
                        selectIndicator(Help7Activity.this, 3);
                    }
                }
            }
        });
    }

    /**
     * After unbind the view fields are null, which is why the delayed runnables below check
     * mRvDevicesType before use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    /**
     * Event Bus 消息 主线程回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        // Both event ids refresh the message dot; any other id is ignored.
        switch (eventBusEntity.getId()) {
            case "EVENT_TOOLS_REFRESH_FEEDBACK_MESSAGE":
            case "EVENT_TOP_REFRESH_MAIN":
                try {
                    getMessagePoint();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the dot only when a user id is present; the event-bus path does not check
        // this.
        if (!TextUtils.isEmpty(getUsrId())) {
            getMessagePoint();
        }
    }

    @OnClick({R.id.mTvFeedback, R.id.tvCustomerService, R.id.tvOther})
    public void onViewClick(View v) {
        // Repeated fast taps are dropped here, on top of the debouncing in the view binding.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.mTvFeedback:
                // Feedback needs a logged-in user; otherwise the login popup opens and nothing
                // else happens.
                if (TextUtils.isEmpty(getUsrId())) {
                    loginPopup();
                    return;
                }
                FeedBackActivity.launch(this, devName);
                break;

            case R.id.tvCustomerService:
                EventTracker.getInstance().track("帮助_在线客服");
                PrinterHelper.getInstance().openCustomerService(this);
                break;

            case R.id.tvOther:
                PrinterHelper.getInstance().openOtherPage(this, 1);
                break;
            default:
        }
    }

    /**
     * Scrolls the list toward the device of the given type after delayMillis. If the device's
     * position is within the visible range, it scrolls to that position, except positions 1 to 3
     * scroll to 0; otherwise position 5 scrolls to 4 and any other to the last item. E.g. last
     * visible 4: device at 2 scrolls to 0, device at 5 to 4, device at 7 to size minus 1.
     */
    private void doDeviceIndexMove(final int machineType, long delayMillis) {
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after onDestroy has unbound the views.
                if (mRvDevicesType == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRvDevicesType.getLayoutManager();
                int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                Logger2.d("findLastVisibleItemPosition" + findLastVisibleItemPosition);

                int mDevicePosition = DeviceListHelper.getInstance().indexOfMachineType(machineType, mDeviceItemAdapter.getData());
                Logger2.d("mDevicePosition" + mDevicePosition);
                int finalScollPosition;
                if (mDevicePosition <= findLastVisibleItemPosition) {
                    //最后一个可见item内
                    finalScollPosition = mDevicePosition;

                    if (mDevicePosition == 1 || mDevicePosition == 2 || mDevicePosition == 3) {
                        finalScollPosition = 0;
                    }
                } else {
                    if (mDevicePosition == 5) {
                        finalScollPosition = 4;
                    } else {
                        finalScollPosition = mDeviceItemAdapter.getData().size() - 1;
                    }
                }
                // Scrolls only when the list has items; the posted runnable runs on a later pass
                // of the view's message loop, then rebinds every item.
                if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                    final int position = finalScollPosition;
                    mRvDevicesType.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mRvDevicesType == null) {
                                return;
                            }
                            mRvDevicesType.smoothScrollToPosition(position);
                            mDeviceItemAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }, delayMillis);
    }

    /**
     * 获取消息小红点
     */
    private void getMessagePoint() {
        // Creates userApi if it is not set yet. The dot is VISIBLE when answer_feedback is above
        // 0, else INVISIBLE, which keeps its layout space; any exception here or in the callback
        // is printed and swallowed.
        try {
            if (userApi == null) {
                userApi = new UserApi(this);
            }
            userApi.getReleaseSourceInfo(new OnGuardianListener() {
                @Override
                public void OnGetReleaseSourceInfoListener(SourceNaterialInfo sourceNaterialInfo) {
                    try {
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

    /**
     * Maps machine type to fragment index: 1→2, 2→4, 3→1, 4→3, 5 to 8 to themselves, 15→9, 16→10,
     * anything else→0. E.g. type 3 gives index 1, the fragment built with 2 in showMachineView.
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
            case 16:
                setViewPagerCenterCurrentItem(10);
                break;

            default:
                setViewPagerCenterCurrentItem(0);
                break;
        }
        // Records the type in the adapter too, so the list can reflect the current device.
        mMachineType = machineType;
        mDeviceItemAdapter.setCurrentMachineType(machineType);
        List<ToolsDeviceItemEntity> data = mDeviceItemAdapter.getData();
        // The loop does not stop at a match, so the last matching entry wins; with no match
        // devName keeps its previous value.
        for (ToolsDeviceItemEntity entity : data) {
            if (machineType == entity.getMachineType()) {
                devName = entity.getName();
            }
        }

    }

    /**
     * An index outside the list throws, which is caught, leaving the current fragment shown.
     */
    private void setViewPagerCenterCurrentItem(int index) {
        try {
            Fragment fragment = mModelFragments.get(index);
            showMachineFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The order here must stay in step with the index table in initTopView; positions 0 to 10 hold
     * the fragments for arguments 0, 2, 1, 3, 6, 4, 5, 10, 8, 15, 16.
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
        mModelFragments.add(HelpFragment.newInstance(16));
    }

    /**
     * 显示相应设备教程
     */
    private void showMachineFragment(Fragment newContent) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Picking the fragment already shown does nothing, avoiding an empty transaction.
        if (mFragmentContent != newContent) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (mFragmentContent != null)
                transaction.hide(mFragmentContent); // 如果当前的页面不为空则隐藏它
            mFragmentContent = newContent;
            // A fragment is added on first show and only shown afterwards, so each one keeps its
            // state while hidden; commitAllowingStateLoss lets the switch go through after state
            // has been saved.
            if (!mFragmentContent.isAdded()) { // 先判断是否被add过
                transaction.add(R.id.ll_content, mFragmentContent)
                        .show(mFragmentContent).commitAllowingStateLoss(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.show(mFragmentContent).commitAllowingStateLoss(); // 隐藏当前的fragment，显示下一个
            }
        }
    }

    /**
     * Static accessor that reads the private adapter of the given instance.
     */
    public static DeviceItem7Adapter getDeviceItemAdapter(Help7Activity activity) {
        return activity.mDeviceItemAdapter;
    }

    /**
     * Called from the scroll listener with 1, 2 or 3.
     */
    public static void selectIndicator(Help7Activity activity, int index) {
        activity.shouIndicator(index);
    }

    /**
     * Exactly one image is selected for 1 to 3; any other value clears all three.
     */
    private void shouIndicator(int index) {
        mImgFirstIndex.setSelected(index == 1);
        mImgSecondIndex.setSelected(index == 2);
        imgThreeIndex.setSelected(index == 3);
    }
}
