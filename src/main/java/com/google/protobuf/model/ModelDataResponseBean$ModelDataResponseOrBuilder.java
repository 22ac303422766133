/*
 * Declares the read methods shared by ModelDataResponse and its builder: the error code and
 * message, plus list, count and indexed access to the AlgorithmModelData entries.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ModelDataResponseBean$ModelDataResponseOrBuilder extends MessageLiteOrBuilder {

    AlgorithmModelData getAlgorithmModelData(int i);

    int getAlgorithmModelDataCount();

    List<AlgorithmModelData> getAlgorithmModelDataList();

    int getErrorCode();

    String getErrorMessage();

    ByteString getErrorMessageBytes();
}
