/*
 * Hosts a tabbed screen of printable templates: a side strip of eight tab frames chooses what the
 * single RecyclerView shows, and every tab switch goes through a pull-to-refresh cycle. onClick
 * maps a frame to a numeric tab code, onLeftTabClick stores it in mCurrentTab and calls
 * autoRefresh, and onRefresh then installs the layout manager and adapter for that code. Code 5
 * shows bills fetched from the server and cached once non-empty, codes 6 to 8 filter a fixed local
 * template list, and codes 74 to 77 share one cached fetch of server module resources. Tapping a
 * module paper downloads its image and passes it to the print screen, while local bills are read
 * from preferences and reloaded when an EDIT_BILL event arrives.
 */
package com.talralio.apartmentsabc.templates;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.templates.adapter.BillListAdapter;
import com.talralio.apartmentsabc.templates.adapter.ModuleResourceListAdapter;
import com.talralio.apartmentsabc.templates.adapter.TemplatesAdapter;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.v2.activity.print.PrintActivity;
import com.talralio.apartmentsabc.views.dialog.CustomSwitchMachinePopup;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.system.Bill;
import com.talralio.common.bean.system.ModuleResourceBean;
import com.talralio.common.listener.OnDownloadImgListener;
import com.talralio.common.listener.system.OnGetBillsListener;
import com.talralio.common.util.DownloadUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DataUtil;
import unnamed.PermissionRequester;
import unnamed.PopupHelper;
import unnamed.PreferenceStore;
import unnamed.PrintBitmapManager;

/**
 * Implements OnRefreshListener so the autoRefresh started by a tab switch lands in onRefresh, and
 * View.OnClickListener so one onClick dispatches every tab, back, next-step and bill-toolbar tap
 * by view id.
 */
public class TemplatesHomeActivity extends MyActivity implements OnRefreshListener, View.OnClickListener {

    private RelativeLayout rl_bill_tab;
    private TextView tv_bill_cloud, tv_bill_local, tv_bill_manage;
    private RecyclerView recyclerView;
    private SmartRefreshLayout mRefreshLayout;

    /** 模版tab */
    private FrameLayout
            mFlBill, mFlClassSchedule, mFlChgCard, mFlBusinessCard,mFlCopybook,mFlSudoku,mFlMaze,mFlDecoding;
    /**
     * ImageView partners of the frames above; each tab change sets the selected state on both the
     * frame and its image so the pair highlights together.
     */
    private ImageView
            mImgBill, mImgClassSchedule, mImgChgCard, mImgBusinessCard,mImgSudoku,mImgMaze,mImgCopybook,mImgDecoding;

    /**
     * Fixed local templates filled by initList; TemplatesAdapter is built over this same list and
     * reset by group id for tabs 6, 7 and 8.
     */
    private List<TemplatesBean> mList = new ArrayList<TemplatesBean>();
    private TemplatesAdapter adapter;
    private BillListAdapter billAdapter;
    private ModuleResourceListAdapter moduleResourceListAdapter;

    /**
     * Tab code, one of 5, 6, 7, 8 or 74 to 77 once a tab is chosen; it starts at 0, so the first
     * click on any frame is never ignored as a repeat. It is also passed to the drafts screen.
     */
    private int mCurrentTab;
    private ServerApi api;
    /**
     * Server bills; once non-empty they are reused on later refreshes of tab 5 instead of calling
     * getBills again.
     */
    private List<Bill> cloudBills = new ArrayList<>();
    /**
     * Bills read from the preferences key SP_BILL; this can be null when nothing is stored, so
     * every use substitutes an empty list.
     */
    private List<Bill> localBills = new ArrayList<>();
    /**
     * Server module resources shared by tabs 74 to 77; one fetch serves all four, and each tab
     * filters it by its own code.
     */
    private List<ModuleResourceBean> moduleResourceBeans = new ArrayList<>();
    /**
     * 获取当前模块数据
     *
     * @param type 当前模块
     * @return 对应模块数据
     */
    private List<ModuleResourceBean.PapersBean> getCurrentData(int type) {
        // Collects the papers of every resource whose id equals the tab code. For resources with
        // ids 74, 75, 74 and type 74, the papers of the first and third are concatenated in list
        // order; no match or an empty cache gives an empty list.
        List<ModuleResourceBean.PapersBean> beans = new ArrayList<>();
        if (moduleResourceBeans != null && !moduleResourceBeans.isEmpty()) {
            for (ModuleResourceBean moduleResourceBean : moduleResourceBeans) {
                if (moduleResourceBean.getId() == type) {
                    beans.addAll(moduleResourceBean.getPapers());
                }
            }
        }
        return beans;
    }

