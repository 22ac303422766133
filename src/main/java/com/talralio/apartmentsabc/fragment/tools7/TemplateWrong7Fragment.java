/*
 * Shows a two-column grid of print templates fetched from the server, and opens the chosen
 * template for printing. The list is fetched when the fragment becomes visible while its adapter
 * is still empty, or again whenever the refresh event arrives; a data observer on the adapter then
 * posts a refresh-finished event and hides the loading dialog. The fetch callback fills the
 * adapter and adds a "more" footer at most once. Tapping an item may first require login, then
 * logs an analytics event. It then opens either a print preview or, after downloading the template
 * image, the print editor. initListener needs the adapter that initView creates, and the event-bus
 * registration made in initView is undone in onDestroy.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.adapter.tools7.Template4A4Adapter;
import com.talralio.apartmentsabc.adapter.tools7.Template4WrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.TemplateProbeEntity;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.util.DownloadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

public class TemplateWrong7Fragment extends LazyLoadFragment implements OnCustomItemClickListener<TemplateProbeEntity> {

    /**
     * Host activity, cast in onCreate; a host of any other type throws ClassCastException there.
     * It serves as the Context for the API, the preferences and every launch.
     */
    private Main6Activity mActivity;

    /**
     * Created in initView with the host activity and used by getStudyData.
     */
    private ServerApi mApi;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Manager and adapter are kept as fields so the fetch callback can attach them to the list
     * again.
     */
    private GridLayoutManager mBillManager;
    private Template4WrongAdapter mBillAdapter;

    public static TemplateWrong7Fragment newInstance() {
        return new TemplateWrong7Fragment();
    }

    /**
     * Left empty because data is loaded from onFragmentVisibleChange and the refresh event
     * instead.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Relies on initView having created mBillAdapter already; called earlier, this would throw
        // NullPointerException.
        mBillAdapter.setOnCustomItemClickListener(this);
        // Any change notification that reaches onChanged ends the refresh: the event is sent and
        // the loading dialog is hidden.
        mBillAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            private void notifyRefreshFinish() {
                try {
                    // 刷新完成 发送事件通知
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                try {
                    // Posting defers the notice until the view's queued work has run; if the view
                    // is gone, no event is sent and loading stays shown.
                    if (getView() != null) {
                        getView().post(this::notifyRefreshFinish);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // 刷新完成 发送事件通知
                    try {
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void initView(View view) {
        // Must run first, since it assigns mRecyclerView, which is used a few lines below.
        ButterKnife.bind(this, view);
        // Paired with the unregister call in onDestroy.
        IEventBus.register(this);
        mApi = new ServerApi(mActivity);

        // 初始化Adapter
        mBillManager = new GridLayoutManager(mActivity, 2);
        // Starts with no data, so the inflated empty view is what the grid shows until setList
        // supplies entries.
        mBillAdapter = new Template4WrongAdapter(null);
        // Inflated without a parent because the adapter attaches it itself.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_template_empty_wrong, null);
        mBillAdapter.setEmptyView(emptyView);
        mRecyclerView.setLayoutManager(mBillManager);
        mRecyclerView.setAdapter(mBillAdapter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_template_pintu_wrong_7;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Delivered on the main thread because both cases touch the RecyclerView or start UI work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            // Refetches whether or not the list already has data, unlike the visibility path.
            case "EVENT_REFRESH_TEMPLATE_7":
                // 刷新列表
                try {
                    getStudyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOP_REFRESH_TOOLS":
                // 滑动到顶部
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 在这获取数据
     *
     * @param isVisible : 是否可见
     */
    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.d("onFragmentVisibleChange：isVisible = " + isVisible);

        // The emptiness check means returning to the tab does not refetch once entries are shown.
        if (isVisible && mBillAdapter.getData().isEmpty()) {
            //获取下网络数据
            getStudyData();
        }
    }

    /**
     * Reads the machine type and the selected child, requests the template list, and in the
     * callback replaces the grid contents. On the first non-empty result it also adds the footer.
     */
    private void getStudyData() {
        // 获取模板请求
        int machineType = AppHelper.getMachineType(mActivity);
        // 查看是否有选择孩子
        long childId = -1L;
        try {
            long id = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            // The saved child info is only consulted when a child id has been stored.
            if (id != -1L) {
                // 检查保存的角色id
                ToolsHomeCardEntity entity = PreferenceStore.getObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                if (entity != null && entity.getRole_id() == 1) {
                    // 角色id为1时取孩子id
                    childId = entity.getChild_id();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only machine type 15 is passed through as 15; every other type is sent as 0. For
        // example, type 7 requests with 0.
        mApi.getTemplateProbeList(childId, machineType != 15 ? 0 : 15, new OnCommonListener() {
            @Override
            public void onTemplateProbeCallback(List<TemplateProbeEntity> entities) {
                try {
                    // If the list currently holds a Template4A4Adapter, it is left in place.
                    // Otherwise the grid manager and this fragment's adapter are attached again
                    // before filling.
                    if (!(mRecyclerView.getAdapter() instanceof Template4A4Adapter)) {
                        mRecyclerView.setLayoutManager(mBillManager);
                        mRecyclerView.setAdapter(mBillAdapter);
                    }
                    // Replaces the whole list, which triggers the observer registered in
                    // initListener.
                    mBillAdapter.setList(entities);
                    // The footer is added only for a non-empty result and only once, so repeated
                    // refreshes do not stack footers.
                    if (entities != null && !entities.isEmpty() && mBillAdapter.getFooterLayoutCount() == 0) {
                        View footer = LayoutInflater.from(mActivity).inflate(R.layout.ft_template_probe_empty, null);
                        footer.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // 防多次点击
                                if (ClickUtils.isFastClick(view)) return;

                                int machineType = AppHelper.getMachineType(getContext());
                                Map<String, Object> params = new HashMap<>();
                                // Maps the machine type to the label recorded with the analytics
                                // event. Types 7, 15, 0, 5, 1, 2, 6, 8 and 4 each get their own
                                // label; any other value, such as 3, gets the last one.
                                String name = machineType == 7 ? "自律手机" :
                                        machineType == 15 ? "拍印机" :
                                                machineType == 0 ? "错题机" :
                                                        machineType == 5 ? "全科辅导笔" :
                                                                machineType == 1 ? "标签机" :
                                                                        machineType == 2 ? "智能云盒" :
                                                                                machineType == 6 ? "背多分" :
                                                                                        machineType == 8 ? "惠普" :
                                                                                                machineType == 4 ? "迷你彩喷机" : "A4打印机";
                                params.put("机型", name);
                                EventTracker.getInstance().onEvent("新首页_模板_更多", params);

                                jump(TemplatesHomeActivity.class, false);
                            }
                        });
                        mBillAdapter.setFooterView(footer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles a tap on a template: login gate, analytics, then either the preview screen or the
     * download-and-edit path.
     */
    @Override
    public void onCustomItemClick(int position, TemplateProbeEntity investEntity) {
        try {
            // A template with a non-empty user label needs a logged-in user. If getUsrPhone is
            // false or the user id is empty, the login popup is shown and nothing else happens.
            if (!TextUtils.isEmpty(investEntity.getUser_label()) && (!getUsrPhone() || getUsrId().isEmpty())) {
                loginPopup();
                return;
            }

            int machineType = AppHelper.getMachineType(getContext());
            Map<String, Object> params = new HashMap<>();
            // Same type-to-label mapping as the footer click.
            String name = machineType == 7 ? "自律手机" :
                    machineType == 15 ? "拍印机" :
                            machineType == 0 ? "错题机" :
                                    machineType == 5 ? "全科辅导笔" :
                                            machineType == 1 ? "标签机" :
                                                    machineType == 2 ? "智能云盒" :
                                                            machineType == 6 ? "背多分" :
                                                                    machineType == 8 ? "惠普" :
                                                                            machineType == 4 ? "迷你彩喷机" : "A4打印机";
            params.put("机型", name);
            EventTracker.getInstance().onEvent("新首页_模板", params);

            // Read here but only used by the download branch below.
            String uri = investEntity.getImage_uri();
            // 通用模式：进入打印预览页
            if (PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true)) {
                CommonPrintPreviewActivity.launch(mActivity, 4003, investEntity);
                return;
            }

            // When printing is not available, the tap does nothing beyond the analytics event.
            if (PrintManager2.getInstance().isPrintAvailable(mActivity)) {
                if (PrinterHelper.getInstance().needSwitchMachine(mActivity)) {
                    int printerType = PrinterHelper.getInstance().getPrinterType(mActivity);
                    // Printer type 3 opens the switch popup with 100; any other printer type uses
                    // 103.
                    int machineType1 = printerType == 3 ? 100 : 103;
                    CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(
                            mActivity, machineType1);
                    // The popup cannot be dismissed by touching outside it.
                    new PopupBuilder.Builder(mActivity)
                            .dismissOnTouchOutside(Boolean.FALSE)
                            .asCustom(popup)
                            .show();
                } else {
                    // 加载弹框
                    showLoading(true);

                    // 下载模板图片
                    DownloadUtils.downloadImage(mActivity, uri, new OnDownloadImgListener() {
                        @Override
                        public void onDownloadImg(File file) {
                            try {
                                // 关闭 弹框
                                disLoading();

                                // A missing file or an undecodable image still hides the loading
                                // dialog, but no screen is opened.
                                if (file != null && file.exists()) {
                                    Bitmap bitmap = ImageUtil.decodeBitmap(file.getPath());
                                    if (bitmap != null && !bitmap.isRecycled()) {
                                        // 存储到Bitmap管理器中
                                        Bitmap backupBitmap = bitmap.copy(bitmap.getConfig(), true);
                                        PrintBitmapManager.getInstance().saveBackupBitmap(backupBitmap, false);
                                        PrintBitmapManager.getInstance().saveBitmap(bitmap, true);

                                        // 进入到编辑页面
                                        Intent intent = new Intent(mActivity, PrintActivity.class);
                                        // Editor extras are fixed values, except PRINT_VIP_LIMIT,
                                        // which is added only when the template has a user label.
                                        intent.putExtra("flyod_type", 1);
                                        // 传入模板的二值化方式
                                        intent.putExtra("threshold_type", 4);
                                        intent.putExtra("editModel", 12);
                                        String userLabel = investEntity.getUser_label();
                                        if (!TextUtils.isEmpty(userLabel)) {
                                            intent.putExtra("PRINT_VIP_LIMIT", userLabel);
                                        }
                                        startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
