/*
 * Shows a queue of pending requests to join a family group, one applicant at a time, and lets the
 * user agree, reject, defer, or replace an existing member to make room. The head of memberList is
 * always the applicant on screen, held in currentMember, and each decision or deferral removes it
 * and shows the next. Every time a new head is shown, loadFamilyList asks FamilyApi for the
 * current group, and onGetChildrenFamilyCallback decides whether the replace-a-member picker
 * appears. When the queue runs out, a refresh event is posted and the dialog closes.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.scanidentify.util.GlideImageLoader;
import com.talralio.common.api.FamilyApi;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.listener.OnPc20CommonListener;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.List;

import unnamed.BaseDialog2;
import unnamed.DataUtil;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 处理申请加入亲友团的成员
 */
public class CupAddApplyDialog extends BaseDialog2 implements OnPc20CommonListener {

    /**
     * Underlined "later" link; a click on it is handled the same way as the close icon.
     */
    @BindView(R.id.mTvProcessLater)
    TextView mTvProcessLater;

    /**
     * Pending applicants in order; index 0 is the one displayed, and processNextMember removes
     * entries from this list itself.
     */
    public List<ChildrenFamilyBean> memberList;

    public FamilyApi familyApi;
    public ChildrenFamilyBean currentMember;

    public List<ChildrenFamilyBean> familyList;
    /**
     * Index into familyList of the member chosen for removal, or -1 when none is chosen; onClick
     * refuses to continue while the picker is visible and this is still negative.
     */
    public int selectedIndex = -1;

    @BindView(R.id.tvSelectTip)
    TextView tvSelectTip;
    
    @BindView(R.id.llMemberSelectContainer)
    LinearLayout llMemberSelectContainer;
    @BindView(R.id.cardMember1)
    LinearLayout cardMember1;
    @BindView(R.id.cardMember2)
    LinearLayout cardMember2;
    @BindView(R.id.imgAvatar1)
    ImageView imgAvatar1;
    @BindView(R.id.imgAvatar2)
    ImageView imgAvatar2;
    @BindView(R.id.imgCheck1)
    ImageView imgCheck1;
    @BindView(R.id.imgCheck2)
    ImageView imgCheck2;
    @BindView(R.id.tvName1)
    TextView tvName1;
    @BindView(R.id.tvName2)
    TextView tvName2;
    @BindView(R.id.tvPhone1)
    TextView tvPhone1;
    @BindView(R.id.tvPhone2)
    TextView tvPhone2;
    @BindView(R.id.tvAgree)
    TextView tvAgree;

    public CupAddApplyDialog(@NonNull Context context, List<ChildrenFamilyBean> memberList) {
        super(context);
        this.memberList = memberList;
    }

    public void setMemberList(List<ChildrenFamilyBean> memberList) {
        this.memberList = memberList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_add_cup_apply;
    }


