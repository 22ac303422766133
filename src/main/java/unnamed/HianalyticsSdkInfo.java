package unnamed;

import com.huawei.hms.framework.common.hianalytics.HianalyticsBaseData;

/** Hianalytics data carrying the SDK version. */
public class HianalyticsSdkInfo extends HianalyticsBaseData {
    /**
     * Every instance carries this fixed sdk_version value.
     */
    public HianalyticsSdkInfo() {
        put("sdk_version", "8.0.1.304");
    }
}
