/*
 * Plain holder for one item in a GetPrinteListEntity group: several int ids, a display sort key, a
 * creation time, an image URI string and a title. Nothing is defaulted or checked, so unset ints
 * read 0 and unset strings read null, unlike the "" defaults in the device entities.
 */
package com.talralio.common.bean.box;

public class GetPrinteListItemsEntity {
    private int category_id;
    private int create_time;
    private int display_sort;
    private int grade_id;
    private int group_id;
    private int id;
    private String img_uri;
    private int learn_id;
    private String title;

    public int getCategory_id() {
        return category_id;
    }

    public int getCreate_time() {
        return create_time;
    }

    /**
     * display_sort is stored as given. No code here sorts by it, so any ordering is left to
     * callers.
     */
    public int getDisplay_sort() {
        return display_sort;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getId() {
        return id;
    }

    public String getImg_uri() {
        return img_uri;
    }

    public int getLearn_id() {
        return learn_id;
    }

    public String getTitle() {
        return title;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public void setDisplay_sort(int display_sort) {
        this.display_sort = display_sort;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg_uri(String img_uri) {
        this.img_uri = img_uri;
    }

    public void setLearn_id(int learn_id) {
        this.learn_id = learn_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
