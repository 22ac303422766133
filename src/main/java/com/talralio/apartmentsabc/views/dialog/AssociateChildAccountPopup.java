/*
 * Shows a centered dialog where a parent answers a request to link a child account and chooses
 * whether the applying account's data or the current child's data is kept. onCreate binds the
 * views, fills names, avatars and the title from the two beans, and starts with the applying
 * account selected. Tapping either card calls selectAccount, which records the choice in
 * mSelectedPosition and rebuilds the warning naming the account whose study data will be cleared.
 * The refuse and agree buttons read that choice to pick the child id passed to OnActionListener.
 * The later buttons store a per-request flag in PreferenceStore. Either bean may be null, and most
 * steps skip or fall back when one is.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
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
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateHasChildInfoBean;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.DataUtil;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 关联孩子账号弹窗
 */
public class AssociateChildAccountPopup extends CenterPopupView {

    @BindView(R.id.img_head_portrait)
    ImageView imgHeadPortrait;
    @BindView(R.id.tv_apply_title)
    TextView tvApplyTitle;
    @BindView(R.id.card_apply)
    LinearLayout cardApply;
    @BindView(R.id.card_current)
    LinearLayout cardCurrent;
    @BindView(R.id.img_avatar_apply)
    ImageView imgAvatarApply;
    @BindView(R.id.img_avatar_current)
    ImageView imgAvatarCurrent;
    @BindView(R.id.tv_name_apply)
    TextView tvNameApply;
    @BindView(R.id.tv_name_current)
    TextView tvNameCurrent;
    @BindView(R.id.tv_error_count_apply)
    TextView tvErrorCountApply;
    @BindView(R.id.tv_disk_count_apply)
    TextView tvDiskCountApply;
    @BindView(R.id.tv_disk_count_current)
    TextView tvDiskCountCurrent;
    @BindView(R.id.tv_error_count_current)
    TextView tvErrorCountCurrent;
    @BindView(R.id.img_check_apply)
    ImageView imgCheckApply;
    @BindView(R.id.img_check_current)
    ImageView imgCheckCurrent;
    @BindView(R.id.tv_warning)
    TextView tvWarning;

    private final AssociateApplyChildBean applyEntity;
    private final AssociateHasChildInfoBean currentEntity;
    /**
     * When null, every button just closes the dialog without calling back.
     */
    private final OnActionListener listener;
    private Unbinder unbinder;

    /**
     * 0 = 使用申请账号，1 = 使用当前账号
     */
    private int mSelectedPosition = 0;

    public AssociateChildAccountPopup(@NonNull Context context, AssociateApplyChildBean applyEntity, AssociateHasChildInfoBean currentEntity, OnActionListener listener) {
        super(context);
        this.applyEntity = applyEntity;
        this.currentEntity = currentEntity;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_associate_child_account;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        bindData();
        // Runs after bindData so the cards, checkmarks and warning start in the applying-account
        // state, matching the field's initial 0.
        selectAccount(0);

        cardApply.setOnClickListener(v -> selectAccount(0));
        cardCurrent.setOnClickListener(v -> selectAccount(1));
    }

