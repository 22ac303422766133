/*
 * Shows the child agreement image and the rights expiry time that launch passes in, and handles
 * three actions: switching the device model, entering simple mode, and opening the
 * control-interests page. launch stores the image URL and time in the Intent. initView binds the
 * views and styles the status bar. initData reads the extras and fills those bound views, so it
 * depends on initView having run first. The click handler shares the Butter Knife binding with the
 * rest of the class, and that binding is released in onDestroy.
 */
package com.talralio.apartmentsabc.activity.c50;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.listener.OnC50CommonListener;
import com.talralio.common.sp.SPKey;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.AgeUtils;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class C50AgreementStatusActivity extends MyActivity implements OnC50CommonListener {

    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.view_root)
    View mRootView;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.img_agreement_child)
    ImageView mImgAgreementChild;
    @BindView(R.id.tv_guardianship_rights)
    TextView mTvGuardianshipRights;

    private Unbinder mUnbinder;

    /**
     * The extra keys img_path and time must match the ones initData reads back; time is also shown
     * verbatim inside the validity label.
     */
    public static void launch(Context context, String url, String time) {
        Intent intent = new Intent(context, C50AgreementStatusActivity.class);
        intent.putExtra("img_path", url);
        intent.putExtra("time", time);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_c50_agreement_status;
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("img_path");
        String time = getIntent().getStringExtra("time");
        // 加载儿童协议图片
        ImageUtil.loadUrlImageForActivity(this, url, mImgAgreementChild);
        // 设置有效期时间
        mTvTime.setText(String.format("权益有效期至 %s", time));

        // 判断是否显示监护权益
        boolean isGuardian = AgeUtils.getInstance().isFarFuture(time);
        // The guardianship rights line is removed from the layout unless AgeUtils judges the time
        // to be far in the future.
        mTvGuardianshipRights.setVisibility(isGuardian ? View.VISIBLE : View.GONE);

        boolean isValidity = AgeUtils.getInstance().isNotPastDate(time);
        // INVISIBLE rather than GONE keeps the time row's space once the date has passed, so the
        // surrounding layout does not shift.
        mTvTime.setVisibility(isValidity ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // 状态栏字体颜色处理
        ImmersionBar.with(this).titleBar(mRootView).statusBarDarkFont(true).statusBarColor(R.color.common_app_colorAccent).fitsSystemWindows(false).init();

        // The hint is built from three coloured font spans, with the middle 1对1 span in a
        // different colour from the text around it.
        mTvHint.setText(Html.fromHtml("<font color=\"#B2000000\";size:10px;>全程</font><font color=\"#3FAC33\";size:10px;>1对1</font><font color=\"#B2000000\";size:10px;>服务，为您解决使用问题</font>"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call the bound fields are null, so no later callback may touch them.
        mUnbinder.unbind();
    }

    @OnClick({R.id.root_view, R.id.tv_switch, R.id.tv_to_simple, R.id.tv_control_interests})
    public void onViewClick(View view) {
        // Repeated fast taps on the same view are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_to_simple:
                PrinterHelper.getInstance().toSimpleMode(this);
                break;
            // Both the whole-root view and the switch button take the same device-switch path.
            case R.id.root_view:
            case R.id.tv_switch:
                // 保存设备型号
                PreferenceStore.putInt(this, SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), 7);
                // The same model value 7 goes both into preferences and into PrinterHelper. The
                // two events then tell listeners that the model changed and ask for the C50 device
                // view. The guide flag is stored before finish closes this screen.
                PrinterHelper.getInstance().setDeviceModel(this, 7);
                IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                IEventBus.post(new EventBusEntity("EVENT_C50_DEVICE_SHOW"));
                PreferenceStore.putBoolean(this, "KEY_NAME_SHOW_IS_C50_GUIDE", true);
                finish();
                break;
            case R.id.tv_control_interests:
                // Opens the rights web page on top of this screen without finishing it.
                C50ControlInterestsActivity.launch(this);
                break;
            default:
                break;
        }
    }

}
