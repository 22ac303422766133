/*
 * One entry of a left category menu: a header showing the name, an expand indicator and a nested
 * list. setCateInfo stores the category, shows its name, and then calls the onCateInfoBound hook.
 * That hook is empty here so that subclasses can fill the nested list. setExpand shows or hides
 * the nested list and indicator together and swaps the header background. Category clicks are
 * passed on to clickListener when one is set.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.wrongtopic.listener.OnCateClickListener;

import java.util.ArrayList;
import java.util.List;

public class CateLeftMenuItemView extends LinearLayout implements OnCateClickListener {

	public TextView nameText;
	public LinearLayout header;
	public MListView listView;
	public CategoryBean.CategoryInfo cateInfo;
	public TextView expandIcon;
	public OnCateClickListener clickListener;
	public List<CategoryBean.CategoryInfo> children = new ArrayList<>();

	public CateLeftMenuItemView(Context context) {
		super(context);
		initView(context);
	}

	public CateLeftMenuItemView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public CateLeftMenuItemView(Context context, @Nullable AttributeSet attrs,
	                            int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * 	获取到分类数据时回调
	 *
	 * @param cateInfo
	 */
	public void onCateInfoBound(CategoryBean.CategoryInfo cateInfo) {

	}

	/**
	 * The layout must contain all four ids, and the nested list must be an MListView, or the
	 * lookups or casts fail.
	 */
	public final void initView(Context ctx) {
		LayoutInflater.from(ctx).inflate(R.layout.view_left_menu_item_view, this);
		listView = (MListView) findViewById(R.id.lv_catePop);
		nameText = (TextView) findViewById(R.id.tv_name);
		expandIcon = (TextView) findViewById(R.id.tv_expandOrCollapse);
		header = (LinearLayout) findViewById(R.id.ll_header);
	}

	/**
	 * Passes the click on unchanged; with no listener the click is dropped.
	 */
	@Override
	public void onCateClick(CategoryBean.CategoryInfo data) {
		if (clickListener != null) {
			clickListener.onCateClick(data);
		}
	}

	/**
	 * 	绑定数据
	 *
	 * @param data
	 */
	public void setCateInfo(CategoryBean.CategoryInfo data) {
		// data must not be null, since its name is read right away. The hook runs after the name
		// is set, so subclasses see the finished header.
		this.cateInfo = data;
		this.nameText.setText(data.getCate_name());
		onCateInfoBound(data);
	}

	/**
	 * 	是否展示
	 *
	 * @param b
	 */
	public void setExpand(boolean b) {
		// The expanded and collapsed states each use their own header background, given as raw
		// resource ids. The list and the indicator always share the same visibility.
		if (b) {
			listView.setVisibility(VISIBLE);
			header.setBackgroundResource(2131100229);
			expandIcon.setVisibility(VISIBLE);
			return;
		}
		listView.setVisibility(GONE);
		header.setBackgroundResource(2131100409);
		expandIcon.setVisibility(GONE);
	}

	public void setOnCateClickListener(OnCateClickListener listener) {
		this.clickListener = listener;
	}

}