    /**
     * Loads images with a placeholder, and with no applying bean the header shows the placeholder
     * itself. An exception is printed and the rest of the fill is skipped.
     */
    private void bindData() {
        try {
            if (applyEntity != null) {
                GlideImageLoader.displayWithPlaceholder(getContext(), applyEntity.getUserAvatar(), imgHeadPortrait, R.mipmap.tabbar_oval_mine_mrtx);
            } else {
                imgHeadPortrait.setImageResource(R.mipmap.tabbar_oval_mine_mrtx);
            }

            setApplyTitle();

            if (applyEntity != null) {
                tvNameApply.setText(applyEntity.getUserName());
                GlideImageLoader.displayWithPlaceholder(getContext(), applyEntity.getUserAvatar(), imgAvatarApply, R.mipmap.tabbar_oval_mine_mrtx);
            }
            if (currentEntity != null) {
                tvNameCurrent.setText(currentEntity.getChildName());
                GlideImageLoader.displayWithPlaceholder(getContext(), currentEntity.getChildAvatar(), imgAvatarCurrent, R.mipmap.tabbar_oval_mine_mrtx);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择使用哪个账号
     *
     * @param index 0=申请账号，1=当前账号
     */
    private void selectAccount(int index) {
        // onClick reads this value to decide whose child id to send.
        mSelectedPosition = index;
        boolean isApply = (index == 0);
        cardApply.setBackgroundResource(isApply ? R.drawable.bg_ip_card_selected : R.drawable.bg_ip_card_unselected);
        cardCurrent.setBackgroundResource(isApply ? R.drawable.bg_ip_card_unselected : R.drawable.bg_ip_card_selected);
        imgCheckApply.setImageResource(isApply ? R.mipmap.icon_checkbox_checked_purple : R.mipmap.icon_checkbox_unchecked);
        imgCheckCurrent.setImageResource(isApply ? R.mipmap.icon_checkbox_unchecked : R.mipmap.icon_checkbox_checked_purple);
        // mergeName ends as the account whose data is kept, mergedName as the one whose data is
        // cleared; these defaults remain when a bean is missing.
        String mergeName = "孩子账号";
        String mergedName = "当前账号";
        // Example: applicant A, current child B. Index 0 leaves mergedName as B, so the warning
        // says B's data is cleared; index 1 swaps the pair, so it names A.
        if (isApply) {
            if (applyEntity != null) {
                mergeName = applyEntity.getUserName();
            }
            if (currentEntity != null) {
                mergedName = currentEntity.getChildName();
            }
        } else {
            if (currentEntity != null) {
                mergedName = currentEntity.getChildName();
            }
            if (applyEntity != null) {
                mergeName = applyEntity.getUserName();
            }
            // 使用当前账号时，被清除的是申请账号
            String temp = mergedName;
            mergedName = mergeName;
            mergeName = temp;
        }
        String content = "使用此账号数据，" + mergedName + " 的学习数据将被清除";
        SpannableString spannable = new SpannableString(content);
        // The name is looked for after the fixed prefix. It is bolded, and everything from the name
        // to the end of the text gets the accent color.
        int start = content.indexOf(mergedName, "使用此账号数据，".length());
        // Example: mergedName B is found at 8, the prefix length. B gets bold and color over [8,
        // 9), and color continues from 9 to the end. If the name isn't found, the text is shown
        // unstyled.
        if (start >= 0) {
            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + mergedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), start, start + mergedName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), start + mergedName.length(), content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvWarning.setText(spannable);
        if (!TextUtils.isEmpty(mergeName) && mergeName.equals(applyEntity != null ? applyEntity.getUserName() : null)) {
        }

        // Counts are refreshed on every selection even though they don't depend on it; appending
        // "" turns each count into text.
        if (applyEntity != null) {
            tvErrorCountApply.setText(applyEntity.getMistakeCount() + "");  //错题数量
            tvDiskCountApply.setText(applyEntity.getDiskCount() + "");
        }

        if (currentEntity != null) {
            tvErrorCountCurrent.setText(currentEntity.getMistakeCount() + "");  //错题数量
            tvDiskCountCurrent.setText(currentEntity.getDiskCount() + "");
        }
    }

    /**
     * Builds "applicant(masked phone) 申请与 child 账号关联" and colors the applicant part and the
     * current child's name. The search for the child's name starts past the applicant part, so a
     * match inside the applicant's name is never taken. Without an applying bean the title keeps
     * whatever the layout sets.
     */
    private void setApplyTitle() {
        if (applyEntity == null) return;
        String applyName = applyEntity.getUserName() + "(" + DataUtil.maskPhone(applyEntity.getPhone()) + ")";
        String currentName = "";
        if (currentEntity != null) {
            currentName = currentEntity.getChildName();
        }
        String full = applyName + " 申请与 " + currentName + " 账号关联";
        SpannableString spannable = new SpannableString(full);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), 0, applyName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(currentName)) {
            int currentIndex = full.indexOf(currentName, applyName.length() + 1);
            if (currentIndex > 0) {
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), currentIndex, currentIndex + currentName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvApplyTitle.setText(spannable);
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Debounced clicks from all four buttons arrive here through the binding class and are told
     * apart by view id.
     */
    @OnClick({R.id.tv_refuse, R.id.tv_agree, R.id.tv_later, R.id.tv_later_link})
    public void onClick(View view) {
        // Without a listener, any button only closes the dialog.
        if (listener == null) {
            dismiss();
            return;
        }
        // The request id always comes from the applying bean; the child id comes from the applying
        // bean at position 0 and from the current bean at position 1.
        switch (view.getId()) {
            case R.id.tv_refuse:
                if (mSelectedPosition == 0) {
                    if (applyEntity == null) {
                        // Returning here skips dismiss, so the dialog stays open after the toast.
                        ToastUtils.show("数据缺失，请稍后重试");
                        return;
                    }
                    listener.onRefuse(applyEntity.getId(), 2, applyEntity.getChildId());
                } else {
                    if (currentEntity == null || applyEntity == null) {
                        ToastUtils.show("数据缺失，请稍后重试");
                        return;
                    }
                    listener.onRefuse(applyEntity.getId(), 2, currentEntity.getChildId());
                }
                break;
            case R.id.tv_agree:
                if (mSelectedPosition == 0) {
                    if (applyEntity == null) {
                        ToastUtils.show("数据缺失，请稍后重试");
                        return;
                    }
                    listener.onAgree(applyEntity.getId(), 1, applyEntity.getChildId());
                } else {
                    if (currentEntity == null || applyEntity == null) {
                        ToastUtils.show("数据缺失，请稍后重试");
                        return;
                    }
                    listener.onAgree(applyEntity.getId(), 1, currentEntity.getChildId());
                }
                break;
            case R.id.tv_later:
            case R.id.tv_later_link:
                if (applyEntity != null) {
                    // Stores false under a key built from the request id, giving one flag per
                    // request.
                    PreferenceStore.putBoolean(getContext(), "CHILD_APPLY_ASSOCIATE_DIALOG_" + applyEntity.getId(), false);
                }
                listener.onProcessLater();
                break;
        }
        // Reached by every branch that didn't return early.
        dismiss();
    }

    @Override
    public void onDismiss() {
        // unbinder is null only if onCreate never ran; unbinding a second time would throw in the
        // binding class.
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Called from onClick: id is the applying bean's request id, status is 2 on refuse and 1 on
     * agree, and child_id belongs to the selected account.
     */
    public interface OnActionListener {
        void onRefuse(int id, int status, int child_id);

        void onAgree(int id, int status, int child_id);

        void onProcessLater();
    }
}
