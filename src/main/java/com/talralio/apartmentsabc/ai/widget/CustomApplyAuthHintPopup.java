/*
 * Shows an applicant's request built from an AccessListBean and a given name, with the applicant
 * part in bold. onCreate also records the bean's id in the JSON integer list stored under
 * AiAccessListId. Refusing reports code 1 and removes that id from the stored list again, while
 * confirming reports code 0, and both close the popup. onDismiss releases the view bindings.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.AccessListBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class CustomApplyAuthHintPopup extends CenterPopupView {
    @BindView(R.id.tv_Auth_Content)
    TextView mTvAuthContent;

    private OnCustomItemClickListener<AccessListBean> mListener;
    /**
     * Placed in the message after the applicant and the applicant's role.
     */
    private String mName;
    private Unbinder unbinder;
    /**
     * If null, onCreate leaves the message unset and stores nothing.
     */
    private AccessListBean bean;

    public CustomApplyAuthHintPopup(@NonNull Context context, AccessListBean bean,String name, OnCustomItemClickListener<AccessListBean> listener) {
        super(context);
        this.bean = bean;
        mName = name;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_apply_auth_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must precede the use of mTvAuthContent, which is null until bound.
        unbinder = ButterKnife.bind(this);
        if (bean != null) {
            mTvAuthContent.setText(bean.getApply_er()+"  希望以"+bean.getApply_role()+"的身份查看"+mName+"的学习信息。");
            // The text is read back from the view so the span indexes match what was set; bold
            // covers the first getApply_er().length() characters, so a four-character applicant
            // string bolds indices 0 to 3.
            String text = mTvAuthContent.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            spannableString.setSpan(styleSpan,0,bean.getApply_er().length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAuthContent.setText(spannableString);

            // Adds the id only when absent, or starts a one-element list when nothing is stored;
            // stored [3,7] with id 9 becomes [3,7,9].
            String accessList = PreferenceStore.getString(getContext(),"AiAccessListId");
            if (!TextUtils.isEmpty(accessList)){
                List<Integer> accessListStringList = new Gson().fromJson(accessList, new TypeToken<List<Integer>>() {}.getType());
                if (!accessListStringList.contains(bean.getId())){
                    accessListStringList.add(bean.getId());
                    PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListStringList));
                }
            }else {
                List<Integer> accessListStringList = new ArrayList<>();
                accessListStringList.add(bean.getId());
                PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListStringList));
            }
        }
    }

    @OnClick({R.id.tv_refused, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reports 1 and closes; the stored id is removed only while a listener is set.
            case R.id.tv_refused:
                if (mListener != null) {
                    mListener.onCustomItemClick(1,bean);
                    String accessList = PreferenceStore.getString(getContext(),"AiAccessListId");
                    if (!TextUtils.isEmpty(accessList)){
                        List<Integer> accessListIdList = new Gson().fromJson(accessList, new TypeToken<List<Integer>>() {}.getType());
                        if (accessListIdList.contains(bean.getId())){
                            // Stepping i back after a removal keeps the shifted element from being
                            // skipped, so every copy of the id goes.
                            for (int i = 0; i <accessListIdList.size() ; i++) {
                                if (accessListIdList.get(i)==bean.getId()){
                                    accessListIdList.remove(i);
                                    i--;
                                }
                            }
                            PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListIdList));
                        }
                    }
                }
                dismiss();
                break;
            // Reports 0 and closes, leaving the stored list as it is.
            case R.id.tv_confirm:
                if (mListener != null) {
                    mListener.onCustomItemClick(0,bean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        // After unbinding, mTvAuthContent is null; unlike the view field, mListener is kept.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
