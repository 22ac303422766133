/*
 * Two-string holder for an md5FileName and a code, with a toString that wraps each value in single
 * quotes, so unset values print as 'null', for example SearchQuestionsEntity{md5FileName='null',
 * code='null'}.
 */
package com.talralio.common.bean.question;

public class SearchQuestionsEntity {
    private String md5FileName;
    private String code;

    public String getCode() {
        return code;
    }

    public String getMd5FileName() {
        return md5FileName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMd5FileName(String md5FileName) {
        this.md5FileName = md5FileName;
    }

    @Override
    public String toString() {
        return "SearchQuestionsEntity{" +
                "md5FileName='" + md5FileName + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
