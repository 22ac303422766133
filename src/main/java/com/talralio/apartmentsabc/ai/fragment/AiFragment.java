/*
 * Hosts a view pager that cannot be swiped and selects its page from the user's binding and access
 * state. Each time the fragment becomes visible, a guest goes to page 0; otherwise AiApi runs a
 * bind check, and the callback sends users with no bound mobile or student id "0" to page 0 and
 * opens SelectedAddTypeActivity, while others go to page 1. A MessageEvent with code 10082 fetches
 * the access list for the stored student id. If the first entry has is_agency 1, a popup that
 * cannot be dismissed lets the user submit access, and a result with tag 1 moves to page 1.
 */
package com.talralio.apartmentsabc.ai.fragment;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.ai.activity.SelectedAddTypeActivity;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomApplyAccessPopup;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.AccessEntity;
import com.talralio.common.bean.ai.AccessListBean;
import com.talralio.common.bean.ai.BindCheckEntity;
import com.talralio.common.listener.ai.OnAccessListener;
import com.talralio.common.listener.ai.OnBindCheckListener;
import com.talralio.common.listener.ai.OnGetAccessListListener;
import com.talralio.widget.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import me.devilsen.czxing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.UserManager;

public class AiFragment extends LazyLoadFragment implements OnBindCheckListener, OnGetAccessListListener, OnAccessListener {

    @BindView(R.id.container)
    NoScrollViewPager mViewPager;
    /**
     * Stays null until onFragmentFirstVisible creates it.
     */
    private AiApi mAiApi;
    private Unbinder unbinder;

    public static AiFragment newInstance() {
        return new AiFragment();
    }

    @Override
    public int setLayoutId() {
        return com.talralio.apartmentsabc.R.layout.fragment_ai;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Registration lets onEvenCallback receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            // With no logged-in user the guest page is shown directly and no network call is made.
            if (UserManager.getInstance().getLoginUser() == null) {
                initViewPager(true);
                disLoading();
            } else {
                // If mAiApi has not been created yet, no check runs and the page stays unchanged.
                if (mAiApi != null) mAiApi.bindCheck(this);
            }
        }
    }

    private void initViewPager(boolean selectUserInfoActivity) {
        // true selects page 0 and false selects page 1.
        mViewPager.setCurrentItem(selectUserInfoActivity ? 0 : 1);
    }

    @Override
    public void onBindCheckCallback(BindCheckEntity entity) {
        boolean selectUserInfoActivity;
        if (entity != null) {// 0是没有 1是有
            int is_bind_mobile = entity.getIs_bind_mobile();
            String student_id = entity.getStudent_id();// 为0 代表没有绑定AI错题本
            // For example, is_bind_mobile 1 with student_id "0" gives true, so page 0 is shown and
            // the binding activity opens, while 1 with "25" gives page 1; "0".equals also makes a
            // null student_id count as bound.
            selectUserInfoActivity = is_bind_mobile == 0 || "0".equals(student_id);
            initViewPager(selectUserInfoActivity);
            if (selectUserInfoActivity) {
                //绑定 AI错题本 页面
                SelectedAddTypeActivity.newInstance(mActivity);
            }
        } else {
            // A null result is treated the same as an unbound user.
            selectUserInfoActivity = true;
            initViewPager(true);
        }
        disLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(MessageEvent entity) {
        int code = entity.getEventCode();
        // Every other event code is ignored; "aiStudentId" falls back to "0" when no value is
        // stored.
        if (code == 10082) {
            showLoading(false);
            String studentId = PreferenceStore.getStringWithDefault(mActivity, "aiStudentId", "0");
            mAiApi.getAccessList(studentId, this);
            disLoading();
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        mAiApi = new AiApi(mActivity);
        showLoading(false);
        List<LazyLoadFragment> list = new ArrayList<>();
        // The adapter starts with an empty page list, and the offscreen limit below follows that
        // list's size.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(list.size());
    }

    @Override
    public void onGetAccessListCallback(List<AccessListBean> accessListBeans) {
        // Only the first entry is checked; a null or empty list goes straight to page 1.
        if (accessListBeans != null && accessListBeans.size() > 0) {
            AccessListBean accessListBean = accessListBeans.get(0);
            if (1 == accessListBean.getIs_agency()) {
                // The popup's click builds an AccessEntity from the chosen bean, uses the click
                // position as its tag and submits it, with the reply arriving in
                // onGetAccessCallback.
                CustomApplyAccessPopup accessPopup = new CustomApplyAccessPopup(mActivity, accessListBean, new OnCustomItemClickListener<AccessListBean>() {
                    @Override
                    public void onCustomItemClick(int position, AccessListBean t) {
                        showLoading(false);
                        AccessEntity accessEntity = new AccessEntity();
                        accessEntity.setId(t.getId());
                        accessEntity.setIs_agency(t.getIs_agency());
                        accessEntity.setTag(position);
                        mAiApi.submitAccess(accessEntity, AiFragment.this);
                    }
                });
                // Back presses and outside touches cannot close the popup.
                new PopupBuilder.Builder(mActivity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(accessPopup).show();
            } else {
                initViewPager(false);
            }
        } else {
            initViewPager(false);
        }
    }

    @Override
    public void onGetAccessCallback(int tag, String message) {
        // Tag 1 opens page 1; any other tag only shows the returned message. The loading view is
        // hidden in both cases.
        if (tag == 1) {
            initViewPager(false);
        } else {
            showToast(message);
        }
        disLoading();
    }
}
