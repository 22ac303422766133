package com.talralio.common.bean.user;

/**
 * 会员等级详情
 */
public class LevelBean {
}
