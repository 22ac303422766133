/*
 * Named group of HomeFuncInfo entries; the constructor stores the given list itself rather than a
 * copy, so later changes to that list show up here.
 */
package com.talralio.apartmentsabc.model;

import java.util.List;

public class FuncType {

    private String name;
    private List<HomeFuncInfo> infos;

    public FuncType() {
    }

    public FuncType(String name, List<HomeFuncInfo> infos) {
        this.name = name;
        this.infos = infos;
    }

    public List<HomeFuncInfo> getInfos() {
        return infos;
    }

    public String getName() {
        return name;
    }

    public void setInfos(List<HomeFuncInfo> infos) {
        this.infos = infos;
    }

    public void setName(String name) {
        this.name = name;
    }
}
