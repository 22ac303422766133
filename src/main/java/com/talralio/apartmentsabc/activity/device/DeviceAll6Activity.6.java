package com.talralio.apartmentsabc.activity.device;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.common.activity.QuestionTextPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.device.adapter.NewA4BluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewBluetoothListAdapter;
import com.talralio.apartmentsabc.activity.device.adapter.NewHpListAdapter;
import com.talralio.apartmentsabc.adapter.tools7.DeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.dialog.ChildSelectDialog;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.listener.IA4WifiApi;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.IYinJiYunApi;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.epen.OnBindEpenListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.jmdns.ServiceListener;
import me.devilsen.czxing.code.BarcodeReader;
import me.devilsen.czxing.util.ScreenUtil;
import me.devilsen.czxing.view.ScanBoxView;
import me.devilsen.czxing.view.ScanListener;
import me.devilsen.czxing.view.ScanView;
import unnamed.ActivityStack;
import unnamed.PreferenceStore;

public class DeviceAll6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity>, ScanListener, IYinJiYunApi, OnBindEpenListener, View.OnClickListener,
        NewBluetoothListAdapter.OnBluetoothItemClickListener, IVocabularyCardApi, NewA4BluetoothListAdapter.OnBluetoothItemClickListener, IA4WifiApi, NewHpListAdapter.OnBluetoothItemClickListener, OnC50CommonListener, OnPc20CommonListener {
    @BindView(R.id.rv_devices_type)
    RecyclerView mRvDevicesType;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;

    @BindView(R.id.mllBle)
    LinearLayout mLlBle;
    @BindView(R.id.mlBlContent)
    LinearLayout mLlBleScan;

    @BindView(R.id.sv_scan_view)
    ScanView mScanView;
    private List<Integer> scanHintColors; //提示色
    private List<Integer> scanColors; //扫描线颜色
    private DeviceItem7Adapter mDeviceItemAdapter;
    private Map<String, DevInfo> mNeedScanBleMap = new HashMap<>();
    private Map<String, DevInfo> mNeedScanClssicMap = new HashMap<>();

    private ServiceListener mServiceListener;
    private Pc20Api mPc20Api;
    private String mScanResult;
    private int mTempAction = -1;
    private List<DevInfo> mTempDevices = new ArrayList<>();
    @BindView(R.id.ll_tool_bar)
    LinearLayout mLlToolBar;
    private boolean showIsalertPop;

    /**
     * Only membership is checked, by a linear search, so the order of these values has no effect.
     */
    private static final int[] BLUETOOTH_DEVICE_TYPES = new int[]{
            3, 0, 1, 15, 16, 400, 17
    };
    private String mEpenQrData;
    private ChildSelectDialog mSelectChild2BindDeviceDialog;

    /**
     * 打开孩子资料编辑页面
     */
    private void goEpenCreateChildPage(){
        // Any failure, including an error thrown by the route open, is only logged. The page then
        // simply does not open.
        try {
            HashMap<String, Object> params = AppHelper.buildWebRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
            //页面类型及设备号传给flutter页面
            params.put("pageType", 6);
            // mEpenQrData is passed as is, so the page gets null if no code has been stored yet.
            params.put("deviceSn", mEpenQrData);
            FlutterBoostRouteOptions curOption = new FlutterBoostRouteOptions.Builder().pageName("userChildEditPage").arguments(params).opaque(false).build();
            FlutterBoost.instance().open(curOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化连接方式
     */
    private void initConnectMode(int devType) {
        boolean isContain = false;
        for (int type : BLUETOOTH_DEVICE_TYPES) {
            if (type == devType) {
                isContain = true;
                break;
            }
        }
        if (isContain) {
            // The mode is stored per device type, for example KEY_NAME_DEVICE_CONNECT_MODE_15. An
            // unset key reads as false, which selects the Bluetooth tab.
            boolean checkMode = PreferenceStore.getBoolean(DeviceAll6Activity.this, "KEY_NAME_DEVICE_CONNECT_MODE_" + devType, false);
            boolean clickMode = !checkMode;
            // The two tabs are always opposite states. The container background follows the
            // Bluetooth tab.
            mLlBle.setSelected(clickMode);
            mLlScan.setSelected(checkMode);
            mLlBleScan.setBackgroundResource(clickMode ? R.drawable.shape_tool_blue : R.drawable.blue_toolbox);
        } else {
            // Types outside the list never read the preference and are always shown in scan mode.
            mLlBle.setSelected(false);
            mLlScan.setSelected(true);
            mLlBleScan.setBackgroundResource(R.drawable.blue_toolbox);
        }
    }

    private void initDeviceItemAdapter() {
        List<ToolsDeviceItemEntity> toolsDeviceList = PrinterHelper.getInstance().getToolsDeviceList(this);
        mDeviceItemAdapter = new DeviceItem7Adapter(toolsDeviceList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(layoutManager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
    }

    private void initScanView(int type) {
        //全屏效果
        ScreenUtil.setFullScreen(this);
        //设置扫码模式
        mScanView.setScanMode(2);
        //设置扫码格式
        mScanView.setBarcodeFormat();
        //切换闪光灯
        mScanView.onFlashLightClick();
        //提示色样式
        scanHintColors = Arrays.asList(getResources().getColor(R.color.white),
                getResources().getColor(R.color.white),
                getResources().getColor(R.color.white));
        //开始的扫描线颜色
        scanColors = Arrays.asList(getResources().getColor(R.color.white),
                getResources().getColor(R.color.gery99),
                getResources().getColor(R.color.newMainColor));
        String msg = "扫描机器二维码绑定设备";
        final ScanBoxView scanBoxView = mScanView.getScanBox();
        ViewTreeObserver vto2 = mLlToolBar.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the box offset is set only on the first
                // layout pass, not on every relayout.
                mLlToolBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The offset is the toolbar's layout-params height plus 100 dp. With a 56 dp
                // toolbar that is roughly 156 dp of pixels below the top.
                scanBoxView.setBoxTopOffset(mLlToolBar.getLayoutParams().height + AppHelper.dpToPx(DeviceAll6Activity.this, 100));
            }
        });
        //设置遮罩颜色
        scanBoxView.setMaskColor(getResources().getColor(R.color.transparent));
        scanBoxView.setCornerColor(getResources().getColor(R.color.transparent));//设置扫码框的四个角颜色
        //设置边框颜色
        scanBoxView.setBorderColor(getResources().getColor(R.color.transparent));
        scanBoxView.setBorderSize(AppHelper.dpToPx(this, 275), AppHelper.dpToPx(this, 275));//设置扫码框大小
        //设置扫描线的颜色
        scanBoxView.setScanLineColor(scanColors);
        scanBoxView.invisibleFlashLightIcon(); //设置闪关灯图标不可见
        // Type 5 without the alert pop and type 2 both keep the default bind-device text. Type 7
        // with the alert pop falls through to the generic connect text.
        if (type == 5) {
            if (showIsalertPop)
                msg = "扫码连接设备";
        } else if (type == 4) {
            msg = "打开设备盖子，扫描机身底部的二维码";
        } else if (type == 7 && !showIsalertPop) {
            msg = "扫描自律手机上显示的二维码";
        } else if (type != 2) {
            msg = "扫码连接设备";
        }
        scanBoxView.setScanNoticeText(msg);

        // This is set on the shared BarcodeReader instance, so it also stays on for any later
        // scanner that uses it.
        BarcodeReader.getInstance().enableCVDetect(true); //开启CV检测
    }

    /**
     * Returns true only when the ILEADTEK_COMMON_MODEL preference is true and a common print
     * surface is showing: the main activity's all-in-one connect popup, or either print preview
     * activity on the stack. A missing preference counts as true.
     */
    private boolean isCommonPrint() {
        boolean internalPrint = false;
        try {
            //判断是否是内置打印
            internalPrint = PreferenceStore.getBoolean(this, "ILEADTEK_COMMON_MODEL", true);
            // If Main6Activity is not on the stack, the popup lookup below throws on the null cast
            // result. The catch then turns that into false, so no common print means no main
            // activity.
            Main6Activity mainActivity = (Main6Activity) ActivityStack.getInstance().findActivity(Main6Activity.class);
            if (internalPrint) {
                boolean isCommonVisible = (mainActivity.getAllInOneConnectPopup() != null && mainActivity.getAllInOneConnectPopup().isShow())
                        || ActivityStack.getInstance().findActivity(CommonPrintPreviewActivity.class) != null
                        || ActivityStack.getInstance().findActivity(QuestionTextPrintPreviewActivity.class) != null;
                if (isCommonVisible) {
                    internalPrint = true;
                } else
                    internalPrint = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            internalPrint = false;
        }
        return internalPrint;
    }
}
