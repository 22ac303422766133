/*
 * Groups string keys for per-user network settings: the session key, upload concurrency and
 * file-count limits, and the upload duplicate-name strategy.
 */
package com.baidu.netdisk.kernel.architecture.net;

public interface PersonalConfigKeys {
    /**
     * sessionkey
     */
    String SK = "net_param_sk";

    /**
     * 云盘最大并发上传文件数
     */
    String MAX_UPLOAD_CONCURRENCY = "MAX_UPLOAD_CONCURRENCY";
    /**
     * 云盘最多上传的文件数
     */
    String MAX_UPLOAD_FILE_COUNT = "MAX_UPLOAD_FILE_COUNT";
    /**
     * 上传重名策略key值
     */
    String KEY_DUPLICATE_STRATEGY = "key_duplicate_strategy";
}
