/*
 * Shows a centred dialog where the user picks which of two accounts' data to keep when the
 * accounts are linked, and passes that choice to a listener from the caller. onCreate binds the
 * views, fills in names and avatars from the two ChildrenFamilyBean entities, and selects the
 * child card. Tapping a card calls selectAccount, which stores the choice in mSelectedPosition and
 * redraws both cards and the warning. The agree button reads mSelectedPosition to choose the
 * entity and flag it sends to onAgree, while refuse and close call onRefuse. onDismiss releases
 * the views through the Unbinder that ButterKnife.bind returned.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ToastUtils;

/**
 * 描    述: 账号关联时选择保留哪个账号数据的弹框
 */
public class AssociateChildPopup extends CenterPopupView {
    /**
     * Callbacks for the two outcomes; onAgree receives the entity whose data is kept, and
     * selectedSelf is true only when the mine card, position 1, was chosen.
     */
    public interface OnActionListener {
        void onAgree(ChildrenFamilyBean selectedEntity, boolean selectedSelf);

        void onRefuse();
    }

    /**
     * Holds the binding from ButterKnife.bind in onCreate and stays null until then, which is why
     * onDismiss checks it before unbinding.
     */
    private Unbinder unbinder;

    /**
     * These views are injected by ButterKnife.bind in onCreate and set back to null by unbind, so
     * they must not be used before onCreate or after onDismiss.
     */
    @BindView(R.id.card_child)
    LinearLayout cardChild;
    @BindView(R.id.card_mine)
    LinearLayout cardMine;
    @BindView(R.id.img_avatar_child)
    ImageView imgAvatarChild;
    @BindView(R.id.img_avatar_mine)
    ImageView imgAvatarMine;
    @BindView(R.id.tv_name_child)
    TextView tvNameChild;
    @BindView(R.id.tv_name_mine)
    TextView tvNameMine;
    @BindView(R.id.tv_error_count_child)
    TextView tvErrorCountChild;
    @BindView(R.id.tv_disk_count_child)
    TextView tvDiskCountChild;
    @BindView(R.id.tv_error_count_mine)
    TextView tvErrorCountMine;
    @BindView(R.id.tv_disk_count_mine)
    TextView tvDiskCountMine;
    @BindView(R.id.img_check_child)
    ImageView imgCheckChild;
    @BindView(R.id.img_check_mine)
    ImageView imgCheckMine;
    @BindView(R.id.tv_warning)
    TextView tvWarning;

    /**
     * Either entity may be null; bindData then leaves that card unfilled, selectAccount uses an
     * empty name for it, and agreeing with that card shows a toast instead of calling the
     * listener.
     */
    private final ChildrenFamilyBean childEntity;
    private final ChildrenFamilyBean mineEntity;
    private final OnActionListener listener;
    /**
     * 0 means the child card and 1 the mine card; only selectAccount writes it, and onCreate
     * resets it to 0.
     */
    private int mSelectedPosition = 0;

    public AssociateChildPopup(@NonNull Context context,
                               ChildrenFamilyBean childEntity,
                               ChildrenFamilyBean mineEntity,
                               OnActionListener listener) {
        super(context);
        this.childEntity = childEntity;
        this.mineEntity = mineEntity;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_account_associate;
    }

    @OnClick({R.id.btn_refuse, R.id.btn_agree, R.id.img_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refuse:
            case R.id.img_close:
                // Refuse and close share one path: the listener hears onRefuse and the popup
                // closes either way.
                if (listener != null) {
                    listener.onRefuse();
                }
                dismiss();
                break;
            case R.id.btn_agree:
                if (listener != null) {
                    // Uses the card chosen last; child (0) sends selectedSelf false and mine (1)
                    // sends true.
                    if (mSelectedPosition == 0) {
                        if (childEntity == null) {
                            ToastUtils.show("数据缺失，请稍后重试");
                            // Returning here skips dismiss, so the dialog stays open after the
                            // toast and the user can try again.
                            return;
                        }
                        listener.onAgree(childEntity, false);
                    } else {
                        if (mineEntity == null) {
                            ToastUtils.show("数据缺失，请稍后重试");
                            return;
                        }
                        listener.onAgree(mineEntity, true);
                    }
                }
                // Also reached when listener is null, so with no listener agree just closes the
                // dialog and never checks the entities.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before bindData and selectAccount, because both use the injected
        // views.
        unbinder = ButterKnife.bind(this);
        bindData();
        // Starts with the child card selected, so the warning text is set before any tap.
        selectAccount(0);
        // These are plain listeners rather than @OnClick bindings, so card taps are not debounced
        // the way the buttons are.
        cardChild.setOnClickListener(v -> selectAccount(0));
        cardMine.setOnClickListener(v -> selectAccount(1));
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            // Clears the injected view fields and the button listeners; any later use of those
            // fields in this class would hit null.
            unbinder.unbind();
        }
    }

    private void bindData() {
        // An exception from setting text or loading an image is printed and swallowed, so a card
        // may stay partly filled while onCreate still goes on to selectAccount.
        try {
            if (childEntity != null) {
                tvNameChild.setText(childEntity.getUser_name());
                GlideImageLoader.displayWithPlaceholder(
                        getContext(),
                        childEntity.getUser_avatar(),
                        imgAvatarChild,
                        R.mipmap.icon_default_head
                );
            }
            if (mineEntity != null) {
                tvNameMine.setText(mineEntity.getUser_name());
                GlideImageLoader.displayWithPlaceholder(
                        getContext(),
                        mineEntity.getUser_avatar(),
                        imgAvatarMine,
                        R.mipmap.icon_default_head
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both cards are redrawn from one flag, so exactly one shows the selected background and the
     * check image.
     */
    private void selectAccount(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        boolean selectedChild = selectedPosition == 0;
        cardChild.setBackgroundResource(selectedChild ? R.drawable.bg_shape_card_selector : R.drawable.bg_shape_card);
        cardMine.setBackgroundResource(selectedChild ? R.drawable.bg_shape_card : R.drawable.bg_shape_card_selector);
        imgCheckChild.setImageResource(selectedChild ? R.mipmap.img_ok : R.mipmap.img_no);
        imgCheckMine.setImageResource(selectedChild ? R.mipmap.img_no : R.mipmap.img_ok);
        // The warning names the account that was not selected, because its data is the one
        // cleared: choosing the child card (0) puts mine's name in the text, and choosing mine (1)
        // puts the child's name in it.
        String selectedName = selectedChild
                ? (mineEntity == null ? "" : mineEntity.getUser_name())
                : (childEntity == null ? "" : childEntity.getUser_name());
        String warning = "使用此账号数据，" + selectedName + " 的学习数据将被清除";
        SpannableString spannableString = new SpannableString(warning);
        // An empty name, including the empty string used when the other entity is null, skips the
        // highlight and leaves the text plain.
        if (!TextUtils.isEmpty(selectedName)) {
            // Highlights the name found after the fixed prefix. The fixed prefix is 8 characters,
            // so a 3-character name normally spans 8 to 11.
            int start = warning.indexOf(selectedName, "使用此账号数据，".length());
            // The name is placed right after the prefix, so the search finds it; the check only
            // keeps setSpan from receiving a negative start.
            if (start >= 0) {
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")),
                        start,
                        start + selectedName.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
        tvWarning.setText(spannableString);
    }
}
