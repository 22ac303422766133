/*
 * Bundles membership flags with a user record and a list of per-ability usage counts. The top
 * level holds int flags, a UserInfoBean with child, class, semester and subject ids plus a device
 * serial string, and a list of AbilitiesBean entries. No getter replaces null, so user_info,
 * abilities and device_sn read as null when never set. All three types are Serializable, so a
 * whole instance with its nested objects can be written out at once.
 */
package com.talralio.common.bean;

import java.io.Serializable;
import java.util.List;

public class UserVipInfoBean implements Serializable {

    /**
     * The flags are ints, so callers compare them against numbers, and nothing here limits them to
     * 0 or 1.
     */
    private int is_vip;
    private int from_family;
    private UserInfoBean user_info;
    /**
     * getAbilities returns this list as stored, so it can be null and changes to it affect this
     * object.
     */
    private List<AbilitiesBean> abilities;
    private int is_forever_vip;
    private int is_super_vip;

    public List<AbilitiesBean> getAbilities() {
        return abilities;
    }

    public int getFrom_family() {
        return from_family;
    }

    public int getIs_forever_vip() {
        return is_forever_vip;
    }

    public int getIs_super_vip() {
        return is_super_vip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setAbilities(List<AbilitiesBean> abilities) {
        this.abilities = abilities;
    }

    public void setFrom_family(int from_family) {
        this.from_family = from_family;
    }

    public void setIs_forever_vip(int is_forever_vip) {
        this.is_forever_vip = is_forever_vip;
    }

    public void setIs_super_vip(int is_super_vip) {
        this.is_super_vip = is_super_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean implements Serializable {
        /**
         * child_id is an int here while ToolsHomeCardEntity stores it as a long, so moving a value
         * from there to here needs a narrowing cast.
         */
        private int child_id;
        private int class_id;
        private int semester;
        private int subject_id;
        private String device_sn;

        public int getChild_id() {
            return child_id;
        }

        public int getClass_id() {
            return class_id;
        }

        public String getDevice_sn() {
            return device_sn;
        }

        public int getSemester() {
            return semester;
        }

        public int getSubject_id() {
            return subject_id;
        }

        public void setChild_id(int child_id) {
            this.child_id = child_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public void setDevice_sn(String device_sn) {
            this.device_sn = device_sn;
        }

        public void setSemester(int semester) {
            this.semester = semester;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }
    }

    /**
     * One entry per ability_type, with a can_use flag and three usage counts.
     */
    public static class AbilitiesBean implements Serializable {
        private String ability_type;
        private boolean can_use;
        /**
         * The three counts are stored independently, and nothing here keeps remain_times equal to
         * total_times minus used_times. For example, 10 total and 3 used does not force 7
         * remaining.
         */
        private int remain_times;
        private int total_times;
        private int used_times;

        public String getAbility_type() {
            return ability_type;
        }

        public int getRemain_times() {
            return remain_times;
        }

        public int getTotal_times() {
            return total_times;
        }

        public int getUsed_times() {
            return used_times;
        }

        /**
         * Uses the JavaBeans is-prefix form for a boolean getter instead of get.
         */
        public boolean isCan_use() {
            return can_use;
        }

        public void setAbility_type(String ability_type) {
            this.ability_type = ability_type;
        }

        public void setCan_use(boolean can_use) {
            this.can_use = can_use;
        }

        public void setRemain_times(int remain_times) {
            this.remain_times = remain_times;
        }

        public void setTotal_times(int total_times) {
            this.total_times = total_times;
        }

        public void setUsed_times(int used_times) {
            this.used_times = used_times;
        }
    }
}
