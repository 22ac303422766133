package com.talralio.common.bean.zxxk.request;

public class OnGetTextBookVersionBean {
}
