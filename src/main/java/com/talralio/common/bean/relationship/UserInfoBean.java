/*
 * Mirrors a nested JSON user profile so that Gson can fill it by reflection. The top-level object
 * holds counters and expiry strings, and static nested classes hold its sign-in, profile, VIP,
 * level, coin-task and role sections. Gson matches each JSON key to the field of the same name, so
 * the snake_case names are the wire format: renaming a field leaves it silently unset. Several
 * nested classes offer an objectFromData factory that parses one section on its own. Absent keys
 * leave ints at 0 and objects and lists null; only the two expiry getters turn null into an empty
 * string.
 */
package com.talralio.common.bean.relationship;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.List;

/**
 * Mutable holder with an implicit no-arg constructor, so Gson or a caller can create it empty and
 * set fields one by one. Nothing checks the values that are set.
 */
public class UserInfoBean {

    /**
     * Each nested-object field is null when the JSON lacks that key, so callers must null-check
     * before reading, for example getUser_sign().getRepe().
     */
    private UserSignBean user_sign;
    private UserInfoBeans user_info;
    /**
     * These four counters default to 0 when absent, which a caller cannot tell apart from a real
     * zero.
     */
    private int attentions;
    private int favorites;
    private int concerns;
    private int wechats;
    /**
     * Only user_vip arrives as an object. The svip and forever-VIP states are bare ints, and their
     * expiry texts are kept in separate fields below.
     */
    private UserVipBean user_vip;
    private int user_svip;
    private int user_forever_vip;
    private GrowthLevelBean growth_level;
    /**
     * GrowthLevelStatus also carries a ubox int; the two values are stored independently and
     * nothing here keeps them equal.
     */
    private int growth_level_ubox;
    private GrowthLevelStatus growth_level_status;
    /**
     * Kept raw, so these fields may hold null; the getters below normalise that.
     */
    private String user_forever_vip_expire_time;
    private String user_svip_expire_time;
    /**
     * Both lists share CoinGainBean as their element type. Each is null if the key is absent and
     * empty if the JSON sends [].
     */
    private List<CoinGainBean> coin_consume;
    private List<CoinGainBean> coin_gain;
    /**
     * Also null when absent; no getter here substitutes an empty list.
     */
    private List<UserLevelBean> user_level;
    private List<UserJobsBean> user_jobs;
    private GrowthNextLevel growth_next_level;
    private ModifyRole modify_role;

    public ModifyRole getModify_role() {
        return modify_role;
    }

    public void setModify_role(ModifyRole modify_role) {
        this.modify_role = modify_role;
    }

    public UserSignBean getUser_sign() {
        return user_sign;
    }

    public UserInfoBeans getUser_info() {
        return user_info;
    }

    public int getAttentions() {
        return attentions;
    }

    public int getFavorites() {
        return favorites;
    }

    public int getConcerns() {
        return concerns;
    }

    public int getWechats() {
        return wechats;
    }

    public UserVipBean getUser_vip() {
        return user_vip;
    }

    public int getUser_svip() {
        return user_svip;
    }

    public int getUser_forever_vip() {
        return user_forever_vip;
    }

    public GrowthLevelBean getGrowth_level() {
        return growth_level;
    }

    public int getGrowth_level_ubox() {
        return growth_level_ubox;
    }

    public GrowthLevelStatus getGrowth_level_status() {
        return growth_level_status;
    }

    public String getUser_forever_vip_expire_time() {
        // TextUtils.isEmpty treats null and zero length alike, so a missing key and "" both come
        // back as "". Callers can then test length or compare without a null check.
        return TextUtils.isEmpty(user_forever_vip_expire_time) ? "" : user_forever_vip_expire_time;
    }

    public String getUser_svip_expire_time() {
        // Same normalisation as the forever-VIP getter: null or "" returns "". Any other text
        // passes through untouched, with no trimming or parsing, so " " stays " ".
        return TextUtils.isEmpty(user_svip_expire_time) ? "" : user_svip_expire_time;
    }

    public List<CoinGainBean> getCoin_consume() {
        // Returns the stored list itself, so changes made through it are seen by every holder of
        // this bean.
        return coin_consume;
    }

    public List<CoinGainBean> getCoin_gain() {
        return coin_gain;
    }

    public List<UserLevelBean> getUser_level() {
        return user_level;
    }

