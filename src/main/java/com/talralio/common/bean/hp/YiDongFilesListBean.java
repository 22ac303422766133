/*
 * Models a listing result as a tree of plain holders. The top object carries a node count, a
 * completion flag, a parent catalog id and two wrappers: one holds a list of CatalogInfo entries
 * and the other a list of ContentInfo entries. Data goes in through the setters and comes out
 * through the getters, and no method links one entry to another. Every String getter replaces a
 * null or zero-length field with a fixed default, usually "" but "0", "500" or "1" for a few
 * fields. Every toString prints the raw fields instead, so unset values show as null there.
 */
package com.talralio.common.bean.hp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * getCatalogList and getContentList return the stored wrapper with no fallback, so they yield null
 * until the matching setter has run. Only the String getters and the nested list getters supply
 * defaults.
 */
public class YiDongFilesListBean {

    private String nodeCount;
    private CatalogList catalogList;
    private ContentList contentList;
    private String isCompleted;

    public CatalogList getCatalogList() {
        return catalogList;
    }

    public ContentList getContentList() {
        return contentList;
    }

    public String getIsCompleted() {
        // TextUtils.isEmpty is true only for null or length zero. An unset flag therefore reads as
        // "0", the same as an explicit "0", while a value of " " is returned unchanged.
        return TextUtils.isEmpty(isCompleted)?"0":isCompleted;
    }

    public String getNodeCount() {
        // An unset nodeCount reads as "500". A caller cannot tell a missing count from an explicit
        // "500", and parsing the result as a number gives 500 instead of failing on "".
        return TextUtils.isEmpty(nodeCount)?"500":nodeCount;
    }

    public void setCatalogList(CatalogList catalogList) {
        this.catalogList = catalogList;
    }

    public void setContentList(ContentList contentList) {
        this.contentList = contentList;
    }

