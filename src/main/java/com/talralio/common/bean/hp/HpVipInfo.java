/*
 * Holds a VIP status record: a renewal price, three status strings and a list of banner entries,
 * each a VipBannerInfoBean with images, display and action codes, a content text and several shop
 * links. Callers fill it through the setters and read it through the getters, which never return
 * null for strings or the list: missing text becomes a fixed placeholder or an empty string, and a
 * missing list becomes an empty one. The shop-link getters also turn HTML entities back into plain
 * characters before returning. toString shows the stored fields as set, without any of these
 * substitutions.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP详情
 */
public class HpVipInfo {
    /**
     * Starts at 19.9, so getCoin_price returns that value until setCoin_price replaces it. Being a
     * float, it is not an exact decimal, so format it before display rather than comparing it for
     * equality.
     */
    private float coin_price = 19.9f; //VIP续费
    private String is_vip; //是否VIP
    private String is_super_vip; //是否超级VIP
    private String is_super_vip_try; //是否领取超级VIP
    private List<VipBannerInfoBean> banner; //会员中心按钮数组

    public List<VipBannerInfoBean> getBanner() {
        // A null list yields a new empty ArrayList that is not stored, so items added to the
        // returned list are lost; call setBanner to keep a list. When a list was set, the same
        // instance is returned and changes to it show through.
        return banner == null ? new ArrayList<>() : banner;
    }

    public float getCoin_price() {
        return coin_price;
    }

    public String getIs_super_vip() {
        // Null or empty maps to the placeholder "未开通", so a caller cannot tell an unset value from
        // one sent as that same text.
        return TextUtils.isEmpty(is_super_vip) ? "未开通" : is_super_vip;
    }

    public String getIs_super_vip_try() {
        // Uses a different placeholder, "未领取", for null or empty; status checks on this field must
        // expect it.
        return TextUtils.isEmpty(is_super_vip_try) ? "未领取" : is_super_vip_try;
    }

    public String getIs_vip() {
        // Same placeholder as getIs_super_vip for null or empty.
        return TextUtils.isEmpty(is_vip) ? "未开通" : is_vip;
    }

    public void setBanner(List<VipBannerInfoBean> banner) {
        this.banner = banner;
    }

    public void setCoin_price(float coin_price) {
        this.coin_price = coin_price;
    }

    public void setIs_super_vip(String is_super_vip) {
        this.is_super_vip = is_super_vip;
    }

    public void setIs_super_vip_try(String is_super_vip_try) {
        this.is_super_vip_try = is_super_vip_try;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so unset strings appear as null here even though the getters
        // replace them.
        return "HpVipInfo{" +
                "coin_price=" + coin_price +
                ", is_vip='" + is_vip + '\'' +
                ", is_super_vip='" + is_super_vip + '\'' +
                ", is_super_vip_try='" + is_super_vip_try + '\'' +
                ", banner=" + banner +
                '}';
    }

    /**
     * One banner entry: every String getter returns "" rather than null, and the int fields read 0
     * until set.
     */
    public static class VipBannerInfoBean {
        private int id; //ID
        private String image_uri; //图片地址
        private String image_uri_new; //图片地址（横）
        private String image_uri_new2; //图片地址（竖）
        private int show_type; //显示类型
        private int action_type; //动作类型
        private String uri; //子分类URI
        private String content; //活动公告
        private String taobao_uri; //淘宝地址
        private String taobao2_uri; //淘宝地址
        private String tmall_uri; //天猫地址
        private String tmall2_uri; //天猫地址
        private String jd_uri; //京东地址
        private String pdd_uri; //拼多多地址

        public int getAction_type() {
            return action_type;
        }

        /**
         * Returned without entity decoding, unlike the shop links.
         */
        public String getContent() {
            return TextUtils.isEmpty(content) ? "" : content;
        }

        public int getId() {
            return id;
        }

        public String getImage_uri() {
            return TextUtils.isEmpty(image_uri) ? "" : image_uri;
        }

