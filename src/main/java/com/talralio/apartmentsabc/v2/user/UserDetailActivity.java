/*
 * Shows one user's profile page and lets the viewer follow, befriend, message or edit. initData
 * reads the target user id from the intent, and initView binds the views and creates the two
 * request objects that every later callback uses. Each onResume asks MaterialApi for the user's
 * info, and onGetUserInfo fills the header, buttons, role, class, badges and level, then rebuilds
 * the three-tab pager. Whether the profile is the viewer's own is decided by comparing the fetched
 * PP number with the logged-in user's note number. That result decides which buttons show and
 * whether the fans, follow and signature taps do anything.
 */
package com.talralio.apartmentsabc.v2.user;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.activity.material.model.FollowStatus;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.mine.MyFansActivity;
import com.talralio.apartmentsabc.v2.adapter.UserDetailPagerAdapter;
import com.talralio.apartmentsabc.v2.fragment.CollectionListFragment;
import com.talralio.apartmentsabc.v2.fragment.FollowListFragment;
import com.talralio.apartmentsabc.v2.fragment.PostingListFragment;
import com.talralio.apartmentsabc.views.dialog.EditDialog;
import com.talralio.apartmentsabc.views.msg.LetterActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.C1Api;
import com.talralio.common.api.MaterialApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.MistakeClassesBean;
import com.talralio.common.bean.UserVipInfoBean;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.talralio.common.bean.user.UserDetailInfo;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetMaterialsListListener;
import com.talralio.common.listener.OnResultListener;
import com.talralio.common.listener.ResultListener;
import com.talralio.common.listener.user.OnGetUserInfoListener;
import com.talralio.widget.view.NoScrollViewPager;
import com.baidu.netdisk.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.idlefish.flutterboost.FlutterBoost;
import com.zhy.autolayout.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.Logger2;
import unnamed.UserManager;

/**
 * 用户详情
 */