    public void setIsCompleted(String isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setNodeCount(String nodeCount) {
        this.nodeCount = nodeCount;
    }


    /**
     * Wraps the catalog entry list; the wrapper itself adds no other state.
     */
    public static class CatalogList {

        private List<CatalogInfo> catalogInfo;

        public List<CatalogInfo> getCatalogInfo() {
            // When the field is null, each call returns a new empty ArrayList that is not stored,
            // so items added to it are lost. Call setCatalogInfo with a real list before adding
            // entries. A non-null list is returned directly, so changes made to it change this
            // object.
            return catalogInfo == null ? new ArrayList<>() : catalogInfo;
        }
        public void setCatalogInfo(List<CatalogInfo> catalogInfo) {
            this.catalogInfo = catalogInfo;
        }

        @Override
        public String toString() {
            // This prints the raw field, so an unset list shows as "catalogInfo=null" rather than
            // "[]".
            return "CatalogList{" +
                    "catalogInfo=" + catalogInfo +
                    '}';
        }

        /**
         * One catalog entry. Every field except isSelected is text, stored exactly as set and
         * defaulted only when read.
         */
        public static class CatalogInfo {

            private String updateTime;
            private String catalogLevel;
            private String shareDoneeCount;
            private String ETagOprType;
            private String dirEtag;
            private String tombstoned;
            private String moved;
            private String isFixedDir;
            private String shareType;

            private String catalogName;
            private String catalogID;
            private String catalogType;
            private String isIngested;
            private String isShared;
            private String createTime;
            private String parentCatalogId;
            private String owner;
            private String path;
            private String openType;
            /**
             * Starts false on each new instance and changes only through setSelected. No other
             * field or method reads it, so selection state is independent of the data fields.
             */
            private boolean isSelected;

            public String getCatalogLevel() {
                return TextUtils.isEmpty(catalogLevel)?"":catalogLevel;
            }

            public String getCatalogName() {
                return TextUtils.isEmpty(catalogName)?"":catalogName;
            }

            public String getCatalogID() {
                return TextUtils.isEmpty(catalogID)?"":catalogID;
            }

            public String getOpenType() {
                return TextUtils.isEmpty(openType)?"":openType;
            }

            public String getParentCatalogId() {
                return TextUtils.isEmpty(parentCatalogId)?"":parentCatalogId;
            }

            public String getPath() {
                return TextUtils.isEmpty(path)?"":path;
            }

            public String getUpdateTime() {
                return TextUtils.isEmpty(updateTime)?"":updateTime;
            }

            public String getOwner() {
                return TextUtils.isEmpty(owner)?"":owner;
            }

            public String getCreateTime() {
                // createTime falls back to "0" rather than "". Parsing the result as a long gives
                // 0 for a missing time instead of throwing NumberFormatException on an empty
                // string.
                return TextUtils.isEmpty(createTime)?"0":createTime;
            }

            public String getCatalogType() {
                return TextUtils.isEmpty(catalogType)?"":catalogType;
            }

            public String getIsShared() {
                return TextUtils.isEmpty(isShared)?"":isShared;
            }

            public String getIsIngested() {
                return TextUtils.isEmpty(isIngested)?"":isIngested;
            }

            public String getShareDoneeCount() {
                return TextUtils.isEmpty(shareDoneeCount)?"":shareDoneeCount;
            }

            public String getETagOprType() {
                return TextUtils.isEmpty(ETagOprType)?"":ETagOprType;
            }

            public String getDirEtag() {
                return TextUtils.isEmpty(dirEtag)?"":dirEtag;
            }

            public String getTombstoned() {
                return TextUtils.isEmpty(tombstoned)?"":tombstoned;
            }

            public String getMoved() {
                return TextUtils.isEmpty(moved)?"":moved;
            }

            public String getIsFixedDir() {
                // isFixedDir defaults to "1" unlike its neighbours, so an unset value reads the
                // same as an explicit "1".
                return TextUtils.isEmpty(isFixedDir)?"1":isFixedDir;
            }

            public String getShareType() {
                return TextUtils.isEmpty(shareType)?"":shareType;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setCatalogID(String catalogID) {
                // Like every setter here, this stores the argument unchanged, including null or
                // "". The fallback applies only later, when the getter reads the field.
                this.catalogID = catalogID;
            }

            public void setCatalogLevel(String catalogLevel) {
                this.catalogLevel = catalogLevel;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public void setCatalogType(String catalogType) {
                this.catalogType = catalogType;
            }


            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setIsShared(String isShared) {
                this.isShared = isShared;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setParentCatalogId(String parentCatalogId) {
                this.parentCatalogId = parentCatalogId;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setIsIngested(String isIngested) {
                this.isIngested = isIngested;
            }

            public void setShareDoneeCount(String shareDoneeCount) {
                this.shareDoneeCount = shareDoneeCount;
            }

            public void setETagOprType(String ETagOprType) {
                this.ETagOprType = ETagOprType;
            }

            public void setDirEtag(String dirEtag) {
                this.dirEtag = dirEtag;
            }

            public void setTombstoned(String tombstoned) {
                this.tombstoned = tombstoned;
            }

            public void setMoved(String moved) {
                this.moved = moved;
            }

            public void setIsFixedDir(String isFixedDir) {
                this.isFixedDir = isFixedDir;
            }

            public void setShareType(String shareType) {
                this.shareType = shareType;
            }

            @Override
            public String toString() {
                // This uses the fields, not the getters, so unset values print as null. For
                // example, an unset isFixedDir shows null here even though getIsFixedDir returns
                // "1".
                return "CatalogInfo{" +
                        "catalogName='" + catalogName + '\'' +
                        ", catalogID='" + catalogID + '\'' +
                        ", catalogType='" + catalogType + '\'' +
                        ", isShared='" + isShared + '\'' +
                        ", createTime='" + createTime + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", catalogLevel='" + catalogLevel + '\'' +
                        ", shareDoneeCount='" + shareDoneeCount + '\'' +
                        ", ETagOprType='" + ETagOprType + '\'' +
                        ", openType='" + openType + '\'' +
                        ", dirEtag='" + dirEtag + '\'' +
                        ", tombstoned='" + tombstoned + '\'' +
                        ", moved='" + moved + '\'' +
                        ", parentCatalogId='" + parentCatalogId + '\'' +
                        ", isFixedDir='" + isFixedDir + '\'' +
                        ", owner='" + owner + '\'' +
                        ", shareType='" + shareType + '\'' +
                        ", isIngested='" + isIngested + '\'' +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }
    }

    /**
     * Wraps the content entry list under the same rules as CatalogList.
     */
    public static class ContentList {

        private List<ContentInfo> contentInfo;

        public List<ContentInfo> getContentInfo() {
            // When the field is null, a new unstored empty list is returned on each call, and
            // anything added to it is dropped. A list set through setContentInfo is returned as
            // the same object.
            return contentInfo == null ?new ArrayList<>() :contentInfo;
        }

        public void setContentInfo(List<ContentInfo> contentInfo) {
            this.contentInfo = contentInfo;
        }

        @Override
        public String toString() {
            return "ContentList{" +
                    "contentInfo=" + contentInfo +
                    '}';
        }

        /**
         * One content entry. All fields except isSelected are text, and only contentSize has a
         * default other than "".
         */
        public static class ContentInfo {

            private String contentID;
            private String contentName;
            private String contentSuffix;
            private String contentSize;
            private String isShared;
            private String contentType;
            private String contentOrigin;
            private String updateTime;
            private String commentCount;
            private String shareDoneeCount;
            private String safestate;
            private String transferstate;
            private String isFocusContent;
            private String uploadTime;
            private String ETagOprType;
            private String openType;
            private String auditResult;
            private String parentCatalogId;
            private String channel;
            private String digest;
            private String geoLocFlag;
            private String fileEtag;
            private String encryptFlag;
            private String fileVersion;
            private String tombstoned;
            private String moved;
            private String owner;
            private String modifier;
            private String shareType;
            private String isIngested;
            /**
             * Starts false and changes only through setSelected. It is kept apart from the data
             * fields and is printed by toString.
             */
            private boolean isSelected;

            public String getContentID() {
                return TextUtils.isEmpty(contentID)?"":contentID;
            }

            public String getContentName() {
                return TextUtils.isEmpty(contentName)?"":contentName;
            }

            public String getContentOrigin() {
                return TextUtils.isEmpty(contentOrigin)?"":contentOrigin;
            }

            public String getContentSize() {
                // Returns "0" when unset, so a numeric parse of a missing size gives 0 instead of
                // throwing on "".
                return TextUtils.isEmpty(contentSize)?"0":contentSize;
            }

            public String getContentSuffix() {
                return TextUtils.isEmpty(contentSuffix)?"":contentSuffix;
            }

            public String getUpdateTime() {
                return TextUtils.isEmpty(updateTime)?"":updateTime;
            }

            public String getCommentCount() {
                // commentCount falls back to "" rather than "0". Unlike getContentSize, its result
                // needs an empty check before it is parsed as a number.
                return TextUtils.isEmpty(commentCount)?"":commentCount;
            }

            public String getContentType() {
                return TextUtils.isEmpty(contentType)?"":contentType;
            }

            public String getIsIngested() {
                return TextUtils.isEmpty(isIngested)?"":isIngested;
            }

            public String getOpenType() {
                return TextUtils.isEmpty(openType)?"":openType;
            }


            public String getParentCatalogId() {
                return TextUtils.isEmpty(parentCatalogId)?"":parentCatalogId;
            }

            public String getIsShared() {
                return TextUtils.isEmpty(isShared)?"":isShared;
            }

            public String getETagOprType() {
                return TextUtils.isEmpty(ETagOprType)?"":ETagOprType;
            }

            public String getFileVersion() {
                return TextUtils.isEmpty(fileVersion)?"":fileVersion;
            }

            public String getChannel() {
                return TextUtils.isEmpty(channel)?"":channel;
            }

            public String getDigest() {
                return TextUtils.isEmpty(digest)?"":digest;
            }

            public String getEncryptFlag() {
                return TextUtils.isEmpty(encryptFlag)?"":encryptFlag;
            }

            public String getGeoLocFlag() {
                return TextUtils.isEmpty(geoLocFlag)?"":geoLocFlag;
            }

            public String getFileEtag() {
                return TextUtils.isEmpty(fileEtag)?"":fileEtag;
            }

            public String getTombstoned() {
                return TextUtils.isEmpty(tombstoned)?"":tombstoned;
            }

            public String getMoved() {
                return TextUtils.isEmpty(moved)?"":moved;
            }

            public String getAuditResult() {
                return TextUtils.isEmpty(auditResult)?"":auditResult;
            }

            public String getOwner() {
                return TextUtils.isEmpty(owner)?"":owner;
            }

            public String getModifier() {
                return TextUtils.isEmpty(modifier)?"":modifier;
            }

            public String getShareType() {
                return TextUtils.isEmpty(shareType)?"":shareType;
            }

            public String getIsFocusContent() {
                return TextUtils.isEmpty(isFocusContent)?"":isFocusContent;
            }

            public String getSafestate() {
                return TextUtils.isEmpty(safestate)?"":safestate;
            }

            public String getTransferstate() {
                return TextUtils.isEmpty(transferstate)?"":transferstate;
            }
            public String getUploadTime() {
                return TextUtils.isEmpty(uploadTime)?"":uploadTime;
            }
            public String getShareDoneeCount() {
                return TextUtils.isEmpty(shareDoneeCount)?"":shareDoneeCount;
            }

            public boolean isSelected() {
                return isSelected;
            }

            public void setContentID(String contentID) {
                // Stores the value as given; the "" fallback comes only from getContentID.
                this.contentID = contentID;
            }

            public void setContentName(String contentName) {
                this.contentName = contentName;
            }

            public void setContentOrigin(String contentOrigin) {
                this.contentOrigin = contentOrigin;
            }

            public void setContentSize(String contentSize) {
                this.contentSize = contentSize;
            }

            public void setContentSuffix(String contentSuffix) {
                this.contentSuffix = contentSuffix;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setCommentCount(String commentCount) {
                this.commentCount = commentCount;
            }

            public void setContentType(String contentType) {
                this.contentType = contentType;
            }

            public void setIsIngested(String isIngested) {
                this.isIngested = isIngested;
            }

            public void setOpenType(String openType) {
                this.openType = openType;
            }


            public void setParentCatalogId(String parentCatalogId) {
                this.parentCatalogId = parentCatalogId;
            }

            public void setIsShared(String isShared) {
                this.isShared = isShared;
            }

            public void setSelected(boolean selected) {
                isSelected = selected;
            }

            public void setETagOprType(String ETagOprType) {
                this.ETagOprType = ETagOprType;
            }

            public void setFileVersion(String fileVersion) {
                this.fileVersion = fileVersion;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public void setDigest(String digest) {
                this.digest = digest;
            }

            public void setEncryptFlag(String encryptFlag) {
                this.encryptFlag = encryptFlag;
            }

            public void setGeoLocFlag(String geoLocFlag) {
                this.geoLocFlag = geoLocFlag;
            }

            public void setFileEtag(String fileEtag) {
                this.fileEtag = fileEtag;
            }

            public void setTombstoned(String tombstoned) {
                this.tombstoned = tombstoned;
            }

            public void setAuditResult(String auditResult) {
                this.auditResult = auditResult;
            }

            public void setModifier(String modifier) {
                this.modifier = modifier;
            }

            public void setOwner(String owner) {
                this.owner = owner;
            }

            public void setMoved(String moved) {
                this.moved = moved;
            }

            public void setShareType(String shareType) {
                this.shareType = shareType;
            }

            public void setIsFocusContent(String isFocusContent) {
                this.isFocusContent = isFocusContent;
            }

            public void setSafestate(String safestate) {
                this.safestate = safestate;
            }

            public void setTransferstate(String transferstate) {
                this.transferstate = transferstate;
            }

            public void setUploadTime(String uploadTime) {
                this.uploadTime = uploadTime;
            }

            public void setShareDoneeCount(String shareDoneeCount) {
                this.shareDoneeCount = shareDoneeCount;
            }

            @Override
            public String toString() {
                // This prints the raw fields, so an unset contentSize shows null here while
                // getContentSize returns "0".
                return "ContentInfo{" +
                        "contentID='" + contentID + '\'' +
                        ", contentName='" + contentName + '\'' +
                        ", contentSuffix='" + contentSuffix + '\'' +
                        ", contentSize='" + contentSize + '\'' +
                        ", isShared='" + isShared + '\'' +
                        ", contentType='" + contentType + '\'' +
                        ", contentOrigin='" + contentOrigin + '\'' +
                        ", updateTime='" + updateTime + '\'' +
                        ", commentCount='" + commentCount + '\'' +
                        ", shareDoneeCount='" + shareDoneeCount + '\'' +
                        ", safestate='" + safestate + '\'' +
                        ", transferstate='" + transferstate + '\'' +
                        ", isFocusContent='" + isFocusContent + '\'' +
                        ", uploadTime='" + uploadTime + '\'' +
                        ", ETagOprType='" + ETagOprType + '\'' +
                        ", openType='" + openType + '\'' +
                        ", auditResult='" + auditResult + '\'' +
                        ", parentCatalogId='" + parentCatalogId + '\'' +
                        ", channel='" + channel + '\'' +
                        ", digest='" + digest + '\'' +
                        ", geoLocFlag='" + geoLocFlag + '\'' +
                        ", fileEtag='" + fileEtag + '\'' +
                        ", encryptFlag='" + encryptFlag + '\'' +
                        ", fileVersion='" + fileVersion + '\'' +
                        ", tombstoned='" + tombstoned + '\'' +
                        ", moved='" + moved + '\'' +
                        ", owner='" + owner + '\'' +
                        ", modifier='" + modifier + '\'' +
                        ", shareType='" + shareType + '\'' +
                        ", isIngested='" + isIngested + '\'' +
                        ", isSelected=" + isSelected +
                        '}';
            }
        }
    }

    @Override
    public String toString() {
        // This prints nodeCount without quotes and leaves out parentCatalogID. It calls the nested
        // wrappers' toString, which in turn prints every entry.
        return "YiDongFilesListBean{" +
                "nodeCount=" + nodeCount +
                ", catalogList=" + catalogList +
                ", contentList=" + contentList +
                ", isCompleted='" + isCompleted + '\'' +
                '}';
    }

    public String getParentCatalogID() {
        // This top-level id is separate from the parentCatalogId field on each entry, and nothing
        // here copies one into the other. An unset value reads as "".
        return TextUtils.isEmpty(parentCatalogID)?"":parentCatalogID;
    }

    public void setParentCatalogID(String parentCatalogID) {
        this.parentCatalogID = parentCatalogID;
    }

    /**
     * The field is declared after its accessors; field order in the class has no effect on
     * behaviour.
     */
    private String parentCatalogID;


}
