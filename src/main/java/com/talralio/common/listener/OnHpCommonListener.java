package com.talralio.common.listener;

import com.talralio.common.bean.hp.BaiDuFileInfoBean;
import com.talralio.common.bean.hp.BaiDuFilesListBean;
import com.talralio.common.bean.hp.BaiDuInfoBean;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.hp.HpBasicBean;
import com.talralio.common.bean.hp.HpDocumentBean;
import com.talralio.common.bean.hp.HpPaperEduFileGroupBean;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.talralio.common.bean.hp.TencentCodeBean;
import com.talralio.common.bean.hp.TxExportDocumentEntity;
import com.talralio.common.bean.hp.TxImportDocumentEntity;
import com.talralio.common.bean.hp.TxUploadDocumentEntity;
import com.talralio.common.bean.hp.TxUserInfoEntity;
import com.talralio.common.bean.hp.YiDongFilesListBean;
import com.talralio.common.bean.hp.YiDongInfoBean;
import com.talralio.common.bean.hp.YiDongSearchFilesListBean;

import java.io.File;
import java.util.List;

/**
 * HP常用回调
 */
public interface OnHpCommonListener extends IListener {
    //HP基础能力请求 录音文件转化文字信息
    default void onHpBasic(HpBasicBean bean, String pro) {

    }

    //HP作文打分返回试题类别
    default void onGetHpPaperIndexCallback(HpPaperIndexBean bean, String pro) {

    }


//    HP作文打分进度回调

    default void onGetHpPaperIndexNewCallback(HpAiEntity bean, String pro) {

    }

//    HP作文打分返回电子群批文件夹

    default void onGetHpPaperEduFileGroupCallback(List<HpPaperEduFileGroupBean> bean, String pro) {

    }

    /**
     * 添加学校讲义收藏
     *
     * @param isAnim 是否成功
     */
    default void onHpAddSchoolCollectCallback(boolean isAnim, String msg) {

    }

    /**
     * 取消学校讲义收藏
     *
     * @param isAnim 是否成功
     */
    default void onHpCancelSchoolCollectCallback(boolean isAnim, String msg) {

    }

    /**
     * 获取上下课教师讲义
     */
    default void onGetDocumentPath(List<HpDocumentBean> pathEntityList) {

    }

    /**
     * 获取腾讯教育文档云链接
     */
    default void getTxDocCodeCallback(TencentCodeBean data, String msg) {

    }

    /**
     * 获取腾讯教育导入进度
     */
    default void getTxDocImportProgressCallback(boolean isAnim, TxUploadDocumentEntity data, String msg) {

    }

    /**
     * 获取腾讯教育导出进度
     */
    default void getTxDocExportProgressCallback(boolean isAnim, TxExportDocumentEntity data, String msg) {

    }

    /**
     * 获取腾讯教育导出信息
     */
    default void txDocExportCallback(boolean isAnim, String data, String msg) {

    }

    /**
     * 上传文件导入回调
     */
    default void uploadDocumentCallback(boolean isAnim, TxImportDocumentEntity data, String msg) {

    }

    /**
     * 预加载文件
     */
    default void preUploadDocument(String fileCode, File sourceFile, String id, String msg) {
    }

    /**
     * 获取用户信息（包括空间大小）
     */
    default void getUserInfoCallback(boolean isAnim, TxUserInfoEntity data, String msg) {
    }

    /**
     * 上传文件进度监听
     */
    default void uploadDocumentProgressCallback(float progress, String fileCode, String time, String msg) {

    }

    /**
     * 获取百度头像及昵称
     */
    default void onBaiDuUserInfoCallback(BaiDuInfoBean data, String msg) {

    }

    /**
     * 获取百度v5云盘指定路径下的列表信息
     */
    default void onBaiDuFilesCallback(List<BaiDuFilesListBean> data, String msg) {

    }

    /**
     * 获取百度v5云盘文件下载路径(指定文件)
     */
    default void onBaiDuFileInfoCallback(List<BaiDuFileInfoBean> data, String msg) {

    }

    /**
     * 测试上传路径
     */
    default void onUploadUrlRequest(String url, String msg) {

    }


    /**
     * token AccessToken 获取token
     */
    default void onYiDongAccessTokenCallback(YiDongInfoBean data, String msg) {

    }

    /**
     * token  refresh_token 刷新token
     */
    default void onYiDongAccessNewTokenCallback(YiDongInfoBean data, String msg) {

    }

    /**
     * 获取云盘用户信息
     */
    default void onYiDongUserInfoCallback(YiDongInfoBean data, String msg) {

    }

    /**
     * 搜索video文件及根目录下的所有文件
     */
    default void onYiDongSearchFilesCallback(YiDongSearchFilesListBean data, String msg) {

    }

    /**
     * 根据指定的目录或文件路径获取内容信息（超级签名）
     */
    default void onYiDongFilesCallback(YiDongFilesListBean data, String msg) {

    }

    /**
     * 上传文件（超级签名）
     */
    default void onUploadYiDongFilesCallback(boolean isAnim, String msg) {

    }

    /**
     * 下載文件（超级签名）
     */
    default void onDownloadYiDongFilesCallback(String url, String msg) {

    }


}
