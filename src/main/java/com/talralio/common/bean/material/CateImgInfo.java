/*
 * An image record holding ids, a uri, a size, a name and a favorite state. Only image_favorite can
 * change after the object is built; it is Serializable so it can be passed whole.
 */
package com.talralio.common.bean.material;

public class CateImgInfo implements java.io.Serializable {

    private int image_favorite;
    private String file_id;
    private String image_uri;
    /**
     * ar_id and id are Strings while wc_id is an int, so the ids cannot be mixed freely.
     */
    private String ar_id;
    /**
     * Ints that read 0 when unset, so any ratio computed from them must guard against dividing by
     * 0.
     */
    private int height;
    private int width;
    private String name;
    private int wc_id;
    private String id;

    public int getImage_favorite() {
        return image_favorite;
    }

    public void setImage_favorite(int image_favorite) {
        this.image_favorite = image_favorite;
    }

    public String getFile_id() {
        return file_id;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public String getAr_id() {
        return ar_id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public String getName() {
        return name;
    }

    public int getWc_id() {
        return wc_id;
    }

    public String getId() {
        return id;
    }
}
