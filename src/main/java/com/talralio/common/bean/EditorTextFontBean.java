/*
 * Mutable holder for one text-font option: an int id, an image URI string, a TTF file string and a
 * select flag, each passed through unchecked getters and setters.
 */
package com.talralio.common.bean;

public class EditorTextFontBean {

    private int id;
    private String image_uri;
    private String file_ttf;
    /**
     * setSelect only stores this flag, and nothing in the class clears it on other instances.
     */
    private boolean select;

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

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getFile_ttf() {
        return file_ttf;
    }

    public void setFile_ttf(String file_ttf) {
        this.file_ttf = file_ttf;
    }
}
