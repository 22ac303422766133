/*
 * Holds string constants whose values name screens and actions as underscore-joined Chinese
 * segments. Most values start with a device or area, then a feature, then an action such as 打印. As
 * interface fields they are implicitly public static final compile-time constants, so each caller
 * gets the literal copied in when it is compiled, and a changed value only reaches classes that
 * are recompiled. The values are not unique: some pairs of constants hold identical strings, so
 * anything keyed on the value cannot tell those constants apart.
 */
package com.talralio.apartmentsabc.scanidentify.base;

public interface TCAgentLabel {
    //A4打印机首页页面
    String a4_caogao="A4_草稿箱";
    /**
     * Unlike its neighbours, this value has no A4_ prefix, so grouping values by their first
     * segment puts it under 图片打印 rather than A4.
     */
    String A4_tpdy_paiban="图片打印_排版方式";
    String A4_ysb="A4_压缩包打印";
    String A4_ysb_M="A4_压缩包打印_小纸宽";
    String A4_mbdy_dy="A4_模板打印_打印";
    String A4_mbdy_dy_M="A4_模板打印_打印_小纸宽";
    String A4_tpdy="A4_图片打印";
    /**
     * Most _M constants end with the _小纸宽 segment, but this one places it right after A4, so
     * removing a trailing suffix does not give back A4_tpdy.
     */
    String A4_tpdy_M="A4_小纸宽_图片打印";
    String A4_bqdy_dy_M="A4_标签编辑_打印_小纸宽";
    String A4_ctdy_dy="A4_错题打印_打印";
    String A4_ctdy_dy_M="A4_错题打印_打印_小纸宽";
    String A4_wddy_dy="A4_文档打印_打印";
    String A4_wddy_daoru="A4_文档打印_导入方式";
    String A4_sjhy_dy="A4_试卷还原_打印";
    String A4_zjdy_dy="A4_证件打印_打印";
    String A4_twbj_dy="A4_图文编辑_打印";
    String A4_twbj_dy_M="A4_图文编辑_打印_小纸宽";
    String A4_cgx_dy_M="A4_草稿箱_打印_小纸宽";
    String A4_wxrs_dy_M="A4_微信热搜_打印_小纸宽";
    String A4_wzsb_dy_M="A4_文字识别_打印_小纸宽";
    String A4_wddy_daoru_M="A4_文档打印_导入方式_小纸宽";
    String A4_wddy_dy_M="A4_文档打印_打印_小纸宽";
    /**
     * Holds the same string as A4_wddy_dy, so the two constants cannot be told apart by their
     * value.
     */
    String A4_document_printing="A4_文档打印_打印";
    String A4_wbdy_dy_M="A4_文本打印_打印_小纸宽";
    String A4_ctjx="A4_错题解析";
    String A4_ctjx_M="A4_错题解析_小纸宽";
    String A4_ctjx_dy="A4_错题解析_打印";
    String A4_ctjx_dy_M="A4_错题解析_打印_小纸宽";
    //A4打印机：压缩包打印规则
    String A4_ysb_dayin="A4_压缩包打印_打印";
    String A4_ysb_dayin_M="A4_压缩包打印_打印_小纸宽";
    String A4_ysb_jy_M="A4_压缩包打印_解压_小纸宽";
    String A4_ysb_jy="A4_压缩包打印_解压";
    //A4打印机：图片打印具体规则
    String A4_tpdy_dy="A4_图片打印_打印";
    String A4_tpdy_dy_M="A4_图片打印_打印_小纸宽";
    String A4_tpdy_ziyou_tjtp="A4_图片打印_自由布局_图片";
    String A4_tpdy_ziyou_wz="A4_图片打印_自由布局_文字";
    String A4_tpdy_ziyou_mh="A4_图片打印_自由布局_美化";
    String A4_tpdy_ziyou_bc="A4_图片打印_自由布局_保存";
    String A4_tpdy_ziyou_dy="A4_图片打印_自由布局_打印";
    String A4_tpdy_ziyou="A4_图片打印_自由布局";
    //A4打印机:网页(链接)打印规则
    String A4_wydy="A4_网页打印";
    String A4_wydy_M="A4_网页打印_小纸宽";
    String A4_wydy_dy="A4_网页打印_打印";
    String A4_wydy_dy_M="A4_网页打印_打印_小纸宽";
    /**
     * This pair repeats the values of A4_wydy_dy and A4_wydy_dy_M exactly.
     */
    String A4_wydy_dayin="A4_网页打印_打印";
    String A4_wydy_dayin_M="A4_网页打印_打印_小纸宽";

