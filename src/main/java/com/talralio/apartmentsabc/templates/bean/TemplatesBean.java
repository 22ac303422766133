/*
 * Describes one selectable template: groupId picks the kind of template, id picks the variant
 * within it, and name and iconRes are for display. Each id is its group number times 1000 plus the
 * variant number, so group 1 gives timetables 1001 to 1003, group 2 gives 2001 and group 3 gives
 * name cards 3001 to 3005.
 */
package com.talralio.apartmentsabc.templates.bean;

import androidx.annotation.DrawableRes;

import java.io.Serializable;

public class TemplatesBean implements Serializable {
    private static final long serialVersionUID = -4132746511716317877L;

    public static int ID_TIMETABLE_CARD_1 = 1001;//课程表
    public static int ID_TIMETABLE_CARD_2 = 1002;//课程表2
    public static int ID_TIMETABLE_CARD_3 = 1003;//课程表3

    public static int ID_RETURN_OR_EXCHANGE_CARD = 2001;// 返回或退货条

    public static int ID_NAME_CARD_1 = 3001;// 名片1
    public static int ID_NAME_CARD_2 = 3002;// 名片2
    public static int ID_NAME_CARD_3 = 3003;// 名片3
    public static int ID_NAME_CARD_4 = 3004;// 名片4
    public static int ID_NAME_CARD_5 = 3005;// 名片5

    public static int GROUP_ID_TIMETABLE_CARD = 1;
    public static int GROUP_ID_RETURN_OR_EXCHANGE_CARD = 2;
    /**
     * The name card views return 3 from getGroupId, which matches this value.
     */
    public static int GROUP_ID_NAME_CARD = 3;


    private String name;// 模板名称
    private int groupId; // 模板类型
    private int id;// 模板id
    private int iconRes;// 模板的icon ，显示用的

    /**
     * Leaves name null and id and iconRes at 0, so getName can return null for beans built this
     * way, unlike the three-argument constructor, which sets name to "".
     */
    public TemplatesBean() {
        groupId = 0;
    }

    /**
     * Also leaves name null and iconRes at 0; only the three- and four-argument constructors set
     * both.
     */
    public TemplatesBean(int groupId, int id) {
        this.groupId = groupId;
        this.id = id;
    }

    public TemplatesBean(int groupId, int id, @DrawableRes int iconRes) {
        this.groupId = groupId;
        this.id = id;
        this.name = "";
        this.iconRes = iconRes;
    }

    public TemplatesBean(int groupId, int id, String name, @DrawableRes int iconRes) {
        this.groupId = groupId;
        this.id = id;
        this.name = name;
        this.iconRes = iconRes;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
