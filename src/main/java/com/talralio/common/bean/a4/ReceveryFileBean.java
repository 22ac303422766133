/*
 * Holds four plain strings about one image file, its original and returned URIs, returned image
 * data and a creation date, each stored and returned as given and null until set.
 */
package com.talralio.common.bean.a4;

public class ReceveryFileBean {

    /**
     * return_image_uri : /storage/emulated/0/bbbb.jpg
     * return_image_data : data:image/jpeg;base64,xadsasda//4QBYRXhpZgAATU0AKgAAAA
     * create_date : 2019-07-19 17:02:25
     */

    private String original_image_uri;
    /**
     * None of these getters guard against null, unlike several other beans in this package.
     */
    private String return_image_uri;
    /**
     * The sample in the doc comment shows a data-URI string here, not a file path.
     */
    private String return_image_data;
    private String create_date;

    public String getCreate_date() {
        return create_date;
    }

    public String getOriginal_image_uri() {
        return original_image_uri;
    }

    public String getReturn_image_data() {
        return return_image_data;
    }

    public String getReturn_image_uri() {
        return return_image_uri;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setOriginal_image_uri(String original_image_uri) {
        this.original_image_uri = original_image_uri;
    }

    public void setReturn_image_data(String return_image_data) {
        this.return_image_data = return_image_data;
    }

    public void setReturn_image_uri(String return_image_uri) {
        this.return_image_uri = return_image_uri;
    }
}