    /**
     * Adds three timetable cards, one return-or-exchange card and five name cards, each tagged
     * with its group id so adapter.reset can pick a group. It appends without clearing and is
     * called only from initData.
     */
    private void initList() {
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_TIMETABLE_CARD, TemplatesBean.ID_TIMETABLE_CARD_1,
                R.mipmap.img_timetable_card_1));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_TIMETABLE_CARD, TemplatesBean.ID_TIMETABLE_CARD_2,
                R.mipmap.img_timetable_card_2));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_TIMETABLE_CARD, TemplatesBean.ID_TIMETABLE_CARD_3,
                R.mipmap.img_timetable_card_3));

        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_RETURN_OR_EXCHANGE_CARD,
                TemplatesBean.ID_RETURN_OR_EXCHANGE_CARD,
                R.mipmap.img_return_or_exchange_card));

        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_NAME_CARD, TemplatesBean.ID_NAME_CARD_1,
                R.mipmap.img_name_card_1));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_NAME_CARD, TemplatesBean.ID_NAME_CARD_2,
                R.mipmap.img_name_card_2));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_NAME_CARD, TemplatesBean.ID_NAME_CARD_3,
                R.mipmap.img_name_card_3));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_NAME_CARD, TemplatesBean.ID_NAME_CARD_4,
                R.mipmap.img_name_card_4));
        mList.add(new TemplatesBean(TemplatesBean.GROUP_ID_NAME_CARD, TemplatesBean.ID_NAME_CARD_5,
                R.mipmap.img_name_card_5));
    }

    private void onLeftTabClick(int index) {
        // Ignores the tap while a refresh is running, so a second tab cannot start a refresh
        // before the current one calls finishRefresh.
        if (mRefreshLayout.getState() != RefreshState.None) { //防止连续点击
            return;
        }
        // Tapping the tab that is already current does nothing and does not refresh.
        if (mCurrentTab == index) {
            return;
        }

        // Each frame/image pair is set from its own code, so the newly chosen pair becomes
        // selected and the previous one is cleared in the same pass.
        mImgBill.setSelected(index == 5);
        mFlBill.setSelected(index == 5);

        mImgChgCard.setSelected(index == 7);
        mFlChgCard.setSelected(index == 7);

        mImgClassSchedule.setSelected(index == 6);
        mFlClassSchedule.setSelected(index == 6);

        mImgBusinessCard.setSelected(index == 8);
        mFlBusinessCard.setSelected(index == 8);

        mImgSudoku.setSelected(index == 74);
        mFlSudoku.setSelected(index == 74);

        mImgMaze.setSelected(index == 75);
        mFlMaze.setSelected(index == 75);

        mImgCopybook.setSelected(index == 76);
        mFlCopybook.setSelected(index == 76);

        mImgDecoding.setSelected(index == 77);
        mFlDecoding.setSelected(index == 77);

        // mCurrentTab must be updated before autoRefresh, because onRefresh and its asynchronous
        // callbacks read it to decide what to show.
        mCurrentTab = index;
        mRefreshLayout.autoRefresh();
    }

    /**
     * Everything is gated on PrintManager2 reporting ready; otherwise the tap does nothing.
     */
    private void printModule(ModuleResourceBean.PapersBean bean) {
        if (PrintManager2.getInstance().checkPrintReady(this)) {
            if (PrinterHelper.getInstance().isPrintAllowed(this)) {
                int flyByAskey;
                // Machine type 3 selects 100 and any other type selects 103 as the value handed to
                // the popup.
                if (PrinterHelper.getInstance().getMachineType(this) == 3) {
                    flyByAskey = 100;
                } else {
                    flyByAskey = 103;
                }
                CustomSwitchMachinePopup popup = new CustomSwitchMachinePopup(this, flyByAskey);
                // The popup is not cancelable, and in this branch no image is downloaded or
                // printed.
                new PopupHelper.PopupBuilder(this).setCancelable(Boolean.FALSE).setCustomPopup(popup).show();
            } else {
                // The loading indicator stays up until the download callback runs; the callback
                // hides it whether or not a file came back.
                showLoading(true);
                DownloadUtils.downloadImage(this, bean.getImage_uri(), new OnDownloadImgListener() {
                    @Override
                    public void onDownloadImg(File file) {
                        disLoading();
                        if (file != null && file.exists()) {
                            Bitmap bitmap = ImageUtil.decodeBitmapFile(file.getPath());
                            // A missing file or an image that fails to decode ends silently, with
                            // no print screen.
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // The original is stored as a mutable copy while the decoded
                                // bitmap itself becomes the print bitmap, so the two are separate
                                // Bitmap objects.
                                PrintBitmapManager.getInstance().setOriginalBitmap(bitmap.copy(bitmap.getConfig(), true), false);
                                PrintBitmapManager.getInstance().setPrintBitmap(bitmap, true);
                                Intent startIntent = new Intent(TemplatesHomeActivity.this, PrintActivity.class);
                                startIntent.putExtra("flyod_type", 1);
                                startIntent.putExtra("threshold_type", 4);
                                startIntent.putExtra("editModel", 12);
                                // The limit is derived from the paper's user label after DataUtil
                                // formatting and is passed to PrintActivity as PRINT_VIP_LIMIT.
                                int limit = AppHelper.getPrintVipLimit(DataUtil.formatLabel(bean.getUser_label()));
                                startIntent.putExtra("PRINT_VIP_LIMIT", limit);
                                startActivity(startIntent);
                            }
                        }

                    }
                });
            }
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_templates_home;
    }

    @Override
    public void initView() {
        // The ServerApi and the EventBus registration made here are used by initData, onRefresh
        // and onEvent; the registration is undone in onDestroy.
        api = new ServerApi(this);
        IEventBus.register(this);

        rl_bill_tab = findViewById(R.id.rl_bill_tab);
        tv_bill_manage = findViewById(R.id.tv_bill_manage);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recyclerView);
        tv_bill_local = findViewById(R.id.tv_bill_local);
        tv_bill_cloud = findViewById(R.id.tv_bill_cloud);
        mFlBill = findViewById(R.id.fl_bill);
        mFlClassSchedule = findViewById(R.id.fl_class_schedule);
        mFlChgCard = findViewById(R.id.fl_change_card);
        mFlBusinessCard = findViewById(R.id.fl_business_card);
        mImgBill = findViewById(R.id.img_bill);
        mImgClassSchedule = findViewById(R.id.img_class_schedule);
        mImgChgCard = findViewById(R.id.img_change_card);
        mImgBusinessCard = findViewById(R.id.img_business_card);
        mImgSudoku = findViewById(R.id.img_sudoku);
        mFlSudoku = findViewById(R.id.fl_sudoku);
        mImgMaze = findViewById(R.id.img_maze);
        mFlMaze = findViewById(R.id.fl_maze);
        mImgCopybook = findViewById(R.id.img_copybook);
        mFlCopybook = findViewById(R.id.fl_copybook);
        mImgDecoding = findViewById(R.id.img_paper_cutting);
        mFlDecoding = findViewById(R.id.fl_paper_cutting);
        // TemplatesAdapter wraps mList itself, so the entries that initList adds later are the
        // ones it filters.
        adapter = new TemplatesAdapter(mList);
        // Both server-backed adapters start empty; onRefresh and the bill source toggles fill
        // them.
        billAdapter = new BillListAdapter(this, false, new ArrayList<>());
        // Tapping a module paper goes straight to printModule.
        moduleResourceListAdapter = new ModuleResourceListAdapter(this, false, new ArrayList<>(), new OnCustomItemClickListener<ModuleResourceBean.PapersBean>() {
            @Override
            public void onCustomItemClick(ModuleResourceBean.PapersBean bean) {
                printModule(bean);
            }
        });


        //输入管家
        tv_bill_cloud.setSelected(true);

    }

    @Override
    public void initData() {
        AnalyticsTracker.getInstance().trackEvent(this, "qddaiban", "\u5de5\u5177-\u6e05\u5355\u4ee3\u529e");

        // Reports both module names to the server each time this screen initialises its data.
        api.recordModule("dolist");
        api.recordModule("dolist_template");

        // initList runs before the bill frame is clicked; the performClick that follows goes
        // through onClick to select tab 5 and start the first refresh.
        initList();
        //输入管家
        mFlBill.performClick();

    }

    @Override
    public void initListener() {
        // Load-more is disabled, so pull-to-refresh is the only load path for every tab.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setEnableLoadMore(false);
        mFlBill.setOnClickListener(this);
        mFlClassSchedule.setOnClickListener(this);
        mFlChgCard.setOnClickListener(this);
        mFlBusinessCard.setOnClickListener(this);
        mFlSudoku.setOnClickListener(this);
        mFlMaze.setOnClickListener(this);
        mFlCopybook.setOnClickListener(this);
        mFlDecoding.setOnClickListener(this);


        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_next_step).setOnClickListener(this);
        //输入管家
        tv_bill_cloud.setOnClickListener(this);
        tv_bill_local.setOnClickListener(this);
        tv_bill_manage.setOnClickListener(this);

        // The template's group chooses which editor activity opens, and the template id is passed
        // as the extra "id".
        adapter.setOnTemplatesItemClickListener(new TemplatesAdapter.OnTemplatesItemClickListener() {
            @Override
            public void onClick(TemplatesBean item) {
                Intent intent = new Intent();
                if (item.getGroupId() == TemplatesBean.GROUP_ID_TIMETABLE_CARD) {
                    intent.setClass(TemplatesHomeActivity.this, TimeTableCardActivity.class);
                } else if (item.getGroupId() == TemplatesBean.GROUP_ID_RETURN_OR_EXCHANGE_CARD) {
                    intent.setClass(TemplatesHomeActivity.this, ReturnOrExchangCardActivity.class);
                } else if (item.getGroupId() == TemplatesBean.GROUP_ID_NAME_CARD) {
                    intent.setClass(TemplatesHomeActivity.this, NameCardActivity.class);
                }
                intent.putExtra("id", item.getId());
                startActivity(intent);
            }
        });

        // Unchecked cast of the stored object; when nothing is stored, the adapter receives an
        // empty list.
        List<Bill> billList = (List<Bill>) PreferenceStore.getObject(this, "SP_BILL");
        localBills = billList;
        billAdapter.setLocalBills(localBills == null ? new ArrayList<>() : localBills);
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils reports as too fast are dropped before any dispatch.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        // Each frame maps to a fixed tab code; these codes must match the cases in onRefresh and
        // the comparisons in onLeftTabClick.
        switch (v.getId()) {
            case R.id.fl_bill: //输入管家
                onLeftTabClick(5);
                break;
            case R.id.fl_class_schedule: //课表卡
                onLeftTabClick(6);
                break;
            case R.id.fl_change_card: //换卡换习惯
                onLeftTabClick(7);
                break;
            case R.id.fl_business_card: //名片卡
                onLeftTabClick(8);
                break;
            case R.id.fl_sudoku: // 数独
                onLeftTabClick(74);
                break;
            case R.id.fl_maze: // 迷宫
                onLeftTabClick(75);
                break;
            case R.id.fl_copybook: // 字帖
                onLeftTabClick(76);
                break;
            case R.id.fl_paper_cutting: //剪纸
                onLeftTabClick(77);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_next_step:
                // The draft screen opens only if permission request 2 is granted; a denial does
                // nothing.
                PermissionRequester.getInstance().requestPermission(this, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isPermitted) {
                        if (isPermitted) {
                            Intent i = new Intent();
                            i.setClass(TemplatesHomeActivity.this, HomeDraftActivity.class);
                            // Passes the current tab code along with a fixed drafts index of 4.
                            i.putExtra("showTemplateDraftsIndex", mCurrentTab);
                            i.putExtra("showDraftsIndex", 4);
                            startActivity(i);
                        }
                    }
                });
                break;
            //输入管家
            case R.id.tv_bill_cloud: //云端输入点击
                // Switching to cloud also ends manage mode, restores the button label and hides
                // the manage button, which is shown only in local mode.
                billAdapter.setManage(false);
                tv_bill_manage.setText("管理");
                tv_bill_cloud.setSelected(true);
                tv_bill_local.setSelected(false);
                tv_bill_manage.setVisibility(View.GONE);
                billAdapter.setLocal(false);
                // The null guard falls back to an empty list.
                billAdapter.setList(cloudBills == null ? new ArrayList<>() : cloudBills);
                break;
            case R.id.tv_bill_local: //本地输入点击
                tv_bill_cloud.setSelected(false);
                tv_bill_local.setSelected(true);
                tv_bill_manage.setVisibility(View.VISIBLE);
                // In local mode, localBills supplies both the displayed list and the adapter's
                // local bill set.
                billAdapter.setLocal(true);

                billAdapter.setList(localBills == null ? new ArrayList<>() : localBills);

                billAdapter.setLocalBills(localBills == null ? new ArrayList<>() : localBills);
                break;
            case R.id.tv_bill_manage: //管理按钮点击
                // Flips manage mode, then sets the button label from the new state so the text
                // always matches the mode.
                billAdapter.setManage(!billAdapter.isManage());
                tv_bill_manage.setText(billAdapter.isManage() ? "完成" : "管理");
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView; without it EventBus would keep delivering events to
        // the destroyed activity.
        IEventBus.unRegister(this);
    }

    ///////////////////////////////////////////////////////////////////////////
    // EventBus
    ///////////////////////////////////////////////////////////////////////////

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        // Only EDIT_BILL is handled: localBills is reloaded from preferences and the adapter's
        // local set is replaced. Delivery on the main thread lets the adapter be touched directly.
        if (event.getId().equals("EDIT_BILL")) {
            List<Bill> billList = (List<Bill>) PreferenceStore.getObject(this, "SP_BILL");
            localBills = billList;
            billAdapter.setLocalBills(localBills == null ? new ArrayList<>() : localBills);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Each handled branch must end with finishRefresh, because onLeftTabClick refuses tab
        // changes until the refresh state returns to None.
        switch (mCurrentTab) {
            case 5://输入管家
                // On a cache hit, the grid and adapter are reinstalled without refetching, and the
                // adapter keeps the list it already holds.
                if (cloudBills != null && !cloudBills.isEmpty()) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
                    recyclerView.setAdapter(billAdapter);
                    mRefreshLayout.finishRefresh();
                } else {
                    // finishRefresh runs even when the list is null, so a failed load still
                    // unlocks the tabs; the cache stays empty and the next visit fetches again.
                    api.getBills(new OnGetBillsListener() {
                        @Override
                        public void onGetBills(List<Bill> list) {
                            if (list != null) {
                                cloudBills = list;
                                recyclerView.setLayoutManager(new GridLayoutManager(TemplatesHomeActivity.this, 3));
                                recyclerView.setAdapter(billAdapter);
                                billAdapter.setList(cloudBills);
                            }
                            mRefreshLayout.finishRefresh();
                        }
                    });
                }

                break;
            case 6://课表卡
                // Template tabs use a vertical list over the shared TemplatesAdapter, which is
                // reset to the tab's group.
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                adapter.reset(TemplatesBean.GROUP_ID_TIMETABLE_CARD);
                mRefreshLayout.finishRefresh();
                break;
            case 7://换卡换习惯
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                adapter.reset(TemplatesBean.GROUP_ID_RETURN_OR_EXCHANGE_CARD);
                mRefreshLayout.finishRefresh();
                break;
            case 8://名片卡
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(adapter);
                adapter.reset(TemplatesBean.GROUP_ID_NAME_CARD);
                mRefreshLayout.finishRefresh();
                break;
            case 74: //数独
            case 75: //迷宫
            case 76: // 字帖
            case 77: // 剪纸
                //moduleResource
                if (moduleResourceBeans != null && !moduleResourceBeans.isEmpty()) {
                    // Cached resources are filtered again for the current code, so switching from
                    // tab 74 to tab 76 needs no fetch.
                    moduleResourceListAdapter.setList(getCurrentData(mCurrentTab));
                    recyclerView.setLayoutManager(new GridLayoutManager(TemplatesHomeActivity.this, 3));
                    recyclerView.setAdapter(moduleResourceListAdapter);
                    mRefreshLayout.finishRefresh();
                } else {
                    api.getModuleResources(new OnGetBillsListener() {
                        @Override
                        public void onGetModuleResources(List<ModuleResourceBean> list) {
                            // An empty or null result is not cached, so the next module tab
                            // fetches from the server again; the refresh still finishes.
                            if (list != null && !list.isEmpty()) {
                                moduleResourceBeans = list;
                                recyclerView.setLayoutManager(new GridLayoutManager(TemplatesHomeActivity.this, 3));
                                recyclerView.setAdapter(moduleResourceListAdapter);
                                moduleResourceListAdapter.setList(getCurrentData(mCurrentTab));
                            }
                            mRefreshLayout.finishRefresh();
                        }
                    });
                }

                break;
            default:
                break;
        }

    }
}
