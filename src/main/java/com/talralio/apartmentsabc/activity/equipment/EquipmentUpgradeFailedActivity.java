/*
 * Shows why a device upgrade failed and offers two ways to recover. launch passes an error type
 * and a machine type. initData maps the type to one of three hint texts. For machine types other
 * than P21 and P22, it also fetches the type-1 firmware document, shows its failure notes and
 * keeps its URI for the manual-upgrade button. The title's back icon and the hardware back key
 * both return to Main6Activity through ActivityStack. The reconnect button requests permissions
 * and then opens DeviceAll6Activity.
 */
package com.talralio.apartmentsabc.activity.equipment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.FirmwareDocData;
import com.talralio.common.listener.system.OnFirmwareDocListener;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import unnamed.ActivityStack;
import unnamed.PermissionRequester;
import unnamed.ClickUtils;

//升级失败页面

public class EquipmentUpgradeFailedActivity extends BaseActivity {

    /**
     * The machine type from the launch intent, defaulting to "A4". It decides which tips block is
     * visible and whether a document is fetched.
     */
    private String mMachineTypeStr;
    /**
     * Set only from the fetched document's URI. It stays null for P21 and P22 or when the fetch
     * fails, and then the manual-upgrade tap does nothing.
     */
    private String mOperateUri;
    @BindView(R.id.title_view)
    HomeHeaderView mTitleView;
    @BindView(R.id.tv_error_hint)
    TextView mTvErrorHint;
    @BindView(R.id.tv_wrong_type_need_upgrade_tips)
    TextView mTvWrongTypeNeedUpgradeTips;

    @BindView(R.id.ll_a4_type_need_upgrade_tips)
    LinearLayout mLlA4TypeNeedUpgradeTips;
    @BindView(R.id.webView)
    WebView mWebView;
    private Unbinder mUnbinder;
    /**
     * The error type from launch; it is 0 when the extra is absent.
     */
    private int type;

    @Override
    public int setLayoutId() {
        return R.layout.activity_equipment_upgrade_failed;
    }

    @Override
    public void initData() {
        // The hint and tip views are used below, so the binding in initView must already have
        // happened.
        type = getIntent().getIntExtra("type", 0);
        mMachineTypeStr = getIntent().getStringExtra("tempMachineType");
        if (TextUtils.isEmpty(mMachineTypeStr)) {
            mMachineTypeStr = "A4";
        }
        // Example: type 1 gives the network message and types 2 through 5 the upgrade-exception
        // message. Any other value, including the default 0, gives the disconnected-device
        // message.
        mTvErrorHint.setText(type == 1 ?
                "网络出错，请您检查网络后再重新尝试" :
                type == 2 || type == 3 || type == 4 || type == 5 ?
                        "升级异常，请您按下述操作尝试重新升级" :
                        "设备连接已断开，请您确认设备连接状态后请再次尝试");
        // P21 and P22 get a fixed text tip and no server fetch. Every other type, including the
        // "A4" default, shows the layout tips plus the server notes.
        if ("P21".equals(mMachineTypeStr) || "P22".equals(mMachineTypeStr)) {
            mTvWrongTypeNeedUpgradeTips.setVisibility(View.VISIBLE);
            mLlA4TypeNeedUpgradeTips.setVisibility(View.GONE);
        } else {
            mTvWrongTypeNeedUpgradeTips.setVisibility(View.GONE);
            mLlA4TypeNeedUpgradeTips.setVisibility(View.VISIBLE);
            new ServerApi(this).getFirmwareDocByType(1, mMachineTypeStr, new OnFirmwareDocListener() {
                @Override
                public void onFirmwareDoc(List<FirmwareDocData> firmwareDocListBean) {
                    try {
                        // get(0) on an empty list throws and is caught, which leaves the WebView
                        // blank and mOperateUri unset.
                        FirmwareDocData firmwareDocData = firmwareDocListBean.get(0);
                        String fail_note = firmwareDocData.getFail_note();
                        // The URI comes from the same first entry as the failure notes.
                        setOperateUri(EquipmentUpgradeFailedActivity.this, firmwareDocData.getUri());
                        mWebView.loadDataWithBaseURL("file:///android_asset/", fail_note, "text/html", "utf-8", null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true).fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Goes to Main6Activity through ActivityStack instead of calling finish, the same
                // as the back-key handling in onKeyDown.
                ActivityStack.getInstance().returnToActivity(Main6Activity.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityStack.getInstance().returnToActivity(Main6Activity.class);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.tv_upgrade_manual, R.id.tv_reconnect})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_upgrade_manual:
                // Without a URI the tap is ignored and no message is shown.
                if (TextUtils.isEmpty(mOperateUri)) {
                    break;
                }
                // The manual-upgrade page is opened in BaseWebActivity with the title and the
                // stored URI passed as extras.
                Intent intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("activity_title", "设备升级");
                intent.putExtra("web_url", mOperateUri);
                startActivity(intent);
                break;
            case R.id.tv_reconnect:
                // Request code 0. DeviceAll6Activity opens only after the default permissions are
                // granted, with "deviceConnect" set to 1 and "show_isalert_pop" set to true, and
                // is started for a result with request code 10001.
                PermissionRequester.getInstance().requestDefaultPermissions(this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            Intent deviceIntent = new Intent();
                            deviceIntent.setClass(EquipmentUpgradeFailedActivity.this, DeviceAll6Activity.class);
                            deviceIntent.putExtra("deviceConnect", 1);
                            deviceIntent.putExtra("show_isalert_pop",  true);
                            startActivityForResult(deviceIntent, 10001);
                        }
                    }
                });

                break;
        }
    }

    /**
     * errorType goes into "type" and picks the hint text. machineTypeStr may be null, in which
     * case initData falls back to "A4".
     */
    public static void launch(Context context, int errorType, String machineTypeStr) {
        Intent intent = new Intent(context, EquipmentUpgradeFailedActivity.class);
        intent.putExtra("type", errorType);
        intent.putExtra("tempMachineType", machineTypeStr);
        context.startActivity(intent);
    }

    /**
     * Called from the firmware-document callback; it writes the URI straight into the given
     * activity's field.
     */
    public static void setOperateUri(EquipmentUpgradeFailedActivity activity, String operateUri) {
        activity.mOperateUri = operateUri;
    }
}
