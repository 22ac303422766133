/*
 * Holds one saved print object for the label editor as plain state: label length and alignment,
 * border pieces and their image paths, barcode and QR values, coarse emoji and font sizes,
 * rotation and selection. It also holds an ordered list of ContentBean items, each of which can
 * carry a StyleBean with its font settings. No method computes anything: every getter returns the
 * stored field as is and every setter overwrites it. The object only carries data between the code
 * that fills it and the code that reads it, and toString covers only the fields declared here.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp.bean;

import com.talralio.common.bean.plp.PlpPrintCommonEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends PlpPrintCommonEntity, so an instance also carries whatever state that class declares,
 * with the editor settings below added on top.
 */
public class EditorBean extends PlpPrintCommonEntity {
    private long id;//打印对象id
    /**
     * Both timestamps are raw longs set from outside, with no unit or conversion applied here;
     * they stay 0 until set.
     */
    private long firstSaveTime;//第一次保存的时间
    private long printTime;//打印时间
    private boolean changeLabelLength;//是否有改变标签长度
    /**
     * Plain int with no range check, so setLabelWidth accepts any value, including zero or
     * negatives.
     */
    private int labelWidth;//标签长度
    /**
     * Free-form string that is null until set; nothing here limits it to a fixed set of alignment
     * words.
     */
    private String labelAlign;//居中还是什么
    private int borderid;//边框id
    private int codeSize;//二维码或者条形码大小
    private int emjoMax;//表情粗调
    private int maxFontSize;//文字粗调
    private String erweimaValue;//二维码value
    private String codeValue;//条形码value
    private String borderleftimg;//边框左边图片地址
    private String borderrightimg;//边框右边图片地址
    private String brderrepeatimg;//边框重复元素图片地址
    /**
     * The four edge values and borderid are separate ints; setting one never updates the others or
     * the image paths above.
     */
    private int borderleft;//边左边框id
    private int borderright;//边框右边id
    private int bordertop;// 边框上边id
    private int borderbottom;//边框下边id
    private int backId;//背景颜色 id
    private boolean rotate;//是否旋转
    /**
     * Not initialised, so getContent returns null until setContent is called; the list keeps the
     * order it was given in.
     */
    private List<ContentBean> content;
    /**
     * Starts as an empty list so callers can add paths through getImgsList without a null check,
     * but setImgsList can replace it with any list, including null.
     */
    private List<String> imgsList = new ArrayList<>();//打印所需要用到的图片路径地址

    /**
     * The setter parameter is named selected while the field keeps the is prefix; both refer to
     * this one flag.
     */
    private boolean isSelected;//是否选择了打印对象

    public int getBackId() {
        return backId;
    }

    public int getBorderbottom() {
        return borderbottom;
    }

    public int getBorderid() {
        return borderid;
    }

    public int getBorderleft() {
        return borderleft;
    }

    public String getBorderleftimg() {
        return borderleftimg;
    }

    public int getBorderright() {
        return borderright;
    }

    public String getBorderrightimg() {
        return borderrightimg;
    }

    public int getBordertop() {
        return bordertop;
    }

    public String getBrderrepeatimg() {
        return brderrepeatimg;
    }

    public int getCodeSize() {
        return codeSize;
    }

