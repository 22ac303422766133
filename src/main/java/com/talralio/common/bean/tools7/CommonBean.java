package com.talralio.common.bean.tools7;

public class CommonBean {
}
