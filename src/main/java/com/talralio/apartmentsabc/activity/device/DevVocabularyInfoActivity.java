/*
 * Shows the name and serial number of one vocabulary-card device passed in through start, and lets
 * the user rename or unbind it. The DevInfo travels as a serializable intent extra under
 * "dev_info". initView binds tvName and tvSn, so it must run before initData writes to them. A
 * main-thread event with the rename id replaces the held DevInfo and refreshes the name. Unbinding
 * first asks for confirmation in a popup, then calls VocabularyCardApi with this activity as the
 * callback. On code 1 the activity posts a sticky unbind event carrying the device and closes.
 */
package com.talralio.apartmentsabc.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.dialog.CustomVocabularyUnbindPopup;
import com.talralio.apartmentsabc.views.mine.EditEquipmentActivity;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.listener.IVocabularyCardApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PopupBuilder;

/**
 * 说明：词汇分设备信息
 */
public class DevVocabularyInfoActivity extends BaseActivity implements IVocabularyCardApi {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sn)
    TextView tvSn;

    private Unbinder unbinder;
    /**
     * Null when the extra is missing; in that case initData and both click branches do nothing.
     */
    private DevInfo devInfo;

    /**
     * DevInfo has to be Serializable, because it is stored with putExtra and read back with
     * getSerializableExtra.
     */
    public static void start(Context context, DevInfo devInfo){
        Intent intent = new Intent(context, DevVocabularyInfoActivity.class);
        intent.putExtra("dev_info",devInfo);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        devInfo = (DevInfo) getIntent().getSerializableExtra("dev_info");
        // Without the extra, both labels keep their layout defaults.
        if (devInfo==null) return;
        tvName.setText(devInfo.getNameTwo());
        String sn = devInfo.getSn();
        tvSn.setText(sn);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dev_vocabulary_info_layout;
    }

    @Override
    public void initListener() {}

    @Override
    public void initView() {
        // Kept so that onDestroy can clear the bound fields.
        unbinder=ButterKnife.bind(this);
        // Paired with unRegister in onDestroy.
        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        if (entity == null) {
            return;
        }
        String name = entity.getId();
        if ("EVENT_ACTION_VOCABULARY_CARD_CHG_NAME".equals(name)){//修改设备名称
            // The event's payload becomes the new DevInfo, so a later unbind uses its serial
            // number.
            devInfo = (DevInfo) entity.getData();
            tvName.setText(devInfo.getNameTwo());
        }
    }
    @OnClick({R.id.tv_name,R.id.tv_unbind})
    public void onViewClick(View view){
        // Drops any click that isFastClick reports as too quick, in addition to the listener's own
        // debounce.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()){
            case R.id.tv_unbind:
                // The analytics event is recorded before the null check, so it fires even when no
                // device is held.
                if (PrinterHelper.getInstance().isTypeSixMachine(this)){
                    AnalyticsTracker.getInstance().onEvent(this,"bdf_free","背多分_解除绑定");
                }
                if (devInfo==null) return;
                // The popup's callback starts the unbind; the Boolean value it receives is not
                // read.
                CustomVocabularyUnbindPopup layoutPop = new CustomVocabularyUnbindPopup(this, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean value) {
                        // The loading indicator stays up until onUnbindDeviceCallback calls
                        // disLoading.
                        showLoading(false);
                        new VocabularyCardApi(DevVocabularyInfoActivity.this).unbindDevice(devInfo.getSn(),DevVocabularyInfoActivity.this);
                    }
                });
                // Back press, an outside tap and a drag are all disabled as ways to dismiss the
                // popup.
                new PopupBuilder.Builder(this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .enableDrag(false)
                        .asCustom(layoutPop)
                        .show();//显示窗口
                break;
            case R.id.tv_name:
                if (devInfo==null) return;
                EditEquipmentActivity.start(this,devInfo);
                break;
        }
    }
    @Override
    public void onUnbindDeviceCallback(int code, String message) {
        try {
            disLoading();
            String text = "";
            // A non-empty message is shown as is; for example, code 0 with an empty message shows
            // the fixed failure text, and code 1 with message "ok" shows "ok".
            if (TextUtils.isEmpty(message)){
                if (code==1){
                    text = "解绑成功";
                }else{
                    text = "解绑失败";
                }
            }else{
                text = message;
            }
            showToast(text);
            if (code==1){//解绑成功，返回之前界面
                // Posted as sticky so that a subscriber registering after this point still
                // receives the unbind event with the device.
                EventBus.getDefault().postSticky(new EventBusEntity("EVENT_ACTION_VOCABULARY_CARD_UNBIND",devInfo));
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
