/*
 * Declares the read methods shared by ModelData and its builder. Strings come with UTF-8 Bytes
 * twins, and the repeated id list has list, count and indexed forms. hasFileModel tells an absent
 * file model apart from the default that getFileModel returns.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ModelDataResponseBean$ModelDataOrBuilder extends MessageLiteOrBuilder {

    long getAdcode();

    ByteString getByteData();

    FileModel getFileModel();

    long getLinkId();

    String getModelName();

    ByteString getModelNameBytes();

    boolean getNotModified();

    String getTextModel();

    ByteString getTextModelBytes();

    long getTileId();

    long getVersion();

    String getYawRejectIdList(int i);

    ByteString getYawRejectIdListBytes(int i);

    int getYawRejectIdListCount();

    List<String> getYawRejectIdListList();

    boolean hasFileModel();
}
