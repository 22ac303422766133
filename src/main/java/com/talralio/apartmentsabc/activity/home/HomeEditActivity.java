/*
 * Lets the user pick and order the shortcut functions shown on the home screen, and opens a
 * function when its tile is tapped. A grid lists the currently selected functions and can be
 * reordered by dragging. A list shows every function grouped by type, and either view can add or
 * remove a function through the edit-click callback. Edits go into the shared HomeFuncManager
 * selection as they happen. They are saved on the server and in local storage only when the
 * header's right button is pressed. A successful save broadcasts an update event so other screens
 * can reload their shortcuts.
 */
package com.talralio.apartmentsabc.activity.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.ChineseStudyActivity;
import com.talralio.apartmentsabc.activity.cut.ImageCutActivity;
import com.talralio.apartmentsabc.activity.doc.WeChatPublicActivity;
import com.talralio.apartmentsabc.activity.doc.WpsPrintActivity;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.activity.foreign.ForeignStudyActivity;
import com.talralio.apartmentsabc.activity.foreign.TranslateActivity;
import com.talralio.apartmentsabc.activity.home.listener.OnItemEditClickListener;
import com.talralio.apartmentsabc.activity.ocr.OCRCameraActivity;
import com.talralio.apartmentsabc.activity.question.NewQuestionActivity;
import com.talralio.apartmentsabc.activity.text.TextHomeActivity;
import com.talralio.apartmentsabc.activity.wiki.SubWikiActivity;
import com.talralio.apartmentsabc.adapter.FuncAllAdapter;
import com.talralio.apartmentsabc.adapter.FuncIconAdapter;
import com.talralio.apartmentsabc.ar.ARActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.apartmentsabc.model.FuncType;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.office.OfficeHomeActivity;
import com.talralio.apartmentsabc.templates.TemplatesHomeActivity;
import com.talralio.apartmentsabc.v2.activity.mine.BaseWebActivity;
import com.talralio.apartmentsabc.views.StickerActivity;
import com.talralio.apartmentsabc.views.bill.BillActivity;
import com.talralio.apartmentsabc.views.label.LabelActivity;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.apartmentsabc.views.web.WebActivity;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.question.QuestionSortModel;
import com.talralio.common.listener.system.OnResultListsner;
import com.chad.library.adapter.base.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.HomeFuncManager;
import unnamed.Logger2;
import unnamed.UserManager;

/**
 * Listens for header right-button clicks and item clicks from both adapters. Edit mode is a UI
 * state mirrored across the header, the two text views and both adapters, and the code switches
 * them all together.
 */
public class HomeEditActivity extends MyActivity implements HomeHeaderView.OnHomeHeadRightClickListener, OnItemEditClickListener {

    /**
     * Header whose right text acts as the "done" button. The text is empty outside edit mode and
     * set while editing.
     */
    private HomeHeaderView head_view;
    private TextView tv_edit;//编辑
    private TextView tv_drag_tip;//拖拽提示
    /**
     * Created in initView. Used to record module usage and to upload the saved order, so it must
     * exist before any click callback runs.
     */
    private ServerApi api;

    @Override
    public int setLayoutId() {
        return 2131558643;
    }

    /**
     * Treats an empty or null token as logged out. In that case it shows a toast and returns
     * false, so callers can skip the launch.
     */
    public boolean hasLogin() {
        if (TextUtils.isEmpty(UserManager.getInstance().getToken())) {
            showToast(getResources().getString(2131886983));
            return false;
        }
        return true;
    }

