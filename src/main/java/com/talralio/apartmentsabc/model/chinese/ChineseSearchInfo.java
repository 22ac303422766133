/*
 * Holds the result of looking up one Chinese character or word. It has a title, a description, a
 * detail text, a translation, an image and an animated gif string. It also keeps a single pinyin
 * string beside lists of pinyins and strokes. Every getter returns its field as stored, so absent
 * values come back as null. This differs from StrokesInfo, which turns null into "".
 */
package com.talralio.apartmentsabc.model.chinese;

import java.io.Serializable;
import java.util.List;

public class ChineseSearchInfo implements Serializable {
    public String anime_gif;
    public String desc;
    public String detail;
    public String fanyi;
    public String image;
    public String pinyin;
    /**
     * A list kept apart from the single pinyin field; nothing here keeps the two in step.
     */
    public List<String> pinyins;
    /**
     * May be null when unset; callers that walk the list must check for that.
     */
    public List<String> strokes;
    public String title;

    public String getAnime_gif() {
        return anime_gif;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetail() {
        return detail;
    }

    public String getFanyi() {
        return fanyi;
    }

    public String getImage() {
        return image;
    }

    public String getPinyin() {
        return pinyin;
    }

    public List<String> getPinyins() {
        return pinyins;
    }

    public List<String> getStrokes() {
        return strokes;
    }

    public String getTitle() {
        return title;
    }

    public void setAnime_gif(String anime_gif) {
        this.anime_gif = anime_gif;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setFanyi(String fanyi) {
        this.fanyi = fanyi;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPinyins(List<String> pinyins) {
        this.pinyins = pinyins;
    }

    public void setStrokes(List<String> strokes) {
        this.strokes = strokes;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
