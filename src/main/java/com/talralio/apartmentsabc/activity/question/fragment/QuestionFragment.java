/*
 * Shows the user's question categories in a three-column grid, lets them be renamed, deleted or
 * reordered, and saves the result to the server. QuestionApi.getQuestionSorts delivers data to
 * onGetQuestionSort, which fills the adapter and ends the pull-to-refresh. Loads come from the
 * pull gesture, from initData's autoRefresh and from event-bus codes 10060 and 10065. The
 * adapter's item type (0 default, 1 delete, 2 sort) is the screen mode, and it is set here only by
 * setRightIconStatus, which also updates the tip and tells the host. Edits set needSave, and the
 * left and right buttons check that flag to decide whether the save dialog must ask first.
 */
package com.talralio.apartmentsabc.activity.question.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.PieceManager;
import com.talralio.apartmentsabc.activity.question.QuestionSubjectDetailActivity;
import com.talralio.apartmentsabc.activity.question.adapter.QuestionsListAdapter;
import com.talralio.apartmentsabc.activity.question.dialog.ConfirmDialog;
import com.talralio.apartmentsabc.activity.question.dialog.SubjectEditDialog;
import com.talralio.apartmentsabc.activity.question.listener.QuestionItemTouchHelperCallback;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.eventbus.MessageEvent;
import com.talralio.common.api.QuestionApi;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.question.QuestionSort;
import com.talralio.common.listener.question.OnGetQuestionSortListener;
import com.talralio.common.listener.system.OnResultListsner;
import com.talralio.widget.listener.OnDialogClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;
import unnamed.UserManager;

public class QuestionFragment extends LazyLoadFragment implements OnGetQuestionSortListener, QuestionsListAdapter.OnQuestionItemClickListener, View.OnClickListener, OnRefreshListener {

    private SmartRefreshLayout mRefreshLayout;

    private QuestionsListAdapter adapter;
    private QuestionApi api;
    private SubjectEditDialog mDialog;
    private TextView tvTip;
    private ConfirmDialog saveDialog;

    /**
     * Read from the question_cam_type argument in initView and forwarded unchanged to the detail
     * activity. It is 0 when the argument is absent.
     */
    private int mFromType;//来源类型

    @Override
    public int setLayoutId() {
        return R.layout.fm_question; //题本fragment
    }

    /**
     * Stores type under question_cam_type, the same key that initView reads back.
     */
    public static QuestionFragment newInstance(int type){
        QuestionFragment fragment = new QuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("question_cam_type", type);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void initView(View mParentView) {
        api = new QuestionApi(getContext());

        mRefreshLayout = mParentView.findViewById(R.id.sl_refresh);   //下拉刷新
        tvTip = mParentView.findViewById(R.id.message);  //提示文字
        RecyclerView rcvSort = mParentView.findViewById(R.id.rcv_ques);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3);  //网格布局 每行3个
        rcvSort.setLayoutManager(layoutManager);
        adapter = new QuestionsListAdapter(new ArrayList<QuestionSort>());   //adapter 里面显示 题本
        rcvSort.setAdapter(adapter);

        // Attaches drag handling to the grid, built around the same adapter that holds the
        // category list.
        ItemTouchHelper.Callback callback = new QuestionItemTouchHelperCallback(adapter);  //拖动排序的回调
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcvSort);

        rcvSort.setHasFixedSize(true);
        rcvSort.setNestedScrollingEnabled(false);

