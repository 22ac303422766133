package com.talralio.apartmentsabc.mvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Unlike IActivity, initView here inflates and returns the View itself, and initData has no
 * default, so every fragment must supply both.
 */
public interface IFragment {
	/**
	 * 绑定父窗口并配置当前窗口(必须实现)
	 *
	 * @param inflater           用于加载布局
	 * @param container          父窗口
	 * @param savedInstanceState 保存的数据
	 * @return 当前窗口
	 */
	View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);


	/**
	 * 这里可以初始化数据
	 *
	 * @param savedInstanceState 保存的数据
	 */
	void initData(@Nullable Bundle savedInstanceState);
}
