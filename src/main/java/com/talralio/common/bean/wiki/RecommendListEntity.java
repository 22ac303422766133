/*
 * Holds subject, ques_id and clientid strings plus page and per_page ints, with plain accessors;
 * not Serializable.
 */
package com.talralio.common.bean.wiki;

public class RecommendListEntity {
	private String subject;
	private String ques_id;
	/**
	 * Both read 0 until set and accept any int; nothing here bounds them.
	 */
	private int per_page;
	private int page;
	private String clientid;
	
	public String getClientid() {
		return clientid;
	}
	
	public int getPage() {
		return page;
	}
	
	public int getPer_page() {
		return per_page;
	}
	
	public String getQues_id() {
		return ques_id;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	
	public void setPage(int page) {
		this.page = page;
	}
	
	public void setPer_page(int per_page) {
		this.per_page = per_page;
	}
	
	public void setQues_id(String ques_id) {
		this.ques_id = ques_id;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	@Override
	public String toString() {
		return "RecommendListEntity{" +
				"subject='" + subject + '\'' +
				", ques_id='" + ques_id + '\'' +
				", per_page=" + per_page +
				", page=" + page +
				", clientid='" + clientid + '\'' +
				'}';
	}
}
