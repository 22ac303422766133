package com.talralio.common.bean.integral;

import java.util.List;

public class UserGradeBean {

    private List<ClassesBean> schedule_classes;
    private ClassesBean upgrade_info;
    private int pop;
    private ClassesBean user_classes;
    private List<UserGradeBean.CphoneClassesBean> cphone_classes;

    public List<ClassesBean> getSchedule_classes() {
        return schedule_classes;
    }

    public ClassesBean getUpgrade_info() {
        return upgrade_info;
    }

    public int getPop() {
        return pop;
    }

    public ClassesBean getUser_classes() {
        return user_classes;
    }

    public List<UserGradeBean.CphoneClassesBean> getCphone_classes() {
        return cphone_classes;
    }

    /** A grade and class pair: the user's, the upgrade's, or one on the schedule. */
    public static class ClassesBean {
        private int grade_id;
        private int class_id;

        public int getGrade_id() {
            return grade_id;
        }

        public int getClass_id() {
            return class_id;
        }
    }

    /** The grade and class a phone client's schedule is set to. */
    public static class CphoneClassesBean extends ClassesBean {
        private String phone_clientid;

        public String getPhone_clientid() {
            return phone_clientid;
        }
    }
}
