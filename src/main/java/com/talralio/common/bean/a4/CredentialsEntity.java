/*
 * Holds a credential value, its type and an expiration as a long. The String getters return "" in
 * place of null.
 */
package com.talralio.common.bean.a4;

public class CredentialsEntity {

    /**
     * {
     * value : WindowsSecurityToken
     * expiration : 1527072269
     * tokenType : ecs
     * }
     */

    private String value;// 证书
    /**
     * The expiration is kept as a raw long with no unit conversion, and it is 0 when never set.
     */
    private long   expiration; //过期时间
    private String tokenType; // 类型

    public long getExpiration() {
        return expiration;
    }

    public String getTokenType() {
        // Returns "" rather than null, but toString below reads the field directly and can still
        // print null.
        return (tokenType == null ? "" : tokenType);
    }


    public String getValue() {
        return (value == null ? "" : value);
    }


    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override public String toString() {
        return "CredentialsEntity{" +
            "value='" + value + '\'' +
            ", expiration=" + expiration +
            ", tokenType='" + tokenType + '\'' +
            '}';
    }
}
