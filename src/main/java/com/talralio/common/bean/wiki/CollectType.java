/*
 * Describes a titled group whose children list holds CollectTypeChildren entries, each with grade,
 * icon, id, sign and title. Both levels are plain containers whose setters store values and
 * references as given.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class CollectType implements Serializable {
	private List<CollectTypeChildren> children;
	private String title;
	
	public List<CollectTypeChildren> getChildren() {
		return children;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setChildren(List<CollectTypeChildren> children) {
		this.children = children;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Static nested, so entries can be created without an enclosing CollectType. Its title is
	 * separate from the outer group's title, and id and grade read 0 until set.
	 */
	public static class CollectTypeChildren implements Serializable {
		private int grade;
		private String icon;
		private int id;
		private String sign;
		private String title;
		
		public int getGrade() {
			return grade;
		}
		
		public String getIcon() {
			return icon;
		}
		
		public int getId() {
			return id;
		}
		
		public String getSign() {
			return sign;
		}
		
		public String getTitle() {
			return title;
		}
		
		public void setGrade(int grade) {
			this.grade = grade;
		}
		
		public void setIcon(String icon) {
			this.icon = icon;
		}
		
		public void setId(int id) {
			this.id = id;
		}
		
		public void setSign(String sign) {
			this.sign = sign;
		}
		
		public void setTitle(String title) {
			this.title = title;
		}
	}
}
