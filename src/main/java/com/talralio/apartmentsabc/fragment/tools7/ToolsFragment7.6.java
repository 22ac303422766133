package com.talralio.apartmentsabc.fragment.tools7;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.tools7.HomeActivityCenterAdapter;
import com.talralio.apartmentsabc.adapter.tools7.ToolsDeviceItem7Adapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.bean.CommonReqBean;
import com.talralio.common.bean.ScheduleMessageNewBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.pc20.ChildrenFamilyBean;
import com.talralio.common.bean.question.QuestionBasic;
import com.talralio.common.bean.system.BannerInfo;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.AssociateApplyChildBean;
import com.talralio.common.bean.tools7.AssociateApplyListBean;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.talralio.common.listener.OnGetScheduleMessageListener;
import com.talralio.common.listener.question.OnGetQuestionBasicListener;
import com.baidu.ocr.ui.R;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import unnamed.UserManager;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.EventTracker;

/**
 * The home tools tab. Pull-to-refresh reloads the badge, device list, banners, apply polling and
 * the selected tab content, and clicks on device items are handled here.
 */
public class ToolsFragment7 extends LazyLoadFragment
                            implements OnCustomItemClickListener<ToolsDeviceItemEntity>,
								IVocabularyCardApi,
                                       OnRefreshListener {
    /**
     * These are static, so every instance shares them. requestApplyDataConcurrently skips its
     * request while either is true.
     */
    public static boolean sApplyProcessRunning = false;
    public static boolean sWaitCupDialogAfterContactService = false;

    @BindView(R.id.tv_daily_sentence)
    TextView mTvDailySentence;//每日一句
    @BindView(R.id.tv_material)
    TextView mTvMaterial;
    @BindView(R.id.tv_template)
    TextView mTvTemplate;

    @BindView(R.id.flActivityCenter)
    FrameLayout mFlActivityCenter;

    @BindView(R.id.refreshLayout_ampm)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_function)
    TextView mTvFunction;

    private HomeActivityCenterAdapter mActivityCenterAdapter;//活动中心适配器
    private boolean mActivityCenterShowStatus = false;
    private	boolean	isMemberStatusRunning = false;
    private	CountDownTimer mMemberStatusTimer;

    private QuestionApi 	mQuestionApi;
    private ServerApi		mApi;

	private Main6Activity mActivity;

    private boolean mActivityMoreShowStatus;//活动更多

    private ToolsDeviceItem7Adapter mDeviceItemAdapter;

    /**
     * A null banner is ignored. Any failure while tracking or jumping is caught here, so a click
     * never crashes the page.
     */
    private	void onBannerClick(BannerInfo info) {
        if (info == null) {
            return;
        }

        try {
            // Both events are recorded before the uri is read, so a click counts even when it
            // leads nowhere.
            new ServerApi(mActivity).recordEvent("advs", String.valueOf(info.getId()));
            new ServerApi(mActivity).recordBannerView(info.getId(), "");

            String	uri = info.getUri();
            // Entities are decoded before the empty check, so a uri holding only "&nbsp;" becomes
            // empty and the click only records the events. "&amp;" is replaced first, so
            // "&amp;lt;" ends up as "<".
            uri	=	uri.replaceAll("&amp;",	"&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

            if	(TextUtils.isEmpty(uri)) {
                return;
            }
            // Banner type 0 opens the shop page directly. Every other type goes through dealAdJump
            // with the action type.
            if	(info.getBannerType()	==	0)	{
                YouZanShopActivity.newInstance(mActivity,	uri,	"");
                return;
            }

            dealAdJump(info.getAction_type(), uri, info.getContent(), info.getShare_switch(),
                    info.getTaobao2_uri(), info.getTmall2_uri(), info.getJd_uri());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The device list and tab events are updated synchronously. The badge and activity center
     * update later from their callbacks.
     */
    private void onRefreshAllData() {
	    // 刷新首页全部数据
		Logger2.debug("onRefreshAllData");

        mApi.getScheduleMessageNew(new OnGetScheduleMessageListener() {
            @Override
            public void onGetScheduleMessageCallback(boolean isCache, int msg_late, String msg_task) {

            }

            @Override
            public void onGetScheduleMessageNewCallback(ScheduleMessageNewBean scheduleMessageNewBean) {
                if (scheduleMessageNewBean != null) {
                    try {
                        // The badge total is the user's award plus the children's award plus each
                        // cphone's. For example, 2 + 1 + (3 + 0) = 6. Any exception shows 0, and a
                        // null bean leaves the badge unchanged.
                        int	total = scheduleMessageNewBean.getUser_info() != null ? scheduleMessageNewBean.getUser_info().getMsg_award() : 0;

                        total += scheduleMessageNewBean.getChildren_info() != null ? scheduleMessageNewBean.getChildren_info().getMsg_award() : 0;

                        if (scheduleMessageNewBean.getCphones() != null && scheduleMessageNewBean.getCphones().size() > 0) {
                            for (ScheduleMessageNewBean.CphonesBean cphonesBean : scheduleMessageNewBean.getCphones()) {
                                total += cphonesBean.getMsg_award();
                            }
                        }
                        mActivity.setScheduleMessageStatus(total);
                    } catch (Exception e) {
                        mActivity.setScheduleMessageStatus(0);
                    }
                }
            }
        });

        // Common mode is assumed when the preference was never written.
        boolean isCommonModel = PreferenceStore.getBoolean(mActivity, "ILEADTEK_COMMON_MODEL", true);
        List<ToolsDeviceItemEntity> dataList = PrinterHelper.getInstance().getAllToolsDevices(mActivity);

        // 通用模式下机型按 500 处理
        int machineType = isCommonModel ? 500 : AppHelper.getMachineType(mActivity);
        int deviceItemPosition = 0;

        // The last matching entry wins if the machine type repeats, and position 0 stays selected
        // when nothing matches.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getMachineType() == machineType) {
                deviceItemPosition = i;
            }
        }

        Logger2.debug("machineType = " + machineType + "，deviceItemPosition = " + deviceItemPosition);

        mDeviceItemAdapter.setCurrentPosition(deviceItemPosition);
        mDeviceItemAdapter.setList(dataList);

        updateCupDeviceConnectStatus(dataList);

        getBannerData();//获取学习广告

        startApplyPolling();

		// Only the selected function tab gets a per-device refresh event. Machine types not listed
		// post nothing.
		if	(mTvFunction.isSelected())	{
			if	(isCommonModel)	{
				IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_COMMON"));
			}	else	{
				switch	(machineType)	{
					case	0:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_WRONG"));
						break;
					case	1:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_STICKERS"));
						break;
					case	2:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_BOX"));
						break;
					case	3:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_A4"));
						break;
					case	4:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_MBRUSH"));
						break;
					case	5:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_EPEN"));
						break;
					case	6:
						IEventBus.post(new EventBusEntity("EVENT_ACTION_VOCABULARY_REPORT_REFRESH_7"));
						break;
					case	7:
						IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_LEARNPHONE"));
						break;
					case	8:
					IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_HP"));
					break;
					case	15:
                        IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
						break;
                    case	16:
                        IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_AI"));
                        break;
                    case    17:
                        IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_FINGERPRINTCUP"));
                        break;
					case 500:
						IEventBus.post(new	EventBusEntity("EVENT_TOOLS_REFRESH_COMMON"));
						break;
					default:
						break;
				}
			}
		}	else	{
		    if (isCommonModel) {
                mQuestionApi.questionBasic(new OnGetQuestionBasicListener() {
                    @Override
                    public void onGetQuestionBasic(QuestionBasic questionBasic, String error) {
                        if (questionBasic != null) {
                            try {
                                // A flag value of 1 means shown. Any other value hides the
                                // activity center and skips its setup.
                                mActivityCenterShowStatus = questionBasic.getActivity_center_show() == 1;//活动中心
                                mActivityMoreShowStatus = questionBasic.getActivity_more_show() == 1;

                                mFlActivityCenter.setVisibility(mActivityCenterShowStatus ? View.VISIBLE : View.GONE);

                                if (mActivityCenterShowStatus) {
                                    initActivityCenter(true);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                initHighlightGameplay();
            }
		}

        // 机型 7、15、8、2、4 不刷新学习内容
        if (isCommonModel || (machineType != 7 && machineType != 15
                && machineType != 8 && machineType != 2 && machineType != 4)) {
            if (mTvMaterial.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_MATERIAL_7"));
            } else if (mTvTemplate.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_TEMPLATE_7"));
            } else if (mTvDailySentence.isSelected()) {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_DAILYSENTENCE_7"));
            } else {
                IEventBus.post(new EventBusEntity("EVENT_REFRESH_STUDY_MATERIAL_7"));
            }
        }

        // 显示全科笔
        if (mDeviceItemAdapter != null && PreferenceStore.getBoolean(mActivity, "showD2", false)) {
            ToolsDeviceItemEntity entity = new ToolsDeviceItemEntity();
            entity.setItemIcon(R.drawable.ic_epen);
            entity.setName("全科辅导笔");
            entity.setMachineType(5);
            boolean isHasD2 = false;
            if (mDeviceItemAdapter.getData() != null && mDeviceItemAdapter.getData().size() > 0) {
                for (int i = 0 ; i < mDeviceItemAdapter.getData().size() ; i++) {
                    if (mDeviceItemAdapter.getData().get(i).getName().equals("全科辅导笔")) {
                        isHasD2 = true;
                        break;
                    }
                }
                if (!isHasD2) {
                    mDeviceItemAdapter.getData().add(entity);
                    mDeviceItemAdapter.notifyDataSetChanged();
                }
            }
        }

        // This finishes the pull-to-refresh once the requests are issued. The schedule and
        // question callbacks may still arrive afterwards.
        finishRefreshLayout(mRefreshLayout);
    }

	//角色卡片点击
	private void onRoleClick(int	roleIndex) {
		try {
			// If the stored child card is missing, the tracking try swallows the first failure.
			// The outer catch then swallows the next one, so no page opens.
			ToolsHomeCardEntity childData = (ToolsHomeCardEntity) PreferenceStore.getObject(mActivity, "KEY_NAME_CHILD_INFO_NEW_7");

			if (roleIndex	==	0) {//资料
				// Tracking has its own try so a tracking failure never blocks the navigation
				// below.
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					// The user counts as the parent when the card's note_num equals the current
					// user id and group_id is not 1. Group 1 is always tracked as the user
					// themselves.
					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型","自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_资料", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());
				// For group 1 other info is never hidden. Otherwise it is hidden only when the
				// child's role_id is 1.
				map.put("isHiedOtherInfo", UserManager.getInstance().getUserInfo().getGroup_id() == 1 ? false : childData.getRole_id() == 1);
				FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
						.pageName("accountPage")
						.arguments(map)
						.opaque( false)
						.build();
				FlutterBoost.instance().open(options);

			} else if (roleIndex	==	1) {//亲友团
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型",childData.getRole_id() != 2	?	"个人用户自己" : "家长自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "学生自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_亲友团", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());
				FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
						.pageName("friendTeamHomePage")
						.arguments(map)
						.opaque( false)
						.build();
				FlutterBoost.instance().open(options);

			} else if (roleIndex == 2) {//学情报告
				try {
					Map<String, Object> map = new HashMap<>();

					UserInfo	mine = UserManager.getInstance().getUserInfo();

					if (childData	.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) && mine != null
							&& mine.getGroup_id()	!=	1)	{//是家长
						map.put("类型",childData.getRole_id() != 2	?	"个人用户自己" : "家长自己");
					} else {
						map.put("类型",	mine != null && mine.getGroup_id() == 1 ? "学生自己" : "孩子");
					}

					EventTracker.getInstance().onEvent("新首页_学情报告", map);
				} catch	(Exception ex)	{
					ex.printStackTrace();
				}

				HashMap<String, Object> map = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getCurrentDeviceInfo(mActivity));
				map.put("childId", childData.getChild_id());

				FlutterUtils.getInstance().openPageWithMap("learningReportPage", map);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onStoreTvShowClick(CommonReqBean bean) {

		if (bean == null) {
			return;
		}

		try {
			// A null uri becomes "" so the entity decoding below always has a string, and it is
			// then reported as a broken link.
			String uri = TextUtils.isEmpty(bean.getUri()) ? "" : bean.getUri();
			uri = uri.replaceAll("&amp;", "&").replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&nbsp;", "").replaceAll("&quot;", "\"");

			if (TextUtils.isEmpty(uri)) {
				showToast("链接失效啦!");
				return;
			}

			int actionType = bean.getAction_type();
			// A non-positive action type opens the shop page. Banners decide this by banner type
			// instead.
			if (actionType <= 0) {
				YouZanShopActivity.newInstance(mActivity, uri, "");
				return;
			}

			dealAdJump(actionType, uri, getSafeStr(bean.getContent()), bean.getShare_switch(), getSafeStr(bean.getTaobao2_uri()), getSafeStr(bean.getTmall2_uri()), getSafeStr(bean.getJd_uri()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private void requestApplyDataConcurrently() {
        Logger2.info("请求关联申请数据");

        // While an apply flow, the cup dialog wait or an apply dialog is active, no request is
        // made. The timer is still resumed so polling carries on afterwards.
        if (sApplyProcessRunning || sWaitCupDialogAfterContactService || isApplyDialogShowing()) {
            restartMemberStatusTimer();
            return;
        }

        mApi.getAssociateListInfo(new OnCommonListener() {
            @Override
            public void onAssociateListInfo(AssociateApplyListBean associateApplyListBean) {
                // The loading indicator is dismissed on every response, including a null one.
                disLoading();

                if (associateApplyListBean != null) {
                    // Both lists are rebuilt on every response. An id is kept until its per-id
                    // preference is set to false, because the preference defaults to true.
                    mPendingCupApplyList = new ArrayList<>();
                    List<ChildrenFamilyBean> joinList = associateApplyListBean.getFamilyList();
                    if (joinList != null && !joinList.isEmpty()) {
                        for (ChildrenFamilyBean bean : joinList) {
                            // Entries with a non-positive id or a blank name or phone are dropped
                            // before the preference lookup.
                            if (bean == null || bean.getId() <= 0 || TextUtils.isEmpty(bean.getUser_name())
                                    || TextUtils.isEmpty(bean.getPhone())) {
                                Logger2.debug("joinList skip invalid entity, ID:" + (bean == null ? "null" : bean.getId()));
                                continue;
                            }
                            boolean isShowDialog = PreferenceStore.getBoolean(mActivity, "CHANGE_PC20_DEVICE_DIALOG_" + bean.getId(), true);
                            Logger2.debug("joinList isShowDialog:" + isShowDialog + ",ID:" + bean.getId());
                            if (isShowDialog) {
                                mPendingCupApplyList.add(bean);
                            }
                        }
                    }
                    mAssociateListInfo = associateApplyListBean;

                    mAssociateApplyChildBeans = new ArrayList<>();
                    List<AssociateApplyChildBean> joinList2 = associateApplyListBean.getChildList();
                    if (joinList2 != null && !joinList2.isEmpty()) {
                        for (AssociateApplyChildBean bean : joinList2) {
                            boolean isShowDialog = PreferenceStore.getBoolean(mActivity, "CHILD_APPLY_ASSOCIATE_DIALOG_" + bean.getId(), true);
                            Logger2.debug("joinList isShowDialog:" + isShowDialog + ",ID:" + bean.getId());
                            if (isShowDialog) {
                                mAssociateApplyChildBeans.add(bean);
                            }
                        }
                    }

                    // Cup applies take precedence, and child applies wait until no cup apply is
                    // pending. Only the first child apply is shown per poll. The running flag is
                    // set first so later polls skip the request while that popup is open.
                    if (mPendingCupApplyList != null && !mPendingCupApplyList.isEmpty()) {
                        showCupApplyDialog();
                    } else if (!mAssociateApplyChildBeans.isEmpty()) {
                        sApplyProcessRunning = true;
                        showApplyPopup(mAssociateApplyChildBeans.get(0), mAssociateListInfo.getChildInfo());
                    }
                    // The timer is resumed whether or not the response carried data, so polling
                    // continues after an empty reply.
                    restartMemberStatusTimer();
                } else {
                    restartMemberStatusTimer();
                }
            }
        });
    }

    private void restartMemberStatusTimer() {
        try {
            if (!getUsrId().isEmpty()) {
                // After onApplyPollingCancel the timer is null, so this does nothing until a new
                // timer is assigned. The flag stops a second start while one is already running.
                if (!isMemberStatusRunning && mMemberStatusTimer != null) {
                    mMemberStatusTimer.start();
                    isMemberStatusRunning = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private	void	onApplyPollingCancel()	{
		try	{
			// The flag is cleared before cancelling, so a later restart is allowed once a timer
			// exists again.
			isMemberStatusRunning	=	false;
			if	(mMemberStatusTimer	!=	null) {
				mMemberStatusTimer.cancel();
				mMemberStatusTimer = null;
			}
		}	catch	(Exception e)	{
			e.printStackTrace();
		}
	}
}
