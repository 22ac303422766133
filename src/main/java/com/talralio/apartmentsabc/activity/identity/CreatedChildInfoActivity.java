/*
 * Collects a child's profile (avatar, nickname, sex, grade or stage, school and interest topics)
 * and, in create mode, sends it to the server through createChild. initView reads two intent flags
 * and sets up the topic grid. initData then fetches the bound-child list, whose size decides which
 * of the four default avatars starts selected, and chains into getPC20DefaultIcon to load those
 * avatars. Click handlers open popups whose callbacks write into shared fields such as imageUrl,
 * mSex, mNickName, mClassId and mGradeId, while the school comes back as an event bus message.
 * Submit reads those fields and proceeds only while its alpha is 1.0, a value set by the grade
 * popup's callback.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.identity.InterestTopicsAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.PopupHelper;
import com.talralio.apartmentsabc.views.dialog.CustomC50CommonEditPopup;
import com.talralio.apartmentsabc.views.dialog.CustomC50SexPopup;
import com.talralio.apartmentsabc.views.dialog.CustomCreatedGradePopup;
import com.talralio.apartmentsabc.views.dialog.CustomPC20HeadPortraitPopup;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.BindChildListBean;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnPc20CommonListener;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickUtils;
import unnamed.ImageLoader2;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.SuccessDialog;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * 创建孩子信息页面
 */
public class CreatedChildInfoActivity extends MyActivity {

