/*
 * Shows one access application in a centred popup. onCreate binds the layout views and fills them
 * from the given AccessListBean. It also records the bean's id in a JSON list of integers kept in
 * preferences under AiAccessListId. Each button reports to the caller's listener with a code and
 * the bean, and the close button also takes the id back out of that stored list before dismissing.
 * onDismiss releases the view bindings and the listener, so views and callback are usable only
 * from onCreate until dismissal.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.PreferenceStore;

public class CustomApplyAccessPopup extends CenterPopupView {
    @BindView(R.id.tv_organization_name)
    TextView mTvOrganizationName;
    @BindView(R.id.tv_student_name)
    TextView mTvStudentName;
    @BindView(R.id.tv_student_sex)
    TextView mTvStudentSex;
    @BindView(R.id.tv_Birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.tv_class_name)
    TextView mTvClassName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_parents_name)
    TextView mTvParentsName;
    @BindView(R.id.tv_identity)
    TextView mTvIdentity;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_chg_status)
    TextView mTvChgStatus;
    /**
     * The application shown; if null, onCreate leaves every text unset and writes nothing to
     * preferences.
     */
    private AccessListBean bean;

    /**
     * Receives 102 for the status link, 0 for the got-it button and 1 for close, always with bean.
     */
    private OnCustomItemClickListener<AccessListBean> mListener;
    private Unbinder unbinder;

    public CustomApplyAccessPopup(@NonNull Context context, AccessListBean bean, OnCustomItemClickListener<AccessListBean> listener) {
        super(context);
        this.bean = bean;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_apply_access_popup;
    }

    @Override
    public int getMaxWidth() {
        // Screen width value minus a 60dp margin; for example, a first value of 1080 with
        // dpToPx(60f) giving 180 caps the popup at 900 px.
        return ScreenUtils.getScreenSize(getContext(), true)[0] - DensityUtils.dpToPx(60f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before any m* field is used; until binding, every @BindView field is null.
        unbinder = ButterKnife.bind(this);

        // setFlags replaces all paint flags with underline alone, which is why antialiasing is
        // switched back on right after.
        mTvChgStatus.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvChgStatus.getPaint().setAntiAlias(true);

        if (bean != null) {
            AccessListBean.StudentBean student = bean.getStudent();
            String msg = bean.getMsg();
            SpannableString spannableString = new SpannableString(msg);
            // Size, colour and bold apply only to the text before the first 】. Without that mark
            // indexOf returns -1 and no spans are set.
            int index = msg.indexOf("】");
            if (index >= 0) {
                int defaultSize = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._15dp);
                AbsoluteSizeSpan span = new AbsoluteSizeSpan(defaultSize);
                // INCLUSIVE_EXCLUSIVE lets text inserted at the very start take the size and
                // colour too, while the bold span below is exclusive at both ends; with 】 at index
                // 5, characters 0 to 4 are styled and 】 onward keeps the view's defaults.
                spannableString.setSpan(span, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color_333333));
                spannableString.setSpan(colorSpan, 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mTvOrganizationName.setText(spannableString);
            // student is read without a null check, so the bean must carry a StudentBean.
            mTvStudentName.setText(student.getName());
            // Only a sex value of 1 gives the first label; 0, 2 or any other value gives the
            // second.
            mTvStudentSex.setText(student.getSex() == 1 ? "男" : "女");
            mTvBirthday.setText(student.getBirthday());
            mTvSchoolName.setText(student.getSchool_name());
            // Grade and class are joined with no separator, and a null part prints as the word
            // null through String.format.
            mTvClassName.setText(String.format("%s%s", student.getGrade_name(), student.getClass_name()));
            mTvAddress.setText(student.getAddress());
            mTvParentsName.setText(student.getCurator_name());
            mTvIdentity.setText(student.getCurator_relate());
            mTvPhoneNum.setText(student.getCurator_phone());

            // The stored list works as a set of ids: the id is appended only when absent, and a
            // missing or empty entry starts a new one-element list. For example, stored [3,7] with
            // id 7 stays unchanged, while id 9 gives [3,7,9].
            String accessList = PreferenceStore.getString(getContext(), "AiAccessListId");
            if (!TextUtils.isEmpty(accessList)) {
                List<Integer> accessListStringList = new Gson().fromJson(accessList, new TypeToken<List<Integer>>() {
                }.getType());
                if (!accessListStringList.contains(bean.getId())) {
                    accessListStringList.add(bean.getId());
                    PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListStringList));
                }
            } else {
                List<Integer> accessListStringList = new ArrayList<>();
                accessListStringList.add(bean.getId());
                PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListStringList));
            }
        }
    }

    /**
     * One handler for all three views, choosing the action by the clicked view's id.
     */
    @OnClick({R.id.tv_chg_status, R.id.tv_got_it, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reports 102 and leaves the popup open.
            case R.id.tv_chg_status:
                if (mListener != null) {
                    mListener.onCustomItemClick(102, bean);
                }
                break;
            // Reports 0 and closes; the stored id list is left as it is.
            case R.id.tv_got_it:
                if (mListener != null) {
                    mListener.onCustomItemClick(0, bean);
                }
                dismiss();
                break;
            // Reports 1 and closes; the id is taken out of the stored list only while a listener
            // is set.
            case R.id.iv_close:
                if (mListener != null) {
                    mListener.onCustomItemClick(1, bean);
                    String accessList = PreferenceStore.getString(getContext(), "AiAccessListId");
                    if (bean != null && !TextUtils.isEmpty(accessList)) {
                        List<Integer> accessListIdList = new Gson().fromJson(accessList, new TypeToken<List<Integer>>() {
                        }.getType());
                        if (accessListIdList.contains(bean.getId())) {
                            // Stepping i back after a removal keeps the element that shifted into
                            // slot i from being skipped, so repeated copies of the id all go.
                            for (int i = 0; i < accessListIdList.size(); i++ ) {
                                if (accessListIdList.get(i) == bean.getId()) {
                                    accessListIdList.remove(i);
                                    i--;
                                }
                            }
                            // Written back only when the id was present, so an absent id causes no
                            // preference write.
                            PreferenceStore.putString2(getContext(), "AiAccessListId", new Gson().toJson(accessListIdList));
                        }
                    }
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
        // Unbinding nulls every bound TextView, and clearing mListener stops any later click from
        // reaching the caller.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }

        mListener = null;
    }
}
