/*
 * Describes a layered, serializable model: a top-level record with id, category, title, image_uri,
 * record_date, status, ordering and owner values holds one ContentBean, which holds board values
 * and a list of ListBean items, each of which may carry a TextStyleBean. Each class in the chain
 * implements Serializable, which Java serialization needs for the whole graph, and the List used
 * for the items must be serializable too. Every numeric and flag field is boxed, so any field
 * never set stays null, and unboxing it into a primitive throws NullPointerException.
 */
package com.talralio.common.bean.c1;

import java.io.Serializable;
import java.util.List;

public class C1ModelBean implements Serializable{

    /**
     * Boxed Integer rather than int, so a missing id reads back as null instead of 0; compare ids
     * with equals, since == on Integer compares references outside the small cached range of -128
     * to 127.
     */
    private Integer id;
    private Integer category;
    private String title;
    private String image_uri;
    /**
     * record_date is kept as a raw String; nothing here parses or checks its format.
     */
    private String record_date;
    /**
     * original_content is a String held next to the structured content field; the two are set
     * through separate setters and nothing here keeps them in step.
     */
    private String original_content;
    private ContentBean content;
    private Integer status;
    private Integer create_time;
    private Integer user_id;
    /**
     * display_sort is an ordinary boxed field; this class never sorts by it, and a null value must
     * be handled by whatever code orders records.
     */
    private Integer display_sort;
    public Integer getDisplay_sort() {
        return display_sort;
    }

    public void setDisplay_sort(Integer display_sort) {
        this.display_sort = display_sort;
    }



    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getOriginal_content() {
        return original_content;
    }

