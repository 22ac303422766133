package com.talralio.common.bean.system;

public class AlgorithmInfo {
}
