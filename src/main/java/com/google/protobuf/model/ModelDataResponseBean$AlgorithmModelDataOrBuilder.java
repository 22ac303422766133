/*
 * Declares the read methods shared by AlgorithmModelData and its builder, so code can read either
 * through one type. Each repeated field is offered in list, count and indexed forms.
 */
package com.google.protobuf.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ModelDataResponseBean$AlgorithmModelDataOrBuilder extends MessageLiteOrBuilder {

    String getAlgorithmName();

    ByteString getAlgorithmNameBytes();

    ModelDataResponseBean$AreaLevel getAreaLevel();

    int getAreaLevelValue();

    ModelData getModelData(int i);

    int getModelDataCount();

    List<ModelData> getModelDataList();

    YawReject getYawRejectList(int i);

    int getYawRejectListCount();

    List<YawReject> getYawRejectListList();
}