    @Override
    public void initView() {
        // Registers with the event bus here, and onDestroy unregisters it, so the subscriber lives
        // exactly as long as the screen.
        api = new ServerApi(this);
        IEventBus.register(this);

        tv_edit = (TextView) findViewById(R.id.tv_edit);
        tv_drag_tip = (TextView) findViewById(R.id.tv_drag_tip);
        head_view = (HomeHeaderView) findViewById(R.id.head_view);

        RecyclerView rcv_selects = (RecyclerView) findViewById(R.id.rcv_selects);
        RecyclerView rcv_all = (RecyclerView) findViewById(R.id.rcv_all);
        rcv_selects.setLayoutManager(new GridLayoutManager(this, 4));
        rcv_all.setLayoutManager(new LinearLayoutManager(this));


        // Types feed the full list. The grid below is fed from a separate mutable copy of the
        // selected functions.
        List<FuncType> types = HomeFuncManager.getInstance().getFuncTypes();
        selects = new ArrayList<>();
        // Reloads the selection from storage into the manager before copying it. The grid is then
        // seeded from loadSelectedFuncs's result rather than whatever the manager held before.
        HomeFuncManager.getInstance().setSelectedFuncs(HomeFuncManager.getInstance().loadSelectedFuncs());
        selects.addAll(HomeFuncManager.getInstance().getSelectedFuncs());

        mAllAdapter = new FuncAllAdapter(this, types);
        rcv_all.setAdapter(mAllAdapter);
        rcv_all.setHasFixedSize(true);
        rcv_all.setNestedScrollingEnabled(false);
        rcv_selects.setHasFixedSize(true);
        rcv_selects.setNestedScrollingEnabled(false);

        selectAdapter = new FuncIconAdapter(selects);
        rcv_selects.setAdapter(selectAdapter);

        // Starts out of edit mode, with no "done" button text.
        head_view.setRightText("");

        // Dragging is always enabled, even before edit mode. The first drag is what switches the
        // screen into edit mode, through onItemDragStart.
        selectAdapter.getDraggableModule().setDragEnabled(true);
        selectAdapter.getDraggableModule().setOnItemDragListener(onItemDragListener);
    }

    @Override
    public void initData() {

    }

