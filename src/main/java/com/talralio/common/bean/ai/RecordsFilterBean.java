package com.talralio.common.bean.ai;

public class RecordsFilterBean {
}
