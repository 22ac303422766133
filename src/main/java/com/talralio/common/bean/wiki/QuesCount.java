/*
 * Holds three ints, CateID, Count and DegreeID, each reading 0 until set; the tree types keep
 * lists of these records in their QuesCount fields.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class QuesCount implements Serializable {
	private int CateID;
	private int Count;
	private int DegreeID;
	
	public int getCateID() {
		return CateID;
	}
	
	public int getCount() {
		return Count;
	}
	
	public int getDegreeID() {
		return DegreeID;
	}
	
	public void setCateID(int CateID) {
		this.CateID = CateID;
	}
	
	public void setCount(int Count) {
		this.Count = Count;
	}
	
	public void setDegreeID(int DegreeID) {
		this.DegreeID = DegreeID;
	}
}
