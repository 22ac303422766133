package com.talralio.common.bean.formula;

public class MyFormulaSubInfo {
}
