/*
 * Shows a dialog that cannot be cancelled and handles a queue of pending applicants to the family
 * group one at a time, always working on the head of pendingApplies. Showing it renders the head
 * applicant and asks Pc20Api for the family list. The list callback decides whether the two member
 * cards appear: with three or more members, agreeing replaces a chosen member instead of simply
 * approving. Every agree, reject or defer click ends in onApplyDone, which drops the head and
 * either renders the next applicant and reloads the family list, or posts a refresh event and
 * dismisses once the queue is empty.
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
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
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
 * 审批弹窗
 */
public class PC20AddApplyDialog extends BaseDialog2 implements OnPc20CommonListener {
    /*申请人信息*/
    public List<ChildrenFamilyBean> pendingApplies;
    /**
     * Head of pendingApplies, read again from index 0 whenever the queue changes; its id is what
     * approve, replace and the defer preference key use.
     */
    public ChildrenFamilyBean currentChild;
    /**
     * Created in initView, so loadFamilyList and onClick depend on initView having run first.
     */
    public com.talralio.common.api.Pc20Api familyApi;
    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_process_later)
    TextView mTvProcessLater;
    @BindView(R.id.tv_select_tip)
    TextView tvSelectTip;
    @BindView(R.id.ll_member_select_container)
    LinearLayout llMemberSelectContainer;
    @BindView(R.id.card_member_1)
    LinearLayout cardMember1;
    @BindView(R.id.card_member_2)
    LinearLayout cardMember2;
    @BindView(R.id.img_avatar_1)
    ImageView imgAvatar1;
    @BindView(R.id.img_avatar_2)
    ImageView imgAvatar2;
    @BindView(R.id.img_check_1)
    ImageView imgCheck1;
    @BindView(R.id.img_check_2)
    ImageView imgCheck2;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_phone_1)
    TextView tvPhone1;
    @BindView(R.id.tv_phone_2)
    TextView tvPhone2;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Holds the same list object the callback received; because is_me entries are then removed
     * from it in place, selectedIndex 0 and 1 point at the two members shown on the cards.
     */
    public List<ChildrenFamilyBean> familyList;
    public int selectedIndex = -1; // -1 表示未选择

    /**
     * Keeps a reference to the caller's list, not a copy, so the caller sees it shrink as
     * onApplyDone removes handled applicants.
     */
    public PC20AddApplyDialog(@NonNull Context context, List<ChildrenFamilyBean> applies) {
        super(context);
        pendingApplies = applies;
    }
    /**
     * True only when is_me equals 1; used with removeIf to drop those entries before the cards are
     * filled.
     */
    public static boolean isMe(ChildrenFamilyBean b) {
        return b.getIs_me() == 1;
    }

    @Override
    public void initView() {
        // Back presses and outside taps cannot close the dialog, so the queue has to be worked
        // through via the buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        mTvProcessLater.setText(Html.fromHtml("<u><font color=\"#7F000000\";size:12px;>" + "稍后处理" + "</font></u>"));
        showSelectTip();
        familyApi = new com.talralio.common.api.Pc20Api(getContext());
        try {
            // An empty or null queue throws here and the catch swallows it, leaving the applicant
            // views empty and the family list not requested.
            currentChild = pendingApplies.get(0);
            if (currentChild != null) {
                //加载头像
                GlideImageLoader.displayWithPlaceholder(getContext(), currentChild.getUser_avatar(), mImgHeadPortrait, R.mipmap.pic_place_headview);
                //设置申请人信息
                showApplicantInfo(currentChild.getUser_name(), DataUtil.formatPhone(currentChild.getPhone()));
            }
            loadFamilyList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pc20_add;
    }

    public final void loadFamilyList() {
        familyApi.getFamilyList(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onGetChildrenFamilyCallback(List<ChildrenFamilyBean> list, String message) {
        // 家庭成员不足3人时，隐藏选择成员模块
        if (list == null || list.size() < 3) {
            llMemberSelectContainer.setVisibility(View.GONE);
            tvAgree.setText("同意");
            return;
        }
        this.familyList = list;
        llMemberSelectContainer.setVisibility(View.VISIBLE);

        // 过滤掉标记为「本人」的条目
        list.removeIf(PC20AddApplyDialog::isMe);

        // 将前两个成员绑定到两个卡片
        ChildrenFamilyBean member1 = list.get(0);
        tvName1.setText(member1.getUser_name());
        tvPhone1.setText(DataUtil.formatPhone(member1.getPhone()));
        GlideImageLoader.displayWithPlaceholder(getContext(), member1.getUser_avatar(), imgAvatar1, R.mipmap.pic_place_headview);

        ChildrenFamilyBean member2 = list.get(1);
        tvName2.setText(member2.getUser_name());
        tvPhone2.setText(DataUtil.formatPhone(member2.getPhone()));
        GlideImageLoader.displayWithPlaceholder(getContext(), member2.getUser_avatar(), imgAvatar2, R.mipmap.pic_place_headview);

        // 默认选中卡片1
        selectMember(0);

        // 设置点击监听
        cardMember1.setOnClickListener(v -> onCardMember1Click(v));
        // Listeners are reassigned on every callback and replace the previous ones, so repeated
        // loads do not stack handlers.
        cardMember2.setOnClickListener(v -> onCardMember2Click(v));
        tvAgree.setText("移出TA，并同意新成员加入");
    }

    /**
     * 处理审核结果的回调方法
     *
     * @param result  审核操作是否成功
     * @param message 操作结果的提示信息
     */
    public void onApplyDone(boolean result, String message) {
        try {
            // A failure toasts only when a message is present; the defer path passes true and an
            // empty message, so it never toasts.
            if (!result && !TextUtils.isEmpty(message)) {
                showToast(message);
            }
            // The head is removed whether or not the request succeeded, so a failed approval also
            // moves on to the next applicant.
            if (!pendingApplies.isEmpty()) {
                pendingApplies.remove(0); // 处理完成后移除当前申请人
            }
            if (!pendingApplies.isEmpty()) {
                // 还有其他申请人待审核，继续展示下一个
                currentChild = pendingApplies.get(0); // 取第一个申请人
                if (currentChild != null) {
                    // 加载头像
                    GlideImageLoader.displayWithPlaceholder(getContext(), currentChild.getUser_avatar(), mImgHeadPortrait, R.mipmap.pic_place_headview);
                    showApplicantInfo(currentChild.getUser_name(), DataUtil.formatPhone(currentChild.getPhone()));
                }
                // Reloading runs onGetChildrenFamilyCallback again, which decides card visibility
                // and the agree text afresh for the next applicant.
                loadFamilyList();
                dismissLoading();
            } else {
                // 所有申请人审核完毕，发送刷新事件并关闭弹窗
                IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                // Loading is dismissed on each branch here and in the catch, closing the indicator
                // that onClick showed before the request.
                dismissLoading();
                dismiss();
            }
        } catch (Exception ex) {
            dismissLoading();
            ex.printStackTrace();
        }
    }

    private void onCardMember1Click(View v) {
        selectMember(0);
    }

    private void onCardMember2Click(View v) {
        selectMember(1);
    }

    /**
     * Any position other than 0 highlights card 2; for example, selectMember(1) sets selectedIndex
     * to 1 and gives card 1 the default background and check image and card 2 the selected ones.
     */
    public final void selectMember(int position) {
        selectedIndex = position;
        boolean isFirst = (position == 0);

        // 更新卡片1样式
        cardMember1.setBackgroundResource(isFirst ?
                R.drawable.bg_package_but_time_select : R.drawable.bg_package_but_time_default2);
        imgCheck1.setImageResource(isFirst ?
                R.mipmap.bg_package_select : R.mipmap.bg_package_default);

        // 更新卡片2样式
        cardMember2.setBackgroundResource(isFirst ?
                R.drawable.bg_package_but_time_default2 : R.drawable.bg_package_but_time_select);
        imgCheck2.setImageResource(isFirst ?
                R.mipmap.bg_package_default : R.mipmap.bg_package_select);
    }

    @OnClick({R.id.img_close, R.id.tv_agree, R.id.tv_process_later, R.id.tv_submit})
    public void onClick(View view) {
        int id = view.getId();
        // 1 approves and 2 rejects; only tv_submit switches to 2, so tv_agree keeps 1.
        int status = 1; // 默认为同意
        // Deferring skips the server: it stores false under a key built from the applicant id (id
        // 42 gives CHANGE_PC20_DEVICE_DIALOG_42), then reports success to onApplyDone so the queue
        // advances.
        if (id == R.id.img_close || id == R.id.tv_process_later) {
            // 关闭弹窗，稍后处理
            PreferenceStore.putBoolean(getContext(), "CHANGE_PC20_DEVICE_DIALOG_" + currentChild.getId(), false);
            onApplyDone(true, "");
            Logger2.debug("joinList userId dialog:" + currentChild.getId());
            return;
        }
        if (id == R.id.tv_submit) {
            status = 2; // 拒绝
        }
        if (pendingApplies.isEmpty()) {
            // 没有待审核申请人，直接关闭
            dismiss();
            return;
        }
        // With the cards shown, a member to remove must be chosen; selectMember(0) normally sets
        // one when the cards appear.
        if (llMemberSelectContainer.getVisibility() == View.VISIBLE && selectedIndex < 0) {
            showToast("请选择一名成员移出");
            return;
        }
        // 获取当前选中的设备信息，没有设备信息时不做处理
        long id2 = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        DevInfo devInfo = (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + id2);
        if (devInfo == null) {
            return;
        }
        showLoading();
        // 确定被替换的家庭成员ID
        int oldId = 0;
        // oldId stays 0 unless selectedIndex falls within familyList; it is sent only on the
        // replace path below.
        if (selectedIndex >= 0
                && familyList != null
                && familyList.size() > selectedIndex) {
            oldId = familyList.get(selectedIndex).getId();
        }

        // Only agree with the cards visible replaces a member; reject, or agree with the cards
        // hidden, goes to approveFamily with the status chosen above.
        if (llMemberSelectContainer.getVisibility() == View.VISIBLE
                && id == R.id.tv_agree) {
            familyApi.replaceFamily(
                    oldId, currentChild.getId(), new OnPc20CommonListener() {
                        @Override
                        public void onReplaceFamilyCallback(boolean b, String s) {
                            if (b) {
                                ToastUtils.show("操作成功，新成员已加入亲友团");
                            }
                            onApplyDone(b, s);
                        }
                    });
        } else {
            familyApi.approveFamily(currentChild.getId(), status, new OnPc20CommonListener() {
                @Override
                public void onApproveFamilyCallback(boolean b, String s) {
                    // A successful reject shows no toast and just advances the queue.
                    if (b && id == R.id.tv_agree) {
                        ToastUtils.show("操作成功，新成员已加入亲友团");
                    }
                    onApplyDone(b, s);
                }
            });
        }
    }

    /**
     * 显示申请人信息文本，格式为 "姓名(手机号)申请加入亲友团"
     */
    public final void showApplicantInfo(String userName, String phone) {
        // For example, "Ann" and "123" give "Ann(123)", length 8, so characters 0 to 7 are
        // coloured and the trailing request text keeps the default colour.
        String namePhone = String.format("%s(%s)", userName, phone);
        String fullText = namePhone + "申请加入亲友团";
        SpannableString spannable = new SpannableString(fullText);
        // 将文本开头的申请人姓名和手机号部分设为紫色
        int highlightEnd = namePhone.length(); // 高亮范围结束位置
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), 0, highlightEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNameAndPhone.setText(spannable);
    }

    /**
     * 将“请选择一名成员移出，并同意新成员加入”中的“并同意新成员加入”标色
     */
    public final void showSelectTip() {
        String baseText = "请选择一名成员移出，并同意新成员加入";
        SpannableString spannable = new SpannableString(baseText);
        // Offsets 10 to 18 cover the eight characters after the full-width comma and end at the
        // string length of 18; editing the text means recomputing them.
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9C3AE6")), 10, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSelectTip.setText(spannable);
    }

    @Override
    public void show() {
        // Width is set to the first element of the screen size array and the dialog is centred;
        // the attributes are applied before super.show().
        if (getWindow() != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            lp.gravity = Gravity.CENTER;
            getWindow().setAttributes(lp);
        }
        super.show();
        try {
            // Renders the current head again and reloads the family list on every show, with the
            // same handling of an empty queue as initView.
            currentChild = pendingApplies.get(0);
            if (currentChild != null) {
                //加载头像
                GlideImageLoader.displayWithPlaceholder(getContext(), currentChild.getUser_avatar(), mImgHeadPortrait, R.mipmap.pic_place_headview);
                //设置申请人信息
                showApplicantInfo(currentChild.getUser_name(), DataUtil.formatPhone(currentChild.getPhone()));
            }
            loadFamilyList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
