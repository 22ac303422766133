/*
 * Shows whether the user's YiDong and Baidu third-party accounts are bound and still authorized,
 * and opens a popup to authorize or manage a binding when a row is tapped. Each time the screen
 * resumes, getBindStatus reads the saved account info from PreferenceStore and first checks the
 * saved time against the expiry on the device. Only when that check passes does it ask HpApi to
 * confirm the account, and the reply sets the row's text, colour and a boolean flag. onClick reads
 * those flags to pick a popup, and re-runs the check after the bound-account popup closes.
 * initView must bind the views and create mHpApi before getBindStatus runs.
 */
package com.talralio.apartmentsabc.views.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.mine.pop.CustomThirdAccountAuthPopup;
import com.talralio.apartmentsabc.views.mine.pop.CustomThirdAccountBindActionPopup;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.lxj.xpopup.core.BasePopupView;

import unnamed.DateUtil2;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;

public class ThirdLoginManageActivity extends MyActivity {

    @BindView(R.id.tv_title_view)
    HomeHeaderView mTitleView;

    @BindView(R.id.rv_yi_dong_bind_status)
    RelativeLayout rvYiDongBindStatus;
    @BindView(R.id.tv_yi_dong_bind_status)
    TextView tvYiDongBindStatus;
    @BindView(R.id.rl_bai_du_bind_status)
    RelativeLayout rlBaiduBindStatus;
    @BindView(R.id.tv_bai_du_bind_status)
    TextView tvBaiduBindStatus;
    @BindView(R.id.rv_tencent_bind_status)
    RelativeLayout rvTencentBindStatus;
    @BindView(R.id.tv_tencent_bind_status)
    TextView tvTencentBindStatus;

    /**
     * Created in initView; getBindStatus dereferences it, so every status check depends on
     * initView having run first.
     */
    private HpApi mHpApi;
    private Unbinder mUnbinder;

    /**
     * 刷新绑定状态
     */
    public static void refreshBindStatus(ThirdLoginManageActivity ta) {
        // Static entry point used by the popup dismiss listeners in onClick; it re-runs the full
        // check for both accounts on the given instance.
        ta.getBindStatus();
    }

    /**
     * Flags read by onClick to choose between the authorize popup and the bound-account popup; a
     * YiDong or Baidu flag is set true only inside its server callback, after the reply confirms
     * the account.
     */
    boolean mYiDongBindStatus;
    boolean mBaiduBindStatus;
    boolean mTencentBindStatus;

