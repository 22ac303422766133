/*
 * Pairs a Key string with a Value string.
 */
package com.talralio.common.bean.wiki;

import java.io.Serializable;

public class KeyValue implements Serializable {
	private String Key;
	private String Value;
	
	public KeyValue(String key, String value) {
		Key = key;
		Value = value;
	}
	
	/**
	 * Leaves both fields null; the other constructor assigns them in key, value order.
	 */
	public KeyValue() {
	}
	
	public String getKey() {
		return Key;
	}
	
	public String getValue() {
		return Value;
	}
	
	public void setKey(String key) {
		Key = key;
	}
	
	public void setValue(String value) {
		Value = value;
	}
}
