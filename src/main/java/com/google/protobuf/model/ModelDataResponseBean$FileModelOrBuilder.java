/*
 * A read-only view of a file-model message, shared by the message and its builder. Each string
 * field has a String getter and a ByteString getter.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface ModelDataResponseBean$FileModelOrBuilder extends MessageLiteOrBuilder {

    String getCrc();

    ByteString getCrcBytes();

    String getSk();

    ByteString getSkBytes();

    String getUrl();

    ByteString getUrlBytes();

    String getVersion();

    ByteString getVersionBytes();
}
