/*
 * Paging request made of a category id, a device id, a page number and a page size. The fields are
 * package-private with no initializers, so any value that is not set stays 0.
 */
package com.talralio.common.bean.ai;

import java.io.Serializable;

public class PenQuesReq  implements Serializable {
    int  cate_id;
    int device_id;
    int page;
    int per_page;

    public int getCate_id() {
        return cate_id;
    }

    public int getDevice_id() {
        return device_id;
    }

    public int getPage() {
        return page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }
}
