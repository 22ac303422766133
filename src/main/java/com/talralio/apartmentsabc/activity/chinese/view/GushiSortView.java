/*
 * A filter bar with three tabs: category (0), author (1) and dynasty (2). Each tab opens a shared
 * three-column grid of options for that filter. populateFilters builds one option list per tab
 * from the sort data, and selectTab swaps the adapter's list and highlights the active tab.
 * Picking an option clears the other two tabs' selections and relabels the tab headers. It then
 * reports the tab index and label to the listener and collapses the panel. setFilterLabels should
 * run before populateFilters, because gradeMode decides the first category option's label.
 */
package com.talralio.apartmentsabc.activity.chinese.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.chinese.adapter.GushiCateListAdapter;
import com.talralio.common.bean.web.FilterItemEntity;
import com.talralio.common.bean.web.GushiListSortData;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadUtils;

public class GushiSortView extends LinearLayout implements View.OnClickListener, GushiCateListAdapter.OnGushiCateItemClickListener {
    public LinearLayout panelContainer;
    public TextView cateTab;
    public TextView authorTab;
    public TextView dynastyTab;
    public RecyclerView recyclerView;
    public ImageView cateArrow;
    public ImageView authorArrow;
    public ImageView dynastyArrow;
    /**
     * Whether the adapter shows every option or a shortened set; it is reset to false on each tab
     * switch.
     */
    public boolean showAll = false;
    /**
     * Index of the open tab: 0 is category, 1 is author, 2 is dynasty; any other value falls back
     * to the category list.
     */
    public int currentTab = 0;
    public TextView expandButton;
    public TextView resetButton;
    public GushiCateListAdapter cateListAdapter;
    public List<FilterItemEntity> cateItems = new ArrayList<>();
    public List<FilterItemEntity> dynastyItems = new ArrayList<>();
    public List<FilterItemEntity> authorItems = new ArrayList<>();
    public OnGushiCateSelectListener selectListener;
    /**
     * Switches the category tab's catch-all wording between "全部年级" and "不限"/"类型".
     */
    public boolean gradeMode;
    public String selectedCate;

    public GushiSortView(Context context) {
        super(context);
        initViews(context);
    }

