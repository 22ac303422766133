/*
 * Takes the user through two on-screen steps before Wi-Fi configuration, with tvNextStep's
 * selected state marking which step is shown. The first tap swaps title, picture and hints to step
 * 2 and selects the button. The next tap turns Wi-Fi on, makes permission request 9 and reads the
 * connected SSID. An SSID containing "HP" opens HpConfigWebActivity and finishes this screen; any
 * other SSID shows an error popup. Each step is reported through EventTracker.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomHpWifiErrorHintPopup;
import com.talralio.apartmentsabc.views.dialog.TitledDoubleButtonDialog;
import com.gyf.barlibrary.ImmersionBar;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;

public class HpConfigActivity extends BaseActivity {
    @BindView(R.id.rootView)
    View mRootView;

    @BindView(R.id.tvStepTitle)
    TextView tvStepTitle;

    @BindView(R.id.imgStepPic)
    ImageView imgStepPic;

    @BindView(R.id.tvStepHint1)
    TextView tvStepHint1;

    @BindView(R.id.tvStepHint2)
    TextView tvStepHint2;

    @BindView(R.id.tvStepHint3)
    TextView tvStepHint3;

    @BindView(R.id.tvNextStep)
    TextView tvNextStep;

    private TitledDoubleButtonDialog delDialog;

    private Unbinder mUnbinder;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HpConfigActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_hp_config;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).init();

        // Step 1 is reported when the view is built; step 2 is reported when the button switches.
        EventTracker.getInstance().trackEvent("惠普_配网_步骤1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUnbinder.unbind();
    }

    @OnClick(R.id.tvNextStep)
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvNextStep:
                // Selected means step 2 is already on screen. An unselected button only advances
                // the UI and does no Wi-Fi work.
                if (tvNextStep.isSelected()) {
                    try {
                        // Wi-Fi must be on before an SSID can be read. If it cannot be turned on,
                        // the tap ends with a log line only.
                        WifiUtils.withContext(this).enableWifi(new WifiStateListener() {
                            @Override
                            public void isSuccess(boolean flag) {
                                if (flag) {
                                    /*请求权限*/
                                    PermissionRequester.getInstance().requestPermission(HpConfigActivity.this, 9, new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean success) {
                                            if (success) {
                                                String ssid = getConnectWifiSsid();
                                                ssid = ssid.replaceAll("\"", "");
                                                // An empty SSID is replaced by the not-connected
                                                // text, so the "HP" check below always sees a
                                                // non-empty string.
                                                if (TextUtils.isEmpty(ssid)) {
                                                    ssid = "未连接WiFi";
                                                }
                                                // Android reports "<unknown ssid>" when it will not
                                                // reveal the network. That value is treated as not
                                                // connected.
                                                if (TextUtils.isEmpty(ssid) ||
                                                        "<unknown ssid>".equalsIgnoreCase(ssid)) {
                                                    ssid = "未连接WiFi";
                                                }

                                                // A case-sensitive substring match: "HP_Model_1234"
                                                // passes, while "hp-guest" and the not-connected
                                                // text do not, so they open the error popup.
                                                if (ssid.contains("HP")) {
                                                    HpConfigWebActivity.launch(HpConfigActivity.this);
                                                    // This screen finishes, so going back from the web
                                                    // step does not return to it.
                                                    HpConfigActivity.this.finish();
                                                } else {
                                                    /*报错*/
                                                    CustomHpWifiErrorHintPopup hpWifiErrorHintPopup = new CustomHpWifiErrorHintPopup(HpConfigActivity.this);
                                                    // The popup cannot be dismissed with back or an
                                                    // outside tap, so it can be closed only through the
                                                    // popup itself.
                                                    new PopupBuilder.Builder(HpConfigActivity.this)
                                                            .dismissOnBackPressed(false)
                                                            .dismissOnTouchOutside(false)
                                                            .asCustom(hpWifiErrorHintPopup)
                                                            .show();

                                                }
                                            }
                                        }
                                    });
                                } else {
                                    Logger2.log("wifi is not enable");
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    EventTracker.getInstance().trackEvent("惠普_配网_步骤2");
                    tvStepTitle.setText("第二步：连接打印机");
                    imgStepPic.setImageResource(R.mipmap.img_hp_config_step2);
                    tvStepHint1.setVisibility(View.GONE);
                    tvStepHint2.setText("1、在移动设备的WiFi设置列表中选择“HP_设备型号名称_××××”");
                    tvStepHint3.setVisibility(View.VISIBLE);
                    tvNextStep.setText("已连接打印机热点");
                    tvNextStep.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reads the current connection from WifiManager and strips the double quotes Android puts
     * around a UTF-8 SSID, so "\"MyNet\"" becomes MyNet. Both the raw info and the SSID are
     * printed for diagnosis.
     */
    private String getConnectWifiSsid() {
        String ssid;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        ssid = wifiInfo.getSSID();
        ssid = ssid.replace("\"", "");
        Logger2.print("wifiInfo = " + wifiInfo.toString());
        Logger2.print("SSID = " + wifiInfo.getSSID());
        return ssid;
    }
}
