/*
 * A header bar with a horizontal list of questions plus back and print controls. setQuestionList
 * installs the list and then selects the first question for the caller. Question taps go from the
 * adapter to this view, which passes them to itemClickListener. Back closes the hosting activity,
 * and print goes to printListener.
 */
package com.talralio.apartmentsabc.views.wrongtopic.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.wrongtopic.adapter.OnQuestionItemClickListener;
import com.talralio.apartmentsabc.views.wrongtopic.adapter.QurstionHeadListAdapter;
import com.talralio.common.bean.TopicData;
import com.talralio.widget.listener.OnPrintClickListener;

import java.util.List;

public class AnswerHeadView extends LinearLayout implements View.OnClickListener, OnQuestionItemClickListener {

	public RecyclerView recyclerView;
	public QurstionHeadListAdapter adapter;
	public OnQuestionItemClickListener itemClickListener;
	public OnPrintClickListener printListener;
	private List<TopicData> questionList;

	public AnswerHeadView(Context context) {
		super(context);
		initView(context);
	}

	public AnswerHeadView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public AnswerHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public final void initView(Context ctx) {
		LayoutInflater.from(ctx).inflate(R.layout.view_answer_head_layout, this);
		recyclerView = (RecyclerView) findViewById(R.id.rv_questionList);

		// 水平线性布局
		LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(layoutManager);

		// "返回"控件
		findViewById(R.id.ll_back).setOnClickListener(this);
		// "打印"控件
		findViewById(R.id.ll_print).setOnClickListener(this);
	}

	/**
	 * The back branch casts the context to Activity, so this view must be inflated with an
	 * Activity context or a ClassCastException follows.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ll_print) {
			if (printListener != null) {
				printListener.onPrintClick();
			}
		} else if (id == R.id.ll_back) {
			((Activity) getContext()).finish();
		}
	}

	@Override
	public void onQuestionItemClick(int i, TopicData topicData) {
		if (itemClickListener != null) {
			itemClickListener.onQuestionItemClick(i, topicData);
		}
	}

	/**
	 * adapter is only created by setQuestionList, so calling this first throws a
	 * NullPointerException.
	 */
	public void setItemClick(int i) {
		adapter.setSelect(i);
	}

	public void setOnPrintClickListener(OnPrintClickListener onPrintClickListener) {
		this.printListener = onPrintClickListener;
	}

	public void setOnQuestionItemClickListener(OnQuestionItemClickListener onQuestionItemClickListener) {
		this.itemClickListener = onQuestionItemClickListener;
	}

	public void setQuestionList(List<TopicData> list) {
		// A new adapter is built only on the first call or when a different list object arrives.
		// Passing the same list again keeps the old adapter and does not notify it of changes.
		if (adapter == null || list != questionList) {
			questionList = list;
			/*
			 * 设置适配器 */
			adapter = new QurstionHeadListAdapter(getContext(), list);
			adapter.setOnQuestionItemClickListener(this);
			recyclerView.setAdapter(adapter);
		}
		/*
		 * 默认点击第一个item */
		if (list != null && list.size() > 0) {
			onQuestionItemClick(0, list.get(0));
		}
	}
}