    public List<UserJobsBean> getUser_jobs() {
        return user_jobs;
    }

    public void setUser_sign(UserSignBean user_sign) {
        this.user_sign = user_sign;
    }

    public void setUser_info(UserInfoBeans user_info) {
        this.user_info = user_info;
    }

    public void setAttentions(int attentions) {
        this.attentions = attentions;
    }

    public void setFavorites(int favorites) {
        this.favorites = favorites;
    }

    public void setConcerns(int concerns) {
        this.concerns = concerns;
    }

    public void setWechats(int wechats) {
        this.wechats = wechats;
    }

    public void setUser_vip(UserVipBean user_vip) {
        this.user_vip = user_vip;
    }

    public void setUser_svip(int user_svip) {
        this.user_svip = user_svip;
    }

    public void setUser_forever_vip(int user_forever_vip) {
        this.user_forever_vip = user_forever_vip;
    }

    public void setGrowth_level(GrowthLevelBean growth_level) {
        this.growth_level = growth_level;
    }

    public void setGrowth_level_ubox(int growth_level_ubox) {
        this.growth_level_ubox = growth_level_ubox;
    }

    public void setGrowth_level_status(GrowthLevelStatus growth_level_status) {
        this.growth_level_status = growth_level_status;
    }

    public void setUser_forever_vip_expire_time(String user_forever_vip_expire_time) {
        // Stores the value as given, null included. The null is only hidden on the way out through
        // the getter, so direct field access or reflection still sees it.
        this.user_forever_vip_expire_time = user_forever_vip_expire_time;
    }

    public void setUser_svip_expire_time(String user_svip_expire_time) {
        this.user_svip_expire_time = user_svip_expire_time;
    }

    public void setCoin_consume(List<CoinGainBean> coin_consume) {
        this.coin_consume = coin_consume;
    }

    public void setCoin_gain(List<CoinGainBean> coin_gain) {
        this.coin_gain = coin_gain;
    }

    public void setUser_level(List<UserLevelBean> user_level) {
        this.user_level = user_level;
    }

    public void setUser_jobs(List<UserJobsBean> user_jobs) {
        this.user_jobs = user_jobs;
    }

    public GrowthNextLevel getGrowth_next_level() {
        return growth_next_level;
    }

    public void setGrowth_next_level(GrowthNextLevel growth_next_level) {
        this.growth_next_level = growth_next_level;
    }

    /**
     * Three ints read from the user_sign object; all are 0 when their keys are absent.
     */
    public static class UserSignBean {

        private int three_gift;
        private int seven_gift;
        private int repe;

        /**
         * Parses a JSON object containing only this section, with a new Gson built per call.
         * Malformed text throws JsonSyntaxException, and null or empty input returns null.
         */
        public static UserSignBean objectFromData(String str) {
            return new Gson().fromJson(str, UserSignBean.class);
        }

        public int getThree_gift() {
            return three_gift;
        }

        public int getSeven_gift() {
            return seven_gift;
        }

        public int getRepe() {
            return repe;
        }

        public void setThree_gift(int three_gift) {
            this.three_gift = three_gift;
        }

        public void setSeven_gift(int seven_gift) {
            this.seven_gift = seven_gift;
        }

        public void setRepe(int repe) {
            this.repe = repe;
        }
    }

    /**
     * Profile section read from user_info. It mixes int codes with string fields and nests one
     * more object, user_extend.
     */
    public static class UserInfoBeans {

        /**
         * Int fields accept only whole JSON numbers in int range. A fractional value or one past
         * 2147483647 makes the whole parse fail rather than truncate.
         */
        private int coin;
        private String screen_name;
        private String phone;
        /**
         * Kept as the raw int received; no conversion to a date happens anywhere in this class.
         */
        private int birthday;
        private int gender;
        private int growth;
        private int learn_mode;
        /**
         * UserExtendBean also has a grade_id, and the two are filled from different JSON objects
         * and may differ.
         */
        private int grade_id;
        /**
         * A String here, so a JSON number in this key is still accepted and arrives as its text.
         */
        private String note_num;
        private int create_time_diff;
        private int role_id;
        /**
         * The key spelling is matched literally. ParentsAndChildsBean uses user_avatar instead, so
         * JSON for one does not fill the other's field.
         */
        private String user_avater;
        private UserExtendBean user_extend;

