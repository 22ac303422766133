/*
 * A popup that lists categories under an anchor view and reports the one the user picks. Callers
 * set the listener, call loadCates to choose the source list, and then call showBelow. showBelow
 * creates or refreshes the adapter, matches the popup's width to the anchor, and fixes its height
 * when the list is long. Tapping a row tells the listener and then closes the popup. If showBelow
 * runs before loadCates, cates is null and the popup opens empty.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.CategoryBean;
import com.talralio.apartmentsabc.views.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CatePopView extends PopupWindow {

	public OnCatePopItemClickListener itemClickListener;
	public List<CategoryBean.CategoryInfo> cates;
	public CateAdapter adapter;
	public Context context;
	public ListView listView;

	/**
	 * 	用户选择回调
	 */
	public interface OnCatePopItemClickListener {
		void onCatePopItemClick(CategoryBean.CategoryInfo categoryInfo);
	}

	public CatePopView(@NonNull Context context) {
		super(context);
		this.context = context;
		initView(context);
	}

	/**
	 * Uses the system display density and cuts off the fraction. For example, 190 dp at density
	 * 2.75 gives 522.5, returned as 522.
	 */
	public int dpToPx(int dp) {
		float density = Resources.getSystem().getDisplayMetrics().density;
		return (int) (dp * density);
	}

	/**
	 *  创建默认分类
	 *
	 * @return
	 */
	public List<CategoryBean.CategoryInfo> createDefaultCates() {
		// Builds new objects on every call. Each of the nine subject names gets id -1 and parent
		// id -1.
		List<CategoryBean.CategoryInfo> cates = new ArrayList<>();
		String[] defaultCates = {
				"语文",
				"数学",
				"英语",
				"化学",
				"生物",
				"物理",
				"政治",
				"地理",
				"历史"
		};
		for (int i = 0; i < defaultCates.length; i ++) {
			String cate = defaultCates[i];
			CategoryBean.CategoryInfo category = new CategoryBean.CategoryInfo();
			category.setCate_name(cate);
			category.setId(-1);
			category.setParent_id(-1);
			cates.add(category);
		}
		return cates;
	}

	public final void initView(Context ctx) {
		View contentView = LayoutInflater.from(ctx).inflate(R.layout.view_cate_popup_list, null);
		setContentView(contentView);

		// These starting sizes only apply until showBelow, which always resets both.
		int width = dpToPx(190);
		int height = dpToPx(240);
		//固定宽度
		setWidth(width);
		//固定高度
		setHeight(height);
		//背影色
		setBackgroundDrawable(new ColorDrawable());
		//外部可触摸
		setOutsideTouchable(true);
		//内部可触摸
		setTouchable(true);

		listView = (ListView) contentView.findViewById(R.id.lv_catePop);
	}

	/**
	 * 	加载分类数据
	 *
	 * @param level
	 */
	public void loadCates(int level) {
		// Any level other than -1, 1, 2 or 3 leaves cates as it was: the previous list, or null.
		if (-1 == level) {
			cates = createDefaultCates();
		} else if (1 == level) {
			cates = MyApplication.getFirstCategories();
		} else if (2 == level) {
			cates = MyApplication.getSecondCategories();
		} else if (3 == level) {
			cates = MyApplication.getThirdCategories();
		}
	}

	// 在锚点控件下方弹出，宽度与锚点一致，超过5项时限制高度
	public void showBelow(View view) {
		// The adapter reads the cates field each time, so notifying it is enough to show a list
		// that loadCates has just replaced.
		if (adapter == null) {
			adapter = new CateAdapter();
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
		setWidth(view.getWidth());
		// For example, the nine default subjects get a fixed height of 240 dp and scroll, while a
		// list of five items wraps to fit.
		if (cates != null && cates.size() > 5) {
			setHeight(dpToPx(240));
		} else {
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Zero offsets line the popup's left edge up with the anchor, directly beneath it.
		showAsDropDown(view, 0, 0);
	}

	public void setOnCatePopItemClickListener(OnCatePopItemClickListener onCatePopItemClickListener) {
		this.itemClickListener = onCatePopItemClickListener;
	}

	public class CateAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// A null list shows zero rows instead of failing.
			return cates == null ? 0 : cates.size();
		}

		@Override
		public Object getItem(int i) {
			// Positions come from getCount, so i is always a valid index into cates.
			return cates.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The row position serves as the row id.
			return (long) i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder holder = null;
			// New rows are inflated and tagged with a holder. Recycled rows reuse the holder to
			// skip the findViewById lookup.
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(viewGroup.getContext())
						.inflate(R.layout.item_madol_menu_cate, viewGroup, false);
				holder.nameText = (TextView) view.findViewById(R.id.tv_cateName);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			CategoryBean.CategoryInfo categoryInfo = (CategoryBean.CategoryInfo) getItem(i);
			holder.nameText.setText(categoryInfo.getCate_name());
			final CategoryBean.CategoryInfo item = categoryInfo;
			// The click handler is replaced on every bind, so a recycled row reports the item it
			// now shows, not the one it first showed.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (itemClickListener != null) {
						itemClickListener.onCatePopItemClick(item);
					}
					// The popup closes after the callback even when no listener is set.
					dismiss();
				}
			});
			return view;
		}

		public class ViewHolder {
			public TextView nameText;
		}
	}
}
