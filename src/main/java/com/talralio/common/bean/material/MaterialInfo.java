/*
 * Same fields and getters as MaterialGroup: a tag name, two String counts, an image url, a String
 * id and a list of Material. Unlike CollectMaterial it does not implement Serializable.
 */
package com.talralio.common.bean.material;

import java.util.List;

public class MaterialInfo {

    private String tag_name;
    private String collection_r;
    private String print_num_r;
    private String image_url;
    private List<Material> material;
    private String id;

    public String getTag_name() {
        return tag_name;
    }

    public String getCollection_r() {
        return collection_r;
    }

    public String getPrint_num_r() {
        return print_num_r;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<Material> getMaterial() {
        return material;
    }

    public String getId() {
        return id;
    }
}
