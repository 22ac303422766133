/*
 * Lists the courses of one school-stage tab, each with its alias and an icon from the upload URL
 * or a fallback image. A tap first goes through PermissionRequester. Only when that reports
 * success does the adapter save the course's stage, reset the global ClassConfig grade for the
 * tab, put the course into CollectIdStore and open SubDetailActivity. A false result leaves all of
 * that state untouched and opens nothing.
 */
package com.talralio.apartmentsabc.activity.wiki.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.SubDetailActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ClassConfig;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ApiUrls;
import unnamed.CollectIdStore;
import unnamed.GradeClassHelper;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;
import unnamed.SubjectDetailStore;

public class SubListAdapter extends BaseQuickAdapter<OnGetCourseEntity, BaseViewHolder> {

    /**
     * Tab index fixed at construction. initClassInfo maps 0, 1 and 2 to three grade presets and
     * leaves ClassConfig alone for any other value.
     */
    private int mTab;

    public SubListAdapter(@Nullable List<OnGetCourseEntity> data, int tab) {
        super(R.layout.item_sub_list, data);
        mTab = tab;
    }

    @Override
    public void convert(BaseViewHolder holder, OnGetCourseEntity item) {
        holder.setText(R.id.tv_sub_list, item.getAlias());
        if (!TextUtils.isEmpty(item.getIcon_uri())) {
            ImageUtil.loadUrlImageWithFallback(getContext(), ApiUrls.getUploadUrl(item.getIcon_uri()), (ImageView) holder.getView(R.id.iv_sub_cover), R.mipmap.me_nation_icon);
        } else {
            // Setting the fallback explicitly keeps a recycled row from showing the previous
            // item's icon.
            holder.setImageResource(R.id.iv_sub_cover, R.mipmap.me_nation_icon);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionRequester.getInstance().request(getContext(), 2,
                        new OnCustomItemClickListener<Boolean>() {
                            @Override
                            public void onCustomItemClick(boolean result) {
                                if (result) {
                                    // The stage is written to both stores before initClassInfo
                                    // runs and before the activity starts, so the opened screen
                                    // starts with the tapped course's stage.
                                    PreferenceStore.putInt(getContext(), SPKey.QUESTION_BANK_ENCYCLOPEDIA_GRADE.getKey(), item.getStage());
                                    SubjectDetailStore.getInstance(getContext()).setStage(item.getStage());
                                    initClassInfo(mTab);

                                    // Clearing the collect type and setting the name and course
                                    // replaces whatever CollectIdStore held from an earlier tap.
                                    CollectIdStore.getInstance().setCollectType(null);
                                    CollectIdStore.getInstance().setSubjectName(item.getAlias());
                                    CollectIdStore.getInstance().setCourse(item);

                                    Intent intent = new Intent(getContext(), SubDetailActivity.class);
                                    intent.putExtra("activity_title", item.getAlias());
                                    // Unlike the collection list, subject_en is an empty string
                                    // here and wiki_subject_id carries the course id.
                                    intent.putExtra("subject_en", "");
                                    intent.putExtra("wiki_subject_id", item.getCourseId());
                                    getContext().startActivity(intent);
                                }
                            }
                        },
                        PermissionConstants.DEFAULT);
            }
        });
    }

    private void initClassInfo(int tab) {
        // Each branch runs only when the tab's grade isn't already current, so an unchanged stage
        // keeps the class already chosen. For example, tab 1 with grade 3 already set changes
        // nothing, while tab 1 with grade 2 sets grade 3 and class 7.
        if (ClassConfig.getInstance().getGradeId() != 2 && tab == 0) {
            ClassConfig.getInstance().setGradeId(2);
            ClassConfig.getInstance().setGradeName("小学");
            ClassConfig.getInstance().setClassId(1);
            ClassConfig.getInstance().setClassName(GradeClassHelper.getClassName(1));
        } else if (ClassConfig.getInstance().getGradeId() != 3 && tab == 1) {
            ClassConfig.getInstance().setGradeId(3);
            ClassConfig.getInstance().setGradeName("初中");
            ClassConfig.getInstance().setClassId(7);
            ClassConfig.getInstance().setClassName("七年级");
            // The name from GradeClassHelper replaces the literal set on the line before.
            ClassConfig.getInstance().setClassName(GradeClassHelper.getClassName(7));
        } else if (ClassConfig.getInstance().getGradeId() != 4 && tab == 2) {
            ClassConfig.getInstance().setGradeId(4);
            ClassConfig.getInstance().setGradeName("高中");
            ClassConfig.getInstance().setClassId(10);
            ClassConfig.getInstance().setClassName(GradeClassHelper.getClassName(10));
        }
    }
}
