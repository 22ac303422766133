/*
 * Models a record whose analysis_content is a list of entries; each entry carries an original
 * text, its translation, phonetic and word strings, voice URLs and its own list of dictionary
 * items. Data nests top-down: the outer entity holds AnalysisContentBean items, each of which
 * holds MDataBean items, all filled through setters, and the javadoc samples show the JSON keys
 * they mirror. At the outer two levels, list and String getters never return null: a null list
 * becomes a new empty ArrayList, and a null or empty string becomes "". MDataBean keeps most
 * fields as Object and returns them untouched, so those may be null or any parsed type. Each entry
 * also has a display flag, isShowLine, which the sample data doesn't include and which starts
 * false.
 */
package com.talralio.common.bean.pen;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike PC20UserDevicesEntity, this class and its nested classes do not implement Serializable.
 */
public class EpenGlossaryEntity {

    /**
     * analysis_content : [{"create_time":"2018-12-08 12:56:00","isChinese":false,"mData":[{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=agnes","dictionaryContent":"[人名]阿格尼丝","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[5:g'nes]"},{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=dharma","dictionaryContent":"[梵试]达摩（音译词）","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"['ɑ:mə]"},{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=Diamond","dictionaryContent":"1、n.钻石，金刚石 2、n.菱形 3、钻石；宝石；棱角（或面) 4、n.金刚砂;人造（或合成)钻石;玻璃刀","dictionaryEnMediaUrl":"","dictionaryExample":"A diamond with cut edges ","dictionaryTitle":"","dictionaryWordFirstIconUrl":"http://dict.youdao.com/fsdownload?formattype=dict&vendor=AHD&name=\"Diamond\"&sample=Diamond > Diamond","dictionaryWordIconUrl":"","engSymbols":"['daɪəmənd]"},{"amSymbols":"","dictionaryAmMediaUrl":"","dictionaryContent":"★第二章★","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":""},{"amSymbols":"","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=renaissance","dictionaryContent":"n.1、文艺复兴运动(14-17世纪，学术文化方面的复古和革新运动) 2、(R-)文艺复兴时期的艺术作品和建筑式样 3、(R-)","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[rə'neisns]"},{"amSymbols":"","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=agnes","dictionaryContent":"[人名]阿格尼丝","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[5:g'nes]"}],"originVoiceUrl":"","original":"Thus, the shell of the eternal dharma began to crack. And the black cladding of Europe’s culture, artistic and ethical, split apart to reveal a diamond core. Giotto not only reinvented painterly three-dimensional space and produced voluminous bodies in motion. He brought a new psychological dimension to Christian art, beginning with the chronicle of his own era, what we call the proto-Renaissance—the era of the lower nobility, the middle-class bourgeoisie, their entrepreneurial uncle who was a swindler, those who wept and those who cursed.","pinyin":"[θʊs],[ði],['ju:niv'sə:sl],[də:mə],[biɡɑ:n],['tu:],[rifləkt],[ʌn],[pi:pl],[wɔ:n],[ðə],[bɔ:rn],[tu:],['redi],[fɔ:r],[hi:m],['noubl],[...]","translation":"因此，永恒的达摩之壳开始破裂。欧洲的文化，艺术和伦理的黑盖被分开以揭示钻石核心。乔托人不仅重新构思的绘画三维空间和制作的运动大量的机构。他带来了一个新的基督教艺术的心理维度，开始编年史他自己的时代，我们所说的前文艺复兴时期的低级贵族时代的资产阶级，他们的企业家叔叔是骗子，那些哭泣的人和那些诅咒的人。","translationVoiceUrl":"","word":"[θʊs],[ði],['ju:niv'sə:sl],[də:mə],[biɡɑ:n],['tu:],[rifləkt],[ʌn],[pi:pl],[wɔ:n],[ðə],[bɔ:rn],[tu:],['redi],[fɔ:r],[hi:m],['noubl],[ɔ:linli],[nəʊt],['intl̩],[...]","wordMediaUrl":""}]
     * create_time : 1545296160
     * id : 14
     * label :
     * mode :
     * note : 2
     * record_date : 2018-12-20
     */

