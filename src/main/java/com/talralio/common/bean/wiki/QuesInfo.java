/*
 * Holds one question record: text fields, counters, a Points list of KeyValue pairs and a local
 * isCollect flag. It adds two display helpers that turn PaperCount and RealCount into short
 * strings. Both helpers read the counts through their getters, so they show whatever the setters
 * last stored. Below 1000 the count prints as is; from 1000 up it becomes thousands with one
 * rounded decimal and a k suffix.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class QuesInfo implements Serializable {
	private String Analyse;
	/**
	 * Null until setAnswers is called; the getter does not substitute an empty list.
	 */
	private List<String> Answers;
	private int Cate;
	private String CateName;
	private String Content;
	private String Date;
	private double Degree;
	private String Discuss;
	private int DownCount;
	private int FavCount;
	private String ID;
	private String Label;
	private String LabelReportID;
	private String Method;
	private String Options;
	private int PaperCount;
	private String ParentContent;
	/**
	 * Typed Object, so any value can be stored, and callers must check or cast its runtime type.
	 */
	private Object ParentID;
	/**
	 * Points here are KeyValue pairs, unlike the ChildPoints and SeqNo lists used by the tree
	 * types.
	 */
	private List<KeyValue> Points;
	private int RealCount;
	private int Subject;
	private int ViewCount;
	/**
	 * Starts false. isCollect and setCollect follow the JavaBeans boolean naming, so the property
	 * reads as collect.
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
	
	public String getID() {
		return ID;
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
	
	public String getOptions() {
		return Options;
	}
	
	public int getPaperCount() {
		return PaperCount;
	}
	
	/**
	 * 试卷数量，1000及以上以k为单位显示
	 */
	public String getPaperStr() {
		// Negative counts also take the first branch and print unchanged; for example, -5 gives
		// "-5".
		int count = getPaperCount();
		if (count < 1000) {
			return String.valueOf(count);
		} else {
			// The thousands value is built exactly as a decimal before rounding to one decimal.
			// 1250 gives 1.25, which rounds to "1.3k", and 1050 gives "1.1k".
			final float value = BigDecimal.valueOf(count, 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			// %s prints the float's own text, so whole thousands keep a trailing .0. For example,
			// 1000 gives "1.0k", and 999950 gives 999.95, which rounds to "1000.0k".
			return String.format("%sk", value);
		}
	}
	
	public String getParentContent() {
		return ParentContent;
	}
	
	public Object getParentID() {
		return ParentID;
	}
	
	public List<KeyValue> getPoints() {
		return Points;
	}
	
	public int getRealCount() {
		return RealCount;
	}
	
	public String getRealStr() {
		// Uses the same formatting as getPaperStr on RealCount. For example, 999 stays "999", and
		// 1499 gives 1.499, which rounds half up to "1.5k".
		int count = getRealCount();
		if (count < 1000) {
			return String.valueOf(count);
		} else {
			final float value = BigDecimal.valueOf(count, 3).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
			return String.format("%sk", value);
		}
	}
	
	public int getSubject() {
		return Subject;
	}
	
	public int getViewCount() {
		return ViewCount;
	}
	
	public boolean isCollect() {
		return isCollect;
	}
	
	public void setAnalyse(String Analyse) {
		this.Analyse = Analyse;
	}
	
	public void setAnswers(List<String> Answers) {
		this.Answers = Answers;
	}
	
	public void setCate(int Cate) {
		this.Cate = Cate;
	}
	
	public void setCateName(String CateName) {
		this.CateName = CateName;
	}
	
	public void setCollect(boolean collect) {
		// Changes only the local flag; FavCount and the other counters stay as they were.
		isCollect = collect;
	}
	
	public void setContent(String Content) {
		this.Content = Content;
	}
	
	public void setDate(String Date) {
		this.Date = Date;
	}
	
	public void setDegree(double Degree) {
		this.Degree = Degree;
	}
	
	public void setDiscuss(String Discuss) {
		this.Discuss = Discuss;
	}
	
	public void setDownCount(int DownCount) {
		this.DownCount = DownCount;
	}
	
	public void setFavCount(int FavCount) {
		this.FavCount = FavCount;
	}
	
	public void setID(String ID) {
		this.ID = ID;
	}
	
	public void setLabel(String Label) {
		this.Label = Label;
	}
	
	public void setLabelReportID(String LabelReportID) {
		this.LabelReportID = LabelReportID;
	}
	
	public void setMethod(String Method) {
		this.Method = Method;
	}
	
	public void setOptions(String Options) {
		this.Options = Options;
	}
	
	public void setPaperCount(int PaperCount) {
		this.PaperCount = PaperCount;
	}
	
	public void setParentContent(String ParentContent) {
		this.ParentContent = ParentContent;
	}
	
	public void setParentID(Object ParentID) {
		this.ParentID = ParentID;
	}
	
	public void setPoints(List<KeyValue> Points) {
		this.Points = Points;
	}
	
	public void setRealCount(int RealCount) {
		this.RealCount = RealCount;
	}
	
	public void setSubject(int Subject) {
		this.Subject = Subject;
	}
	
	public void setViewCount(int ViewCount) {
		this.ViewCount = ViewCount;
	}
}
