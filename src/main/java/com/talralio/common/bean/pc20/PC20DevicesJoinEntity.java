/*
 * Holds a device's bound count, pending count and list of pending invites, each invite being a
 * nested Serializable record of user fields. The counts are set independently of the list, so
 * pending_num need not equal the list size. The nested type must stay Serializable, because
 * serializing the outer object also serializes every list element.
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 已经加入的设备列表
 */
public class PC20DevicesJoinEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 已绑定数
	 */
	private int bind_num;
	/**
	 * 待接受数
	 */
	private int pending_num;
	private List<PendingInvitesEntity> pending_invites;

	public int getBind_num() {
		return bind_num;
	}

	public List<PendingInvitesEntity> getPending_invites() {
		// A null list yields a fresh empty ArrayList on each call, so loops need no null check.
		// Items added to that returned list are not kept; call setPending_invites to store a list.
		return pending_invites == null ? new ArrayList<PendingInvitesEntity>() : pending_invites;
	}

	public int getPending_num() {
		return pending_num;
	}

	public void setBind_num(int bind_num) {
		this.bind_num = bind_num;
	}

	public void setPending_invites(
			List<PendingInvitesEntity> pending_invites) {
		this.pending_invites = pending_invites;
	}

	public void setPending_num(int pending_num) {
		this.pending_num = pending_num;
	}

	public static class PendingInvitesEntity implements Serializable {

		private static final long serialVersionUID = 1L;
		private int id;
		private String phone;
		private String pp_num;
		private String profile_image_url;
		private String screen_name;
		private String user_id;

		public int getId() {
			return id;
		}

		public String getPhone() {
			return TextUtils.isEmpty(phone) ? "" : phone;
		}

		public String getPp_num() {
			return TextUtils.isEmpty(pp_num) ? "" : pp_num;
		}

		public String getProfile_image_url() {
			return TextUtils.isEmpty(profile_image_url) ? "" : profile_image_url;
		}

		public String getScreen_name() {
			return TextUtils.isEmpty(screen_name) ? "" : screen_name;
		}

		/**
		 * Returns the raw value, so it may be null, unlike the other String getters in this class,
		 * which map null or empty to "".
		 */
		public String getUser_id() {
			return user_id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setPp_num(String pp_num) {
			this.pp_num = pp_num;
		}

		public void setProfile_image_url(String profile_image_url) {
			this.profile_image_url = profile_image_url;
		}

		public void setScreen_name(String screen_name) {
			this.screen_name = screen_name;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
	}
}
