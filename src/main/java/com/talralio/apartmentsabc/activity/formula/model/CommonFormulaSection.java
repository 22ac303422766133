package com.talralio.apartmentsabc.activity.formula.model;

import com.talralio.common.bean.formula.FormulaSubject;

import java.io.Serializable;

public class CommonFormulaSection implements Serializable {

    private Object object;

    public Object getObject() {
        return object;
    }

    public CommonFormulaSection(boolean p0, String p1) {
    }

    public CommonFormulaSection(boolean p0, FormulaSubject p1) {
    }
}
