/*
 * Plain bean for one apk entry: name, id, target and current version strings, an upgrade flag and
 * a description. Only getCurrentVersion normalizes, returning "" for null or empty; the other
 * getters return fields as stored, and toString prints every field raw.
 */
package com.talralio.common.bean.box;

import android.text.TextUtils;

public class ApkVersionDetectionEntity {

    private String name;
    private int apkId;
    private String version;
    private String currentVersion;
    /**
     * False until setUpgrade(true) is called.
     */
    private boolean isUpgrade;
    private String desc;

    public int getApkId() {
        return apkId;
    }

    public String getCurrentVersion() {
        // A field never set gives "" here, while "1.2" is returned unchanged; toString reads the
        // field directly and still prints currentVersion='null'.
        return TextUtils.isEmpty(currentVersion)?"":currentVersion;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public boolean isUpgrade() {
        return isUpgrade;
    }

    public void setApkId(int apkId) {
        this.apkId = apkId;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpgrade(boolean upgrade) {
        isUpgrade = upgrade;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "ApkVersionDetectionEntity{" +
                "name='" + name + '\'' +
                ", apkId=" + apkId +
                ", version='" + version + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", isUpgrade=" + isUpgrade +
                ", desc='" + desc + '\'' +
                '}';
    }
}
