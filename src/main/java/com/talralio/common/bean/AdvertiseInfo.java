package com.talralio.common.bean;

public class AdvertiseInfo {
}
