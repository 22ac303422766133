/*
 * Binds a sectioned list of formula subjects: header rows carry a String shown as the subject
 * name, and content rows carry a FormulaSubject shown with its icon and name. Tapping a content
 * row opens FormulaDetailActivity with that subject's id. Header and content rows use separate
 * layouts, both set up in the constructor.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.FormulaDetailActivity;
import com.talralio.apartmentsabc.activity.formula.model.CommonFormulaSection;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.bean.formula.FormulaSubject;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ApiUrls;

public class CommonFormulaListAdapter extends BaseSectionQuickAdapter<CommonFormulaSection, BaseViewHolder> {

    /**
     * The header layout goes to the superclass and the content layout is registered separately;
     * both must be in place before the list binds.
     */
    public CommonFormulaListAdapter(List<CommonFormulaSection> data) {
        super(R.layout.item_common_formula_header, data);
        setNormalLayout(R.layout.item_common_formula_content);
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull CommonFormulaSection item) {
        // A header whose object is not a String is skipped, so a recycled row keeps whatever text
        // it last showed.
        if (item.getObject() instanceof String) {
            helper.setText(R.id.tv_subject_name, (String) item.getObject());
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CommonFormulaSection item) {
        // The stored image path is expanded into a full upload URL and loaded with the application
        // context. Rows whose object is not a FormulaSubject get no binding at all.
        if (item.getObject() instanceof FormulaSubject) {
            FormulaSubject listBean = (FormulaSubject) item.getObject();
            ImageUtil.loadUrlImage(MyApplication.getAppInstance(), ApiUrls.getUploadUrl(listBean.getImage()), (ImageView) helper.getView(R.id.iv_subject_icon));
            helper.setText(R.id.tv_formula_name, listBean.getSubject_name());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FormulaDetailActivity.start(getContext(), listBean.getSubject_id());
                }
            });
        }
    }

}
