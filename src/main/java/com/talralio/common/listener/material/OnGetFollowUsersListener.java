/*
 * Callback with two empty default methods, one for FollowUser lists and one for FollowUserNew
 * lists, so an implementer overrides only the form it receives.
 */
package com.talralio.common.listener.material;

import com.talralio.common.bean.material.FollowUser;
import com.talralio.common.bean.material.FollowUserNew;
import com.talralio.common.listener.IListener;

import java.util.List;

public interface OnGetFollowUsersListener extends IListener {

    default void onGetFollowUsers(List<FollowUser> list) {

    }

    default void onGetFollowUsersNew(List<FollowUserNew> list) {

    }
}
