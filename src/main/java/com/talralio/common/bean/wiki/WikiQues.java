/*
 * A Serializable holder with capitalized field names: text fields, an Options array, an Answers
 * list, two KeyValue lists, untyped lists, an Object Teacher, and numeric fields. Besides plain
 * getters and setters, getPaperStr and getRealStr turn PaperCount and RealCount into short display
 * strings. The isCollect flag is the only field with an explicit initial value.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WikiQues implements Serializable {

    /**
     * Typed as Object, so callers must check and cast it before use.
     */
    private Object Teacher;
    private double RC;
    private int Point;
    private int PaperTime;
    private int PaperCount;
    private int RealCount;
    private int FavTime;
    private int FavCount;
    private int ViewCount;
    private int DownCount;
    /**
     * Degree and RC are doubles; the other numeric fields are ints.
     */
    private double Degree;
    private int Cate;
    private String Method;
    private String Date;
    private String ID;
    private String Label;
    private String LabelReportID;
    private int IsTrue;
    private int VIP;
    private String CateName;
    private String Content;
    private String Discuss;
    private int Subject;
    /**
     * An array rather than a list. getOptions and setOptions pass the same array reference, so
     * changing an element through either side changes what this object holds.
     */
    private String[] Options;
    /**
     * getAnswers returns the stored list itself, which is null until setAnswers is called.
     */
    private List<String> Answers;
    private String Analyse;
    /**
     * Wildcard lists: elements come back as Object and must be cast by the caller, and the List<?>
     * type allows adding only null.
     */
    private List<?> QuesChilds;
    private List<?> UserAnswers;
    private List<?> QuesFiles;
    private List<KeyValue> Topics;
    private List<KeyValue> Points;
    /**
     * Starts false. The getter is isCollect() and the setter is setCollect(boolean), without the
     * is prefix.
     */
    private boolean isCollect = false;

    public String getAnalyse() {
        return Analyse;
    }

    public List<String> getAnswers() {
        return Answers;
    }

    public int getCate() {
        return Cate;
    }

    public String getCateName() {
        return CateName;
    }

    public String getContent() {
        return Content;
    }

    public String getDate() {
        return Date;
    }

    public double getDegree() {
        return Degree;
    }

    public String getDiscuss() {
        return Discuss;
    }

    public int getDownCount() {
        return DownCount;
    }

    public int getFavCount() {
        return FavCount;
    }

    public int getFavTime() {
        return FavTime;
    }

    public String getID() {
        return ID;
    }

    public int getIsTrue() {
        return IsTrue;
    }

    public String getLabel() {
        return Label;
    }

    public String getLabelReportID() {
        return LabelReportID;
    }

    public String getMethod() {
        return Method;
    }

    public String[] getOptions() {
        return Options;
    }

    public int getPaperCount() {
        return PaperCount;
    }

    public String getPaperStr() {
        // A count of 999 or below, including 0 and negatives, prints as the plain integer, so 999
        // gives "999" and -3 gives "-3".
        int paperCount = getPaperCount();
        if (paperCount < 1000) {
            return String.valueOf(paperCount);
        } else {
            // The thousands value is built exactly as a decimal before rounding, so the half-up
            // case is decided exactly: 1050 gives "1.1k". The %s format uses the float's own text
            // form, so whole values keep the ".0": 2000 gives "2.0k".
            float value = BigDecimal.valueOf(paperCount, 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // %s formats the Float through its toString, which ignores the default locale, so the
            // decimal mark is always a dot. For example, 12345 becomes 12.345, rounds to 12.3, and
            // prints as "12.3k".
            return String.format("%sk", value);
        }
    }

    public int getPaperTime() {
        return PaperTime;
    }

    public int getPoint() {
        return Point;
    }

    public List<KeyValue> getPoints() {
        return Points;
    }

    public List<?> getQuesChilds() {
        return QuesChilds;
    }

    public List<?> getQuesFiles() {
        return QuesFiles;
    }

    public double getRC() {
        return RC;
    }

    public int getRealCount() {
        return RealCount;
    }

    public String getRealStr() {
        // Uses the same threshold as getPaperStr but reads RealCount: 1000 gives "1.0k", and
        // 999949 becomes 999.949 and rounds to "999.9k".
        int realCount = getRealCount();
        if (realCount < 1000) {
            return String.valueOf(realCount);
        } else {
            // As in getPaperStr, the rounding works on an exact decimal value, so 1150 gives "1.2k".
            float value = BigDecimal.valueOf(realCount, 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // Counts from 999950 up round to four integer digits, so 999950 gives "1000.0k" and
            // the suffix stays k.
            return String.format("%sk", value);
        }
    }

    public int getSubject() {
        return Subject;
    }

    public Object getTeacher() {
        return Teacher;
    }

    public List<KeyValue> getTopics() {
        return Topics;
    }

    public List<?> getUserAnswers() {
        return UserAnswers;
    }

    public int getVIP() {
        return VIP;
    }

    public int getViewCount() {
        return ViewCount;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setAnalyse(String analyse) {
        Analyse = analyse;
    }

    public void setAnswers(List<String> answers) {
        Answers = answers;
    }

    public void setCate(int cate) {
        Cate = cate;
    }

    public void setCateName(String cateName) {
        CateName = cateName;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDegree(double degree) {
        Degree = degree;
    }

    public void setDiscuss(String discuss) {
        Discuss = discuss;
    }

    public void setDownCount(int downCount) {
        DownCount = downCount;
    }

    public void setFavCount(int favCount) {
        FavCount = favCount;
    }

    public void setFavTime(int favTime) {
        FavTime = favTime;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setIsTrue(int isTrue) {
        IsTrue = isTrue;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setLabelReportID(String labelReportID) {
        LabelReportID = labelReportID;
    }

    public void setMethod(String method) {
        Method = method;
    }

    public void setOptions(String[] options) {
        Options = options;
    }

    public void setPaperCount(int paperCount) {
        PaperCount = paperCount;
    }

    public void setPaperTime(int paperTime) {
        PaperTime = paperTime;
    }

    public void setPoint(int point) {
        Point = point;
    }

    public void setPoints(List<KeyValue> points) {
        Points = points;
    }

    public void setQuesChilds(List<?> quesChilds) {
        QuesChilds = quesChilds;
    }

    public void setQuesFiles(List<?> quesFiles) {
        QuesFiles = quesFiles;
    }

    public void setRC(double RC) {
        this.RC = RC;
    }

    public void setRealCount(int realCount) {
        RealCount = realCount;
    }

    public void setSubject(int subject) {
        Subject = subject;
    }

    public void setTeacher(Object teacher) {
        Teacher = teacher;
    }

    public void setTopics(List<KeyValue> topics) {
        Topics = topics;
    }

    public void setUserAnswers(List<?> userAnswers) {
        UserAnswers = userAnswers;
    }

    public void setVIP(int VIP) {
        this.VIP = VIP;
    }

    public void setViewCount(int viewCount) {
        ViewCount = viewCount;
    }
}
