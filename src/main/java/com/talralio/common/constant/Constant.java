package com.talralio.common.constant;

public class Constant {
}