        public String getImage_uri_new() {
            return TextUtils.isEmpty(image_uri_new) ? "" : image_uri_new;
        }

        public String getImage_uri_new2() {
            return TextUtils.isEmpty(image_uri_new2) ? "" : image_uri_new2;
        }

        /**
         * Decodes entities in this order: &amp;, &lt;, &gt;, &nbsp;, &quot;. Example:
         * "a=1&amp;b=2" gives "a=1&b=2". &amp; runs first, so "&amp;lt;" ends as "<". &nbsp; is
         * removed, not turned into a space. The patterns hold no regex metacharacters, so
         * replaceAll matches them literally.
         */
        public String getJd_uri() {
            return TextUtils.isEmpty(jd_uri) ? "" : jd_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Decodes entities exactly as getJd_uri does and in the same order; for example,
         * "&amp;quot;" becomes "&quot;" and then a double quote.
         */
        public String getPdd_uri() {
            return TextUtils.isEmpty(pdd_uri) ? "" : pdd_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public int getShow_type() {
            return show_type;
        }

        /**
         * Same entity decoding as getJd_uri; keep all six shop-link getters in step if the list of
         * entities changes.
         */
        public String getTaobao2_uri() {
            return TextUtils.isEmpty(taobao2_uri) ? "" : taobao2_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public String getTaobao_uri() {
            return TextUtils.isEmpty(taobao_uri) ? "" : taobao_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public String getTmall2_uri() {
            return TextUtils.isEmpty(tmall2_uri) ? "" : tmall2_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        public String getTmall_uri() {
            return TextUtils.isEmpty(tmall_uri) ? "" : tmall_uri.replaceAll("&amp;", "&")
                    .replaceAll("&lt;", "<")
                    .replaceAll("&gt;", ">")
                    .replaceAll("&nbsp;", "")
                    .replaceAll("&quot;", "\"");
        }

        /**
         * Returned as stored apart from the empty fallback; no entity decoding is done here.
         */
        public String getUri() {
            return TextUtils.isEmpty(uri) ? "" : uri;
        }

        public void setAction_type(int action_type) {
            this.action_type = action_type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setImage_uri_new(String image_uri_new) {
            this.image_uri_new = image_uri_new;
        }

        public void setImage_uri_new2(String image_uri_new2) {
            this.image_uri_new2 = image_uri_new2;
        }

        public void setJd_uri(String jd_uri) {
            this.jd_uri = jd_uri;
        }

        public void setPdd_uri(String pdd_uri) {
            this.pdd_uri = pdd_uri;
        }

        public void setShow_type(int show_type) {
            this.show_type = show_type;
        }

        public void setTaobao2_uri(String taobao2_uri) {
            this.taobao2_uri = taobao2_uri;
        }

        public void setTaobao_uri(String taobao_uri) {
            this.taobao_uri = taobao_uri;
        }

        public void setTmall2_uri(String tmall2_uri) {
            this.tmall2_uri = tmall2_uri;
        }

        public void setTmall_uri(String tmall_uri) {
            this.tmall_uri = tmall_uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        @Override
        public String toString() {
            // Shows the links raw, before any entity decoding.
            return "VipBannerInfoBean{" +
                    "id=" + id +
                    ", image_uri='" + image_uri + '\'' +
                    ", image_uri_new='" + image_uri_new + '\'' +
                    ", image_uri_new2='" + image_uri_new2 + '\'' +
                    ", show_type=" + show_type +
                    ", action_type=" + action_type +
                    ", uri='" + uri + '\'' +
                    ", content='" + content + '\'' +
                    ", taobao_uri='" + taobao_uri + '\'' +
                    ", taobao2_uri='" + taobao2_uri + '\'' +
                    ", tmall_uri='" + tmall_uri + '\'' +
                    ", tmall2_uri='" + tmall2_uri + '\'' +
                    ", jd_uri='" + jd_uri + '\'' +
                    ", pdd_uri='" + pdd_uri + '\'' +
                    '}';
        }
    }
}
