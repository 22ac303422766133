package com.talralio.common.bean.hp;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * description: 多类型列表项基类
 */
public abstract class HpAiCommonBean implements MultiItemEntity {
}
