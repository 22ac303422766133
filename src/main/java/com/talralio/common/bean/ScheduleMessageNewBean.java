/*
 * Groups four sections, user_info, children_info, parent_info and a cphones list, and each
 * section's type holds only an int msg_award. The outer getters return null for any section never
 * set, and a nested msg_award reads 0 when unset.
 */
package com.talralio.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object works only because every nested type also implements
 * Serializable; adding a field whose type is not serializable would make writeObject throw
 * NotSerializableException.
 */
public class ScheduleMessageNewBean implements Serializable {

    private UserInfoBean user_info;
    private ChildrenInfoBean children_info;
    private ParentInfoBean parent_info;
    private List<CphonesBean> cphones;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public ChildrenInfoBean getChildren_info() {
        return children_info;
    }

    public void setChildren_info(ChildrenInfoBean children_info) {
        this.children_info = children_info;
    }

    public ParentInfoBean getParent_info() {
        return parent_info;
    }

    public void setParent_info(ParentInfoBean parent_info) {
        this.parent_info = parent_info;
    }

    public List<CphonesBean> getCphones() {
        return cphones;
    }

    public void setCphones(List<CphonesBean> cphones) {
        this.cphones = cphones;
    }

    /**
     * The four nested types have the same shape but are separate classes, so an instance of one
     * cannot be assigned where another is expected.
     */
    public static class UserInfoBean implements Serializable {

        private int msg_award;

        public int getMsg_award() {
            return msg_award;
        }

        public void setMsg_award(int msg_award) {
            this.msg_award = msg_award;
        }
    }

    public static class ChildrenInfoBean implements Serializable {

        private int msg_award;

        public int getMsg_award() {
            return msg_award;
        }

        public void setMsg_award(int msg_award) {
            this.msg_award = msg_award;
        }
    }

    public static class ParentInfoBean implements Serializable {

        private int msg_award;

        public int getMsg_award() {
            return msg_award;
        }

        public void setMsg_award(int msg_award) {
            this.msg_award = msg_award;
        }
    }

    public static class CphonesBean implements Serializable {

        private int msg_award;

        public int getMsg_award() {
            return msg_award;
        }

        public void setMsg_award(int msg_award) {
            this.msg_award = msg_award;
        }
    }
}
