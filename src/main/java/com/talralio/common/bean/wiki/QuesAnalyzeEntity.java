/*
 * Carries three strings, subject, ques_uuid and clientid, through plain accessors; unlike most
 * types here it is not Serializable.
 */
package com.talralio.common.bean.wiki;

public class QuesAnalyzeEntity {
	
	private String subject;
	private String ques_uuid;
	private String clientid;
	
	public String getClientid() {
		return clientid;
	}
	
	public String getQues_uuid() {
		return ques_uuid;
	}
	
	public String getSubject() {
		return subject;
	}
	
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	
	public void setQues_uuid(String ques_uuid) {
		this.ques_uuid = ques_uuid;
	}
	
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	@Override
	public String toString() {
		return "QuesAnalyzeEntity{" +
				"subject='" + subject + '\'' +
				", ques_uuid='" + ques_uuid + '\'' +
				", clientid='" + clientid + '\'' +
				'}';
	}
}