    private List<AnalysisContentBean> analysis_content;
    /**
     * Held as a long number, while AnalysisContentBean keeps its own create_time as a String, so
     * the two levels need different parsing or formatting.
     */
    private long create_time;
    private int id;
    private String image_uri;
    private String label;
    private String mode;
    /**
     * note, label and mode are all Strings read with "" substitution; the sample note holds
     * digits, but nothing here parses it as a number.
     */
    private String note;
    private String record_date;

    public List<AnalysisContentBean> getAnalysis_content() {
        // A null list yields a new empty ArrayList on every call, not a stored one: with the field
        // null, getAnalysis_content().add(x) followed by getAnalysis_content().size() gives 0, so
        // use setAnalysis_content to attach items. When the field is set, the stored list itself
        // is returned, and edits to it change this entity.
        return analysis_content==null?new ArrayList<AnalysisContentBean>():analysis_content;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    public String getImage_uri() {
        // Like the other String getters here, null and "" both read as ""; the field itself may
        // still hold null.
        return TextUtils.isEmpty(image_uri)?"":image_uri;
    }

    public String getLabel() {
        return TextUtils.isEmpty(label)?"":label;
    }

    public String getMode() {
        return TextUtils.isEmpty(mode)?"":mode;
    }

    public String getNote() {
        return TextUtils.isEmpty(note)?"":note;
    }

    public String getRecord_date() {
        return TextUtils.isEmpty(record_date)?"":record_date;
    }

    public void setAnalysis_content(List<AnalysisContentBean> analysis_content) {
        // Stores the given reference, null included; the null case is handled by the getter, not
        // here.
        this.analysis_content = analysis_content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    /**
     * One entry of analysis_content: a source passage with its translation and voice URLs, plus a
     * list of dictionary items in mData.
     */
    public static class AnalysisContentBean {
        /**
         * create_time : 2018-12-08 12:56:00
         * isChinese : false
         * mData : [{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=agnes","dictionaryContent":"[人名]阿格尼丝","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[5:g'nes]"},{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=dharma","dictionaryContent":"[梵试]达摩（音译词）","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"['ɑ:mə]"},{"amSymbols":"áj'nEs","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=Diamond","dictionaryContent":"1、n.钻石，金刚石 2、n.菱形 3、钻石；宝石；棱角（或面) 4、n.金刚砂;人造（或合成)钻石;玻璃刀","dictionaryEnMediaUrl":"","dictionaryExample":"A diamond with cut edges ","dictionaryTitle":"","dictionaryWordFirstIconUrl":"http://dict.youdao.com/fsdownload?formattype=dict&vendor=AHD&name=\"Diamond\"&sample=Diamond > Diamond","dictionaryWordIconUrl":"","engSymbols":"['daɪəmənd]"},{"amSymbols":"","dictionaryAmMediaUrl":"","dictionaryContent":"★第二章★","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":""},{"amSymbols":"","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=renaissance","dictionaryContent":"n.1、文艺复兴运动(14-17世纪，学术文化方面的复古和革新运动) 2、(R-)文艺复兴时期的艺术作品和建筑式样 3、(R-)","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[rə'neisns]"},{"amSymbols":"","dictionaryAmMediaUrl":"http://dict.youdao.com/dictvoice?type=2&audio=agnes","dictionaryContent":"[人名]阿格尼丝","dictionaryEnMediaUrl":"","dictionaryExample":"","dictionaryTitle":"","dictionaryWordFirstIconUrl":"","dictionaryWordIconUrl":"","engSymbols":"[5:g'nes]"}]
         * originVoiceUrl :
         * original : Thus, the shell of the eternal dharma began to crack. And the black cladding of Europe’s culture, artistic and ethical, split apart to reveal a diamond core. Giotto not only reinvented painterly three-dimensional space and produced voluminous bodies in motion. He brought a new psychological dimension to Christian art, beginning with the chronicle of his own era, what we call the proto-Renaissance—the era of the lower nobility, the middle-class bourgeoisie, their entrepreneurial uncle who was a swindler, those who wept and those who cursed.
         * pinyin : [θʊs],[ði],['ju:niv'sə:sl],[də:mə],[biɡɑ:n],['tu:],[rifləkt],[ʌn],[pi:pl],[wɔ:n],[ðə],[bɔ:rn],[tu:],['redi],[fɔ:r],[hi:m],['noubl],[...]
         * translation : 因此，永恒的达摩之壳开始破裂。欧洲的文化，艺术和伦理的黑盖被分开以揭示钻石核心。乔托人不仅重新构思的绘画三维空间和制作的运动大量的机构。他带来了一个新的基督教艺术的心理维度，开始编年史他自己的时代，我们所说的前文艺复兴时期的低级贵族时代的资产阶级，他们的企业家叔叔是骗子，那些哭泣的人和那些诅咒的人。
         * translationVoiceUrl :
         * word : [θʊs],[ði],['ju:niv'sə:sl],[də:mə],[biɡɑ:n],['tu:],[rifləkt],[ʌn],[pi:pl],[wɔ:n],[ðə],[bɔ:rn],[tu:],['redi],[fɔ:r],[hi:m],['noubl],[ɔ:linli],[nəʊt],['intl̩],[...]
         * wordMediaUrl :
         */

        private String create_time;
        /**
         * isChinese is exposed as isIsChinese/setIsChinese, so JavaBeans property naming derives
         * the property name isChinese from those accessors, matching the sample key.
         */
        private boolean isChinese;
        private String originVoiceUrl;
        private String original;
        /**
         * pinyin and word hold bracketed, comma-separated phonetic strings in the sample; each is
         * kept as a single String, and nothing here splits it.
         */
        private String pinyin;
        private String translation;
        private String translationVoiceUrl;
        private String word;
        private String wordMediaUrl;
        /**
         * mData is the nested dictionary list; its accessors are getMData/setMData, with the same
         * empty-list substitution as the outer list.
         */
        private List<MDataBean> mData;
        //是否展示划线线条
        private boolean isShowLine = false;

        public String getCreate_time() {
            // The inner create_time is date-time text, unlike the outer long, and reads as "" when
            // missing.
            return TextUtils.isEmpty(create_time)?"":create_time;
        }

        public List<MDataBean> getMData() {
            // Same rule as the outer getAnalysis_content: a null mData returns a fresh empty list
            // on each call, so additions to it are dropped until setMData stores a real list.
            return mData==null?new ArrayList<MDataBean>():mData;
        }

        public String getOriginVoiceUrl() {
            return TextUtils.isEmpty(originVoiceUrl)?"":originVoiceUrl;
        }

        public String getOriginal() {
            return TextUtils.isEmpty(original)?"":original;
        }

        public String getPinyin() {
            return TextUtils.isEmpty(pinyin)?"":pinyin;
        }

        public String getTranslation() {
            return TextUtils.isEmpty(translation)?"":translation;
        }

        public String getTranslationVoiceUrl() {
            return TextUtils.isEmpty(translationVoiceUrl)?"":translationVoiceUrl;
        }

        public String getWord() {
            return TextUtils.isEmpty(word)?"":word;
        }

        public String getWordMediaUrl() {
            return TextUtils.isEmpty(wordMediaUrl)?"":wordMediaUrl;
        }

        /**
         * Returns the raw boolean; a parsed record without the key leaves it false.
         */
        public boolean isIsChinese() {
            return isChinese;
        }

        /**
         * Absent from the sample data; starts false and changes only through setShowLine, so each
         * freshly built entry reads false until code sets it.
         */
        public boolean isShowLine() {
            return isShowLine;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setIsChinese(boolean isChinese) {
            this.isChinese = isChinese;
        }

        /**
         * Stores the reference, so later changes to the caller's list show up through getMData.
         */
        public void setMData(List<MDataBean> mData) {
            this.mData = mData;
        }

        public void setOriginVoiceUrl(String originVoiceUrl) {
            this.originVoiceUrl = originVoiceUrl;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        /**
         * The accessor pair isShowLine/setShowLine gives the JavaBeans property name showLine, not
         * isShowLine, which matters if a serializer writes this flag.
         */
        public void setShowLine(boolean showLine) {
            isShowLine = showLine;
        }

        public void setTranslation(String translation) {
            this.translation = translation;
        }

        public void setTranslationVoiceUrl(String translationVoiceUrl) {
            this.translationVoiceUrl = translationVoiceUrl;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public void setWordMediaUrl(String wordMediaUrl) {
            this.wordMediaUrl = wordMediaUrl;
        }

        /**
         * One dictionary item; only dictionaryContent is typed as String, and the other eight
         * fields are Object and pass through unchanged.
         */
        public static class MDataBean {
            /**
             * amSymbols : áj'nEs
             * dictionaryAmMediaUrl : http://dict.youdao.com/dictvoice?type=2&audio=agnes
             * dictionaryContent : [人名]阿格尼丝
             * dictionaryEnMediaUrl :
             * dictionaryExample :
             * dictionaryTitle :
             * dictionaryWordFirstIconUrl :
             * dictionaryWordIconUrl :
             * engSymbols : [5:g'nes]
             */

            private Object amSymbols;
            /**
             * Object fields accept whatever value the parser produces, a String or null among
             * others; callers must check type and null before use, since for example
             * String.valueOf(getEngSymbols()) yields "null" for a null field.
             */
            private Object dictionaryAmMediaUrl;
            private String dictionaryContent;
            private Object dictionaryEnMediaUrl;
            private Object dictionaryExample;
            private Object dictionaryTitle;
            private Object dictionaryWordFirstIconUrl;
            private Object dictionaryWordIconUrl;
            private Object engSymbols;

            public Object getAmSymbols() {
                return amSymbols;
            }

            public Object getDictionaryAmMediaUrl() {
                return dictionaryAmMediaUrl;
            }

            public String getDictionaryContent() {
                // The only MDataBean getter with substitution: null or empty content reads as "".
                return TextUtils.isEmpty(dictionaryContent)?"":dictionaryContent;
            }

            public Object getDictionaryEnMediaUrl() {
                return dictionaryEnMediaUrl;
            }

            public Object getDictionaryExample() {
                return dictionaryExample;
            }

            public Object getDictionaryTitle() {
                return dictionaryTitle;
            }

            public Object getDictionaryWordFirstIconUrl() {
                return dictionaryWordFirstIconUrl;
            }

            public Object getDictionaryWordIconUrl() {
                return dictionaryWordIconUrl;
            }

            public Object getEngSymbols() {
                return engSymbols;
            }

            public void setAmSymbols(Object amSymbols) {
                this.amSymbols = amSymbols;
            }

            public void setDictionaryAmMediaUrl(Object dictionaryAmMediaUrl) {
                this.dictionaryAmMediaUrl = dictionaryAmMediaUrl;
            }

            public void setDictionaryContent(String dictionaryContent) {
                this.dictionaryContent = dictionaryContent;
            }

            public void setDictionaryEnMediaUrl(Object dictionaryEnMediaUrl) {
                this.dictionaryEnMediaUrl = dictionaryEnMediaUrl;
            }

            public void setDictionaryExample(Object dictionaryExample) {
                this.dictionaryExample = dictionaryExample;
            }

            public void setDictionaryTitle(Object dictionaryTitle) {
                this.dictionaryTitle = dictionaryTitle;
            }

            public void setDictionaryWordFirstIconUrl(Object dictionaryWordFirstIconUrl) {
                this.dictionaryWordFirstIconUrl = dictionaryWordFirstIconUrl;
            }

            public void setDictionaryWordIconUrl(Object dictionaryWordIconUrl) {
                this.dictionaryWordIconUrl = dictionaryWordIconUrl;
            }

            public void setEngSymbols(Object engSymbols) {
                this.engSymbols = engSymbols;
            }
        }


    }
}
