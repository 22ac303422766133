/*
 * Lowercase string keys, one per feature or action, and all 29 values are distinct. The constant
 * names do not always match the values, so code must compare by the value.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface Constant$CoinUserType {

    String PAPER="paper";//0论文
    String ORIGINAL="original";//0原创力
    String MODIFYGROUP="modify_group";//0应用软件著作权
    String WORD="word";//0小工具
    String HIGHOCR="high_ocr";//0高精度
    String WECHAT="wechat";//0微小助
    String ONE_RESTORE="one_restore";//0一键还原
    String PRINTEWECHAT="printe_wechat";//0微信打印24,25,0,1
    String PRINTORIGINAL="printe_original";//0原创力打印
    String PRINTECM="printe_cm";//0证明打印
    /**
     * This key differs from printe_cm only in word order, so the two keys are not interchangeable.
     */
    String CCM_PRINTE="ccm_printe";//0法律文书
    String FOLLOWWECHAT="follow_wechat";//0关注公众号
    String FAVORITEWECHAT="favorite_wechat";//0收藏公众号
    String LIKEWECHAT="like_wechat";//0点赞公众号
    String LOGIN="login";
    String SHARE_APP="share_app";
    String SHARE_SENTENCE="share_sentence";
    String USERINFO="user_info";
    /**
     * The name drops the m that the value keeps, as in algorithm_correct.
     */
    String ALGORITHCORRECT="algorithm_correct";//24,25,0,0,用户唯一标识
    String ENGLISHCORRECT="english_correct";//24,25,0,0,用户唯一标识
    String ENGI_PRINTE="engi_printe";//24,25,0,0,用户唯一标识
    String CONNECTDEVICE="connect_device";//24,25,0,0,用户唯一标识
    String A4PRINT="printe_doc";//打印版本A4就叫 printe_doc
    /**
     * The C1 and A4 keys below share prefixes, so match whole values, not prefixes.
     */
    String C1_PRINTE="c1_printe";
    String C1_TEMPLATE="c1_template";
    String C1_CANVAS="c1_canvas";
    String A4_PRINTE_IMAGE="a4_printe_image";
    String A4_PRINTE_PAPER="a4_printe_paper";
    String A4_PRINTE_TEMPLATE="a4_printe_template";

}
