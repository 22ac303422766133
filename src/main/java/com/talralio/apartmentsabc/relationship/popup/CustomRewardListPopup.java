/*
 * Full-width popup listing extra-time records of one kind, chosen by mType. onCreate binds the
 * views, styles the header for that kind, attaches an empty adapter, and asks PhoneApi for records
 * using an identifier read from preferences. The popup itself is the callback, so
 * getC50AdditionalTimeRecord fills or hides the list when the answer arrives. The reply can come
 * after dismissal, so that callback first checks that the views are still bound.
 */
package com.talralio.apartmentsabc.relationship.popup;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.R2;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;
import com.talralio.apartmentsabc.relationship.adapter.AdditionalTimeRcyAdapter;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50AdditionalTimeBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class CustomRewardListPopup extends CenterPopupView implements OnC50CommonListener {

    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvTitleTime)
    TextView tvTitleTime;
    @BindView(R2.id.lvAdditionalTime)
    LinearLayout lvAdditionalTime;
    @BindView(R2.id.mRecyclerView)
    MaxHeightRecyclerView mRecyclerView;
    /**
     * 0 selects the first header text and color, and any other value selects the second; the same
     * value is passed to the adapter and to the request.
     */
    int mType;
    PhoneApi c50Api;

    AdditionalTimeRcyAdapter adapter;




    private Unbinder unbinder;


    public CustomRewardListPopup(@NonNull Context context,int mType) {
        super(context);
        this.mType = mType;
    }


    @OnClick({R2.id.tvKnow})
    public void OnClickView(View view) {
        int id = view.getId();
        if (id == R.id.tvKnow) {
            dismiss();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_reward_list_popup;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        c50Api = new PhoneApi(getContext());

        if (mType == 0){
            tvTitleTime.setText("可用时长");
            tvTitleTime.setTextColor(getResources().getColor(R.color.color_ff5001));
        }else{
            tvTitleTime.setText("娱乐时长");
            tvTitleTime.setTextColor(getResources().getColor(R.color.color_00a85b));
        }

        // The adapter starts empty so the list can render before any data arrives; setList later
        // replaces its contents.
        adapter = new AdditionalTimeRcyAdapter(new ArrayList<>(),mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);

        // When nothing is stored under that key, the default given in this call is sent instead,
        // and the request still goes out.
        String defaultIMEI = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
        // Passing this registers the popup for the result callback; a new request is made on every
        // onCreate.
        c50Api.getAdditionalTimeRecord(mType,defaultIMEI, this);

    }

    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void getC50AdditionalTimeRecord(List<C50AdditionalTimeBean> data) {
        // tvTitle is nulled by unbind during dismiss, so a reply that arrives after dismissal
        // returns here instead of touching released views.
        if (tvTitle == null) {
            return;
        }
        // A null list and an empty list are handled alike: the list section is hidden and the
        // second title is shown. Example: a list of 3 records shows the section and hands all 3 to
        // the adapter.
        if (data != null && data.size() >  0){
            lvAdditionalTime.setVisibility(View.VISIBLE);
            tvTitle.setText("今日额外获得以下");
            adapter.setList(data);
        }else{
            tvTitle.setText("今日未额外获得");
            lvAdditionalTime.setVisibility(View.GONE);

        }
    }
}
