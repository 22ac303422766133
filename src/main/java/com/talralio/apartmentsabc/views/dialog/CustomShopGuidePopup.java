/*
 * Full-screen popup that promotes the store: tapping the store row or the ad image notifies the
 * listener and closes the popup, and tapping close only closes it. onCreate binds the views with
 * ButterKnife, sets the top spacer to the status bar height, and writes 1 under a preference key
 * each time the popup is created; onDismiss unbinds the views.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomShopGuidePopup extends FullScreenPopupView {
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.lvStore)
    LinearLayout lvStore;

    @BindView(R.id.ivStoreAdv)
    ImageView ivStoreAdv;

    @BindView(R.id.tvClose)
    TextView tvClose;

    private Unbinder unbinder;
    /**
     * May be null; onClick checks it before calling.
     */
    OnCustomClickListener listener;

    public CustomShopGuidePopup(@NonNull Context context, OnCustomClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_shop_guide_layout;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @OnClick({R.id.lvStore,R.id.ivStoreAdv,R.id.tvClose})
    public void onClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivStoreAdv:
            // The ad image and the store row share one branch, so both notify the listener and
            // then close.
            case R.id.lvStore:
                if(listener!=null){
                    listener.onGoShop();
                }
                dismiss();
                break;

            case R.id.tvClose:
                dismiss();
                break;


            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(getContext());
        // The top spacer takes the status bar's height, so the content below it starts under the
        // bar.
        mViewTop.getLayoutParams().height = statusBarHeight;
        PreferenceStore.putInt(getContext(), "KEY_CACHE_STORE_CLICK_TIME", 1);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The null check covers a dismiss that happens before onCreate has bound anything.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * onGoShop has an empty default body, so if an implementation doesn't override it, store taps
     * only close the popup.
     */
    public interface OnCustomClickListener {
        default void onGoShop() {
        }
    }
}
