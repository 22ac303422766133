/*
 * Shows a bottom popup that lists connectable devices in three groups and reports the one the user
 * taps. onCreate binds the views, styles the title and customer-service line, fills the lists
 * through initDeviceList and stores false under the first-connect preference key. initDeviceList
 * splits PrinterHelper's default device list by machine type into print, multi-function and other
 * groups, orders each group by its type list and gives each group its own DeviceAdapter. An item
 * tap passes the entity to OnSelectDeviceListener and closes the popup; the close icon logs a
 * tracking event before closing.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;

/**
 * 设备绑定引导弹窗
 */
public class CustomConnectBindDevicePopup extends BottomPopupView {

    /**
     * Set in onCreate and released in dismiss; it stays null if the popup is dismissed before
     * creation.
     */
    private Unbinder unbinder;
    @BindView(R.id.rv_print_device)
    RecyclerView rvPrintDev;
    @BindView(R.id.rv_multiple_device)
    RecyclerView rvMultiDev;
    @BindView(R.id.rv_other_device)
    RecyclerView rvOtherDev;
    @BindView(R.id.tv_wchat)
    TextView tvWchat;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Used to open the customer-service screen from tv_wchat; the constructor's cast means the
     * context must be a Main6Activity, or construction throws ClassCastException.
     */
    private Main6Activity mActivity;
    private DeviceAdapter mPrintDevAdapter;

    /**
     * 多功能设备
     */
    private DeviceAdapter mMultiDevAdapter;
    /**
     * 其他设备
     */
    private DeviceAdapter mOtherDevAdapter;

    /**
     * Receives the tapped device; if it is null, a tap only closes the popup.
     */
    private OnSelectDeviceListener mListener;

