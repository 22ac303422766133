/*
 * Mutable carrier of fifteen strings about a course: remote URLs with matching local paths for the
 * course and its content, temporary variants of some of those, a header image URL, text, a share
 * link, a title, and school, class and screen names. Every getter returns its field exactly as
 * stored, so any value never set reads as null and callers must check before using it. Because it
 * is Serializable, a filled instance can be written out and restored with all fields intact.
 */
package com.talralio.common.bean;

import java.io.Serializable;

/**
 * @content:分享课程数据实体类
 */
public class ShardCourseBean implements Serializable {
    private String type;
    /**
     * courseUrl and coursePath, like contentUrl and contentPath, are set independently, and
     * nothing here keeps a URL and its path in step.
     */
    private String courseUrl;
    private String coursePath;
    private String contentUrl;
    private String contentPath;
    /**
     * The temp fields are separate slots from the main URL and path, so setting one never changes
     * the other.
     */
    private String courseTempUrl;
    private String courseTempPath;
    private String contentTempUrl;
    private String headUrl;
    private String text;
    private String shareUrl;
    private String title;
    private String school;
    private String className;
    private String screenName;

    /**
     * The explicit public no-arg constructor lets the bean be created empty and then filled field
     * by field through the setters.
     */
    public ShardCourseBean() {
    }

    public String getClassName() {
        return className;
    }

    public String getContentPath() {
        return contentPath;
    }

    public String getContentTempUrl() {
        return contentTempUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getCoursePath() {
        return coursePath;
    }

    public String getCourseTempPath() {
        return courseTempPath;
    }

    public String getCourseTempUrl() {
        return courseTempUrl;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getSchool() {
        return school;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    /**
     * type is a free-form String, and no set of allowed values is checked here.
     */
    public String getType() {
        return type;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setContentPath(String contentPath) {
        this.contentPath = contentPath;
    }

    public void setContentTempUrl(String contentTempUrl) {
        this.contentTempUrl = contentTempUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCoursePath(String coursePath) {
        this.coursePath = coursePath;
    }

    public void setCourseTempPath(String courseTempPath) {
        this.courseTempPath = courseTempPath;
    }

    public void setCourseTempUrl(String courseTempUrl) {
        this.courseTempUrl = courseTempUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
