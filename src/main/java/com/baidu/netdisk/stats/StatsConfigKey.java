package com.baidu.netdisk.stats;

/**
 * 统计配置项
 */
public class StatsConfigKey {
    /**
     * chid
     */
    public static final String KEY_CHANNEL_ID = "channel_id";

    /**
     * 网络类型
     */
    public static final String NETWORK_TYPE = "network_type";

    /**
     * 标记用户是否为老用户
     */
    public static final String KEY_IS_OLD_USER = "key_is_old_user";

    /**
     * 首页弹框 微信自动备份是否展示
     */
    public static final String KEY_WECHAT_BACKUP_SHOW = "key_wechat_backup_show";

    /**
     * 在登陆前拿到上报数据的source
     */
    public static final String KEY_REPORT_USER_START_SOURCE = "key_report_user_start_source";

    /**
     * 获取各渠道回传参数的source
     */
    public static final String KEY_REPORT_USER_SOURCE_URL = "key_report_user_source_url";

    /**
     * 新用户首次安装启动图视频名称
     */
    public static final String KEY_NEW_USER_VIDEO_NAME = "key_new_user_video_name";

    /**
     * 新用户首次安装启动图视频url
     */
    public static final String KEY_NEW_USER_VIDEO_URL = "key_new_user_video_url";

    /**
     * 新用户首次安装启动图视频image url
     */
    public static final String KEY_NEW_USER_MEDIA_IMAGE_URL = "key_new_user_image_url";

    /**
     * P2P版本号
     */
    public static final String P2P_VERSION = "p2p_version";

    /**
     * Player版本号
     */
    public static final String VAST_PLAYER_VERSION = "vast_player_version";
}
