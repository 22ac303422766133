/*
 * Groups formula subjects under a name, keeping a name string and a list of FormulaSubject entries
 * that are null until set. Serializing it also needs FormulaSubject to stay Serializable.
 */
package com.talralio.common.bean.formula;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：常用公式中类型数据
 */
public class CommonFormulaDate implements Serializable {
    private String    name;
    private List<FormulaSubject> list;

    public List<FormulaSubject> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public void setList(List<FormulaSubject> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }
}
