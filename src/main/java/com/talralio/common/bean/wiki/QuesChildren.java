/*
 * Middle level of a three-level tree: SubChildren holds QuesChildren in Children, and each
 * QuesChildren holds Children2 entries. Those entries share its Desc, ID, Name, Seq, Points and
 * QuesCount fields but have no Children list.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class QuesChildren implements Serializable {
	
	private String Desc;
	private String ID;
	private String Name;
	private int Seq;
	private List<ChildPoints> Points;
	private List<QuesCount> QuesCount;
	/**
	 * Null until setChildren runs, and the getter returns it unchanged, so code that iterates it
	 * must check for null first.
	 */
	private List<Children2> Children;
	
	public List<Children2> getChildren() {
		return Children;
	}
	
	public String getDesc() {
		return Desc;
	}
	
	public String getID() {
		return ID;
	}
	
	public String getName() {
		return Name;
	}
	
	public int getSeq() {
		return Seq;
	}
	
	public List<ChildPoints> getPoints() {
		return Points;
	}
	
	public List<QuesCount> getQuesCount() {
		return QuesCount;
	}
	
	public void setChildren(List<Children2> children) {
		Children = children;
	}
	
	public void setDesc(String Desc) {
		this.Desc = Desc;
	}
	
	public void setID(String ID) {
		this.ID = ID;
	}
	
	public void setName(String Name) {
		this.Name = Name;
	}
	
	public void setSeq(int Seq) {
		this.Seq = Seq;
	}
	
	public void setPoints(List<ChildPoints> Points) {
		this.Points = Points;
	}
	
	public void setQuesCount(List<QuesCount> QuesCount) {
		this.QuesCount = QuesCount;
	}
}
