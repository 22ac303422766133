package com.talralio.apartmentsabc.activity.formula.model;

import com.chad.library.adapter.base.entity.JSectionEntity;
import com.talralio.common.bean.formula.FormulaSubject;

import java.io.Serializable;

/**
 * A header row carries the subject name (String), a content row its FormulaSubject.
 */
public class CommonFormulaSection extends JSectionEntity implements Serializable {

    private final boolean isHeader;
    private final Object object;

    public Object getObject() {
        return object;
    }

    public CommonFormulaSection(boolean isHeader, String subjectName) {
        this.isHeader = isHeader;
        this.object = subjectName;
    }

    public CommonFormulaSection(boolean isHeader, FormulaSubject subject) {
        this.isHeader = isHeader;
        this.object = subject;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }
}
