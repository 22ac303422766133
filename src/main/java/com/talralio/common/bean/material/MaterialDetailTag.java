/*
 * Read-only tag header: image url, tag name, and collection_r and print_num_r as ints.
 * CollectMaterial keeps those same two names as Strings.
 */
package com.talralio.common.bean.material;

import java.io.Serializable;

public class MaterialDetailTag implements Serializable {

    private String image_url;
    private String tag_name;
    private int collection_r;
    private int print_num_r;

    public String getImage_url() {
        return image_url;
    }

    public String getTag_name() {
        return tag_name;
    }

    public int getCollection_r() {
        return collection_r;
    }

    public int getPrint_num_r() {
        return print_num_r;
    }
}