    @BindView(R.id.home_header_view)
    HomeHeaderView mHomeHeaderView;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.tv_other_created)
    TextView mTvOtherCreated;

    /**
     * Placeholder shown until an avatar is picked in the edit popup; that popup's callback hides
     * it and shows mFlHeadPortrait.
     */
    @BindView(R.id.ll_default_head_portrait)
    LinearLayout mLlDefaultHeadPortrait;
    @BindView(R.id.fl_head_portrait)
    FrameLayout mFlHeadPortrait;

    /**
     * The four default-avatar frames act as a single-choice group: every click handler and the
     * bind-list callback leave exactly one of them selected.
     */
    @BindView(R.id.fl_head_portrait_1)
    FrameLayout mFlHeadPortrait1;
    @BindView(R.id.img_head_portrait_1)
    ImageView mImgHeadPortrait1;

    @BindView(R.id.fl_head_portrait_2)
    FrameLayout mFlHeadPortrait2;
    @BindView(R.id.img_head_portrait_2)
    ImageView mImgHeadPortrait2;

    @BindView(R.id.fl_head_portrait_3)
    FrameLayout mFlHeadPortrait3;
    @BindView(R.id.img_head_portrait_3)
    ImageView mImgHeadPortrait3;

    @BindView(R.id.fl_head_portrait_4)
    FrameLayout mFlHeadPortrait4;
    @BindView(R.id.img_head_portrait_4)
    ImageView mImgHeadPortrait4;

    @BindView(R.id.img_head_portrait)
    ImageView mImgHeadPortrait;

    @BindView(R.id.tv_existing_account)
    TextView mTvExistingAccount;

    @BindView(R.id.tv_child_name)
    TextView mTvChildName;
    @BindView(R.id.img_child_sex)
    ImageView mImgChildSex;
    @BindView(R.id.tv_child_sex)
    TextView mTvChildSex;

    @BindView(R.id.ll_child_grade)
    LinearLayout mLlChildGrade;
    @BindView(R.id.tv_child_grade)
    TextView mTvChildGrade;

    @BindView(R.id.ll_phase)
    LinearLayout mLlPhase;
    @BindView(R.id.tv_phase)
    TextView mTvPhase;
    @BindView(R.id.tv_child_birthday)
    TextView mTvChildBirthday;
    @BindView(R.id.tv_school_tips)
    TextView mTvSchoolTips;
    @BindView(R.id.tv_child_school)
    TextView mTvChildSchool;
    @BindView(R.id.tv_interest_topics)
    TextView mTvInterestTopics;

    @BindView(R.id.rv_interest_topics)
    RecyclerView mRvInterestTopics;

    @BindView(R.id.tv_btn_submit)
    TextView mTvBtnSubmit;
    @BindView(R.id.ll_other_created)
    LinearLayout mLlOtherCreated;

    /**
     * Set once in initView and released in onDestroy.
     */
    private Unbinder unbinder;

    private boolean isNewCreated;// 是否是创建孩子
    /**
     * Comes from the ISCREATEDCHILD extra and defaults to true; initData uses it to show or hide
     * mLlOtherCreated.
     */
    private boolean isCreatedChild;
    /**
     * Sex code used across the screen: 1 is male, 2 is female, and 0 is shown as "未设置". The avatar
     * edit popup can set it to whatever position it reports.
     */
    private int mSex = 1;// 默认性别男

    private String mNickName;// 昵称
    /**
     * URL of the avatar that is currently chosen and passed to createChild. It is set by the
     * default-avatar clicks, by getPC20DefaultIcon and by the avatar edit popup, and whichever
     * runs last wins.
     */
    private String imageUrl;
    private String mHeadPortrait1;// 男生PC20头像
    private String mHeadPortrait2;// 男生PC20头像
    private String mHeadPortrait3;// 女生PC20头像
    private String mHeadPortrait4;// 女生PC20头像
    private InterestTopicsAdapter mInterestTopicsAdapter;//感兴趣的课题
    /**
     * mGradeId, mClassId and the two names are filled only by the grade popup callback, and they
     * stay 0 or null until it runs.
     */
    private int mGradeId;
    private String mGradeName;
    private String mClassName;
    private int mClassId;
    /**
     * Holds the raw String from the school-result event and is sent unchanged to createChild.
     */
    private String mSchool;// 学校

    private ServerApi mApi;
    private Pc20Api mPc20Api;
    /**
     * Kept in a field so onActivityResult can push a picked image into it while it is still
     * showing.
     */
    private CustomPC20HeadPortraitPopup mHeadPortraitPopup;
    /**
     * Created lazily on the first successful create and reused after that.
     */
    private SuccessDialog mSuccessDialog;

    @Override
    public int setLayoutId() {
        return R.layout.c10_activity_created_child_info_layout;
    }

    @Override
    public void initView() {
        // Guard so views are bound only once even if initView runs again.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
        ImmersionBar.with(this).titleBar(R.id.home_header_view).statusBarDarkFont(true).init();
        // Registration is needed for onEvent to receive the school result, and onDestroy undoes
        // it.
        IEventBus.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent, both flags keep their field defaults of false, not the extra
            // defaults used here.
            isNewCreated = intent.getBooleanExtra("ISNEW", false);// true是创建，false是完善
            isCreatedChild = intent.getBooleanExtra("ISCREATEDCHILD", true);// true-本人创建，false-他人创建
        }
        mHomeHeaderView.setTitle(isNewCreated ? "创建孩子信息" : "完善孩子信息");
        mTvOtherCreated.setVisibility(isNewCreated ? View.VISIBLE : View.GONE);// 创建-其他人创建孩子
        mTvExistingAccount.setVisibility(isNewCreated ? View.VISIBLE : View.GONE);// 创建-孩子已有账号

        // Four columns with vertical scrolling turned off, so the grid does not scroll on its own
        // inside the outer NestedScrollView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvInterestTopics.setLayoutManager(gridLayoutManager);
        // The topic list comes from PrinterHelper's shared instance, and the adapter's selection
        // flags on these beans are read back at submit.
        List<MistakeClassesBean> normalInterestTopicsList = PrinterHelper.getInstance().getMistakeClasses();
        mInterestTopicsAdapter = new InterestTopicsAdapter(normalInterestTopicsList);
        mRvInterestTopics.setAdapter(mInterestTopicsAdapter);
    }

    @Override
    public void initData() {
        // Both API clients are created here, so every call that uses them must happen after
        // initData.
        mApi = new ServerApi(this);
        mPc20Api = new Pc20Api(this);

        // 本人创建状态下隐藏
        mLlOtherCreated.setVisibility(isCreatedChild ? View.GONE : View.VISIBLE);

        // 其他人已创建孩子添加下划线
        SpannableString spannableString = new SpannableString("其他人已创建孩子");
        // The range 0 to 8 spans the whole eight-character label, so all of it is underlined.
        spannableString.setSpan(new UnderlineSpan(), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOtherCreated.setText(spannableString);

        // 孩子已有账号添加下划线
        SpannableString spannableString2 = new SpannableString("孩子已有星光兔账号");
        // The range 0 to 9 likewise covers every character of this nine-character label.
        spannableString2.setSpan(new UnderlineSpan(), 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvExistingAccount.setText(spannableString2);

        // 学校文字红字
        SpannableString spannableString3 = new SpannableString("填写学校信息，可精准匹配周边的学习资源与“情报”~");
        // Indexes 2 to 4 color the two characters "学校" in the tip.
        spannableString3.setSpan(new ForegroundColorSpan(Color.parseColor("#F03824")), 2, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSchoolTips.setText(spannableString3);

        // This loading state is cleared by disLoading in getPC20DefaultIcon's finally block, so
        // that call must still be reached after the list arrives.
        showLoading(false);
        mApi.getBindChildList(new OnCommonListener() {
            @Override
            public void onGetBindChildList(List<BindChildListBean> list) {
                try {
                    if (list != null) {
                        // The child count picks the preselected slot: 0 or 1 selects slot 1, 2
                        // selects slot 2, 3 selects slot 3, and 4 or more selects slot 4.
                        // getPC20DefaultIcon applies the same mapping to imageUrl.
                        mFlHeadPortrait1.setSelected(list.size() <= 1);// 绑定一个孩子时默认选中PC20头像1
                        mFlHeadPortrait2.setSelected(list.size() == 2);
                        mFlHeadPortrait3.setSelected(list.size() == 3);
                        mFlHeadPortrait4.setSelected(list.size() >= 4);
                    }
                    // A null list is passed on as a size of 0, so slot 1 becomes the chosen
                    // avatar.
                    getPC20DefaultIcon(list != null ? list.size() : 0);// 获取PC20默认头像
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair carries the picked images. The list is read from
        // the "extra_result_items" extra.
        if (resultCode == 1004 && data != null && requestCode == 100) {
            try {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(
                        "extra_result_items");
                try {
                    // The first picked image's path is forwarded only while the avatar popup is
                    // open. An empty list throws inside this try and is swallowed.
                    if (mHeadPortraitPopup != null && mHeadPortraitPopup.isShow()) {
                        mHeadPortraitPopup.setImagePath(images.get(0).path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView, so no events reach the
        // activity after it is destroyed.
        IEventBus.unRegister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        switch (id) {
            case "EVENT_TOOLS_C50_SCHOOLRESULT": {
                try {// 选择学校结果
                    // The cast throws ClassCastException if the event data is not a String; it is
                    // caught below and mSchool keeps its old value.
                    mSchool = (String) entity.getData();
                    if (mTvChildSchool != null) {
                        // The subscription already runs on the main thread. The null check skips
                        // the text update if views are not bound, but mSchool is still stored.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mTvChildSchool.setText(mSchool);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_head_portrait, R.id.fl_head_portrait_1, R.id.fl_head_portrait_2,
            R.id.fl_head_portrait_3, R.id.fl_head_portrait_4, R.id.tv_child_name, R.id.tv_child_sex,
            R.id.tv_child_grade, R.id.tv_phase, R.id.tv_child_birthday, R.id.tv_child_school,
            R.id.tv_btn_submit, R.id.tv_other_created, R.id.tv_existing_account})
    public void onViewClick(View v) {
        // Drops rapid repeated taps on any of the bound views before any handler runs.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.fl_head_portrait_1: {
                // If the default icons have not loaded yet or failed, a fixed male URL is used, so
                // imageUrl is never left empty by this click.
                if (TextUtils.isEmpty(mHeadPortrait1)) {
                    mHeadPortrait1 = "https://cdn.vendor.example/resource/pc20/aimg/nan_1.png";// 固定男生头像
                }
                imageUrl = mHeadPortrait1;
                // Slots 1 and 2 set sex 1 and slots 3 and 4 set sex 2. Only mSex changes here; the
                // sex label and icon are not updated.
                mSex = 1;// 默认性别男
                mFlHeadPortrait1.setSelected(true);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(false);
            }
            break;
            // Same as slot 1 but for slot 2, with the same male fallback URL.
            case R.id.fl_head_portrait_2: {
                if (TextUtils.isEmpty(mHeadPortrait2)) {
                    mHeadPortrait2 = "https://cdn.vendor.example/resource/pc20/aimg/nan_1.png";// 固定男生头像
                }
                imageUrl = mHeadPortrait2;
                mSex = 1;// 默认性别男
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(true);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(false);
            }
            break;
            // Slots 3 and 4 fall back to the fixed female URL and set mSex to 2.
            case R.id.fl_head_portrait_3: {
                if (TextUtils.isEmpty(mHeadPortrait3)) {
                    mHeadPortrait3 = "https://cdn.vendor.example/resource/pc20/aimg/nv_1.png";// 固定女生头像
                }
                imageUrl = mHeadPortrait3;
                mSex = 2;// 默认性别女
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(true);
                mFlHeadPortrait4.setSelected(false);
            }
            break;
            // Same as slot 3 but for slot 4.
            case R.id.fl_head_portrait_4: {
                if (TextUtils.isEmpty(mHeadPortrait4)) {
                    mHeadPortrait4 = "https://cdn.vendor.example/resource/pc20/aimg/nv_1.png";// 固定女生头像
                }
                imageUrl = mHeadPortrait4;
                mSex = 2;// 默认性别女
                mFlHeadPortrait1.setSelected(false);
                mFlHeadPortrait2.setSelected(false);
                mFlHeadPortrait3.setSelected(false);
                mFlHeadPortrait4.setSelected(true);
            }
            break;
            case R.id.ll_head_portrait: {// 编辑图片
                // The popup starts from the current imageUrl and mSex. Its callback replaces the
                // avatar, swaps the placeholder for the real image view, and takes the reported
                // position as the new sex code.
                mHeadPortraitPopup = new CustomPC20HeadPortraitPopup(this, imageUrl, mSex, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(int position, String imgUrl) {
                        imageUrl = imgUrl;
                        mFlHeadPortrait.setVisibility(View.VISIBLE);
                        mLlDefaultHeadPortrait.setVisibility(View.GONE);
                        ImageLoader2.loadImage(CreatedChildInfoActivity.this, imageUrl, mImgHeadPortrait,
                                R.mipmap.icon_default_hd_img, R.mipmap.icon_default_hd_img);
                        mSex = position;
                        // Example: position 2 gives "女生" and the female icon, position 0 gives
                        // "未设置" with the male icon, and any other value gives "男生".
                        mTvChildSex.setText(mSex == 0 ? "未设置" : (mSex == 2 ? "女生" : "男生"));
                        mImgChildSex.setImageResource(mSex == 2 ? R.mipmap.icon_small_female : R.mipmap.icon_small_male);
                    }
                });
                PopupHelper.showPopup(CreatedChildInfoActivity.this, mHeadPortraitPopup);
            }
            break;
            case R.id.tv_child_name: {// 昵称
                // Type 2 is passed through to the shared edit popup together with the current
                // nickname as its starting value.
                onShowCommonEditPopup(2, mNickName, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String nickName) {
                        mNickName = nickName;
                        mTvChildName.setText(mNickName);
                    }
                });
            }
            break;
            case R.id.tv_child_sex: {// 性别
                CustomC50SexPopup popup = new CustomC50SexPopup(CreatedChildInfoActivity.this, new OnCustomItemClickListener<String>() {
                    @Override
                    public void onCustomItemClick(String sex) {
                        // Any value other than "男生" maps to 2, so this path never yields 0 and
                        // never shows "未设置".
                        mSex = sex.equals("男生") ? 1 : 2;
                        mTvChildSex.setText(mSex == 0 ? "未设置" : (mSex == 2 ? "女生" : "男生"));
                        mImgChildSex.setImageResource(mSex == 2 ? R.mipmap.icon_small_female : R.mipmap.icon_small_male);
                    }
                });
                // The popup cannot be closed by back or by tapping outside, so a choice has to be
                // made inside it.
                new PopupBuilder.Builder(CreatedChildInfoActivity.this)
                        .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(popup)
                        .show();
            }
            break;
            case R.id.tv_child_grade:
            // Both the grade row and the stage row open the same popup, since only one of them is
            // visible at a time.
            case R.id.tv_phase: {// 年级，学段
                showLoading(false);
                // 请求年级列表
                mApi.getMistakeClasses(new OnCommonListener() {
                    @Override
                    public void onMistakeClassesCallback(List<MistakeClassesBean> list, String errMsg) {
                        try {
                            // Loading is cleared before the list is touched, so a null list, which
                            // throws in the loop and is caught, still leaves no spinner.
                            disLoading();
                            for (int i = 0; i < list.size(); i++) {
                                // Marks the entry whose id equals the current mClassId as
                                // selected. On first open mClassId is 0, so nothing is marked
                                // unless some entry has id 0.
                                list.get(i).setSelected(list.get(i).getId() == mClassId);
                            }
                            UserInfo userInfo = UserManager.getInstance().getUserInfo();
                            // Falls back to identity type 3 when no user info is stored.
                            int userIdentityType = userInfo != null ? userInfo.getGroup_id() : 3;
                            CustomCreatedGradePopup popup = new CustomCreatedGradePopup(CreatedChildInfoActivity.this, userIdentityType, list, new OnCustomItemClickListener<MistakeClassesBean>() {
                                @Override
                                public void onCustomItemClick(MistakeClassesBean mistakeClassesBean) {
                                    // Choosing a grade is what enables submit: the submit handler
                                    // checks for exactly this alpha.
                                    mTvBtnSubmit.setClickable(true);
                                    mTvBtnSubmit.setAlpha(1.0f);
                                    mClassId = mistakeClassesBean.getId();
                                    mClassName = mistakeClassesBean.getTitle();
                                    mGradeId = mistakeClassesBean.getGrade_id();
                                    // Below grade id 5, the class id sorts the stage: under 7
                                    // gives "小学", 7 to 9 gives "初中", and 10 or more gives "高中".
                                    // For example, grade 3 with class 8 gives "初中". From grade 5
                                    // up, the entry's title is used as the name.
                                    mGradeName = mGradeId < 5 ? (mClassId < 7 ? "小学" : (mClassId < 10 ? "初中" : "高中")) : mistakeClassesBean.getTitle();
                                    mTvChildGrade.setText(mClassName);
                                    mTvPhase.setText(mClassName);
                                    // Below grade 5 the grade row is shown and the stage row and
                                    // topic grid are hidden; from grade 5 up it is the other way
                                    // round.
                                    mLlChildGrade.setVisibility(mGradeId < 5 ? View.VISIBLE : View.GONE);
                                    mLlPhase.setVisibility(mGradeId < 5 ? View.GONE : View.VISIBLE);
                                    mTvInterestTopics.setVisibility(mGradeId < 5 ? View.GONE : View.VISIBLE);
                                    mRvInterestTopics.setVisibility(mGradeId < 5 ? View.GONE : View.VISIBLE);
                                }
                            });
                            PopupHelper.showPopup(CreatedChildInfoActivity.this, popup);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            break;
            case R.id.tv_child_school: {// 学校
                try {
                    // The Flutter school page receives the current city's parameters plus a source
                    // tag. Its choice comes back through onEvent, not as a return value.
                    HashMap<String, Object> cityData = AppHelper.buildCityParams(this, PrinterHelper.getInstance().getCurrentCity(this));
                    cityData.put("source", "c50_school");// c50_school:C50选择学校
                    FlutterBoost.instance().open("chooseSchoolPage", cityData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.tv_btn_submit: {// 提交按钮
                // Compares alpha exactly, so only the value set by the grade callback lets submit
                // through.
                if (mTvBtnSubmit.getAlpha() != 1.0f) {
                    return;
                }
                // Only create mode sends anything; in the other mode the tap does nothing further.
                if (isNewCreated) {
                    List<MistakeClassesBean> mData = mInterestTopicsAdapter.getData();
                    StringBuilder selectedTopics = new StringBuilder();
                    // Joins the titles of selected topics with commas; for example, selected "A"
                    // and "B" give "A,B", and no selection gives an empty string.
                    for (MistakeClassesBean bean : mData) {
                        if (bean.isSelected()) {
                            if (!selectedTopics.toString().isEmpty()) selectedTopics.append(",");
                            selectedTopics.append(bean.getTitle());
                        }
                    }
                    // Sends the current fields as they are, so any of them may still be null or 0
                    // if its popup was never used.
                    mApi.createChild(imageUrl, mNickName, mGradeId, mClassId,
                            mSex, mSchool, selectedTopics.toString(), new OnCommonListener() {
                                @Override
                                public void onChildrenCreateCallback(boolean isSuccess, int childId, String errMsg) {
                                    Logger2.d("onChildrenCreateCallback: isSuccess = %s, childId = %d, errMsg = %s",
                                            isSuccess, childId, errMsg);
                                    if (isSuccess) {
                                        // On success, the new child id is stored under this
                                        // preference key and EVENT_CREATED_NEW_CHILD is broadcast
                                        // before the dialog opens.
                                        PreferenceStore.putInt(CreatedChildInfoActivity.this, "KEY_NAME_CHILD_ID_NEW", childId);
                                        IEventBus.post(new EventBusEntity("EVENT_CREATED_NEW_CHILD"));
                                        if (mSuccessDialog == null)
                                            mSuccessDialog = new SuccessDialog(CreatedChildInfoActivity.this);
                                        // The isShowing check stops a second success callback from
                                        // showing the same dialog twice.
                                        if (!mSuccessDialog.isShowing())
                                            mSuccessDialog.show();
                                    } else {
                                        // On failure, a toast appears only when the server gave a
                                        // non-empty message.
                                        if (!TextUtils.isEmpty(errMsg)) showToast(errMsg);
                                    }
                                }
                            });
                }
            }
            break;
            case R.id.tv_other_created:
                try {
                    showToast("其他人已创建孩子");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.tv_existing_account:
                try {
                    showToast("已存在账号");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared builder for text-edit popups. Like the sex popup, it cannot be closed by back or by
     * tapping outside.
     */
    private void onShowCommonEditPopup(int type, String s, OnCustomItemClickListener<String> onCustomItemClickListener) {
        CustomC50CommonEditPopup commonPopup = new CustomC50CommonEditPopup(this, type, s, onCustomItemClickListener);
        new PopupBuilder.Builder(this)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(commonPopup)
                .show();
    }

    /**
     * mSize is the bound-child count and chooses the selected avatar URL the same way initData
     * chose the selected frame.
     */
    private void getPC20DefaultIcon(int mSize) {
        mPc20Api.getPC20DefaultIcon(new OnPc20CommonListener() {
            @Override
            public void onGetPC20DefaultIconCallback(List<List<String>> list, String errMsg) {
                try {
                    // Expects an outer list with at least two inner lists of at least two URLs
                    // each: male avatars first, female second. Anything shorter throws and is
                    // caught, leaving later slots unset until finally.
                    List<String> strings = list.get(0);// 男生固定2个
                    mHeadPortrait1 = strings.get(0);
                    ImageLoader2.loadImage(CreatedChildInfoActivity.this, mHeadPortrait1, mImgHeadPortrait1,
                            R.mipmap.icon_pc20_small_male_4, R.mipmap.icon_pc20_small_male_4);// 头像1
                    mHeadPortrait2 = strings.get(1);
                    ImageLoader2.loadImage(CreatedChildInfoActivity.this, mHeadPortrait2, mImgHeadPortrait2,
                            R.mipmap.icon_pc20_small_male_6, R.mipmap.icon_pc20_small_male_6);// 头像2

                    List<String> strings2 = list.get(1);// 女生固定2个
                    mHeadPortrait3 = strings2.get(0);
                    ImageLoader2.loadImage(CreatedChildInfoActivity.this, mHeadPortrait3, mImgHeadPortrait3,
                            R.mipmap.icon_pc20_small_male_7, R.mipmap.icon_pc20_small_male_7);// 头像3
                    mHeadPortrait4 = strings2.get(1);
                    ImageLoader2.loadImage(CreatedChildInfoActivity.this, mHeadPortrait4, mImgHeadPortrait4,
                            R.mipmap.icon_pc20_small_male_8, R.mipmap.icon_pc20_small_male_8);// 头像4

                    // Example: with mSize 3, imageUrl becomes mHeadPortrait3; 0 or 1 gives slot 1,
                    // and 4 or more gives slot 4.
                    imageUrl = mSize <= 1 ?
                            mHeadPortrait1 :
                            (mSize == 2 ?
                                    mHeadPortrait2 : (mSize == 3 ? mHeadPortrait3 : mHeadPortrait4));// 选中头像
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Runs whether or not loading succeeded, so the spinner from initData is
                        // always cleared here unless disLoading itself throws.
                        disLoading();
                        // 没有获取到PC20头像则使用兜底头像
                        if (TextUtils.isEmpty(mHeadPortrait1))
                            mHeadPortrait1 = "https://cdn.vendor.example/resource/pc20/aimg/nan_1.png";
                        if (TextUtils.isEmpty(mHeadPortrait2))
                            mHeadPortrait2 = "https://cdn.vendor.example/resource/pc20/aimg/nan_1.png";
                        if (TextUtils.isEmpty(mHeadPortrait3))
                            mHeadPortrait3 = "https://cdn.vendor.example/resource/pc20/aimg/nv_1.png";
                        if (TextUtils.isEmpty(mHeadPortrait4))
                            mHeadPortrait4 = "https://cdn.vendor.example/resource/pc20/aimg/nv_1.png";
                        // Chosen again after the fallbacks, because the first choice in the try
                        // may not have run or may have picked an empty slot.
                        imageUrl = mSize <= 1 ?
                                mHeadPortrait1 :
                                (mSize == 2 ?
                                        mHeadPortrait2 : (mSize == 3 ? mHeadPortrait3 : mHeadPortrait4));// 选中头像
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Starts this screen with the two flags that initView reads: isNew picks create mode over
     * completion mode, and isCreatedChild picks whether the current user created the child.
     */
    public static void launch(Context context, boolean isNew, boolean isCreatedChild) {
        Intent intent = new Intent(context, CreatedChildInfoActivity.class);
        intent.putExtra("ISNEW", isNew);
        intent.putExtra("ISCREATEDCHILD", isCreatedChild);
        context.startActivity(intent);
    }
}
