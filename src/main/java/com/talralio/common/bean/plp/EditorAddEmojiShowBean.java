/*
 * Describes one titled group of icon entries: an icon link, id, title, a boolean flag and a list
 * of ItemsBean, each with its own icon link, id and check flag. ItemsBean has to be Serializable
 * as well, because serializing a group whose items list is non-empty would otherwise fail with
 * NotSerializableException.
 */
package com.talralio.common.bean.plp;

import java.io.Serializable;
import java.util.List;

public class EditorAddEmojiShowBean implements Serializable {

    /**
     * icon_uri :
     * id : 1
     * items : [{"icon_uri":"","id":1}]
     * title : 复活节
     */

    private String icon_uri;
    private int id;
    private String title;
    /**
     * The field is spelled with a capital T, and its accessors are isType and setType; nothing
     * here sets it, so it starts false.
     */
    private boolean Type;

    public boolean isType() {
        return Type;
    }

    public void setType(boolean type) {
        Type = type;
    }

    private List<ItemsBean> items;

    public String getIcon_uri() {
        return icon_uri;
    }

    public void setIcon_uri(String icon_uri) {
        this.icon_uri = icon_uri;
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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean implements Serializable{
        /**
         * icon_uri :
         * id : 1
         */
        private String icon_uri;
        private int id;
        /**
         * Starts false and changes only through setCheck; it is not transient, so it is serialized
         * along with the item.
         */
        private boolean check;

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getIcon_uri() {
            return icon_uri;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
