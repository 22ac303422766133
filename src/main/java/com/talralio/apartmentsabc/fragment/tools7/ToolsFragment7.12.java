package com.talralio.apartmentsabc.fragment.tools7;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.mine.GuardianFirstActivity;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.mine.SettingWrongMechineActivity;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.List;
import unnamed.ThreadUtils;
import unnamed.Logger2;
import unnamed.ActivityStack;
import unnamed.PreferenceStore;

public class ToolsFragment7 extends LazyLoadFragment implements OnCustomItemClickListener<ToolsDeviceItemEntity>, OnRefreshListener, IVocabularyCardApi {
    public static boolean sWaitCupDialogAfterContactService = false;
    public static boolean sApplyProcessRunning;

    private Main6Activity mActivity;

    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private ToolsDeviceItem7Adapter mDeviceItemAdapter;
    private AssociateApplyListBean mAssociateListInfo;
    private long mRefreshTime;
    private List<AssociateApplyChildBean> mAssociateApplyChildBeans;

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange isVisible=" + isVisible);
        Activity foregroundActivity = ActivityStack.getInstance().currentActivity();
        // Refreshes skip the settings and guardian pages, but the pending guide is still tried on
        // every change to visible.
        if (isVisible && !(foregroundActivity instanceof SettingWrongMechineActivity) &&   //这里要排除设置页
                !(foregroundActivity instanceof GuardianFirstActivity)
        ) {
            onRefresh(mRefreshLayout);
        }
        if (isVisible) {
            tryShowPendingChildGuide();
        }
    }

    @Override
    public void onGetBasicCallback(GetVocabularyAdvEntity entity) {
        if (entity != null) {
            try {
                // Only "1" turns the flag on; any other value, null included, stores false.
                PreferenceStore.putBoolean(mActivity, "isNewProduct", "1".equals(entity.getNew_icon()));
                //列表滚动中则延迟刷新
                if (mRvDevicesType.getScrollState() == 0) {
                    mDeviceItemAdapter.notifyDataSetChanged();
                } else {
                    ThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getDeviceItemAdapter(ToolsFragment7.this).notifyDataSetChanged();
                        }
                    }, 5000);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The stamp moves only when a call is dropped, so calls that keep arriving less than a
        // second apart all stay dropped, while a call that passes leaves the stamp unchanged.
        if (System.currentTimeMillis() - mRefreshTime < 1000) {   //频率限制
            mRefreshTime = System.currentTimeMillis();
            return;
        }
        getCardData();
        // Card data loads every time; device status is updated only once the adapter exists.
        if (mDeviceItemAdapter != null) {  //刷新设备连接状态
            updateCupDeviceConnectStatus(PrinterHelper.getInstance().getAllToolsDevices(mActivity));
        }
        // Thirty seconds after every refresh that passes, the loading view and the pull-to-refresh
        // are closed whether or not data has arrived.
        ThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    disLoading();
                    finishRefreshLayout(mRefreshLayout);
                    Logger2.log("AppBarLayout scrollTo -1");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 30000);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.d("onResume");
        if (sWaitCupDialogAfterContactService) {
            // Cleared before the popup is shown so that a later onResume does not run this branch
            // again.
            sWaitCupDialogAfterContactService = false;  //一定要马上置为false
            sApplyProcessRunning = false;
            // Only the first pending application is shown; with a null or empty list the member
            // status timer is restarted instead.
            if (this.mAssociateApplyChildBeans != null && !this.mAssociateApplyChildBeans.isEmpty()) {
                AssociateApplyChildBean entity = this.mAssociateApplyChildBeans.get(0);
                showApplyPopup(entity, mAssociateListInfo != null ? mAssociateListInfo.getChildInfo() : null);
            } else {
                restartMemberStatusTimer();
            }
        }
    }
}