    //错题机：标签编辑规则
    String ctj_bqbj_dy="错题机_标签编辑_打印";
    String ctj_twbj_dy="错题机_图文编辑_打印";
    //错题机：图片打印规则
    String ctj_tpdy_dy="错题机_图片打印_打印";
    /**
     * Root value for the 位置监护 constants below, each of which extends it with one or two more
     * segments.
     */
    String cp_weizhi = "手机_位置监护";
    //去安全区
    String cp_weizhi_anquan = "手机_位置监护_安全区";
    //新增安全区
    String cp_weizhi_anquan_add = "手机_位置监护_安全区_新增";
    //去风险区
    String cp_weizhi_fengxian = "手机_位置监护_风险区";
    //开启强提醒
    String cp_weizhi_fengxian_strong = "手机_位置监护_风险区_开启强提醒";
    //新增风险区
    String cp_weizhi_fengxian_add = "手机_位置监护_风险区_新增";
    String cp_guiji = "手机_行动轨迹";
    String cp_guiji_day = "手机_行动轨迹_切换日期";
    String cp_guiji_time = "手机_行动轨迹_筛选时间";
    /**
     * Starts with C6_设置 instead of the 手机 prefix shared by the surrounding values.
     */
    String cp_guankong_kaiguan = "C6_设置_管控锁_开关";
    String cp_qh_jlsj = "手机_切换_记录时间";
    String cp_qitaxiaoxi = "手机_查看其他设备消息";

    //标签机：创建标签规则
    String ttj_cjbq_dy = "标签机_创建标签_打印";
    String ttj_cjbq_ts_qwsc = "标签机_创建标签_提示_前往商城";
    String ttj_cjbq_dyyl_xgzz = "标签机_创建标签_打印预览_修改纸张类型";
    String ttj_cjbq_dy_zzlx = "标签机_创建标签_打印_纸张类型不符";
    String ttj_cjbq_dy_zzcc = "标签机_创建标签_打印_纸张尺寸不符";

    //学习
    String xx_ctjx = "学习_错题解析";
    String xx_ctjx_dy = "学习_错题解析_打印";
    String xx_ctdy_dy = "学习_错题打印_打印";
    String xx_ztdy = "学习_字帖打印";
    String xx_mohanzi = "学习_默汉字";
    //错题机：草稿箱规则
    String ctj_cgx_dy = "错题机_草稿箱_打印";
    //错题机：文档打印导入方式
    String ctj_wddy_daoru = "错题机_文档打印_导入方式";

    //我的首页
    String my_dingdan="我的_全部订单";
    /**
     * The first value is a single phrase with no underscores, and the three after it each name a
     * successful connection for one device type.
     */
    String shebei_lianjie="打印机连接结果";
    String shebei_lianjie_A4="A4打印机连接成功";
    String shebei_lianjie_ctj="错题机连接成功";
    String shebei_lianjie_ttj="标签机连接成功";

    //错题机：压缩包打印规则
    String ctj_ysb="错题机_压缩包打印";
    String ctj_ysb_dayin="错题机_压缩包打印_打印";
    String ctj_ysb_jy="错题机_压缩包打印_解压";
    //错题机：模版打印规则
    String ctj_mbdy_dy="错题机_模板打印_打印";
    //错题机：图片打印规则
    String ctj_tpdy="错题机_图片打印";

    //错题机：文档打印规则
    String ctj_wddy_dy="错题机_文档打印_打印";

    String ctj_wydy="错题机_网页打印";
    String ctj_wydy_dayin="错题机_网页打印_打印";
    /**
     * Same string as ctj_wydy_dayin above.
     */
    String ctj_wydy_dy="错题机_网页打印_打印";

    String ctj_wxrs_dy="错题机_微信热搜_打印";
    String ctj_wbdy_dy="错题机_文本打印_打印";
    String ctj_wzsb_dy="错题机_文字识别_打印";

    String ctj_ctdy_dy="错题机_错题打印_打印";
    String ctj_ctdy_qbj="错题机_错题打印_去笔记";
    String ctj_ctdy_qbj_lxkf="错题机_错题打印_去笔迹_联系客服";
    String ctj_ctdy_qbj_tscz="错题机_错题打印_去笔迹_提示充值";
    String ctj_ctjx="错题机_错题解析";
    String ctj_ctjx_dy="错题机_错题解析_打印";

    /**
     * From here on the values carry no device prefix, so they are not split by device the way the
     * earlier groups are.
     */
    String popup_new_grade="弹窗_年级提升";
    String jiguang ="极光推送";
    String tpdy_tianjia="图片打印_添加图片";
    String tpdy_shanchu="图片打印_删除";
    String tpdy_huantu="图片打印_替换图片";
    String tpdy_caiqie="图片打印_裁切大图";
    String tpdy_bianji="图片打印_编辑";
    String tpdy_bianji_caiqie="图片打印_编辑_裁剪";
    String tpdy_bianji_tz="图片打印_编辑_调整";
    String tpdy_bianji_xiangpi="图片打印_编辑_橡皮擦";
    String tpdy_lvjing="图片打印_滤镜";

    String wddy_bjwd_scwj="文档打印_编辑文档_上传文件";
    String wddy_bjwd_sqcg="文档打印_编辑文档_授权成功";
    String wddy_bjwd_tssq="文档打印_编辑文档_提示授权";
    String wddy_bjwd_gxwd="文档打印_编辑文档_更新文档";
}
