package com.talralio.common.bean.plp;

public class PlpToolsBannerInfo {
}
