/*
 * Builds a tools tab from two grids of function tiles and routes each tap, by the tile's numeric
 * id, to a native activity, a Flutter page opened through FlutterBoost, or a login popup. The top
 * grid shows four headline tiles in one row; the bottom grid shows five tiles plus a footer that
 * appends ten more tiles or collapses back to five. initView must run before initData and
 * initListener, because they use the adapters and footer views that initView creates; onCreate
 * must run first so that mActivity is set. Many tiles need a non-empty user id, a stored child id
 * above zero and a cached child card. Several also wait for a permission request to report success
 * before they open anything. A data observer on the bottom grid posts a refresh-finished bus
 * event, and the bus also drives the card's visibility.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.authentication.popup.VerifyOrSettingPopup;
import com.talralio.apartmentsabc.activity.box.LearningActivity;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.formula.CommonFormulaActivity;
import com.talralio.apartmentsabc.activity.hp.PhotoPrintActivity;
import com.talralio.apartmentsabc.activity.oral.OralActivity;
import com.talralio.apartmentsabc.activity.question.QuestionCamActivity;
import com.talralio.apartmentsabc.activity.words.ReciteWordsActivity;
import com.talralio.apartmentsabc.adapter.tools7.HomeCommonFunctionBigAdapter;
import com.talralio.apartmentsabc.adapter.tools7.HomeCommonFunctionSmallAdapter;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterBoostRouter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.chinese.ChineseSearchActivity;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.UserApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.tools7.CommonBean;
import com.talralio.common.bean.words.IsNewUserBean;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.common.listener.words.OnIsNewUserListener;
import com.talralio.common.sp.SPKey;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.zyp.cardview.YcCardView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PopupFactory;
import unnamed.PreferenceStore;
import unnamed.UserManager;

/**
 * Acts as the click listener for both grid adapters, and as the listener that receives the
 * new-user check started by the id 8 tile.
 */
