/*
 * Serializable holder for two string lists, connect_banner and printe_banner, each null until set;
 * the setters keep the caller's list objects themselves, so later changes to those lists show
 * through the getters.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;
import java.util.List;

public class HelpBannerInfo  implements Serializable {
    private List<String> connect_banner;
    private List<String> printe_banner;

    public List<String> getConnect_banner() {
        return connect_banner;
    }

    public List<String> getPrinte_banner() {
        return printe_banner;
    }

    public void setConnect_banner(List<String> connect_banner) {
        this.connect_banner = connect_banner;
    }

    public void setPrinte_banner(List<String> printe_banner) {
        this.printe_banner = printe_banner;
    }
}