    @Override
    public void initView() {
        // With both cancel paths turned off, the dialog can only be left through its own buttons,
        // so each applicant must be answered or deferred.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Binding must happen before any view field is used; bindSelectTip and the applicant views
        // just below depend on it.
        ButterKnife.bind(this);

        String tipee = "<u><font color=\"#7F000000\";size:12px;>稍后处理</font></u>";
        mTvProcessLater.setText(Html.fromHtml(tipee));

        bindSelectTip();

        // Created before loadFamilyList, which calls it immediately.
        familyApi = new FamilyApi(getContext());
        
        // An empty or null memberList makes get(0) throw; the catch swallows it, so nothing is
        // bound and no family list is loaded.
        try {
            currentMember = memberList.get(0);
            if (currentMember != null) {
                GlideImageLoader.displayWithPlaceholder(getContext(), currentMember.getUser_avatar(), mImgHeadPortrait, R.mipmap.img_default_head_portrait);
                bindNameAndPhone(currentMember.getUser_name(), DataUtil.hidePhone(currentMember.getPhone()));
            }
            loadFamilyList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadFamilyList() {
        familyApi.getFamilyList(this);
    }
    

    /**
     * Advances the queue after a decision; msg is shown only for a failure that carries text. With
     * entries left, it binds the new head and reloads the family list, because the picker must
     * reflect the group as it is now. With none left, it posts the refresh event and dismisses.
     * Any exception still clears the loading indicator.
     */
    public void processNextMember(boolean success, String msg){
        try {
            if (!success && !TextUtils.isEmpty(msg)) {
                showToast(msg);
            }

            if (!memberList.isEmpty()) {
                memberList.remove(0);
            }
            
            if (!memberList.isEmpty()) {
                currentMember = memberList.get(0);
                if (currentMember != null) {
                    GlideImageLoader.displayWithPlaceholder(getContext(), currentMember.getUser_avatar(), mImgHeadPortrait, R.mipmap.img_default_head_portrait);
                    bindNameAndPhone(currentMember.getUser_name(), DataUtil.hidePhone(currentMember.getPhone()));
                }
                loadFamilyList();
                dismissLoading();
            }else {
                // Signals other screens that the group has changed once every queued applicant has
                // been handled.
                IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                dismissLoading();
                dismiss();
            }
        }catch (Exception e){
            dismissLoading();
            e.printStackTrace();
        }
    }


    /**
     * Index 0 highlights the first card and clears the second; any other value highlights the
     * second card, so only two states are drawn.
     */
    public final void selectMember(int index) {
        selectedIndex = index;
        boolean select1 = index == 0;
        cardMember1.setBackgroundResource(select1 ? R.drawable.shape_round_member_select_bg : R.drawable.shape_round_member_unselect_bg);
        imgCheck1.setImageResource(select1 ? R.mipmap.icon_radio_select : R.mipmap.icon_radio_unselect);
        cardMember2.setBackgroundResource(select1 ? R.drawable.shape_round_member_unselect_bg : R.drawable.shape_round_member_select_bg);
        imgCheck2.setImageResource(select1 ? R.mipmap.icon_radio_unselect : R.mipmap.icon_radio_select);
    }

    @OnClick({R.id.mTvProcessLater, R.id.tvAgree, R.id.tvReject, R.id.mImgClose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvProcessLater:
            case R.id.mImgClose:
                // Stores false under a key built from the applicant's id, so this applicant's
                // deferral is remembered per id.
                PreferenceStore.putBoolean(getContext(), "CHANGE_PC20_DEVICE_DIALOG_" + currentMember.getId(), false);
                processNextMember(true, "");
                Logger2.log("joinList userId dialog:"+currentMember.getId());
                break;
            case R.id.tvAgree:
            case R.id.tvReject:
                // The queue can already be empty here if a click lands after the last entry was
                // removed; the dialog then just closes.
                if (memberList.isEmpty()) {
                    dismiss();
                    return;
                }
                
                if (llMemberSelectContainer.getVisibility() == View.VISIBLE && selectedIndex < 0) {
                    showToast("请选择一名成员移出");
                    return;
                }
                showLoading();
                // Stays 0 when no valid member is selected, for example when familyList is null or
                // shorter than selectedIndex + 1.
                int replaceUserId = 0;
                if (selectedIndex >= 0 && familyList != null && familyList.size() > selectedIndex) {
                    ChildrenFamilyBean selected = familyList.get(selectedIndex);
                    replaceUserId = selected.getId();
                }

                // Replacement is used only when the picker is shown and the user agreed; a reject
                // always goes through approveFamily, even when the picker is visible.
                final boolean isReplace = llMemberSelectContainer.getVisibility() == View.VISIBLE && view.getId() == R.id.tvAgree;
                if (isReplace) {
                    familyApi.replaceFamily(replaceUserId, currentMember.getId(), new OnPc20CommonListener() {
                        @Override
                        public void onReplaceFamilyCallback(boolean success, String msg) {
                            if (success) {
                                ToastUtils.show("操作成功，新成员已加入亲友团");
                            }
                            processNextMember(success, msg);
                        }
                    });
                }else {
                    // Status 2 for a reject and 1 for an agree; the success toast is shown only
                    // for an agree.
                    familyApi.approveFamily(currentMember.getId(), view.getId() == R.id.tvReject ? 2 : 1, new OnPc20CommonListener() {
                        @Override
                        public void onApproveFamilyCallback(boolean success, String msg) {
                            if (success && view.getId() == R.id.tvAgree) {
                                ToastUtils.show("操作成功，新成员已加入亲友团");
                            }
                            processNextMember(success, msg);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onGetChildrenFamilyCallback(List<ChildrenFamilyBean> familyList, String msg) {
        // The picker appears only when the group already has three or more entries.
        // this.familyList refers to the same list that removeIf then shrinks, so selectedIndex
        // indexes the filtered list. Example: [A, me, B] becomes [A, B], and choosing the second
        // card sends B's id as replaceUserId.
        if (familyList != null && familyList.size() >= 3) {
            this.familyList = familyList;
            llMemberSelectContainer.setVisibility(View.VISIBLE);
            familyList.removeIf(member -> CupAddApplyDialog.isMe(member));
            
            ChildrenFamilyBean member1 = familyList.get(0);
            tvName1.setText(member1.getUser_name());
            tvPhone1.setText(DataUtil.hidePhone(member1.getPhone()));
            GlideImageLoader.displayWithPlaceholder(getContext(), member1.getUser_avatar(), imgAvatar1, R.mipmap.img_default_head_portrait);
            
            ChildrenFamilyBean member2 = familyList.get(1);
            tvName2.setText(member2.getUser_name());
            tvPhone2.setText(DataUtil.hidePhone(member2.getPhone()));
            GlideImageLoader.displayWithPlaceholder(getContext(), member2.getUser_avatar(), imgAvatar2, R.mipmap.img_default_head_portrait);
            
            // Preselects the first card so a plain agree tap has a member to replace.
            selectMember(0);
            
            cardMember1.setOnClickListener(this::onCardMember1Click);
            cardMember2.setOnClickListener(this::onCardMember2Click);

            tvAgree.setText("移出TA，并同意新成员加入");
        }else {
            llMemberSelectContainer.setVisibility(View.GONE);
            tvAgree.setText("同意");
        }
    }

    /**
     * True when getIs_me() returns 1; used to keep the current user out of the removal choices.
     */
    public static boolean isMe(ChildrenFamilyBean member) {
        return member.getIs_me() == 1;
    }

    private void onCardMember1Click(View v) {
        selectMember(0);
    }

    private void onCardMember2Click(View v) {
        selectMember(1);
    }

    @BindView(R.id.imgHeadPortrait)
    ImageView mImgHeadPortrait;

    @BindView(R.id.tvNameAndPhone)
    TextView tvNameAndPhone;

    /**
     * Colours the "name(phone)" prefix and leaves the trailing phrase uncoloured. Empty inputs
     * fall back to placeholders: an empty name and an empty phone give "用户(***)", a prefix of
     * length 6, so the span covers characters 0 to 6.
     */
    public final void bindNameAndPhone(String userName, String phone) {
        String safeName = TextUtils.isEmpty(userName) ? "用户" : userName;
        String safePhone = TextUtils.isEmpty(phone) ? "***" : phone;
        String prefix = safeName + "(" + safePhone + ")";
        String fullText = prefix + "申请加入亲友团";
        SpannableString spannableString = new SpannableString(fullText);
        int start = 0;
        int end = prefix.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNameAndPhone.setText(spannableString);
    }

    public final void bindSelectTip() {
        String fullText = "请选择一名成员移出，并同意新成员加入";
        String highlight = "并同意新成员加入";
        SpannableString spannableString = new SpannableString(fullText);
        // The highlight phrase starts at index 10 of the 18-character text, so the span covers
        // characters 10 to 18, which is the end of the text.
        int start = fullText.indexOf(highlight);
        int end = start + highlight.length();
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectTip.setText(spannableString);
    }






    @Override
    public void show() {
        // Window attributes are set before super.show() so the dialog first appears full screen
        // width and centred.
        if (getWindow() != null) {
            // 设置布局参数
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // 获取屏幕宽度
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];// 宽度填满全屏
            lp.gravity = Gravity.CENTER;// 居中显示
            getWindow().setAttributes(lp);
        }
        super.show();
        try {
            // Rebinds the queue head and reloads the family list on every show, so a dialog
            // reopened after setMemberList shows the new head.
            currentMember = memberList.get(0);
            if (currentMember != null) {
                GlideImageLoader.displayWithPlaceholder(getContext(), currentMember.getUser_avatar(), mImgHeadPortrait, R.mipmap.img_default_head_portrait);
                bindNameAndPhone(currentMember.getUser_name(), DataUtil.hidePhone(currentMember.getPhone()));
            }
            loadFamilyList();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
