/*
 * Leaf entry of the Desc/ID/Name/Seq tree, reached through QuesChildren.Children. It holds text
 * fields, an int Seq that defaults to 0, and two lists, Points of ChildPoints and QuesCount
 * records. The getters and setters store and return the list references as given.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class Children2 implements Serializable {
	
	private String Desc;
	private String ID;
	private String Name;
	private int Seq;
	private List<ChildPoints> Points;
	/**
	 * The field shares its type's name; in type positions such as the getter's return type,
	 * QuesCount still resolves to the class.
	 */
	private List<QuesCount> QuesCount;
	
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
