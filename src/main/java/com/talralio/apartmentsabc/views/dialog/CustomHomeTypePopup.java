/*
 * Bottom popup that lets the user pick one entry from a list of TemplateCategoryBean titles on a
 * non-cyclic wheel and reports the chosen index. The constructor stores the starting index, the
 * list and the listener. onCreate binds the views, configures the wheel and attaches an inner
 * adapter that reads the shared mCategoryList. The wheel's selection callback overwrites mType. On
 * confirm the listener gets mType with an empty string, and dismiss then unbinds the views and
 * drops the listener before the popup closes.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.plp.TemplateCategoryBean;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class CustomHomeTypePopup extends BottomPopupView {
    private Unbinder bind;
    private OnSelectListener mListener;
    /**
     * Index of the highlighted wheel item. It starts as the constructor's type and is replaced on
     * every wheel selection, so confirm reports the last item scrolled to, or the starting index
     * if the wheel was never moved.
     */
    private int mType;
    @BindView(R.id.wv_home_setting)
    WheelView mWheelView;
    private List<TemplateCategoryBean> mCategoryList;

    public CustomHomeTypePopup(@NonNull Context context, int type,List<TemplateCategoryBean> categoryList,OnSelectListener listener) {
        super(context);
        mType = type;
        mCategoryList = categoryList;
        mListener = listener;
    }


    /**
     * The binding is nulled after it is unbound, so a second dismiss skips unbind, which would
     * otherwise throw because the binding has already cleared its target. Clearing mListener means
     * no onSelect can fire once dismissal starts.
     */
    @Override
    public void dismiss() {
        if(bind != null){
            bind.unbind();
            bind = null;
        }
        mListener = null;
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_jiaju_type_setting;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come first: mWheelView stays null until ButterKnife assigns it, and every
        // following wheel call uses it.
        bind = ButterKnife.bind(this);
        CategoryAdapter mCategoryAdapter = new CategoryAdapter();
        // The constructor's type becomes the wheel's starting position.
        mWheelView.setCurrentItem(mType);
        mWheelView.setGravity(Gravity.CENTER);
        mWheelView.setCyclic(false);
        mWheelView.setDividerColor(getResources().getColor(R.color.divider));
        mWheelView.setTextColorCenter(getResources().getColor(R.color.D8000000));
        mWheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                mType = index;
            }
        });
        mWheelView.setAdapter(mCategoryAdapter);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @OnClick({R.id.tv_cancle_click, R.id.tv_confirm_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle_click:
                dismiss();
                break;
            case R.id.tv_confirm_click:
                // The listener may already be null if dismiss has run. Confirm passes the index as
                // the position and "" as the text.
                if(mListener != null){
                    mListener.onSelect(mType,"");
                }
                dismiss();
                break;
        }
    }

    /**
     * Presents the titles of mCategoryList, reading the outer field on every call. For a null or
     * empty list the count is 0, getItem returns "" and indexOf returns 0.
     */
    private class CategoryAdapter implements WheelAdapter<String> {

        @Override
        public String getItem(int index) {
            return (mCategoryList == null || mCategoryList.size() <= 0) ? "" : mCategoryList.get(index).getTitle();
        }

        @Override
        public int indexOf(String o) {
            if (mCategoryList == null || mCategoryList.size() <= 0) {
                return 0;
            }
            // Returns the first index whose title equals o. No match falls back to 0, the same as
            // the first item: for titles [A, B], indexOf("C") gives 0.
            for (int i = 0; i < mCategoryList.size(); i++) {
                if (o.equals(mCategoryList.get(i).getTitle())) {
                    return i;
                }
            }
            return 0;
        }

        @Override
        public int getItemsCount() {
            return mCategoryList != null ? mCategoryList.size() : 0;
        }
    }
}
