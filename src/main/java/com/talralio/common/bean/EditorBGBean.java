/*
 * Mutable holder for one editor background choice: an int id, several string fields including
 * three URI strings, and a select flag. All of them pass through plain getters and setters without
 * validation, and toString prints every field in declaration order.
 */
package com.talralio.common.bean;

public class EditorBGBean {

    private int id;
    private String title;
    private String ocr;
    private String code;
    private String norm;
    private String buy_uri;
    private String image_uri;
    private String bg_uri;
    /**
     * Selection state is kept on the item itself, and setSelect only stores the value, so keeping
     * a single item selected across a list is left to the caller.
     */
    private boolean select;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and null ones print as null: a title of
        // "Blue" gives title='Blue', while an unset title gives title='null'.
        return "EditorBGBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", ocr='" + ocr + '\'' +
                ", code='" + code + '\'' +
                ", norm='" + norm + '\'' +
                ", buy_uri='" + buy_uri + '\'' +
                ", image_uri='" + image_uri + '\'' +
                ", bg_uri='" + bg_uri + '\'' +
                ", select=" + select +
                '}';
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOcr() {
        return ocr;
    }

    public void setOcr(String ocr) {
        this.ocr = ocr;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getBuy_uri() {
        return buy_uri;
    }

    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getBg_uri() {
        return bg_uri;
    }

    public void setBg_uri(String bg_uri) {
        this.bg_uri = bg_uri;
    }
}