    public void setOriginal_content(String original_content) {
        this.original_content = original_content;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCreate_time() {
        return create_time;
    }

    public void setCreate_time(Integer create_time) {
        this.create_time = create_time;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    /**
     * Holds the board-level values and its item list; every field starts null.
     */
    public static class ContentBean implements Serializable {

        /**
         * boardBg is a Long rather than an Integer, so it can hold values beyond the int range;
         * fontColor in TextStyleBean is typed the same way.
         */
        private Long boardBg;
        private Integer offsetX;
        private Integer offsetY;
        private Integer boardWidth;
        private Integer boardHeight;
        private Integer colorIndex;
        private String thumbUrl;
        /**
         * Items keep the order of the list they arrive in; nothing here re-sorts them by zIndex.
         */
        private List<ListBean> list;

        /**
         * One board item. Its fields fall into content values (type, contentUrl, data), position
         * and size values (offsets, moveX and moveY, lastMoveX and lastMoveY, originWidth and
         * originHeight, its own board size, rotate, scale) and alpha, plus an optional textStyle
         * that stays null unless set.
         */
        public static class ListBean implements Serializable {

            private Integer rotate;
            private Integer type;
            private String contentUrl;
            private Integer zIndex;
            /**
             * scale is the only Double among these values, so it keeps fractions such as 1.5,
             * while offsets and moves are whole Integers.
             */
            private Double scale;
            private TextStyleBean textStyle;
            private Integer offsetX;
            private Integer offsetY;
            /**
             * moveX and moveY sit beside lastMoveX and lastMoveY; each value has its own setter,
             * and nothing here copies one pair into the other.
             */
            private Integer moveX;
            private Integer moveY;
            private Integer originWidth;
            private Integer originHeight;
            private Integer boardHeight;
            private Integer boarWidth;
            private Integer alpha;
            private String data;
            private Integer lastMoveX;
            private Integer lastMoveY;

            public Integer getRotate() {
                return rotate;
            }

            public void setRotate(Integer rotate) {
                this.rotate = rotate;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            /**
             * Spelled getzIndex and setzIndex with a lowercase z, so java.beans.Introspector
             * derives the property name zIndex from them.
             */
            public Integer getzIndex() {
                return zIndex;
            }

            public void setzIndex(Integer zIndex) {
                this.zIndex = zIndex;
            }

            public Double getScale() {
                return scale;
            }

            public void setScale(Double scale) {
                this.scale = scale;
            }

            public TextStyleBean getTextStyle() {
                return textStyle;
            }

            public void setTextStyle(TextStyleBean textStyle) {
                this.textStyle = textStyle;
            }

            public Integer getOffsetX() {
                return offsetX;
            }

            public void setOffsetX(Integer offsetX) {
                this.offsetX = offsetX;
            }

            public Integer getOffsetY() {
                return offsetY;
            }

            public void setOffsetY(Integer offsetY) {
                this.offsetY = offsetY;
            }

            public Integer getMoveX() {
                return moveX;
            }

            public void setMoveX(Integer moveX) {
                this.moveX = moveX;
            }

            public Integer getMoveY() {
                return moveY;
            }

            public void setMoveY(Integer moveY) {
                this.moveY = moveY;
            }

            public Integer getOriginWidth() {
                return originWidth;
            }

            public void setOriginWidth(Integer originWidth) {
                this.originWidth = originWidth;
            }

            public Integer getOriginHeight() {
                return originHeight;
            }

            public void setOriginHeight(Integer originHeight) {
                this.originHeight = originHeight;
            }

            /**
             * This boardHeight belongs to the item and is separate from ContentBean's boardHeight;
             * the two are never linked here.
             */
            public Integer getBoardHeight() {
                return boardHeight;
            }

            public void setBoardHeight(Integer boardHeight) {
                this.boardHeight = boardHeight;
            }

            public Integer getBoarWidth() {
                return boarWidth;
            }

            public void setBoarWidth(Integer boarWidth) {
                this.boarWidth = boarWidth;
            }

            public Integer getAlpha() {
                return alpha;
            }

            public void setAlpha(Integer alpha) {
                this.alpha = alpha;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public Integer getLastMoveX() {
                return lastMoveX;
            }

            public void setLastMoveX(Integer lastMoveX) {
                this.lastMoveX = lastMoveX;
            }

            public Integer getLastMoveY() {
                return lastMoveY;
            }

            public void setLastMoveY(Integer lastMoveY) {
                this.lastMoveY = lastMoveY;
            }

            /**
             * Text style for an item: fontColor as a Long, fontSize as a Double, textAlignIndex as
             * an Integer, fontFamily and fontWeight as strings, and four Boolean flags. The flags
             * are boxed, so an unset flag is null rather than false, and a test such as if
             * (getBold()) throws NullPointerException on it.
             */
            public static class TextStyleBean implements Serializable {

                private Long fontColor;
                private Double fontSize;
                private Integer textAlignIndex;
                private String fontFamily;
                /**
                 * fontWeight is a String while bold is a separate Boolean; both can be set
                 * independently and nothing here reconciles them.
                 */
                private String fontWeight;
                private Boolean bold;
                private Boolean italic;
                private Boolean underline;
                private Boolean lineThrough;

                public Long getFontColor() {
                    return fontColor;
                }

                public void setFontColor(Long fontColor) {
                    this.fontColor = fontColor;
                }

                public Double getFontSize() {
                    return fontSize;
                }

                public void setFontSize(Double fontSize) {
                    this.fontSize = fontSize;
                }

                public Integer getTextAlignIndex() {
                    return textAlignIndex;
                }

                public void setTextAlignIndex(Integer textAlignIndex) {
                    this.textAlignIndex = textAlignIndex;
                }

                public String getFontFamily() {
                    return fontFamily;
                }

                public void setFontFamily(String fontFamily) {
                    this.fontFamily = fontFamily;
                }

                public String getFontWeight() {
                    return fontWeight;
                }

                public void setFontWeight(String fontWeight) {
                    this.fontWeight = fontWeight;
                }

                public Boolean getBold() {
                    return bold;
                }

                public void setBold(Boolean bold) {
                    this.bold = bold;
                }

                public Boolean getItalic() {
                    return italic;
                }

                public void setItalic(Boolean italic) {
                    this.italic = italic;
                }

                public Boolean getUnderline() {
                    return underline;
                }

                public void setUnderline(Boolean underline) {
                    this.underline = underline;
                }

                public Boolean getLineThrough() {
                    return lineThrough;
                }

                public void setLineThrough(Boolean lineThrough) {
                    this.lineThrough = lineThrough;
                }
            }
        }
    }
}
