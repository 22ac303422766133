/*
 * Hosts a horizontal RecyclerView of categories and receives category clicks. A click records the
 * category as selected and forwards it to one registered menu listener.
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

public class CateTopMenuView extends LinearLayout implements OnCateClickListener {
    public RecyclerView menuList;
    /**
     * cates starts empty and selectedCate starts null; in this class selectedCate changes only in
     * onCateClick.
     */
    public List<CategoryBean.CategoryInfo> cates = new ArrayList<>();
    public CategoryBean.CategoryInfo selectedCate;
    public boolean firstLoad = false;
    public OnCateMenuClickListener menuListener;

    public interface OnCateMenuClickListener {
        void onnCateMenuClick(CategoryBean.CategoryInfo cate);
    }

    public CateTopMenuView(Context context) {
        super(context);
        initView(context);
    }

    public CateTopMenuView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CateTopMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cate_top_menu_view, this);
        menuList = findViewById(R.id.menu_list);
        // Items run left to right in one row, not reversed.
        menuList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // firstLoad is raised before getCates runs, and callers can reset it through setFirstLoad.
        firstLoad = true;
        getCates();
    }

    public void getCates() {
    }

    @Override
    public void onCateClick(CategoryBean.CategoryInfo cate) {
        selectedCate = cate;
        if (menuListener != null) {
            menuListener.onnCateMenuClick(cate);
        }
    }

    public void setOnCateMenuClickListener(OnCateMenuClickListener listener) {
        menuListener = listener;
    }

    public void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }
}
