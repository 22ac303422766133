package com.talralio.common.bean.ar;

public class ARDailyScanCount {
}
