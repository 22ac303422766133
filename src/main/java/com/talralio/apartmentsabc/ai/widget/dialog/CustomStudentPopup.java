/*
 * A partial-shadow popup for choosing several students, laid out as class nodes with their
 * students as children in a four-column grid. Tapping a student toggles its flag and keeps its
 * class flag in step: any deselect clears the class flag, and it is set once every student of the
 * class is selected. The grid is then refreshed and a SELECTSTUDENT_MESSAGE event is posted. Reset
 * clears every flag; confirm collects the selected students' ids and nodes, passes them to each
 * listener that is set, and dismisses. The flags live on the node objects of the list the caller
 * passed in.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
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
import com.talralio.apartmentsabc.ai.adapter.node.tree.provider.SelectStudentSecondOtherNodeProvider;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ai.ClassRootNode;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CustomStudentPopup extends PartShadowPopupView {

    private Unbinder unbinder;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;


    SelectStudentNoteAdapter nodeAdapter;

    /**
     * Each element must be a ClassRootNode whose children are StudentItemNode objects, because
     * reset and confirm cast them without checking.
     */
    List<BaseNode> mListFirst;

    List<StudentItemNode> mStudentItemNodes;
    /**
     * Filled on each confirm and reused, so a listener that keeps this reference will see its
     * contents change at the next confirm.
     */
    List<Integer> integers;


    private OnCustomItemClickListener<List<Integer>> mListener;
    private onItemsClickListener listener;
    private onItemsClickListener itemClickListener;

    public CustomStudentPopup(@NonNull Context context, List<BaseNode> mListFirst) {
        super(context);
        this.mListFirst = mListFirst;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_student_popup;
    }

    public void setItemClickListener(onItemsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * This listener receives only the student ids.
     */
    public void setOnCustomItemClickListener(OnCustomItemClickListener<List<Integer>> mListener) {
        this.mListener = mListener;
    }

    @OnClick({R.id.tv_reset, R.id.tv_confirm})
    public void OnClickView(View view) {

        switch (view.getId()) {
            case R.id.tv_reset:
                // Clears the class and student flags and redraws the grid, leaving the popup open.
                for (int i = 0; i < mListFirst.size(); i++) {
                    ClassRootNode classRootNode = (ClassRootNode) mListFirst.get(i);
                    classRootNode.setSelect(false);
                    for (int j=0;j<classRootNode.getChildNode().size();j++){
                        StudentItemNode itemNode = (StudentItemNode)classRootNode.getChildNode().get(j);
                        itemNode.setSelect(false);
                    }
                }
                nodeAdapter.setList(mListFirst);
                nodeAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm:
                // Both reused lists are emptied before collecting. For example, class A with
                // student 1 selected and student 2 not, and class B with student 3 selected, gives
                // ids [1, 3] with the matching nodes in the same order.
                integers.clear();
                mStudentItemNodes.clear();
                for (int i = 0; i < mListFirst.size(); i++) {
                    ClassRootNode classRootNode = (ClassRootNode) mListFirst.get(i);
                    if (classRootNode.getChildNode() != null && classRootNode.getChildNode().size() > 0) {
                        for (int j = 0; j < classRootNode.getChildNode().size(); j++) {
                            StudentItemNode selectStudentItem = (StudentItemNode) classRootNode.getChildNode().get(j);
                            if (selectStudentItem.isSelect()) {
                                integers.add(selectStudentItem.getStudent_id());
                                mStudentItemNodes.add(selectStudentItem);
                            }
                        }
                    }
                }
                if (mListener != null) {
                    mListener.onCustomItemClick(integers);
                }

                if (itemClickListener != null) {
                    itemClickListener.onClick(integers, mStudentItemNodes);
                }
                // Dismissed only after both listeners have run.
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        nodeAdapter = new SelectStudentNoteAdapter(0);
        mRecyclerView.setAdapter(nodeAdapter);
        // The result lists are created here, so confirm relies on onCreate having run first.
        integers = new ArrayList<>();
        mStudentItemNodes = new ArrayList<>();
        nodeAdapter.setList(mListFirst);
        mRecyclerView.scheduleLayoutAnimation();
        nodeAdapter.secondOtherNodeProvider.setOnItemSelectedListener(new SelectStudentSecondOtherNodeProvider.OnItemSelectedListener() {
            @Override
            public void onItemSelected(BaseNode selectedNode) {

                StudentItemNode selectStudentItem = (StudentItemNode) selectedNode;
                int class_id=selectStudentItem.getClass_id();
                // Deselecting a student clears the flag of the class node whose id matches the
                // student's class_id.
                if (selectStudentItem.isSelect()) {
                    selectStudentItem.setSelect(false);
                    List<BaseNode> parentNodes = nodeAdapter.getData();
                    for (int i=0;i<parentNodes.size();i++){
                        if (parentNodes.get(i) instanceof ClassRootNode){
                            ClassRootNode classRootNode= (ClassRootNode) parentNodes.get(i);
                            if (classRootNode.getId()==class_id){
                                classRootNode.setSelect(false);
                            }
                        }
                    }
                } else {
                    selectStudentItem.setSelect(true);
                    List<BaseNode> parentNodes = nodeAdapter.getData();
                    for (int i=0;i<parentNodes.size();i++){
                        if (parentNodes.get(i) instanceof ClassRootNode){
                            ClassRootNode classRootNode= (ClassRootNode) parentNodes.get(i);
                            if (classRootNode.getId()==class_id){
                                // The class flag is set only when all of its StudentItemNode
                                // children are selected; children of other types are not counted.
                                // For example, in a class of three with two selected, tapping the
                                // third sets the class flag.
                                boolean isselect=true;
                                for (int j=0;j<classRootNode.getChildNode().size();j++){
                                    if (classRootNode.getChildNode().get(j) instanceof StudentItemNode){
                                        StudentItemNode itemNode = (StudentItemNode)classRootNode.getChildNode().get(j);
                                        if (!itemNode.isSelect()){
                                            isselect=false;
                                        }
                                    }
                                }
                                if (isselect){
                                    classRootNode.setSelect(true);
                                }
                            }
                        }
                    }
                }
                nodeAdapter.notifyDataSetChanged();

                // Carries no payload; it only reports that the selection changed.
                EventBus.getDefault().post(new EventAyncObject("SELECTSTUDENT_MESSAGE", null));
            }

        });

    }

    /**
     * View bindings are released when the popup is dismissed, not when it is destroyed.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * The ids and nodes arrive in the same order, one id per node.
     */
    public interface onItemsClickListener {
        void onClick(List<Integer> listIds, List<StudentItemNode> studentItemNodes);
    }
}
