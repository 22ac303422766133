/*
 * Holds a device's group state as int flags plus two nested records, one in manage_info and one in
 * bind_user_info, all Serializable and with no logic beyond accessors. Getters return stored
 * values, except the nested String getters, which turn null or empty into "". Each class has a
 * toString that builds a one-line summary straight from the fields, so it shows null where a
 * getter would give "".
 */
package com.talralio.common.bean.pc20;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 设备群组信息
 */
public class PC20GroupHasEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Both nested references are null until set, and their getters return them unchanged. Their
	 * types must remain Serializable, or writing this object with Java serialization throws
	 * NotSerializableException.
	 */
	private ManageInfoEntity manage_info;
	private BindUserInfoEntity bind_user_info;
	/**
	 * 0 无数据，1 有数据
	 */
	private int has_data;
	/**
	 * 0 无绑定，1 有绑定
	 */
	private int has_bind;

	/**
	 * 绑定类型 1、孩子身份绑定，2、实名信息绑定
	 */
	private int bind_type;

	/**
	 * 0 更换群组可用，1更换群组不可用
	 */
	private int is_user_bind;
	/**
	 * 0 无真实信息，1 有真实信息
	 */
	private int has_real_child;
	/**
	 * Stored separately from has_real_child; nothing here checks that the two agree.
	 */
	private int has_bind_real_child;
	/**
	 * WIFI 在线状态，1在线，2离线
	 */
	private int wifi_status;



	/**
	 * Set and read like the other fields but left out of toString, so log output does not show
	 * which device the state belongs to.
	 */
	private int device_id;

	public int getBind_type() {
		return bind_type;
	}

	public int getDevice_id() {
		return device_id;
	}

	public int getHas_bind_real_child() {
		return has_bind_real_child;
	}

	public int getHas_real_child() {
		return has_real_child;
	}

	public void setDevice_id(int device_id) {
		this.device_id = device_id;
	}

	public BindUserInfoEntity getBind_user_info() {
		return bind_user_info;
	}

	public int getHas_bind() {
		return has_bind;
	}

	public int getHas_data() {
		return has_data;
	}

	public int getIs_user_bind() {
		return is_user_bind;
	}

	public ManageInfoEntity getManage_info() {
		return manage_info;
	}

	public int getWifi_status() {
		return wifi_status;
	}

	public void setBind_type(int bind_type) {
		this.bind_type = bind_type;
	}

	public void setBind_user_info(BindUserInfoEntity bind_user_info) {
		this.bind_user_info = bind_user_info;
	}

	public void setHas_bind(int has_bind) {
		this.has_bind = has_bind;
	}

	public void setHas_bind_real_child(int has_bind_real_child) {
		this.has_bind_real_child = has_bind_real_child;
	}

	public void setHas_data(int has_data) {
		this.has_data = has_data;
	}

	public void setHas_real_child(int has_real_child) {
		this.has_real_child = has_real_child;
	}

	public void setIs_user_bind(int is_user_bind) {
		this.is_user_bind = is_user_bind;
	}

	public void setManage_info(ManageInfoEntity manage_info) {
		this.manage_info = manage_info;
	}

	public void setWifi_status(int wifi_status) {
		this.wifi_status = wifi_status;
	}

	@Override
	public String toString() {
		// Lists the flags and nested records in a fixed order that differs from field order.
		// Nested records print through their own toString, and a null one prints as null.
		return "PC20GroupHasEntity{" +
				"has_data=" + has_data +
				", has_bind=" + has_bind +
				", wifi_status=" + wifi_status +
				", is_user_bind=" + is_user_bind +
				", manage_info=" + manage_info +
				", bind_type=" + bind_type +
				", has_real_child=" + has_real_child +
				", has_bind_real_child=" + has_bind_real_child +
				", bind_user_info=" + bind_user_info +
				'}';
	}

	/**
	 * Record held in manage_info. The three String getters normalize null or empty to "", while
	 * role_id and is_cancelled come back as stored.
	 */
	public static class ManageInfoEntity implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * user_name
		 */
		private String user_name;
		/**
		 * 用户头像
		 */
		private String user_avatar;
		/**
		 * 用户手机号
		 */
		private String user_phone;
		/**
		 * 身份 1，家长，2老师
		 */
		private int role_id;
		/**
		 * 0 正常，1 已注销
		 */
		private int is_cancelled;


		public int getIs_cancelled() {
			return is_cancelled;
		}

		public int getRole_id() {
			return role_id;
		}

		public String getUser_avatar() {
			return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
		}

		public String getUser_name() {
			return TextUtils.isEmpty(user_name) ? "" : user_name;
		}

		public String getUser_phone() {
			return TextUtils.isEmpty(user_phone) ? "" : user_phone;
		}

		public void setIs_cancelled(int is_cancelled) {
			this.is_cancelled = is_cancelled;
		}

		public void setRole_id(int role_id) {
			this.role_id = role_id;
		}

		public void setUser_avatar(String user_avatar) {
			this.user_avatar = user_avatar;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public void setUser_phone(String user_phone) {
			this.user_phone = user_phone;
		}

		@Override
		public String toString() {
			// Prints every field except is_cancelled, and prints the raw String fields, so an
			// unset name appears as null here while getUser_name gives "".
			return "ManageInfoEntity{" +
					"user_name='" + user_name + '\'' +
					", user_avatar='" + user_avatar + '\'' +
					", user_phone='" + user_phone + '\'' +
					", role_id=" + role_id +
					'}';
		}
	}


	/**
	 * Record held in bind_user_info. Its sex and role_id share the int type but are separate
	 * values, and only its String getters are normalized.
	 */
	public static class BindUserInfoEntity implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Stored as a long, while device_id on the outer class is an int.
		 */
		private long child_id;
		/**
		 * user_name
		 */
		private String user_name;
		/**
		 * 用户头像
		 */
		private String user_avatar;
		/**
		 * 用户手机号
		 */
		private String phone;
		/**
		 * 身份 1，男 2女，
		 */
		private int sex;
		/**
		 * 身份 1，家长，2老师
		 */
		private int role_id;

		/**
		 * 0 正常，1 已注销
		 */
		private int is_cancelled;


		public long getChild_id() {
			return child_id;
		}

		public int getIs_cancelled() {
			return is_cancelled;
		}

		public String getPhone() {
			return TextUtils.isEmpty(phone) ? "" : phone;
		}

		public int getRole_id() {
			return role_id;
		}

		public int getSex() {
			return sex;
		}

		public String getUser_avatar() {
			return TextUtils.isEmpty(user_avatar) ? "" : user_avatar;
		}

		public String getUser_name() {
			return TextUtils.isEmpty(user_name) ? "" : user_name;
		}

		public void setChild_id(long child_id) {
			this.child_id = child_id;
		}

		public void setIs_cancelled(int is_cancelled) {
			this.is_cancelled = is_cancelled;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setRole_id(int role_id) {
			this.role_id = role_id;
		}

		public void setSex(int sex) {
			this.sex = sex;
		}

		public void setUser_avatar(String user_avatar) {
			this.user_avatar = user_avatar;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}


		@Override
		public String toString() {
			// Unlike ManageInfoEntity's version, this includes is_cancelled; String fields print
			// raw, so null stays visible.
			return "BindUserInfoEntity{" +
					"child_id=" + child_id +
					", user_name='" + user_name + '\'' +
					", user_avatar='" + user_avatar + '\'' +
					", phone='" + phone + '\'' +
					", sex=" + sex +
					", role_id=" + role_id +
					", is_cancelled=" + is_cancelled +
					'}';
		}
	}

}