    /**
     * 获取绑定状态
     */
    private void getBindStatus() {
        // A null result means nothing was saved under this key, which the final else branch shows
        // as not bound.
        YiDongInfoBean yiDongInfo = PreferenceStore.getObjectAs(this, "KEY_HP_YIDONG_INFO", YiDongInfoBean.class);
        Logger2.d("yiDongInfo = " + yiDongInfo);

        if(yiDongInfo != null){
            long currentTimeMillis = System.currentTimeMillis(); //获取当前的时间
            long saveTime = yiDongInfo.getSaveTime();
            long expiresIn = yiDongInfo.getExpiresIn();
            // Elapsed milliseconds since the info was saved; for example saveTime 1,000,000 and
            // now 1,005,000 give subTime 5,000 and subTimeL 5 seconds for the log text.
            long subTime = currentTimeMillis - saveTime;
            long subTimeL = subTime / 1000;
            Logger2.d("时间差距："+ DateUtil2.formatDurationChinese(subTimeL) + "，过期时间："+ DateUtil2.formatDurationChinese(expiresIn / 1000));
            Logger2.d("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + subTime + "，时间差距："+ DateUtil2.formatDurationChinese(subTimeL) + "，expiresIn = " + expiresIn);
            //判断授权是否过期
            if(subTime <= 0 || subTime > expiresIn){//授权过期
                // Reached when the elapsed time is zero or negative, meaning the clock reads at or
                // before the save time, or when it exceeds expiresIn, which is compared in the
                // same milliseconds; with expiresIn 3,600,000, a subTime of 5,000 passes and
                // 3,600,001 lands here without any network call.
                mYiDongBindStatus = false;
                tvYiDongBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
                tvYiDongBindStatus.setText("已失效");
            } else {//授权可用
                // Passing the expiry check only makes the token a candidate; the server reply
                // below decides the final state, and the loading indicator is dismissed in that
                // callback.
                showLoading(false);
                //查询授权是否仍然可用
                mHpApi.getYiDongUserInfo(yiDongInfo, new OnHpCommonListener() {
                    @Override
                    public void onYiDongUserInfoCallback(YiDongInfoBean yiDongInfoBean, String error) {
                        try {
                            // disLoading runs first, so the indicator is cleared whether the reply
                            // holds a bean or not.
                            disLoading();
                            if(yiDongInfoBean != null) {
                                mYiDongBindStatus = true;
                                tvYiDongBindStatus.setTextColor(getResources().getColor(R.color.color_00BB8D));
                                // The owner comes from the saved info, not from the returned bean;
                                // string concatenation renders a null owner as the text null.
                                tvYiDongBindStatus.setText("" + yiDongInfo.getOwner());
                            } else {
                                mYiDongBindStatus = false;
                                tvYiDongBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
                                tvYiDongBindStatus.setText("已失效");
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            // No saved info, so the row reads as not bound.
            mYiDongBindStatus = false;
            tvYiDongBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
            tvYiDongBindStatus.setText("未绑定");
        }
        // The Baidu check follows the same steps as YiDong's, but sends only the saved token to
        // the server and shows a fixed authorized label instead of an owner.
        BaiDuInfoBean baiDuInfo = PreferenceStore.getObjectAs(this, "KEY_HP_BAIDU_INFO", BaiDuInfoBean.class);
        Logger2.d("baiDuInfo = " + baiDuInfo);
        if(baiDuInfo != null){
            long currentTimeMillis = System.currentTimeMillis(); //获取当前的时间
            long saveTime = baiDuInfo.getSaveTime();
            // Read through getExpires_in and compared with the millisecond difference exactly as
            // in the YiDong check.
            long expiresIn = baiDuInfo.getExpires_in();
            long subTime = currentTimeMillis - saveTime;
            long subTimeL = subTime / 1000;
            Logger2.d("时间差距："+ DateUtil2.formatDurationChinese(subTimeL) + "，过期时间："+ DateUtil2.formatDurationChinese(expiresIn / 1000));
            Logger2.d("currentTimeMillis = " + currentTimeMillis + "，saveTime = " + saveTime + "，时间差 = " + subTime + "，时间差距："+ DateUtil2.formatDurationChinese(subTimeL) + "，expiresIn = " + expiresIn);
            //判断授权是否过期
            if(subTime <= 0 || subTime > expiresIn){//授权过期
                mBaiduBindStatus = false;
                tvBaiduBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
                tvBaiduBindStatus.setText("已失效");
            } else {//授权可用
                showLoading(false);
                //查询授权是否仍然可用
                mHpApi.getBaiDuUserInfo(baiDuInfo.getToken(), new OnHpCommonListener() {
                    @Override
                    public void onBaiDuUserInfoCallback(BaiDuInfoBean baiDuInfoBean, String error) {
                        try {
                            disLoading();
                            if(baiDuInfoBean != null) {
                                mBaiduBindStatus = true;
                                tvBaiduBindStatus.setTextColor(getResources().getColor(R.color.color_00BB8D));
                                tvBaiduBindStatus.setText("已授权");
                            } else {
                                mBaiduBindStatus = false;
                                tvBaiduBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
                                tvBaiduBindStatus.setText("已失效");
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } else {
            mBaiduBindStatus = false;
            tvBaiduBindStatus.setTextColor(getResources().getColor(R.color.color_C7C7C7));
            tvBaiduBindStatus.setText("未绑定");
        }
    }

    /**
     * 启动当前界面
     */
    public static void launch(Context context) {
        // No extras are put on the intent; the screen builds its state from PreferenceStore and
        // the server checks alone.
        Intent intent = new Intent(context, ThirdLoginManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_third_login_manage;
    }

    @Override
    public void initData() {
        // Records an analytics event under this screen's name.
        EventTracker.getInstance().onEvent("我的_更多_第三方管理");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        // Binding must happen before getBindStatus writes to the bound text views; the returned
        // Unbinder is released in onDestroy.
        mUnbinder = ButterKnife.bind(this);
        mHpApi = new HpApi(this);
    }

    @OnClick({R.id.rv_yi_dong_bind_status, R.id.tv_yi_dong_bind_status, R.id.rl_bai_du_bind_status, R.id.tv_bai_du_bind_status, R.id.rv_tencent_bind_status, R.id.tv_tencent_bind_status})
    public void onClick(View view) {
        // The row layout and its text view share one branch per account, so a tap on either opens
        // the same popup; each row passes its own integer to both of its popups.
        switch (view.getId()) {
            case R.id.rv_yi_dong_bind_status:
            case R.id.tv_yi_dong_bind_status:
                // Not bound or expired shows the authorize popup; only the bound-account popup
                // below re-runs the check when it closes.
                if(!mYiDongBindStatus) {
                    PopupHelper.showPopupWithOptions(this, new CustomThirdAccountAuthPopup(this, 10004), true, true, false, false);
                } else {
                    PopupHelper.showPopupWithOptionsAndCallback(this, new CustomThirdAccountBindActionPopup(this, 10004), true, true, false, false, new PopupDismissListener(){
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            // Re-runs both checks once the popup closes, so the flags and labels
                            // match the state saved at that moment.
                            refreshBindStatus(ThirdLoginManageActivity.this);
                        }
                    });
                }
                break;
            case R.id.rl_bai_du_bind_status:
            case R.id.tv_bai_du_bind_status:
                if(!mBaiduBindStatus) {
                    PopupHelper.showPopupWithOptions(this, new CustomThirdAccountAuthPopup(this, 10005), true, true, false, false);
                } else {
                    PopupHelper.showPopupWithOptionsAndCallback(this, new CustomThirdAccountBindActionPopup(this, 10005), true, true, false, false, new PopupDismissListener(){
                        @Override
                        public void onDismiss(BasePopupView popupView) {
                            super.onDismiss(popupView);
                            refreshBindStatus(ThirdLoginManageActivity.this);
                        }
                    });
                }
                break;
            case R.id.rv_tencent_bind_status:
            case R.id.tv_tencent_bind_status:
                // Tencent taps are received but do nothing.
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The null check covers a destroy that happens before initView has bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checking on every resume picks up saved info that changed while the screen was
        // hidden, and each resume can start up to two server calls.
        getBindStatus();
    }
}
