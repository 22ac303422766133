// Stand-in for JPush's JPushMessage (cn.jpush.android.api): the result of a tag/alias/mobile call.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Nothing sets these fields here, so every getter gives null or 0; the SDK fills them.
 */
public class JPushMessage {
    private String alias;
    private Set<String> tags;
    private int errorCode;
    private int sequence;
    private String mobileNumber;

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    @Override
    public String toString() {
        return "JPushMessage{alias='" + alias + "', tags=" + tags + ", errorCode=" + errorCode
                + ", sequence=" + sequence + ", mobileNumber='" + mobileNumber + "'}";
    }
}