    public String getCodeValue() {
        return codeValue;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * bean.
     */
    public List<ContentBean> getContent() {
        return content;
    }

    public int getEmjoMax() {
        return emjoMax;
    }

    public String getErweimaValue() {
        return erweimaValue;
    }

    public long getFirstSaveTime() {
        return firstSaveTime;
    }

    public long getId() {
        return id;
    }

    /**
     * Same live reference as the field, so adding to the returned list changes this bean's image
     * paths.
     */
    public List<String> getImgsList() {
        return imgsList;
    }

    public String getLabelAlign() {
        return labelAlign;
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public int getMaxFontSize() {
        return maxFontSize;
    }

    public long getPrintTime() {
        return printTime;
    }

    public boolean isChangeLabelLength() {
        return changeLabelLength;
    }

    public boolean isRotate() {
        return rotate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBackId(int backId) {
        this.backId = backId;
    }

    public void setBorderbottom(int borderbottom) {
        this.borderbottom = borderbottom;
    }

    public void setBorderid(int borderid) {
        this.borderid = borderid;
    }

    public void setBorderleft(int borderleft) {
        this.borderleft = borderleft;
    }

    public void setBorderleftimg(String borderleftimg) {
        this.borderleftimg = borderleftimg;
    }

    public void setBorderright(int borderright) {
        this.borderright = borderright;
    }

    public void setBorderrightimg(String borderrightimg) {
        this.borderrightimg = borderrightimg;
    }

    public void setBordertop(int bordertop) {
        this.bordertop = bordertop;
    }

    public void setBrderrepeatimg(String brderrepeatimg) {
        this.brderrepeatimg = brderrepeatimg;
    }

    public void setChangeLabelLength(boolean changeLabelLength) {
        this.changeLabelLength = changeLabelLength;
    }

    public void setCodeSize(int codeSize) {
        this.codeSize = codeSize;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue;
    }

    /**
     * Keeps the caller's list by reference, so later edits to that list are visible here.
     */
    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setEmjoMax(int emjoMax) {
        this.emjoMax = emjoMax;
    }

    public void setErweimaValue(String erweimaValue) {
        this.erweimaValue = erweimaValue;
    }

    public void setFirstSaveTime(long firstSaveTime) {
        this.firstSaveTime = firstSaveTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Replaces the default empty list with the caller's reference; passing null makes getImgsList
     * return null.
     */
    public void setImgsList(List<String> imgsList) {
        this.imgsList = imgsList;
    }

    public void setLabelAlign(String labelAlign) {
        this.labelAlign = labelAlign;
    }

    public void setLabelWidth(int labelWidth) {
        this.labelWidth = labelWidth;
    }

    public void setMaxFontSize(int maxFontSize) {
        this.maxFontSize = maxFontSize;
    }

    public void setPrintTime(long printTime) {
        this.printTime = printTime;
    }

    public void setRotate(boolean rotate) {
        this.rotate = rotate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Prints only the fields declared here. Content entries appear in Object's default form
     * because ContentBean declares no toString, while imgsList prints its strings.
     */
    @Override
    public String toString() {
        return "EditorBean{" +
                "id=" + id +
                ", firstSaveTime=" + firstSaveTime +
                ", printTime=" + printTime +
                ", changeLabelLength=" + changeLabelLength +
                ", labelWidth=" + labelWidth +
                ", labelAlign='" + labelAlign + '\'' +
                ", borderid=" + borderid +
                ", codeSize=" + codeSize +
                ", emjoMax=" + emjoMax +
                ", maxFontSize=" + maxFontSize +
                ", erweimaValue='" + erweimaValue + '\'' +
                ", codeValue='" + codeValue + '\'' +
                ", borderleftimg='" + borderleftimg + '\'' +
                ", borderrightimg='" + borderrightimg + '\'' +
                ", brderrepeatimg='" + brderrepeatimg + '\'' +
                ", borderleft=" + borderleft +
                ", borderright=" + borderright +
                ", bordertop=" + bordertop +
                ", borderbottom=" + borderbottom +
                ", backId=" + backId +
                ", rotate=" + rotate +
                ", content=" + content +
                ", imgsList=" + imgsList +
                ", isSelected=" + isSelected +
                '}';
    }

    /**
     * One element placed on the label; the fields that matter depend on the code that reads type.
     * Every field starts null or zero except emjoSize.
     */
    public static class ContentBean implements Serializable {

        private String type;
        private String text;
        private String img;
        private StyleBean style;
        /**
         * Unlike the long timestamps on the outer bean, this time is kept as a string.
         */
        private String time;
        /**
         * Separate from the outer bean's codeValue and erweimaValue; setting one never touches the
         * other.
         */
        private String codeValue;
        private String url;
        private int emjoId;
        /**
         * A double, unlike the int labelWidth of the outer bean.
         */
        private double width;
        /**
         * Defaults to 100 rather than 0, so an item whose emoji size was never set reports 100.
         */
        private float emjoSize = 100;

        private String erweimaValue;
        private String icon_uri;
        private String codeName;
        private String codeTest;

        public String getCodeName() {
            return codeName;
        }

        public String getCodeTest() {
            return codeTest;
        }

        public String getCodeValue() {
            return codeValue;
        }

        public int getEmjoId() {
            return emjoId;
        }

        public float getEmjoSize() {
            return emjoSize;
        }

        public String getErweimaValue() {
            return erweimaValue;
        }

        public String getIcon_uri() {
            return icon_uri;
        }

        public String getImg() {
            return img;
        }

        public StyleBean getStyle() {
            return style;
        }

        public String getText() {
            return text;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public double getWidth() {
            return width;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public void setCodeTest(String codeTest) {
            this.codeTest = codeTest;
        }

        public void setCodeValue(String codeValue) {
            this.codeValue = codeValue;
        }

        public void setEmjoId(int emjoId) {
            this.emjoId = emjoId;
        }

        public void setEmjoSize(float emjoSize) {
            this.emjoSize = emjoSize;
        }

        public void setErweimaValue(String erweimaValue) {
            this.erweimaValue = erweimaValue;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setStyle(StyleBean style) {
            this.style = style;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(double width) {
            this.width = width;
        }

        /**
         * Font settings for one ContentBean. A fresh instance has fontSize 0, null alignment and
         * font strings, and all three flags false.
         */
        public static class StyleBean implements Serializable {

            private int fontSize;
            /**
             * Stored as a string, like labelAlign on the outer bean, with no check on its value.
             */
            private String textAlign;
            private String fontId;
            private String fontUrl;
            private boolean bold;
            private boolean italic;
            private boolean decration;

            public String getFontId() {
                return fontId;
            }

            public int getFontSize() {
                return fontSize;
            }

            public String getFontUrl() {
                return fontUrl;
            }

            public String getTextAlign() {
                return textAlign;
            }

            public boolean isBold() {
                return bold;
            }

            public boolean isDecration() {
                return decration;
            }

            public boolean isItalic() {
                return italic;
            }

            public void setBold(boolean bold) {
                this.bold = bold;
            }

            public void setDecration(boolean decration) {
                this.decration = decration;
            }

            public void setFontId(String fontId) {
                this.fontId = fontId;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public void setFontUrl(String fontUrl) {
                this.fontUrl = fontUrl;
            }

            public void setItalic(boolean italic) {
                this.italic = italic;
            }

            public void setTextAlign(String textAlign) {
                this.textAlign = textAlign;
            }

        }

    }


}
