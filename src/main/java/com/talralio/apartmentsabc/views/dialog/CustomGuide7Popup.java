/*
 * Full-screen guide popup with two actions. One opens customer service through PrinterHelper and
 * leaves the popup open. The other stores true under the NEW_GUIDE_7 preference key, posts
 * "EVENT_MAIN_GUIDE_7_CLICK" on IEventBus and closes. The ButterKnife binding is created in
 * onCreate and released in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.impl.FullScreenPopupView;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomGuide7Popup extends FullScreenPopupView {

    private Unbinder unbinder;
    @BindView(R.id.tvBestowNum)
    TextView tvBestowNum;

    public CustomGuide7Popup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_guide7_view;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * ClickUtils.isFastClick filters out rapid repeat clicks before the id switch.
     */
    @OnClick({R.id.tvNext, R.id.tvCustomerService})
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvCustomerService:
                PrinterHelper.getInstance().showCustomerService(getContext());
                break;
            case R.id.tvNext:
                // The flag is written before the event is posted, so anything reacting to the
                // event already finds it stored as true.
                PreferenceStore.putBoolean(getContext(), SPKey.NEW_GUIDE_7.getKey("6.17.0"), true);
                IEventBus.post(new EventBusEntity("EVENT_MAIN_GUIDE_7_CLICK"));
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From here until onDismiss unbinds, tvBestowNum and the click listeners are attached.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbind throws on a second call, so this depends on one dismiss for each create.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
