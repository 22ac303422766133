package com.talralio.common.bean.vocabularyCard;

public class DeviceImeiBean {
}
