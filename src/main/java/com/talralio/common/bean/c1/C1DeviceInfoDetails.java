package com.talralio.common.bean.c1;

public class C1DeviceInfoDetails {
}