    public CustomConnectBindDevicePopup(@NonNull Context context, OnSelectDeviceListener listener) {
        super(context);
        mActivity = (Main6Activity) context;
        mListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // A repeated dismiss makes the ButterKnife unbind throw IllegalStateException because the
        // binding is already cleared; the catch stops that from escaping.
        try {
            if (unbinder != null) {
                unbinder.unbind();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_bind_device;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // Character indices 5 to 10 cover 连接/绑定, which the span colors with the fixed ARGB value.
        SpannableString ss = new SpannableString("请选择你要连接/绑定的设备");
        ss.setSpan(new ForegroundColorSpan(0xFF9C3AE6), 5, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(ss);

        // Indices 9 to 13 are the last four characters, the contact phrase, which gets the same
        // color plus an underline; the tap itself is handled in onViewClick.
        ss = new SpannableString("如有疑问，点击联系微信客服");
        ss.setSpan(new ForegroundColorSpan(0xFF9C3AE6), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new UnderlineSpan(), 9, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWchat.setText(ss);
        initDeviceList();
        // The flag is written as false each time onCreate runs, after the lists are built.
        PreferenceStore.putBoolean(getContext(), SPKey.IS_FIRST_CONNECT_BIND_DEVICE.getKey(), false);
    }

    /**
     * 初始化设备列表
     */
    private void initDeviceList() {
        // The groups draw only on this default list, so an empty list gives three empty adapters.
        List<ToolsDeviceItemEntity> list = PrinterHelper.getInstance().getToolsDeviceListDefault(getContext());
        List<ToolsDeviceItemEntity> printerDevEntityList = new ArrayList<>();
        List<ToolsDeviceItemEntity> multiDevEntityList = new ArrayList<>();
        List<ToolsDeviceItemEntity> otherDevEntityList = new ArrayList<>();

        // 打印设备类型
        List<Integer> printerDevType = new ArrayList<>();
        printerDevType.add(0);
        printerDevType.add(3);
        printerDevType.add(1);
        printerDevType.add(15);

        // 多功能设备类型
        List<Integer> multiDevType = new ArrayList<>();
        multiDevType.add(5);
        multiDevType.add(7);
        multiDevType.add(6);
        multiDevType.add(17);

        // 其他设备类型
        List<Integer> otherDevType = new ArrayList<>();
        otherDevType.add(2);
        otherDevType.add(8);
        otherDevType.add(4);

        // Each entity goes into at most one group, checked as print first, then multi-function,
        // then other; an entity whose type is in none of the three lists is not shown.
        for (ToolsDeviceItemEntity deviceItem : list) {
            int machineType = deviceItem.getMachineType();
            if (printerDevType.contains(machineType)) {
                printerDevEntityList.add(deviceItem);
            } else if (multiDevType.contains(machineType)) {
                multiDevEntityList.add(deviceItem);
            } else if (otherDevType.contains(machineType)) {
                otherDevEntityList.add(deviceItem);
            }
        }

        // Each group is sorted by where its types sit in the type list; for example, print types
        // 1, 0, 15, 3 become 0, 3, 1, 15.
        sortDevicesByType(printerDevEntityList, printerDevType);
        sortDevicesByType(multiDevEntityList, multiDevType);
        sortDevicesByType(otherDevEntityList, otherDevType);

        mPrintDevAdapter = new DeviceAdapter(printerDevEntityList);
        // The three handlers differ only in the adapter they read from: each skips fast repeat
        // taps, reports a non-null item to the listener and closes the popup whether or not a
        // listener is set.
        mPrintDevAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            ToolsDeviceItemEntity entity = mPrintDevAdapter.getItem(position);
            if (mListener != null && entity != null) {
                mListener.onDeviceSelected(entity);
            }
            dismiss();
        });
        rvPrintDev.setAdapter(mPrintDevAdapter);

        mMultiDevAdapter = new DeviceAdapter(multiDevEntityList);
        mMultiDevAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            ToolsDeviceItemEntity entity = mMultiDevAdapter.getItem(position);
            if (mListener != null && entity != null) {
                mListener.onDeviceSelected(entity);
            }
            dismiss();
        });
        rvMultiDev.setAdapter(mMultiDevAdapter);

        mOtherDevAdapter = new DeviceAdapter(otherDevEntityList);
        mOtherDevAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickUtils.isFastClick(view)) {
                return;
            }
            ToolsDeviceItemEntity entity = mOtherDevAdapter.getItem(position);
            if (mListener != null && entity != null) {
                mListener.onDeviceSelected(entity);
            }
            dismiss();
        });
        rvOtherDev.setAdapter(mOtherDevAdapter);
    }

    /**
     * 根据设备类型列表对设备列表进行排序
     *
     * @param devList   需要排序的设备列表
     * @param typeOrder 定义的设备类型顺序列表
     */
    private void sortDevicesByType(List<ToolsDeviceItemEntity> devList, List<Integer> typeOrder) {
        // List.sort is stable, so devices of the same type keep PrinterHelper's order. With the
        // order [5, 7, 6, 17], types 6 and 5 give indices 2 and 0, so the type-5 device comes
        // first.
        devList.sort((device1, device2) -> {
            int index1 = typeOrder.indexOf(device1.getMachineType());
            int index2 = typeOrder.indexOf(device2.getMachineType());
            // 如果设备类型不在预定义的顺序列表中，将其索引设置为最大值，使其排在列表末尾
            index1 = index1 < 0 ? typeOrder.size() : index1;
            index2 = index2 < 0 ? typeOrder.size() : index2;

            return Integer.compare(index1, index2);
        });
    }

    @OnClick({R.id.tv_wchat, R.id.iv_close})
    public void onViewClick(View view) {
        // A tap that ClickUtils reports as too fast is ignored.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_wchat:
                // The customer-service screen is opened through PrinterHelper with the host
                // activity, and the popup stays open.
                PrinterHelper.getInstance().showCustomerService(mActivity);
                break;
            case R.id.iv_close:
                // 埋点
                Map<String, Object> map = new HashMap<>();
                map.put("jieguo", "关闭");
                EventTracker.getInstance().onEvent("首页_引导_设备连接", map);
                dismiss();
                break;
        }
    }

    /**
     * Replaces the listener given to the constructor; later item taps use the new one.
     */
    public void setOnSelectDeviceListener(OnSelectDeviceListener listener) {
        mListener = listener;
    }

    public interface OnSelectDeviceListener {
        void onDeviceSelected(ToolsDeviceItemEntity entity);
    }

    /**
     * Renders one device row with the name and icon taken from the entity; BaseQuickAdapter calls
     * convert once for each bound item.
     */
    public static class DeviceAdapter extends BaseQuickAdapter<ToolsDeviceItemEntity, BaseViewHolder> {

        public DeviceAdapter(List<ToolsDeviceItemEntity> mDataList) {
            super(R.layout.item_tools_device, mDataList);
        }

        @Override
        public void convert(BaseViewHolder helper, ToolsDeviceItemEntity item) {
            helper.setText(R.id.tv_device_name, item.getName());
            helper.setImageResource(R.id.iv_device_icon , item.getItemIcon());
            TextView tvDeviceName = helper.getView(R.id.tv_device_name);
            // Machine types 5 and 8 get the smaller 13sp name size and all other types get 14sp;
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            switch (item.getMachineType()) {
                case 5:
                case 8:
                    tvDeviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._13sp));
                    break;
                default:
                    tvDeviceName.setTextSize(TypedValue.COMPLEX_UNIT_PX ,getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._14sp));
                    break;
            }
        }
    }
}
