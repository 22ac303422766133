/*
 * Holds the state of one image through editing and upload: several local file paths for its
 * original, trimmed, processed and shown forms, a cloud path, two filter items, adjustment values
 * and status flags. It only stores values, and nothing here links the paths to each other or to
 * the flags, so callers must keep them consistent when one changes. Six string getters turn null
 * into "", while cloud_path, localMediaPath and originalPath come back as stored, possibly null.
 * Instances serialize with a fixed version, and three constructors choose whether file_id or
 * local_path is set first.
 */
package com.talralio.common.bean.a4;

import android.text.TextUtils;

import java.io.Serializable;

public class ImageModel implements Serializable {

    /**
     * Kept at 1 so stored objects still deserialize after compatible field changes; an
     * incompatible change needs a new value or old data fails to load.
     */
    private static final long serialVersionUID = 1L;

    private boolean isUpload;  //是否正在上传
    /**
     * Stays 0 unless the int constructor or setFile_id sets it, so objects built from a path or
     * with no arguments report 0.
     */
    private int file_id = 0;
    private String local_path;  // 原始bitmap
    private String localTempPath;  // 修整过的bitmap,如果在新图上直接打开编辑旋转的bitmap
    private String localOperationPath;  // 文档处理编辑过的bitmap，如旋转、水印、滤镜等
    private String localShowPath;    //实际展示的bitmap
    private String cloud_path;//云端路径
    private String localMediaPath;  //文档模式原始图路径
    private String originalPath;    //原始图
    private FilterItem model;//文档模式
    private FilterItem doc_model;//文档模式
    /**
     * Light and contrast both start at 10; their setters store any int with no clamping.
     */
    private int lightProgress=10;
    private int contrastProgress=10;
    /**
     * Starts at 0 and is stored as given, with no wrap into a range such as 0 to 359, so 450 stays
     * 450.
     */
    private int rotate=0;
    /**
     * Starts at 1; the setter also accepts 0 or negative counts.
     */
    private int divider=1;//割线数
    private String receveryBitmap;//恢复原始
    private String tempReceveryBitmap;//临时恢复原始
    private  boolean isSelected;//闪图是否被选中的状态
    private boolean isClearMark;//是否去除水印
    private boolean isFailed;//失败的图
    /**
     * This flag and isDocModel start true; every other boolean here starts false.
     */
    private boolean isWrapContent=true;//显示边界
    private boolean isDocModel=true;//横屏模式点击框和比例框是否展示
    private boolean isFlyod;//样式是否是闪图样式

    /**
     * Paths stay null, so the guarded getters return "" and the rest return null.
     */
    public ImageModel(int file_id) {
        this.file_id = file_id;
    }

    /**
     * file_id stays 0 and every other path stays null until set.
     */
    public ImageModel(String local_path) {
        this.local_path = local_path;
    }

    /**
     * Leaves every field at its declared default.
     */
    public ImageModel() {
    }

    public String getCloud_path() {
        // Unguarded, so it returns null when never set, unlike getLocal_path.
        return cloud_path;
    }

    public int getContrastProgress() {
        return contrastProgress;
    }

    public int getDivider() {
        return divider;
    }

    public FilterItem getDoc_model() {
        return doc_model;
    }

    public int getFile_id() {
        return file_id;
    }

    public int getLightProgress() {
        return lightProgress;
    }

    public String getLocalMediaPath() {
        return localMediaPath;
    }

    public String getLocalOperationPath() {
        return TextUtils.isEmpty(localOperationPath) ? "" : localOperationPath;
    }

    public String getLocalShowPath() {
        return TextUtils.isEmpty(localShowPath) ? "" : localShowPath;
    }

    public String getLocalTempPath() {
        return TextUtils.isEmpty(localTempPath) ? "" : localTempPath;
    }

    public String getLocal_path() {
        // null and "" both come back as "", so a caller cannot tell an unset path from one set to
        // an empty string.
        return TextUtils.isEmpty(local_path) ? "" : local_path;
    }

    public FilterItem getModel() {
        return model;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getReceveryBitmap() {
        return TextUtils.isEmpty(receveryBitmap) ? "" : receveryBitmap;
    }

    public int getRotate() {
        return rotate;
    }

    public String getTempReceveryBitmap() {
        return TextUtils.isEmpty(tempReceveryBitmap) ? "" : tempReceveryBitmap;
    }

    public boolean isClearMark() {
        return isClearMark;
    }

    public boolean isDocModel() {
        return isDocModel;
    }

    public boolean isFailed() {
        return isFailed;
    }

    public boolean isFlyod() {
        return isFlyod;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUpload() {
        return isUpload;
    }

    public boolean isWrapContent() {
        return isWrapContent;
    }

    /**
     * Writes isClearMark; setter names for the boolean fields drop the is prefix.
     */
    public void setClearMark(boolean clearMark) {
        isClearMark = clearMark;
    }

    public void setCloud_path(String cloud_path) {
        this.cloud_path = cloud_path;
    }

    public void setContrastProgress(int contrastProgress) {
        this.contrastProgress = contrastProgress;
    }

    public void setDivider(int divider) {
        this.divider = divider;
    }

    public void setDocModel(boolean docModel) {
        isDocModel = docModel;
    }

    public void setDoc_model(FilterItem doc_model) {
        this.doc_model = doc_model;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public void setFile_id(int file_id) {
        this.file_id = file_id;
    }

    public void setFlyod(boolean flyod) {
        isFlyod = flyod;
    }

    public void setLightProgress(int lightProgress) {
        this.lightProgress = lightProgress;
    }

    public void setLocalMediaPath(String localMediaPath) {
        this.localMediaPath = localMediaPath;
    }

    public void setLocalOperationPath(String localOperationPath) {
        this.localOperationPath = localOperationPath;
    }

    public void setLocalShowPath(String localShowPath) {
        this.localShowPath = localShowPath;
    }

    public void setLocalTempPath(String localTempPath) {
        this.localTempPath = localTempPath;
    }

    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public void setModel(FilterItem model) {
        this.model = model;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setReceveryBitmap(String receveryBitmap) {
        this.receveryBitmap = receveryBitmap;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTempReceveryBitmap(String tempReceveryBitmap) {
        this.tempReceveryBitmap = tempReceveryBitmap;
    }

    public void setUpload(boolean upload) {
        isUpload = upload;
    }

    public void setWrapContent(boolean wrapContent) {
        isWrapContent = wrapContent;
    }

    @Override
    public String toString() {
        // Prints raw fields, so unset paths show as "null"; localShowPath, receveryBitmap,
        // tempReceveryBitmap and isSelected are left out, and isClearMark is printed inside
        // quotes.
        return "ImageModel{" +
                "isUpload=" + isUpload +
                ", file_id=" + file_id +
                ", local_path='" + local_path + '\'' +
                ", localTempPath='" + localTempPath + '\'' +
                ", localOperationPath='" + localOperationPath + '\'' +
                ", cloud_path='" + cloud_path + '\'' +
                ", localMediaPath='" + localMediaPath + '\'' +
                ", originalPath='" + originalPath + '\'' +
                ", isFailed=" + isFailed +
                ", isFlyod=" + isFlyod +
                ", model=" + model +
                ", doc_model=" + doc_model +
                ", lightProgress=" + lightProgress +
                ", contrastProgress=" + contrastProgress +
                ", rotate=" + rotate +
                ", divider=" + divider +
                ", isWrapContent=" + isWrapContent +
                ", isDocModel=" + isDocModel +
                ", isClearMark='" + isClearMark + '\'' +
                '}';
    }
}
