/*
 * Holds the text fields of one name card as a serializable value object. Each getter passes its
 * field through format, so callers always get a non-null string, while the setters store whatever
 * they are given, including null.
 */
package com.talralio.apartmentsabc.templates.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class NameCardBean implements Serializable {
    private static final long serialVersionUID = -1285708724287517304L;
    /**
     * logo and qrcode are kept as strings beside the printed text; the card views store these
     * strings here but show the images through separate bitmap setters.
     */
    private String name, nameUS, position, company, tel, website, email, address, qrcode, logo;

    /**
     * Maps both null and the empty string to "", so a field that was never set reads the same as
     * one set to "". Any other value, including whitespace such as " ", is returned unchanged.
     */
    private String format(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public String getAddress() {
        return format(address);
    }

    public String getCompany() {
        return format(company);
    }

    public String getEmail() {
        return format(email);
    }

    public String getLogo() {
        return format(logo);
    }

    public String getName() {
        return format(name);
    }

    public String getNameUS() {
        return format(nameUS);
    }

    public String getPosition() {
        return format(position);
    }

    public String getQrcode() {
        return format(qrcode);
    }

    public String getTel() {
        return format(tel);
    }

    public String getWebsite() {
        return format(website);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameUS(String nameUS) {
        this.nameUS = nameUS;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setWebsite(String website) {
        this.website = website;
    }
}
