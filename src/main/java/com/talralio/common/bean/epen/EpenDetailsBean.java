/*
 * Holds a device's details as one Serializable object graph. The outer bean keeps two int status
 * codes, a purchase link and a list of integer role codes, and points to three nested beans:
 * device info, per-feature totals and per-feature usage counts. Every member is a plain getter or
 * setter over one field, with no checks. Only getBuy_uri changes what it returns, turning null or
 * empty into an empty string. The nested-bean getters return null until their setter has been
 * called.
 */
package com.talralio.common.bean.epen;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能描述：设备详情功能
 */

public class EpenDetailsBean implements Serializable {
    /**
     * Kept at 1L, so a stream written before a field was added still deserializes, with the new
     * field at its default (0 or null). Changing a field's type still fails on read.
     */
    private static final long serialVersionUID = 1L;

    /*
    设备信息
     */
    private DeviceInfoBean device_info;
    /*
    OCR功能状态
     */
    private int ocr_status;
    /*
    开通功能列表
     */
    private List<Integer> role;
    /*
    开通功能数量资源
     */
    private ResBean res;
    /*
    开通功能已经使用数量
     */
    private UseBean use;
    /*
    购买链接
     */
    private String buy_uri;
    /*
    喜马拉雅绑定标识
     */
    private int ximalaya_status;

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so an unset link comes
     * back as "" and callers can use string methods without a null check. The field itself still
     * holds null.
     */
    public String getBuy_uri() {
        return TextUtils.isEmpty(buy_uri) ? "" : buy_uri;
    }

    /**
     * Returns null until setDevice_info is called, since there is no guard like the one in
     * getBuy_uri; check before reading category or level.
     */
    public DeviceInfoBean getDevice_info() {
        return device_info;
    }

    /**
     * A primitive int, so it reads 0 when never set, and that cannot be told apart from a real 0.
     */
    public int getOcr_status() {
        return ocr_status;
    }

    public ResBean getRes() {
        return res;
    }

    /**
     * Returns the stored list instance, so changes a caller makes to it show through this bean;
     * null when never set.
     */
    public List<Integer> getRole() {
        return role;
    }

    public UseBean getUse() {
        return use;
    }

    public int getXimalaya_status() {
        return ximalaya_status;
    }

    /**
     * Stores the value as given, including null; the "" substitution happens only on read.
     */
    public void setBuy_uri(String buy_uri) {
        this.buy_uri = buy_uri;
    }

    public void setDevice_info(DeviceInfoBean device_info) {
        this.device_info = device_info;
    }

    public void setOcr_status(int ocr_status) {
        this.ocr_status = ocr_status;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public void setRole(List<Integer> role) {
        this.role = role;
    }

    public void setUse(UseBean use) {
        this.use = use;
    }

    public void setXimalaya_status(int ximalaya_status) {
        this.ximalaya_status = ximalaya_status;
    }

    @Override
    public String toString() {
        // Builds a debug string from the raw fields and the nested beans' own toString output. A
        // null nested bean prints as "null", and an unset buy_uri prints as null even though its
        // getter returns "".
        return "EnpenDetails{" +
                "device_info=" + device_info +
                ", ocr_status=" + ocr_status +
                ", role=" + role +
                ", res=" + res +
                ", use=" + use +
                ", buy_uri='" + buy_uri + '\'' +
                '}';
    }

    /**
     * 功能描述：开通功能数量资源
     */
    public static class ResBean implements Serializable {
        /*
        incutio 总次数
         */
        private int incutio;
        /*
        word字词攻略总数
         */
        private int word;
        /*
        text课文朗读总数
         */
        private int text;
        /*
        translate英语翻译
         */
        private int translate;

        /**
         * ResBean's counts are primitive ints, so each reads 0 until set. It declares no
         * serialVersionUID, so the JVM derives one from the class shape and any field change
         * alters it.
         */
        public int getIncutio() {
            return incutio;
        }

        public int getText() {
            return text;
        }

        public int getTranslate() {
            return translate;
        }

        public int getWord() {
            return word;
        }

        public void setIncutio(int incutio) {
            this.incutio = incutio;
        }

        public void setText(int text) {
            this.text = text;
        }

        public void setTranslate(int translate) {
            this.translate = translate;
        }

        public void setWord(int word) {
            this.word = word;
        }

        @Override
        public String toString() {
            return "ResBean{" +
                    "incutio=" + incutio +
                    ", word=" + word +
                    ", text=" + text +
                    ", translate=" + translate +
                    '}';
        }
    }

    /**
     * 功能描述：开通功能已经使用数量
     */
    public static class UseBean implements Serializable {
        /*
        scane_translate 扫描翻译
         */
        private int scane_translate;
        /*
        voice_translate  语音翻译
         */
        private int voice_translate;
        /*
        incutio  离线引擎
         */
        private int incutio;
        /*
        word 英语字词攻略
         */
        private int word;
        /*
        photo_translate 拍照翻译
         */
        private int photo_translate;
        /*
        text  英语课文朗读
         */
        private int text;

        /*
        扫描离线引擎总次
         */
        private int scan_incutio;
        /*保存至云总次*/
        private int save_incutio;

        /**
         * UseBean shares the names incutio, word and text with ResBean and adds scan, voice and
         * photo translation counts plus scan_incutio and save_incutio, which have no ResBean
         * counterpart. All are ints that default to 0, and its serialization version is
         * JVM-derived.
         */
        public int getIncutio() {
            return incutio;
        }

        public int getPhoto_translate() {
            return photo_translate;
        }

        public int getSave_incutio() {
            return save_incutio;
        }

        public int getScan_incutio() {
            return scan_incutio;
        }

        public int getScane_translate() {
            return scane_translate;
        }

        public int getText() {
            return text;
        }

        public int getVoice_translate() {
            return voice_translate;
        }

        public int getWord() {
            return word;
        }

        public void setIncutio(int incutio) {
            this.incutio = incutio;
        }

        public void setPhoto_translate(int photo_translate) {
            this.photo_translate = photo_translate;
        }

        public void setSave_incutio(int save_incutio) {
            this.save_incutio = save_incutio;
        }

        public void setScan_incutio(int scan_incutio) {
            this.scan_incutio = scan_incutio;
        }

        public void setScane_translate(int scane_translate) {
            this.scane_translate = scane_translate;
        }

        public void setText(int text) {
            this.text = text;
        }

        public void setVoice_translate(int voice_translate) {
            this.voice_translate = voice_translate;
        }

        public void setWord(int word) {
            this.word = word;
        }

        @Override
        public String toString() {
            return "UseBean{" +
                    "scane_translate=" + scane_translate +
                    ", voice_translate=" + voice_translate +
                    ", incutio=" + incutio +
                    ", word=" + word +
                    ", photo_translate=" + photo_translate +
                    ", text=" + text +
                    ", scan_incutio=" + scan_incutio +
                    ", save_incutio=" + save_incutio +
                    '}';
        }
    }

    /**
     * 功能描述：设备信息
     */
    public static class DeviceInfoBean implements Serializable {
        /*
        category	设备分类
         */
        private int category;
        /*
        level	用户等级
         */
        private int level;

        /**
         * DeviceInfoBean's two int codes read 0 until set; reach them only after checking that the
         * outer getDevice_info result is not null.
         */
        public int getCategory() {
            return category;
        }

        public int getLevel() {
            return level;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        @Override
        public String toString() {
            return "DeviceInfoBean{" +
                    "category=" + category +
                    ", level=" + level +
                    '}';
        }
    }
}