        public static UserInfoBean objectFromData(String str) {

            return new Gson().fromJson(str, UserInfoBean.class);
        }

        public int getCoin() {
            return coin;
        }

        public String getScreen_name() {
            return screen_name;
        }

        public String getPhone() {
            return phone;
        }

        public int getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public int getGrowth() {
            return growth;
        }

        public int getLearn_mode() {
            return learn_mode;
        }

        public int getGrade_id() {
            return grade_id;
        }

        public String getNote_num() {
            return note_num;
        }

        public int getCreate_time_diff() {
            return create_time_diff;
        }

        public int getRole_id() {
            return role_id;
        }

        public String getUser_avater() {
            return user_avater;
        }

        public UserExtendBean getUser_extend() {
            return user_extend;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setScreen_name(String screen_name) {
            this.screen_name = screen_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setBirthday(int birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setGrowth(int growth) {
            this.growth = growth;
        }

        public void setLearn_mode(int learn_mode) {
            this.learn_mode = learn_mode;
        }

        public void setGrade_id(int grade_id) {
            this.grade_id = grade_id;
        }

        public void setNote_num(String note_num) {
            this.note_num = note_num;
        }

        public void setCreate_time_diff(int create_time_diff) {
            this.create_time_diff = create_time_diff;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setUser_avater(String user_avater) {
            this.user_avater = user_avater;
        }

        public void setUser_extend(UserExtendBean user_extend) {
            this.user_extend = user_extend;
        }

        /**
         * Two levels deep, reached as getUser_info().getUser_extend(). Either link may be null.
         */
        public static class UserExtendBean {

            private String purpose;
            private int class_id;
            private int grade_id;
            private String school;

            /**
             * Parses a standalone user_extend object. Fields missing from the JSON stay 0 or null,
             * and unknown keys are dropped.
             */
            public static UserExtendBean objectFromData(String str) {
                return new Gson().fromJson(str, UserExtendBean.class);
            }

            public String getPurpose() {
                return purpose;
            }

            public int getClass_id() {
                return class_id;
            }

            public int getGrade_id() {
                return grade_id;
            }

            public String getSchool() {
                return school;
            }

            public void setPurpose(String purpose) {
                this.purpose = purpose;
            }

            public void setClass_id(int class_id) {
                this.class_id = class_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public void setSchool(String school) {
                this.school = school;
            }
        }
    }

    /**
     * expire_time is text and expire_at an int. Both are kept as received, and nothing here
     * derives one from the other or from day.
     */
    public static class UserVipBean {

        private int type;
        private String expire_time;
        private int day;
        private int expire_at;

        /**
         * Same factory pattern: a fresh Gson per call, returning null for null or empty input and
         * throwing on malformed JSON.
         */
        public static UserVipBean objectFromData(String str) {

            return new Gson().fromJson(str, UserVipBean.class);
        }

        public int getType() {
            return type;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public int getDay() {
            return day;
        }

        public int getExpire_at() {
            return expire_at;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void setExpire_at(int expire_at) {
            this.expire_at = expire_at;
        }
    }

    /**
     * Has no objectFromData, so it is filled only as part of the enclosing JSON. Its level fields
     * match GrowthNextLevel except for the two time fields.
     */
    public static class GrowthLevelBean {

        /**
         * Typed Object so Gson accepts any JSON kind: a number becomes a Double, text a String, an
         * object a LinkedTreeMap, and null stays null. Callers must check the runtime type, for
         * example 1700000000 arrives as the Double 1.7E9. GrowthNextLevel declares the same keys
         * as int.
         */
        private Object create_time;
        private Object update_time;

        /**
         * All numeric level fields are ints and read 0 when absent, so a missing level and a level
         * whose values are 0 look the same.
         */
        private int id;
        private int level_id;
        private String desc;
        private String name;
        private String image_uri;
        private int high_ocr;
        private int one_restore;
        private int english_correct;
        private int algorithm_correct;
        private int paper;
        private int coin;
        private int point;

        public int getId() {
            return id;
        }

        public int getLevel_id() {
            return level_id;
        }

        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public int getHigh_ocr() {
            return high_ocr;
        }

        public int getOne_restore() {
            return one_restore;
        }

        public int getEnglish_correct() {
            return english_correct;
        }

        public int getAlgorithm_correct() {
            return algorithm_correct;
        }

        public int getPaper() {
            return paper;
        }

        public int getCoin() {
            return coin;
        }

        public int getPoint() {
            return point;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public Object getUpdate_time() {
            return update_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setHigh_ocr(int high_ocr) {
            this.high_ocr = high_ocr;
        }

        public void setOne_restore(int one_restore) {
            this.one_restore = one_restore;
        }

        public void setEnglish_correct(int english_correct) {
            this.english_correct = english_correct;
        }

        public void setAlgorithm_correct(int algorithm_correct) {
            this.algorithm_correct = algorithm_correct;
        }

        public void setPaper(int paper) {
            this.paper = paper;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }

        public void setUpdate_time(Object update_time) {
            this.update_time = update_time;
        }
    }


    /**
     * Three ints with no factory, filled only through the enclosing JSON and 0 when absent.
     */
    public static class GrowthLevelStatus {

        private int is_pop;
        private int is_coin;
        private int ubox;


        public int getIs_pop() {
            return is_pop;
        }

        public int getIs_coin() {
            return is_coin;
        }

        public int getUbox() {
            return ubox;
        }

        public void setIs_pop(int is_pop) {
            this.is_pop = is_pop;
        }

        public void setIs_coin(int is_coin) {
            this.is_coin = is_coin;
        }

        public void setUbox(int ubox) {
            this.ubox = ubox;
        }
    }

    /**
     * Shared element type for both coin_consume and coin_gain. Every entry has all seventeen
     * fields, and the ones the JSON omits stay 0 or null.
     */
    public static class CoinGainBean {

        /**
         * Parses one element object, not a list. Passing a JSON array string throws
         * JsonSyntaxException because Gson expects BEGIN_OBJECT.
         */
        public static CoinGainBean objectFromData(String str) {
            return new Gson().fromJson(str, CoinGainBean.class);
        }

        private int category;
        private String title;
        private String mode;
        private int num;
        private int coin;
        /**
         * An int, so a number past 2147483647 here fails the whole parse.
         */
        private int create_time;
        private int id;
        private int use_num;
        private int season_num;
        private int month_num;
        private int radix_coin;
        private int display_sort;
        /**
         * Object here, while UserJobsBean declares icon_uri as a String. A JSON string arrives as
         * a String in both, but an object or array value only parses in this class, as a map or
         * list.
         */
        private Object icon_uri;
        private int scene;
        private int coin_status;
        private int type;
        /**
         * Kept as received; no trimming or default, so a missing key stays null.
         */
        private String content;

        public int getCategory() {
            return category;
        }

        public String getTitle() {
            return title;
        }

        public String getMode() {
            return mode;
        }

        public int getNum() {
            return num;
        }

        public int getCoin() {
            return coin;
        }

        public int getCreate_time() {
            return create_time;
        }

        public int getId() {
            return id;
        }

        public int getUse_num() {
            return use_num;
        }

        public int getSeason_num() {
            return season_num;
        }

        public int getMonth_num() {
            return month_num;
        }

        public int getRadix_coin() {
            return radix_coin;
        }

        public int getDisplay_sort() {
            return display_sort;
        }

        public Object getIcon_uri() {
            return icon_uri;
        }

        public int getScene() {
            return scene;
        }

        public int getCoin_status() {
            return coin_status;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public void setSeason_num(int season_num) {
            this.season_num = season_num;
        }

        public void setMonth_num(int month_num) {
            this.month_num = month_num;
        }

        public void setRadix_coin(int radix_coin) {
            this.radix_coin = radix_coin;
        }

        public void setDisplay_sort(int display_sort) {
            this.display_sort = display_sort;
        }

        public void setIcon_uri(Object icon_uri) {
            this.icon_uri = icon_uri;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public void setCoin_status(int coin_status) {
            this.coin_status = coin_status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    /**
     * Level entry whose price and coupon are text, score an int and radix a boxed Double.
     */
    public static class UserLevelBean {

        /**
         * Parses one level object; use of the result needs null checks because an empty input
         * returns null.
         */
        public static UserLevelBean objectFromData(String str) {
            return new Gson().fromJson(str, UserLevelBean.class);
        }

        private int id;
        private String title;
        private String image_uri;
        /**
         * Stored as strings, so a non-numeric value parses without error and any arithmetic needs
         * the caller to convert and handle failure.
         */
        private String coupon;
        private String price;
        private int score;
        /**
         * A boxed Double, so an absent or null radix stays null instead of 0.0. Unboxing it into a
         * double without a check throws NullPointerException.
         */
        private Double radix;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public String getCoupon() {
            return coupon;
        }

        public String getPrice() {
            return price;
        }

        public int getScore() {
            return score;
        }

        public Double getRadix() {
            return radix;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public void setRadix(Double radix) {
            this.radix = radix;
        }
    }

    /**
     * Nine fields, eight of which have the same names as fields in CoinGainBean, but it is a
     * separate type and the two cannot be parsed into each other's lists.
     */
    public static class UserJobsBean {

        /**
         * Parses a single job object. A fresh Gson per call means repeated use in a loop rebuilds
         * the adapters each time.
         */
        public static UserJobsBean objectFromData(String str) {
            return new Gson().fromJson(str, UserJobsBean.class);
        }

        private int category;
        private String title;
        private String mode;
        private int num;
        private int coin;
        private int coin_status;
        /**
         * A String, unlike CoinGainBean.icon_uri, so a JSON object in this key fails the parse.
         */
        private String icon_uri;
        /**
         * A String here although UserInfoBeans.growth is an int. A JSON number is accepted as its
         * text, and callers needing a number must parse it.
         */
        private String growth;
        /**
         * Declared last, but Gson matches by name, so field order does not affect parsing.
         */
        private int use_num;

        public int getUse_num() {
            return use_num;
        }

        public void setUse_num(int use_num) {
            this.use_num = use_num;
        }

        public int getCategory() {
            return category;
        }

        public String getTitle() {
            return title;
        }

        public String getMode() {
            return mode;
        }

        public int getNum() {
            return num;
        }

        public int getCoin() {
            return coin;
        }

        public int getCoin_status() {
            return coin_status;
        }

        public String getIcon_uri() {
            return icon_uri;
        }

        public String getGrowth() {
            return growth;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public void setCoin_status(int coin_status) {
            this.coin_status = coin_status;
        }

        public void setIcon_uri(String icon_uri) {
            this.icon_uri = icon_uri;
        }

        public void setGrowth(String growth) {
            this.growth = growth;
        }
    }

    /**
     * Same level fields as GrowthLevelBean, but with no factory and with int time fields. A
     * fractional or quoted non-numeric create_time parses in GrowthLevelBean yet fails here.
     */
    public static class GrowthNextLevel {
        private int id;
        private int level_id;
        private String desc;
        private String name;
        private String image_uri;
        private int high_ocr;
        private int one_restore;
        private int english_correct;
        private int algorithm_correct;
        private int paper;
        private int coin;
        private int point;
        /**
         * Plain ints read as 0 when absent, so a caller comparing against GrowthLevelBean's
         * Object-typed times must convert that Double first.
         */
        private int create_time;
        private int update_time;


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel_id() {
            return level_id;
        }

        public void setLevel_id(int level_id) {
            this.level_id = level_id;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage_uri() {
            return image_uri;
        }

        public void setImage_uri(String image_uri) {
            this.image_uri = image_uri;
        }

        public int getHigh_ocr() {
            return high_ocr;
        }

        public void setHigh_ocr(int high_ocr) {
            this.high_ocr = high_ocr;
        }

        public int getOne_restore() {
            return one_restore;
        }

        public void setOne_restore(int one_restore) {
            this.one_restore = one_restore;
        }

        public int getEnglish_correct() {
            return english_correct;
        }

        public void setEnglish_correct(int english_correct) {
            this.english_correct = english_correct;
        }

        public int getAlgorithm_correct() {
            return algorithm_correct;
        }

        public void setAlgorithm_correct(int algorithm_correct) {
            this.algorithm_correct = algorithm_correct;
        }

        public int getPaper() {
            return paper;
        }

        public void setPaper(int paper) {
            this.paper = paper;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }
    }

    /**
     * Fields are package-private, so code in this package can bypass the accessors. No factory is
     * offered, and it is filled only through the enclosing JSON.
     */
    public static class ModifyRole {
        String title;
        /**
         * coin and num default to 0 and title to null when modify_role omits them.
         */
        int coin;
        int num;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCoin() {
            return coin;
        }

        public void setCoin(int coin) {
            this.coin = coin;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
