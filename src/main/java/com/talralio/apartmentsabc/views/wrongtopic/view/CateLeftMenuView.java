/*
 * A vertical category menu built on a RecyclerView that passes category clicks to one outer
 * listener. It implements OnCateClickListener so it can serve as the click target of its entries
 * and hand each choice upward.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateClickListener;

import java.util.ArrayList;
import java.util.List;

public class CateLeftMenuView extends LinearLayout implements OnCateClickListener{

    public OnCateClickListener clickListener;
    /**
     * Starts as an empty mutable list, so it is never null before any data arrives.
     */
    public List<CategoryBean.CategoryInfo> cates = new ArrayList<>();
    public RecyclerView recyclerView;

    public CateLeftMenuView(Context context) {
        super(context);
        initView(context);
    }

    public CateLeftMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CateLeftMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_left_menu_view,this);
        recyclerView = (RecyclerView) findViewById(R.id.rv_cate);
        // A LinearLayoutManager made from a context alone lays items out vertically, unlike the
        // horizontal one in AnswerHeadView.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void onCateClick(CategoryBean.CategoryInfo data) {
        if (clickListener != null) {
            clickListener.onCateClick(data);
        }
    }

    public void setOnCateClickListener(OnCateClickListener listener) {
        this.clickListener = listener;
    }
}
