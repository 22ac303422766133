/*
 * Holds one cached print or edit record. Some fields serve both modes, such as id, type, title,
 * local path, cloud url, time and the print HTML and type. Others serve only one: a path list and
 * separator flag for photocopy mode, or image options, a question bean and the last recognition
 * result for AI search. equals and hashCode both use id alone, so collections treat two records
 * with the same id as one record. Most String getters turn null or "" into "" through
 * TextUtils.isEmpty, and the object and list getters return the stored reference.
 */
package com.talralio.common.bean.a4;

import android.text.TextUtils;

import com.talralio.common.bean.ai.QuestionBean;
import com.talralio.common.bean.question.SearchQuestionsBean;

import java.io.Serializable;
import java.util.ArrayList;

public class CacheRecordBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps earlier serialized records readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 1L;

    // 缓存记录数据 EditModel 固定 为 2
    private int id;
    private int type;
    private String recordTime;// 缓存时间
    private String title;
    private String path;// 缓存图片地址
    private String url;// 云端图片地址
    private String docType;

    private String createBusinessNum;

    private boolean hasTestPoint;//知识点
    private boolean hasAnalyze;//解析
    private boolean hasTitle;//题目
    private boolean hasReviews;//点评
    private boolean hasSolution;//解法
    private boolean hasAnswer;//答案
    /**
     * The boolean is named with an "is" prefix, so its accessors are isFromSuportTwoFacePrint and
     * setFromSuportTwoFacePrint.
     */
    private boolean isFromSuportTwoFacePrint;//true来自 支持 双面打印,  false 不来自 支持 双面打印

    //两个字段用于打印
    private String printHtml; //html
    private int printType;//打印类型


    private int editModel; // 影印 ，1；AI 2


    ///////////////影印打印使用
    private ArrayList<String> pathList; // 影印过的多张图
    private boolean isShowSeparate; // 是否显示分割线

    ////////////////////AI 搜搜 打印使用
    private boolean origin;// true 原图
    private String  imageModelJson;
    private String groupType; // 1 = 手新note 2 = scientists
    private int     range;//1:全部 2:框内
    private int     orientation;//1:横向 2:竖向

    /**
     * Serialization of the whole record succeeds only if the objects stored in questionBean and
     * dataBean are serializable too. ArrayList and its String elements already are.
     */
    private QuestionBean questionBean; // 影印不需要使用，AI搜索 编辑图片使用

    private String evenId; //事件Id,仅AI搜题
    private String evenDescribe; //事件描述,仅AI搜题
    private SearchQuestionsBean.DataBean dataBean; //上次识别结果,仅AI搜题




    /**
     * 仅内存中处理判断使用.
     */
    @Override
    public boolean equals(Object obj) {
        // 判断是否是同一个对象.
        if (obj instanceof CacheRecordBean) {
            // The cast is safe because the instanceof check above has passed.
            CacheRecordBean cacheRecordBean = (CacheRecordBean) obj;
            boolean b = false;
            // Only id is compared, so two records with id 5 but different paths or titles are
            // equal, and two records both left at the default id 0 are also equal.
            if (this.getId() == cacheRecordBean.getId()) {  // 相等.
                b = true;
            }
            return b;
        }
        // For null or any object that is not a CacheRecordBean, this falls back to identity
        // comparison and returns false.
        return super.equals(obj);
    }

    /**
     * 与 equals 保持一致, 仅依据 id.
     */
    @Override
    public int hashCode() {
        // Returning id keeps hashCode consistent with equals, so HashSet and HashMap collapse
        // records that share an id.
        return getId();
    }
    public String getCreateBusinessNum() {
        // TextUtils.isEmpty is true for both null and "", so this and the other String getters
        // built the same way never return null.
        return TextUtils.isEmpty(createBusinessNum)? "" : createBusinessNum;
    }

    public SearchQuestionsBean.DataBean getDataBean() {
        return dataBean;
    }

    public String getDocType() {
        return TextUtils.isEmpty(docType)?"":docType;
    }

    public int getEditModel() {
        return editModel;
    }

    public String getEvenDescribe() {
        return TextUtils.isEmpty(evenDescribe)?"":evenDescribe;
    }

    public String getEvenId() {
        return TextUtils.isEmpty(evenId)?"":evenId;
    }

    public String getGroupType() {
        return TextUtils.isEmpty(groupType)?"":groupType;
    }

    public int getId() {
        return id;
    }

    public String getImageModelJson() {
        return TextUtils.isEmpty(imageModelJson)?"":imageModelJson;
    }

    public String getImgUrl() {
        // imgUrl is declared at the bottom of the class. Field order does not matter in Java, so
        // it works like the other fields.
        return TextUtils.isEmpty(imgUrl)?"":imgUrl;
    }

    public int getOrientation() {
        return orientation;
    }

    public String getPath() {
        return TextUtils.isEmpty(path)?"":path;
    }

    public ArrayList<String> getPathList() {
        // Returns the stored list itself, which may be null, so a caller that changes it also
        // changes this record.
        return pathList;
    }

    public String getPrintHtml() {
        // printHtml gets no "" default, unlike most String getters here, and can return null.
        return printHtml;
    }

    public int getPrintType() {
        return printType;
    }

    public QuestionBean getQuestionBean() {
        return questionBean;
    }

    public int getRange() {
        return range;
    }

    public String getRecordTime() {
        return TextUtils.isEmpty(recordTime)?"":recordTime;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title)?"":title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return TextUtils.isEmpty(url)?"":url;
    }

    public boolean isFromSuportTwoFacePrint() {
        return isFromSuportTwoFacePrint;
    }

    public boolean isHasAnalyze() {
        return hasAnalyze;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    public boolean isHasReviews() {
        return hasReviews;
    }

    public boolean isHasSolution() {
        return hasSolution;
    }

    public boolean isHasTestPoint() {
        return hasTestPoint;
    }

    public boolean isHasTitle() {
        return hasTitle;
    }

    public boolean isOrigin() {
        return origin;
    }

    public boolean isShowSeparate() {
        return isShowSeparate;
    }

    public void setCreateBusinessNum(String createBusinessNum) {
        this.createBusinessNum = createBusinessNum;
    }

    public void setDataBean(SearchQuestionsBean.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setEditModel(int editModel) {
        this.editModel = editModel;
    }

    public void setEvenDescribe(String evenDescribe) {
        this.evenDescribe = evenDescribe;
    }

    public void setEvenId(String evenId) {
        this.evenId = evenId;
    }

    public void setFromSuportTwoFacePrint(boolean fromSuportTwoFacePrint) {
        isFromSuportTwoFacePrint = fromSuportTwoFacePrint;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setHasAnalyze(boolean hasAnalyze) {
        this.hasAnalyze = hasAnalyze;
    }

    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }

    public void setHasReviews(boolean hasReviews) {
        this.hasReviews = hasReviews;
    }

    public void setHasSolution(boolean hasSolution) {
        this.hasSolution = hasSolution;
    }

    public void setHasTestPoint(boolean hasTestPoint) {
        this.hasTestPoint = hasTestPoint;
    }

    public void setHasTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageModelJson(String imageModelJson) {
        this.imageModelJson = imageModelJson;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setOrigin(boolean origin) {
        this.origin = origin;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathList(ArrayList<String> pathList) {
        this.pathList = pathList;
    }

    public void setPrintHtml(String printHtml) {
        this.printHtml = printHtml;
    }

    public void setPrintType(int printType) {
        this.printType = printType;
    }

    public void setQuestionBean(QuestionBean questionBean) {
        this.questionBean = questionBean;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRecordTime(String recordTime) {
        this.recordTime = recordTime;
    }

    public void setShowSeparate(boolean showSeparate) {
        isShowSeparate = showSeparate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String imgUrl;// 图片url (app 从外部传递) 跟 图片路径一样 进行联网请求

}
