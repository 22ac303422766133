/*
 * Shows material tags in a 4-column grid and remembers the tag the user picks. setTags drops up to
 * two leading placeholder entries, preselects the first tag that remains, and attaches a new
 * MaterialTagGridAdapter whose selection callback updates selectTag.
 */
package com.talralio.apartmentsabc.views.material.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.adapter.MaterialTagGridAdapter;
import com.talralio.common.bean.material.MateialTagBean;

import java.util.ArrayList;
import java.util.List;

public class MaterialTagSelectView extends LinearLayout implements
        MaterialTagGridAdapter.OnCateTagSelectListener {

    public MaterialTagGridAdapter tagAdapter;
    public RecyclerView tagRecycler;
    public MateialTagBean.MateialTag selectTag;
    public List<MateialTagBean.MateialTag> tags = new ArrayList<>();

    public MaterialTagSelectView(Context context) {
        super(context);
        initView(context);
    }

    public MaterialTagSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public MaterialTagSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {

        LayoutInflater.from(context).inflate(R.layout.layout_material_tag_select, this);


        tagRecycler = findViewById(R.id.material_tag_recycler);
        tagRecycler.setLayoutManager(new GridLayoutManager(context, 4));
    }

    /**
     * Null until a non-empty list has been passed to setTags or a tag has been set directly.
     */
    public MateialTagBean.MateialTag getSelectTag() {
        return selectTag;
    }

    /**
     * Removes entries from the caller's own list. A first entry with id -1 is removed, and then a
     * first entry with id 0. For example, ids [-1, 0, 5, 7] become [5, 7] with 5 preselected,
     * while [0, -1, 3] loses only the 0. An empty list keeps the previous selectTag.
     */
    public void setTags(List<MateialTagBean.MateialTag> tags) {

        if (tags.size() > 0) {
            if (tags.get(0).getId() == -1) {
                tags.remove(0);
            }

            if (tags.size() > 0 && tags.get(0).getId() == 0) {
                tags.remove(0);
            }
        }

        // The list is kept by reference, not copied, so it is the same object the adapter
        // receives.
        this.tags = tags;
        if (this.tags.size() > 0) {
            selectTag = this.tags.get(0);
        }

        // A new adapter is built on each call, with the list passed this time.
        tagAdapter = new MaterialTagGridAdapter(getContext(), this.tags);
        tagAdapter.setOnCateTagSelectListener(this);
        tagRecycler.setAdapter(tagAdapter);
    }

    public void setSelectTag(MateialTagBean.MateialTag selectTag) {
        this.selectTag = selectTag;
    }

    @Override
    public void onCateTagSelect(MateialTagBean.MateialTag tag) {
        setSelectTag(tag);
    }
}
