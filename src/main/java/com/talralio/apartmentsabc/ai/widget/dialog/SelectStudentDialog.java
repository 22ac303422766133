/*
 * Shows a bottom sheet with a five-column grid of class groups and their students, and reports the
 * chosen student or students when the confirm button is pressed. The constructor chosen sets the
 * mode: a label index for single selection reported together with that index, a record flag passed
 * through to the adapter, or a push flag with preselected students for multi-selection. onCreate
 * builds the adapter from the node list, applies any preselection through refreshView and
 * subscribes to the second-level provider's callbacks. Those callbacks change the select flags on
 * the shared StudentItemNode objects, which the confirm handler later reads. Every click ends by
 * dismissing the popup.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.node.tree.SelectStudentNoteAdapter;
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SelectStudentSecondNodeProvider;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.ClassRootNode;
import com.talralio.common.bean.ai.PushEntity;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectStudentDialog extends BottomPopupView {
    private Unbinder mUnbinder;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    @BindView(R.id.tv_dialog_tip)
    TextView mTvDialogTip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectStudentNoteAdapter mAdapter;
    /**
     * Last student reported by either provider callback, or found by a scan on confirm; it stays
     * null until one of these happens.
     */
    private StudentItemNode mCurrentEntity;
    /**
     * Push-mode selection, rebuilt from the select flags on each tap. It is created in onCreate,
     * so refreshView and confirm depend on onCreate having run.
     */
    private List<StudentItemNode> mCurrentListEntity;
    /**
     * Set only by the first constructor; otherwise it stays 0 and is still passed to mListener.
     */
    private int mLabelIndex;
    /**
     * Roots are expected to be ClassRootNode with StudentItemNode children; every scan in this
     * class skips other node types.
     */
    private List<BaseNode> mListFirs;
    private OnCustomItemClickListener<StudentItemNode> mListener;
    private OnCustomItemClickListener<List<StudentItemNode>> mListeners;
    private boolean mShowRecord;
    private boolean mIsShowPush;
    List<PushEntity.StudentDate> mPushStudent;

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void OnClickViewListener(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Push mode hands over the whole selection, which may be empty. Nothing is
                // reported if no list listener was set.
                if(mIsShowPush){
                    if(mListeners != null){
                        mListeners.onCustomItemClick(mCurrentListEntity);
                    }
                }else{
                    // With no single-student listener, the choice is posted on the default
                    // EventBus instead, carrying the student and type 100. Nothing is posted if no
                    // student was tapped.
                    if(mListener == null){
                        if(mCurrentEntity != null){
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("current_student",mCurrentEntity);
                            bundle.putInt("select_student_type",100);
                            EventBus.getDefault().post(new EventAyncObject("SELECTSTUDENT_MESSAGE",bundle));
                        }
                    }else{
                        // If no tap was recorded, for example when only preset flags exist, the
                        // first selected student in list order is used. isHas breaks out of both
                        // loops. If no student is selected, the listener receives null.
                        if(mCurrentEntity == null){
                            boolean isHas = false;
                            for (int i = 0; i < mListFirs.size(); i++) {
                                if (mListFirs.get(i) instanceof ClassRootNode) {
                                    ClassRootNode parentNode = (ClassRootNode) mListFirs.get(i);
                                    for (int j = 0;j < parentNode.getChildNode().size();j++) {
                                        if(parentNode.getChildNode().get(j) instanceof StudentItemNode){
                                            StudentItemNode childNode = (StudentItemNode) parentNode.getChildNode().get(j);
                                            if (childNode.isSelect()){
                                                mCurrentEntity = childNode;
                                                isHas = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                                if(isHas){
                                    break;
                                }
                            }
                        }
                        mListener.onCustomItemClick( mLabelIndex, mCurrentEntity);
                    }
                }
                break;
        }
        // Also reached for cancel, which therefore closes the popup without notifying anyone.
        dismiss();
    }

    /**
     * Single-selection mode; labelIndex is echoed back to mListener on confirm.
     */
    public SelectStudentDialog(@NonNull Context context, int labelIndex, List<BaseNode> lists) {
        super(context);
        mListFirs = lists;
        mLabelIndex = labelIndex;
    }

    /**
     * The record flag is only forwarded to the adapter and changes nothing else in this class.
     */
    public SelectStudentDialog(@NonNull Context context, boolean showRecord, List<BaseNode> lists) {
        super(context);
        mListFirs = lists;
        mShowRecord = showRecord;
    }
    /**
     * Push (multi-select) mode; a null push list leaves nothing preselected.
     */
    public SelectStudentDialog(@NonNull Context context,List<BaseNode> lists,boolean isShowPush,List<PushEntity.StudentDate> push) {
        super(context);
        mListFirs = lists;
        mIsShowPush = isShowPush;
        mPushStudent = push;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.window_select_student_dialog;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        // Created here rather than in a constructor, which is why refreshView must not be called
        // before onCreate.
        mCurrentListEntity = new ArrayList<>();
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 5);
        mAdapter = new SelectStudentNoteAdapter(true,mShowRecord,mIsShowPush);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is given the same node list, so flags changed through the provider callbacks
        // are the ones the scans read.
        mAdapter.setList(mListFirs);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.scheduleLayoutAnimation(); // 重新展示动画
        if(mIsShowPush){
            // Starts the counter at zero; refreshView replaces it below when a push list was
            // given.
            mTvDialogTip.setText(Html.fromHtml("已选择  <font color=\"#4A78F6\">0</font>  名学生"));
        }
        if(mPushStudent != null){
            refreshView(mPushStudent);
        }
        mAdapter.secondNodeProvider.setOnItemSelectedListener(new SelectStudentSecondNodeProvider.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BaseNode node) {
                // The cast assumes the provider reports only student nodes.
                mCurrentEntity = (StudentItemNode) node;
                // Single selection: every student's flag in every class is cleared and then the
                // tapped one is set, so only it stays selected. setSelect(true) repeats once per
                // class root with the same result.
                if(!mIsShowPush){
                    List<BaseNode> list = mAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof ClassRootNode) {
                            ClassRootNode parentNode = (ClassRootNode) list.get(i);
                            for (int j = 0; j < parentNode.getChildNode().size(); j++) {
                                if(parentNode.getChildNode().get(j) instanceof StudentItemNode){
                                    StudentItemNode childNode = (StudentItemNode) parentNode.getChildNode().get(j);
                                    childNode.setSelect(false);
                                }
                            }
                            mCurrentEntity.setSelect(true);
                        }
                    }
                }else{//推送
                    // Push mode toggles the tapped student and then recounts from the flags.
                    // Example: with 3 selected, tapping a selected student gives a count of 2 and
                    // a list of those 2.
                    if(mCurrentEntity.isSelect()){
                        mCurrentEntity.setSelect(false);
                    }else{
                        mCurrentEntity.setSelect(true);
                    }
                    mCurrentListEntity.clear();
                    int count = 0;
                    for (int i = 0; i < mListFirs.size(); i++) {
                        if (mListFirs.get(i) instanceof ClassRootNode) {
                            ClassRootNode parentNode = (ClassRootNode) mListFirs.get(i);
                            for (int j = 0; j < parentNode.getChildNode().size(); j++) {
                                if(parentNode.getChildNode().get(j) instanceof StudentItemNode){
                                    StudentItemNode childNode = (StudentItemNode) parentNode.getChildNode().get(j);
                                    if(childNode.isSelect()){
                                        count++;
                                        mCurrentListEntity.add(childNode);
                                    }
                                }
                            }
                        }
                    }
                    String text = "已选择  <font color=\"#4A78F6\">" + count + "</font>  名学生";
                    mTvDialogTip.setText(Html.fromHtml(text));
                }
                // Refreshes the whole grid because any number of cells may have changed their
                // flags.
                mAdapter.notifyDataSetChanged();
            }
        });

        mAdapter.secondNodeProvider.setOnItemRecordSelectedListener(new SelectStudentSecondNodeProvider.OnItemRecordSelectedListener() {
            @Override
            public void onItemRecordSelected(BaseNode node) {
                // The record callback only remembers the student; flags and grid stay unchanged.
                mCurrentEntity = (StudentItemNode) node;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<StudentItemNode> listener) {
        this.mListener = listener;
    }
    public void setOnItemClickListener(OnCustomItemClickListener<List<StudentItemNode>> listener){
        this.mListeners = listener;
    }

    /**
     * Marks each student whose id matches an entry in students, stopping at the first match.
     * Earlier flags are not cleared, but only matching students are counted and listed. Example:
     * students 1, 2 and 3 with push ids 2 and 5 select student 2 and show a count of 1.
     */
    public void refreshView(List<PushEntity.StudentDate> students){
        mCurrentListEntity.clear();
        int count = 0;
        for (int i = 0; i < mListFirs.size(); i++) {
            if (mListFirs.get(i) instanceof ClassRootNode) {
                ClassRootNode parentNode = (ClassRootNode) mListFirs.get(i);
                for (int j = 0; j < parentNode.getChildNode().size(); j++) {
                    if(parentNode.getChildNode().get(j) instanceof StudentItemNode) {
                        StudentItemNode childNode = (StudentItemNode) parentNode.getChildNode().get(j);
                        for (int k = 0;k < students.size();k++){
                            if(childNode.getStudent_id() == students.get(k).getStudent_id()){
                                childNode.setSelect(true);
                                count++;
                                mCurrentListEntity.add(childNode);
                                break;
                            }
                        }
                    }
                }
            }
        }
        String text = "已选择  <font color=\"#4A78F6\">" + count + "</font>  名学生";
        mTvDialogTip.setText(Html.fromHtml(text));
        mAdapter.notifyDataSetChanged();
    }
}
