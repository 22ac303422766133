/*
 * Holds two int flags as a Serializable bean; each getter returns the stored value, or 0 when
 * never set, and nothing links the two flags.
 */
package com.talralio.common.bean.pc20;

import java.io.Serializable;

/**
 * pc20 beIsInvited 群组 邀请
 */
public class PC20GroupInviteEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 0 无邀请信息，1 有邀请信息
	 */
	private int has_data;
	/**
	 * 0 无邀请绑定，1 有邀请绑定
	 */
	private int has_bind;

	public int getHas_bind() {
		return has_bind;
	}

	public int getHas_data() {
		return has_data;
	}

	public void setHas_bind(int has_bind) {
		this.has_bind = has_bind;
	}

	public void setHas_data(int has_data) {
		this.has_data = has_data;
	}

}
