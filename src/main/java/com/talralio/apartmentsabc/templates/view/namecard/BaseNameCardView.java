/*
 * Defines what a name card template view offers: initView builds the view, the setters fill in
 * card fields and images, getData returns the collected values, and the two bitmap getters render
 * the card's layouts to images.
 */
package com.talralio.apartmentsabc.templates.view.namecard;

import android.content.Context;
import android.graphics.Bitmap;

import com.talralio.apartmentsabc.templates.bean.NameCardBean;

public interface BaseNameCardView {

    void initView(Context context);

    void setCompany(String company);

    void setName(String name);

    void setNameUS(String nameUS);

    void setPosition(String position);

    void setTel(String tel);

    void setEmail(String email);

    void setAddress(String address);

    void setWidth(int width);

    void setWebsite(String website);

    void setQrCode(String qrCode);

    void setQrCodeBitmap(Bitmap qrCodeBitmap);

    void setLogo(String logo);

    void setLogoBitmap(Bitmap logoBitmap);

    NameCardBean getData();

    Bitmap getTemplates();

    Bitmap getOutTemplates();

    int getGroupId();
}
