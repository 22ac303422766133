/*
 * Declares an empty class; UserDetailInfo uses its own nested UserExtendBean instead.
 */
package com.talralio.common.bean.user;

public class UserExtendBean {
}
