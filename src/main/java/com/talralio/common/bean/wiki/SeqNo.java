/*
 * Pairs a seq_no string with a seq_name string; the book tree's points lists hold these, and getP3
 * joins their seq_no values.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class SeqNo implements Serializable {
	private String seq_no;
	private String seq_name;
	
	public String getSeq_name() {
		return seq_name;
	}
	
	public String getSeq_no() {
		return seq_no;
	}
	
	public void setSeq_name(String seq_name) {
		this.seq_name = seq_name;
	}
	
	public void setSeq_no(String seq_no) {
		this.seq_no = seq_no;
	}
}
