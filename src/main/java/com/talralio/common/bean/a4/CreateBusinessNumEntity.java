package com.talralio.common.bean.a4;

public class CreateBusinessNumEntity {
}
