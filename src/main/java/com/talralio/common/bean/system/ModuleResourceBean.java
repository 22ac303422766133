package com.talralio.common.bean.system;

public class ModuleResourceBean {

    private String id;
    private String papers;

    public String getId() {
        return id;
    }

    public String getPapers() {
        return papers;
    }

    public static class PapersBean {
    }
}
