/*
 * Top level of the Desc/ID/Name/Seq tree: Children holds QuesChildren, which in turn hold
 * Children2. Each level carries its own Points and QuesCount lists, and getters return the stored
 * references, null when unset.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class SubChildren implements Serializable {
	
	private String Desc;
	private String ID;
	private String Name;
	private int Seq;
	private List<ChildPoints> Points;
	private List<QuesCount> QuesCount;
	/**
	 * Null until setChildren is called; no getter at any level substitutes an empty list.
	 */
	private List<QuesChildren> Children;
	
	public List<QuesChildren> getChildren() {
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
	
	public void setChildren(List<QuesChildren> Children) {
		this.Children = Children;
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
