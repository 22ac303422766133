/*
 * Request parameter holder for a question-list query, holding filters, paging values and course
 * selectors. Several values come twice: once as a camelCase int and once as an underscore-named
 * field, for example courseId and course_id or pageIndex and page_index. The class never copies
 * between the two forms, so a caller must set each one it needs on its own. Unset ints stay 0 and
 * unset strings stay null.
 */
package com.talralio.common.bean.zxxk.request;

public class OnGetQuestionListBean {
    /**
     * area is an int, while area_ids below is a separate string; setting one leaves the other
     * unchanged.
     */
    private int area;
    private String area_ids;
    private int book;
    /**
     * The string fields such as catalog_ids, kpoint_ids and type_ids are stored exactly as passed;
     * this class neither splits nor joins values, so the caller supplies the finished text.
     */
    private String catalog_ids;
    // 课程ID
    private int courseId;
    /**
     * Independent of courseId above; a request built with only setCourseId still has course_id at
     * 0.
     */
    private int course_id;
    /**
     * A string held apart from the int quesDiff; the two are never checked against each other.
     */
    private String difficulty_levels;
    private String kpoint_ids;
    private int nodeId;
    /**
     * pageIndex and page_index are both ints but separate fields; both start at 0 and change only
     * through their own setters.
     */
    private int pageIndex;
    private int pageSize;
    private int page_index;
    /**
     * paperType is an int, while paper_type_ids is a separate string of the same theme; neither is
     * derived from the other.
     */
    private int paperType;
    // 试卷年份
    private int paperYear;
    private String paper_type_ids;
    private int queryType;
    private int quesDiff;
    // 题型ID
    private int quesType;
    private String type_ids;
    private int year;

    public int getArea() {
        return area;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public int getBook() {
        return book;
    }

    public String getCatalog_ids() {
        return catalog_ids;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getCourse_id() {
        return course_id;
    }

    public String getDifficulty_levels() {
        return difficulty_levels;
    }

    public String getKpoint_ids() {
        return kpoint_ids;
    }

    public int getNodeId() {
        return nodeId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPage_index() {
        return page_index;
    }

    public int getPaperType() {
        return paperType;
    }

    public int getPaperYear() {
        return paperYear;
    }

    public String getPaper_type_ids() {
        return paper_type_ids;
    }

    public int getQueryType() {
        return queryType;
    }

    public int getQuesDiff() {
        return quesDiff;
    }

    public int getQuesType() {
        return quesType;
    }

    public String getType_ids() {
        return type_ids;
    }

    public int getYear() {
        return year;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public void setBook(int book) {
        this.book = book;
    }

    public void setCatalog_ids(String catalog_ids) {
        this.catalog_ids = catalog_ids;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourse_id(int course_id) {
        this.course_id = course_id;
    }

    public void setDifficulty_levels(String difficulty_levels) {
        this.difficulty_levels = difficulty_levels;
    }

    public void setKpoint_ids(String kpoint_ids) {
        this.kpoint_ids = kpoint_ids;
    }

    public void setNodeId(int nodeId) {
        this.nodeId = nodeId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public void setPaperType(int paperType) {
        this.paperType = paperType;
    }

    public void setPaperYear(int paperYear) {
        this.paperYear = paperYear;
    }

    public void setPaper_type_ids(String paper_type_ids) {
        this.paper_type_ids = paper_type_ids;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setQuesDiff(int quesDiff) {
        this.quesDiff = quesDiff;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public void setType_ids(String type_ids) {
        this.type_ids = type_ids;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // All twenty fields are printed, the string ones wrapped in single quotes, so an unset
        // string shows as 'null'.
        return "OnGetQuestionListBean{" +
                "area=" + area +
                ", book=" + book +
                ", courseId=" + courseId +
                ", nodeId=" + nodeId +
                ", pageIndex=" + pageIndex +
                ", pageSize=" + pageSize +
                ", paperType=" + paperType +
                ", paperYear=" + paperYear +
                ", queryType=" + queryType +
                ", quesDiff=" + quesDiff +
                ", quesType=" + quesType +
                ", course_id=" + course_id +
                ", area_ids='" + area_ids + '\'' +
                ", kpoint_ids='" + kpoint_ids + '\'' +
                ", type_ids='" + type_ids + '\'' +
                ", year=" + year +
                ", paper_type_ids='" + paper_type_ids + '\'' +
                ", difficulty_levels='" + difficulty_levels + '\'' +
                ", catalog_ids='" + catalog_ids + '\'' +
                ", page_index=" + page_index +
                '}';
    }
}
