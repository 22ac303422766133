/*
 * Holds a url and name with getters only, so a new instance reads both as null.
 */
package com.talralio.apartmentsabc.model.freePieceImage;

import java.io.Serializable;

public class BusinessLabelIconEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }

    private String name;

    public String getName() {
        return name;
    }
}
