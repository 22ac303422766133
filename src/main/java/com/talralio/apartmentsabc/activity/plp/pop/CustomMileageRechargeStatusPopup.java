/*
 * Shows a centered popup whose title, tip, button label and extra views are picked by an integer
 * type from 1 to 8. The types cover mileage recharge success, printer connection, scan failure,
 * the location of the QR code and several failure messages. Button clicks go to the optional
 * OnCustomClickListener according to that type, and every click dismisses the popup. onCreate
 * registers the popup on the app's event bus and binds its views, and onDismiss unbinds and
 * unregisters. Between those two calls, an EVENT_QUERY_MILEAGE event rewrites the tip with the
 * remaining mileage it reports. A type outside 1 to 8 leaves the layout's default texts unchanged.
 */
package com.talralio.apartmentsabc.activity.plp.pop;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomMileageRechargeStatusPopup extends CenterPopupView{

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_scan_code)
    TextView tvScanCode;
    @BindView(R.id.tv_know)
    TextView tvKnow;
    @BindView(R.id.lv_adv)
    LinearLayout lvAdv;

    /**
     * Selects the variant set up in onCreate and the callback chosen in onClick. It is 0 with the
     * one-argument constructor.
     */
    private int mPopType;

    /**
     * Bamboo amount shown in the type 1 tip and in the tip rewritten by the mileage event.
     */
    private int mBamboo;

    private Unbinder unbinder;

    OnCustomClickListener listener;

    private int mMieage;

    public CustomMileageRechargeStatusPopup(@NonNull Context context) {
        super(context);
    }

    public CustomMileageRechargeStatusPopup(@NonNull Context context, int popType){
        super(context);
        mPopType = popType;
    }

    public CustomMileageRechargeStatusPopup(@NonNull Context context, int popType, int bamboo){
        super(context);
        mPopType = popType;
        mBamboo = bamboo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_mileage_recharge_layout;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    /**
     * tv_know calls onConnectClick for type 2 and onKnow(type) for every other type. tv_scan_code
     * calls back only for type 3, the one type that makes it visible. Both paths end in dismiss,
     * even when no listener is set.
     */
    @OnClick({R.id.tv_know, R.id.tv_scan_code})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_know:
                if (mPopType == 2 && null != listener){
                    listener.onConnectClick();
                } else if (null != listener){
                    listener.onKnow(mPopType);
                }
                break;
            case R.id.tv_scan_code:
                if (null != listener && mPopType == 3){
                    listener.onScanQrcodeClick();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Registered here and unregistered in onDismiss, so mileage events are received only while
        // the popup is showing.
        IEventBus.register(this);

        unbinder = ButterKnife.bind(this);

        if (1 == mPopType) {
            tvTitle.setText("里程充值成功");
            // For type 1 on a device that passes both PrintManager2 checks, sendCommand(0) is
            // issued and the tip gets a second line with the remaining mileage. The
            // EVENT_QUERY_MILEAGE handler can later replace that line.
            if (PrintManager2.getInstance().isL1Device() && PrintManager2.getInstance().isP10OrP11Device()){
                PrintManager2.getInstance().sendCommand(0);
                tvTip.setText(String.format("同时赠送您%s竹子，将直接发放到账号中\n当前打印机剩余里程：%smm", mBamboo , mMieage));

            }else {
                tvTip.setText(String.format("同时赠送您%s竹子，将直接发放到账号中", mBamboo));
            }
        }

        if (2 == mPopType) {
            tvTitle.setText("连接打印机");
            tvTip.setText("请连接标签机后再扫码充值里程");
            tvKnow.setText("连接标签机");
        }

        // Type 3 alone shows tv_scan_code, which matches the only case in onClick that calls
        // onScanQrcodeClick.
        if (3 == mPopType){
            tvTitle.setText("扫码失败");
            tvScanCode.setVisibility(View.VISIBLE);
            tvTip.setText("请确认打印耗材二维码内容清晰\n且未被他人扫码充值过");
        }

        if (4 == mPopType){
            tvTitle.setText("里程二维码位置");
            tvTip.setText("可在耗材纸托上查看里程二维码\n装纸前请先扫描进行充值");
            lvAdv.setVisibility(View.VISIBLE);
        }

        // Types 5 and 8 hide the title and change only the tip.
        if (5 == mPopType){
            tvTitle.setVisibility(View.GONE);
            tvTip.setText("该耗材非爱立熊正版打印纸\n请联系经销商或爱立熊客服");
        }

        if (6 == mPopType){
            tvTitle.setText("里程充值失败");
            tvTip.setText("打印机充值失败，请联系经销商或爱立熊客服");
        }

        if (7 == mPopType){
            tvTitle.setText("里程充值失败");
            tvTip.setText("设备正在打印中，请稍后再试");
        }

        if (8 == mPopType){
            tvTitle.setVisibility(View.GONE);
            tvTip.setText("设备繁忙，请稍后再试");
        }

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (null != unbinder){
            unbinder.unbind();
        }
        IEventBus.unRegister(this);
    }

    /**
     * Expects the event object to be a Long. Any other type, or a null that fails unboxing, is
     * caught and printed, and the tip stays unchanged. The tvTip check covers events that arrive
     * after unbind has cleared the field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_QUERY_MILEAGE":
                try{
                    long mileage = (Long) event.getObject();
                    if (null != tvTip){
                        tvTip.setText(String.format("同时赠送您%s竹子，将直接发放到账号中\n当前打印机剩余里程：%smm", mBamboo , mileage));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    public void setCustomClickListener(OnCustomClickListener listener){
        this.listener = listener;
    }

    /**
     * All three callbacks have empty default bodies, so a caller overrides only the ones its popup
     * type can trigger.
     */
    public interface OnCustomClickListener{
        default void onKnow(int type){}

        default void onConnectClick(){}

        default void onScanQrcodeClick(){}
    }
}
