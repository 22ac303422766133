/*
 * Shows a centred notice that another user has applied to link with the current account. It
 * displays the applicant's avatar and a sentence in which the applicant's name with formatted
 * phone and the current user's name are highlighted. onCreate binds the two views and calls
 * bindData, which builds the text, loads the avatar and writes a false flag for this application
 * to PreferenceStore. Got-it and close report onGotIt, contact-service reports onContactService,
 * and each of these closes the popup, after which onDismiss releases the view bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.DataUtil;
import unnamed.PreferenceStore;

/**
 * 描    述: 账号关联申请提示弹框
 */
public class AssociateForbidPopup extends CenterPopupView {
    /**
     * Each callback runs before dismiss, and only when a listener was supplied.
     */
    public interface OnActionListener {
        void onGotIt();

        void onContactService();
    }

    private Unbinder unbinder;

    @BindView(R.id.img_head_portrait)
    ImageView imgHeadPortrait;
    @BindView(R.id.tv_apply_title)
    TextView tvApplyTitle;

    private final String avatarUrl;
    private final String tipText;
    /**
     * Used only to build the preference key written in bindData.
     */
    private final int applyId;
    private final OnActionListener listener;
    private final String applyUserName;
    private final String applyPhone;
    private final String currentUserName;

    public AssociateForbidPopup(@NonNull Context context,
                                int applyId,
                                String applyUserName,
                                String applyPhone,
                                String currentUserName,
                                String avatarUrl,
                                String tipText,
                                OnActionListener listener) {
        super(context);
        this.applyId = applyId;
        this.applyUserName = applyUserName;
        this.applyPhone = applyPhone;
        this.currentUserName = currentUserName;
        this.avatarUrl = avatarUrl;
        this.tipText = tipText;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_account_forbid;
    }

    @OnClick({R.id.btn_contact_service, R.id.tv_got_it, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // To the caller, closing and tapping got-it are the same outcome.
            case R.id.img_close:
            case R.id.tv_got_it:
                if (listener != null) {
                    listener.onGotIt();
                }
                dismiss();
                break;
            case R.id.btn_contact_service:
                if (listener != null) {
                    listener.onContactService();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views must be bound before bindData uses them.
        unbinder = ButterKnife.bind(this);
        bindData();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces the center popup's default maximum width with the value from XPopupUtils.getAppWidth.
     */
    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    private void bindData() {
        try {
            GlideImageLoader.displayWithPlaceholder(getContext(), avatarUrl,
                    imgHeadPortrait, R.mipmap.icon_default_head);
            // A null or empty phone skips formatting and leaves empty parentheses, so applicant
            // Amy becomes Amy().
            String phone = TextUtils.isEmpty(applyPhone) ? "" : DataUtil.formatPhone(applyPhone);
            String applyPerson = applyUserName + "(" + phone + ")";
            // The sentence is applyPerson, then a fixed part of five characters including its
            // spaces, then the current name; with applyPerson Amy() of length 5, the current name
            // begins at index 10.
            String showText = applyPerson
                    + " 申请与 " + (currentUserName == null ? "" : currentUserName)
                    + " 账号关联";
            SpannableString spannableString = new SpannableString(showText);

            int addressStart = 0;
            // The first span covers the whole applicant part, both name and parentheses, starting
            // at index 0.
            int addressEnd = applyPerson.length();
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")),
                    addressStart,
                    addressEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            if (!TextUtils.isEmpty(currentUserName)) {
                // Searching from addressEnd + 1 skips the applicant part, so the current name is
                // not matched inside the applicant's name or phone; because the search starts past
                // index 0, a result above 0 simply means the name was found.
                int currentNameStart = showText.indexOf(currentUserName, addressEnd + 1);
                if (currentNameStart > 0) {
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")),
                            currentNameStart,
                            currentNameStart + currentUserName.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }
            tvApplyTitle.setText(spannableString);
            // This write follows the text setup inside the try, so an exception earlier in
            // bindData skips it; the key includes applyId, which keeps a separate flag for each
            // application.
            PreferenceStore.putBoolean(
                    getContext(),
                    "CHILD_APPLY_ASSOCIATE_DIALOG_" + applyId,
                    false
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
