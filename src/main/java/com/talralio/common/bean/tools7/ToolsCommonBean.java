package com.talralio.common.bean.tools7;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 各类条目的基础父类
 */
public abstract class ToolsCommonBean  implements MultiItemEntity {
}
