/*
 * Serializable bean whose four fields are public, so callers can read and write them directly as
 * well as through the matching getters and setters, which add no logic.
 */
package com.talralio.common.bean.ar;

import java.io.Serializable;

public class ARVideoInfo implements Serializable {

    /**
     * create_time is a long here, while ARAlbumInfo stores its create_time as an int.
     */
    public long create_time;
    public String file_content;
    public String more;
    public String file_path;

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getFile_content() {
        return file_content;
    }

    public void setFile_content(String file_content) {
        this.file_content = file_content;
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }


}