public class UserDetailActivity extends MyActivity implements View.OnClickListener,
        OnResultListener, OnGetUserInfoListener, OnGetMaterialsListListener {

    private TextView tvName;
    private TextView tvAddress;
    private TextView ivAddFriend;
    private TextView ivFollow;
    private TextView tvSign;//个性签名
    private TextView tvEditInfo;//资料详情
    private TextView tvLevel;//等级
    private TextView tvClass;//班级

    HomeHeaderView mHeaderView;
    private int statusBarHeight;//状态栏的高度
    View vSpline;
    Toolbar toolbar;                // Toolbar
    ImageView ivTwoLeft;            // TOOLBAR - 返回
    AppBarLayout mAppBarLayout;     // AppBarLayout
    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    ImageView ivVip;    // 会员
    ImageView ivAiVip;  // AI会员
    ImageView ivSix;    // 性别
    private TextView tvPrint;       // 打印
    private TextView tvFavorites;   // 收藏
    private TextView tvConcerns;    // 关注
    private TextView tvAttentions;  // 粉丝
    private TextView tvIdCard;      // 身份

    List<String> mTitles;
    private List<Fragment> fragments;
    private RelativeLayout rvTab;
    private EditDialog editDialog;
    private UserDetailInfo userInfo;
    private ServerApi userApi;//用户的请求类
    private MaterialApi api;//资料的请求类
    /**
     * Updated by the page-change listener and reapplied each time the pager is rebuilt, so a
     * refresh on resume keeps the tab the user last chose instead of jumping back to the first.
     */
    private int mPosition = 0;//选中当前显示第几个页面
    private String targetUserId;
    /**
     * Stays null until onGetUserInfo runs, so before the first load every self-only branch in
     * onClick is skipped because its null check fails.
     */
    private String targetUserPP;//当前用户的PP号，登录用户和所查看用户是否相同，相同显示编辑资料按钮，不同显示添加好友和关注
    private String className;//班级的名称
    private int mRoleId;//人员身份
    private String idCardStr;
    private C1Api mC1Api;
    private String mClassName;
    private UserDetailPagerAdapter pagerAdapter;

    /**
     * Rebuilds the posts, favorites and follow tabs for targetUserId; selfAttention is passed only
     * to FollowListFragment. It runs at the end of every successful onGetUserInfo, so each resume
     * replaces the old fragments with fresh ones.
     */
    private void getUserInfo(boolean selfAttention) {
        mTitles = new ArrayList<>();
        mTitles.add("发帖");
        mTitles.add("收藏");
        mTitles.add("关注");

        // On the first load there is no adapter yet; later loads clear the old adapter's fragments
        // from the pager first, and any exception there is only printed so the rebuild still goes
        // on.
        if (pagerAdapter != null) {
            try {
                pagerAdapter.clear(viewPager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        fragments = new ArrayList<>();
        fragments.add(PostingListFragment.newInstance(targetUserId));
        fragments.add(CollectionListFragment.newInstance(targetUserId));
        fragments.add(FollowListFragment.newInstance(targetUserId, selfAttention));

        pagerAdapter = new UserDetailPagerAdapter(getSupportFragmentManager(), fragments, mTitles);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the tab count (3), so no tab's fragment is destroyed while the user
        // swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        //显示上次选中的页面
        viewPager.setCurrentItem(mPosition, false);
    }

    /**
     * 获取用户VIP信息
     */
    private void getUserVipInfo() {
        // The request carries no user id; it is only called from onGetUserInfo when the profile is
        // the viewer's own, and its result overrides the badge visibility set there.
        userApi.getUserVip(new OnCommonListener() {
            @Override
            public void onGetUserVipCallback(UserVipInfoBean bean, String message) {
                // A null bean hides both badges, even if the user info had shown them.
                if (null != bean) {
                    ivVip.setVisibility(bean != null && bean.getIs_vip() == 1 ? View.VISIBLE : View.GONE);
                    ivAiVip.setVisibility(bean != null && bean.getIs_super_vip() == 1 ? View.VISIBLE : View.GONE);
                    // A super VIP whose from_family is 1 gets one drawable; every other case,
                    // including non-super VIPs whose badge is hidden, gets the other.
                    ivAiVip.setImageResource(bean != null && bean.getIs_super_vip() == 1
                            && bean.getFrom_family() == 1 ?
                            2131691527 : 2131691466);
                } else {
                    ivVip.setVisibility(View.GONE);
                    ivAiVip.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the whole class list and shows the title of the first entry whose id equals classId;
     * the match is also kept in className. With no match the label stays hidden.
     */
    private void setClassName(final int classId) {
        userApi.getMistakeClasses(new OnCommonListener() {
            @Override
            public void onMistakeClassesCallback(final List<MistakeClassesBean> list, String message) {
                try {
                    disLoading();
                    // Hidden before the search so a missing class, or a null list whose loop
                    // throws and is caught, leaves no stale class name showing.
                    tvClass.setVisibility(View.GONE);
                    for (MistakeClassesBean bean : list) {
                        if (bean.getId() == classId) {
                            className = bean.getTitle();
                            tvClass.setText(className);
                            tvClass.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * If the extra is absent, targetUserId is null and that null is what later requests and
     * fragments receive.
     */
    @Override
    public void initData() {
        //获取要查看的用户id
        targetUserId = getIntent().getStringExtra("target_user_id");

    }


    @Override
    public void initListener() {
        //页面滑动监听是为了保存显示tab页面的position
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected position is kept; scroll progress is not needed to restore the
                // tab.
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        /**AppBarLayout修改状态栏以及tab条的背景颜色*/
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                Logger2.log("getTotalScrollRange" + appBarLayout.getTotalScrollRange());
                // Offsets are zero or negative as the bar collapses, so only a full collapse
                // counts. Example: range 300 and offset -300 is collapsed, while -150 or 0 takes
                // the expanded branch.
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    // 折叠状态
                    ImmersionBar.with(UserDetailActivity.this).statusBarDarkFont(false).statusBarColor(2131100229).init();
                    vSpline.setVisibility(View.GONE);
                    ivTwoLeft.setVisibility(View.VISIBLE);
                    toolbar.setBackgroundColor(getResources().getColor(2131100229));
                    rvTab.setBackgroundColor(getResources().getColor(2131100229));
                } else {
                    // 展开状态
                    ImmersionBar.with(UserDetailActivity.this).statusBarDarkFont(false).statusBarColor(2131099764).init();
                    vSpline.setVisibility(View.VISIBLE);
                    ivTwoLeft.setVisibility(View.GONE);
                    rvTab.setBackgroundColor(getResources().getColor(2131100092));
                    toolbar.setBackgroundColor(getResources().getColor(2131099764));
                }
                Logger2.log("State" + verticalOffset);
            }
        });
        tvIdCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void initView() {
        // Uses the header view as the title bar with dark status-bar text; the scroll listener
        // later switches to light text.
        ImmersionBar.with(this).titleBar(R.id.view_Mine).statusBarColor(2131099764).statusBarDarkFont(true).fitsSystemWindows(false).init();
        mHeaderView = (HomeHeaderView) findViewById(R.id.view_Mine);
        // Both request objects are created here, and onResume and every click handler depend on
        // them existing.
        userApi = new ServerApi(this);
        api = new MaterialApi(this);
        tvAddress = (TextView) findViewById(R.id.tv_apartment);
        tvName = (TextView) findViewById(R.id.tv_person_name);
        ivAddFriend = (TextView) findViewById(R.id.iv_friend);
        ivFollow = (TextView) findViewById(R.id.iv_follow);
        tvSign = (TextView) findViewById(R.id.tv_sign);
        tvEditInfo = (TextView) findViewById(R.id.tv_edit_info);
        vSpline = findViewById(R.id.v_spline);
        findViewById(R.id.rl_fans).setOnClickListener(this);
        findViewById(R.id.rl_attent).setOnClickListener(this);
        ivAddFriend.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        tvSign.setOnClickListener(this);
        tvEditInfo.setOnClickListener(this);
        // Both the header's top padding and the toolbar's height are set to the status bar height,
        // so the toolbar fills exactly the strip under the status bar.
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        mHeaderView.setPadding(0, statusBarHeight, 0, 0);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.getLayoutParams().height = statusBarHeight;
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (NoScrollViewPager) findViewById(R.id.viewpager);
        ivTwoLeft = (ImageView) findViewById(R.id.iv_two_left);
        // Linked before any adapter exists; the tab titles appear once getUserInfo sets an adapter
        // built with mTitles.
        tabLayout.setupWithViewPager(viewPager);
        rvTab = (RelativeLayout) findViewById(R.id.rv_tab);
        ivTwoLeft.setOnClickListener(this);

        ivSix = (ImageView) findViewById(R.id.iv_six);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvLevel.setOnClickListener(this);
        tvClass = (TextView) findViewById(R.id.tv_class);
        tvIdCard = (TextView) findViewById(R.id.tv_idcard);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        ivAiVip = (ImageView) findViewById(R.id.iv_aivip);
        tvPrint = (TextView) findViewById(R.id.tv_print);
        tvFavorites = (TextView) findViewById(R.id.tv_favorites);
        tvConcerns = (TextView) findViewById(R.id.tv_concerns);
        tvAttentions = (TextView) findViewById(R.id.tv_attentions);

        // The four counters share one font loaded from the app assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/num.ttf");
        tvPrint.setTypeface(typeface);
        tvFavorites.setTypeface(typeface);
        tvConcerns.setTypeface(typeface);
        tvAttentions.setTypeface(typeface);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Follow and fans both open MyFansActivity, on tab 1 and tab 0 respectively, and only
            // when the profile is the viewer's own; on other profiles the tap does nothing.
            case R.id.rl_attent:
                //点击关注
                if (targetUserPP != null && targetUserPP.equals(String.valueOf(UserManager.getInstance().getNoteNum()))) {
                    Intent intent = new Intent(this, MyFansActivity.class);
                    intent.putExtra("fragment_tab", 1);
                    startActivity(intent);
                }
                break;
            case R.id.rl_fans:
                //点击粉丝
                if (targetUserPP != null && targetUserPP.equals(String.valueOf(UserManager.getInstance().getNoteNum()))) {
                    Intent intent = new Intent(this, MyFansActivity.class);
                    intent.putExtra("fragment_tab", 0);
                    startActivity(intent);
                }
                break;

            case R.id.iv_friend:
                //申请好友
                //判断当前PP号是否登录，否则直接提示登录，是的话进行申请好友的请求
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // The selected state is set in onGetUserInfo from getUser_friend() == 1, so a
                // selected button opens the chat with the shown name and no request is sent.
                boolean isFriend = ivAddFriend.isSelected();

                //不是好友请求加为好友如果是好友跳转到聊天
                if (isFriend) {
                    //这里直接跳转到聊天页面
                    Intent intent = new Intent(this, LetterActivity.class);
                    intent.putExtra("activity_title", tvName.getText().toString());
                    intent.putExtra("friend_id", targetUserId);
                    startActivity(intent);
                    return;
                }
                // The loading indicator is dismissed in onResult, because this activity is the
                // listener for the friend request.
                showLoading(true);
                userApi.requestFriend(targetUserId, this);
                break;
            case R.id.iv_follow:
                //关注按钮
                if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
                    loginPopup();
                    return;
                }
                // The requested state is the opposite of the current one. For example, a selected
                // (followed) button sends false, which unfollows.
                final boolean isFollow = !ivFollow.isSelected();
                showLoading(true);
                //调用资料的请求类进行请求关注
                api.setUserFollow(targetUserId, isFollow, new ResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        // On failure the button keeps its old look and only the loading indicator
                        // is dismissed.
                        if (success) {
                            //关注成功改变关注按钮的选择状态
                            ivFollow.setSelected(isFollow);
                            ivFollow.setTextColor(isFollow ? getResources().getColor(2131099887) : getResources().getColor(R.color.white));
                            ivFollow.setText(isFollow ? "已关注" : "关注");
                            ivFollow.setBackgroundResource(isFollow ? 2131233116 : 2131233155);
                            //关注状态改变后通知刷新
                            if (userInfo != null && userInfo.getUser() != null) {
                                // Two events go out: one carries the new state and the user's name
                                // on the default EventBus, the other has no payload and goes
                                // through IEventBus. Both are skipped if the user info was never
                                // loaded.
                                FollowStatus followStatus = new FollowStatus(isFollow, userInfo.getUser().getUser_name());
                                EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FOLLOW_STATUS", followStatus));
                                IEventBus.post(new EventBusEntity("EVENT_REFRESH_COLLECT_FOLLOW"));
                            }
                        }
                        disLoading();
                    }
                });
                break;
            case R.id.iv_two_left:
                onBackClick();
                break;
            case R.id.tv_edit_info:
                // Opens the Flutter account page with the common request parameters plus childId 0
                // and isHiedOtherInfo false.
                HashMap<String, Object> mHashMap = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                mHashMap.put("childId", 0);
                mHashMap.put("isHiedOtherInfo", false);
                FlutterBoost.instance().open("accountPage", mHashMap);
                break;
            case R.id.tv_sign:
                //点击签名如果是自己的界面，弹出编辑签名对话框
                if (targetUserPP != null && targetUserPP.equals(String.valueOf(UserManager.getInstance().getNoteNum()))) {
                    // The dialog is created once and reused, but its listener is replaced on every
                    // tap, so the submit handler always refers to the current tvSign.
                    if (editDialog == null) {
                        editDialog = new EditDialog(this);
                        editDialog.setTitleText(2131886777);
                        editDialog.setEditHint("请输入内容");
                    }

                    editDialog.setOnDialogEditListener(new EditDialog.OnDialogEditListener() {
                        @Override
                        public boolean onDialogEdit(boolean positive, final String content) {
                            // Empty content or a non-positive button sends nothing. Otherwise the
                            // new signature is shown only after the server reports success.
                            if (!TextUtils.isEmpty(content) && positive) {

                                userApi.updateSignature(content, new ResultListener() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            tvSign.setText(content);
                                        }
                                        disLoading();
                                    }
                                });
                                return true;
                            }
                            return false;
                        }
                    });
                    editDialog.show();
                }
                break;
            case R.id.tv_level:
                // The growth-grade page needs a user id, so a missing one shows the login prompt
                // instead.
                if (!TextUtils.isEmpty(getUsrId())) {
                    HashMap<String, Object> params = AppHelper.buildRequestParams(this, PrinterHelper.getInstance().getDeviceType(this));
                    FlutterBoost.instance().open("growthGradePage", params);
                } else {
                    loginPopup();
                }
                break;
        }

    }


    /**
     * A null data or user leaves the screen unchanged, although userInfo is still overwritten with
     * that value.
     */
    @Override
    public void onGetUserInfo(UserDetailInfo data) {
        userInfo = data;
        if (userInfo != null && userInfo.getUser() != null) {
            UserDetailInfo.UserData user = userInfo.getUser();
            targetUserPP = user.getNote_num();
            boolean isSelf = targetUserPP != null && targetUserPP.equals(String.valueOf(UserManager.getInstance().getNoteNum()));
            //加载用户头像
            try {
                // Any failure while loading the avatar is swallowed, so the rest of the profile
                // still fills in.
                ImageUtil.loadUrlImageCircleWithPlaceholder(this, ApiUrls.getUploadUrl(user.getUser_avatar()),
                        (ImageView) findViewById(R.id.iv_person_icon), 2131691977);
            } catch (Exception ignored) {
            }
            //显示数据
            tvName.setText(user.getUser_name());
            // Gender 2 marks the name as selected and picks one icon; any other value picks the
            // other icon.
            tvName.setSelected(user.getGender() == 2);
            ivSix.setImageResource(user.getGender() == 2 ? 2131692156 : 2131692157);
            ((TextView) findViewById(R.id.tv_pp)).setText(String.format("PP号：%s", user.getNote_num()));
            // An empty or null signature shows a placeholder text instead.
            tvSign.setText(TextUtils.isEmpty(user.getSignature()) ? "此用户很懒什么都没留下" : user.getSignature());
            tvAttentions.setText(String.valueOf(userInfo.getAttentions()));    // 粉丝
            tvConcerns.setText(String.valueOf(userInfo.getConcerns()));       // 关注
            tvFavorites.setText(String.valueOf(userInfo.getFavorites()));      // 收藏
            tvPrint.setText(String.valueOf(userInfo.getPrints()));           // 打印

            /**判断当前登录的PP号是否和获取信息的PP号相同。相同显示编辑资料按钮，不同显示添加好友和关注*/
            boolean isMyself = String.valueOf(UserManager.getInstance().getNoteNum()).equals(targetUserPP);
            ivAddFriend.setVisibility(isMyself ? View.GONE : View.VISIBLE);
            ivFollow.setVisibility(isMyself ? View.GONE : View.VISIBLE);
            tvEditInfo.setVisibility(isMyself ? View.VISIBLE : View.GONE);

            /**判断是否有关注和添加好友，修改按钮的显示状态*/
            ivFollow.setSelected(userInfo.getUser_attention() == 1);
            ivFollow.setTextColor(userInfo.getUser_attention() == 1 ? getResources().getColor(2131099887) : getResources().getColor(R.color.white));
            ivFollow.setText(userInfo.getUser_attention() == 1 ? "已关注" : "关注");
            ivFollow.setBackgroundResource(userInfo.getUser_attention() == 1 ? 2131233116 : 2131233155);
            ivAddFriend.setText(userInfo.getUser_friend() == 1 ? "发消息" : "加好友");
            ivAddFriend.setSelected(userInfo.getUser_friend() == 1);

            // The visit location is shown with a prefix, or a fallback word when it is empty.
            tvAddress.setText("IP归属：" + (TextUtils.isEmpty(user.getVisit_location()) ? "未知" : user.getVisit_location()));

            // 获取个人身份
            mRoleId = userInfo.getUser().getRole_id();
            // Role 1 and 2 have their own labels; every other role id, including 0, shows the
            // generic label.
            idCardStr = userInfo.getUser().getRole_id() == 1 ? "学生" : userInfo.getUser().getRole_id() == 2 ? "家长" : "个人";
            if (userInfo.getUser() != null) {
                tvIdCard.setText("" + idCardStr);
            }
            // 获取班级信息
            if (null != userInfo.getUser_extend()) {
                setClassName(userInfo.getUser_extend().getClass_id());
            } else {
                tvClass.setVisibility(View.GONE);
            }

            // Badges first follow the flags in the user info; for the viewer's own profile
            // getUserVipInfo may then change them.
            ivVip.setVisibility(userInfo.getUser_vip() != 0 ? View.VISIBLE : View.GONE);
            ivAiVip.setVisibility(userInfo.getUser_svip() != 0 ? View.VISIBLE : View.GONE);
            if (isMyself) {
                // 获取vip信息
                getUserVipInfo();
            }
            // 用户等级
            if (userInfo.getLevel() != null) {
                tvLevel.setVisibility(View.VISIBLE);
                tvLevel.setText(userInfo.getLevel().getName());
                int level = userInfo.getLevel().getLevel_id();
                tvLevel.setBackgroundResource(level == 0 ? 2131233455 :
                        level == 1 ? 2131233459 :
                                level == 2 ? 2131233460 :
                                        level == 3 ? 2131233461 :
                                                level == 4 ? 2131233462 :
                                                        level == 5 ? 2131233463 :
                                                                level == 6 ? 2131233464 :
                                                                        level == 7 ? 2131233465 :
                                                                                level == 8 ? 2131233466 :
                                                                                        level == 9 ? 2131233456 :
                                                                                                level == 10 ? 2131233457 :
                                                                                                        2131233458);
            } else {
                tvLevel.setVisibility(View.GONE);
            }

            // The pager is rebuilt only when user data is present, so a failed load keeps the
            // previous tabs.
            getUserInfo(isMyself);
        }
    }


    /**
     * 添加好友请求的回调
     */
    @Override
    public void onResult(boolean success) {
        // A failed friend request shows no message, but the loading indicator is still dismissed.
        if (success) {
            showToast("已经发送好友请求");
        }
        disLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made on screens opened from here show up on
        // return.
        api.getUserInfo(targetUserId, this);
    }


    @Override
    public int setLayoutId() {
        // Returns the layout resource used for this screen.
        return 2131558857;
    }


    @Override
    public void onGetMaterials(List<MaterialInfoV2> materialList) {
        // Only runs once user info is loaded and the list has items. It copies the profile's
        // avatar, name and follow state into each material in place, and a null or empty list is
        // ignored.
        if (userInfo != null && materialList != null && materialList.size() > 0) {
            UserDetailInfo.UserData data = userInfo.getUser();
            if (data != null) {
                String userAvatar = data.getUser_avatar();
                String userName = data.getUser_name();
                int userAttention = userInfo.getUser_attention();
                for (MaterialInfoV2 info : materialList) {
                    info.setUser_avatar(userAvatar);
                    info.setUser_attention(userAttention);
                    info.setUser_name(userName);
                }
            }
        }
    }
}
