/*
 * Pairs an AccessListBean with a title, both set in the constructor and replaceable later through
 * setters.
 */
package com.talralio.common.bean.ai;

public class ComplexItemEntity {
    private String title;
    private AccessListBean bean;

    public ComplexItemEntity(AccessListBean bean, String title) {
        this.title = title;
        this.bean = bean;
    }

    public AccessListBean getBean() {
        return bean;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        // Prints only the title, e.g. {title='A'}, and leaves the bean out.
        return "{" + "title='" + title + '\'' + '}';
    }

    public void setBean(AccessListBean bean) {
        this.bean = bean;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
