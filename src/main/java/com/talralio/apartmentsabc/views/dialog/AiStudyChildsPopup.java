/*
 * Shows the family's children in a popup anchored to another view and lets the user switch the
 * active child. onCreate binds the RecyclerView through ButterKnife, hands the constructor's list
 * to AiStudyChildsAdapter and listens for taps. Tapping a child not yet marked selected writes
 * that child's id and a ToolsHomeCardEntity built from its fields to PreferenceStore. It then
 * posts EVENT_CHANGE_CHILD_INFO so other screens can reload. Each tap that doesn't throw closes
 * the popup, and onDismiss releases the bindings made in onCreate.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.aiStudy.AiStudyChildsAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

import unnamed.PreferenceStore;

public class AiStudyChildsPopup extends AttachPopupView {
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private Unbinder unbinder;
    private List<FamilyDetailBean.Childrens> mChildInfoBeanList;
    private AiStudyChildsAdapter mAdapter;


    /**
     * The list is only stored here; the adapter is built from it later, in onCreate.
     */
    public AiStudyChildsPopup(@NonNull Context context, List<FamilyDetailBean.Childrens> mChildInfoBeanList) {
        super(context);
        this.mChildInfoBeanList = mChildInfoBeanList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ai_study_childs;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at the app's full width, so the list can span the screen.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        // Must run first because it fills mRecyclerView, which the next lines use; the returned
        // Unbinder is released in onDismiss.
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new AiStudyChildsAdapter(mChildInfoBeanList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<FamilyDetailBean.Childrens>() {
            @Override
            public void onCustomItemClick(int position, FamilyDetailBean.Childrens entity) {
                try {
                    // Tapping a child that is already selected writes nothing and posts no event;
                    // it only closes the popup.
                    if (!entity.isSelected()) {
                        long child_id = entity.getChild_id();
                        PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", entity.getChild_id());
                        ToolsHomeCardEntity toolsHomeCardEntity = new ToolsHomeCardEntity();
                        toolsHomeCardEntity.setName(entity.getScreen_name());
                        toolsHomeCardEntity.setImg_url(entity.getUser_avatar());
                        toolsHomeCardEntity.setGrade_id(entity.getGrade_id());   //年级
                        toolsHomeCardEntity.setClass_id(entity.getClass_id());   //班级
                        toolsHomeCardEntity.setChild_id(child_id);
                        toolsHomeCardEntity.setNote_num(entity.getNote_num());
                        toolsHomeCardEntity.setSemester(entity.getSemester());   //学期
                        // Both keys are written before the event is posted, so a receiver can read
                        // the new child from PreferenceStore.
                        PreferenceStore.putObject(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", toolsHomeCardEntity);
                        IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                    }
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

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
}
