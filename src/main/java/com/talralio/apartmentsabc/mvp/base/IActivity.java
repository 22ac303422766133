package com.talralio.apartmentsabc.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;

/**
 * initView returns a layout resource id rather than a View; only the two init methods must be
 * implemented, since events are ignored by default.
 */
public interface IActivity {

	/**
	 * 加载页面布局文件(必须实现)
	 * @param savedInstanceState 保存的数据
	 */
	int initView(@Nullable Bundle savedInstanceState);


	/**
	 * 这里可以初始化数据(必须实现)
	 * @param savedInstanceState 保存的数据
	 */
	void initData(@Nullable Bundle savedInstanceState);

	/**
	 * 这里可以处理Eventbus事件(不是必须实现)
	 * @param event 事件
	 */
	default void onDealEventBus(EventBusEntity event){}

}