        //获取来源类型
        mFromType = getArguments().getInt("question_cam_type", 0);
    }

    @Override
    public void initData() {
        String mTitle = getArguments().getString("activity_title");
        TextUtils.isEmpty(mTitle);
        // Starting the refresh is what triggers the first load, through the onRefresh listener, so
        // the list fills without a pull gesture.
        mRefreshLayout.autoRefresh();  //下拉刷新:自动刷新 进去后第一时间刷新
        new ServerApi(getContext()).recordModule("incutio");
        AnalyticsTracker.getInstance().onEvent(getContext(), "cjctb", "学习-云端错题本" + UserManager.getInstance().getUserLabel());
    }

    @Override
    public void initListener() {
        // Paired with unRegister in onDestroy, so onEvent keeps reloading until the fragment is
        // destroyed.
        IEventBus.register(this);

        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        adapter.setOnQuestionItemClickListener(this);
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A long press on any item switches straight to delete mode (1) and consumes the
                // event.
                setRightIconStatus(1);   //长按进入删除状态
                return true;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both codes trigger the same non-forced reload. The result arrives in onGetQuestionSort
        // like any other load.
        if (event.getEventCode() == 10060){
            api.getQuestionSorts(false,this);   //重新获取题本分类
        } else if (event.getEventCode() == 10065){
            api.getQuestionSorts(false,this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Override
    public void onGetQuestionSort(List<QuestionSort> sorts,String msg) {
        // A null list means failure: the previous items stay on screen and msg is shown. The
        // refresh indicator is stopped in both branches.
        if (sorts != null){
            adapter.setMDatas(sorts);
        }else{
            showToast(msg);
        }
        mRefreshLayout.finishRefresh();  //结束刷新
    }
    @Override
    public void onItemClick(QuestionSort bean) {   //点击题本分类 打开题目列表
        // The detail screen receives the category id, its name for the title, and the source type
        // this fragment was created with.
        Intent subjectIntent = new Intent(getContext(), QuestionSubjectDetailActivity.class);
        subjectIntent.putExtra("question_cate_id", bean.getId()); // 题目列表需要
        subjectIntent.putExtra("question_cate_name", bean.getCate_name()); // 标题
        subjectIntent.putExtra("question_cam_type", mFromType); // 来源
        startActivity(subjectIntent);
    }

    /**
     * Set by item move, delete and drag; cleared when sortQuestions reports success or edits are discarded on exit.
     */
    private boolean needSave = false;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passes true, unlike the event and discard reloads, which pass false. Every pull also
        // clears PieceManager's beans.
        api.getQuestionSorts(true,this);
        PieceManager.getInstance().clearBeans();

    }



    /**
     * Toggles the mode from the right icon: delete (1) or sort (2) go back to default 0, and
     * default goes to sort. For example, type 0 becomes 2, and a second tap returns it to 0.
     * needSave is not checked here, so pending edits stay flagged.
     */
    public void doManage(){//对应引用的点击管理
        if (adapter.getItem_type() == 2){
            setRightIconStatus(0);
        }else if (adapter.getItem_type() == 1){
            setRightIconStatus(0);
        }else{
            setRightIconStatus(2);
        }
    }

    /**
     * Returns to default only when nothing is unsaved; otherwise the save dialog with exit false
     * decides.
     */
    public void onRightClick() {
        if (needSave){  //有未保存的修改
            showSaveDialog(false);   //显示保存的对话框
        }else{
            setRightIconStatus(0);   //0是默认状态  1是删除时的状态
        }
    }

    public void onLeftClick() {
        // In mode 0 the user is leaving, so the host is told with QUESTION_BOOK_FINISH. In delete
        // mode, unsaved edits prompt the save dialog with exit true. Sort mode drops back to 0
        // without checking needSave.
        if (adapter.getItem_type() == 0){// 0是默认状态  1是删除时的状态
            //退出
            EventBus.getDefault().post(new EventAyncObject("QUESTION_BOOK_FINISH",null));
        }else if (adapter.getItem_type() == 1){   // 删除时默认的是1
            if (needSave){
                showSaveDialog(true);
            }else{
                setRightIconStatus(0);
            }

        }else{//正在排序中
            setRightIconStatus(0);
        }
    }

    @Override
    public void onClick(final View v) {
        final int vId = v.getId();
        if (vId == R.id.right_icon){
            doManage();
        }
    }


    @Override
    public void onItemDrag(int type) {
        // Applies whatever mode the adapter passes in, with the same tip and broadcast as a manual
        // switch.
        setRightIconStatus(type);
    }

    @Override
    public void onItemMove() {
        needSave = true;
    }

    @Override
    public void onItemDelete(QuestionSort mQuesSort) {

        // Only marks the list as changed. Nothing reaches the server until the save dialog's
        // confirm submits adapter.getData().
        needSave = true;
    }

    @Override
    public void onItemEdit(QuestionSort mQuesSort) {
        showEditDialog(mQuesSort);
    }

    /**
     * 显示编辑分类的对话框
     */
    private void showEditDialog(QuestionSort mQuesSort){
        // The edit dialog is created once and reused. Each time, bindSort receives the whole list
        // together with the chosen category.
        if (mDialog == null){
            mDialog = new SubjectEditDialog(getContext());
        }
        mDialog.bindSort(adapter.getData(),mQuesSort);
        // Skips show when the dialog is already visible, for example on a repeated edit tap.
        if (!mDialog.isShowing())
            mDialog.show();
    }

    private void showSaveDialog(final boolean exit) {
        // Built once, but its message is overwritten and its listener replaced on every call, so
        // the callbacks always see the latest exit value.
        if (saveDialog == null) {
            saveDialog = new ConfirmDialog(getContext()).setMessage("是否保存编辑设置。");
        }
        saveDialog.setMessage((exit ? "是否保存编辑设置。" : "是否保存操作？"));
        saveDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public boolean onSureClick() {   //确定保存 提交排序结果
                if (adapter != null) {
                    api.sortQuestions(adapter.getData(), new OnResultListsner() {
                        @Override
                        public void onResult(boolean isSuccess,String msg) {
                            if (isSuccess){
                                needSave = false;
                                setRightIconStatus(0);
                            }else{
                                showToast(msg);
                            }
                        }
                    });
                }
                // Returning true closes the dialog before the server answers. needSave is cleared
                // and the mode reset only on success; a failure keeps needSave set and shows msg.
                return true;
            }

            @Override
            public boolean onCancelClick() {  //不保存
                // Without exit, cancel just closes the dialog and keeps both the edits and
                // needSave. With exit, the edits are dropped by returning to default and reloading
                // the list from the server.
                if (exit){  //退出编辑时恢复默认状态并重新获取数据
                    needSave = false;
                    setRightIconStatus(0);
                    api.getQuestionSorts(false,QuestionFragment.this);

                }
                return true;
            }
        });
        if (!saveDialog.isShowing())
            saveDialog.show();
    }
    private OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Logger2.debug("onItemDragStart");
            // Drag start enters delete mode unless it is already active, so a drag also shows the
            // save-to-apply tip.
            if (adapter.getItem_type() != 1)
                setRightIconStatus(1);
        }
        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            // Fires for every move step, so any reordering marks the list as unsaved.
            needSave = true;
        }
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Logger2.debug("onItemDragEnd");
        }
    };



    /**
     * 切换管理状态
     * @param type   0是默认状态  1是删除状态  2是排序状态
     */
    public void setRightIconStatus(int type){
        // The adapter's item type is the mode that doManage, onLeftClick and the drag listener
        // read back.
        adapter.setItemType(type);

        // Sort mode shows the reorder hint and delete mode shows the save-to-apply hint. Default
        // sets the reorder text but hides the tip, so type 0 leaves it GONE.
        if (type == 2){
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText("长按可以改变顺序");
        }else{
            tvTip.setText(type == 1? "删除后点保存生效" : "长按可以改变顺序");
            tvTip.setVisibility(type == 1? View.VISIBLE : View.GONE);  //显示还是隐藏
        }

        // Every call is broadcast as QUESTION_BOOK_MANAGE with the type in the bundle, even when
        // the mode does not change.
        Bundle mEventBundle = new Bundle();
        mEventBundle.putInt("type",type);
        EventBus.getDefault().post(new EventAyncObject("QUESTION_BOOK_MANAGE",mEventBundle));
    }
}
