/*
 * Request body for applying for authorization: the student's name and mobile number plus the
 * authorizing guardian's name and relation. All four are Strings passed through unchanged, and
 * toString quotes each of them.
 */
package com.talralio.common.bean.ai;

public class ApplyAuthEntity {
    private String name;
    private String mobile;
    private String curator_name;//授权方
    /**
     * The relation codes are numbers, but the field is a String, so a code is set as text such as
     * "2".
     */
    private String curator_relate;//授权方关系 1.爸爸 2.妈妈 0：其他

    public String getCurator_name() {
        return curator_name;
    }

    public String getCurator_relate() {
        return curator_relate;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public void setCurator_name(String curator_name) {
        this.curator_name = curator_name;
    }

    public void setCurator_relate(String curator_relate) {
        this.curator_relate = curator_relate;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ApplyAuthEntity{" +
                "name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", curator_name='" + curator_name + '\'' +
                ", curator_relate='" + curator_relate + '\'' +
                '}';
    }
}
