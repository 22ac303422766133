/*
 * Serializable description of a toy card, mapped to and from JSON by fastjson. Each @JSONField
 * names the JSON key for its field, so a Java name such as gifUri can differ from its key gif_uri
 * without changing the wire format. Every value is a boxed Integer or a String, so a key absent
 * from the JSON leaves the field null rather than 0. Getters and setters pass values straight
 * through with no defaults, so callers must null-check before use.
 */
package com.talralio.common.bean.cup;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ToyInfoEntity implements Serializable {

    @JSONField(name = "cate")
    private Integer cate;//卡片分类
    @JSONField(name = "content")
    private String content;//卡片描述
    @JSONField(name = "gif_uri")
    private String gifUri;//gif占位图
    /**
     * The three drink gif fields use the suffixes 0, 1 and 2, one per drinking state in the
     * comments; nothing in this class chooses between them.
     */
    @JSONField(name = "gif_uri_drink0")
    private String gifUriDrink0;//饮水状态一
    @JSONField(name = "gif_uri_drink1")
    private String gifUriDrink1;//饮水状态二
    @JSONField(name = "gif_uri_drink2")
    private String gifUriDrink2;//饮水状态三
    /**
     * id is an Integer, so comparing two ids with == compares boxed objects, not values; use
     * equals, or unbox after a null check.
     */
    @JSONField(name = "id")
    private Integer id;
    @JSONField(name = "img_uri0")
    private String imgUri0;
    @JSONField(name = "img_uri1")
    private String imgUri1;
    @JSONField(name = "is_enable")
    private Integer isEnable;
    @JSONField(name = "is_first")
    private Integer isFirst;
    @JSONField(name = "num")
    private Integer num;
    @JSONField(name = "remark")
    private String remark;
    @JSONField(name = "show_act_gif")
    private Integer showActGif;
    @JSONField(name = "title")
    private String title;
    @JSONField(name = "type")
    private Integer type;
    @JSONField(name = "type_name")
    private String typeName;
    /**
     * The g_json fields are kept as raw strings; this class does not parse their contents.
     */
    @JSONField(name = "g_json_drink0")
    private String gJsonDrink0;
    @JSONField(name = "g_json_drink1")
    private String gJsonDrink1;
    @JSONField(name = "g_json_drink2")
    private String gJsonDrink2;
    @JSONField(name = "g_json_drink_pro")
    private String gJsonDrinkPro;
    @JSONField(name = "g_json_uri")
    private String gJsonUri;

    /**
     * Unboxing a null cate, e.g. int c = getCate(), throws NullPointerException; the same holds
     * for every Integer getter here.
     */
    public Integer getCate() {
        return cate;
    }

    public String getContent() {
        return content;
    }

    public String getGifUri() {
        return gifUri;
    }

    public String getGifUriDrink0() {
        return gifUriDrink0;
    }

    public String getGifUriDrink1() {
        return gifUriDrink1;
    }

    public String getGifUriDrink2() {
        return gifUriDrink2;
    }

    public Integer getId() {
        return id;
    }

    public String getImgUri0() {
        return imgUri0;
    }

    public String getImgUri1() {
        return imgUri1;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    public Integer getIsFirst() {
        return isFirst;
    }

    public Integer getNum() {
        return num;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getShowActGif() {
        return showActGif;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    /**
     * These getter and setter names keep the lower-case g after get or set, matching the field
     * names exactly.
     */
    public String getgJsonDrink0() {
        return gJsonDrink0;
    }

    public String getgJsonDrink1() {
        return gJsonDrink1;
    }

    public String getgJsonDrink2() {
        return gJsonDrink2;
    }

    public String getgJsonDrinkPro() {
        return gJsonDrinkPro;
    }

    public String getgJsonUri() {
        return gJsonUri;
    }

    /**
     * Setters store the given value as is, including null, with no validation.
     */
    public void setCate(Integer cate) {
        this.cate = cate;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGifUri(String gifUri) {
        this.gifUri = gifUri;
    }

    public void setGifUriDrink0(String gifUriDrink0) {
        this.gifUriDrink0 = gifUriDrink0;
    }

    public void setGifUriDrink1(String gifUriDrink1) {
        this.gifUriDrink1 = gifUriDrink1;
    }

    public void setGifUriDrink2(String gifUriDrink2) {
        this.gifUriDrink2 = gifUriDrink2;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImgUri0(String imgUri0) {
        this.imgUri0 = imgUri0;
    }

    public void setImgUri1(String imgUri1) {
        this.imgUri1 = imgUri1;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsFirst(Integer isFirst) {
        this.isFirst = isFirst;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setShowActGif(Integer showActGif) {
        this.showActGif = showActGif;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setgJsonDrink0(String gJsonDrink0) {
        this.gJsonDrink0 = gJsonDrink0;
    }

    public void setgJsonDrink1(String gJsonDrink1) {
        this.gJsonDrink1 = gJsonDrink1;
    }

    public void setgJsonDrink2(String gJsonDrink2) {
        this.gJsonDrink2 = gJsonDrink2;
    }

    public void setgJsonDrinkPro(String gJsonDrinkPro) {
        this.gJsonDrinkPro = gJsonDrinkPro;
    }

    public void setgJsonUri(String gJsonUri) {
        this.gJsonUri = gJsonUri;
    }
}