    public GushiSortView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GushiSortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.adapter_gushi_sort_layout, this);
        panelContainer = findViewById(R.id.gushi_sort_container);
        findViewById(R.id.cate_tab).setOnClickListener(this);
        findViewById(R.id.author_tab).setOnClickListener(this);
        findViewById(R.id.dynasty_tab).setOnClickListener(this);
        expandButton = findViewById(R.id.expand_tv);
        expandButton.setOnClickListener(this);
        cateTab = findViewById(R.id.cate_tab_content);
        authorTab = findViewById(R.id.author_tab_content);
        dynastyTab = findViewById(R.id.dynasty_tab_content);
        recyclerView = findViewById(R.id.card_list_view);
        cateArrow = findViewById(R.id.cate_arrow);
        authorArrow = findViewById(R.id.author_arrow);
        dynastyArrow = findViewById(R.id.dynasty_arrow);
        resetButton = findViewById(R.id.reset_tv);
        resetButton.setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with no data; the lists are handed over later by populateFilters and selectTab.
        cateListAdapter = new GushiCateListAdapter(null);
        cateListAdapter.setOnGushiCateItemClickListener(this);
        recyclerView.setAdapter(cateListAdapter);
    }

    /**
     * Only collapses the panel and restores the neutral colours and down arrows; the selections
     * stored in the three lists are left untouched.
     */
    public final void resetFilters() {
        int gray666666 = getResources().getColor(R.color.color_666666);
        panelContainer.setVisibility(GONE);
        resetButton.setVisibility(GONE);
        cateTab.setTextColor(gray666666);
        authorTab.setTextColor(gray666666);
        dynastyTab.setTextColor(gray666666);
        cateArrow.setImageResource(R.mipmap.ic_cate_arrow);
        authorArrow.setImageResource(R.mipmap.ic_cate_arrow);
        dynastyArrow.setImageResource(R.mipmap.ic_cate_arrow);
    }

    /**
     * Builds the three lists, each prefixed with a catch-all entry, and appends to whatever the
     * lists already hold. Nothing is built or shown when sortData is null.
     */
    public void populateFilters(String cate, String author, String dynasty, GushiListSortData sortData) {
        selectedCate = cate;
        if (sortData != null) {
            List<String> gradeItems = sortData.getCate();
            if (gradeItems != null && gradeItems.size() > 0) {
                FilterItemEntity entity = new FilterItemEntity();
                entity.setCate_name("类型");
                entity.setLabel(gradeMode ? "全部年级" : "不限");
                // The catch-all entry is marked selected when cate already equals its label. For
                // example, with gradeMode true and cate "全部年级", the first entry starts selected.
                entity.setSelected(gradeMode ? "全部年级".equals(cate) : "不限".equals(cate));
                cateItems.add(entity);
                for (String label : gradeItems) {
                    FilterItemEntity item = new FilterItemEntity();
                    item.setCate_name("类型");
                    item.setLabel(label);
                    item.setSelected(label.equals(cate));
                    cateItems.add(item);
                }
            }

            List<String> dynastyItems = sortData.getDynasty();
            if (dynastyItems != null && dynastyItems.size() > 0) {
                FilterItemEntity entity = new FilterItemEntity();
                entity.setCate_name("朝代");
                entity.setLabel("不限");
                // Unlike the category list, the dynasty and author catch-all entries always start
                // unselected, even when no dynasty or author is passed in.
                entity.setSelected(false);
                this.dynastyItems.add(entity);
                for (String label : dynastyItems) {
                    FilterItemEntity item = new FilterItemEntity();
                    item.setCate_name("朝代");
                    item.setLabel(label);
                    item.setSelected(label.equals(dynasty));
                    this.dynastyItems.add(item);
                }
            }

            List<String> writers = sortData.getAuthor();
            if (writers != null && writers.size() > 0) {
                FilterItemEntity entity = new FilterItemEntity();
                entity.setCate_name("作者");
                entity.setLabel("不限");
                entity.setSelected(false);
                authorItems.add(entity);
                for (String label : writers) {
                    FilterItemEntity item = new FilterItemEntity();
                    item.setCate_name("作者");
                    item.setLabel(label);
                    item.setSelected(label.equals(author));
                    authorItems.add(item);
                }
            }
            // Posts the list for the currently open tab through ThreadUtils.runOnUiThread, so the
            // adapter is refreshed with the freshly built data.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cateListAdapter.setList(currentTab == 1 ? authorItems : currentTab == 2 ? GushiSortView.this.dynastyItems : cateItems);
                }
            });
        }
    }

    /**
     * Sets the header texts and stores gradeMode for later use by populateFilters and item clicks.
     */
    public void setFilterLabels(String topCate, boolean gradeMode) {
        selectedCate = topCate;
        this.gradeMode = gradeMode;
        cateTab.setText(topCate);
        authorTab.setText("作者");
        dynastyTab.setText("朝代");
    }

    /**
     * Opens the panel on the chosen tab. That tab gets the highlight colour and the up arrow; the
     * other two tabs are reset to grey with down arrows.
     */
    public final void selectTab(int tabIndex) {
        currentTab = tabIndex;
        showAll = false;
        panelContainer.setVisibility(VISIBLE);
        resetButton.setVisibility(VISIBLE);
        cateListAdapter.setShowAll(showAll);
        cateListAdapter.setList(tabIndex == 1 ? authorItems : tabIndex == 2 ? dynastyItems : cateItems);
        int main1 = getResources().getColor(R.color.color_main_color1);
        int gray666666 = getResources().getColor(R.color.color_666666);
        cateTab.setTextColor(tabIndex == 0 ? main1 : gray666666);
        authorTab.setTextColor(tabIndex == 1 ? main1 : gray666666);
        dynastyTab.setTextColor(tabIndex == 2 ? main1 : gray666666);
        cateArrow.setImageResource(tabIndex == 0 ? R.mipmap.ic_cate_arrow_up : R.mipmap.ic_cate_arrow);
        authorArrow.setImageResource(tabIndex == 1 ? R.mipmap.ic_cate_arrow_up : R.mipmap.ic_cate_arrow);
        dynastyArrow.setImageResource(tabIndex == 2 ? R.mipmap.ic_cate_arrow_up : R.mipmap.ic_cate_arrow);
        // The category tab never shows the expand button, so its list stays in whatever showAll
        // state the adapter has, which is false after this call.
        expandButton.setVisibility(tabIndex == 0 ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Every click on this view, reset included, is ignored until all three lists hold data.
        // For instance, sort data with no authors leaves every tab unclickable.
        if (cateItems == null || cateItems.size() == 0
                || authorItems == null || authorItems.size() == 0
                || dynastyItems == null || dynastyItems.size() == 0) {
            return;
        }
        if (id == R.id.cate_tab) {
            selectTab(0);
        } else if (id == R.id.author_tab) {
            selectTab(1);
        } else if (id == R.id.dynasty_tab) {
            selectTab(2);
        } else if (id == R.id.expand_tv) {
            // Expanding is one-way: once the full list is shown, the button hides, and only a new
            // selectTab call brings it back collapsed.
            showAll = !showAll;
            cateListAdapter.setShowAll(showAll);
            cateListAdapter.notifyDataSetChanged();
            if (showAll) {
                expandButton.setVisibility(GONE);
            }
        } else if (id == R.id.reset_tv) {
            resetFilters();
        }
    }

    @Override
    public void onGushiCateItemClick(FilterItemEntity bean) {
        String label = bean.getLabel();
        if (currentTab == 0) {
            for (int i = 0; i < dynastyItems.size(); i++) {
                dynastyItems.get(i).setSelected(false);
            }
            for (int i = 0; i < authorItems.size(); i++) {
                authorItems.get(i).setSelected(false);
            }
            selectedCate = label;
            // Example: with gradeMode false, picking "不限" shows "类型" on the tab, while picking any
            // other label shows that label. With gradeMode true, the tab always shows the picked
            // label.
            cateTab.setText(gradeMode ? (label.equals("全部年级") ? "全部年级" : label) : (label.equals("不限") ? "类型" : label));
            authorTab.setText("作者");
            dynastyTab.setText("朝代");
        } else if (currentTab == 1) {
            for (int i = 0; i < dynastyItems.size(); i++) {
                dynastyItems.get(i).setSelected(false);
            }
            for (int i = 0; i < cateItems.size(); i++) {
                cateItems.get(i).setSelected(false);
            }
            cateTab.setText(gradeMode ? "全部年级" : "类型");
            authorTab.setText(label.equals("不限") ? "作者" : label);
            dynastyTab.setText("朝代");
        } else if (currentTab == 2) {
            for (int i = 0; i < cateItems.size(); i++) {
                cateItems.get(i).setSelected(false);
            }
            for (int i = 0; i < authorItems.size(); i++) {
                authorItems.get(i).setSelected(false);
            }
            cateTab.setText(gradeMode ? "全部年级" : "类型");
            authorTab.setText("作者");
            dynastyTab.setText(label.equals("不限") ? "朝代" : label);
        }

        // The listener receives the raw label, including the catch-all "不限" or "全部年级", not the
        // header text shown on the tab.
        if(selectListener != null){
            selectListener.onGushiCateSelect(currentTab, bean.getLabel());
        }
        // Collapses the panel after every pick, so the user must reopen a tab to change the
        // filter.
        resetFilters();
    }

    public void setOnGushiCateSelectListener(OnGushiCateSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Notified with the tab index (0 category, 1 author, 2 dynasty) and the picked label.
     */
    public interface OnGushiCateSelectListener{
        void onGushiCateSelect(int tab, String cate);
    }
}
