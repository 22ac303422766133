/*
 * Pairs a head image reference and a name with a sel flag, and both string getters turn null or
 * empty into "". The class does not implement Serializable, so any serialized object graph that
 * reaches an instance fails with NotSerializableException.
 */
package com.talralio.common.bean.c50;

import android.text.TextUtils;

/**
 * 通讯录首页头像展示
 */
public class C50CallBookHeadImgBean {

	private String head_img;
	private String name;
	private boolean sel;
	public String getHead_img() {
		return TextUtils.isEmpty(head_img)? "": head_img;
	}
	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}
	public String getName() {
		return TextUtils.isEmpty(name)? "": name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isSel() {
		return sel;
	}
	public void setSel(boolean sel) {
		this.sel = sel;
	}

	@Override
	public String toString() {
		return "C50CallBookHeadImg{" +
				"head_img='" + head_img + '\'' +
				", name='" + name + '\'' +
				'}';
	}
}
