/*
 * Holds one page of results: Data is a list of WikiQues, Keys a list of strings, and Count,
 * PageIndex, PageSize and TotalPage four ints. The four ints are set independently; no method
 * derives one from another.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;
import java.util.List;

public class SearchData implements Serializable {
	private List<WikiQues> Data;
	/**
	 * EXData and Message are typed Object, so the getters return whatever was stored, and callers
	 * must check the runtime type.
	 */
	private Object EXData;
	private List<String> Keys;
	private Object Message;
	private int Count;
	private int PageIndex;
	private int PageSize;
	private int TotalPage;
	
	public int getCount() {
		return Count;
	}
	
	public List<WikiQues> getData() {
		return Data;
	}
	
	public Object getEXData() {
		return EXData;
	}
	
	public List<String> getKeys() {
		return Keys;
	}
	
	public Object getMessage() {
		return Message;
	}
	
	public int getPageIndex() {
		return PageIndex;
	}
	
	public int getPageSize() {
		return PageSize;
	}
	
	public int getTotalPage() {
		return TotalPage;
	}
	
	public void setCount(int count) {
		Count = count;
	}
	
	public void setData(List<WikiQues> data) {
		Data = data;
	}
	
	public void setEXData(Object EXData) {
		this.EXData = EXData;
	}
	
	public void setKeys(List<String> keys) {
		Keys = keys;
	}
	
	public void setMessage(Object message) {
		Message = message;
	}
	
	public void setPageIndex(int pageIndex) {
		PageIndex = pageIndex;
	}
	
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}
	
	public void setTotalPage(int totalPage) {
		TotalPage = totalPage;
	}
}
