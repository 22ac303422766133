/*
 * A view that shows question icons in a four-column grid backed by an IconGridAdapter. initUI
 * finds the RecyclerView in the layout named by getLayoutId, gives it a grid manager and an
 * adapter holding an empty list. setIcons later swaps in the real list, and refresh only asks the
 * adapter to rebind. Both setIcons and refresh do nothing while adapter is still null, that is
 * before initUI has run.
 */
package com.talralio.apartmentsabc.activity.question.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.question.adapter.IconGridAdapter;
import com.talralio.common.bean.question.QuestionIcon;
import com.talralio.widget.view.head.MBaseView;

import java.util.ArrayList;
import java.util.List;

public class QuestionIconGridView extends MBaseView {
    public IconGridAdapter adapter;

    public QuestionIconGridView(Context context) {
        super(context);
    }

    public QuestionIconGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionIconGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initUI(Context context, AttributeSet attrs) {
        RecyclerView rvIcons = findViewById(R.id.rv_material_list);
        // Four spans per row, so the fifth icon starts the second row.
        GridLayoutManager mManager = new GridLayoutManager(context, 4);
        rvIcons.setLayoutManager(mManager);//设置布局管理器
        // The adapter starts with an empty list, so the grid renders nothing until setIcons
        // supplies data.
        adapter = new IconGridAdapter(new ArrayList<>());
        rvIcons.setAdapter(adapter);//设置适配器
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_grid_question_icon;
    }

    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    public void setIcons(List<QuestionIcon> icons) {
        // A null list is ignored, which leaves the icons already shown in place.
        if (adapter != null && icons!=null)
            adapter.setList(icons);
    }
}
