/*
 * Holds the settings of one activity-center entry: what happens on tap, which users see it, how
 * often and in what form it is shown, and between which ranges and versions it applies. Each
 * String getter turns null or empty into "", so callers can compare or parse the text without null
 * checks. An unset int field reads as 0, which by the field notes is itself a meaningful code for
 * action_type, login_status, overdue_time and show_rate. The class only stores values; it applies
 * none of these rules itself.
 */
package com.talralio.common.bean.tools7;

import android.text.TextUtils;

public class ActivityCentersBean {

    // 行为类型 0 : 不做处理， 1 :APP外部访问 2 : APP 内部跳转 3: APP 回退事件
    private int action_type;
    private String content;
    private String end_range;
    private String end_version;
    private int id;
    private String image_uri;

    // 登录状态（0 : 登录和未登录， 1: 登录后看到， 2:未登录看见）
    private int login_status;

    // 过期时间 0 : 不过期
    private int overdue_time;
    private String platform;

    // pp 数量
    private int pp_number;

    // 展示频率 0:每次, 1:第一次, 2:非第一次
    private int show_rate;

    // 展示状态 1 : 便签，2 : 卡片，3 : 半屏，4 : 全屏
    private int show_type;
    /**
     * Start bound paired with end_range. Both bounds are strings, so any ordering or parsing
     * happens outside this class.
     */
    private String start_range;
    private String start_version;
    private int status;
    private String uri;
    private String user_grade;
    private int user_identity;
    private int user_tag;

    /**
     * Returns the raw code; 0 is both the default and, per the field note, the no-action value, so
     * an entry without action_type reads as no action.
     */
    public int getAction_type() {
        return action_type;
    }

    public String getContent() {
        return TextUtils.isEmpty(content) ? "" : content;
    }

    /**
     * Range and version bounds come back as text, and "" stands for both null and empty, so the
     * getter cannot tell the two apart.
     */
    public String getEnd_range() {
        return TextUtils.isEmpty(end_range) ? "" : end_range;
    }

    public String getEnd_version() {
        return TextUtils.isEmpty(end_version) ? "" : end_version;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        return TextUtils.isEmpty(image_uri) ? "" : image_uri;
    }

    /**
     * 0 is the default and, per the field note, covers both logged-in and logged-out users, so an
     * unset value reads as visible in both states.
     */
    public int getLogin_status() {
        return login_status;
    }

    /**
     * Per the field note, 0 means the entry never expires; this class does not fix the unit of
     * other values.
     */
    public int getOverdue_time() {
        return overdue_time;
    }

    public String getPlatform() {
        return TextUtils.isEmpty(platform) ? "" : platform;
    }

    public int getPp_number() {
        return pp_number;
    }

    /**
     * Per the field note, 0, the default, means show every time, while 1 and 2 split the first
     * showing from later ones.
     */
    public int getShow_rate() {
        return show_rate;
    }

    /**
     * Unlike the other coded fields, 0 is not among the noted values 1 to 4, so an unset show_type
     * matches none of the listed display forms.
     */
    public int getShow_type() {
        return show_type;
    }

    public String getStart_range() {
        return TextUtils.isEmpty(start_range) ? "" : start_range;
    }

    public String getStart_version() {
        return TextUtils.isEmpty(start_version) ? "" : start_version;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns "" when no address was given, so an empty string rather than null marks a missing
     * target.
     */
    public String getUri() {
        return TextUtils.isEmpty(uri) ? "" : uri;
    }

    public String getUser_grade() {
        return TextUtils.isEmpty(user_grade) ? "" : user_grade;
    }

    public int getUser_identity() {
        return user_identity;
    }

    public int getUser_tag() {
        return user_tag;
    }

    public void setAction_type(int action_type) {
        this.action_type = action_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEnd_range(String end_range) {
        this.end_range = end_range;
    }

    public void setEnd_version(String end_version) {
        this.end_version = end_version;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setLogin_status(int login_status) {
        this.login_status = login_status;
    }

    public void setOverdue_time(int overdue_time) {
        this.overdue_time = overdue_time;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPp_number(int pp_number) {
        this.pp_number = pp_number;
    }

    public void setShow_rate(int show_rate) {
        this.show_rate = show_rate;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setStart_range(String start_range) {
        this.start_range = start_range;
    }

    public void setStart_version(String start_version) {
        this.start_version = start_version;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setUser_grade(String user_grade) {
        this.user_grade = user_grade;
    }

    public void setUser_identity(int user_identity) {
        this.user_identity = user_identity;
    }

    public void setUser_tag(int user_tag) {
        this.user_tag = user_tag;
    }
}
