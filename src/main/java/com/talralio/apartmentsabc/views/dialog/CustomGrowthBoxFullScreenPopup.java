/*
 * Shows a full-screen popup that celebrates reaching a growth-box level. onCreate binds the views
 * and creates a UserApi. It moves the close row below the status bar and calls updateLevel with
 * the box id. It then fills the level name, image, date and coupon rows, picks a background image
 * from the level, and starts two endless rotations. A tap that passes ClickUtils' fast-click check
 * is forwarded to OnGrowthBoxClickListener and then dismisses the popup. Dismissing cancels both
 * rotations and drops the api.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.integral.GrowthBox;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;
import unnamed.DateUtil2;

public class CustomGrowthBoxFullScreenPopup extends FullScreenPopupView {
    private Unbinder unbinder;
    /**
     * May be null; then only the close-row margin and the rotations are set up.
     */
    private GrowthBox growthBox;
    /**
     * Must be non-null before a tap on get_growth_box or lv_user_coupon, because onViewClick calls
     * it without checking.
     */
    OnGrowthBoxClickListener onGrowthBoxClickListener;
    private UserApi api;
    /**
     * Rotates ivBg; roundAnim2 rotates ivBg2. Both are created in onCreate and cancelled in
     * dismiss.
     */
    private ObjectAnimator roundAnim;
    private ObjectAnimator roundAnim2;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.lv_coupon1)
    LinearLayout lvCoupon1;
    @BindView(R.id.lv_coupon2)
    LinearLayout lvCoupon2;
    @BindView(R.id.lv_user_coupon)
    LinearLayout lvUserCoupon;
    @BindView(R.id.tv_coupon_num1)
    TextView tvCouponNum1;
    @BindView(R.id.tv_coupon_num2)
    TextView tvCouponNum2;
    @BindView(R.id.tv_coupon_tip1)
    TextView tvCouponTip1;
    @BindView(R.id.tv_coupon_tip2)
    TextView tvCouponTip2;
    @BindView(R.id.tv_coupon_title1)
    TextView tvCouponTitle1;
    @BindView(R.id.tv_coupon_title2)
    TextView tvCouponTitle2;
    @BindView(R.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rv_close)
    RelativeLayout rvClose;
    @BindView(R.id.tv_growth_box_tip)
    TextView tvGrowthBoxTip;


    public CustomGrowthBoxFullScreenPopup(@NonNull Context context, GrowthBox growthBox, OnGrowthBoxClickListener onGrowthBoxClickListener) {
        super(context);
        this.growthBox = growthBox;
        this.onGrowthBoxClickListener = onGrowthBoxClickListener;
    }

    @Override
    public void dismiss() {
        // The parent dismiss runs first, then cleanup. The null checks cover an onCreate that
        // failed before the animators were created.
        super.dismiss();
        api = null;
        if (roundAnim != null) {
            roundAnim.cancel();
        }
        if (roundAnim2 != null) {
            roundAnim2.cancel();
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.layout_dialog_grow_box_full_screen;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // A new api is created on each creation and released again in dismiss.
        api = new UserApi(getContext());
        // Any exception in the setup is caught and printed. The remaining steps, including
        // starting the rotations, are then skipped, and the popup stays open with whatever was
        // filled so far.
        try {
            // Despite its name, this holds the status bar height in pixels. It is used as the top
            // margin so the close row is not covered by the status bar.
            int resId = ScreenUtils.getStatusBarHeight(getContext());
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvClose.getLayoutParams();
            params.setMargins(0, resId, 0, 0);
            rvClose.setLayoutParams(params);
            if (null != growthBox) {
                api.updateLevel(growthBox.getId());
                tvTip.setText(String.format("恭喜你成功升级到%s啦！", growthBox.getName()));
                ImageUtil.loadUrlImage(getContext(), growthBox.getImage_uri(), ivLevel);
                // upgrade_time is in seconds. The 1000L keeps the product a long: any value above
                // about 2,147,483 seconds would overflow an int when multiplied by 1000.
                tvCreateTime.setText(DateUtil2.formatMillis(growthBox.getUpgrade_time() * 1000L, "yyyy年MM月dd日"));
                int resBg;
                // Exactly one coupon shows the first row and the use button and hides the second
                // row.
                if (growthBox.getCoupons() != null && growthBox.getCoupons().size() == 1) {
                    lvCoupon1.setVisibility(View.VISIBLE);
                    lvCoupon2.setVisibility(View.GONE);
                    lvUserCoupon.setVisibility(View.VISIBLE);
                    // Appending "" turns each value, such as the numeric price, into text for
                    // setText.
                    tvCouponTitle1.setText(growthBox.getCoupons().get(0).getTitle() + "");
                    tvCouponTip1.setText(growthBox.getCoupons().get(0).getRemark() + "");
                    tvCouponNum1.setText(growthBox.getCoupons().get(0).getPrice() + "");
                } else if (growthBox.getCoupons() != null && growthBox.getCoupons().size() == 2) {
                    lvCoupon1.setVisibility(View.VISIBLE);
                    lvCoupon2.setVisibility(View.VISIBLE);
                    lvUserCoupon.setVisibility(View.VISIBLE);
                    tvCouponTitle1.setText(growthBox.getCoupons().get(0).getTitle() + "");
                    tvCouponTip1.setText(growthBox.getCoupons().get(0).getRemark() + "");
                    tvCouponNum1.setText(growthBox.getCoupons().get(0).getPrice() + "");
                    tvCouponTitle2.setText(growthBox.getCoupons().get(1).getTitle() + "");
                    tvCouponTip2.setText(growthBox.getCoupons().get(1).getRemark() + "");
                    tvCouponNum2.setText(growthBox.getCoupons().get(1).getPrice() + "");
                } else {
                    tvGrowthBoxTip.setText("为了表彰你的杰出表现，特奖励宝箱，快去看看吧");
                }
                // Levels 0 to 8 use icon_bg_0 through icon_bg_8, and 9 and 10 use their _1
                // variants. Any other value, whether negative or above 10, falls to icon_bg_11_1.
                switch (growthBox.getLevel_id()) {
                    case 0:
                        resBg = R.mipmap.icon_bg_0;
                        break;
                    case 1:
                        resBg = R.mipmap.icon_bg_1;
                        break;
                    case 2:
                        resBg = R.mipmap.icon_bg_2;
                        break;
                    case 3:
                        resBg = R.mipmap.icon_bg_3;
                        break;
                    case 4:
                        resBg = R.mipmap.icon_bg_4;
                        break;
                    case 5:
                        resBg = R.mipmap.icon_bg_5;
                        break;
                    case 6:
                        resBg = R.mipmap.icon_bg_6;
                        break;
                    case 7:
                        resBg = R.mipmap.icon_bg_7;
                        break;
                    case 8:
                        resBg = R.mipmap.icon_bg_8;
                        break;
                    case 9:
                        resBg = R.mipmap.icon_bg_9_1;
                        break;
                    case 10:
                        resBg = R.mipmap.icon_bg_10_1;
                        break;
                    default:
                        resBg = R.mipmap.icon_bg_11_1;
                        break;
                }
                // Both layers get the same image so the two opposite rotations overlay one
                // picture.
                ivBg.setImageResource(resBg);
                ivBg2.setImageResource(resBg);
            }
            // ivBg turns 360→0 and ivBg2 turns 0→360, each taking 5000 ms per turn, so the two
            // layers counter-rotate until dismiss cancels them.
            roundAnim = ObjectAnimator.ofFloat(ivBg, "rotation", 360f, 0f);
            // 设置旋转的次数，-1表示设置无限循环
            roundAnim.setRepeatCount(ValueAnimator.INFINITE);
            // 匀速旋转
            roundAnim.setInterpolator(new LinearInterpolator());
            // 持续时长
            roundAnim.setDuration(5 * 1000).start();
            // Same setup as roundAnim but turning the other way, starting from the same moment.
            roundAnim2 = ObjectAnimator.ofFloat(ivBg2, "rotation", 0f, 360f);
            // 设置旋转的次数，-1表示设置无限循环
            roundAnim2.setRepeatCount(ValueAnimator.INFINITE);
            // 匀速旋转
            roundAnim2.setInterpolator(new LinearInterpolator());
            // 持续时长
            roundAnim2.setDuration(5 * 1000).start();
        } catch (Exception e) {
            // Only printed; the popup is not closed on failure.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.get_growth_box, R.id.iv_close, R.id.lv_user_coupon})
    public void onViewClick(View view) {
        // A fast repeat tap returns early, so it neither calls back nor dismisses.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Close has no callback; it only reaches the dismiss below.
            case R.id.iv_close:
                break;
            case R.id.get_growth_box://领取宝箱
                onGrowthBoxClickListener.onGetGrowthBoxClick();
                break;
            case R.id.lv_user_coupon://立即使用
                onGrowthBoxClickListener.onUserCoupon();
                break;
            default:
                break;
        }
        // Every tap that passes the fast-click check closes the popup, after any callback has run.
        dismiss();
    }


    /**
     * 设置监听
     *
     * @param onGrowthBoxClickListener 监听
     */
    public void setmListener(OnGrowthBoxClickListener onGrowthBoxClickListener) {
        // Replaces the listener given to the constructor; it applies to later taps.
        this.onGrowthBoxClickListener = onGrowthBoxClickListener;
    }


    /**
     * Callbacks for claiming the box and using a coupon. Each is called before the popup
     * dismisses.
     */
    public interface OnGrowthBoxClickListener {
        void onGetGrowthBoxClick();

        void onUserCoupon();
    }
}
