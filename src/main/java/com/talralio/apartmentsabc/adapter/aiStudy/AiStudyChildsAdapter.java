/*
 * Binds each family child into a selectable row showing the name, the class or grade with the
 * semester, and a circular avatar. The root view and check image mirror the child's selected flag
 * on every bind. Tapping a row reports the child and its position to the listener, then marks only
 * that row selected in the backing data and redraws the list.
 */
package com.talralio.apartmentsabc.adapter.aiStudy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.FamilyDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AiStudyChildsAdapter extends BaseQuickAdapter<FamilyDetailBean.Childrens, BaseViewHolder> {

    public AiStudyChildsAdapter(@Nullable List<FamilyDetailBean.Childrens> data) {
        super(R.layout.item_ai_study_childs, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final FamilyDetailBean.Childrens item) {
        // Captured at bind time and used by the click handler; the full refresh after a selection
        // rebinds every row, so the value is recaptured.
        int position = getItemPosition(item);
        helper.setText(2131367820, item.getScreen_name());
        String class_name = item.getClass_name();
        // An empty class name falls back to the grade name looked up from the class id. Semester 2
        // is labelled 下学期, and any other value (1, or 0 when unset) is labelled 上学期.
        helper.setText(R.id.id_textView5, String.format("%s | %s", TextUtils.isEmpty(class_name) ? PrinterHelper.getInstance().getGradeName(item.getClass_id()) : class_name, item.getSemester() == 2 ? "下学期" : "上学期"));
        ((ImageView) helper.getView(R.id.id_imageView4)).setSelected(item.isSelected());
        //头像
        ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), item.getUser_avatar(),
                (ImageView) helper.getView(2131363032), 2131691247);
        LinearLayout id_rootView = helper.getView(R.id.id_rootView);
        id_rootView.setSelected(item.isSelected());
        // Selection changes only when a listener is registered. The listener is told first, then
        // only the tapped index is marked selected; tapping row 2 of 4 leaves index 2 selected and
        // clears 0, 1 and 3. notifyDataSetChanged then redraws every row with its new state.
        id_rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                    for (int i = 0; i < getData().size(); i++) {
                        getData().get(i).setSelected(i == position);
                    }
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Receives the tapped position and child; while it is null, taps neither notify anyone nor
     * change the selection.
     */
    private OnCustomItemClickListener<FamilyDetailBean.Childrens> mListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener<FamilyDetailBean.Childrens> listener) {
        this.mListener = listener;
    }
}