    /**
     * Drag callbacks for the selected grid. The start callback enters edit mode, and the end
     * callback copies the new order into the manager.
     */
    private OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Logger2.log("onItemDragStart");
            // Uses the full list's edit flag as the shared edit state, so repeated drags don't
            // reapply the same UI changes.
            if (!getAllAdapter(HomeEditActivity.this).isEdit()) {
                getHeadView(HomeEditActivity.this).setTitle("编辑功能");
                getTvEdit(HomeEditActivity.this).setVisibility(View.INVISIBLE);
                getTvDragTip(HomeEditActivity.this).setVisibility(View.VISIBLE);
                getHeadView(HomeEditActivity.this).setRightText("完成");
                getAllAdapter(HomeEditActivity.this).setEditMode(true);
                getSelectAdapter(HomeEditActivity.this).setEditMode(true);
            }
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Logger2.log("onItemDragEnd");
            // Updates only the in-memory selection after a reorder. The order reaches disk and
            // server only when onRightClick succeeds.
            HomeFuncManager.getInstance().setSelectedFuncs(getSelectAdapter(HomeEditActivity.this).getData());
        }
    };


    @Override
    public void initListener() {
        // initView must run first, because both adapters and views are created there.
        head_view.setOnHomeHeadRightClickListener(this);
        mAllAdapter.setOnItemEditClickListener(this);
        selectAdapter.setOnItemEditClickListener(this);
        // Does the same edit-mode switch as the first drag, but through an explicit tap.
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getHeadView(HomeEditActivity.this).setTitle("编辑功能");
                getTvDragTip(HomeEditActivity.this).setVisibility(View.VISIBLE);
                getTvEdit(HomeEditActivity.this).setVisibility(View.INVISIBLE);
                getHeadView(HomeEditActivity.this).setRightText("完成");
                getAllAdapter(HomeEditActivity.this).setEditMode(true);
                getSelectAdapter(HomeEditActivity.this).setEditMode(true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
    }


    /**
     * Maps a function id to its screen. Ids 3, 5, 7, 11 and 14 require a login, and ids with no
     * matching case start nothing. Whether or not a screen opens, a non-empty English name is
     * still reported through recordModule.
     */
    @Override
    public void onItemClick(HomeFuncInfo info) {
        Intent intent;
        switch (info.getId()) {
            // Id -1 opens another instance of this same edit screen.
            case -1:
                intent = new Intent(new Intent(HomeEditActivity.this, HomeEditActivity.class));
                break;
            case 0:
                intent = new Intent(new Intent(HomeEditActivity.this, StickerActivity.class));
                break;
            case 1:
                intent = new Intent(new Intent(HomeEditActivity.this, TextHomeActivity.class));
                // The extras pick the tab and text-edit flag that TextHomeActivity reads. Case 4
                // differs from case 1 only by omitting the boolean extra.
                intent.putExtra("office_text_edit_type", false);
                intent.putExtra("fragment_tab", 1);
                break;
            case 2:
                String url = getResources().getString(2131886989);
                String title = getResources().getString(2131886801);
                intent = new Intent(new Intent(HomeEditActivity.this, WebActivity.class));
                intent.putExtra("group", url);
                intent.putExtra("add_group", title);
                break;
            case 3:
                // On a failed login check, hasLogin has already shown its toast. A null intent
                // here suppresses the launch.
                if (hasLogin()) {
                    intent = new Intent(new Intent(HomeEditActivity.this, OCRCameraActivity.class));
                } else {
                    intent = null;
                }
                break;
            case 4:
                intent = new Intent(new Intent(HomeEditActivity.this, TextHomeActivity.class));
                intent.putExtra("fragment_tab", 1);
                break;
            case 5:
                if (hasLogin()) {
                    intent = new Intent(new Intent(HomeEditActivity.this, ARActivity.class));
                } else {
                    intent = null;
                }
                break;
            case 6:
                intent = new Intent(new Intent(HomeEditActivity.this, LabelActivity.class));
                break;
            case 7:
                if (hasLogin()) {
                    intent = new Intent(new Intent(HomeEditActivity.this, NewQuestionActivity.class));
                    intent.putExtra("activity_title", "拍题搜题");
                } else {
                    intent = null;
                }
                break;
            case 8:
                intent = new Intent(new Intent(HomeEditActivity.this, ChineseStudyActivity.class));
                break;
            case 9:
                intent = new Intent(new Intent(HomeEditActivity.this, ForeignStudyActivity.class));
                break;
            case 10:
                intent = new Intent(new Intent(HomeEditActivity.this, TranslateActivity.class));
                break;
            case 11:
                if (hasLogin()) {
                    intent = new Intent(new Intent(HomeEditActivity.this, SubWikiActivity.class));
                } else {
                    intent = null;
                }
                break;
            case 12:
                intent = new Intent(new Intent(HomeEditActivity.this, OfficeHomeActivity.class));
                break;
            case 13:
                intent = new Intent(new Intent(HomeEditActivity.this, WpsPrintActivity.class));
                break;
            case 14:
                if (hasLogin()) {
                    intent = new Intent(new Intent(HomeEditActivity.this, TemplatesHomeActivity.class));
                } else {
                    intent = null;
                }
                break;
            case 15:
                intent = new Intent(new Intent(HomeEditActivity.this, BillActivity.class));
                break;
            case 16:
                intent = new Intent(new Intent(HomeEditActivity.this, WeChatPublicActivity.class));
                break;
            case 17:
                intent = new Intent(new Intent(HomeEditActivity.this, ImageCutActivity.class));
                break;
            case 18:
                intent = new Intent(new Intent(HomeEditActivity.this, HomeDraftActivity.class));
                break;
            case 19:
                // Passes the page address and a title from resources to the generic web screen.
                intent = new Intent(this, BaseWebActivity.class);
                intent.putExtra("web_url", "https://mp.weixin.qq.com/mp/homepage?__biz=EXAMPLE_BIZ&hid=3&sn=EXAMPLE_SN&scene=18");
                intent.putExtra("activity_title", getResources().getString(2131887096));
                break;
            default:
                intent = null;
                break;
        }
        // Null means a login was missing or the id was unknown.
        if (intent != null) {
            startActivity(intent);
        }
        // Recording happens even when no screen was opened, for example when the login check
        // failed.
        if (!TextUtils.isEmpty(info.getName_en())) {
            api.recordModule(info.getName_en());
        }
    }

    @Override
    public void onItemEditClick(boolean isSway, HomeFuncInfo info) {
        // isSway true means add. False means remove, which the manager may refuse through
        // canRemove, and the toast then reports the minimum of 3 kept functions.
        if (isSway) {//add
            HomeFuncManager.getInstance().addFunc(info);
        } else {//remove
            if (HomeFuncManager.getInstance().canRemove()) {
                HomeFuncManager.getInstance().removeFunc(info);
            } else {
                showToast("最少保留3个");
            }
        }
        // Rebuilds the grid from the manager after every add or remove attempt, including refused
        // removals. The grid therefore always matches the manager's selection.
        selects.clear();
        selects.addAll(HomeFuncManager.getInstance().getSelectedFuncs());
        selectAdapter.setList(selects);
        // Sets edit mode on the full list again after its item was changed.
        mAllAdapter.setEditMode(true);
    }

    /**
     * Saves the current grid order. Each selected function contributes its English name in grid
     * order; for example, a grid of A, B, C sends [A, B, C].
     */
    @Override
    public void onRightClick(int type) {
        List<HomeFuncInfo> funcs = selectAdapter.getData();
        QuestionSortModel model = new QuestionSortModel();
        model.setUser_id(String.valueOf(getUsrId()));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < funcs.size(); i++) {
            ids.add(funcs.get(i).getName_en());
        }
        // Shows the loading indicator until the server answers. disLoading runs in both the
        // success and the failure branch.
        showLoading(true);
        api.saveHomeFuncs(ids, new OnResultListsner() {
            @Override
            public void onResult(boolean success, String msg) {
                // Only after the server accepts the list does the UI leave edit mode and the
                // selection get written locally. On failure the screen stays in edit mode with
                // unsaved changes.
                if (success) {
                    getTvEdit(HomeEditActivity.this).setVisibility(View.VISIBLE);
                    getTvDragTip(HomeEditActivity.this).setVisibility(View.GONE);
                    getHeadView(HomeEditActivity.this).setRightText("");
                    // Saves to local storage first, then sets the same list in memory, so the
                    // manager and storage end up holding the same selection.
                    HomeFuncManager.getInstance().saveSelectedFuncs(funcs);
                    HomeFuncManager.getInstance().setSelectedFuncs(funcs);
                    getSelectAdapter(HomeEditActivity.this).setEditMode(false);
                    getAllAdapter(HomeEditActivity.this).setEditMode(false);
                    getHeadView(HomeEditActivity.this).setTitle("全部功能");
                    // Tells other screens that the home functions changed so they can refresh.
                    EventBus.getDefault().post(new EventBusEntity("EVENT_UPDATE_HOME_FUNC"));
                } else {
                    showToast(msg);
                }
                disLoading();
            }
        });
    }

    //all功能
    private FuncAllAdapter mAllAdapter;
    //常用功能
    private FuncIconAdapter selectAdapter;
    /**
     * Working copy shown by the selection grid. It is cleared and refilled from the manager after
     * each add or remove.
     */
    private List<HomeFuncInfo> selects;

    /**
     * Static accessors let the anonymous listener classes reach the private fields through an
     * explicit activity reference.
     */
    public static HomeHeaderView getHeadView(HomeEditActivity activity) {
        return activity.head_view;
    }

    public static FuncAllAdapter getAllAdapter(HomeEditActivity activity) {
        return activity.mAllAdapter;
    }

    public static FuncIconAdapter getSelectAdapter(HomeEditActivity activity) {
        return activity.selectAdapter;
    }

    public static TextView getTvDragTip(HomeEditActivity activity) {
        return activity.tv_drag_tip;
    }

    public static TextView getTvEdit(HomeEditActivity activity) {
        return activity.tv_edit;
    }
}
