/*
 * Read-only holder for one school name, null when unset.
 */
package com.talralio.common.bean.relationship;

public class SchoolSearchBean {

    private String name;

    public String getName() {
        return name;
    }
}
