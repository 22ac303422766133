package com.talralio.common.bean.system;

import com.talralio.common.bean.tools7.ToolsCommonBean;

import java.io.Serializable;

/** A printable note template of the tools list; it uses the notes row (view type 2). */
public class Bill extends ToolsCommonBean implements Serializable {

    private String img_url;
    private int id;
    private int text_l_px;
    private int text_r_px;
    private String middle_img;

    public String getImg_url() {
        return img_url;
    }

    public int getId() {
        return id;
    }

    public int getText_l_px() {
        return text_l_px;
    }

    public int getText_r_px() {
        return text_r_px;
    }

    public String getMiddle_img() {
        return middle_img;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
