/*
 * Binds each option of a subject in today's homework status list to
 * item_today_homework_status_child. Which of the score, unfinished, check-error, error-score,
 * method_two and see-paper views are shown depends on the option's category (1 or 2), its status,
 * and whether its original list is empty. The see-paper button opens CorrectHomeworkActivity with
 * a CorrectHomeBean built from the option. Holders are recycled, so the first bind of each holder
 * caches tv_err_fenshu's layout text size and colors in a view tag. Later category-2 binds restore
 * them after a category-1 bind has overridden them.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.activity.CorrectHomeworkActivity;
import com.talralio.common.bean.ai.CorrectHomeBean;
import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TodayWorkStatusChildAdapter extends BaseQuickAdapter<TodayWorkInfoBean.SubjectsBean.OptionsBean, BaseViewHolder> {
    public TodayWorkStatusChildAdapter(List<TodayWorkInfoBean.SubjectsBean.OptionsBean> data) {
        super(R.layout.item_today_homework_status_child, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, TodayWorkInfoBean.SubjectsBean.OptionsBean bean) {
        helper.setText(R.id.tv_index, bean.getTitle());

        // Keep the layout's own text size and color of tv_err_fenshu from the first bind of this holder.
        TextView errFenshu = helper.getView(R.id.tv_err_fenshu);
        // The tag is keyed by the view's own id and holds {Float size in px, ColorStateList}. It
        // is captured only when absent, so it must run before any branch below changes the size or
        // color. Otherwise the cached defaults would be the 12sp main_v6_10 values set in the
        // category-1 branch.
        if (errFenshu.getTag(R.id.tv_err_fenshu) == null) {
            errFenshu.setTag(R.id.tv_err_fenshu, new Object[]{errFenshu.getTextSize(), errFenshu.getTextColors()});
        }

        // getOriginal() is dereferenced directly here and below, so it must return a list. An
        // empty list hides the button here, and the category branches may set its visibility
        // again.
        helper.setGone(R.id.btn_see_the_paper, bean.getOriginal().size() == 0);

        // The listener is replaced on every bind so it captures the current bean. For example,
        // raw_id 57 becomes the single-element list [57], and the bean is marked as a teacher
        // entry.
        helper.getView(R.id.btn_see_the_paper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CorrectHomeBean bean1 = new CorrectHomeBean();
                bean1.setCategory(bean.getCategory());

                List<Integer> list = new ArrayList<>();
                list.add(bean.getRaw_id());
                bean1.setRawIdList(list);

                bean1.setOptionName(bean.getTitle());
                bean1.setTeacherEnter(true);
                CorrectHomeworkActivity.newInstance(getContext(), bean1);
            }
        });


        // In category 2, status 0 shows only tv_fenshu among the status views. Any other status
        // shows the score in tv_err_fenshu and reveals the paper button.
        if (bean.getCategory() == 2) {
            if (bean.getStatus() == 0) {//作业未完成
                helper.setGone(R.id.tv_fenshu, false);
                helper.setGone(R.id.tv_unfulfilled, true);
                helper.setGone(R.id.tv_check_err, true);
            } else {//作业已完成
                helper.setGone(R.id.tv_fenshu, true);
                helper.setGone(R.id.tv_unfulfilled, false);
                helper.setText(R.id.tv_err_fenshu, bean.getOriginal_score() + "分");
                // getTextSize returned pixels, so the size is reapplied with COMPLEX_UNIT_PX to
                // reproduce it exactly.
                Object[] errDefaults = (Object[]) errFenshu.getTag(R.id.tv_err_fenshu);
                errFenshu.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) errDefaults[0]);
                errFenshu.setTextColor((ColorStateList) errDefaults[1]);
                helper.setGone(R.id.tv_err_fenshu, false);
                helper.setGone(R.id.btn_see_the_paper, false);
                helper.setGone(R.id.tv_check_err, true);
                helper.setGone(R.id.method_two, true);

                //解决有些没有原卷的显示规则

                if (bean.getOriginal().size() == 0) {
                    helper.setText(R.id.tv_fenshu, bean.getOriginal_score() + "分");
                    helper.setTextColor(R.id.tv_fenshu, getContext().getResources().getColor(R.color.c_15D369));
                    helper.setGone(R.id.btn_see_the_paper, true);
                    helper.setGone(R.id.tv_unfulfilled, true);
                    helper.setGone(R.id.tv_fenshu, false);
                    ((TextView)helper.getView(R.id.tv_fenshu)).setTextSize(12);

                }
            }
        }

        // In category 1, status 1 shows tv_check_err when there is no original and method_two plus
        // the paper button when there is one. Any other status shows tv_fenshu, or "未完成" in
        // tv_err_fenshu. Categories other than 1 and 2 get only the title, the tag caching and the
        // paper-button rule above.
        if (bean.getCategory() == 1) {
            if (bean.getStatus() == 1) {
                if (bean.getOriginal().size() == 0) {//没有原卷在这里面
                    helper.setGone(R.id.tv_fenshu, true);
                    helper.setGone(R.id.tv_unfulfilled, true);
                    helper.setGone(R.id.tv_check_err, false);
                } else {
                    helper.setGone(R.id.tv_check_err, true);
                    helper.setGone(R.id.tv_err_fenshu, true);
                    helper.setGone(R.id.method_two, false);
                    helper.setGone(R.id.tv_fenshu, true);
                    helper.setGone(R.id.btn_see_the_paper, false);
                }

            } else {

                if (bean.getOriginal().size() == 0) {//没有原卷在这里面
                    helper.setGone(R.id.tv_fenshu, false);
                    helper.setGone(R.id.tv_check_err, true);
                    helper.setGone(R.id.tv_unfulfilled, true);
                } else {//在原卷方面有
                    helper.setGone(R.id.tv_err_fenshu, false);
                    helper.setText(R.id.tv_err_fenshu, "未完成");
                    ((TextView)helper.getView(R.id.tv_err_fenshu)).setTextSize(12);
                    helper.setTextColor(R.id.tv_err_fenshu, getContext().getResources().getColor(R.color.main_v6_10));
                    helper.setGone(R.id.method_two, true);
                    helper.setGone(R.id.tv_fenshu, true);
                    helper.setGone(R.id.tv_check_err, true);
                    helper.setGone(R.id.btn_see_the_paper, false);//看原卷的，有原卷就显示，没有就隐藏
                }
            }
        }
    }
}