public class Common7Fragment extends LazyLoadFragment implements OnCustomItemClickListener<CommonBean>,
        OnIsNewUserListener {

    /**
     * Four-column headline grid; its items come from getCommonItemList.
     */
    @BindView(R.id.recycler_view_big)
    RecyclerView mRecyclerViewBig;

    /**
     * Five-column grid whose contents switch between the base list and the base list plus
     * mMoreList, with the More footer attached after the items.
     */
    @BindView(R.id.recycler_view_small)
    RecyclerView mRecyclerViewSmall;

    /**
     * Card around the grids; initView sets its top margin and onEvent shows or hides it.
     */
    @BindView(R.id.yc_card_view)
    YcCardView mYcCardView;

    /**
     * Host activity, cast in onCreate; it stays null until then and is the context for
     * preferences, permission requests and activity launches throughout.
     */
    private Main6Activity mActivity;
    private HomeCommonFunctionBigAdapter mBigAdapter;
    private HomeCommonFunctionSmallAdapter mSmallAdapter;
    private ServerApi mApi;
    /**
     * Created in initData; the id 8 tile calls it, so a tap that arrives before initData would
     * dereference null.
     */
    private ApiWordsService mWordsApi;

    /**
     * Footer row for the More toggle; its selected state is the only record of whether the small
     * grid is expanded.
     */
    private LinearLayout mLlMoreItem;
    private TextView mTvMoreItem;

    /**
     * No arguments bundle is attached; everything the fragment shows comes from the hard-coded
     * lists built in initData.
     */
    public static Common7Fragment newInstance(int index) {
        Common7Fragment fragment = new Common7Fragment();

        return fragment;
    }

    @Override
    public int setLayoutId() {
        // This layout must contain the three ids bound above, or ButterKnife binding in initView
        // fails.
        return R.layout.fragment_common_7;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        mActivity = (Main6Activity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so onEvent stops receiving bus events once the
        // fragment is destroyed.
        IEventBus.unRegister(this);
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because every later step in this method reads the bound views.
        ButterKnife.bind(this, view);
        // Subscribes onEvent; each registration here is undone only by the unregister in
        // onDestroy.
        IEventBus.register(this);
        Map<String, Object> map = new HashMap<>();
        map.put("类型", "默认选中");
        // Sends a tracking event with a single parameter every time the view is initialised,
        // marking this tab as the default selection.
        EventTracker.getInstance().trackWithParams("新首页_通用", map);
        // 首页 通用 卡片 顶部间距
        float marginTop = getResources().getDimension(R.dimen._8dp);
        // The cast assumes the card's parent is a LinearLayout. The float dimension is truncated
        // when cast to int, so a value of 8.75 pixels becomes 8.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mYcCardView.getLayoutParams();
        params.topMargin = (int) marginTop;
        // 上面 大的 4个按钮
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerViewBig.setLayoutManager(layoutManager);
        // Starts with no data; initData supplies the list.
        mBigAdapter = new HomeCommonFunctionBigAdapter(null);
        mRecyclerViewBig.setAdapter(mBigAdapter);
        // 下面 每行5个
        GridLayoutManager layoutManager1 = new GridLayoutManager(mActivity, 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mRecyclerViewSmall.setLayoutManager(layoutManager1);
        // Starts empty, like the big adapter; initData fills it and the More toggle later replaces
        // or extends its data.
        mSmallAdapter = new HomeCommonFunctionSmallAdapter(null);
        mRecyclerViewSmall.setAdapter(mSmallAdapter);
        // 更多 Item Layout
        View footView = LayoutInflater.from(mActivity).inflate(R.layout.item_home_common_function_more, null);
        mLlMoreItem = footView.findViewById(R.id.ll_more);
        mTvMoreItem = footView.findViewById(R.id.tv_more);
        // Footer View
        mSmallAdapter.setFooterView(footView);
        // Enables the footer-with-empty option, so the footer isn't tied to the adapter holding
        // items.
        mSmallAdapter.setFooterWithEmptyEnable(true);
    }

    private List<CommonBean> getCommonItemList() {
        // The identity value decides the VIP flag below. For example, identity 8 or 2 marks the
        // learning-materials tile as VIP, and identity 3 leaves it unmarked.
        int mIdentity = AppHelper.getIdentity(mActivity);
        List<CommonBean> list = new ArrayList<>();
        CommonBean bean = new CommonBean();
        // Each id set here is the key that onCustomItemClick switches on. The list order (ids 1,
        // 18, 1004, 3) is the left-to-right order in the headline row.
        bean.setId(1);
        bean.setTitle("错题解析");
        bean.setDesc("分析解题步骤");
        bean.setImgId(R.drawable.ic_new_home_tools_wrong_analysis);
        list.add(bean);
        // 拍试卷
        CommonBean bean18 = new CommonBean();
        bean18.setId(18);
        bean18.setTitle("拍试卷");
        bean18.setDesc("一拍即得");
        bean18.setImgId(R.drawable.ic_new_home_tools_pai_shi_juan);
        list.add(bean18);
        // 学习资料
        CommonBean bean1 = new CommonBean();
        bean1.setId(1004);
        bean1.setTitle("学习资料");
        bean1.setDesc("适合打印");
        bean1.setVip(mIdentity == 8 || mIdentity == 2);
        bean1.setImgId(R.drawable.ic_new_home_tools_data_new);
        list.add(bean1);
        // 错题本
        CommonBean bean2 = new CommonBean();
        bean2.setId(3);
        bean2.setTitle("错题本");
        bean2.setDesc("自动整理");
        bean2.setImgId(R.drawable.ic_new_home_tools_wrong_ben);
        list.add(bean2);
        return list;
    }

    /**
     * Collapsed contents of the small grid. initData reassigns it, and collapsing the More footer
     * resets the adapter to it.
     */
    private List<CommonBean> mCommonItemSmallList = new ArrayList<>();

    private List<CommonBean> getCommonItemMoreList() {
        // Builds the five always-visible small tiles, in order ids 7, 16, 17, 101 and 1005. Only
        // tiles 16 and 17 can be VIP, and they are VIP when the identity is 8 or 2.
        List<CommonBean> list = new ArrayList<>();
        int mIdentity = AppHelper.getIdentity(mActivity);
        // 古汉语
        CommonBean bean6 = new CommonBean();
        bean6.setId(7);
        bean6.setTitle("古汉语");
        bean6.setImgId(R.drawable.ic_new_home_tools_gu_han_yu);
        list.add(bean6);
        // 字帖打印
        CommonBean bean8 = new CommonBean();
        bean8.setId(16);
        bean8.setTitle("字帖打印");
        bean8.setImgId(R.drawable.ic_new_home_tools_print_wu);
        bean8.setVip(mIdentity == 8 || mIdentity == 2);
        list.add(bean8);

        // 默汉字
        CommonBean bean9 = new CommonBean();
        bean9.setId(17);
        bean9.setTitle("默汉字");
        bean9.setImgId(R.drawable.ic_new_home_tools_mo_han_zi);
        bean9.setVip(mIdentity == 8 || mIdentity == 2);
        list.add(bean9);

        // 查字典
        CommonBean bean4 = new CommonBean();
        bean4.setId(101);
        bean4.setTitle("查字典");
        bean4.setImgId(R.drawable.ic_new_home_tools_zi_dian);
        list.add(bean4);
        // 举一反三
        CommonBean bean = new CommonBean();
        bean.setId(1005);
        bean.setTitle("举一反三");
        bean.setImgId(R.drawable.ic_new_home_tools_jyfs);
        list.add(bean);
        return list;
    }

    // 展开更多后追加的功能
    private List<CommonBean> getCommonItemMoreHideList() {
        AppHelper.getIdentity(mActivity);
        // Builds the ten tiles appended when More is expanded, in order ids 8, 103, 102, 6, 19,
        // 1003, 1007, 100, 1008 and 105. None of these tiles sets a VIP flag or a description.
        List<CommonBean> list = new ArrayList<>();

        // 背单词
        CommonBean bean3 = new CommonBean();
        bean3.setId(8);
        bean3.setTitle("背单词");
        bean3.setImgId(R.drawable.ic_new_home_tools_beidanci);
        list.add(bean3);

        CommonBean bean7 = new CommonBean();
        bean7.setId(103);
        bean7.setTitle("文章翻译");
        bean7.setImgId(R.drawable.ic_new_home_tools_en_articles);
        list.add(bean7);
        CommonBean bean13 = new CommonBean();
        bean13.setId(102);
        bean13.setTitle("外语词典");
        bean13.setImgId(R.drawable.ic_new_home_tools_foreign_dictionary);
        list.add(bean13);
        CommonBean bean14 = new CommonBean();
        bean14.setId(6);
        bean14.setTitle("英文批改");
        bean14.setImgId(R.drawable.ic_new_home_tools_ying_wen_pi_gai);
        list.add(bean14);
        // 扫描
        CommonBean bean16 = new CommonBean();
        bean16.setId(19);
        bean16.setTitle("扫描");
        bean16.setImgId(R.drawable.ic_new_home_tools_quanneng);
        list.add(bean16);
        CommonBean bean15 = new CommonBean();
        bean15.setId(1003);
        bean15.setTitle("证件照");
        bean15.setImgId(R.drawable.ic_new_home_tools_id_card);
        list.add(bean15);
        CommonBean bean12 = new CommonBean();
        bean12.setId(1007);
        bean12.setTitle("身份证打印");
        bean12.setImgId(R.drawable.ic_new_home_tools_idcard_print);
        list.add(bean12);
        CommonBean bean10 = new CommonBean();
        bean10.setId(100);
        bean10.setTitle("常用公式");
        bean10.setImgId(R.drawable.ic_new_home_tools_common_gongshi);
        list.add(bean10);

        // 口算练习
        CommonBean bean8 = new CommonBean();
        bean8.setId(1008);
        bean8.setTitle("口算练习");
        bean8.setImgId(R.drawable.ic_new_home_tools_kou_node);
        list.add(bean8);

        // 口算批改
        CommonBean bean = new CommonBean();
        bean.setId(105);
        bean.setTitle("口算批改");
        bean.setImgId(R.drawable.ic_new_home_tools_kou_node_pi_gai);
        list.add(bean);
        return list;
    }

    @Override
    public void initData() {
        // Needs mBigAdapter and mSmallAdapter from initView, and mActivity from onCreate, because
        // the list builders read the identity through it.
        List<CommonBean> commonItemList = getCommonItemList();
        mBigAdapter.setList(commonItemList);
        // 更多功能
        mCommonItemSmallList = getCommonItemMoreList();
        mSmallAdapter.setList(mCommonItemSmallList);
        // Built once here, so each expand appends the same ten tile objects instead of rebuilding
        // them.
        mMoreList = getCommonItemMoreHideList();
        // Creates the API clients after the lists are shown; mWordsApi must exist before the id 8
        // tile is tapped.
        mApi = new ServerApi(mActivity);
        mWordsApi = new ApiWordsService(mActivity);
    }

    /**
     * Tiles appended on expand; filled by initData and read only by the More click listener.
     */
    private List<CommonBean> mMoreList = new ArrayList<>();

    @Override
    public void initListener() {
        // Both grids report taps to onCustomItemClick, which tells tiles apart only by id, so ids
        // must stay unique across the three lists.
        mBigAdapter.setOnCustomItemClickListener(this);
        mSmallAdapter.setOnCustomItemClickListener(this);
        // Under RecyclerView's contract, onChanged fires only for full data-set change
        // notifications. Range insertions or removals go to other callbacks that aren't overridden
        // here, so only adapter updates that send a full change trigger the refresh-finished
        // event.
        mSmallAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            /**
             * Called whenever the contents of the data set have changed. The recipient
             * of this event is assumed not to rely on any members of the data set to
             * remain constant.
             * <p>
             * <p>The object described by this notification should be re-queried if it
             * is retained.
             */
            @Override
            public void onChanged() {
                super.onChanged();
                // Posting defers the event until the current change handling finishes on the main
                // thread. If getView() is null (no view yet, or already torn down), nothing is
                // posted and no refresh-finished event is sent.
                try {
                    if (getView() != null) {
                        getView().post(() -> refreshFinish());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        // Fallback taken only if reading the view or posting threw. It sends the
                        // same event and dismissal directly, so subscribers waiting for the event
                        // still get it.
                        IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                        disLoading();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

            // Tells other bus subscribers that this tab's content has been refreshed, then calls
            // disLoading. Its own failures are caught and printed so that the posted runnable
            // cannot crash the main thread.
            private void refreshFinish() {
                try {
                    IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
                    disLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mLlMoreItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that ClickUtils treats as too fast after the previous one, so a
                // double tap doesn't expand and then immediately collapse.
                if (ClickUtils.isFastClick(v))
                    return;
                // The flag is flipped first, so the label and branch below read the new state.
                // Example: collapsed (false) becomes true, the label changes to the collapse text,
                // and ten tiles are appended for fifteen in total.
                mLlMoreItem.setSelected(!mLlMoreItem.isSelected());
                mTvMoreItem.setText(mLlMoreItem.isSelected() ? "收起更多" : "更多功能");
                if (mLlMoreItem.isSelected()) {
                    mSmallAdapter.addData(mMoreList);
                } else {
                    // Collapsing swaps the whole data set back to the five base tiles, which drops
                    // whatever was appended.
                    mSmallAdapter.setList(mCommonItemSmallList);
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. Only the two ids below are handled, and
     * any other id falls through the switch with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "EVENT_FUNCTION_GAMEPLAY_STATUS_7":
                try {
                    Object data = entity.getData();
                    // Data that is null or not a Boolean fails the instanceof check and is
                    // ignored. GONE removes the card from layout, so it takes no space, unlike
                    // INVISIBLE.
                    if (data instanceof Boolean) {
                        boolean isShow = (boolean) data;
                        mYcCardView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "EVENT_TOOLS_REFRESH_COMMON":
                // Accepted but deliberately does nothing.
                break;
        }
    }

    @Override
    public void onCustomItemClick(CommonBean commonBean) {
        // 点击
        int id = commonBean.getId();
        // The clicked id is stored before any login or network check, so a tap that ends at the
        // login popup is still recorded.
        PreferenceStore.putInt(mActivity, "KEY_STUDY_ITEM_CLICK", id);
        // Values below are read once per tap and shared by the cases. Callbacks that capture them
        // see tap-time values, not values at permission-grant time.
        Map<String, Object> mapA4moshi = AnalyticsTracker.getInstance().getCommonParams(getContext(), "moshi");
        boolean isWrongSize = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        UserManager.getInstance().getUserInfo();
        int mIdentity = AppHelper.getIdentity(mActivity);
        // Defaults to -1 when no child is stored. Tiles 19, 18, 1, 3, 1006 and 1005 act only when
        // this is above zero, so with the default a tap on them opens nothing, although they may
        // still have tracked the tap.
        long childId = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
        switch (id) {
            // Needs no login; only tags the current function, tracks the tap and opens the
            // activity through the base class's jump helper.
            case 1008: {
                //口算
                UserManager.getInstance().setCurrentFunction("练口算");
                EventTracker.getInstance().track("新首页_通用_口算练习");
                jump(OralActivity.class, false);
                break;
            }
            // Checks login before tracking, so a logged-out tap shows the popup without the
            // tracking event. The return inside the try leaves the whole method, which here has
            // the same effect as break.
            case 19: {
                try {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    EventTracker.getInstance().track("新首页_通用_全能扫描");
                    if (childId > 0) {
                        // The card is read once at tap time and captured by the permission
                        // callback. If it is missing, no permission is requested and nothing
                        // opens.
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            // Permission type 1 with the camera permission set. The page opens
                            // only when the callback reports true, so a denial silently ends the
                            // flow.
                            PermissionRequester.getInstance().request(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean t) {
                                            if (t) {
                                                // Starts from the app's web request parameters for
                                                // the printer's device type, then adds the child's
                                                // grade, class and semester. A tabIndex of 4 selects
                                                // this tile's tab in the shared camera page.
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("childId", cardEntity.getChild_id());
                                                map.put("gradeId", cardEntity.getGrade_id());
                                                map.put("classId", cardEntity.getClass_id());
                                                map.put("semester", cardEntity.getSemester());
                                                map.put("subjectId", 0);
                                                map.put("tabIndex", 4);
                                                FlutterBoostRouteOptions options =
                                                        new FlutterBoostRouteOptions.Builder().arguments(map)
                                                                .opaque(false)
                                                                .pageName("allInOneCameraPage")
                                                                .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    },
                                    PermissionConstants.PERMISSIONS_CAMERA_PAGE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same flow as the scan tile, but tabIndex is 1, so the shared camera page opens on a
            // different tab.
            case 18: {
                try {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    EventTracker.getInstance().track("新首页_通用_拍试卷");
                    if (childId > 0) {
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            PermissionRequester.getInstance().request(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean t) {
                                            if (t) {
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("childId", cardEntity.getChild_id());
                                                map.put("gradeId", cardEntity.getGrade_id());
                                                map.put("classId", cardEntity.getClass_id());
                                                map.put("semester", cardEntity.getSemester());
                                                map.put("subjectId", 0);
                                                map.put("tabIndex", 1);
                                                FlutterBoostRouteOptions options =
                                                        new FlutterBoostRouteOptions.Builder().arguments(map)
                                                                .opaque(false)
                                                                .pageName("allInOneCameraPage")
                                                                .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    },
                                    PermissionConstants.PERMISSIONS_CAMERA_PAGE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Same flow as the scan tile, but no tabIndex key is sent. This is the only
            // camera-page entry that omits it.
            case 1: {
                try {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    EventTracker.getInstance().track("新首页_通用_错题解析");
                    if (childId > 0) {
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            PermissionRequester.getInstance().request(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean t) {
                                            if (t) {
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("childId", cardEntity.getChild_id());
                                                map.put("gradeId", cardEntity.getGrade_id());
                                                map.put("classId", cardEntity.getClass_id());
                                                map.put("semester", cardEntity.getSemester());
                                                map.put("subjectId", 0);
                                                FlutterBoostRouteOptions options =
                                                        new FlutterBoostRouteOptions.Builder().arguments(map)
                                                                .opaque(false)
                                                                .pageName("allInOneCameraPage")
                                                                .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    },
                                    PermissionConstants.PERMISSIONS_CAMERA_PAGE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Opens a native activity directly, with no permission request. A stored child id is
            // still required, so with the -1 default neither branch below runs, not even the
            // cardless fallback.
            case 3: {
                try {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    EventTracker.getInstance().track("新首页_通用_错题本");
                    if (childId > 0) {
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            // Dumps the whole cached card as JSON to the debug log before it is
                            // used.
                            Logger2.debug("cardEntity: " + JsonUtils.toJson(cardEntity));
                            // Passes the card's child, grade, class, class version, semester and
                            // image URL, with a fixed 0 in the sixth position.
                            NewWrongBookHomeActivity.newInstance(mActivity,
                                    cardEntity.getChild_id(),
                                    cardEntity.getGrade_id(),
                                    cardEntity.getClass_id(),
                                    cardEntity.getClass_version(),
                                    cardEntity.getSemester(),
                                    0,
                                    cardEntity.getImg_url());
                        } else {
                            NewWrongBookHomeActivity.newInstance(mActivity);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1004: {
                // The analytics event is sent before the login check, so logged-out taps are
                // counted too.
                AnalyticsTracker.getInstance().onEventWithParams(mActivity, "xx_ziliao", mapA4moshi);
                if (getUsrId().isEmpty()) {
                    loginPopup();
                } else {
                    EventTracker.getInstance().track("新首页_通用_学习资料");
                    LearningActivity.launch(mActivity);
                }
                // Runs whether or not the user is logged in. Example: identity 3 with the A4 hint
                // flag false tags the plain function, identity 2 tags the VIP function, and any
                // other combination tags nothing.
                if (mIdentity == 3 && !isWrongSize) {
                    UserManager.getInstance().setCurrentFunction("学习资料");
                } else if (mIdentity == 2) {
                    UserManager.getInstance().setCurrentVipFunction("学习资料");
                }
                break;
            }
            // Needs no login; only tags the function, tracks the tap and opens the activity.
            case 7: {
                //古汉语
                UserManager.getInstance().setCurrentFunction("古汉语");
                EventTracker.getInstance().track("新首页_通用_古汉语");
                jump(ChineseStudyActivity.class, false);
                break;
            }
            // Clears the current function tag with an empty string instead of naming this
            // function.
            case 103: {
                //文章翻译
                UserManager.getInstance().setCurrentFunction("");
                EventTracker.getInstance().track("新首页_通用_文章翻译");
                jump(TranslateActivity.class, false);
                break;
            }
            // Needs no login, like the other dictionary tile below.
            case 101: {
                //查字典
                UserManager.getInstance().setCurrentFunction("查字典");
                EventTracker.getInstance().track("新首页_通用_查字典");
                jump(ChineseSearchActivity.class, false);
                break;
            }
            case 102: {
                //外语词典
                UserManager.getInstance().setCurrentFunction("外语词典");
                EventTracker.getInstance().track("新首页_通用_外语词典");
                jump(ForeignStudyActivity.class, false);
                break;
            }
            // Tracking has its own try, so a tracking failure can't stop the network and login
            // checks that follow.
            case 16: {
                //字帖打印
                try {
                    EventTracker.getInstance().track("新首页_通用_字帖打印");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no network, the user sees a toast and nothing else happens; the login check
                // isn't reached.
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    showToast("请连接网络后，再尝试~");
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        // Permission type 2 with the print permission set, unlike the camera
                        // tiles.
                        PermissionRequester.getInstance().request(mActivity, 2,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean t) {
                                        if (t) {
                                            HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity,
                                                    PrinterHelper.getInstance().getDeviceType(mActivity));
                                            // Identity is read again inside the callback, so the
                                            // check reflects the value at grant time. Only
                                            // identity 8 adds an ip entry, taken from the cached
                                            // device info, or an empty string when none is cached.
                                            if (AppHelper.getIdentity(mActivity) == 8) {
                                                DevInfo info = PreferenceStore.getObjectAs(mActivity,
                                                        "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                map.put("ip", info != null ? info.getAddress() : "");
                                            }
                                            FlutterBoostRouteOptions options =
                                                    new FlutterBoostRouteOptions.Builder().arguments(map)
                                                            .opaque(false)
                                                            .pageName("patternSyncPage")
                                                            .build();
                                            FlutterBoost.instance().open(options);
                                        }
                                    }
                                },
                                PermissionConstants.PERMISSIONS_PRINT_PAGE);
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Logged-in users get tracked and go to the photo print activity with mode 2;
            // logged-out users get only the popup.
            case 1003: {
                //证件照
                if (!TextUtils.isEmpty(getUsrId())) {
                    EventTracker.getInstance().track("新首页_通用_证件照");
                    PhotoPrintActivity.launch(mActivity, 2);
                } else {
                    loginPopup();
                }
                break;
            }
            // Unlike the ID-photo tile, this one tracks before the login check, so logged-out taps
            // are counted as well.
            case 100: {
                //常用公式
                EventTracker.getInstance().track("新首页_通用_常用公式");
                if (!TextUtils.isEmpty(getUsrId())) {
                    UserManager.getInstance().setCurrentFunction("常用公式");
                    jump(CommonFormulaActivity.class, false);
                } else {
                    loginPopup();
                }
                break;
            }
            // Asks the question service whether ID-card verification is required, then either
            // opens the correction flow or shows the verification popup. A null result skips
            // verification and opens the correction flow.
            case 105: {
                // 口算批改
                EventTracker.getInstance().track("新首页_通用_口算批改");
                if (!TextUtils.isEmpty(getUsrId())) {
                    QuestionApi questionApi = new QuestionApi(getContext());
                    questionApi.fetchQuestionBasic(new OnResultListsner() {
                        @Override
                        public void onResult(QuestionBasic questionBasic, String s) {
                            try {
                                // Example: verify_idcard 1 triggers the verification status
                                // lookup, while 0 or any other value goes straight to the
                                // correction flow.
                                if (questionBasic != null && questionBasic.getVerify_idcard() == 1) {
                                    UserApi userApi = new UserApi(getContext());
                                    userApi.getIdCardVerify(new OnCommonListener() {
                                        @Override
                                        public void onGetIdCardVerifyStatus(int status) {
                                            // Caches whether the status equals 1 under
                                            // IDCARDVERIFY before acting on it, so the stored flag
                                            // matches the branch taken.
                                            PreferenceStore.putBoolean(getContext(),
                                                    "IDCARDVERIFY",
                                                    (status == 1));
                                            if (status == 1) {
                                                startMouthCorrect(Common7Fragment.this);
                                            } else {
                                                VerifyOrSettingPopup popup = new VerifyOrSettingPopup(getContext(),
                                                        0,
                                                        2);
                                                PopupFactory.PopupBuilder popupBuilder =
                                                        new PopupFactory.PopupBuilder(getContext());
                                                // Back press, outside touch, dragging and auto
                                                // dismissal are all disabled, so none of them can
                                                // close the verification popup.
                                                popupBuilder
                                                        .dismissOnBackPressed(Boolean.FALSE)
                                                        .dismissOnTouchOutside(Boolean.FALSE)
                                                        .setDraggable(false)
                                                        .autoDismiss(Boolean.FALSE);
                                                popupBuilder.asCustom(popup).show();
                                            }
                                        }
                                    });
                                } else {
                                    startMouthCorrect(Common7Fragment.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } else {
                    loginPopup();
                }
                break;
            }
            // Same flow as the copybook printing tile, with the same network, login and
            // print-permission checks, but it opens the Chinese dictation page instead.
            case 17: {
                //默汉字
                try {
                    EventTracker.getInstance().track("新首页_通用_默汉字");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                    showToast("请连接网络后，再尝试~");
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(getUsrId())) {
                        PermissionRequester.getInstance().request(mActivity, 2,
                                new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean t) {
                                        if (t) {
                                            HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity,
                                                    PrinterHelper.getInstance().getDeviceType(mActivity));
                                            if (AppHelper.getIdentity(mActivity) == 8) {
                                                DevInfo info = PreferenceStore.getObjectAs(mActivity,
                                                        "KEY_HP_DEVICE_INFO", DevInfo.class);
                                                map.put("ip", info != null ? info.getAddress() : "");
                                            }
                                            FlutterBoostRouteOptions options =
                                                    new FlutterBoostRouteOptions.Builder().arguments(map)
                                                            .opaque(false)
                                                            .pageName("memorizeCnPage")
                                                            .build();
                                            FlutterBoost.instance().open(options);
                                        }
                                    }
                                },
                                PermissionConstants.PERMISSIONS_PRINT_PAGE);
                    } else {
                        loginPopup();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // The function tag is set before the login check, so a logged-out tap still changes
            // it.
            case 1007:
                //身份证打印
                UserManager.getInstance().setCurrentFunction("身份证复印");
                EventTracker.getInstance().track("新首页_通用_身份证打印");
                if (!TextUtils.isEmpty(getUsrId())) {
                    // Uses the photo permission set; the ID-card photo page opens through the
                    // app's router only after the permission is granted.
                    PermissionRequester.getInstance().request(mActivity, 1,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean t) {
                                    if (t) {
                                        FlutterBoostRouter.openIdCardPhotoPage(mActivity);
                                    }
                                }
                            },
                            PermissionConstants.PERMISSIONS_PHOTO_PAGE);
                } else {
                    loginPopup();
                }
                break;
            case 8:
                // Analytics is sent before the login check. For logged-in users, the loading
                // indicator is shown and the new-user check runs asynchronously, with the result
                // arriving in onIsNewUser.
                AnalyticsTracker.getInstance().onEventWithParams(mActivity, "xx_danci", mapA4moshi);
                if (!TextUtils.isEmpty(getUsrId())) {
                    EventTracker.getInstance().track("新首页_通用_背单词");
                    UserManager.getInstance().setCurrentFunction("背单词");
                    AnalyticsTracker.getInstance().onEventWithLabel(mActivity, "click_ReciteWords",
                            "背单词" + UserManager.getInstance().getEventSuffix());
                    showLoading(false);
                    mWordsApi.isNewUser(this);
                    // The recite-words new flag is cleared as soon as the request is sent, without
                    // waiting for the result.
                    PreferenceStore.putBoolean(mActivity, SPKey.NEW_RECITE_WORDS.getKey(), false);
                } else {
                    loginPopup();
                }
                break;
            // No login check or tracking here. A stored child id and cached card are both
            // required, and the mistakes-book paper page receives no subjectId or tabIndex.
            case 1006: {
                if (childId > 0) {
                    try {
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            PermissionRequester.getInstance().request(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean t) {
                                            if (t) {
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("childId", cardEntity.getChild_id());
                                                map.put("gradeId", cardEntity.getGrade_id());
                                                map.put("classId", cardEntity.getClass_id());
                                                map.put("semester", cardEntity.getSemester());
                                                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                                        .arguments(map)
                                                        .opaque(false)
                                                        .pageName("mistakesBookPaperPage")
                                                        .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    },
                                    PermissionConstants.PERMISSIONS_CAMERA_PAGE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Same flow as the scan tile, with tabIndex 0.
            case 1005: {
                // 举一反三
                try {
                    if (TextUtils.isEmpty(getUsrId())) {
                        loginPopup();
                        return;
                    }
                    EventTracker.getInstance().track("新首页_通用_举一反三");
                    if (childId > 0) {
                        ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity,
                                "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
                        if (cardEntity != null) {
                            PermissionRequester.getInstance().request(mActivity, 1,
                                    new OnCustomItemClickListener<Boolean>() {
                                        @Override
                                        public void onCustomItemClick(Boolean t) {
                                            if (t) {
                                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity,
                                                        PrinterHelper.getInstance().getDeviceType(mActivity));
                                                map.put("childId", cardEntity.getChild_id());
                                                map.put("gradeId", cardEntity.getGrade_id());
                                                map.put("classId", cardEntity.getClass_id());
                                                map.put("semester", cardEntity.getSemester());
                                                map.put("subjectId", 0);
                                                map.put("tabIndex", 0);
                                                FlutterBoostRouteOptions options =
                                                        new FlutterBoostRouteOptions.Builder().arguments(map)
                                                                .opaque(false)
                                                                .pageName("allInOneCameraPage")
                                                                .build();
                                                FlutterBoost.instance().open(options);
                                            }
                                        }
                                    },
                                    PermissionConstants.PERMISSIONS_CAMERA_PAGE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Tracking comes before the login check. Permission uses the photo set, and the
            // English correction page opens only when it is granted.
            case 6:
                //英文批改
                EventTracker.getInstance().track("新首页_通用_英文批改");
                if (!TextUtils.isEmpty(getUsrId())) {
                    PermissionRequester.getInstance().request(mActivity, 1,
                            new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean t) {
                                    if (t) {

                                        // Example: identity 3 with the A4 hint flag true, or
                                        // identity 0, tags the function; identity 3 with the flag
                                        // false tags nothing. The flag was captured at tap time,
                                        // while identity is read at grant time.
                                        if ((AppHelper.getIdentity(mActivity) == 3)
                                                && isWrongSize) {
                                            UserManager.getInstance().setCurrentFunction("英文批改");
                                        } else if ((AppHelper.getIdentity(mActivity) == 0)) {
                                            UserManager.getInstance().setCurrentFunction("英文批改");
                                        }
                                        HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity,
                                                PrinterHelper.getInstance().getDeviceType(mActivity));
                                        FlutterBoostRouteOptions options =
                                                new FlutterBoostRouteOptions.Builder().arguments(map)
                                                        .opaque(false)
                                                        .pageName("englishCorrect")
                                                        .build();
                                        FlutterBoost.instance().open(options);
                                        // The new-feature flag and the entrance analytics run only
                                        // after the page has been opened.
                                        PreferenceStore.putBoolean(mActivity, SPKey.NEW_ENGLISH_CORRECT.getKey(), false);
                                        AnalyticsTracker.getInstance().onEventWithLabel(mActivity,
                                                "ctj_ywpg_entrance",
                                                "错题机_英文批改入口" + UserManager.getInstance().getEventSuffix());
                                    }
                                }
                            },
                            PermissionConstants.PERMISSIONS_PHOTO_PAGE);

                } else {
                    loginPopup();
                }
                break;
        }
    }

    /**
     * For type 0, clears the wrong-print flag, opens the question camera activity and may tag the
     * function. For any other type, sets the flag and opens the Flutter wrong-print page, adding
     * printer details when a printer is connected.
     */
    private void didIntent(int type, Map<String, Object> mapA4moshi) {
        boolean isA4Wrong = PreferenceStore.getBoolean(mActivity, SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        if (type == 0) {
            // 错题读取首页全局变量 错题打印还是解析
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), false);
            AnalyticsTracker.getInstance().onEventWithParams(mActivity, "xx_cuoti_jiexi", mapA4moshi);
            Intent intent = new Intent(getContext(), QuestionCamActivity.class);
            intent.putExtra("editModel", 69);
            startActivity(intent);
            // Identity 3 tags the function whatever the A4 flag holds, and identity 0 tags it too;
            // other identities leave the tag as it was.
            if ((AppHelper.getIdentity(mActivity) == 3) && !isA4Wrong) {
                UserManager.getInstance().setCurrentFunction("错题解析(学习)");
            } else if ((AppHelper.getIdentity(mActivity) == 3) && isA4Wrong) {
                UserManager.getInstance().setCurrentFunction("错题解析(学习)");
            } else if ((AppHelper.getIdentity(mActivity) == 0)) {
                UserManager.getInstance().setCurrentFunction("错题解析(学习)");
            }
        } else {
            // Written before the page is opened, so the opened page can read the flag.
            PreferenceStore.putBoolean(mActivity, SPKey.KEY_NAME_WRONG_PRINT_NEW.getKey(), true);
            // 打印
            HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity,
                    PrinterHelper.getInstance().getDeviceType(mActivity));
            // Without a connected printer, the page receives only the base parameters, with no
            // paperWidth, deviceType or status.
            if (PrintManager2.getInstance().isConnected()) {
                // 当前打印机状态
                int paperWidth = (int) PrintManager2.getInstance().getPaperWidth();
                String curPrinterVersion = PrintManager2.getInstance().getPrinterModel(
                        PrintManager2.getInstance().getCurrentDeviceName(),
                        PrintManager2.getInstance().getCurrentDevice().getVersion());
                int deviceType = curPrinterVersion.equals("SD") ? 0 : 1;
                map.put("paperWidth", paperWidth);
                // 打印机型号，SD 为 0，其余为 1
                map.put("deviceType", deviceType);
                // 已连接
                map.put("status", 1);
            }
            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                    .pageName("wrongPrintPage")
                    .arguments(map)
                    .opaque(false)
                    .build();
            FlutterBoost.instance().open(options);
        }
    }

    /**
     * Static entry point so the anonymous callbacks in the id 105 flow can start the correction
     * flow on the enclosing instance.
     */
    public static void startMouthCorrect(Common7Fragment t) {
        t.newIntentMouthCorrect();
    }

    private void newIntentMouthCorrect() {
        // Permission type 1 with the photo permission set; nothing happens if it is denied. Unlike
        // the English correction tile, the A4 flag here is read at grant time.
        PermissionRequester.getInstance().request(mActivity, 1,
                new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean t) {
                        if (t) {
                            boolean isWrongSize = PreferenceStore.getBoolean(mActivity,
                                    SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(),
                                    false);
                            // Example: identity 3 with the flag true, or identity 0, tags the
                            // function; identity 3 with the flag false leaves the tag unchanged.
                            if (AppHelper.getIdentity(mActivity) == 3
                                    && isWrongSize) {
                                UserManager.getInstance().setCurrentFunction("口算批改");
                            } else if (AppHelper.getIdentity(mActivity) == 0) {
                                UserManager.getInstance().setCurrentFunction("口算批改");
                            }
                            HashMap<String, Object> map = AppHelper.buildFlutterParams(mActivity,
                                    PrinterHelper.getInstance().getDeviceType(mActivity));
                            FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                                    .arguments(map)
                                    .opaque(false)
                                    .pageName("takeTopic")
                                    .build();
                            FlutterBoost.instance().open(options);
                            // Clears the mouth-count new flag and sends entrance analytics only
                            // after the takeTopic page has been opened.
                            PreferenceStore.putBoolean(mActivity, SPKey.NEW_MOUTH_COUNT.getKey(), false);
                            AnalyticsTracker.getInstance().onEventWithLabel(mActivity, "ctj_kspg",
                                    "口算批改入口" + UserManager.getInstance().getEventSuffix());
                        }
                    }
                },
                PermissionConstants.PERMISSIONS_PHOTO_PAGE);
    }

    @Override
    public void onIsNewUser(IsNewUserBean data) {
        // Receives the result of the new-user check started by the id 8 tile. The finally block
        // dismisses the loading indicator shown there on every path, including null data or an
        // exception.
        try {
            // Null data opens nothing; the user is left on this tab with the loading indicator
            // dismissed.
            if (data != null) {
                //进入背单词
                try {
                    Intent intent = new Intent(getActivity(), ReciteWordsActivity.class);
                    // The book id comes from preferences and defaults to 0 when none is stored;
                    // the new-user value is passed through unchanged.
                    intent.putExtra("books_id",
                            PreferenceStore.getInt(mActivity, "books_id", 0));
                    intent.putExtra("is_new_user", data.getIs_new_user());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            disLoading();
        }
    }
}
